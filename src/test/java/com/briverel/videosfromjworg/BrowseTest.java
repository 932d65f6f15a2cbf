/*
 * Drives the app under Robolectric on fresh storage. It sets the resolution preference, launches,
 * and plants a file for lesson 1. It then taps rows of the category list and checks titles,
 * colours, size labels and button states at each level. The header row, whose title starts with
 * "<", holds the current path, and tapping it climbs one level.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Browsing the catalogue by tapping rows.
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Test
    public void tapsDrillInShowVideoRowsAndDotDotGoesBack() throws Exception {
        TestApp.useFreshStorage();
        // Resolution choice 3 is the one whose file names end in r720P. That matches the planted
        // file and the 720p size label checked below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("VideoResolution", "3").commit();
        TestApp.launch();
        // Lesson 1 is already on disk at 720p, where the code looks for it.
        File onDisk = new File(Constants.videosDirPath + "/pk/pk_001/pk_E_001_r720P.mp4");
        onDisk.getParentFile().mkdirs();
        // An empty file is enough for the row to show as downloaded. The size label still reads 36
        // MB, so it does not come from the file.
        onDisk.createNewFile();

        TestApp.tap(ViewRegistry.listViewC, "Children");
        assertEquals(Arrays.asList("< Children", "Lessons", "Songs"), TestApp.titles(ViewRegistry.listViewC));
        TestApp.tap(ViewRegistry.listViewC, "Lessons");
        assertEquals(Arrays.asList("< Children < Lessons", "Lesson 1: Say Thank You",
                "Lesson 3: Share With Others", "Lesson 5: Be Patient"), TestApp.titles(ViewRegistry.listViewC));

        // Row 0 is the path header, so row 1 is lesson 1 and row 2 is lesson 3.
        View downloaded = TestApp.row(ViewRegistry.listViewC, 1);
        assertEquals(Color.parseColor(Constants.colorGreen), title(downloaded).getCurrentTextColor());
        assertEquals("720p : 36 MB", ((TextView) downloaded.findViewById(R.id.size3)).getText().toString());
        assertNotNull(((ImageView) downloaded.findViewById(R.id.image1)).getDrawable());
        View missing = TestApp.row(ViewRegistry.listViewC, 2);
        assertEquals(Color.parseColor(Constants.colorRed), title(missing).getCurrentTextColor());
        assertEquals("2015-06-12", ((TextView) missing.findViewById(R.id.text2)).getText().toString());
        // The free edition keeps its limits: beyond the first videos the buttons are greyed.
        assertEquals(true, missing.findViewById(R.id.favoritebutton1).isEnabled());
        // Row 3, lesson 5, has its favourite button disabled while the earlier rows keep theirs
        // enabled.
        assertEquals(false, TestApp.row(ViewRegistry.listViewC, 3).findViewById(R.id.favoritebutton1).isEnabled());

        TestApp.tap(ViewRegistry.listViewC, "< Children < Lessons");
        assertEquals(Arrays.asList("< Children", "Lessons", "Songs"), TestApp.titles(ViewRegistry.listViewC));
        TestApp.tap(ViewRegistry.listViewC, "< Children");
        TestApp.tap(ViewRegistry.listViewC, "*NEW");
        // The sample's two newest videos are 5 and 20 days old; each month gets its own row.
        java.util.List<String> news = new java.util.ArrayList<String>(Arrays.asList("< *NEW",
                month(5), "Lesson 1: Say Thank You", month(20), "Original Song: Morning Light", "Full features"));
        // When both ages fall in the same month, only one month header appears. The expected list
        // then drops index 3, the second month.
        if (month(5).equals(month(20))) {
            news.remove(3);
        }
        assertEquals(news, TestApp.titles(ViewRegistry.listViewC));
    }

    /**
     * The month is computed in UTC with US English names, so the expectation follows the test
     * clock and not the device locale.
     */
    private static String month(int daysAgo) {
        return java.time.LocalDate.now(java.time.ZoneOffset.UTC).minusDays(daysAgo).getMonth()
                .getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US);
    }

    private static TextView title(View row) {
        return (TextView) row.findViewById(R.id.text1);
    }
}
