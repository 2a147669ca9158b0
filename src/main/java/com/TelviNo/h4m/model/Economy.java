/*
 * Records a team's finances as rows of the ORMLite table "economy": cash and expected cash,
 * popularity and fan club size, and income and cost lines for the current round and the previous
 * one. Unlike the arena and club rows, the key is a database-generated id, so TeamID is an
 * ordinary column and any number of rows can exist per team. Money amounts are kept as Strings and
 * passed through untouched, so any parsing, summing or formatting happens outside this class.
 */
package com.TelviNo.h4m.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "economy")
public class Economy {

	/**
	 * The database assigns this when the row is created, and ORMLite writes the new value back
	 * into the field, so it stays 0 on an object that was never saved. There is no getter or
	 * setter, so callers cannot read or set it through this class.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * TeamID is neither unique nor a key, so saving the same team twice adds a second row rather
	 * than replacing the first, and a lookup by TeamID can return several rows.
	 */
	@DatabaseField()
	private String TeamID;

	@DatabaseField
	private String TeamName;

	/**
	 * Cash and the other amounts are text, so whatever format the caller supplies, such as
	 * separators or currency signs, is stored verbatim. Any ordering or comparison on these
	 * columns is a string comparison, so "900" sorts after "1000".
	 */
	@DatabaseField
	private String Cash;

	@DatabaseField
	private String ExpectedCash;

	/**
	 * These ints default to 0 when unset, and that default cannot be told apart from a real zero.
	 */
	@DatabaseField
	private int SponsorsPopularity;

	@DatabaseField
	private int SupportersPopularity;

	@DatabaseField
	private int FanClubSize;


	// Current round data
	@DatabaseField
	private String IncomeSpectators;

	@DatabaseField
	private String IncomeSponsors;

	@DatabaseField
	private String IncomeFinancial;

	/**
	 * Sold-player income and its commission are separate columns; whether IncomeSum includes the
	 * commission depends entirely on what the caller passes.
	 */
	@DatabaseField
	private String IncomeSoldPlayers;

	@DatabaseField
	private String IncomeSoldPlayersCommission;

	/**
	 * IncomeSum is stored as supplied; nothing here adds the income lines above, so the caller
	 * must keep it in step with them.
	 */
	@DatabaseField
	private String IncomeSum;

	@DatabaseField
	private String CostsArena;

	@DatabaseField
	private String CostsPlayers;

	@DatabaseField
	private String CostsFinancial;

	@DatabaseField
	private String CostsBoughtPlayers;

	@DatabaseField
	private String CostsArenaBuilding;

	@DatabaseField
	private String CostsStaff;

	@DatabaseField
	private String CostsYouth;

	/**
	 * CostsSum is likewise not computed from the seven cost lines; it must be updated alongside
	 * any of them.
	 */
	@DatabaseField
	private String CostsSum;

	/**
	 * ExpectedWeeksTotal is kept as text like the other amounts; nothing here derives it from
	 * IncomeSum and CostsSum.
	 */
	@DatabaseField
	private String ExpectedWeeksTotal;

	//Last round data
	@DatabaseField
	private String LastIncomeSpectators;

	/**
	 * The Last fields mirror the current-round fields one for one. Each must be set explicitly,
	 * because no method here copies current values into them when a new round starts.
	 */
	@DatabaseField
	private String LastIncomeSponsors;

	@DatabaseField
	private String LastIncomeFinancial;

	@DatabaseField
	private String LastIncomeSoldPlayers;

	@DatabaseField
	private String LastIncomeSoldPlayersCommission;

	@DatabaseField
	private String LastIncomeSum;

	@DatabaseField
	private String LastCostsArena;

	@DatabaseField
	private String LastCostsPlayers;

	@DatabaseField
	private String LastCostsFinancial;

	@DatabaseField
	private String LastCostsBoughtPlayers;

	@DatabaseField
	private String LastCostsArenaBuilding;

	@DatabaseField
	private String LastCostsStaff;

	@DatabaseField
	private String LastCostsYouth;

	/**
	 * LastCostsSum is stored as given, with the same rule as CostsSum: it is not summed from the
	 * last-round cost lines.
	 */
	@DatabaseField
	private String LastCostsSum;

	/**
	 * Counterpart of ExpectedWeeksTotal in the last-round group, held as text in the same way.
	 */
	@DatabaseField
	private String LastWeeksTotal;

	/**
	 * Unlike the date fields of Arena and Club, this uses ORMLite's DATE type, so the time of day
	 * is kept rather than cut to yyyy-MM-dd.
	 */
	@DatabaseField(dataType = DataType.DATE)
	private Date UpdateDate;
	
	/**
	 * IncomeTemporary sits outside the current and last groups and comes after updateDate in the
	 * constructor, which matters when passing arguments by position.
	 */
	@DatabaseField
	private String IncomeTemporary;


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

