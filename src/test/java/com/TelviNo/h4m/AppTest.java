package com.TelviNo.h4m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.TelviNo.h4m.hattrick.Hattrick;
import com.TelviNo.h4m.hattrick.HattrickOAuth;
import com.TelviNo.h4m.hattrick.HattrickUpdate;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;
import com.android.internal.view.menu.MenuBuilder;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user would: from Main, past the licence agreement, with the CHPP stand-in of
 * stubs/chpp answering on the port that the h4m.chpp.url setting names (see pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The stand-in's data folder; every test starts from a fresh copy of the sample data. */
    protected static final Path DATA = Paths.get("target", "chpp-data");
    private static Process server;

    @Before
    public void startStandIn() throws Exception {
        File[] files = Paths.get("stubs", "chpp", "data").toFile().listFiles();
        Files.createDirectories(DATA);
        for (File old : DATA.toFile().listFiles()) {
            old.delete();
        }
        for (File f : files) {
            Files.copy(f.toPath(), DATA.resolve(f.getName()), StandardCopyOption.REPLACE_EXISTING);
        }
        if (server == null) {
            URL base = new URL(System.getProperty("h4m.chpp.url"));
            server = new ProcessBuilder("java", "stubs/chpp/ChppServer.java", Integer.toString(base.getPort()), DATA.toString())
                    .redirectErrorStream(true).redirectOutput(new File("target/chpp.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            long end = System.currentTimeMillis() + 30000;
            while (true) {
                try (Socket s = new Socket(base.getHost(), base.getPort())) {
                    break;
                } catch (IOException e) {
                    assertTrue("the CHPP stand-in did not start", System.currentTimeMillis() < end && server.isAlive());
                    Thread.sleep(100);
                }
            }
        }
    }

    /** Stops the stand-in, as a server out of reach; the next test starts it again. */
    protected static void stopStandIn() throws InterruptedException {
        server.destroy();
        server.waitFor();
        server = null;
    }

    @After
    public void releaseDatabase() {
        // activities a test leaves open keep the shared helper; it must not reach the next test
        for (int i = 0; i < 100; i++) {
            OpenHelperManager.releaseHelper();
        }
    }

    /** Idles the main looper until the condition holds, while background threads work. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Starts Main and accepts the licence agreement through its button when it is shown. */
    protected static Main startMain() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Dialog eula = ShadowDialog.getLatestDialog();
        if (eula != null && eula.isShowing()) {
            ((AlertDialog) eula).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The activity's options menu as Android builds it, before it is shown. */
    protected static Menu menu(Activity activity) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    protected static MenuItem item(Activity activity, Menu menu, int title) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(activity.getString(title))) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no menu item " + activity.getString(title));
    }

    /** Selects an enabled menu item, as a tap on it does. */
    protected static void select(Activity activity, int title) {
        MenuItem item = item(activity, menu(activity), title);
        assertTrue(item.isEnabled());
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    /** Creates the activity that the given one started last, from the intent it started. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    protected static void returnResult(Activity parent, Activity child, Intent started) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Signs in from Main's menu; the test plays the browser that shows the authorize page. */
    protected static void signIn(Main main) throws Exception {
        select(main, R.string.oauth_button);
        HattrickOAuth oauth = next(main, HattrickOAuth.class);
        waitFor("the authorize page to open", () -> shadowOf(oauth).peekNextStartedActivity() != null);
        Intent browser = shadowOf(oauth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith(Hattrick.HT_AUTHORIZE_URL));
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        Uri callback = Uri.parse(page.getHeaderField("Location"));
        HattrickOAuth back = Robolectric.buildActivity(HattrickOAuth.class, new Intent(Intent.ACTION_VIEW, callback)).setup().get();
        Intent toMain = shadowOf(back).getNextStartedActivity();
        assertEquals(Main.class.getName(), toMain.getComponent().getClassName());
    }

    /** Downloads the team from the screen's menu and hands the result back to that screen. */
    protected static HattrickUpdate download(Activity screen) throws Exception {
        ShadowDialog.reset();
        select(screen, R.string.download_button);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(HattrickUpdate.class.getName(), started.getComponent().getClassName());
        HattrickUpdate update = Robolectric.buildActivity(HattrickUpdate.class, started).setup().get();
        waitFor("the download to end", () -> update.isFinishing() || ShadowDialog.getLatestDialog() != null);
        returnResult(screen, update, started);
        return update;
    }

    /** A fresh user: Main started, agreement accepted, signed in and team downloaded. */
    protected static Main downloadedMain() throws Exception {
        Main main = startMain();
        signIn(main);
        HattrickUpdate update = download(main);
        assertTrue("the download failed: " + (ShadowDialog.getLatestDialog() == null ? "" : dialogMessage()), update.isFinishing());
        return main;
    }

    /** Taps one of Main's section buttons. */
    protected static void section(Main main, int position) {
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        View button = grid.getAdapter().getView(position, null, grid);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static DatabaseHelper db(Activity activity) {
        return OpenHelperManager.getHelper(activity, DatabaseHelper.class);
    }
}
