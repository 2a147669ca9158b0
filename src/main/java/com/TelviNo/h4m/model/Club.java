/*
 * Holds one team's staff counts, investment, promotion flag and youth level as a row of the
 * ORMLite table "club", keyed by team. Fields are copied in and out without checks, and column
 * names equal the Java field names. UpdateDate is saved as yyyy-MM-dd text, as in the arena table,
 * so only the day survives a round trip.
 */
package com.TelviNo.h4m.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "club")
public class Club {

	/**
	 * TeamID is a caller-supplied primary key, so there is one club row per team id, and it must
	 * be set before the row is created.
	 */
	@DatabaseField(id = true)
	private String TeamID;

	@DatabaseField
	private String TeamName;

	@DatabaseField
	private int AssistantTrainers;

	@DatabaseField
	private int Psychologists;

	@DatabaseField
	private int PressSpokesmen;

	@DatabaseField
	private int Physiotherapists;

	@DatabaseField
	private int Doctors;

	/**
	 * Investment is an int, so it cannot hold amounts above Integer.MAX_VALUE.
	 */
	@DatabaseField
	private int Investment;

	/**
	 * HasPromoted is an int rather than a boolean, so any value can be stored; no method limits it
	 * to 0 or 1.
	 */
	@DatabaseField
	private int HasPromoted;

	@DatabaseField
	private int YouthLevel;

	/**
	 * Only the yyyy-MM-dd text is written, so the time of day is lost on save and a loaded date
	 * sits at midnight.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	private Date UpdateDate;

	public Date getUpdateDate() {
		return UpdateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.UpdateDate = updateDate;
	}

	public String getTeamID() {
		return TeamID;
	}

	public void setTeamID(String teamID) {
		this.TeamID = teamID;
	}

	public String getTeamName() {
		return TeamName;
	}

	public void setTeamName(String teamName) {
		this.TeamName = teamName;
	}

	public int getAssistantTrainers() {
		return AssistantTrainers;
	}

	public void setAssistantTrainers(int assistantTrainers) {
		this.AssistantTrainers = assistantTrainers;
	}

	public int getPsychologists() {
		return Psychologists;
	}

	public void setPsychologists(int psychologists) {
		this.Psychologists = psychologists;
	}

	public int getPressSpokesmen() {
		return PressSpokesmen;
	}

	public void setPressSpokesmen(int pressSpokesmen) {
		this.PressSpokesmen = pressSpokesmen;
	}

	public int getPhysiotherapists() {
		return Physiotherapists;
	}

	public void setPhysiotherapists(int physiotherapists) {
		this.Physiotherapists = physiotherapists;
	}

	public int getDoctors() {
		return Doctors;
	}

	public void setDoctors(int doctors) {
		this.Doctors = doctors;
	}

	public int getInvestment() {
		return Investment;
	}

	public void setInvestment(int investment) {
		this.Investment = investment;
	}

	public int getHasPromoted() {
		return HasPromoted;
	}

	public void setHasPromoted(int hasPromoted) {
		this.HasPromoted = hasPromoted;
	}

	public int getYouthLevel() {
		return YouthLevel;
	}

	public void setYouthLevel(int youthLevel) {
		this.YouthLevel = youthLevel;
	}

	/**
	 * ORMLite requires this constructor to build objects from query results.
	 */
	public Club() {
	}

	/**
	 * Parameter order follows the field order; eight consecutive ints mean a shifted argument
	 * compiles and lands in the wrong column, so match positions carefully.
	 */
	public Club(String teamID, String teamName, int assistantTrainers,
			int psychologists, int pressSpokesmen, int physiotherapists,
			int doctors, int investment, int hasPromoted, int youthLevel,
			Date updateDate) {
		super();
		TeamID = teamID;
		TeamName = teamName;
		AssistantTrainers = assistantTrainers;
		Psychologists = psychologists;
		PressSpokesmen = pressSpokesmen;
		Physiotherapists = physiotherapists;
		Doctors = doctors;
		Investment = investment;
		HasPromoted = hasPromoted;
		YouthLevel = youthLevel;
		UpdateDate = updateDate;
	}
	
	/**
	 * One field per line after a leading newline; the date prints through Date.toString, not in
	 * the stored format.
	 */
	@Override
	public String toString() {
		return "\nTeamID: " + TeamID + "\nTeamName: " + TeamName
				+ "\nAssistantTrainers: " + AssistantTrainers
				+ "\nPsychologists: " + Psychologists + "\nPressSpokesmen: "
				+ PressSpokesmen + "\nPhysiotherapists: " + Physiotherapists
				+ "\nDoctors: " + Doctors + "\nInvestment: " + Investment
				+ "\nHasPromoted: " + HasPromoted + "\nYouthLevel: " + YouthLevel + "\nUpdateDate: " + UpdateDate;
	}
}
