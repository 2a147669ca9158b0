/*
 * Maps one row of the ORMLite table "player" onto a Java object whose only logic is identity:
 * equals and hashCode look at PlayerID alone, which is also the table's primary key. Columns are
 * filled by one of the two long public constructors or through setters, and ORMLite fills rows it
 * reads through the package-private no-argument constructor. The *Diff fields, Capitano, CPiaz,
 * Posizione and Loyalty are reached only through setters, so a Player built by a constructor holds
 * zeros or null there until they are set. UpdateDate is stored as a yyyy-MM-dd string, so only the
 * calendar day survives a save and reload.
 */
package com.TelviNo.h4m.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Each field marked with DatabaseField becomes a column named after the Java field, so renaming a
 * field changes the column it reads and writes.
 */
@DatabaseTable(tableName = "player")
public class Player {

	/**
	 * Not set by either constructor; the defaultValue "0" is the column default in the table
	 * schema, and a new Java object already starts with 0 here.
	 */
	@DatabaseField(defaultValue = "0")
	private int Capitano;

	/**
	 * Like Capitano, this is reachable only through its getter and setter and is not printed by
	 * toString.
	 */
	@DatabaseField(defaultValue = "0")
	private int CPiaz;

	/**
	 * The column default is "NA", but a Player built in Java holds null here until setPosizione is
	 * called, because no constructor assigns it.
	 */
	@DatabaseField(defaultValue = "NA")
	private String Posizione;

	/**
	 * This and the other *Diff fields below are read and written only through their accessors;
	 * neither constructor nor toString touches them, so they must be set before the object is
	 * saved to store anything but 0.
	 */
	@DatabaseField(defaultValue = "0")
	private int AgeDiff;

	/**
	 * Held as long to match TSI, while the other *Diff fields are int.
	 */
	@DatabaseField(defaultValue = "0")
	private long TSIDiff;

	@DatabaseField(defaultValue = "0")
	private int FormDiff;

	@DatabaseField(defaultValue = "0")
	private int XpDiff;
	
	@DatabaseField(defaultValue = "0")
	private int LeadershipDiff;
	
	@DatabaseField(defaultValue = "0")
	private int AgreeabilityDiff;

	@DatabaseField(defaultValue = "0")
	private int AggressivenessDiff;

	@DatabaseField(defaultValue = "0")
	private int HonestyDiff;
	
	@DatabaseField(defaultValue = "0")
	private int StaminaDiff;

	@DatabaseField(defaultValue = "0")
	private int KeeperDiff;

	@DatabaseField(defaultValue = "0")
	private int PlaymakerDiff;

	@DatabaseField(defaultValue = "0")
	private int ScorerDiff;

	@DatabaseField(defaultValue = "0")
	private int PassingDiff;

	@DatabaseField(defaultValue = "0")
	private int WingerDiff;

	@DatabaseField(defaultValue = "0")
	private int DefenderDiff;

	@DatabaseField(defaultValue = "0")
	private int SetPiecesDiff;

	/**
	 * The accessors below are plain field reads and writes with no checks, so any value, including
	 * negatives, is stored as given.
	 */
	public int getCapitano() {
		return Capitano;
	}

	public void setCapitano(int capitano) {
		Capitano = capitano;
	}

	public int getCPiaz() {
		return CPiaz;
	}

	public void setCPiaz(int cPiaz) {
		CPiaz = cPiaz;
	}

	public String getPosizione() {
		return Posizione;
	}

	public void setPosizione(String posizione) {
		Posizione = posizione;
	}

	public int getAgeDiff() {
		return AgeDiff;
	}

	public void setAgeDiff(int ageDiff) {
		AgeDiff = ageDiff;
	}

	public long getTSIDiff() {
		return TSIDiff;
	}

	/**
	 * Accepts any long, including negative values, with no range check.
	 */
	public void setTSIDiff(long tSIDiff) {
		TSIDiff = tSIDiff;
	}

	public int getFormDiff() {
		return FormDiff;
	}

	public void setFormDiff(int formDiff) {
		FormDiff = formDiff;
	}

	public int getXpDiff() {
		return XpDiff;
	}

	public void setXpDiff(int xpDiff) {
		XpDiff = xpDiff;
	}

	public int getLeadershipDiff() {
		return LeadershipDiff;
	}

	public void setLeadershipDiff(int leadershipDiff) {
		LeadershipDiff = leadershipDiff;
	}

