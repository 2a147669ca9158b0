/*
 * Drives each section screen after a real sign-in and download against the local CHPP server, then
 * checks what the screen shows and where taps lead. Tests edit the XML files in the data folder
 * before or between downloads. When a value must change, they download a second time so the screen
 * has the stored copy and the newer one. The section positions used are 0 team list, 1 league, 2
 * economy, 3 staff and 5 matches.
 */
package com.TelviNo.h4m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.TelviNo.h4m.economy.EconomyView;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.league.LeagueActivity;
import com.TelviNo.h4m.league.LeagueFixtures;
import com.TelviNo.h4m.league.MatchesListActivity;
import com.TelviNo.h4m.match.ViewMatch;
import com.TelviNo.h4m.staff.CoachActivity;
import com.TelviNo.h4m.staff.StaffActivity;
import com.TelviNo.h4m.team.DetailPlayer;
import com.TelviNo.h4m.team.TeamList;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ScreensTest extends AppTest {

    /**
     * Asks the adapter for a new view with nothing to recycle, so each call builds a fresh row
     * apart from those on screen. Assertions on it test the adapter's data, not the live rows.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Passes the position as the row id as well, so the item click listener gets the same number
     * for both.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void teamListsThePlayersAndOpensOnesDetail() throws Exception {
        Main main = downloadedMain();
        Path players = DATA.resolve("players.xml");
        // The first PassingSkill becomes 1 and the first form of 3 becomes 5, and the second
        // download stores both. The detail below then shows form 5 against the earlier 3 as +2,
        // and passing as a drop.
        Files.writeString(players, Files.readString(players).replaceFirst("<PassingSkill>(\\d+)</PassingSkill>", "<PassingSkill>1</PassingSkill>")
                .replaceFirst("<PlayerForm>3</PlayerForm>", "<PlayerForm>5</PlayerForm>"));
        download(main);
        section(main, 0);
        TeamList team = next(main, TeamList.class);
        ListView list = (ListView) team.findViewById(R.id.listadeimatch);
        assertEquals(19, list.getAdapter().getCount());
        // Rows are found by name, so the test does not depend on the list's order. An index left
        // at -1 means the name was missing and would make row() ask for position -1.
        int first = -1, bruised = -1, injured = -1, technical = -1;
        for (int i = 0; i < 19; i++) {
            String name = rowText(list, i, R.id.player_name);
            first = name.equals("Marco Bellandi") ? i : first;
            bruised = name.equals("Stefano Lombardo") ? i : bruised;
            injured = name.equals("Elio Rinaldi") ? i : injured;
            technical = name.equals("Luca Corsini") ? i : technical;
        }
        View marco = row(list, first);
        assertTrue(rowText(list, first, R.id.player_info).contains("TSI 1000"));
        // The first player has no specialty, so that line is hidden, and carries the updated mark
        // after the second download. The injured row must show the red cross and no updated mark.
        assertEquals(View.GONE, marco.findViewById(R.id.player_special).getVisibility());
        assertEquals(View.VISIBLE, marco.findViewById(R.id.player_updated).getVisibility());
        assertEquals(View.GONE, marco.findViewById(R.id.player_cerotto).getVisibility());
        assertEquals(View.VISIBLE, row(list, bruised).findViewById(R.id.player_cerotto).getVisibility());
        assertEquals(View.VISIBLE, row(list, injured).findViewById(R.id.player_redcross).getVisibility());
        assertEquals(View.GONE, row(list, injured).findViewById(R.id.player_updated).getVisibility());
        assertEquals("Specialty: Technical", rowText(list, technical, R.id.player_special));

        tap(list, first);
        DetailPlayer detail = next(team, DetailPlayer.class);
        assertEquals("Marco Bellandi", text(detail, R.id.detail_player_name));
        assertEquals("Form: inadequate (+2)", text(detail, R.id.detail_player_form));
        assertEquals("disastrous", text(detail, R.id.detail_player_passing));
        // The passing change only has to be a minus sign and one digit, since its size depends on
        // the stored skill. The keeper skill did not change, so its field is empty.
        assertTrue(text(detail, R.id.detail_player_passing_up).matches("-\\d"));
        assertEquals("", text(detail, R.id.detail_player_keeper_up));
        assertEquals(View.GONE, detail.findViewById(R.id.detail_player_injury).getVisibility());

        // a download from the list's menu shows the squad it stored
        Files.writeString(players, Files.readString(players).replaceFirst("(?s)<Player>\\s*<PlayerID>400000002</PlayerID>.*?</Player>", ""));
        assertTrue(download(team).isFinishing());
        assertEquals(18, list.getAdapter().getCount());
    }

    @Test
    public void leagueShowsTheTableAndItsFixtures() throws Exception {
        Main main = downloadedMain();
        section(main, 1);
        LeagueActivity league = next(main, LeagueActivity.class);
        assertEquals("Real Pietrafonda", text(league, R.id.team1));
        assertEquals("Borgo Rovere FC", text(league, R.id.team3));
        assertEquals("2", text(league, R.id.team3_w));
        assertEquals("4", text(league, R.id.team3_p));
        click(league, R.id.classifica_fixtures);
        LeagueFixtures fixtures = next(league, LeagueFixtures.class);
        ListView list = (ListView) fixtures.findViewById(R.id.listadeimatch);
        // There are twelve fixtures. Row 0 is played and shows its score, while row 11 has an
        // empty result, and tapping it starts no activity. Tapping row 0 passes its match id as
        // the String extra "match".
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Borgo Rovere FC - Atletico Valdelupo", rowText(list, 0, R.id.match_teams));
        assertEquals("2 - 1", rowText(list, 0, R.id.match_result));
        assertEquals("", rowText(list, 11, R.id.match_result));
        tap(list, 11);
        assertNull(shadowOf(fixtures).getNextStartedActivity());
        tap(list, 0);
        Intent match = shadowOf(fixtures).getNextStartedActivity();
        assertEquals(ViewMatch.class.getName(), match.getComponent().getClassName());
        assertEquals("9100001", match.getStringExtra("match"));
    }

    @Test
    public void leagueAndCoachOpenWithWhatAStoppedDownloadStored() throws Exception {
        Path league = DATA.resolve("leaguedetails.xml");
        // Removes one Team element, found by its TeamID, and deleting training.xml makes the
        // server answer 404 for it. The download therefore stops partway, and the screens must
        // still open with what was stored.
        Files.writeString(league, Files.readString(league).replaceFirst("(?s)\\s*<Team>\\s*<UserId>0</UserId>\\s*<TeamID>700002</TeamID>.*?</Team>", ""));
        Files.delete(DATA.resolve("training.xml"));
        Main main = startMain();
        signIn(main);
        download(main);
        assertTrue(dialogMessage(), dialogMessage().contains("404"));
        section(main, 1);
        LeagueActivity seven = next(main, LeagueActivity.class);
        assertEquals("Real Pietrafonda", text(seven, R.id.team1));
        // With one team removed, only seven rows are filled, so the eighth row's name is empty.
        assertEquals("", text(seven, R.id.team8));
        section(main, 3);
        StaffActivity staff = next(main, StaffActivity.class);
        click(staff, R.id.staff_coach);
        CoachActivity coach = next(staff, CoachActivity.class);
        // With training.xml missing, the coach screen still opens and shows an empty name.
        assertEquals("", text(coach, R.id.coach_name));
    }

    @Test
    public void economyShowsTheNewestSnapshotAndTheFans() throws Exception {
        Main main = downloadedMain();
        Path economy = DATA.resolve("economy.xml");
        // Cash goes from 1534560 to 2000005 before the second download. The expected 200001 shows
        // that the screen uses the newer snapshot and a tenth of the stored value, with 200000.5
        // going up.
        Files.writeString(economy, Files.readString(economy).replace("<Cash>1534560</Cash>", "<Cash>2000005</Cash>"));
        download(main);
        section(main, 2);
        EconomyView view = next(main, EconomyView.class);
        assertEquals("Cash: 200001 (expected 161234)", text(view, R.id.economy_cash));
        assertEquals("Sponsors: calm", text(view, R.id.economy_sponsor));
        assertEquals("Fan mood: content", text(view, R.id.economy_fans_mood));
        assertEquals("Fan club members: 1245", text(view, R.id.economy_fans_num));
        assertEquals("18450", text(view, R.id.economy_income_spectators));
        assertEquals("21034", text(view, R.id.economy_costs_salaries));
    }

    @Test
    public void staffShowsCountsCostsAndTheCoach() throws Exception {
        Main main = downloadedMain();
        section(main, 3);
        StaffActivity staff = next(main, StaffActivity.class);
        // In the sample club data, three coaches cost 5400 and nine staff cost 16200, which is
        // 1800 each in both cases. Neither alert shows at these counts.
        assertEquals("3", text(staff, R.id.staff_coaches));
        assertEquals("5400", text(staff, R.id.staff_coaches_num));
        assertEquals("9", text(staff, R.id.staff_total));
        assertEquals("16200", text(staff, R.id.staff_total_num));
        assertEquals(View.GONE, staff.findViewById(R.id.staff_alert_coaches).getVisibility());
        assertEquals(View.GONE, staff.findViewById(R.id.staff_alert_cap).getVisibility());
        click(staff, R.id.staff_coach);
        CoachActivity coach = next(staff, CoachActivity.class);
        assertEquals("Ivo Brambilla", text(coach, R.id.coach_name));
        assertEquals("Coaching: weak, balanced", text(coach, R.id.coach_description_1));
        assertEquals("Team spirit: content", text(coach, R.id.team_spirit));
        assertEquals("Confidence: strong", text(coach, R.id.team_confidence));
        assertEquals("Training: playmaking, intensity 100%, stamina 15%", text(coach, R.id.training));
        assertEquals("solid", text(coach, R.id.form442));
    }

    @Test
    public void staffWarnsPastTenAndAtThirty() throws Exception {
        Path club = DATA.resolve("club.xml");
        // Doctors go from 2 to 11, assistant trainers from 3 to 10 and psychologists from 1 to 6,
        // adding 21 to the earlier total of 9 for the 30 asserted below. The coach count matches
        // the assistant trainers, as the 3 in the staff test shows. The doctor alert shows at 11,
        // the coach alert stays hidden at exactly 10, and the cap alert shows at 30.
        Files.writeString(club, Files.readString(club).replace("<Doctors>2</Doctors>", "<Doctors>11</Doctors>")
                .replace("<AssistantTrainers>3</AssistantTrainers>", "<AssistantTrainers>10</AssistantTrainers>")
                .replace("<Psychologists>1</Psychologists>", "<Psychologists>6</Psychologists>"));
        Main main = downloadedMain();
        section(main, 3);
        StaffActivity staff = next(main, StaffActivity.class);
        assertEquals("30", text(staff, R.id.staff_total));
        assertEquals(View.VISIBLE, staff.findViewById(R.id.staff_alert_doc).getVisibility());
        assertEquals(View.GONE, staff.findViewById(R.id.staff_alert_coaches).getVisibility());
        assertEquals(View.VISIBLE, staff.findViewById(R.id.staff_alert_cap).getVisibility());
    }

    @Test
    public void matchesListOldestFirstAndOpensFinishedOnes() throws Exception {
        Main main = downloadedMain();
        section(main, 5);
        MatchesListActivity matches = next(main, MatchesListActivity.class);
        ListView list = (ListView) matches.findViewById(R.id.listadeimatch);
        // Six matches are listed oldest first. Row 1 is marked by a drawable at index 0, the left
        // side of its team text. Row 5 has no result and opens nothing when tapped.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Borgo Rovere FC - Atletico Valdelupo", rowText(list, 0, R.id.match_teams));
        assertEquals("2 - 1", rowText(list, 0, R.id.match_result));
        TextView cup = (TextView) row(list, 1).findViewById(R.id.match_teams);
        assertEquals("Pro Scogliera - Borgo Rovere FC", cup.getText().toString());
        assertTrue(cup.getCompoundDrawables()[0] != null);
        assertEquals("", rowText(list, 5, R.id.match_result));
        tap(list, 5);
        assertNull(shadowOf(matches).getNextStartedActivity());
        tap(list, 1);
        Intent match = shadowOf(matches).getNextStartedActivity();
        assertEquals("9300001", match.getStringExtra("match"));
    }

    @Test
    public void everyScreensMenuDisablesSignInOnceSignedInAndDownloads() throws Exception {
        Main main = downloadedMain();
        // The null at position 4 skips that section, so the loop checks the other five screens.
        // Each one must disable sign-in once signed in and start HattrickUpdate from its download
        // item, and next() asserts each screen's class.
        String[] sections = {TeamList.class.getName(), LeagueActivity.class.getName(), EconomyView.class.getName(), StaffActivity.class.getName(), null, MatchesListActivity.class.getName()};
        for (int i = 0; i < sections.length; i++) {
            if (sections[i] == null) {
                continue;
            }
            section(main, i);
            Activity screen = next(main, Class.forName(sections[i]).asSubclass(Activity.class));
            assertFalse(sections[i], item(screen, menu(screen), R.string.oauth_button).isEnabled());
            select(screen, R.string.download_button);
            assertEquals(HattrickUpdate.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
