/*
 * Opens settings from the menu and checks that PrefsFragment now fills the content area. It writes
 * VideoResolution straight into the default SharedPreferences instead of clicking the preference.
 * It then leaves with back or up and reads the size label of Lesson 1 to see whether the new
 * resolution took effect. chooseResolution needs activity set and the settings menu item
 * available.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

// The settings screen; back or up returns to the app with the changed settings applied.
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity activity;

    private void chooseResolution(String index) {
        TestApp.menu(activity, R.id.action_settings);
        assertEquals(PrefsFragment.class, activity.getFragmentManager().findFragmentById(android.R.id.content).getClass());
        // commit() writes synchronously, so the value is stored before the screen is left.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("VideoResolution", index).commit();
    }

    /**
     * Starts from the list the app returned to and expects it to offer Children.
     */
    private String lessonOneSize() {
        TestApp.tap(ViewRegistry.listViewC, "Children");
        TestApp.tap(ViewRegistry.listViewC, "Lessons");
        return ((TextView) TestApp.row(ViewRegistry.listViewC, 1).findViewById(R.id.size3)).getText().toString();
    }

    @Test
    public void backAndUpFromSettingsApplyTheChosenResolution() throws Exception {
        activity = TestApp.start();
        chooseResolution("3");
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Resolution index "3" shows as 720p with 36 MB for Lesson 1.
        assertEquals("720p : 36 MB", lessonOneSize());

        chooseResolution("1");
        // A RoboMenuItem with android.R.id.home stands for the up arrow of the action bar.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home).setTitle("Videos"));
        ShadowLooper.idleMainLooper();
        // Index "1" shows as 360p with 10 MB.
        assertEquals("360p : 10 MB", lessonOneSize());
    }

    @Test
    public void upFromSettingsOpenedOnTheLanguageScreenReturnsThere() throws Exception {
        activity = TestApp.start();
        TestApp.menu(activity, R.id.action_language);
        chooseResolution("1");
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home).setTitle("Videos"));
        ShadowLooper.idleMainLooper();
        // Up goes back to the language screen it was opened from, not to the home list.
        assertEquals("langu_main", AppState.currentLayoutName);
    }
}