	public int getAgreeabilityDiff() {
		return AgreeabilityDiff;
	}

	public void setAgreeabilityDiff(int agreeabilityDiff) {
		AgreeabilityDiff = agreeabilityDiff;
	}

	public int getAggressivenessDiff() {
		return AggressivenessDiff;
	}

	public void setAggressivenessDiff(int aggressivenessDiff) {
		AggressivenessDiff = aggressivenessDiff;
	}

	public int getHonestyDiff() {
		return HonestyDiff;
	}

	public void setHonestyDiff(int honestyDiff) {
		HonestyDiff = honestyDiff;
	}

	public int getStaminaDiff() {
		return StaminaDiff;
	}

	public void setStaminaDiff(int staminaDiff) {
		StaminaDiff = staminaDiff;
	}

	public int getKeeperDiff() {
		return KeeperDiff;
	}

	public void setKeeperDiff(int keeperDiff) {
		KeeperDiff = keeperDiff;
	}

	public int getPlaymakerDiff() {
		return PlaymakerDiff;
	}

	public void setPlaymakerDiff(int playmakerDiff) {
		PlaymakerDiff = playmakerDiff;
	}

	public int getScorerDiff() {
		return ScorerDiff;
	}

	public void setScorerDiff(int scorerDiff) {
		ScorerDiff = scorerDiff;
	}

	public int getPassingDiff() {
		return PassingDiff;
	}

	public void setPassingDiff(int passingDiff) {
		PassingDiff = passingDiff;
	}

	public int getWingerDiff() {
		return WingerDiff;
	}

	public void setWingerDiff(int wingerDiff) {
		WingerDiff = wingerDiff;
	}

	public int getDefenderDiff() {
		return DefenderDiff;
	}

	public void setDefenderDiff(int defenderDiff) {
		DefenderDiff = defenderDiff;
	}

	public int getSetPiecesDiff() {
		return SetPiecesDiff;
	}

	public void setSetPiecesDiff(int setPiecesDiff) {
		SetPiecesDiff = setPiecesDiff;
	}

	/**
	 * Returns the stored Date reference; after a read from the table its time of day is midnight,
	 * because only the yyyy-MM-dd part is kept.
	 */
	public Date getUpdateDate() {
		return UpdateDate;
	}

	public void setUpdateDate(Date updateDate) {
		UpdateDate = updateDate;
	}

	/**
	 * PlayerID drives equals, hashCode and the table key; changing it on an object already held in
	 * a HashSet or used as a HashMap key leaves it in the wrong bucket.
	 */
	public String getPlayerID() {
		return PlayerID;
	}