	public String getCash() {
		return Cash;
	}

	/**
	 * Stores the reference as given; null is accepted and saved as an empty column, and no number
	 * format is enforced.
	 */
	public void setCash(String cash) {
		this.Cash = cash;
	}

	public String getExpectedCash() {
		return ExpectedCash;
	}

	public void setExpectedCash(String expectedCash) {
		this.ExpectedCash = expectedCash;
	}

	public int getSponsorsPopularity() {
		return SponsorsPopularity;
	}

	public void setSponsorsPopularity(int sponsorsPopularity) {
		this.SponsorsPopularity = sponsorsPopularity;
	}

	public int getSupportersPopularity() {
		return SupportersPopularity;
	}

	public void setSupportersPopularity(int supportersPopularity) {
		this.SupportersPopularity = supportersPopularity;
	}

	public int getFanClubSize() {
		return FanClubSize;
	}

	public void setFanClubSize(int fanClubSize) {
		this.FanClubSize = fanClubSize;
	}

	public String getIncomeSpectators() {
		return IncomeSpectators;
	}

	public void setIncomeSpectators(String incomeSpectators) {
		this.IncomeSpectators = incomeSpectators;
	}
	
	/**
	 * The accessors for IncomeTemporary sit among the current-round accessors, although the field
	 * is declared last.
	 */
	public String getIncomeTemporary() {
		return IncomeTemporary;
	}

	public void setIncomeTemporary(String incomeTemporary) {
		this.IncomeTemporary = incomeTemporary;
	}

	public String getIncomeSponsors() {
		return IncomeSponsors;
	}

	public void setIncomeSponsors(String incomeSponsors) {
		this.IncomeSponsors = incomeSponsors;
	}

	public String getIncomeFinancial() {
		return IncomeFinancial;
	}

	public void setIncomeFinancial(String incomeFinancial) {
		this.IncomeFinancial = incomeFinancial;
	}

	public String getIncomeSoldPlayers() {
		return IncomeSoldPlayers;
	}

	public void setIncomeSoldPlayers(String incomeSoldPlayers) {
		this.IncomeSoldPlayers = incomeSoldPlayers;
	}

	public String getIncomeSoldPlayersCommission() {
		return IncomeSoldPlayersCommission;
	}

	public void setIncomeSoldPlayersCommission(String incomeSoldPlayersCommission) {
		this.IncomeSoldPlayersCommission = incomeSoldPlayersCommission;
	}

	public String getIncomeSum() {
		return IncomeSum;
	}

	/**
	 * Setting IncomeSum does not touch the individual income lines, and setting a line does not
	 * refresh IncomeSum.
	 */
	public void setIncomeSum(String incomeSum) {
		this.IncomeSum = incomeSum;
	}

	public String getCostsArena() {
		return CostsArena;
	}

	public void setCostsArena(String costsArena) {
		this.CostsArena = costsArena;
	}

	public String getCostsPlayers() {
		return CostsPlayers;
	}

	public void setCostsPlayers(String costsPlayers) {
		this.CostsPlayers = costsPlayers;
	}

	public String getCostsFinancial() {
		return CostsFinancial;
	}

	public void setCostsFinancial(String costsFinancial) {
		this.CostsFinancial = costsFinancial;
	}

	public String getCostsBoughtPlayers() {
		return CostsBoughtPlayers;
	}

	public void setCostsBoughtPlayers(String costsBoughtPlayers) {
		this.CostsBoughtPlayers = costsBoughtPlayers;
	}

	public String getCostsArenaBuilding() {
		return CostsArenaBuilding;
	}

	public void setCostsArenaBuilding(String costsArenaBuilding) {
		this.CostsArenaBuilding = costsArenaBuilding;
	}

	public String getCostsStaff() {
		return CostsStaff;
	}

	public void setCostsStaff(String costsStaff) {
		this.CostsStaff = costsStaff;
	}

	public String getCostsYouth() {
		return CostsYouth;
	}

	public void setCostsYouth(String costsYouth) {
		this.CostsYouth = costsYouth;
	}

	public String getCostsSum() {
		return CostsSum;
	}

	/**
	 * The same holds for CostsSum and the cost lines: each setter changes only its own field.
	 */
	public void setCostsSum(String costsSum) {
		this.CostsSum = costsSum;
	}

	public String getExpectedWeeksTotal() {
		return ExpectedWeeksTotal;
	}

	public void setExpectedWeeksTotal(String expectedWeeksTotal) {
		this.ExpectedWeeksTotal = expectedWeeksTotal;
	}

	public String getLastIncomeSpectators() {
		return LastIncomeSpectators;
	}

	public void setLastIncomeSpectators(String lastIncomeSpectators) {
		this.LastIncomeSpectators = lastIncomeSpectators;
	}

