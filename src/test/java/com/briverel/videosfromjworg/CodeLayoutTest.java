/*
 * Writes an init.inp that selects the code-built layouts, launches, and checks which layouts hold
 * the home list and then the favourites list. assertShown walks from the content view to the
 * ScrollView to the built layout, in that order, and requires the list to sit directly inside that
 * layout. Both checks use identity, so a copy of the layout or of the list would fail.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// Test4 and Test6 in init.inp switch the screens to the layouts built in code.
@RunWith(RobolectricTestRunner.class)
public class CodeLayoutTest {
    // The list on screen: the content is a ScrollView holding the built layout with the list.
    private static void assertShown(MainActivity activity, ViewGroup layout, AbsListView list) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The first child is cast to ScrollView, so any other content structure fails with a
        // ClassCastException rather than an assertion message.
        ScrollView scroll = (ScrollView) content.getChildAt(0);
        assertSame(layout, scroll.getChildAt(0));
        assertSame(layout, list.getParent());
    }

    @Test
    public void test4AndTest6BuildHomeAndFavouritesInCode() throws Exception {
        TestApp.useFreshStorage();
        File init = new File(Constants.initInputPath);
        init.getParentFile().mkdirs();
        // The file is written before launch because the settings must be in place when the app
        // starts. Files.write replaces any earlier content.
        Files.write(init.toPath(), "Test4=2\nTest6=1\n".getBytes(StandardCharsets.UTF_8));
        MainActivity activity = TestApp.launch();

        assertShown(activity, ViewRegistry.tabAdapter.layout, ViewRegistry.listViewC);
        assertEquals(Arrays.asList("*NEW", "*FAVORITE", "Bible Stories", "Children", "Music"),
                TestApp.titles(ViewRegistry.listViewC));

        TestApp.tap(ViewRegistry.listViewC, "Children");
        TestApp.tap(ViewRegistry.listViewC, "Lessons");
        TestApp.row(ViewRegistry.listViewC, 1).findViewById(R.id.favoritebutton1).performClick();
        // The favourites screen appears through posted work, so the main looper is drained before
        // checking which layout is on screen.
        ShadowLooper.idleMainLooper();
        assertShown(activity, ViewRegistry.listAdapter.rootLayout, ViewRegistry.listViewD);
        // getView with a null convertView builds a fresh row, so its text reflects the adapter's
        // data right now.
        View row = ViewRegistry.listViewD.getAdapter().getView(0, null, ViewRegistry.listViewD);
        assertEquals("Demo", ((TextView) row.findViewById(R.id.favoritetext1)).getText().toString());
    }
}
