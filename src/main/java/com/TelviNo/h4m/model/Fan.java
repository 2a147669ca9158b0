/*
 * Maps one row of the ORMLite-managed "fan" table to a plain bean keyed by team. Each row holds a
 * fan club's identifiers, mood, member count and season expectation, plus the date the row was
 * last updated. ORMLite fills instances through the no-argument constructor and the annotated
 * fields, while application code can build a complete row with the seven-argument constructor.
 */
package com.TelviNo.h4m.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Fan class represents a team's fan club in the database.
 */
@DatabaseTable(tableName = "fan")
public class Fan {

	/**
	 * TeamID is the primary key, so the table holds at most one fan club row per team; saving a
	 * second object with the same value addresses the same row.
	 */
	@DatabaseField(id = true)
	private String TeamID;

	@DatabaseField
	private String FanClubId;

	@DatabaseField
	private String FanClubName;

	@DatabaseField
	private int FanMood;

	@DatabaseField
	private int Members;

	@DatabaseField
	private int FanSeasonExpectation;

	/**
	 * Stored as year-month-day text, so any time of day is dropped on write and the value reads
	 * back at the start of that day.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	private Date UpdateDate;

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

	public String getFanClubId() {
		return FanClubId;
	}

	public void setFanClubId(String fanClubId) {
		FanClubId = fanClubId;
	}

	public String getFanClubName() {
		return FanClubName;
	}

	public void setFanClubName(String fanClubName) {
		FanClubName = fanClubName;
	}

	public int getFanMood() {
		return FanMood;
	}

	public void setFanMood(int fanMood) {
		FanMood = fanMood;
	}

	public int getMembers() {
		return Members;
	}

	public void setMembers(int members) {
		Members = members;
	}

	public int getFanSeasonExpectation() {
		return FanSeasonExpectation;
	}

	public void setFanSeasonExpectation(int fanSeasonExpectation) {
		FanSeasonExpectation = fanSeasonExpectation;
	}

	/**
	 * ORMLite needs this no-argument constructor to create objects when it maps query results.
	 */
	public Fan() {

	}

	public Fan(String teamID, String fanClubId, String fanClubName,
			int fanMood, int members, int fanSeasonExpectation,
			Date updateDate) {
		super();
		TeamID = teamID;
		FanClubId = fanClubId;
		FanClubName = fanClubName;
		FanMood = fanMood;
		Members = members;
		FanSeasonExpectation = fanSeasonExpectation;
		UpdateDate = updateDate;
	}

	@Override
	public String toString() {
		// Each field becomes its own "Label: value" line starting with a newline, and the date
		// prints via Date.toString rather than the column's stored format.
		return "\nTeamID: " + TeamID + "\nFanClubId: " + FanClubId
				+ "\nFanClubName: " + FanClubName + "\nFanMood: " + FanMood
				+ "\nMembers: " + Members + "\nFanSeasonExpectation: "
				+ FanSeasonExpectation + "\nUpdateDate: " + UpdateDate;
	}

}
