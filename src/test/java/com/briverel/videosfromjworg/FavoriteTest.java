/*
 * Exercises favourites lists kept in the VFJW_FANAM and VFJW_FAVID tables. The tests open the
 * favourites screen from a video row, add the video, create and delete lists, and remove entries
 * from the *FAVORITE category. Each favourites row is rebuilt from the adapter and flattened into
 * a "name count colour" string, while database counts confirm each change. The free edition's
 * limit of one visible list is checked both with and without RecMax.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

// The favourites screen and favourites while browsing.
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    private static View favorRow(int position) {
        AbsListView list = ViewRegistry.listViewD;
        return list.getAdapter().getView(position, null, list);
    }

    private static String shown(View row) {
        // The star colour is read from the drawable's resource id. Grey shows for a list that
        // already holds the video, blue for one that does not, as the 3-blue to 4-grey change
        // shows.
        int star = Shadows.shadowOf(((ImageView) row.findViewById(R.id.favoriteicon1)).getDrawable()).getCreatedFromResId();
        return ((TextView) row.findViewById(R.id.favoritetext1)).getText() + " "
                + ((TextView) row.findViewById(R.id.favoritecount1)).getText()
                + (star == R.drawable.favorite_grey_32 ? " grey" : " blue");
    }

    private static long favids() {
        return TestApp.count("SELECT count(*) FROM VFJW_FAVID");
    }

    private static void openLessons() throws Exception {
        TestApp.start();
        TestApp.tap(ViewRegistry.listViewC, "Children");
        TestApp.tap(ViewRegistry.listViewC, "Lessons");
    }

    @Test
    public void favouritesScreenAddsTheVideoOnceCreatesDeletesListsAndCloses() throws Exception {
        openLessons();
        assertEquals(1, TestApp.count("SELECT count(*) FROM VFJW_FANAM"));
        // The fresh sample starts with one list holding three videos.
        assertEquals(3, favids());
        TestApp.row(ViewRegistry.listViewC, 1).findViewById(R.id.favoritebutton1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Demo 3 blue", shown(favorRow(0)));
        // Tapping a list adds the video. A second tap leaves the count at 4, so a video is stored
        // only once per list.
        favorRow(0).performClick();
        assertEquals(4, favids());
        assertEquals("Demo 4 grey", shown(favorRow(0)));
        favorRow(0).performClick();
        assertEquals(4, favids());

        // The free edition shows one list, the first by name. Deleting Alpha leaves alpha.
        AppGlobals.videoDatabase.getDatabase().execSQL("INSERT INTO VFJW_FANAM VALUES (NULL, ?, ?)",
                new Object[] {8, "alpha"});
        ((TextView) Globals.mainActivity.findViewById(R.id.favor_new1)).setText("Alpha");
        // Alpha is created through the screen's add button and, sorting first, becomes row 0 with
        // no videos.
        Globals.mainActivity.findViewById(R.id.favor_add1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Alpha 0 blue", shown(favorRow(0)));
        favorRow(0).findViewById(R.id.favoritedeletebutton1).performClick();
        TestApp.pressDialogButton(R.id.alert_confirm1);
        // Delete removes only the exact-case name, so lowercase alpha survives and becomes the
        // shown list.
        assertEquals(0, TestApp.count("SELECT count(*) FROM VFJW_FANAM WHERE name = 'Alpha'"));
        assertEquals(1, TestApp.count("SELECT count(*) FROM VFJW_FANAM WHERE name = 'alpha'"));

        Globals.mainActivity.findViewById(R.id.favor_confirm1).performClick();
        ShadowLooper.idleMainLooper();
        // Confirm closes the favourites screen and returns to the Lessons level it was opened
        // from.
        assertEquals("< Children < Lessons", TestApp.titles(ViewRegistry.listViewC).get(0));
    }

    @Test
    public void favoriteCategoryListsTheListsTheirVideosAndRemovesOne() throws Exception {
        TestApp.start();
        TestApp.tap(ViewRegistry.listViewC, "*FAVORITE");
        assertEquals(Arrays.asList("< *FAVORITE", "Demo"), TestApp.titles(ViewRegistry.listViewC));
        TestApp.tap(ViewRegistry.listViewC, "Demo");
        assertEquals(Arrays.asList("< *FAVORITE < Demo", "Bible Story: Noah Builds an Ark",
                "Lesson 3: Share With Others", "Original Song: Morning Light", "Full features"),
                TestApp.titles(ViewRegistry.listViewC));
        TestApp.row(ViewRegistry.listViewC, 1).findViewById(R.id.favoritebutton1).performClick();
        // Tapping the star on a row inside a favourites list removes that video, leaving two
        // entries.
        assertEquals(0, TestApp.count("SELECT count(*) FROM VFJW_FAVID WHERE name LIKE 'pk_@@LNG@@_009%'"));
        assertEquals(2, favids());
    }

    @Test
    public void recMaxKeepsTheFreeEditionsOneFavouritesList() throws Exception {
        TestApp.useFreshStorage();
        File init = new File(Constants.initInputPath);
        init.getParentFile().mkdirs();
        Files.write(init.toPath(), "RecMax=4\n".getBytes(StandardCharsets.UTF_8));
        try {
            TestApp.launch();
            AppGlobals.videoDatabase.getDatabase().execSQL("INSERT INTO VFJW_FANAM VALUES (NULL, ?, ?)",
                    new Object[] {9, "Alpha"});
            TestApp.tap(ViewRegistry.listViewC, "*FAVORITE");
            assertEquals(Arrays.asList("< *FAVORITE", "Alpha"), TestApp.titles(ViewRegistry.listViewC));
        } finally {
            // maxResultCount is static, so the finally block puts it back to -1. Otherwise the
            // RecMax value would carry into later tests in the same JVM.
            Constants.maxResultCount = -1;
        }
    }
}
