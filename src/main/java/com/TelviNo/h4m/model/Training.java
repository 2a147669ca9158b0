/*
 * Holds one team's training camp settings, trainer, morale, self-confidence and per-formation
 * experience values as one row of the ORMLite table "training". TeamID is the primary key, so the
 * table keeps at most one row per team, and the Dao for this class is keyed by String. When
 * ORMLite reads rows from the database, it builds objects through the package-private no-argument
 * constructor and sets the annotated fields by reflection. Code that creates a row uses the full
 * constructor, and the getters and setters only read and write the same fields.
 */
package com.TelviNo.h4m.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * DatabaseHelper creates and drops this table by class, so renaming the table here changes which
 * table those calls touch. No field sets a columnName, so each column is named after its Java
 * field, and renaming a field renames its column.
 */
@DatabaseTable(tableName = "training")
public class Training {
    // The team owning the training camp
    @DatabaseField(id = true)
    private String TeamID;

    /**
     The level of the training camp
     */
    @DatabaseField
    private int TrainingLevel;

    /**
     Provided weekly training for the team
     */
    @DatabaseField
    private int TrainingType;

    /**
     Part allowed for the stamina training
     */
    @DatabaseField
    private int StaminaTrainingPart;

    /**
     The name of the trainer
     */
    @DatabaseField
    private String TrainerName;

    /**
     * Saved alongside TrainerName. toString does not print it.
     */
    @DatabaseField
    private String TrainerID;

    /**
     The morale of the team
     */
    @DatabaseField
    private int Morale;

    /**
     The self-confidence of the team
     */
    @DatabaseField
    private int SelfConfidence;

    /**
     The experience of the team with formation 4-4-2
     */
    @DatabaseField
    private int Experience442;

    /**
     The experience of the team with formation 4-3-3
     */
    @DatabaseField
    private int Experience433;

    /**
     The experience of the team with formation 4-5-1
     */
    @DatabaseField
    private int Experience451;

    /**
     * Each Experience field from here down is another per-formation experience value like the
     * three above. The digits in each field name are also the digits in its column name.
     */
    @DatabaseField
    private int Experience352;

    @DatabaseField
    private int Experience532;

    @DatabaseField
    private int Experience343;

    @DatabaseField
    private int Experience541;

    @DatabaseField
    private int Experience523;

    @DatabaseField
    private int Experience550;

    @DatabaseField
    private int Experience253;

    //region Getter & Setter
    public String getTrainerID() { return TrainerID; }
    public void setTrainerID(String trainerID) { TrainerID = trainerID; }

    /**
     * TeamID identifies the row. ORMLite uses it as the key for id-based queries, updates and
     * deletes, so changing it with the setter makes a later update address a different row.
     */
    public String getTeamID() {
        return TeamID;
    }
    public void setTeamID(String teamID) {
        TeamID = teamID;
    }

    public int getTrainingLevel() {
        return TrainingLevel;
    }
    public void setTrainingLevel(int trainingLevel) {
        TrainingLevel = trainingLevel;
    }

    public int getTrainingType() {
        return TrainingType;
    }
    public void setTrainingType(int trainingType) {
        TrainingType = trainingType;
    }

    public int getStaminaTrainingPart() {
        return StaminaTrainingPart;
    }
    public void setStaminaTrainingPart(int staminaTrainingPart) {
        StaminaTrainingPart = staminaTrainingPart;
    }

    public String getTrainerName() {
        return TrainerName;
    }
    public void setTrainerName(String trainerName) {
        TrainerName = trainerName;
    }

    public int getMorale() {
        return Morale;
    }
    public void setMorale(int morale) {
        Morale = morale;
    }

    public int getSelfConfidence() {
        return SelfConfidence;
    }
    public void setSelfConfidence(int selfConfidence) {
        SelfConfidence = selfConfidence;
    }

    public int getExperience442() {
        return Experience442;
    }
    public void setExperience442(int experience442) {
        Experience442 = experience442;
    }

    public int getExperience433() {
        return Experience433;
    }
    public void setExperience433(int experience433) {
        Experience433 = experience433;
    }

    public int getExperience451() {
        return Experience451;
    }
    public void setExperience451(int experience451) {
        Experience451 = experience451;
    }

    public int getExperience352() {
        return Experience352;
    }
    public void setExperience352(int experience352) {
        Experience352 = experience352;
    }

    public int getExperience532() {
        return Experience532;
    }
    public void setExperience532(int experience532) {
        Experience532 = experience532;
    }

    public int getExperience343() {
        return Experience343;
    }
    public void setExperience343(int experience343) {
        Experience343 = experience343;
    }

    public int getExperience541() {
        return Experience541;
    }
    public void setExperience541(int experience541) {
        Experience541 = experience541;
    }

    public int getExperience523() {
        return Experience523;
    }
    public void setExperience523(int experience523) {
        Experience523 = experience523;
    }

    public int getExperience550() {
        return Experience550;
    }
    public void setExperience550(int experience550) {
        Experience550 = experience550;
    }

    public int getExperience253() {
        return Experience253;
    }
    public void setExperience253(int experience253) {
        Experience253 = experience253;
    }
    //endregion

    Training() {
    }// for ORMlite

    /**
     * The arguments are positional, and fifteen of the eighteen are ints, so swapping two
     * experience or morale arguments still compiles and silently stores the values in the wrong
     * columns. The order matches the order of the field declarations.
     */
    public Training(
            String teamID,
            int trainingLevel,
            int trainingType,
            int staminaTrainingPart,
            String trainerName,
            String trainerID,
            int morale,
            int selfConfidence,
            int experience442,
            int experience433,
            int experience451,
            int experience352,
            int experience532,
            int experience343,
            int experience541,
            int experience523,
            int experience550,
            int experience253) {
        // Values are stored exactly as given. No range check or null check is made here.
        TeamID = teamID;
        TrainingLevel = trainingLevel;
        TrainingType = trainingType;
        StaminaTrainingPart = staminaTrainingPart;
        TrainerName = trainerName;
        TrainerID = trainerID;
        Morale = morale;
        SelfConfidence = selfConfidence;
        Experience442 = experience442;
        Experience433 = experience433;
        Experience451 = experience451;
        Experience352 = experience352;
        Experience532 = experience532;
        Experience343 = experience343;
        Experience541 = experience541;
        Experience523 = experience523;
        Experience550 = experience550;
        Experience253 = experience253;
    }

    @Override
    public String toString() {
        // Builds one "Name: value" line per field, each starting with a newline, so the result
        // begins with a line break. Seventeen fields appear and TrainerID does not. Null strings
        // print as "null".
        return
                "\nTeamID: " + TeamID +
                "\nTrainingLevel: " + TrainingLevel +
                "\nTrainingType: " + TrainingType +
                "\nStaminaTrainingPart: " + StaminaTrainingPart +
                "\nTrainerName: " + TrainerName +
                "\nMorale: " + Morale +
                "\nSelfConfidence: " + SelfConfidence +
                "\nExperience442: " + Experience442 +
                "\nExperience433: " + Experience433 +
                "\nExperience451: " + Experience451 +
                "\nExperience352: " + Experience352 +
                "\nExperience532: " + Experience532 +
                "\nExperience343: " + Experience343 +
                "\nExperience541: " + Experience541 +
                "\nExperience523: " + Experience523 +
                "\nExperience550: " + Experience550 +
                "\nExperience253: " + Experience253;
    }
}
