/*
 * Drives the language screen, listViewA, through the action-bar menu. Rows are rebuilt from the
 * adapter and flattened to their visible text. Tapping a letter filters the list, a search query
 * narrows it further, and a language button with a confirm dialog switches the catalogue to that
 * language. chooseGerman is the shared setup: it returns only after both Constants.lastQuery and
 * the category titles show German. Later tests build on it to delete the English data and to list
 * a video in both languages.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// The language screen, choosing a language, deleting a language's data.
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private MainActivity activity;

    private static View row(int position) {
        AbsListView list = ViewRegistry.listViewA;
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // Hidden views count as empty, so rows() reports only what the user sees.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    // Each row as shown: the language's name and count, the total, or the letters.
    private static List<String> rows() {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < ViewRegistry.listViewA.getAdapter().getCount(); i++) {
            View row = row(i);
            // A header row fills the name and count fields, a language row fills its name, and a
            // letter row fills its first two letters. trim drops the spaces left by empty parts.
            rows.add((text(row, R.id.langu_name1) + text(row, R.id.langu_counttext1) + " "
                    + text(row, R.id.langu_letter0text) + " " + text(row, R.id.langu_letter1text)).trim());
        }
        return rows;
    }

    private void chooseGerman() throws Exception {
        TestApp.menu(activity, R.id.action_language);
        // Row 2 is the letter row, and its second letter, G, filters the list to German. German
        // then sits at row 1.
        row(2).findViewById(R.id.langu_letter1text).performClick();
        ShadowLooper.idleMainLooper();
        row(1).findViewById(R.id.langu_languagebutton1).performClick();
        TestApp.pressDialogButton(R.id.alert_confirm1);
        // The switch loads its data in the background, so the wait needs both the saved query and
        // a German category title.
        TestApp.waitFor(() -> Constants.lastQuery.equals("de") && TestApp.titles(ViewRegistry.listViewC).contains("Kinder"));
    }

    @Test
    public void languageScreenListsCountsLettersAndFilters() throws Exception {
        activity = TestApp.start();
        TestApp.menu(activity, R.id.action_language);
        // The sample holds two languages: English with 14 videos and German with 12, totalling 26
        // in the header.
        assertEquals(Arrays.asList("2 Languages   26 Videos", "English   (14 Videos)", "E   (1) G   (1)"), rows());
        row(2).findViewById(R.id.langu_letter1text).performClick();
        ShadowLooper.idleMainLooper();
        // The chosen letter appears in brackets in the header, and the totals shrink to that
        // letter's languages.
        assertEquals(Arrays.asList("[ G ] 1 Languages   12 Videos", "German   (12 Videos)"), rows());

        TestApp.menu(activity, R.id.action_language);
        // setQuery with submit set to true applies the search, after which the header row is no
        // longer listed.
        ViewRegistry.searchView.setQuery("Germ", true);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("German   (12 Videos)"), rows());
    }

    @Test
    public void cancelKeepsTheLanguageAndConfirmSwitchesToIt() throws Exception {
        activity = TestApp.start();
        TestApp.menu(activity, R.id.action_language);
        row(2).findViewById(R.id.langu_letter1text).performClick();
        ShadowLooper.idleMainLooper();
        row(1).findViewById(R.id.langu_languagebutton1).performClick();
        TestApp.pressDialogButton(R.id.alert_cancel1);
        assertEquals("en", Constants.lastQuery);
        // Cancel keeps English, and no German video file is fetched.
        assertFalse(new File(Constants.utf8DirPath + "/d/de/de-video.inp").exists());

        chooseGerman();
        for (String kind : new String[]{"langu", "categ", "video"}) {
            // Confirming writes the langu, categ and video files into a folder keyed by the first
            // letter and then the language code.
            assertTrue(new File(Constants.utf8DirPath + "/d/de/de-" + kind + ".inp").exists());
        }
        assertEquals(12, TestApp.count("SELECT count(*) FROM VFJW_VIDEO WHERE lang = 'de'"));
        // count is used here to read the langprimary value itself, not to count rows.
        assertEquals(2, TestApp.count("SELECT langprimary FROM VFJW_SETNG WHERE langcode = 'de'"));
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("LanguageCode", ""));
        assertEquals(Arrays.asList("*NEW", "*FAVORITE", "Biblische Geschichten", "Kinder", "Musik"),
                TestApp.titles(ViewRegistry.listViewC));
    }

    @Test
    public void trashOnADownloadedLanguageRemovesItsFilesAndRows() throws Exception {
        activity = TestApp.start();
        chooseGerman();
        TestApp.menu(activity, R.id.action_language);
        View english = row(2);
        // Once German is chosen, names are shown in German, so English appears as Englisch at row
        // 2.
        assertEquals("Englisch   (14 Videos)", text(english, R.id.langu_name1));
        english.findViewById(R.id.langu_deletebutton1).performClick();
        TestApp.pressDialogButton(R.id.alert_confirm1);
        // After deletion the trash button is disabled, and German's twelve videos remain.
        assertFalse(english.findViewById(R.id.langu_deletebutton1).isEnabled());
        assertFalse(new File(Constants.utf8DirPath + "/e/en").exists());
        assertEquals(0, TestApp.count("SELECT count(*) FROM VFJW_VIDEO WHERE lang = 'en'"));
        assertEquals(0, TestApp.count("SELECT count(*) FROM VFJW_LANGU WHERE lang = 'en'"));
        assertEquals(12, TestApp.count("SELECT count(*) FROM VFJW_VIDEO WHERE lang = 'de'"));
    }

    // With both languages downloaded, a video row's language button lists it in each.
    @Test
    public void languageButtonOnAVideoListsItsOtherLanguageVersions() throws Exception {
        activity = TestApp.start();
        chooseGerman();
        TestApp.tap(ViewRegistry.listViewC, "Kinder");
        TestApp.tap(ViewRegistry.listViewC, "Lektionen");
        TestApp.row(ViewRegistry.listViewC, 1).findViewById(R.id.videolanguagebutton1).performClick();
        ShadowLooper.idleMainLooper();
        List<String> titles = TestApp.titles(ViewRegistry.listViewC);
        // The titles are passed as the failure message, so a missing version shows what was
        // actually listed.
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Lektion 1: Sag danke", "Lesson 1: Say Thank You")));
    }
}
