/*
 * Holds the details of one match for display: both team names, the goals and, for each side, the
 * tactic type and skill, seven sector ratings, the team attitude and two indirect set-piece
 * ratings. The constructor fixes every value except the events, and getters read them back; there
 * are no setters. The events list is the one mutable part. It starts empty, and getEvents hands
 * out the list itself, so whatever a caller appends there is what later readers see.
 */
package com.TelviNo.h4m.model.match;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain holder for one match's details as ViewMatch shows them: names, goals, tactics, attitudes,
 * ratings and the events, which the caller appends to getEvents() in the order they happened.
 */
public class MatchView {
    //region Private Vars
    private String HomeTeamName;
    private String AwayTeamName;
    private int HomeGoals;
    private int AwayGoals;
    /**
     * Each home field from HomeTacticType down has an away twin with the same suffix, declared in
     * the same order. A new value must be added to both sides, to the constructor and as a getter.
     */
    private int HomeTacticType;
    private int HomeTacticSkill;
    /**
     * The seven sector ratings split the pitch into midfield, plus right, middle and left for
     * defence and again for attack. Nothing in this class checks or limits their range.
     */
    private int HomeRatingMidfield;
    private int HomeRatingRightDef;
    private int HomeRatingMidDef;
    private int HomeRatingLeftDef;
    private int HomeRatingRightAtt;
    private int HomeRatingMidAtt;
    private int HomeRatingLeftAtt;
    private int HomeTeamAttitude;
    private int HomeRatingIndirectSetPiecesDef;
    private int HomeRatingIndirectSetPiecesAtt;
    private int AwayTacticType;
    private int AwayTacticSkill;
    private int AwayRatingMidfield;
    private int AwayRatingRightDef;
    private int AwayRatingMidDef;
    private int AwayRatingLeftDef;
    private int AwayRatingRightAtt;
    private int AwayRatingMidAtt;
    private int AwayRatingLeftAtt;
    private int AwayTeamAttitude;
    private int AwayRatingIndirectSetPiecesDef;
    private int AwayRatingIndirectSetPiecesAtt;
    /**
     * The list is created with the object, so getEvents never returns null. A match with nothing
     * appended gives an empty list.
     */
    private List<Event> Events = new ArrayList<Event>();
    //endregion

    public MatchView(String homeTeamName, String awayTeamName, int homeGoals, int awayGoals,
            int homeTacticType, int homeTacticSkill, int homeRatingMidfield, int homeRatingRightDef,
            int homeRatingMidDef, int homeRatingLeftDef, int homeRatingRightAtt,
            int homeRatingMidAtt, int homeRatingLeftAtt, int homeTeamAttitude,
            int homeRatingIndirectSetPiecesDef, int homeRatingIndirectSetPiecesAtt,
            int awayTacticType, int awayTacticSkill, int awayRatingMidfield, int awayRatingRightDef,
            int awayRatingMidDef, int awayRatingLeftDef, int awayRatingRightAtt,
            int awayRatingMidAtt, int awayRatingLeftAtt, int awayTeamAttitude,
            int awayRatingIndirectSetPiecesDef, int awayRatingIndirectSetPiecesAtt) {
        // Arguments are taken by position: the names, the goals, then twelve home values, then the
        // same twelve away values, 28 in all. Everything except the names is an int, so swapping
        // two arguments still compiles. For example, passing right defence where left defence
        // belongs shows wrong values with no error, so callers must keep this order.
        HomeTeamName = homeTeamName;
        AwayTeamName = awayTeamName;
        HomeGoals = homeGoals;
        AwayGoals = awayGoals;
        HomeTacticType = homeTacticType;
        HomeTacticSkill = homeTacticSkill;
        HomeRatingMidfield = homeRatingMidfield;
        HomeRatingRightDef = homeRatingRightDef;
        HomeRatingMidDef = homeRatingMidDef;
        HomeRatingLeftDef = homeRatingLeftDef;
        HomeRatingRightAtt = homeRatingRightAtt;
        HomeRatingMidAtt = homeRatingMidAtt;
        HomeRatingLeftAtt = homeRatingLeftAtt;
        HomeTeamAttitude = homeTeamAttitude;
        HomeRatingIndirectSetPiecesDef = homeRatingIndirectSetPiecesDef;
        HomeRatingIndirectSetPiecesAtt = homeRatingIndirectSetPiecesAtt;
        AwayTacticType = awayTacticType;
        AwayTacticSkill = awayTacticSkill;
        AwayRatingMidfield = awayRatingMidfield;
        AwayRatingRightDef = awayRatingRightDef;
        AwayRatingMidDef = awayRatingMidDef;
        AwayRatingLeftDef = awayRatingLeftDef;
        AwayRatingRightAtt = awayRatingRightAtt;
        AwayRatingMidAtt = awayRatingMidAtt;
        AwayRatingLeftAtt = awayRatingLeftAtt;
        AwayTeamAttitude = awayTeamAttitude;
        AwayRatingIndirectSetPiecesDef = awayRatingIndirectSetPiecesDef;
        AwayRatingIndirectSetPiecesAtt = awayRatingIndirectSetPiecesAtt;
    }

