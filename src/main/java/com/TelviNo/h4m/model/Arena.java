/*
 * Holds one arena's seating and ownership data as a row of the ORMLite table "arena". A public
 * no-argument constructor serves loading, and a full constructor builds a row in one call. Each
 * persisted field maps to a column named exactly as the Java field, so renaming a field renames
 * its column. Values pass through unchanged, and no method checks or derives any of them.
 */
package com.TelviNo.h4m.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "arena")
public class Arena {
	
	/**
	 * ArenaID is the primary key and is not generated, so it must be set before the row is
	 * created; two objects with the same ArenaID address the same row.
	 */
	@DatabaseField(id = true)
	private String ArenaID;
	
	@DatabaseField
	private String ArenaName;
	
	@DatabaseField
	private String TeamID;
	
	@DatabaseField
	private String TeamName;
	
	@DatabaseField
	private String LeagueID;
	
	@DatabaseField
	private String LeagueName;
	
	@DatabaseField
	private String RegionID;
	
	@DatabaseField
	private String RegionName;
	
	/**
	 * The seat counts are plain ints with no range check and read as 0 when never set.
	 */
	@DatabaseField
	private int Terraces;
	
	@DatabaseField
	private int Basic;
	
	@DatabaseField
	private int Roof;
	
	@DatabaseField
	private int VIP;
	
	/**
	 * Total is stored as given; nothing here adds Terraces, Basic, Roof and VIP to produce it, so
	 * a caller that changes one count must set Total to match.
	 */
	@DatabaseField
	private int Total;
	
	/**
	 * Saved as yyyy-MM-dd text, so the time of day is dropped: a Date at 14:30 is written as its
	 * calendar day and reads back at midnight.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	private Date UpdateDate;
	
	
	public Date getUpdateDate() {
		return UpdateDate;
	}
	public void setUpdateDate(Date updateDate) {
		this.UpdateDate = updateDate;
	}
	public String getArenaID() {
		return ArenaID;
	}
	public void setArenaID(String arenaID) {
		this.ArenaID = arenaID;
	}
	public String getArenaName() {
		return ArenaName;
	}
	public void setArenaName(String arenaName) {
		this.ArenaName = arenaName;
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
	public String getLeagueID() {
		return LeagueID;
	}
	public void setLeagueID(String leagueID) {
		this.LeagueID = leagueID;
	}
	public String getLeagueName() {
		return LeagueName;
	}
	public void setLeagueName(String leagueName) {
		this.LeagueName = leagueName;
	}
	public String getRegionID() {
		return RegionID;
	}
	public void setRegionID(String regionID) {
		this.RegionID = regionID;
	}
	public String getRegionName() {
		return RegionName;
	}
	public void setRegionName(String regionName) {
		this.RegionName = regionName;
	}
	public int getTerraces() {
		return Terraces;
	}
	public void setTerraces(int terraces) {
		this.Terraces = terraces;
	}
	public int getBasic() {
		return Basic;
	}
	public void setBasic(int basic) {
		this.Basic = basic;
	}
	public int getRoof() {
		return Roof;
	}
	public void setRoof(int roof) {
		this.Roof = roof;
	}
	public int getVIP() {
		return VIP;
	}
	public void setVIP(int vIP) {
		this.VIP = vIP;
	}
	public int getTotal() {
		return Total;
	}
	public void setTotal(int total) {
		this.Total = total;
	}
	
	/**
	 * ORMLite needs this no-argument constructor to build objects when reading rows.
	 */
	public Arena() {
	}

	/**
	 * Arguments map one-to-one onto fields in the listed order; the five adjacent ints share a
	 * type, so a swapped pair still compiles.
	 */
	public Arena(String arenaID, String arenaName, String teamID,
			String teamName, String leagueID, String leagueName,
			String regionID, String regionName, int terraces, int basic,
			int roof, int vIP,int total, Date updateDate) {
		super();
		ArenaID = arenaID;
		ArenaName = arenaName;
		TeamID = teamID;
		TeamName = teamName;
		LeagueID = leagueID;
		LeagueName = leagueName;
		RegionID = regionID;
		RegionName = regionName;
		Terraces = terraces;
		Basic = basic;
		Roof = roof;
		VIP = vIP;
		Total = total;
		UpdateDate = updateDate;
	}

	/**
	 * Prints one field per line after a leading newline; UpdateDate goes through Date.toString, so
	 * it shows a full timestamp rather than the stored yyyy-MM-dd form.
	 */
	@Override
	public String toString() {
		return "\nArenaID: " + ArenaID + "\nArenaName: " + ArenaName + "\nTeamID: "
				+ TeamID + "\nTeamName: " + TeamName + "\nLeagueID: " + LeagueID
				+ "\nLeagueName: " + LeagueName + "\nRegionID: " + RegionID
				+ "\nRegionName: " + RegionName + "\nTerraces: " + Terraces
				+ "\nBasic: " + Basic + "\nRoof: " + Roof + "\nVIP: " + VIP + "\nTotal: " + Total
				+ "\nUpdateDate: " + UpdateDate;
	}
	
}
