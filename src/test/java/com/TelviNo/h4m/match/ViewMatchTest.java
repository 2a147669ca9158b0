/*
 * Robolectric tests of ViewMatch, opened from Main's match section after a download. The header
 * shows names, score, ratings and attitudes, and the events appear as rows of a LinearLayout in
 * time order, each with a minute, a text and an image. The goals filter chosen in FilterMatch
 * colours goal rows red, and MatchEventAdapter is also driven directly to check that a reused row
 * loses that colour. A missing match-details file and a missing network lead to the same error
 * dialog, after which ViewMatch closes.
 */
package com.TelviNo.h4m.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.TelviNo.h4m.AppTest;
import com.TelviNo.h4m.Main;
import com.TelviNo.h4m.R;
import com.TelviNo.h4m.adapter.MatchEventAdapter;
import com.TelviNo.h4m.league.MatchesListActivity;
import com.TelviNo.h4m.model.match.Event;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ViewMatchTest extends AppTest {

    /** From Main's match list, taps the league match of the first round. */
    private static ViewMatch openFirstMatch(Main main) {
        // Section 5 is expected to open MatchesListActivity.
        section(main, 5);
        MatchesListActivity matches = next(main, MatchesListActivity.class);
        ListView list = (ListView) matches.findViewById(R.id.listadeimatch);
        // performItemClick needs a row view, so one is built from the adapter for position 0; its
        // details come from matchdetails_9100001.xml, the file the error test deletes.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return next(matches, ViewMatch.class);
    }

    private static TextView event(ViewMatch match, int row, int id) {
        // Event rows are direct children of match_list rather than ListView items, so row is the
        // event's index in display order.
        return (TextView) ((LinearLayout) match.findViewById(R.id.match_list)).getChildAt(row).findViewById(id);
    }

    @Test
    public void matchShowsNamesScoreRatingsAndEventsInOrder() throws Exception {
        ViewMatch match = openFirstMatch(downloadedMain());
        assertEquals("Borgo Rovere FC", text(match, R.id.match_home_name));
        assertEquals("Atletico Valdelupo", text(match, R.id.match_away_name));
        assertEquals("2", text(match, R.id.match_home_score));
        assertEquals("1", text(match, R.id.match_away_score));
        String[] ratings = match.getResources().getStringArray(R.array.matchrating);
        assertEquals(ratings[26], text(match, R.id.match_home_team_midfield));
        assertEquals("normal", text(match, R.id.match_home_team_attitude));
        // the away team's attitude is not in the answer
        assertEquals("not shown", text(match, R.id.match_away_team_attitude));
        LinearLayout events = (LinearLayout) match.findViewById(R.id.match_list);
        assertEquals(9, events.getChildCount());
        // Minutes below ten are expected with a leading space, " 1" beside "90", so the minute
        // column keeps two characters.
        assertEquals(" 1", event(match, 0, R.id.minute).getText().toString());
        assertEquals("The match starts.", event(match, 0, R.id.event_text).getText().toString());
        // A goal's text carries the running score, here 1 - 0 after the first goal.
        assertEquals("GOAL! Borgo Rovere FC score: 1 - 0", event(match, 1, R.id.event_text).getText().toString());
        assertEquals("90", event(match, 8, R.id.minute).getText().toString());
        ImageView goal = (ImageView) events.getChildAt(1).findViewById(R.id.event_img);
        ImageView start = (ImageView) events.getChildAt(0).findViewById(R.id.event_img);
        // getCreatedFromResId tells which drawable resource each ImageView was given: the goal row
        // expects i_131 and the kick-off row i_default.
        assertEquals(R.drawable.i_131, shadowOf(goal.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.i_default, shadowOf(start.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void goalsFilterTurnsOnlyTheGoalsRed() throws Exception {
        ViewMatch match = openFirstMatch(downloadedMain());
        select(match, R.string.filter_button);
        // The started intent is kept so that returnResult can route FilterMatch's result back to
        // this ViewMatch.
        Intent started = shadowOf(match).getNextStartedActivity();
        FilterMatch filter = Robolectric.buildActivity(FilterMatch.class, started).setup().get();
        // Ticking only match_filter_cb1 and confirming is expected to return the string "0" under
        // "filtri".
        click(filter, R.id.match_filter_cb1);
        click(filter, R.id.match_filter_button);
        assertEquals("0", shadowOf(filter).getResultIntent().getStringExtra("filtri"));
        returnResult(match, filter, started);
        LinearLayout events = (LinearLayout) match.findViewById(R.id.match_list);
        // The filter hides nothing: all nine events remain, and only their colour changes.
        assertEquals(9, events.getChildCount());
        int red = 0;
        for (int i = 0; i < events.getChildCount(); i++) {
            TextView text = event(match, i, R.id.event_text);
            boolean goal = text.getText().toString().startsWith("GOAL!");
            // Text and minute must both be red exactly when the text starts with "GOAL!", so a red
            // non-goal row fails just as a black goal row does.
            assertEquals(text.getText().toString(), goal, text.getCurrentTextColor() == Color.RED);
            assertEquals(goal, event(match, i, R.id.minute).getCurrentTextColor() == Color.RED);
            red += goal ? 1 : 0;
        }
        // The 2-1 score shown above means 2 + 1 = 3 goals, hence three red rows.
        assertEquals(3, red);
        // a row that showed a goal and is used again for another event turns back
        List<Event> two = Arrays.asList(new Event(10, "131", "GOAL!", "1", "2", "3"), new Event(20, "40", "Rain.", "1", "2", "3"));
        // The adapter is built directly with filter "0" and two events, the first a goal and the
        // second not, to test how a reused row is coloured.
        MatchEventAdapter adapter = new MatchEventAdapter(match, two, "0");
        View row = adapter.getView(0, null, null);
        // The default colour is read from a fresh TextView under the same context, so no theme
        // colour is written into the test.
        int plain = new TextView(match).getCurrentTextColor();
        assertEquals(Color.RED, ((TextView) row.findViewById(R.id.event_text)).getCurrentTextColor());
        // Passing row as convertView makes the adapter reuse the red goal row for the rain event;
        // both of its texts must lose the red.
        adapter.getView(1, row, null);
        assertEquals(plain, ((TextView) row.findViewById(R.id.event_text)).getCurrentTextColor());
        assertEquals(plain, ((TextView) row.findViewById(R.id.minute)).getCurrentTextColor());
    }

    private static void assertErrorCloses(Main main) {
        // Resetting makes getLatestDialog and dialogMessage see this opening's dialog and not one
        // from an earlier call, since the helper runs twice in one test.
        ShadowDialog.reset();
        ViewMatch match = openFirstMatch(main);
        assertEquals(main.getString(R.string.classViewMatch_error), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button's listener runs through the main looper, so the looper is idled
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(match.isFinishing());
    }

    @Test
    public void offlineOrUnknownMatchShowsTheErrorAndCloses() throws Exception {
        Main main = downloadedMain();
        // Removing the first match's details file makes its request fail, which is the first of
        // the two error cases.
        Files.delete(DATA.resolve("matchdetails_9100001.xml"));
        assertErrorCloses(main);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported by the shadow ConnectivityManager the second call checks
        // the offline case; the details file is still missing at that point.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertErrorCloses(main);
    }
}
