/*
 * Owns the app's SQLite database file and the eleven ORMLite tables, one for each model class
 * imported above. Android opens the file through the OrmLiteSqliteOpenHelper base class, which
 * calls onCreate when the file is new and onUpgrade when the stored version is below
 * DATABASE_VERSION. onUpgrade drops every table and then reuses onCreate to rebuild them. Callers
 * reach rows through the typed DAO getters, each of which fetches its Dao on first use and keeps
 * it in a field until close clears them all. resetEverything repeats the drop-and-create sequence
 * on demand against the helper's own connection source.
 */
package com.TelviNo.h4m.ormliteinterface;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.TelviNo.h4m.model.Arena;
import com.TelviNo.h4m.model.Club;
import com.TelviNo.h4m.model.Country;
import com.TelviNo.h4m.model.Economy;
import com.TelviNo.h4m.model.Fan;
import com.TelviNo.h4m.model.League;
import com.TelviNo.h4m.model.LeagueFix;
import com.TelviNo.h4m.model.LeagueRank;
import com.TelviNo.h4m.model.Match;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.model.Training;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

// SQlite Database Helper
public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{
    /**
     * The file name under the app's database directory. Changing it starts an empty database
     * beside the old one.
     */
    private static final String DATABASE_NAME = "h4m.db";
    /**
     * Raising this number makes the next open on an existing install run onUpgrade, which deletes
     * every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    //region DAOs
    // created lazily by the getters
    private Dao<Club, String> clubDao = null;
    /**
     * Each Dao's second type argument must match the type of its entity's id field. For example,
     * Training is keyed by its String TeamID, while Economy and Country use Integer keys.
     */
    private Dao<Arena, String> arenaDao = null;
    private Dao<Fan, String> fanDao = null;
    private Dao<Match, String> matchDao = null;
    private Dao<Economy, Integer> economyDao = null;
    private Dao<League, String> leagueDao = null;
    private Dao<LeagueFix, String> leagueFixDao = null;
    private Dao<LeagueRank, String> leagueRankDao = null;
    private Dao<Player, String> playerDao = null;
    private Dao<Country, Integer> countryDao = null;
    private Dao<Training, String> trainingDao = null;
    //endregion

    public DatabaseHelper(Context context)
    {
        // The null cursor factory makes SQLite use its default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource)
    {
        // Runs only when the database file does not exist yet, and again from onUpgrade.
        // createTableIfNotExists lets that second call succeed even if a drop left a table in
        // place.
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            // init all tables
            TableUtils.createTableIfNotExists(connectionSource, Club.class);
            TableUtils.createTableIfNotExists(connectionSource, Arena.class);
            TableUtils.createTableIfNotExists(connectionSource, Fan.class);
            TableUtils.createTableIfNotExists(connectionSource, Match.class);
            TableUtils.createTableIfNotExists(connectionSource, Economy.class);
            TableUtils.createTableIfNotExists(connectionSource, League.class);
            TableUtils.createTableIfNotExists(connectionSource, LeagueFix.class);
            TableUtils.createTableIfNotExists(connectionSource, LeagueRank.class);
            TableUtils.createTableIfNotExists(connectionSource, Player.class);
            TableUtils.createTableIfNotExists(connectionSource, Country.class);
            TableUtils.createTableIfNotExists(connectionSource, Training.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            // The override cannot throw the checked SQLException, so it is wrapped. Opening the
            // database then fails instead of continuing with some tables missing.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Ignores oldVersion and newVersion. Every upgrade, whatever the step, discards all data
        // and rebuilds the schema.
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");
            // remove all tables
            TableUtils.dropTable(connectionSource, Club.class, true);
            TableUtils.dropTable(connectionSource, Arena.class, true);
            TableUtils.dropTable(connectionSource, Fan.class, true);
            TableUtils.dropTable(connectionSource, Match.class, true);
            TableUtils.dropTable(connectionSource, Economy.class, true);
            TableUtils.dropTable(connectionSource, League.class, true);
            TableUtils.dropTable(connectionSource, LeagueFix.class, true);
            TableUtils.dropTable(connectionSource, LeagueRank.class, true);
            TableUtils.dropTable(connectionSource, Player.class, true);
            TableUtils.dropTable(connectionSource, Country.class, true);
            TableUtils.dropTable(connectionSource, Training.class, true);
            //start create
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    //region DAO getters
    public Dao<Club, String> getClubDao() throws SQLException {
        // Lazy lookup: the first call asks the base class for the Dao and stores it. Later calls
        // return the stored object until close resets the field to null.
        if (clubDao == null) {
            // getDao throws SQLException if ORMLite cannot build a Dao for the class, for example
            // when it has no valid table mapping.
            clubDao = getDao(Club.class);
        }
        return clubDao;
    }

    public Dao<Arena, String> getArenaDao() throws SQLException {
        if (arenaDao == null) {
            arenaDao = getDao(Arena.class);
        }
        return arenaDao;
    }

    public Dao<Fan, String> getFanDao() throws SQLException {
        if (fanDao == null) {
            fanDao = getDao(Fan.class);
        }
        return fanDao;
    }

    public Dao<Match, String> getMatchDao() throws SQLException {
        if (matchDao == null) {
            matchDao = getDao(Match.class);
        }
        return matchDao;
    }

    public Dao<Economy, Integer> getEconomyDao() throws SQLException {
        if (economyDao == null) {
            economyDao = getDao(Economy.class);
        }
        return economyDao;
    }

    public Dao<League, String> getLeagueDao() throws SQLException {
        if (leagueDao == null) {
            leagueDao = getDao(League.class);
        }
        return leagueDao;
    }
    public Dao<LeagueFix, String> getLeagueFixDao() throws SQLException {
        if (leagueFixDao == null) {
            leagueFixDao = getDao(LeagueFix.class);
        }
        return leagueFixDao;
    }
    public Dao<LeagueRank, String> getLeagueRankDao() throws SQLException {
        if (leagueRankDao == null) {
            leagueRankDao = getDao(LeagueRank.class);
        }
        return leagueRankDao;
    }
    public Dao<Player, String> getPlayerDao() throws SQLException {
        if (playerDao == null) {
            playerDao = getDao(Player.class);
        }
        return playerDao;
    }
    public Dao<Country, Integer> getCountryDao() throws SQLException {
        if (countryDao == null) {
            countryDao = getDao(Country.class);
        }
        return countryDao;
    }
    public Dao<Training, String> getTrainingDao() throws SQLException {
        if (trainingDao == null) {
            trainingDao = getDao(Training.class);
        }
        return trainingDao;
    }
    //endregion

    @Override
    public void close() {
        // The cached DAOs belong to the closed connection source. Clearing them makes each getter
        // fetch a fresh Dao when the helper is used again.
        super.close();
        clubDao = null;
        arenaDao = null;
        fanDao = null;
        matchDao = null;
        economyDao = null;
        leagueDao = null;
        leagueFixDao = null;
        leagueRankDao = null;
        playerDao = null;
        countryDao = null;
        trainingDao = null;
    }


    // drops and recreates all tables
    public void resetEverything() {
        // Uses getConnectionSource instead of a passed-in source, so it works any time after
        // construction, not only inside the open callbacks.
        try {
            // remove all tables
            TableUtils.dropTable(getConnectionSource(), Club.class, true);
            TableUtils.dropTable(getConnectionSource(), Arena.class, true);
            TableUtils.dropTable(getConnectionSource(), Fan.class, true);
            TableUtils.dropTable(getConnectionSource(), Match.class, true);
            TableUtils.dropTable(getConnectionSource(), Economy.class, true);
            TableUtils.dropTable(getConnectionSource(), League.class, true);
            TableUtils.dropTable(getConnectionSource(), LeagueFix.class, true);
            TableUtils.dropTable(getConnectionSource(), LeagueRank.class, true);
            TableUtils.dropTable(getConnectionSource(), Player.class, true);
            TableUtils.dropTable(getConnectionSource(), Country.class, true);
            TableUtils.dropTable(getConnectionSource(), Training.class, true);
            //start create
            TableUtils.createTableIfNotExists(getConnectionSource(), Club.class);
            TableUtils.createTableIfNotExists(getConnectionSource(), Arena.class);
            TableUtils.createTableIfNotExists(getConnectionSource(), Fan.class);
            TableUtils.createTableIfNotExists(getConnectionSource(), Match.class);
            TableUtils.createTableIfNotExists(getConnectionSource(), Economy.class);
            TableUtils.createTableIfNotExists(getConnectionSource(), League.class);
            TableUtils.createTableIfNotExists(getConnectionSource(), LeagueFix.class);
            TableUtils.createTableIfNotExists(getConnectionSource(), LeagueRank.class);
            TableUtils.createTableIfNotExists(getConnectionSource(), Player.class);
            TableUtils.createTableIfNotExists(getConnectionSource(), Country.class);
            TableUtils.createTableIfNotExists(getConnectionSource(), Training.class);
        } catch (SQLException e) {
            // An SQLException ends the sequence and is only printed. The method still returns
            // normally, so some tables may already be dropped while others are not yet created.
            e.printStackTrace();
        }
    }
}