    //region Getter
    public String getHomeTeamName() {
        return HomeTeamName;
    }

    public String getAwayTeamName() {
        return AwayTeamName;
    }

    /**
     * Goals are stored as given. The score reads HomeGoals then AwayGoals, and nothing here
     * compares them with the goal events in the list.
     */
    public int getHomeGoals() {
        return HomeGoals;
    }

    public int getAwayGoals() {
        return AwayGoals;
    }

    public int getHomeTacticType() {
        return HomeTacticType;
    }

    public int getHomeTacticSkill() {
        return HomeTacticSkill;
    }

    public int getHomeRatingMidfield() {
        return HomeRatingMidfield;
    }

    public int getHomeRatingRightDef() {
        return HomeRatingRightDef;
    }

    public int getHomeRatingMidDef() {
        return HomeRatingMidDef;
    }

    public int getHomeRatingLeftDef() {
        return HomeRatingLeftDef;
    }

    public int getHomeRatingRightAtt() {
        return HomeRatingRightAtt;
    }

    public int getHomeRatingMidAtt() {
        return HomeRatingMidAtt;
    }

    public int getHomeRatingLeftAtt() {
        return HomeRatingLeftAtt;
    }

    public int getHomeTeamAttitude() {
        return HomeTeamAttitude;
    }

    public int getHomeRatingIndirectSetPiecesDef() {
        return HomeRatingIndirectSetPiecesDef;
    }

    public int getHomeRatingIndirectSetPiecesAtt() {
        return HomeRatingIndirectSetPiecesAtt;
    }

    /**
     * The away getters mirror the home ones above in the same order, each returning its field
     * unchanged.
     */
    public int getAwayTacticType() {
        return AwayTacticType;
    }

    public int getAwayTacticSkill() {
        return AwayTacticSkill;
    }

    public int getAwayRatingMidfield() {
        return AwayRatingMidfield;
    }

    public int getAwayRatingRightDef() {
        return AwayRatingRightDef;
    }

    public int getAwayRatingMidDef() {
        return AwayRatingMidDef;
    }

    public int getAwayRatingLeftDef() {
        return AwayRatingLeftDef;
    }

    public int getAwayRatingRightAtt() {
        return AwayRatingRightAtt;
    }

    public int getAwayRatingMidAtt() {
        return AwayRatingMidAtt;
    }

    public int getAwayRatingLeftAtt() {
        return AwayRatingLeftAtt;
    }

    public int getAwayTeamAttitude() {
        return AwayTeamAttitude;
    }

    public int getAwayRatingIndirectSetPiecesDef() {
        return AwayRatingIndirectSetPiecesDef;
    }

    public int getAwayRatingIndirectSetPiecesAtt() {
        return AwayRatingIndirectSetPiecesAtt;
    }

    /**
     * Returns the live list, not a copy. Calling add on the result changes this object, which is
     * how events are filled in after construction, in the order they happened. ArrayList is not
     * synchronized, so finish filling it on one thread before another reads it.
     */
    public List<Event> getEvents() {
        return Events;
    }
    //endregion
}
