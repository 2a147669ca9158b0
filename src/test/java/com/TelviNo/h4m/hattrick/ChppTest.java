/*
 * Robolectric tests of signing in and downloading the team: signIn leaves the access token and
 * secret in HattrickOAuth's preferences, and download runs HattrickUpdate, whose results are then
 * read back from the database. The server's answers come from XML files under DATA, so tests that
 * edit or delete one of those files steer the update, live-match and error paths. An edit made
 * before startMain affects every download in that test, while one made between two downloads is
 * seen only by the second.
 */
package com.TelviNo.h4m.hattrick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.TelviNo.h4m.AppTest;
import com.TelviNo.h4m.Main;
import com.TelviNo.h4m.R;
import com.TelviNo.h4m.model.LeagueFix;
import com.TelviNo.h4m.model.LeagueRank;
import com.TelviNo.h4m.model.Match;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChppTest extends AppTest {

    @Test
    public void signInStoresTheAccessTokenAndDisablesSignIn() throws Exception {
        Main main = startMain();
        signIn(main);
        SharedPreferences prefs = main.getSharedPreferences(HattrickOAuth.PREFS, 0);
        assertNotNull(prefs.getString(HattrickOAuth.USER_TOKEN, null));
        assertNotNull(prefs.getString(HattrickOAuth.USER_SECRET, null));
        // Once it has been exchanged, the request token is expected to be gone, leaving only the
        // user token and secret.
        assertNull(prefs.getString(HattrickOAuth.REQUEST_TOKEN, null));
        // After sign-in the sign-in item is disabled and the download item becomes usable.
        assertFalse(item(main, menu(main), R.string.oauth_button).isEnabled());
        assertTrue(item(main, menu(main), R.string.download_button).isEnabled());
    }

    @Test
    public void signInWithoutTheServerShowsTheErrorUntilDismissed() throws Exception {
        Main main = startMain();
        // stopStandIn runs before the menu tap, so the sign-in attempt is expected to fail with a
        // message containing "refused".
        stopStandIn();
        select(main, R.string.oauth_button);
        HattrickOAuth oauth = next(main, HattrickOAuth.class);
        // A ProgressDialog is shown while the request runs; the wait ends as soon as the latest
        // dialog is something else, which the next line expects to be the error AlertDialog.
        waitFor("the error dialog", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertTrue(dialogMessage(), dialogMessage().contains("refused"));
        error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button's listener runs through the main looper, so the looper is idled
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.isShowing());
        // Dismissing the error must not lead HattrickOAuth on to another screen.
        assertNull(shadowOf(oauth).getNextStartedActivity());
    }

    @Test
    public void downloadWithoutTokenOnlyShowsTheMessage() {
        Main main = startMain();
        // With no stored token the download item is expected to show classMain_message1 and start
        // nothing.
        select(main, R.string.download_button);
        assertEquals(main.getString(R.string.classMain_message1), dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void downloadFillsEveryTable() throws Exception {
        Main main = startMain();
        signIn(main);
        HattrickUpdate update = download(main);
        assertTrue(update.isFinishing());
        // The progress log is the text of R.id.title; it is expected to begin with inizio_download
        // and end with fine_download only when the download ran to the end.
        String log = ((TextView) update.findViewById(R.id.title)).getText().toString();
        assertTrue(log, log.startsWith(main.getString(R.string.inizio_download)));
        assertTrue(log, log.endsWith(main.getString(R.string.fine_download)));
        DatabaseHelper db = db(main);
        assertEquals(19, db.getPlayerDao().countOf());
        assertEquals(1, db.getClubDao().countOf());
        assertEquals(1, db.getArenaDao().countOf());
        assertEquals(1, db.getFanDao().countOf());
        assertEquals(1, db.getLeagueDao().countOf());
        assertEquals(1, db.getEconomyDao().countOf());
        assertEquals(4, db.getCountryDao().countOf());
        assertEquals(1, db.getTrainingDao().countOf());
        // each rank keeps the team's Position, not its id
        assertEquals(8, db.getLeagueRankDao().countOf());
        // Ranks are looked up by team id, here "700003", while getPosition holds the place in the
        // table: team 700003 leads and team 700001 is third.
        LeagueRank leader = db.getLeagueRankDao().queryForId("700003");
        assertEquals(1, leader.getPosition());
        assertEquals(3, db.getLeagueRankDao().queryForId("700001").getPosition());
        // fixtures: rounds 1 and 2 played, round 3 not yet
        assertEquals(12, db.getLeagueFixDao().countOf());
        // Eight ranked teams give four fixtures a round, so three rounds make 12 fixtures, and the
        // two played rounds account for 8 of them.
        assertEquals(8, db.getLeagueFixDao().queryForEq("Played", true).size());
        LeagueFix first = db.getLeagueFixDao().queryForId("9100001");
        assertEquals(2, first.getHomeGoals());
        // matches: the played ones carry the fans' figures, the others their own status
        Match friendly = db.getMatchDao().queryForId("9200001");
        assertEquals("FINISHED", friendly.getStatus());
        assertTrue(friendly.getSoldSeats() > 0);
        assertEquals("UPCOMING", db.getMatchDao().queryForId("9200002").getStatus());
        Player trainer = db.getPlayerDao().queryForId("400000019");
        assertEquals(4, trainer.getTrainerSkill());
        assertEquals(2, trainer.getTrainerType());
        // Main's sections unlock once the download returns
        section(main, 2);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void secondDownloadStoresTheChangesAndDropsPlayersWhoLeft() throws Exception {
        Main main = startMain();
        signIn(main);
        download(main);
        // The file is read and rewritten after the first download, so only the second download
        // sees these edits.
        Path players = DATA.resolve("players.xml");
        String xml = Files.readString(players);
        // player 400000001: keeper skill up by one, TSI down by 50; player 400000002 leaves
        xml = xml.replaceFirst("<TSI>1000</TSI>", "<TSI>950</TSI>");
        // The pattern swallows the whole text and keeps only the first KeeperSkill value, so
        // keeper holds that player's current skill; with no KeeperSkill present the text would
        // come back unchanged and parseInt would throw.
        int keeper = Integer.parseInt(xml.replaceFirst("(?s).*?<KeeperSkill>(\\d+)</KeeperSkill>.*", "$1"));
        // Writing keeper + 1, for example 5 becoming 6, makes the expected KeeperDiff 1.
        xml = xml.replaceFirst("<KeeperSkill>" + keeper + "</KeeperSkill>", "<KeeperSkill>" + (keeper + 1) + "</KeeperSkill>");
        // The lazy .*? stops at the first </Player> after PlayerID 400000002, so only that block
        // is removed; it matches only if the PlayerID follows <Player> with nothing but whitespace
        // between them.
        xml = xml.replaceFirst("(?s)<Player>\\s*<PlayerID>400000002</PlayerID>.*?</Player>", "");
        Files.writeString(players, xml);
        assertTrue(download(main).isFinishing());
        DatabaseHelper db = db(main);
        Player changed = db.getPlayerDao().queryForId("400000001");
        assertEquals(keeper + 1, changed.getKeeperSkill());
        assertEquals(1, changed.getKeeperDiff());
        // A skill that did not change keeps a zero diff, and player 400000003, left untouched,
        // shows no keeper change either.
        assertEquals(-50, changed.getTSIDiff());
        assertEquals(0, changed.getDefenderDiff());
        assertEquals(0, db.getPlayerDao().queryForId("400000003").getKeeperDiff());
        // The player missing from the second answer is deleted, leaving 19 - 1 = 18, while the
        // economy table gains a second row instead of being overwritten.
        assertNull(db.getPlayerDao().queryForId("400000002"));
        assertEquals(18, db.getPlayerDao().countOf());
        assertEquals(2, db.getEconomyDao().countOf());
    }

    @Test
    public void liveMatchStopsTheDownloadBeforeAnythingIsWritten() throws Exception {
        Path matches = DATA.resolve("matches.xml");
        // The edit is made before startMain and turns the first UPCOMING match into ONGOING, so
        // the very first download meets a live match.
        Files.writeString(matches, Files.readString(matches).replaceFirst("<Status>UPCOMING</Status>", "<Status>ONGOING</Status>"));
        Main main = startMain();
        signIn(main);
        HattrickUpdate update = download(main);
        assertEquals(main.getString(R.string.match_in_corso), dialogMessage());
        DatabaseHelper db = db(main);
        // Both tables are still empty when the message shows, which places the live-match check
        // ahead of any write.
        assertEquals(0, db.getMatchDao().countOf());
        assertEquals(0, db.getPlayerDao().countOf());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // HattrickUpdate finishes only once the message has been dismissed.
        assertTrue(update.isFinishing());
    }

    @Test
    public void refusedAnswerShowsItsError() throws Exception {
        // Without economy.xml the economy request gets a 404 answer; the download is expected to
        // stop on an error dialog quoting that status, leave HattrickUpdate open and store no
        // economy row.
        Files.delete(DATA.resolve("economy.xml"));
        Main main = startMain();
        signIn(main);
        HattrickUpdate update = download(main);
        assertFalse(update.isFinishing());
        assertTrue(dialogMessage(), dialogMessage().contains("404"));
        assertEquals(0, db(main).getEconomyDao().countOf());
    }
}
