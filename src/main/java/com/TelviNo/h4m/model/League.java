/*
 * Maps one row of the "league" table, describing a league's identity and level together with one
 * level unit inside it and the date the row was last refreshed. The primary key is the level unit
 * ID, not the league ID, so many rows may share a LeagueID and LeagueName and differ only by unit.
 * ORMLite reads rows back through the empty constructor and the annotated fields, while callers
 * can build a full row with the seven-argument constructor.
 */
package com.TelviNo.h4m.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "league")
public class League {

	/**
	 * Not a key, so the same value repeats across rows whenever a league has several level units.
	 */
	@DatabaseField
	private String LeagueID;

	@DatabaseField
	private String LeagueName;

	@DatabaseField
	private int LeagueLevel;

	@DatabaseField
	private int MaxLevel;

	/**
	 * Each level unit is one row; writing an object with an existing unit ID targets that row
	 * rather than adding one.
	 */
	@DatabaseField(id = true)
	private String LeagueLevelUnitID;

	@DatabaseField
	private String LeagueLevelUnitName;

	/**
	 * Persisted as a "yyyy-MM-dd" string, so the time part of the Date is lost on a save and
	 * reload.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	private Date UpdateDate;

	public Date getUpdateDate() {
		return UpdateDate;
	}

	public void setUpdateDate(Date updateDate) {
		UpdateDate = updateDate;
	}

	public String getLeagueID() {
		return LeagueID;
	}

	public void setLeagueID(String leagueID) {
		LeagueID = leagueID;
	}

	public String getLeagueName() {
		return LeagueName;
	}

	public void setLeagueName(String leagueName) {
		LeagueName = leagueName;
	}

	public int getLeagueLevel() {
		return LeagueLevel;
	}

	public void setLeagueLevel(int leagueLevel) {
		LeagueLevel = leagueLevel;
	}

	public int getMaxLevel() {
		return MaxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		MaxLevel = maxLevel;
	}

	public String getLeagueLevelUnitID() {
		return LeagueLevelUnitID;
	}

	public void setLeagueLevelUnitID(String leagueLevelUnitID) {
		LeagueLevelUnitID = leagueLevelUnitID;
	}

	public String getLeagueLevelUnitName() {
		return LeagueLevelUnitName;
	}

	public void setLeagueLevelUnitName(String leagueLevelUnitName) {
		LeagueLevelUnitName = leagueLevelUnitName;
	}

	/**
	 * Required by ORMLite to instantiate rows read from the database.
	 */
	public League() {

	}

	public League(String leagueID, String leagueName, int leagueLevel,
			int maxLevel, String leagueLevelUnitID,
			String leagueLevelUnitName, Date updateDate) {
		super();
		LeagueID = leagueID;
		LeagueName = leagueName;
		LeagueLevel = leagueLevel;
		MaxLevel = maxLevel;
		LeagueLevelUnitID = leagueLevelUnitID;
		LeagueLevelUnitName = leagueLevelUnitName;
		UpdateDate = updateDate;
	}
	
	@Override
	public String toString() {
		// Produces one labelled line per field, each preceded by a newline; the date prints
		// through Date.toString, not the stored format.
		return "\nLeagueID: " + LeagueID + "\nLeagueName: " + LeagueName
				+ "\nLeagueLevel: " + LeagueLevel + "\nMaxLevel: " + MaxLevel
				+ "\nLeagueLevelUnitID: " + LeagueLevelUnitID
				+ "\nLeagueLevelUnitName: " + LeagueLevelUnitName
				+ "\nUpdateDate: " + UpdateDate;
	}
}
