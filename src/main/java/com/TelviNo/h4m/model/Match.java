/*
 * Maps one match row keyed by match ID. Each row holds the two teams, kick-off time, an integer
 * match type, the score and a status string, plus four game figures: fan expectation, fan mood
 * afterwards, weather and seats sold. ORMLite reads rows through the empty constructor. Callers
 * choose between an eleven-argument constructor for the core match data and a fifteen-argument one
 * that also sets the four extra figures. Those four and the goal columns have a database default
 * of zero, and the shorter constructor leaves them at Java's int default of zero too, so both
 * paths start them at 0.
 */
package com.TelviNo.h4m.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Match class represents a match in the database.
 */
@DatabaseTable(tableName = "match")
public class Match {

	/**
	 * Primary key; a second save with the same ID addresses the existing row.
	 */
	@DatabaseField(id = true)
	private String MatchID;

	@DatabaseField
	private String HomeTeamID;

	@DatabaseField
	private String HomeTeamName;

	@DatabaseField
	private String AwayTeamID;

	@DatabaseField
	private String AwayTeamName;

	/**
	 * Stored as text down to the second, so the kick-off time is kept, whereas UpdateDate keeps
	 * only the day.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
	private Date MatchDate;

	/**
	 * A plain int supplied by callers; nothing here limits its range.
	 */
	@DatabaseField
	private int MatchType;

	@DatabaseField(defaultValue = "0")
	private int HomeGoals;

	@DatabaseField(defaultValue = "0")
	private int AwayGoals;

	/**
	 * This column and the three below it default to zero in the table definition ORMLite
	 * generates, which matches the value the int fields hold when the shorter constructor is used.
	 */
	@DatabaseField(defaultValue = "0")
	private int FanMatchExpectation;

	@DatabaseField(defaultValue = "0")
	private int FanMoodAfterMatch;

	@DatabaseField(defaultValue = "0")
	private int Weather;

	@DatabaseField(defaultValue = "0")
	private int SoldSeats;

	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	private Date UpdateDate;

	/**
	 * Free-form text; no set of allowed values is enforced here.
	 */
	@DatabaseField
	private String Status;

	
	// Getter/Setter methods
	
	public Date getUpdateDate() {
		return UpdateDate;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setUpdateDate(Date updateDate) {
		UpdateDate = updateDate;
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

	public int getMatchType() {
		return MatchType;
	}

	public void setMatchType(int matchType) {
		MatchType = matchType;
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

	public int getFanMatchExpectation() {
		return FanMatchExpectation;
	}

	public void setFanMatchExpectation(int fanMatchExpectation) {
		FanMatchExpectation = fanMatchExpectation;
	}

	public int getFanMoodAfterMatch() {
		return FanMoodAfterMatch;
	}

	public void setFanMoodAfterMatch(int fanMoodAfterMatch) {
		FanMoodAfterMatch = fanMoodAfterMatch;
	}

	public int getWeather() {
		return Weather;
	}

	public void setWeather(int weather) {
		Weather = weather;
	}

	public int getSoldSeats() {
		return SoldSeats;
	}

	public void setSoldSeats(int soldSeats) {
		SoldSeats = soldSeats;
	}

	

	// Constructors

	public Match() {

	}

	/**
	 * Leaves FanMatchExpectation, FanMoodAfterMatch, Weather and SoldSeats at 0, which suits a
	 * match known only by its schedule and score.
	 */
	public Match(String matchID, String homeTeamID, String homeTeamName,
			String awayTeamID, String awayTeamName, Date matchDate,
			int matchType, int homeGoals, int awayGoals, Date updateDate, String status) {
		super();
		MatchID = matchID;
		HomeTeamID = homeTeamID;
		HomeTeamName = homeTeamName;
		AwayTeamID = awayTeamID;
		AwayTeamName = awayTeamName;
		MatchDate = matchDate;
		MatchType = matchType;
		HomeGoals = homeGoals;
		AwayGoals = awayGoals;
		UpdateDate = updateDate;
		Status = status;
	}

	/**
	 * Same argument order as the shorter constructor, with the four extra ints placed between the
	 * away goals and the update date.
	 */
	public Match(String matchID, String homeTeamID, String homeTeamName,
			String awayTeamID, String awayTeamName, Date matchDate,
			int matchType, int homeGoals, int awayGoals,
			int fanMatchExpectation, int fanMoodAfterMatch, int weather,
			int soldSeats, Date updateDate, String status) {
		super();
		MatchID = matchID;
		HomeTeamID = homeTeamID;
		HomeTeamName = homeTeamName;
		AwayTeamID = awayTeamID;
		AwayTeamName = awayTeamName;
		MatchDate = matchDate;
		MatchType = matchType;
		HomeGoals = homeGoals;
		AwayGoals = awayGoals;
		FanMatchExpectation = fanMatchExpectation;
		FanMoodAfterMatch = fanMoodAfterMatch;
		Weather = weather;
		SoldSeats = soldSeats;
		UpdateDate = updateDate;
		Status = status;
	}


	// toString method

	@Override
	public String toString() {
		// Prints each field on its own labelled line led by a newline; dates use Date.toString
		// rather than the stored column formats.
		return "\nMatchID: " + MatchID + "\nHomeTeamID: " + HomeTeamID
				+ "\nHomeTeamName: " + HomeTeamName + "\nAwayTeamID: "
				+ AwayTeamID + "\nAwayTeamName: " + AwayTeamName
				+ "\nMatchDate: " + MatchDate + "\nMatchType: " + MatchType
				+ "\nHomeGoals: " + HomeGoals + "\nAwayGoals: " + AwayGoals
				+ "\nFanMatchExpectation: " + FanMatchExpectation
				+ "\nFanMoodAfterMatch: " + FanMoodAfterMatch + "\nWeather: "
				+ Weather + "\nSoldSeats: " + SoldSeats + "\nUpdateDate: "
				+ UpdateDate;
	}

}
