/*
 * Starts one in-process UserDataServer for the whole class and points the app at it through a
 * system property, then drives SignUpForm and UserInfo through Robolectric. AsyncTask work waits
 * on a paused executor. Each test can therefore inspect state before a request runs, then finish
 * both background and main-thread steps with runTasks. Records are cleared before every test, but
 * user IDs keep counting across tests, so assertions read IDs back from the server and never
 * assume their values.
 */
package com.qualenia.qualenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.UserDataServer;

/** Sign-up, the user list and its reload, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

    private static final UserDataServer server;

    static {
        try {
            // Port 0 lets the system choose a free port, which port() reads back for the URL.
            server = new UserDataServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Read once, when SignUpForm and UserInfo are first loaded.
        System.setProperty("qualenia.server", "http://127.0.0.1:" + server.port());
    }

    /**
     * Holds AsyncTask background work until runAll is called, instead of running it at once.
     */
    private final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void setUp() {
        // The server is static and shared by all tests, so its records would otherwise leak
        // between them; its ID counter is not reset.
        server.records.clear();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /**
     * Background work must run first, and the main looper is idled only after it, so that results
     * posted back to the UI thread are handled.
     */
    private void runTasks() {
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private SignUpForm submit(String firstName, String lastName, String streetAddress) {
        SignUpForm form = Robolectric.buildActivity(SignUpForm.class).setup().get();
        ((EditText) form.findViewById(R.id.inputFirstName)).setText(firstName);
        ((EditText) form.findViewById(R.id.inputLastName)).setText(lastName);
        ((EditText) form.findViewById(R.id.inputStreetAddress)).setText(streetAddress);
        form.findViewById(R.id.Submit).performClick();
        // Checked before runTasks: the paused executor has not yet run the request, so the dialog
        // must still be up here.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        runTasks();
        return form;
    }

    private UserInfo loadUserInfo() {
        UserInfo screen = Robolectric.buildActivity(UserInfo.class).setup().get();
        runTasks();
        return screen;
    }

    /**
     * Builds one row in the shape UserInfo keeps. For example, entry(3, "Ada Lovelace") gives
     * {userID="3", name="Ada Lovelace"}, matching the server's string ID and its first name plus
     * space plus last name.
     */
    private static HashMap<String, String> entry(int userID, String name) {
        HashMap<String, String> entry = new HashMap<>();
        entry.put("userID", String.valueOf(userID));
        entry.put("name", name);
        return entry;
    }

    @Test
    public void submitStoresTheRecordAndOpensUserInfo() {
        submit("Ada", "Lovelace", "12 St James's Square");

        // records is a TreeMap, so the first value is the record with the lowest ID, here the only
        // one.
        assertEquals(Arrays.asList("Ada", "Lovelace", "12 St James's Square"),
                Arrays.asList(server.records.values().iterator().next()));
        assertEquals(UserInfo.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void submitWithABlankFieldStaysOnTheForm() {
        // The server treats a value of only whitespace as missing and stores nothing. This checks
        // that a failure reply still closes the dialog and starts no screen.
        submit("Ada", " ", "12 St James's Square");

        assertTrue(server.records.isEmpty());
        assertNull(nextStarted());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void userInfoListsEveryStoredRecord() {
        submit("Ada", "Lovelace", "12 St James's Square");
        submit("Alan", "Turing", "Hollymeade");

        // Keys come out in ascending order, so ids[0] belongs to the first submit even when
        // earlier tests pushed the counter past 1 and 2.
        Integer[] ids = server.records.keySet().toArray(new Integer[0]);
        assertEquals(Arrays.asList(entry(ids[0], "Ada Lovelace"), entry(ids[1], "Alan Turing")),
                loadUserInfo().userInfo);
    }

    @Test
    public void userInfoWithNoRecordsOpensTheSignUpForm() {
        loadUserInfo();

        Intent started = nextStarted();
        assertEquals(SignUpForm.class.getName(), started.getComponent().getClassName());
        // Masking with the flag ignores any other flags set on the intent and checks only that
        // CLEAR_TOP is present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void resultCode100ReloadsUserInfo() {
        UserInfo screen = loadUserInfo();
        // Drains the sign-up intent that the empty record list started, so the later call sees
        // only the reload.
        nextStarted();

        // With resultCode 100 the screen finishes itself and starts again with its own intent;
        // requestCode and data play no part here.
        screen.onActivityResult(1, 100, null);

        assertTrue(screen.isFinishing());
        assertEquals(screen.getIntent(), nextStarted());
    }

    @Test
    public void failedRequestGivesAnEmptyObject() {
        // No context is registered for this path, so the JDK server answers 404 and
        // makeHttpRequest gets no JSON.
        String url = "http://127.0.0.1:" + server.port() + "/androidSQLphp/missing.php";
        assertEquals(0, new JSONParser().makeHttpRequest(url, "GET", new HashMap<String, String>()).length());
    }
}
