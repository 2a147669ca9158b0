/*
 * Downloads a team's data through DataFetcher, parses each XML reply with XPath and stores the
 * results as model rows in the local ORMLite database, showing progress text while it runs.
 * onCreate checks connectivity and, if a network is up, starts one background task that calls the
 * update methods in a fixed order, all with one shared timestamp. Each update method builds its
 * own DataFetcher from the shared preferences, fetches one document, reads its fields and writes
 * rows through a DAO from getHelper(). The matches step runs first and stops the whole run if any
 * match is ongoing. On success the activity closes itself; on any failure an alert shows the
 * message, and its OK button also closes the activity.
 */
package com.TelviNo.h4m.hattrick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.widget.TextView;

import com.TelviNo.h4m.R;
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
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.TelviNo.h4m.utils.DataFetcher;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.j256.ormlite.dao.Dao;

import java.io.IOException;
import java.net.URISyntaxException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;

import org.apache.http.client.ClientProtocolException;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;

/**
 * The ORMLite base activity supplies getHelper(), which is the only route used here to reach the
 * DAOs for every model table.
 */
public class HattrickUpdate extends OrmLiteBaseActivity<DatabaseHelper> {

    /**
     * Log tag used when a failed run's result is written to the error log in onPostExecute.
     */
    private static final String TAG = "HattrickUpdate";
    /**
     * Progress view. onCreate, onProgressUpdate and onPostExecute append to it, and all three run
     * on the UI thread, so the background task never touches it directly.
     */
    private TextView mTesto;
    /**
     * Name of the private preferences file opened in onCreate. Every DataFetcher built below is
     * handed the resulting SharedPreferences.
     */
    public static final String PREFS = "myH4MPrefs";
    /**
     * Set in onCreate before the task starts. Each update method passes it to its DataFetcher, so
     * it must be assigned before any fetch.
     */
    SharedPreferences mSettings;
    /**
     * One builder serves both the offline alert and the failure alert. Its only button finishes
     * the activity, so dismissing any alert leaves this screen.
     */
    private AlertDialog.Builder alert_bld;


    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it
     *                           is null.</b>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, and setFeatureInt after it,
        // or the custom title layout is not applied.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.update);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        // Wrapping the context in the custom style makes dialogs built from alert_bld use that
        // theme rather than the activity's own.
        ContextThemeWrapper contextThemeWrapper=new ContextThemeWrapper(this,R.style.AlertDialogCustom);
        alert_bld = new AlertDialog.Builder(contextThemeWrapper);
        // The negative slot carries the OK label. Pressing it ends the activity, whatever the
        // alert was about.
        alert_bld.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        // R.id.title is looked up from the activity window, so it can live in either the content
        // layout or the custom title layout.
        mTesto = (TextView) findViewById(R.id.title);
        // Multi-line mode lets the appended progress messages wrap and stack instead of being cut
        // to one line.
        mTesto.setSingleLine(false);
        //assigning shared_preferences references
        mSettings = getSharedPreferences(HattrickUpdate.PREFS, MODE_PRIVATE);
        // First progress line. The background task appends every later message after this one.
        mTesto.append(getString(R.string.inizio_download) + "\n");
        //checking internet connectivity
        if (isOnline()) {
            // A new task object is needed for each run, because an AsyncTask instance can be
            // executed only once.
            UpdateHattrickTask task = new UpdateHattrickTask();
            task.execute();
        } else {
            // Offline path: no download starts and nothing in the database changes. The alert's OK
            // button closes the activity.
            AlertDialog alert = alert_bld.create();
            alert.setMessage("Connection not available");
            alert.setIcon(R.drawable.icon);
            alert.show();
        }
    }

    /**
     * Only calls through to the superclass; the activity keeps no state that must be saved or
     * restored here.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only calls through to the superclass; nothing is refreshed or restarted on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the team's specialist counts and youth-squad values from one document and upserts a
     * single Club row. A missing node makes selectSingleNode return null, so getText throws and
     * the exception propagates up to the task. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException in the same way.
     */
    private void updateClub(Date updateDate) throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException, ClientProtocolException, URISyntaxException, IOException, DocumentException, SQLException {
        DataFetcher df = new DataFetcher("HattrickUpdate", mSettings, this);
        Document doc = df.fetchData(Hattrick.HT_CLUB);
        String teamID = doc.selectSingleNode("/HattrickData/Team/TeamID").getText();
        String teamName = doc.selectSingleNode("/HattrickData/Team/TeamName").getText();
        int AssistantTrainers = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Specialists/AssistantTrainers").getText());
        int Psychologists = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Specialists/Psychologists").getText());
        int PressSpokesmen = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Specialists/PressSpokesmen").getText());
        int Physiotherapists = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Specialists/Physiotherapists").getText());
        int Doctors = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Specialists/Doctors").getText());
        int Investment = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/YouthSquad/Investment").getText());
        // Only the exact text "False" maps to 0; any other text maps to 1. For example, "True"
        // gives 1, and so does "false" because the check is case-sensitive.
        int hasPromoted = "False".equals(doc.selectSingleNode("/HattrickData/Team/YouthSquad/HasPromoted").getText()) ? 0 : 1;
        int YouthLevel = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/YouthSquad/YouthLevel").getText());
        Club club = new Club(teamID, teamName, AssistantTrainers, Psychologists, PressSpokesmen, Physiotherapists, Doctors, Investment, hasPromoted, YouthLevel, updateDate);
        Dao<Club, String> clubDao = getHelper().getClubDao();
        // createOrUpdate inserts the row, or updates the stored row that has the same id, so
        // repeated runs keep one Club per id.
        clubDao.createOrUpdate(club);
    }

    /**
     * Same pattern as updateClub: the team, league and region ids and names, plus the five
     * capacity counts, become one upserted Arena row. Any missing or non-numeric node aborts the
     * step.
     */
    private void updateArena(Date updateDate) throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException, ClientProtocolException, URISyntaxException, IOException, DocumentException, SQLException {
        DataFetcher df = new DataFetcher("HattrickUpdate", mSettings, this);
        Document doc = df.fetchData(Hattrick.HT_ARENA);
        String ArenaID = doc.selectSingleNode("/HattrickData/Arena/ArenaID").getText();
        String ArenaName = doc.selectSingleNode("/HattrickData/Arena/ArenaName").getText();
        String TeamID = doc.selectSingleNode("/HattrickData/Arena/Team/TeamID").getText();
        String TeamName = doc.selectSingleNode("/HattrickData/Arena/Team/TeamName").getText();
        String LeagueID = doc.selectSingleNode("/HattrickData/Arena/League/LeagueID").getText();
        String LeagueName = doc.selectSingleNode("/HattrickData/Arena/League/LeagueName").getText();
        String RegionID = doc.selectSingleNode("/HattrickData/Arena/Region/RegionID").getText();
        String RegionName = doc.selectSingleNode("/HattrickData/Arena/Region/RegionName").getText();
        // The capacity counts are stored as read. Total is taken from the document, not computed
        // by adding Terraces, Basic, Roof and VIP.
        int Terraces = Integer.parseInt(doc.selectSingleNode("/HattrickData/Arena/CurrentCapacity/Terraces").getText());
        int Basic = Integer.parseInt(doc.selectSingleNode("/HattrickData/Arena/CurrentCapacity/Basic").getText());
        int Roof = Integer.parseInt(doc.selectSingleNode("/HattrickData/Arena/CurrentCapacity/Roof").getText());
        int VIP = Integer.parseInt(doc.selectSingleNode("/HattrickData/Arena/CurrentCapacity/VIP").getText());
        int Total = Integer.parseInt(doc.selectSingleNode("/HattrickData/Arena/CurrentCapacity/Total").getText());
        Arena arena = new Arena(ArenaID, ArenaName, TeamID, TeamName, LeagueID, LeagueName, RegionID, RegionName, Terraces, Basic, Roof, VIP, Total, updateDate);
        Dao<Arena, String> arenaDao = getHelper().getArenaDao();
        arenaDao.createOrUpdate(arena);
    }

    /**
     * Stores the fan club summary, then stores every played match listed in the same document. It
     * runs after updateMatches, so for a match that appears in both documents, the row written
     * here is the one that remains.
     */
    private void updateFan(Date updateDate) throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException, ClientProtocolException, URISyntaxException, IOException, DocumentException, SQLException, ParseException {
        DataFetcher df = new DataFetcher("HattrickUpdate", mSettings, this);
        Document doc = df.fetchData(Hattrick.HT_FANS);
        String TeamID = doc.selectSingleNode("/HattrickData/Team/TeamID").getText();
        String FanClubId = doc.selectSingleNode("/HattrickData/Team/FanclubId").getText();
        String FanClubName = doc.selectSingleNode("/HattrickData/Team/FanclubName").getText();
        // Zero is the value kept when the mood fields are absent or not numeric.
        int FanMood = 0;
        int FanSeasonExpectation = 0;
        // Both parses share one try block. If FanMood fails, FanSeasonExpectation is never read
        // and stays 0 even when present. If FanMood parses and FanSeasonExpectation fails, only
        // the second keeps 0.
        try {
            FanMood = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/FanMood").getText());
            FanSeasonExpectation = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/FanSeasonExpectation").getText());
        } catch (Exception e) {
        }
        // Members is outside the try block, so a missing or non-numeric value aborts the whole
        // step, including the match loop below.
        int Members = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Members").getText());
        Fan fan = new Fan(TeamID, FanClubId, FanClubName, FanMood, Members, FanSeasonExpectation, updateDate);
        Dao<Fan, String> fanDao = getHelper().getFanDao();
        fanDao.createOrUpdate(fan);
        // selectNodes returns an empty list when the document has no played matches, and then the
        // loop writes nothing.
        List<Node> Matches = doc.selectNodes("/HattrickData/Team/PlayedMatches/Match");
        Dao<Match, String> matchDao = getHelper().getMatchDao();
        // SimpleDateFormat parses in the device's default time zone. Text that does not fit the
        // pattern throws ParseException and ends the run.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        for (Node matchNode : Matches) {
            String MatchID = matchNode.selectSingleNode("MatchID").getText();
            String HomeTeamID = matchNode.selectSingleNode("HomeTeam/HomeTeamID").getText();
            String HomeTeamName = matchNode.selectSingleNode("HomeTeam/HomeTeamName").getText();
            String AwayTeamID = matchNode.selectSingleNode("AwayTeam/AwayTeamID").getText();
            String AwayTeamName = matchNode.selectSingleNode("AwayTeam/AwayTeamName").getText();
            Date MatchDate = formatter.parse(matchNode.selectSingleNode("MatchDate").getText());
            int MatchType = Integer.parseInt(matchNode.selectSingleNode("MatchType").getText());
            int HomeGoals = Integer.parseInt(matchNode.selectSingleNode("HomeGoals").getText());
            int AwayGoals = Integer.parseInt(matchNode.selectSingleNode("AwayGoals").getText());
            int FanMatchExpectation = Integer.parseInt(matchNode.selectSingleNode("FanMatchExpectation").getText());
            int FanMoodAfterMatch = Integer.parseInt(matchNode.selectSingleNode("FanMoodAfterMatch").getText());
            int Weather = Integer.parseInt(matchNode.selectSingleNode("Weather").getText());
            int SoldSeats = Integer.parseInt(matchNode.selectSingleNode("SoldSeats").getText());
            // Every match from this list is saved with the literal status "FINISHED", along with
            // the fan expectation, mood, weather and attendance fields that only this document
            // supplies.
            Match match = new Match(MatchID, HomeTeamID, HomeTeamName, AwayTeamID, AwayTeamName, MatchDate, MatchType, HomeGoals, AwayGoals, FanMatchExpectation, FanMoodAfterMatch, Weather, SoldSeats, updateDate, "FINISHED");
            matchDao.createOrUpdate(match);
        }
    }

    /**
     * Returns true as soon as any listed match has status ONGOING, and in that case writes
     * nothing. Otherwise it upserts every match with its own status and returns false. The task
     * treats true as a reason to abort the run before any other table changes.
     */
    private boolean updateMatches(Date updateDate) throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException, ClientProtocolException, URISyntaxException, IOException, DocumentException, SQLException, ParseException {
        DataFetcher df = new DataFetcher("HattrickUpdate", mSettings, this);
        Document doc = df.fetchData(Hattrick.HT_MATCHES);
        List<Node> Matches = doc.selectNodes("/HattrickData/Team/MatchList/Match");
        Dao<Match, String> matchDao = getHelper().getMatchDao();
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The first pass only scans statuses, so an ongoing match later in the list still prevents
        // earlier matches from being written by the second pass.
        for (Node matchNode : Matches) {
            // contentEquals is an exact, case-sensitive comparison. A status of "ongoing" in lower
            // case would not stop the update.
            if (matchNode.selectSingleNode("Status").getText().contentEquals("ONGOING")) {
                Log.e("CIAO", matchNode.selectSingleNode("Status").getText());
                return true;
            }
        }
        for (Node matchNode : Matches) {
            String MatchID = matchNode.selectSingleNode("MatchID").getText();
            String HomeTeamID = matchNode.selectSingleNode("HomeTeam/HomeTeamID").getText();
            String HomeTeamName = matchNode.selectSingleNode("HomeTeam/HomeTeamName").getText();
            String AwayTeamID = matchNode.selectSingleNode("AwayTeam/AwayTeamID").getText();
            String AwayTeamName = matchNode.selectSingleNode("AwayTeam/AwayTeamName").getText();
            String Status = matchNode.selectSingleNode("Status").getText();
            Date MatchDate = formatter.parse(matchNode.selectSingleNode("MatchDate").getText());
            int MatchType = Integer.parseInt(matchNode.selectSingleNode("MatchType").getText());
            // Goals default to 0, so matches with no score elements yet are still stored, with 0
            // to 0.
            int HomeGoals = 0;
            int AwayGoals = 0;
            // A failure on HomeGoals leaves both values at 0. A failure only on AwayGoals keeps
            // the parsed HomeGoals and leaves AwayGoals at 0.
            try {
                HomeGoals = Integer.parseInt(matchNode.selectSingleNode("HomeGoals").getText());
                AwayGoals = Integer.parseInt(matchNode.selectSingleNode("AwayGoals").getText());
            } catch (Exception e) {
            }
            // Unlike the played-match list in updateFan, the status stored here comes from the
            // document itself.
            Match match = new Match(MatchID, HomeTeamID, HomeTeamName, AwayTeamID, AwayTeamName, MatchDate, MatchType, HomeGoals, AwayGoals, updateDate, Status);
            matchDao.createOrUpdate(match);
        }
        return false;
    }

    /**
     * Upserts the League row, then rebuilds the ranking table from scratch. Every stored
     * LeagueRank row is deleted before the current teams are inserted, so teams no longer in the
     * table disappear.
     */
    private void updateLeague(Date updateDate) throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException, ClientProtocolException, URISyntaxException, IOException, DocumentException, SQLException {
        DataFetcher df = new DataFetcher("HattrickUpdate", mSettings, this);
        Document doc = df.fetchData(Hattrick.HT_LEAGUE);
        String LeagueID = doc.selectSingleNode("/HattrickData/LeagueID").getText();
        String LeagueName = doc.selectSingleNode("/HattrickData/LeagueName").getText();
        int LeagueLevel = Integer.parseInt(doc.selectSingleNode("/HattrickData/LeagueLevel").getText());
        int MaxLevel = Integer.parseInt(doc.selectSingleNode("/HattrickData/MaxLevel").getText());
        String LeagueLevelUnitID = doc.selectSingleNode("/HattrickData/LeagueLevelUnitID").getText();
        String LeagueLevelUnitName = doc.selectSingleNode("/HattrickData/LeagueLevelUnitName").getText();
        League league = new League(LeagueID, LeagueName, LeagueLevel, MaxLevel, LeagueLevelUnitID, LeagueLevelUnitName, updateDate);
        Dao<League, String> leagueDao = getHelper().getLeagueDao();
        leagueDao.createOrUpdate(league);
        Dao<LeagueRank, String> leagueRankDao = getHelper().getLeagueRankDao();
        // The rows are deleted one by one through the DAO. When the table is already empty, the
        // list is empty and no deletes run.
        List<LeagueRank> rankList = leagueRankDao.queryForAll();
        if (rankList.size() != 0)
            for (LeagueRank rank : rankList)
                leagueRankDao.delete(rank);
        // Each Team node becomes one ranking row. The delete and the inserts are not wrapped in a
        // transaction, so a parse failure partway through leaves only the teams read before it.
        List<Node> Teams = doc.selectNodes("/HattrickData/Team");
        for (Node teamNode : Teams) {
            String TeamID = teamNode.selectSingleNode("TeamID").getText();
            int Position = Integer.parseInt(teamNode.selectSingleNode("Position").getText());
            String TeamName = teamNode.selectSingleNode("TeamName").getText();
            int Matches = Integer.parseInt(teamNode.selectSingleNode("Matches").getText());
            int GoalsFor = Integer.parseInt(teamNode.selectSingleNode("GoalsFor").getText());
            int GoalsAgainst = Integer.parseInt(teamNode.selectSingleNode("GoalsAgainst").getText());
            int Points = Integer.parseInt(teamNode.selectSingleNode("Points").getText());
            // Position, match count, goals and points are stored as read; no ranking is computed
            // locally.
            LeagueRank leagueRank = new LeagueRank(TeamID, Position, TeamName, Matches, GoalsFor, GoalsAgainst, Points, updateDate);
            leagueRankDao.createOrUpdate(leagueRank);
        }

    }

    /**
     * Replaces the whole fixture table with the matches in the fetched document. All stored
     * fixture rows are deleted first, which lets the loop use plain create instead of
     * createOrUpdate.
     */
    private void updateLeagueFixtures(Date updateDate) throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException, ClientProtocolException, URISyntaxException, IOException, DocumentException, SQLException, ParseException {
        DataFetcher df = new DataFetcher("HattrickUpdate", mSettings, this);
        Document doc = df.fetchData(Hattrick.HT_LEAGUE_FIX);
        Dao<LeagueFix, String> leagueFixDao = getHelper().getLeagueFixDao();
        List<LeagueFix> lista = leagueFixDao.queryForAll();
        if (lista.size() != 0)
            for (LeagueFix fixture : lista)
                leagueFixDao.delete(fixture);
        List<Node> matches = doc.selectNodes("/HattrickData/Match");
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Each Match node becomes one fixture row. Its date is parsed with the same pattern and
        // time zone rule as the other match lists.
        for (Node matchNode : matches) {
            String MatchID = matchNode.selectSingleNode("MatchID").getText();
            int MatchRound = Integer.parseInt(matchNode.selectSingleNode("MatchRound").getText());
            String HomeTeamID = matchNode.selectSingleNode("HomeTeam/HomeTeamID").getText();
            String HomeTeamName = matchNode.selectSingleNode("HomeTeam/HomeTeamName").getText();
            String AwayTeamID = matchNode.selectSingleNode("AwayTeam/AwayTeamID").getText();
            String AwayTeamName = matchNode.selectSingleNode("AwayTeam/AwayTeamName").getText();
            Date MatchDate = formatter.parse(matchNode.selectSingleNode("MatchDate").getText());
            int HomeGoals = 0;
            int AwayGoals = 0;
            // Played becomes true only if both goal values parse. For example, HomeGoals 2 with
            // AwayGoals missing stores HomeGoals 2, AwayGoals 0 and Played false.
            boolean Played = false;
            try {
                HomeGoals = Integer.parseInt(matchNode.selectSingleNode("HomeGoals").getText());
                AwayGoals = Integer.parseInt(matchNode.selectSingleNode("AwayGoals").getText());
                Played = true;
            } catch (Exception e) {
            }
            LeagueFix fix = new LeagueFix(MatchID, MatchRound, HomeTeamID, HomeTeamName, AwayTeamID, AwayTeamName, MatchDate, HomeGoals, AwayGoals, updateDate);
            // The played flag is set through the setter because the constructor call does not take
            // it.
            fix.setPlayed(Played);
            // create inserts without checking for an existing row. That works only because the
            // table was emptied above.
            leagueFixDao.create(fix);
        }
    }

    /**
     * Appends one Economy snapshot per run instead of replacing a row, then prunes snapshots older
     * than six months. Money values stay as the document's text; only the two popularity values
     * and the fan club size are parsed as numbers.
     */
    private void updateEconomy(Date updateDate) throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException, ClientProtocolException, URISyntaxException, IOException, DocumentException, SQLException {
        DataFetcher df = new DataFetcher("HattrickUpdate", mSettings, this);
        Document doc = df.fetchData(Hattrick.HT_ECONOMY);
        String TeamID = doc.selectSingleNode("/HattrickData/Team/TeamID").getText();
        String TeamName = doc.selectSingleNode("/HattrickData/Team/TeamName").getText();
        String Cash = doc.selectSingleNode("/HattrickData/Team/Cash").getText();
        String ExpectedCash = doc.selectSingleNode("/HattrickData/Team/ExpectedCash").getText();
        int SponsorsPopularity = 0;
        int SupportersPopularity = 0;
        // Both popularity values share one try block. A failure on SponsorsPopularity also leaves
        // SupportersPopularity at 0.
        try {
            SponsorsPopularity = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/SponsorsPopularity").getText());
            SupportersPopularity = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/SupportersPopularity").getText());
        } catch (Exception e) {
        }
        // FanClubSize is outside the try block, so a missing or non-numeric value aborts the step
        // before anything is stored.
        int FanClubSize = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/FanClubSize").getText());
        String IncomeSpectators = doc.selectSingleNode("/HattrickData/Team/IncomeSpectators").getText();
        String IncomeSponsors = doc.selectSingleNode("/HattrickData/Team/IncomeSponsors").getText();
        String IncomeFinancial = doc.selectSingleNode("/HattrickData/Team/IncomeFinancial").getText();
        String IncomeTemporary = doc.selectSingleNode("/HattrickData/Team/IncomeTemporary").getText();
        String IncomeSoldPlayers = doc.selectSingleNode("/HattrickData/Team/IncomeSoldPlayers").getText();
        String IncomeSoldPlayersCommission = doc.selectSingleNode("/HattrickData/Team/IncomeSoldPlayersCommission").getText();
        String IncomeSum = doc.selectSingleNode("/HattrickData/Team/IncomeSum").getText();
        String CostsArena = doc.selectSingleNode("/HattrickData/Team/CostsArena").getText();
        String CostsPlayers = doc.selectSingleNode("/HattrickData/Team/CostsPlayers").getText();
        String CostsFinancial = doc.selectSingleNode("/HattrickData/Team/CostsFinancial").getText();
        String CostsBoughtPlayers = doc.selectSingleNode("/HattrickData/Team/CostsBoughtPlayers").getText();
        String CostsArenaBuilding = doc.selectSingleNode("/HattrickData/Team/CostsArenaBuilding").getText();
        String CostsStaff = doc.selectSingleNode("/HattrickData/Team/CostsStaff").getText();
        String CostsYouth = doc.selectSingleNode("/HattrickData/Team/CostsYouth").getText();
        String CostsSum = doc.selectSingleNode("/HattrickData/Team/CostsSum").getText();
        String ExpectedWeeksTotal = doc.selectSingleNode("/HattrickData/Team/ExpectedWeeksTotal").getText();
        String LastIncomeSpectators = doc.selectSingleNode("/HattrickData/Team/LastIncomeSpectators").getText();
        String LastIncomeSponsors = doc.selectSingleNode("/HattrickData/Team/LastIncomeSponsors").getText();
        String LastIncomeFinancial = doc.selectSingleNode("/HattrickData/Team/LastIncomeFinancial").getText();
        String LastIncomeSoldPlayers = doc.selectSingleNode("/HattrickData/Team/LastIncomeSoldPlayers").getText();
        String LastIncomeSoldPlayersCommission = doc.selectSingleNode("/HattrickData/Team/LastIncomeSoldPlayersCommission").getText();
        String LastIncomeSum = doc.selectSingleNode("/HattrickData/Team/LastIncomeSum").getText();
        String LastCostsArena = doc.selectSingleNode("/HattrickData/Team/LastCostsArena").getText();
        String LastCostsPlayers = doc.selectSingleNode("/HattrickData/Team/LastCostsPlayers").getText();
        String LastCostsFinancial = doc.selectSingleNode("/HattrickData/Team/LastCostsFinancial").getText();
        String LastCostsBoughtPlayers = doc.selectSingleNode("/HattrickData/Team/LastCostsBoughtPlayers").getText();
        String LastCostsArenaBuilding = doc.selectSingleNode("/HattrickData/Team/LastCostsArenaBuilding").getText();
        String LastCostsStaff = doc.selectSingleNode("/HattrickData/Team/LastCostsStaff").getText();
        String LastCostsYouth = doc.selectSingleNode("/HattrickData/Team/LastCostsYouth").getText();
        String LastCostsSum = doc.selectSingleNode("/HattrickData/Team/LastCostsSum").getText();
        String LastWeeksTotal = doc.selectSingleNode("/HattrickData/Team/LastWeeksTotal").getText();
        // IncomeTemporary is passed last, after updateDate, even though it is read alongside the
        // other current income fields. The argument order must match the Economy constructor.
        Economy economy = new Economy(TeamID, TeamName, Cash, ExpectedCash, SponsorsPopularity, SupportersPopularity, FanClubSize, IncomeSpectators, IncomeSponsors, IncomeFinancial, IncomeSoldPlayers, IncomeSoldPlayersCommission, IncomeSum, CostsArena, CostsPlayers, CostsFinancial, CostsBoughtPlayers, CostsArenaBuilding, CostsStaff, CostsYouth, CostsSum, ExpectedWeeksTotal, LastIncomeSpectators, LastIncomeSponsors, LastIncomeFinancial, LastIncomeSoldPlayers, LastIncomeSoldPlayersCommission, LastIncomeSum, LastCostsArena, LastCostsPlayers, LastCostsFinancial, LastCostsBoughtPlayers, LastCostsArenaBuilding, LastCostsStaff, LastCostsYouth, LastCostsSum, LastWeeksTotal, updateDate, IncomeTemporary);
        Dao<Economy, Integer> economyDao = getHelper().getEconomyDao();
        // create, not createOrUpdate: each run adds a new history row, so the income and cost
        // history builds up across runs.
        economyDao.create(economy);
        // The cutoff is six calendar months before this run's timestamp. If the target month is
        // shorter, Calendar clamps the day of month to that month's last day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(updateDate);
        calendar.add(Calendar.MONTH, -6);
        // Deletes every snapshot whose UpdateDate column is strictly earlier than the cutoff. The
        // string must match the column name used by Economy, or the query fails with an
        // SQLException.
        for (Economy oldEconomy : economyDao.query(economyDao.queryBuilder().where().lt("UpdateDate", calendar.getTime()).prepare()))
            economyDao.delete(oldEconomy);
    }

    /**
     * Rebuilds the squad from the fetched player list. Stored players missing from the new list
     * are deleted, and each remaining player is saved with per-attribute differences from its
     * previously stored values. Players new to the squad are saved without computed differences.
     */
    private void updatePlayers(Date updateDate) throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException, ClientProtocolException, URISyntaxException, IOException, DocumentException, SQLException {
        DataFetcher df = new DataFetcher("HattrickUpdate", mSettings, this);
        Document doc = df.fetchData(Hattrick.HT_PLAYERS);
        List<Node> list = doc.selectNodes("/HattrickData/Team/PlayerList/Player");
        Dao<Player, String> playerDao = getHelper().getPlayerDao();
        // Collects all fetched players first, so the delete pass below can compare the whole new
        // squad against the stored one.
        ArrayList<Player> listaNuova = new ArrayList<Player>();
        for (Node playerNode : list) {
            String PlayerID = playerNode.selectSingleNode("PlayerID").getText();
            String FirstName = playerNode.selectSingleNode("FirstName").getText();
            String NickName = playerNode.selectSingleNode("NickName").getText();
            String LastName = playerNode.selectSingleNode("LastName").getText();
            int Age = Integer.parseInt(playerNode.selectSingleNode("Age").getText());
            int AgeDays = Integer.parseInt(playerNode.selectSingleNode("AgeDays").getText());
            // TSI and Salary are parsed as long; the other numeric fields are parsed as int.
            long TSI = Long.parseLong(playerNode.selectSingleNode("TSI").getText());
            int PlayerForm = Integer.parseInt(playerNode.selectSingleNode("PlayerForm").getText());
            int Experience = Integer.parseInt(playerNode.selectSingleNode("Experience").getText());
            int Leadership = Integer.parseInt(playerNode.selectSingleNode("Leadership").getText());
            long Salary = Long.parseLong(playerNode.selectSingleNode("Salary").getText());
            int IsAbroad = Integer.parseInt(playerNode.selectSingleNode("IsAbroad").getText());
            int Agreeability = Integer.parseInt(playerNode.selectSingleNode("Agreeability").getText());
            int Aggressiveness = Integer.parseInt(playerNode.selectSingleNode("Aggressiveness").getText());
            int Honesty = Integer.parseInt(playerNode.selectSingleNode("Honesty").getText());
            int Loyalty = Integer.parseInt(playerNode.selectSingleNode("Loyalty").getText());
            int CupGoals = Integer.parseInt(playerNode.selectSingleNode("CupGoals").getText());
            int FriendliesGoals = Integer.parseInt(playerNode.selectSingleNode("FriendliesGoals").getText());
            int CareerGoals = Integer.parseInt(playerNode.selectSingleNode("CareerGoals").getText());
            int CareerHattricks = Integer.parseInt(playerNode.selectSingleNode("CareerHattricks").getText());
            int Specialty = Integer.parseInt(playerNode.selectSingleNode("Specialty").getText());
            int TransferListed = Integer.parseInt(playerNode.selectSingleNode("TransferListed").getText());
            int NationalTeamID = Integer.parseInt(playerNode.selectSingleNode("NationalTeamID").getText());
            int CountryID = Integer.parseInt(playerNode.selectSingleNode("CountryID").getText());
            int Caps = Integer.parseInt(playerNode.selectSingleNode("Caps").getText());
            int CapsU20 = Integer.parseInt(playerNode.selectSingleNode("CapsU20").getText());
            int Cards = Integer.parseInt(playerNode.selectSingleNode("Cards").getText());
            int InjuryLevel = Integer.parseInt(playerNode.selectSingleNode("InjuryLevel").getText());
            int StaminaSkill = Integer.parseInt(playerNode.selectSingleNode("StaminaSkill").getText());
            int KeeperSkill = Integer.parseInt(playerNode.selectSingleNode("KeeperSkill").getText());
            int PlaymakerSkill = Integer.parseInt(playerNode.selectSingleNode("PlaymakerSkill").getText());
            int ScorerSkill = Integer.parseInt(playerNode.selectSingleNode("ScorerSkill").getText());
            int PassingSkill = Integer.parseInt(playerNode.selectSingleNode("PassingSkill").getText());
            int WingerSkill = Integer.parseInt(playerNode.selectSingleNode("WingerSkill").getText());
            int DefenderSkill = Integer.parseInt(playerNode.selectSingleNode("DefenderSkill").getText());
            int SetPiecesSkill = Integer.parseInt(playerNode.selectSingleNode("SetPiecesSkill").getText());
            int PlayerCategoryId = Integer.parseInt(playerNode.selectSingleNode("PlayerCategoryId").getText());
            // Zero is kept for players without trainer data, and for any player whose LeagueGoals
            // is missing.
            int TrainerSkill = 0;
            int TrainerType = 0;
            int LeagueGoals = 0;
            // The three parses share one try block in this order. A missing LeagueGoals skips both
            // trainer values, while missing TrainerData keeps the parsed LeagueGoals and leaves
            // both trainer values at 0.
            try {
                LeagueGoals = Integer.parseInt(playerNode.selectSingleNode("LeagueGoals").getText());
                TrainerSkill = Integer.parseInt(playerNode.selectSingleNode("TrainerData/TrainerSkill").getText());
                TrainerType = Integer.parseInt(playerNode.selectSingleNode("TrainerData/TrainerType").getText());
            } catch (Exception e) {
            }
            Player player = new Player(PlayerID, FirstName, NickName, LastName, Age, AgeDays, TSI, PlayerForm, Experience, Leadership, Salary, IsAbroad, Agreeability, Aggressiveness, Honesty, LeagueGoals, CupGoals, FriendliesGoals, CareerGoals, CareerHattricks, Specialty, TransferListed, NationalTeamID, CountryID, Caps, CapsU20, Cards, InjuryLevel, StaminaSkill, KeeperSkill, PlaymakerSkill, ScorerSkill, PassingSkill, WingerSkill, DefenderSkill, SetPiecesSkill, PlayerCategoryId, TrainerType, TrainerSkill, updateDate);
            // Loyalty is applied through its setter because the constructor call does not take it.
            player.setLoyalty(Loyalty);
            listaNuova.add(player);
        }
        // contains relies on Player.equals to match a stored player with a fetched one. Every
        // stored player with no match in the new list is deleted here.
        for (Player player : playerDao.queryForAll())
            if (!listaNuova.contains(player))
                playerDao.delete(player);
        // The stored list is read again after the deletes, so it holds only players that are also
        // in the new squad.
        List<Player> listaVecchia = playerDao.queryForAll();
        for (Player newPlayer : listaNuova) {
            // indexOf uses the same equals as contains. A match means there are old values to
            // compare against.
            if (listaVecchia.indexOf(newPlayer) != -1) {
                Player oldPl = listaVecchia.get(listaVecchia.indexOf(newPlayer));
                // Each difference is the new value minus the stored value. For example, stored
                // ScorerSkill 5 and fetched 6 give ScorerDiff 1. A second run with unchanged
                // values gives 0, because the comparison is always against the row saved by the
                // previous run.
                newPlayer.setAgeDiff(newPlayer.getAge() - oldPl.getAge());
                Log.e(newPlayer.getPlayerID(), "Age" + newPlayer.getAgeDiff());
                newPlayer.setAggressivenessDiff(newPlayer.getAggressiveness() - oldPl.getAggressiveness());
				Log.e(newPlayer.getPlayerID(), "Aggressiveness"+newPlayer.getAggressivenessDiff());
                newPlayer.setAgreeabilityDiff(newPlayer.getAgreeability() - oldPl.getAgreeability());
                Log.e(newPlayer.getPlayerID(), "Agreeability" + newPlayer.getAgreeabilityDiff());
                newPlayer.setDefenderDiff(newPlayer.getDefenderSkill() - oldPl.getDefenderSkill());
                Log.e(newPlayer.getPlayerID(), "Defender" + newPlayer.getDefenderDiff());
                newPlayer.setFormDiff(newPlayer.getPlayerForm() - oldPl.getPlayerForm());
                Log.e(newPlayer.getPlayerID(), "Form" + newPlayer.getFormDiff());
                newPlayer.setHonestyDiff(newPlayer.getHonesty() - oldPl.getHonesty());
                Log.e(newPlayer.getPlayerID(), "Honesty" + newPlayer.getHonestyDiff());
                newPlayer.setKeeperDiff(newPlayer.getKeeperSkill() - oldPl.getKeeperSkill());
                Log.e(newPlayer.getPlayerID(), "Keeper" + newPlayer.getKeeperDiff());
                newPlayer.setLeadershipDiff(newPlayer.getLeadership() - oldPl.getLeadership());
                Log.e(newPlayer.getPlayerID(), "Leadership" + newPlayer.getLeadershipDiff());
                newPlayer.setPassingDiff(newPlayer.getPassingSkill() - oldPl.getPassingSkill());
                Log.e(newPlayer.getPlayerID(), "Passing" + newPlayer.getPassingDiff());
                newPlayer.setPlaymakerDiff(newPlayer.getPlaymakerSkill() - oldPl.getPlaymakerSkill());
                Log.e(newPlayer.getPlayerID(), "Playmaker" + newPlayer.getPlaymakerDiff());
                newPlayer.setScorerDiff(newPlayer.getScorerSkill() - oldPl.getScorerSkill());
                Log.e(newPlayer.getPlayerID(), "Scorer" + newPlayer.getScorerDiff());
                newPlayer.setSetPiecesDiff(newPlayer.getSetPiecesSkill() - oldPl.getSetPiecesSkill());
                Log.e(newPlayer.getPlayerID(), "SetPieces" + newPlayer.getSetPiecesDiff());
                newPlayer.setStaminaDiff(newPlayer.getStaminaSkill() - oldPl.getStaminaSkill());
                Log.e(newPlayer.getPlayerID(), "Stamina" + newPlayer.getStaminaDiff());
                // TSI is a long, so its difference is a long as well.
                newPlayer.setTSIDiff(newPlayer.getTSI() - oldPl.getTSI());
                Log.e(newPlayer.getPlayerID(), "TSI" + newPlayer.getTSIDiff());
                newPlayer.setWingerDiff(newPlayer.getWingerSkill() - oldPl.getWingerSkill());
                Log.e(newPlayer.getPlayerID(), "Winger" + newPlayer.getWingerDiff());
                newPlayer.setXpDiff(newPlayer.getExperience() - oldPl.getExperience());
                Log.e(newPlayer.getPlayerID(), "Experience" + newPlayer.getXpDiff());
                // createOrUpdate replaces the stored row, so the previous values used for these
                // differences are overwritten and are not kept anywhere.
                playerDao.createOrUpdate(newPlayer);
            } else {
                // A player not stored before is inserted with whatever difference values the
                // constructor leaves.
                playerDao.createOrUpdate(newPlayer);
            }
        }
    }

    /**
     * Adds or updates one Country row for each League node in the world document. Rows are never
     * deleted, so countries stored by earlier runs stay.
     */
    private void updateCountries(Date updateDate) throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException, ClientProtocolException, URISyntaxException, IOException, DocumentException, SQLException {
        DataFetcher df = new DataFetcher("HattrickUpdate", mSettings, this);
        Document doc = df.fetchData(Hattrick.HT_WORLD_DETAILS);
        Dao<Country, Integer> countryDao = getHelper().getCountryDao();
        List<Node> list = doc.selectNodes("/HattrickData/LeagueList/League");
        for (Node leagueNode : list) {
            // The country id is parsed as an integer to match the Integer key type of the country
            // DAO.
            int CountryID = Integer.parseInt(leagueNode.selectSingleNode("Country/CountryID").getText());
            String CountryName = leagueNode.selectSingleNode("Country/CountryName").getText();
            Country newCountry = new Country(CountryID, CountryName);
            countryDao.createOrUpdate(newCountry);
        }
    }

    /**
     * Reads the training settings, the trainer's name and id, team morale and confidence, and ten
     * formation experience values, then upserts one Training row. Any missing or non-numeric node
     * aborts the step.
     */
    private void updateTraining(Date updateDate) throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException, ClientProtocolException, URISyntaxException, IOException, DocumentException, SQLException {
        DataFetcher df = new DataFetcher("HattrickUpdate", mSettings, this);
        Document doc = df.fetchData(Hattrick.HT_TRAINING);
        String TeamID = doc.selectSingleNode("/HattrickData/Team/TeamID").getText();
        int TrainingLevel = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/TrainingLevel").getText());
        int TrainingType = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/TrainingType").getText());
        int StaminaTrainingPart = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/StaminaTrainingPart").getText());
        String TrainerName = doc.selectSingleNode("/HattrickData/Team/Trainer/TrainerName").getText();
        String TrainerID = doc.selectSingleNode("/HattrickData/Team/Trainer/TrainerID").getText();
        int Morale = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Morale").getText());
        int SelfConfidence = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/SelfConfidence").getText());
        int Experience442 = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Experience442").getText());
        int Experience433 = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Experience433").getText());
        int Experience451 = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Experience451").getText());
        int Experience352 = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Experience352").getText());
        int Experience532 = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Experience532").getText());
        int Experience343 = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Experience343").getText());
        int Experience541 = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Experience541").getText());
        int Experience523 = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Experience523").getText());
        int Experience550 = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Experience550").getText());
        int Experience253 = Integer.parseInt(doc.selectSingleNode("/HattrickData/Team/Experience253").getText());
        Training training = new Training(TeamID, TrainingLevel, TrainingType, StaminaTrainingPart, TrainerName, TrainerID, Morale, SelfConfidence, Experience442, Experience433, Experience451, Experience352, Experience532, Experience343, Experience541, Experience523, Experience550, Experience253);
        // Upserting keeps at most one Training row per id, so a later run replaces the previous
        // values instead of adding history.
        getHelper().getTrainingDao().createOrUpdate(training);
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null. Otherwise it returns the connected state of that network.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Runs all update steps off the UI thread. It reports each step through progress strings and
     * returns either the success string or an error message, which onPostExecute uses to decide
     * what to show.
     */
    private class UpdateHattrickTask extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result;
            try {
                // One timestamp for the whole run, so every row written in this run carries the
                // same update date. Economy pruning is also measured from it.
                Date today = new Date();
				publishProgress(getString(R.string.update_inizio_matches));
                // Matches are checked first so that an ongoing match stops the run before any
                // other table is written.
                boolean onGoing = updateMatches(today);
                // Throwing moves control straight to the catch block. The localized message
                // becomes the result and is shown in the alert.
                if (onGoing) throw new Exception(getString(R.string.match_in_corso));
                // Each message closes the previous step with the done marker and names the next
                // step. Unless the strings carry their own line breaks, a step's label and its
                // done marker appear on the same line.
                publishProgress(getString(R.string.update_done)+"\n"+getString(R.string.update_inizio_club));
                updateClub(today);
				publishProgress(getString(R.string.update_done)+"\n"+getString(R.string.update_inizio_arena));
				updateArena(today);
				publishProgress(getString(R.string.update_done)+"\n"+getString(R.string.update_inizio_fan));
				updateFan(today);
				publishProgress(getString(R.string.update_done)+"\n"+getString(R.string.update_inizio_league));
				updateLeague(today);
				publishProgress(getString(R.string.update_done)+"\n"+getString(R.string.update_inizio_leaguefix));
				updateLeagueFixtures(today);
				publishProgress(getString(R.string.update_done)+"\n"+getString(R.string.update_inizio_economy));
				updateEconomy(today);
				publishProgress(getString(R.string.update_done)+"\n"+getString(R.string.update_inizio_players));
				updatePlayers(today);
				publishProgress(getString(R.string.update_done)+"\n"+getString(R.string.update_inizio_countries));
				updateCountries(today);
				publishProgress(getString(R.string.update_done)+"\n"+getString(R.string.update_inizio_training));
				updateTraining(today);
                // Only reached if all ten steps complete without an exception.
                publishProgress(getString(R.string.update_done));
                result = getString(R.string.fine_download);
            } catch (Exception e) {
                e.printStackTrace();
                // getMessage can be null, for example for the exception thrown when a missing
                // node's text is read. In that case the result is null and onPostExecute takes the
                // failure branch.
                result = e.getMessage();
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Each publishProgress call passes exactly one string, so only the first value is
            // appended.
            mTesto.append(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // Success is recognised only by the result being equal to the success string. The null
            // check sends a null error message to the failure branch instead of throwing.
            if (result != null && result.contentEquals(getString(R.string.fine_download))) {
                mTesto.append("\n"+result);
                // The activity closes right after a successful run, without waiting for the user.
                finish();
            } else {
                AlertDialog alert = alert_bld.create();
                alert.setMessage(result);
                alert.setIcon(R.drawable.icon);
                // String.valueOf logs the text "null" when the exception had no message, instead
                // of throwing.
                Log.e(TAG, String.valueOf(result));
                alert.show();
            }
        }
    }
}