	public String getLastIncomeSponsors() {
		return LastIncomeSponsors;
	}

	public void setLastIncomeSponsors(String lastIncomeSponsors) {
		this.LastIncomeSponsors = lastIncomeSponsors;
	}

	public String getLastIncomeFinancial() {
		return LastIncomeFinancial;
	}

	public void setLastIncomeFinancial(String lastIncomeFinancial) {
		this.LastIncomeFinancial = lastIncomeFinancial;
	}

	public String getLastIncomeSoldPlayers() {
		return LastIncomeSoldPlayers;
	}

	public void setLastIncomeSoldPlayers(String lastIncomeSoldPlayers) {
		this.LastIncomeSoldPlayers = lastIncomeSoldPlayers;
	}

	public String getLastIncomeSoldPlayersCommission() {
		return LastIncomeSoldPlayersCommission;
	}

	public void setLastIncomeSoldPlayersCommission(
			String lastIncomeSoldPlayersCommission) {
		this.LastIncomeSoldPlayersCommission = lastIncomeSoldPlayersCommission;
	}

	public String getLastIncomeSum() {
		return LastIncomeSum;
	}

	/**
	 * The last-round setters are independent of the current-round ones, so rolling a round over
	 * takes one call per field.
	 */
	public void setLastIncomeSum(String lastIncomeSum) {
		this.LastIncomeSum = lastIncomeSum;
	}

	public String getLastCostsArena() {
		return LastCostsArena;
	}

	public void setLastCostsArena(String lastCostsArena) {
		this.LastCostsArena = lastCostsArena;
	}

	public String getLastCostsPlayers() {
		return LastCostsPlayers;
	}

	public void setLastCostsPlayers(String lastCostsPlayers) {
		this.LastCostsPlayers = lastCostsPlayers;
	}

	public String getLastCostsFinancial() {
		return LastCostsFinancial;
	}

	public void setLastCostsFinancial(String lastCostsFinancial) {
		this.LastCostsFinancial = lastCostsFinancial;
	}

	public String getLastCostsBoughtPlayers() {
		return LastCostsBoughtPlayers;
	}

	public void setLastCostsBoughtPlayers(String lastCostsBoughtPlayers) {
		this.LastCostsBoughtPlayers = lastCostsBoughtPlayers;
	}

	public String getLastCostsArenaBuilding() {
		return LastCostsArenaBuilding;
	}

	public void setLastCostsArenaBuilding(String lastCostsArenaBuilding) {
		this.LastCostsArenaBuilding = lastCostsArenaBuilding;
	}

	public String getLastCostsStaff() {
		return LastCostsStaff;
	}

	public void setLastCostsStaff(String lastCostsStaff) {
		this.LastCostsStaff = lastCostsStaff;
	}

	public String getLastCostsYouth() {
		return LastCostsYouth;
	}

	public void setLastCostsYouth(String lastCostsYouth) {
		this.LastCostsYouth = lastCostsYouth;
	}

	public String getLastCostsSum() {
		return LastCostsSum;
	}

	public void setLastCostsSum(String lastCostsSum) {
		this.LastCostsSum = lastCostsSum;
	}

	public String getLastWeeksTotal() {
		return LastWeeksTotal;
	}

	public void setLastWeeksTotal(String lastWeeksTotal) {
		this.LastWeeksTotal = lastWeeksTotal;
	}

	/**
	 * ORMLite calls this to create an empty object and then fills the fields from a row; without
	 * it, rows could not be loaded.
	 */
	public Economy() {
	}