	public void setPlayerID(String playerID) {
		PlayerID = playerID;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public int getAge() {
		return Age;
	}

	public void setAge(int age) {
		Age = age;
	}

	public int getAgeDays() {
		return AgeDays;
	}

	public void setAgeDays(int ageDays) {
		AgeDays = ageDays;
	}

	public long getTSI() {
		return TSI;
	}

	public void setTSI(long tSI) {
		TSI = tSI;
	}

	public int getPlayerForm() {
		return PlayerForm;
	}

	public void setPlayerForm(int playerForm) {
		PlayerForm = playerForm;
	}

	public int getExperience() {
		return Experience;
	}

	public void setExperience(int experience) {
		Experience = experience;
	}

	public int getLeadership() {
		return Leadership;
	}

	public void setLeadership(int leadership) {
		Leadership = leadership;
	}

	public long getSalary() {
		return Salary;
	}

	public void setSalary(long salary) {
		Salary = salary;
	}

	/**
	 * Kept as int rather than boolean, so any integer value is stored unchanged.
	 */
	public int getIsAbroad() {
		return IsAbroad;
	}

	public void setIsAbroad(int isAbroad) {
		IsAbroad = isAbroad;
	}

	public int getAgreeability() {
		return Agreeability;
	}

	public void setAgreeability(int agreeability) {
		Agreeability = agreeability;
	}

	public int getAggressiveness() {
		return Aggressiveness;
	}

	public void setAggressiveness(int aggressiveness) {
		Aggressiveness = aggressiveness;
	}

	public int getHonesty() {
		return Honesty;
	}

	public void setHonesty(int honesty) {
		Honesty = honesty;
	}

	public int getLeagueGoals() {
		return LeagueGoals;
	}

	public void setLeagueGoals(int leagueGoals) {
		LeagueGoals = leagueGoals;
	}

	public int getCupGoals() {
		return CupGoals;
	}

	public void setCupGoals(int cupGoals) {
		CupGoals = cupGoals;
	}

	public int getFriendliesGoals() {
		return FriendliesGoals;
	}

	public void setFriendliesGoals(int friendliesGoals) {
		FriendliesGoals = friendliesGoals;
	}

	public int getCareerGoals() {
		return CareerGoals;
	}

	public void setCareerGoals(int careerGoals) {
		CareerGoals = careerGoals;
	}

	public int getCareerHattricks() {
		return CareerHattricks;
	}

	public void setCareerHattricks(int careerHattricks) {
		CareerHattricks = careerHattricks;
	}

	public int getSpecialty() {
		return Specialty;
	}

	public void setSpecialty(int specialty) {
		Specialty = specialty;
	}

	public int getTransferListed() {
		return TransferListed;
	}

	public void setTransferListed(int transferListed) {
		TransferListed = transferListed;
	}

	public int getNationalTeamID() {
		return NationalTeamID;
	}

	public void setNationalTeamID(int nationalTeamID) {
		NationalTeamID = nationalTeamID;
	}

	public int getCountryID() {
		return CountryID;
	}

	public void setCountryID(int countryID) {
		CountryID = countryID;
	}

	public int getCaps() {
		return Caps;
	}

	public void setCaps(int caps) {
		Caps = caps;
	}

	public int getCapsU20() {
		return CapsU20;
	}

	public void setCapsU20(int capsU20) {
		CapsU20 = capsU20;
	}

	public int getCards() {
		return Cards;
	}

	public void setCards(int cards) {
		Cards = cards;
	}

	public int getInjuryLevel() {
		return InjuryLevel;
	}

	public void setInjuryLevel(int injuryLevel) {
		InjuryLevel = injuryLevel;
	}

	public int getStaminaSkill() {
		return StaminaSkill;
	}

	public void setStaminaSkill(int staminaSkill) {
		StaminaSkill = staminaSkill;
	}

	public int getKeeperSkill() {
		return KeeperSkill;
	}

	public void setKeeperSkill(int keeperSkill) {
		KeeperSkill = keeperSkill;
	}

	public int getPlaymakerSkill() {
		return PlaymakerSkill;
	}

	public void setPlaymakerSkill(int playmakerSkill) {
		PlaymakerSkill = playmakerSkill;
	}

	public int getScorerSkill() {
		return ScorerSkill;
	}

	public void setScorerSkill(int scorerSkill) {
		ScorerSkill = scorerSkill;
	}

	public int getPassingSkill() {
		return PassingSkill;
	}

	public void setPassingSkill(int passingSkill) {
		PassingSkill = passingSkill;
	}

	public int getWingerSkill() {
		return WingerSkill;
	}

	public void setWingerSkill(int wingerSkill) {
		WingerSkill = wingerSkill;
	}

	public int getDefenderSkill() {
		return DefenderSkill;
	}

	public void setDefenderSkill(int defenderSkill) {
		DefenderSkill = defenderSkill;
	}

	public int getSetPiecesSkill() {
		return SetPiecesSkill;
	}

	public void setSetPiecesSkill(int setPiecesSkill) {
		SetPiecesSkill = setPiecesSkill;
	}

	public int getPlayerCategoryId() {
		return PlayerCategoryId;
	}

	public void setPlayerCategoryId(int playerCategoryId) {
		PlayerCategoryId = playerCategoryId;
	}

	public int getTrainerType() {
		return TrainerType;
	}

	public void setTrainerType(int trainerType) {
		TrainerType = trainerType;
	}

	public int getTrainerSkill() {
		return TrainerSkill;
	}

	public void setTrainerSkill(int trainerSkill) {
		TrainerSkill = trainerSkill;
	}

	/**
	 * Primary key column (id = true) stored as a String; ORMLite's queryForId, update and delete
	 * find the row by this value, and equals and hashCode compare only this field.
	 */
	@DatabaseField(id = true)
	private String PlayerID;

	/**
	 * FirstName, NickName and LastName have no default and may be null; toString prints a null one
	 * as the text "null".
	 */
	@DatabaseField
	private String FirstName;

	@DatabaseField
	private String NickName;

	@DatabaseField
	private String LastName;

	/**
	 * Age and AgeDays are separate columns; nothing here keeps AgeDays within a range or combines
	 * it with Age.
	 */
	@DatabaseField(defaultValue = "0")
	private int Age;

	@DatabaseField(defaultValue = "0")
	private int AgeDays;

	/**
	 * TSI and Salary are long, while every other numeric column is int.
	 */
	@DatabaseField(defaultValue = "0")
	private long TSI;

	@DatabaseField(defaultValue = "0")
	private int PlayerForm;

	@DatabaseField(defaultValue = "0")
	private int Experience;

	@DatabaseField(defaultValue = "0")
	private int Leadership;

	@DatabaseField(defaultValue = "0")
	private long Salary;

	@DatabaseField(defaultValue = "0")
	private int IsAbroad;

	@DatabaseField(defaultValue = "0")
	private int Agreeability;

	@DatabaseField(defaultValue = "0")
	private int Aggressiveness;
	
	/**
	 * Assigned only by setLoyalty; the constructors leave it at 0 and toString does not print it.
	 */
	@DatabaseField(defaultValue = "0")
	private int Loyalty;

	@DatabaseField(defaultValue = "0")
	private int Honesty;

	@DatabaseField(defaultValue = "0")
	private int LeagueGoals;

	@DatabaseField(defaultValue = "0")
	private int CupGoals;

	@DatabaseField(defaultValue = "0")
	private int FriendliesGoals;

	@DatabaseField(defaultValue = "0")
	private int CareerGoals;

	@DatabaseField(defaultValue = "0")
	private int CareerHattricks;

	@DatabaseField(defaultValue = "0")
	private int Specialty;

	@DatabaseField(defaultValue = "0")
	private int TransferListed;

	@DatabaseField(defaultValue = "0")
	private int NationalTeamID;

	@DatabaseField(defaultValue = "0")
	private int CountryID;

	@DatabaseField(defaultValue = "0")
	private int Caps;

	@DatabaseField(defaultValue = "0")
	private int CapsU20;

	@DatabaseField(defaultValue = "0")
	private int Cards;

	@DatabaseField(defaultValue = "0")
	private int InjuryLevel;

	@DatabaseField(defaultValue = "0")
	private int StaminaSkill;

	@DatabaseField(defaultValue = "0")
	private int KeeperSkill;

	@DatabaseField(defaultValue = "0")
	private int PlaymakerSkill;

	@DatabaseField(defaultValue = "0")
	private int ScorerSkill;

	@DatabaseField(defaultValue = "0")
	private int PassingSkill;

	@DatabaseField(defaultValue = "0")
	private int WingerSkill;

	@DatabaseField(defaultValue = "0")
	private int DefenderSkill;

	@DatabaseField(defaultValue = "0")
	private int SetPiecesSkill;

	@DatabaseField(defaultValue = "0")
	private int PlayerCategoryId;

	/**
	 * TrainerType and TrainerSkill are set only by the second public constructor or their setters;
	 * the first constructor leaves both at 0, and toString omits them.
	 */
	@DatabaseField(defaultValue = "0")
	private int TrainerType;

	@DatabaseField(defaultValue = "0")
	private int TrainerSkill;
	
	/**
	 * DATE_STRING with the yyyy-MM-dd pattern writes the date as text, so hours, minutes and
	 * seconds are dropped on save: a value of 14:30 on some day reads back as 00:00 of that same
	 * day.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	private Date UpdateDate;

	/**
	 * Package-private no-argument constructor through which ORMLite creates an empty Player before
	 * copying each column of a row into the fields; numbers start at 0 and references at null.
	 */
	Player() {
	}

	/**
	 * Fills every column except TrainerType, TrainerSkill, Loyalty, Capitano, CPiaz, Posizione and
	 * the *Diff fields, which keep their Java defaults of 0 or null. Parameters are positional and
	 * many share the type int, so swapping two of them still compiles and stores values in the
	 * wrong columns.
	 */
	public Player(String PlayerID, String FirstName, String NickName, String LastName, int Age, int AgeDays, long TSI,
			int PlayerForm, int Experience, int Leadership, long Salary, int IsAbroad, int Agreeability,
			int Aggressiveness, int Honesty, int LeagueGoals, int CupGoals,
			int FriendliesGoals, int CareerGoals, int CareerHattricks, int Specialty, int TransferListed,
			int NationalTeamID, int CountryID, int Caps, int CapsU20, int Cards, int InjuryLevel, int StaminaSkill,
			int KeeperSkill, int PlaymakerSkill, int ScorerSkill, int PassingSkill, int WingerSkill, int DefenderSkill,
			int SetPiecesSkill, int PlayerCategoryId, Date UpdateDate) {
		// Assignments follow parameter order one to one, with no range checks, so a negative Age
		// or TSI is kept as given.
		this.PlayerID = PlayerID;
		this.FirstName = FirstName;
		this.NickName = NickName;
		this.LastName = LastName;
		this.Age = Age;
		this.AgeDays = AgeDays;
		this.TSI = TSI;
		this.PlayerForm = PlayerForm;
		this.Experience = Experience;
		this.Leadership = Leadership;
		this.Salary = Salary;
		this.IsAbroad = IsAbroad;
		this.Agreeability = Agreeability;
		this.Aggressiveness = Aggressiveness;
		this.Honesty = Honesty;
		this.LeagueGoals = LeagueGoals;
		this.CupGoals = CupGoals;
		this.FriendliesGoals = FriendliesGoals;
		this.CareerGoals = CareerGoals;
		this.CareerHattricks = CareerHattricks;
		this.Specialty = Specialty;
		this.TransferListed = TransferListed;
		this.NationalTeamID = NationalTeamID;
		this.CountryID = CountryID;
		this.Caps = Caps;
		this.CapsU20 = CapsU20;
		this.Cards = Cards;
		this.InjuryLevel = InjuryLevel;
		this.StaminaSkill = StaminaSkill;
		this.KeeperSkill = KeeperSkill;
		this.PlaymakerSkill = PlaymakerSkill;
		this.ScorerSkill = ScorerSkill;
		this.PassingSkill = PassingSkill;
		this.WingerSkill = WingerSkill;
		this.DefenderSkill = DefenderSkill;
		this.SetPiecesSkill = SetPiecesSkill;
		this.PlayerCategoryId = PlayerCategoryId;
		// The caller's Date object is kept by reference, so later changes made to it through
		// another reference show through this Player.
		this.UpdateDate = UpdateDate;
	}
	
	/**
	 * Same as the constructor above but also sets TrainerType and TrainerSkill, which sit after
	 * PlayerCategoryId and before UpdateDate in the parameter list.
	 */
	public Player(String PlayerID, String FirstName, String NickName, String LastName, int Age, int AgeDays, long TSI,
			int PlayerForm, int Experience, int Leadership, long Salary, int IsAbroad, int Agreeability,
			int Aggressiveness, int Honesty, int LeagueGoals, int CupGoals,
			int FriendliesGoals, int CareerGoals, int CareerHattricks, int Specialty, int TransferListed,
			int NationalTeamID, int CountryID, int Caps, int CapsU20, int Cards, int InjuryLevel, int StaminaSkill,
			int KeeperSkill, int PlaymakerSkill, int ScorerSkill, int PassingSkill, int WingerSkill, int DefenderSkill,
			int SetPiecesSkill, int PlayerCategoryId, int TrainerType, int TrainerSkill, Date UpdateDate) {
		this.PlayerID = PlayerID;
		this.FirstName = FirstName;
		this.NickName = NickName;
		this.LastName = LastName;
		this.Age = Age;
		this.AgeDays = AgeDays;
		this.TSI = TSI;
		this.PlayerForm = PlayerForm;
		this.Experience = Experience;
		this.Leadership = Leadership;
		this.Salary = Salary;
		this.IsAbroad = IsAbroad;
		this.Agreeability = Agreeability;
		this.Aggressiveness = Aggressiveness;
		this.Honesty = Honesty;
		this.LeagueGoals = LeagueGoals;
		this.CupGoals = CupGoals;
		this.FriendliesGoals = FriendliesGoals;
		this.CareerGoals = CareerGoals;
		this.CareerHattricks = CareerHattricks;
		this.Specialty = Specialty;
		this.TransferListed = TransferListed;
		this.NationalTeamID = NationalTeamID;
		this.CountryID = CountryID;
		this.Caps = Caps;
		this.CapsU20 = CapsU20;
		this.Cards = Cards;
		this.InjuryLevel = InjuryLevel;
		this.StaminaSkill = StaminaSkill;
		this.KeeperSkill = KeeperSkill;
		this.PlaymakerSkill = PlaymakerSkill;
		this.ScorerSkill = ScorerSkill;
		this.PassingSkill = PassingSkill;
		this.WingerSkill = WingerSkill;
		this.DefenderSkill = DefenderSkill;
		this.SetPiecesSkill = SetPiecesSkill;
		this.PlayerCategoryId = PlayerCategoryId;
		this.TrainerType = TrainerType;
		this.TrainerSkill = TrainerSkill;
		this.UpdateDate = UpdateDate;
	}

	@Override
	public String toString() {
		// Builds a multi-line listing that starts with a newline and puts one "Name: value" pair
		// on each line, in constructor order. UpdateDate is printed with Date.toString rather than
		// the yyyy-MM-dd storage format, and Loyalty, TrainerType, TrainerSkill, Capitano, CPiaz,
		// Posizione and the *Diff fields are left out.
		return "\nPlayerID: " + this.PlayerID + "\nFirstName: " + this.FirstName + "\nNickName: " + this.NickName
				+ "\nLastName: " + this.LastName + "\nAge: " + this.Age + "\nAgeDays: " + this.AgeDays + "\nTSI: "
				+ this.TSI + "\nPlayerForm: " + this.PlayerForm + "\nExperience: " + this.Experience + "\nLeadership: "
				+ this.Leadership + "\nSalary: " + this.Salary + "\nIsAbroad: " + this.IsAbroad + "\nAgreeability: "
				+ this.Agreeability + "\nAggressiveness: " + this.Aggressiveness + "\nHonesty: " + this.Honesty
				+ "\nLeagueGoals: " + this.LeagueGoals + "\nCupGoals: " + this.CupGoals + "\nFriendliesGoals: "
				+ this.FriendliesGoals + "\nCareerGoals: " + this.CareerGoals + "\nCareerHattricks: "
				+ this.CareerHattricks + "\nSpecialty: " + this.Specialty + "\nTransferListed: " + this.TransferListed
				+ "\nNationalTeamID: " + this.NationalTeamID + "\nCountryID: " + this.CountryID + "\nCaps: " + this.Caps
				+ "\nCapsU20: " + this.CapsU20 + "\nCards: " + this.Cards + "\nInjuryLevel: " + this.InjuryLevel
				+ "\nStaminaSkill: " + this.StaminaSkill + "\nKeeperSkill: " + this.KeeperSkill
				+ "\nPlaymakerSkill: " + this.PlaymakerSkill + "\nScorerSkill: " + this.ScorerSkill
				+ "\nPassingSkill: " + this.PassingSkill + "\nWingerSkill: " + this.WingerSkill + "\nDefenderSkill: "
				+ this.DefenderSkill + "\nSetPiecesSkill: " + this.SetPiecesSkill + "\nPlayerCategoryId: "
				+ this.PlayerCategoryId + "\nUpdateDate: " + this.UpdateDate;
	}

	@Override
	public boolean equals(Object obj) {

		// Starts as true and is cleared only by the branches below, so the final else with
		// matching IDs yields true.
		boolean result = true;

		// Same reference returns true first; then null, or any object whose runtime class is not
		// exactly Player, including a subclass of Player, is unequal.
		if (this == obj) {
			result = true;
		} else if (obj == null || obj.getClass() != this.getClass()) {
			result = false;
		} else {

			// The cast cannot fail here because the class check above has already passed.
			Player p = (Player) obj;
			// The first test lets two identical references, including both null, count as a match;
			// otherwise a null PlayerID on this side, or a failed String.equals, makes the objects
			// unequal. Examples: "17" and a separately built "17" are equal; "17" against null is
			// unequal; null against null is equal. Names, skills and dates are not compared, so
			// two snapshots of one player with different values are equal.
			if ((this.PlayerID != p.PlayerID)
					&& (this.PlayerID == null || !this.PlayerID.equals(p.PlayerID))) {
				result = false;
			}

		}

		// Every branch funnels its outcome into this single return.
		return result;

	}

	@Override
	public int hashCode() {
		// Uses only PlayerID, matching equals: equal objects share an ID and therefore a hash
		// code, and a null ID hashes to 0.
		return this.PlayerID == null ? 0 : this.PlayerID.hashCode();
	}

	/**
	 * Loyalty's accessors sit here, apart from the other getters and setters, and are the only way
	 * code reads or writes that column.
	 */
	public int getLoyalty() {
		return Loyalty;
	}

	public void setLoyalty(int loyalty) {
		Loyalty = loyalty;
	}
	

}
