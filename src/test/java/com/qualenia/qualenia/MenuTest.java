/*
 * Robolectric tests that drive each menu screen by clicking its buttons and checking which
 * activity class each click starts. They then build every destination screen except SignUpForm
 * directly, to see that it sets up its content. No server is involved, so every result comes from
 * the activities and their layouts.
 */
package com.qualenia.qualenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three menus, and each screen that they open. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Takes the next intent from Robolectric's queue of started activities, which also removes it.
     * Consecutive calls therefore each see the intent from their own click, and a click that
     * starts nothing fails with a NullPointerException on started.
     */
    private static void assertOpens(Activity menu, int buttonId, Class<? extends Activity> screen) {
        menu.findViewById(buttonId).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void mainMenuIsTheLauncherAndOpensEachScreen() {
        // The launch intent is resolved from the merged manifest, so checking its component proves
        // that MainActivity is the declared launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.qualenia.qualenia");
        Activity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        assertOpens(menu, R.id.buttonSignup, SignUpForm.class);
        assertOpens(menu, R.id.AccountSettings, AccountSettings.class);
        assertOpens(menu, R.id.ForBNBhost, BNBhost.class);
        assertOpens(menu, R.id.buttonCleanPro, CleaningProfessionals.class);
    }

    @Test
    public void hostMenuOpensEachScreen() {
        Activity menu = Robolectric.buildActivity(BNBhost.class).setup().get();
        assertOpens(menu, R.id.AccountSettings, AccountSettings.class);
        assertOpens(menu, R.id.AddProperty, AddProperty.class);
        assertOpens(menu, R.id.viewNotes, Notifications.class);
        assertOpens(menu, R.id.reqClean, ScheduleCleaning.class);
    }

    @Test
    public void cleanerMenuOpensEachScreen() {
        Activity menu = Robolectric.buildActivity(CleaningProfessionals.class).setup().get();
        assertOpens(menu, R.id.AccountSettings, AccountSettings.class);
        assertOpens(menu, R.id.buttonCalendar, ViewJobCalendar.class);
        assertOpens(menu, R.id.viewNotes, Notifications.class);
    }

    @Test
    public void screensOpenedFromTheMenusAreCreatedFromTheirLayouts() {
        // SignUpForm is left to UserDataTest, which points its server at the stand-in first.
        for (Class<? extends Activity> screen : Arrays.asList(AddProperty.class, ScheduleCleaning.class,
                ViewJobCalendar.class, AccountSettings.class, Notifications.class)) {
            Activity opened = Robolectric.buildActivity(screen).setup().get();
            // android.R.id.content holds what setContentView added, so one child means a layout
            // was put in place without onCreate throwing.
            assertEquals(1, ((ViewGroup) opened.findViewById(android.R.id.content)).getChildCount());
        }
    }
}