	/**
	 * Takes every column except id in declaration order, with updateDate and then incomeTemporary
	 * last. Most parameters are adjacent Strings, so a shifted argument still compiles and
	 * silently stores an amount in the wrong column. id is not set here and stays 0 until the row
	 * is created.
	 */
	public Economy(String teamID, String teamName, String cash,
			String expectedCash, int sponsorsPopularity,
			int supportersPopularity, int fanClubSize,
			String incomeSpectators, String incomeSponsors,
			String incomeFinancial, String incomeSoldPlayers,
			String incomeSoldPlayersCommission, String incomeSum,
			String costsArena, String costsPlayers,
			String costsFinancial, String costsBoughtPlayers,
			String costsArenaBuilding, String costsStaff, String costsYouth,
			String costsSum, String expectedWeeksTotal, String lastIncomeSpectators,
			String lastIncomeSponsors, String lastIncomeFinancial,String lastIncomeSoldPlayers,
			String lastIncomeSoldPlayersCommission, String lastIncomeSum, String lastCostsArena,
			String lastCostsPlayers, String lastCostsFinancial,String lastCostsBoughtPlayers, String lastCostsArenaBuilding, 
			String lastCostsStaff,String lastCostsYouth, String lastCostsSum, String lastWeeksTotal, Date updateDate, String incomeTemporary) {
		super();
		TeamID = teamID;
		TeamName = teamName;
		Cash = cash;
		ExpectedCash = expectedCash;
		SponsorsPopularity = sponsorsPopularity;
		SupportersPopularity = supportersPopularity;
		FanClubSize = fanClubSize;
		IncomeSpectators = incomeSpectators;
		IncomeSponsors = incomeSponsors;
		IncomeFinancial = incomeFinancial;
		IncomeSoldPlayers = incomeSoldPlayers;
		IncomeSoldPlayersCommission = incomeSoldPlayersCommission;
		IncomeSum = incomeSum;
		CostsArena = costsArena;
		CostsPlayers = costsPlayers;
		CostsFinancial = costsFinancial;
		CostsBoughtPlayers = costsBoughtPlayers;
		CostsArenaBuilding = costsArenaBuilding;
		CostsStaff = costsStaff;
		CostsYouth = costsYouth;
		CostsSum = costsSum;
		ExpectedWeeksTotal = expectedWeeksTotal;
		LastIncomeSpectators = lastIncomeSpectators;
		LastIncomeSponsors = lastIncomeSponsors;
		LastIncomeFinancial = lastIncomeFinancial;
		LastIncomeSoldPlayers = lastIncomeSoldPlayers;
		LastIncomeSoldPlayersCommission = lastIncomeSoldPlayersCommission;
		LastIncomeSum = lastIncomeSum;
		LastCostsArena = lastCostsArena;
		LastCostsPlayers = lastCostsPlayers;
		LastCostsFinancial = lastCostsFinancial;
		LastCostsBoughtPlayers = lastCostsBoughtPlayers;
		LastCostsArenaBuilding = lastCostsArenaBuilding;
		LastCostsStaff = lastCostsStaff;
		LastCostsYouth = lastCostsYouth;
		LastCostsSum = lastCostsSum;
		LastWeeksTotal = lastWeeksTotal;
		UpdateDate = updateDate;
		IncomeTemporary = incomeTemporary;
	}

	/**
	 * Prints one field per line after a leading newline; id and IncomeTemporary are not included.
	 * The labels are literal text, so renaming a field does not change its label, and the date
	 * prints through Date.toString.
	 */
	@Override
	public String toString() {
		return "\nTeamID: " + TeamID + "\nTeamName: " + TeamName + "\nCash: "
				+ Cash + "\nExpectedCash: " + ExpectedCash
				+ "\nSponsorsPopularity: " + SponsorsPopularity
				+ "\nSupportersPopularity: " + SupportersPopularity
				+ "\nFanClubSize: " + FanClubSize
				+ "\nIncomeSpectators: " + IncomeSpectators + "\nIncomeSponsors: "
				+ IncomeSponsors + "\nIncomeFinancial: " + IncomeFinancial
				+ "\nIncomeSoldPlayers: " + IncomeSoldPlayers
				+ "\nIncomeSoldPlayersCommission: "
				+ IncomeSoldPlayersCommission + "\nIncomeSum: " + IncomeSum
				+ "\nCostsArena: " + CostsArena + "\nCostsPlayer: " + CostsPlayers
				+ "\nCostsFinancial: " + CostsFinancial
				+ "\nCostsBoughtPlayers: "
				+ CostsBoughtPlayers + "\nCostsArenaBuilding: "
				+ CostsArenaBuilding + "\nCostsStaff: " + CostsStaff
				+ "\nCostsYouth: " + CostsYouth + "\nCostsSum: "
				+ CostsSum + "\nExpectedWeeksTotal: " + ExpectedWeeksTotal + "\nLastIncomeSpectators: " + LastIncomeSpectators 
				+ "\nLastIncomeSponsors: " + LastIncomeSponsors + "\nLastIncomeFinancial: " 
				+ LastIncomeFinancial + "\nLastIncomeSoldPlayers: "  + LastIncomeSoldPlayers
				+ "\nLastIncomeSoldPlayersCommission: " + LastIncomeSoldPlayersCommission + "\nLastIncomeSum: " 
				+ LastIncomeSum + "\nLastCostsArena: " + LastCostsArena + "\nLastCostsPlayer: "
				+ LastCostsPlayers + "\nLastCostsFinancial: " + LastCostsFinancial + "\nLastCostsBoughtPlayers: "
				+ LastCostsBoughtPlayers + "\nLastCostsArenaBuilding: " + LastCostsArenaBuilding + "\nLastCostsStaff: "
				+ LastCostsStaff + "\nLastCostsYouth: " + LastCostsYouth + "\nLastCostsSum: " + LastCostsSum + "\nLastWeeksTotal: "
				+ LastWeeksTotal + "\nUpdateDate: " + UpdateDate;
	}
}
