/*
 * Maps one team's line in a league standings table: position, name, matches played, goals scored
 * and conceded, points and the date the line was last updated. TeamID is the primary key, so the
 * table holds a single standing per team rather than one per league or per date. The constructors
 * come before the annotated fields. ORMLite uses the empty constructor when reading rows, and the
 * eight-argument one lets callers build a complete line.
 */
package com.TelviNo.h4m.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * LeagueRank class represents a team's ranking in a league in the database.
 */
@DatabaseTable(tableName = "leaguerank")
public class LeagueRank {

	// Constructors

	public LeagueRank() {

	}

	/**
	 * Arguments follow the column order position, name, matches, goals for, goals against, points;
	 * all are stored as given, and nothing such as goal difference or points is computed here.
	 */
	public LeagueRank(String teamID, int position, String teamName,
			int matches, int goalsFor, int goalsAgainst, int points,
			Date updateDate) {
		super();
		TeamID = teamID;
		Position = position;
		TeamName = teamName;
		Matches = matches;
		GoalsFor = goalsFor;
		GoalsAgainst = goalsAgainst;
		Points = points;
		UpdateDate = updateDate;
	}

	// Definition of class properties

	@DatabaseField(id = true)
	private String TeamID;

	/**
	 * Set by the caller; no check here ties it to the points or to other teams' positions.
	 */
	@DatabaseField
	private int Position;

	@DatabaseField
	private String TeamName;

	@DatabaseField
	private int Matches;

	@DatabaseField
	private int GoalsFor;

	@DatabaseField
	private int GoalsAgainst;

	@DatabaseField
	private int Points;

	/**
	 * Saved as a day-only string, so rows updated on the same day cannot be told apart by this
	 * column.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	private Date UpdateDate;

	// Getter/setter methods

	public Date getUpdateDate() {
		return UpdateDate;
	}

	public void setUpdateDate(Date updateDate) {
		UpdateDate = updateDate;
	}

	public String getTeamID() {
		return TeamID;
	}

	public void setTeamID(String teamID) {
		TeamID = teamID;
	}

	public int getPosition() {
		return Position;
	}

	public void setPosition(int position) {
		Position = position;
	}

	public String getTeamName() {
		return TeamName;
	}

	public void setTeamName(String teamName) {
		TeamName = teamName;
	}

	public int getMatches() {
		return Matches;
	}

	public void setMatches(int matches) {
		Matches = matches;
	}

	public int getGoalsFor() {
		return GoalsFor;
	}

	public void setGoalsFor(int goalsFor) {
		GoalsFor = goalsFor;
	}

	public int getGoalsAgainst() {
		return GoalsAgainst;
	}

	public void setGoalsAgainst(int goalsAgainst) {
		GoalsAgainst = goalsAgainst;
	}

	public int getPoints() {
		return Points;
	}

	public void setPoints(int points) {
		Points = points;
	}

	// toString method

	@Override
	public String toString() {
		// Builds one newline-led "Label: value" line per field, with the date in Date.toString
		// form.
		return "\nTeamID: " + TeamID + "\nPosition: " + Position
				+ "\nTeamName: " + TeamName + "\nMatches: " + Matches
				+ "\nGoalsFor: " + GoalsFor + "\nGoalsAgainst: "
				+ GoalsAgainst + "\nPoints: " + Points + "\nUpdateDate: "
				+ UpdateDate;
	}

}
