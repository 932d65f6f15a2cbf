package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J1: the app starts, syncs the catalogue from the data server, imports it and shows the home list.
// Run alone (see README) it prints the rows of the list the app lands on.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startImportsCatalogueAndShowsHomeList() throws Exception {
        TestApp.start();
        List<String> rows = TestApp.titles(ViewRegistry.listViewC);
        for (String row : rows) {
            System.out.println(row);
        }
        assertEquals(Arrays.asList("*NEW", "*FAVORITE", "Bible Stories", "Children", "Music"), rows);
        assertEquals(2, TestApp.count("SELECT count(*) FROM VFJW_AVAIL"));
        assertEquals(14, TestApp.count("SELECT count(*) FROM VFJW_VIDEO WHERE lang = 'en'"));
        assertEquals(2, TestApp.count("SELECT count(*) FROM VFJW_LANGU"));
    }
}
