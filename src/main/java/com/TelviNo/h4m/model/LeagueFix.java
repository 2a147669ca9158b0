/*
 * Maps one scheduled league match, keyed by match ID, carrying the round number, both teams' IDs
 * and names, kick-off time, score, a played flag and the date the row was last updated. ORMLite
 * builds objects through the empty constructor and the annotated fields. The ten-argument
 * constructor fills every column except Played, which stays at Java's default of false until
 * setPlayed is called. The goal columns are declared with a database default of zero.
 */
package com.TelviNo.h4m.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * LeagueFix class represents a league fixture in the database.
 */
@DatabaseTable(tableName = "leaguefix")
public class LeagueFix {
    /**
     * False on any object built by either constructor until it is set explicitly.
     */
    @DatabaseField
    private boolean Played;

    /**
     * One row per match ID; saving two objects with the same ID refers to the same row.
     */
    @DatabaseField(id = true)
    private String MatchID;

    @DatabaseField
    private int MatchRound;

    @DatabaseField
    private String HomeTeamID;

    @DatabaseField
    private String HomeTeamName;

    @DatabaseField
    private String AwayTeamID;

    @DatabaseField
    private String AwayTeamName;

    /**
     * Stored as text including hours, minutes and seconds, unlike UpdateDate, so the kick-off time
     * survives a save and reload while fractions of a second do not.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
    private Date MatchDate;

    /**
     * The "0" default becomes part of the column definition when ORMLite creates the table.
     */
    @DatabaseField(defaultValue = "0")
    private int HomeGoals;

    @DatabaseField(defaultValue = "0")
    private int AwayGoals;

    /**
     * Date-only text, so the row records the day of its last update but not the time.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
    private Date UpdateDate;

    public boolean isPlayed() {
	return Played;
    }

    public void setPlayed(boolean played) {
	Played = played;
    }

    public Date getUpdateDate() {
	return UpdateDate;
    }

    public void setUpdateDate(Date updateDate) {
	UpdateDate = updateDate;
    }

    public int getMatchRound() {
	return MatchRound;
    }

    public void setMatchRound(int matchRound) {
	MatchRound = matchRound;
    }

    public String getMatchID() {
	return MatchID;
    }

    public void setMatchID(String matchID) {
	MatchID = matchID;
    }

    public String getHomeTeamID() {
	return HomeTeamID;
    }

    public void setHomeTeamID(String homeTeamID) {
	HomeTeamID = homeTeamID;
    }

    public String getHomeTeamName() {
	return HomeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
	HomeTeamName = homeTeamName;
    }

    public String getAwayTeamID() {
	return AwayTeamID;
    }

    public void setAwayTeamID(String awayTeamID) {
	AwayTeamID = awayTeamID;
    }

    public String getAwayTeamName() {
	return AwayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
	AwayTeamName = awayTeamName;
    }

    public Date getMatchDate() {
	return MatchDate;
    }

    public void setMatchDate(Date matchDate) {
	MatchDate = matchDate;
    }

    public int getHomeGoals() {
	return HomeGoals;
    }

    public void setHomeGoals(int homeGoals) {
	HomeGoals = homeGoals;
    }

    public int getAwayGoals() {
	return AwayGoals;
    }

    public void setAwayGoals(int awayGoals) {
	AwayGoals = awayGoals;
    }

    public LeagueFix() {

    }

    /**
     * The argument order is match ID, round, home pair, away pair, date, home goals, away goals
     * and update date; swapping the two goal ints still compiles but reverses the score.
     */
    public LeagueFix(String matchID, int matchRound, String homeTeamID,
	    String homeTeamName, String awayTeamID, String awayTeamName,
	    Date matchDate, int homeGoals, int awayGoals, Date updateDate) {
	super();
	MatchID = matchID;
	MatchRound = matchRound;
	HomeTeamID = homeTeamID;
	HomeTeamName = homeTeamName;
	AwayTeamID = awayTeamID;
	AwayTeamName = awayTeamName;
	MatchDate = matchDate;
	HomeGoals = homeGoals;
	AwayGoals = awayGoals;
	UpdateDate = updateDate;
    }

    @Override
    public String toString() {
	// Each field is printed on its own labelled line led by a newline, with dates in Date.toString
	// form.
	return "\nMatchID: " + MatchID + "\nMatchRound: " + MatchRound
		+ "\nHomeTeamID: " + HomeTeamID + "\nHomeTeamName: "
		+ HomeTeamName + "\nAwayTeamID: " + AwayTeamID
		+ "\nAwayTeamName: " + AwayTeamName + "\nMatchDate: "
		+ MatchDate + "\nHomeGoals: " + HomeGoals + "\nAwayGoals: "
		+ AwayGoals + "\nUpdateDate: " + UpdateDate;
    }
    
    
}
