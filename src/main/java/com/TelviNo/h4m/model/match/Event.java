/*
 * Plain value holder for a single match event: the minute, a key and a text, plus the IDs of the
 * team and players involved. It has no ORMLite annotations, and the shown DatabaseHelper creates
 * no table for it, so it is built and read in memory through the constructor and accessors.
 */
package com.TelviNo.h4m.model.match;

public class Event {
    //region Private Vars
    private int Minute;
    /**
     * EventKey and EventText are kept as separate strings, so a caller can match on the key
     * without parsing the text.
     */
    private String EventKey;
    private String EventText;
    /**
     * The three ID fields are plain strings with no check, and any of them may be null when an
     * event involves no such team or player.
     */
    private String SubjectTeamID;
    private String SubjectPlayerID;
    private String ObjectPlayerID;
    //endregion

    //region Getter & Setter
    public int getMinute() {
        // Minute is an int taken as given, with no range check.
        return Minute;
    }

    public void setMinute(int minute) {
        Minute = minute;
    }

    public String getEventKey() {
        return EventKey;
    }

    public void setEventKey(String eventKey) {
        EventKey = eventKey;
    }

    public String getEventText() {
        return EventText;
    }

    public void setEventText(String eventText) {
        EventText = eventText;
    }

    public String getSubjectTeamID() {
        return SubjectTeamID;
    }

    public void setSubjectTeamID(String subjectTeamID) {
        SubjectTeamID = subjectTeamID;
    }

    public String getSubjectPlayerID() {
        return SubjectPlayerID;
    }

    public void setSubjectPlayerID(String subjectPlayerID) {
        SubjectPlayerID = subjectPlayerID;
    }

    public String getObjectPlayerID() {
        return ObjectPlayerID;
    }

    public void setObjectPlayerID(String objectPlayerID) {
        ObjectPlayerID = objectPlayerID;
    }
    //endregion

    public Event(int minute, String eventKey, String eventText, String subjectTeamID, String subjectPlayerID, String objectPlayerID) {
        Minute = minute;
        EventKey = eventKey;
        EventText = eventText;
        SubjectTeamID = subjectTeamID;
        SubjectPlayerID = subjectPlayerID;
        ObjectPlayerID = objectPlayerID;
    }



}
