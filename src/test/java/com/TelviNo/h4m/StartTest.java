/*
 * Robolectric tests of the app's first screens: a tap on Splashscreen starts Main and finishes the
 * splash, and Main's agreement dialog either closes the app or, once accepted, is not shown again.
 * The remaining tests check Main's sections and help menu before and after a team download, using
 * the AppTest helpers to start Main, tap a section or pick a menu item and read the latest
 * dialog's message.
 */
package com.TelviNo.h4m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.TelviNo.h4m.team.TeamList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    @Test
    public void splashOpensMainOnTap() throws Exception {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // The touch is a bare ACTION_DOWN at (0, 0) with zero down and event times, handed
        // straight to onTouchEvent; the test expects that alone to leave the splash.
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The start of Main is polled for through waitFor instead of being checked at once, so a
        // start that happens after onTouchEvent returns still counts.
        waitFor("Main to open", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // Unlike the peek used while waiting, getNextStartedActivity takes the intent off the
        // shadow's queue.
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementRefusedClosesTheApp() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // On a first launch the agreement is expected to be the most recent dialog as soon as
        // setup() returns.
        AlertDialog eula = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.eula_title), shadowOf(eula).getTitle().toString());
        eula.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // AlertDialog button clicks reach their listener through a message on the main looper, so
        // the looper is idled before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void agreementAcceptedIsNotShownAgain() {
        startMain();
        // Clearing the recorded dialogs makes the null below mean the second Main showed no
        // dialog, rather than picking up the one from the first launch.
        ShadowDialog.reset();
        Main again = Robolectric.buildActivity(Main.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(again.isFinishing());
    }

    @Test
    public void sectionsStayLockedWithoutPlayers() {
        Main main = startMain();
        // Index 0 is tapped before any download, so the locking message is expected and no
        // activity may be started.
        section(main, 0);
        assertEquals(main.getString(R.string.classMainAdapter_message1), dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sectionOpensOnceTheTeamIsDownloaded() throws Exception {
        Main main = downloadedMain();
        // After downloadedMain the same index 0 is expected to open TeamList.
        section(main, 0);
        assertEquals(TeamList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpShowsItsDialog() {
        Main main = startMain();
        select(main, R.string.help_button);
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.help_title), shadowOf((AlertDialog) help).getTitle().toString());
        // The help text is only checked for the word "Download", not compared in full.
        assertTrue(dialogMessage().contains("Download"));
    }
}
