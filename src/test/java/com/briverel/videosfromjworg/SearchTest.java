/*
 * Searches through the home screen's SearchView, which ViewRegistry holds. The tests then read the
 * row titles and the highlight spans of the results through the list adapter. Each result list
 * shown starts with an empty header row, and the first one ends with a "Full features" row.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

// Search on the home screen by title, highlighted; WHATSNEW opens the What's New dialog.
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static void search(String text) throws InterruptedException {
        // The app takes a second submit within a second as empty.
        Thread.sleep(1100);
        // Passing true submits the query. Idling the main looper runs the posted work that
        // rebuilds the list.
        ViewRegistry.searchView.setQuery(text, true);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchListsMatchingTitlesHighlightedAndTakesAnyText() throws Exception {
        TestApp.start();
        search("morning");
        // The lower-case query also matches "Morning", so matching ignores case.
        assertEquals(Arrays.asList("", "Original Song: Morning Light", "Piano: Spring Morning", "Song: Good Morning", "Full features"),
                TestApp.titles(ViewRegistry.listViewC));
        CharSequence title = ((TextView) TestApp.row(ViewRegistry.listViewC, 1).findViewById(R.id.text1)).getText();
        BackgroundColorSpan[] marks = ((Spanned) title).getSpans(0, title.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        // There is one highlight, and it covers the word as the title spells it, not the query as
        // typed.
        assertEquals("Morning", title.subSequence(((Spanned) title).getSpanStart(marks[0]), ((Spanned) title).getSpanEnd(marks[0])).toString());

        search("Lesson (");
        // The text contains an unmatched bracket. The test only checks that such a search still
        // gives a result list headed by the empty row.
        assertEquals(Arrays.asList(""), TestApp.titles(ViewRegistry.listViewC).subList(0, 1));
    }

    @Test
    public void whatsNewSearchOpensTheDialog() throws Exception {
        TestApp.start();
        // Dismisses the What's New dialog that the first start shows. Resetting the record then
        // makes getLatestAlertDialog see only a dialog opened by the search.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        search("whats new");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Videos v2.0.0", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
    }
}
