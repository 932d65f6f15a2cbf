/*
 * Checks the first start against the stub catalogue: the home rows and the row counts of six
 * tables filled from it. A second test serves a changed copy of the catalogue from a second
 * StandInServer. It points the proxy at that server, launches on fresh storage, and always points
 * the proxy back at TestApp.server afterwards.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The app starts, syncs the catalogue from the data server, imports it and shows the home list.
// Run alone (see README) it prints the rows of the list the app lands on.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startImportsCatalogueAndShowsHomeList() throws Exception {
        TestApp.start();
        List<String> rows = TestApp.titles(ViewRegistry.listViewC);
        // Prints every row title, which is what a run of this test alone shows.
        for (String row : rows) {
            System.out.println(row);
        }
        // The order of the home rows is asserted as well as their titles.
        assertEquals(Arrays.asList("*NEW", "*FAVORITE", "Bible Stories", "Children", "Music"), rows);
        // The sample catalogue, imported: 0avail, 0cacat, 0cavid and the en -langu, -categ, -video files.
        assertEquals(2, TestApp.count("SELECT count(*) FROM VFJW_AVAIL"));
        assertEquals(5, TestApp.count("SELECT count(*) FROM VFJW_CACAT"));
        assertEquals(14, TestApp.count("SELECT count(*) FROM VFJW_CAVID"));
        assertEquals(2, TestApp.count("SELECT count(*) FROM VFJW_LANGU"));
        assertEquals(5, TestApp.count("SELECT count(*) FROM VFJW_CATEG"));
        // Only the English video rows are counted.
        assertEquals(14, TestApp.count("SELECT count(*) FROM VFJW_VIDEO WHERE lang = 'en'"));
    }

    // A file the data server lacks is not downloaded, and its table stays empty. A blank line in a
    // file is passed over.
    @Test
    public void fileMissingOnServerLeavesItsTableEmptyAndBlankLinesAreSkipped() throws Exception {
        // The copy lives under target so the shared stubs/catalogue is left unchanged.
        java.io.File copy = java.nio.file.Files.createTempDirectory(new java.io.File("target").toPath(), "catalogue").toFile();
        copyTree(new java.io.File("stubs/catalogue"), copy);
        // Without this file the copy's server answers 404 for it.
        new java.io.File(copy, "vfjworg/utf8/0cavid.inp").delete();
        java.nio.file.Path cacat = new java.io.File(copy, "vfjworg/utf8/0cacat.inp").toPath();
        List<String> lines = new java.util.ArrayList<String>(java.nio.file.Files.readAllLines(cacat));
        // Inserts a blank third line. The count of 5 below is the same as for the original file,
        // so the blank line adds no row.
        lines.add(2, "");
        java.nio.file.Files.write(cacat, lines);
        standin.StandInServer other = standin.StandInServer.start(copy);
        try {
            other.useAsProxy();
            TestApp.useFreshStorage();
            // useFreshStorage has just pointed the proxy back at TestApp.server, so this call
            // sends traffic to the copy again before the launch.
            other.useAsProxy();
            TestApp.launch();
            assertEquals(false, new java.io.File(Constants.utf8DirPath + "/0cavid.inp").exists());
            assertEquals(0, TestApp.count("SELECT count(*) FROM VFJW_CAVID"));
            assertEquals(5, TestApp.count("SELECT count(*) FROM VFJW_CACAT"));
        } finally {
            other.stop();
            // Later tests in the same JVM need the full catalogue, so the shared server is proxied
            // again even when an assertion fails.
            TestApp.server.useAsProxy();
        }
    }

    /**
     * Copies from into to recursively. from must be an existing folder, and targets must not exist
     * yet because Files.copy does not overwrite.
     */
    private static void copyTree(java.io.File from, java.io.File to) throws java.io.IOException {
        for (java.io.File f : from.listFiles()) {
            java.io.File t = new java.io.File(to, f.getName());
            if (f.isDirectory()) {
                t.mkdirs();
                copyTree(f, t);
            } else {
                java.nio.file.Files.copy(f.toPath(), t.toPath());
            }
        }
    }
}
