/*
 * Writes a small init.inp into a JUnit temporary folder and loads it with
 * SettingsFileReader.loadSettingsFile, then checks the static Constants fields. The file covers a
 * commented line, spaces around '=', a ':' separator, a key that sets sizeF, and a value that is
 * not a number.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// An init.inp sets the Constants values its keys name.
@RunWith(RobolectricTestRunner.class)
public class SettingsFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void initFileSetsNamedValuesSkipsCommentsAndMarksNonNumbers() throws Exception {
        File init = folder.newFile("init.inp");
        Files.write(init.toPath(), ("# Debug=7\n"
                + "Debug = 2\n"
                + "Language: de\n"
                + "Test4=3\n"
                + "RecMax=abc\n").getBytes(StandardCharsets.UTF_8));
        // Both fields start at 0, so the asserted values can only come from the file.
        Constants.debugLevel = 0;
        Constants.sizeF = 0;

        SettingsFileReader.loadSettingsFile(init.getPath(), false);

        assertEquals(2, Constants.debugLevel);
        assertEquals("de", Constants.lastQuery);
        assertEquals(3, Constants.sizeF);
        // RecMax=abc is not a number, and the field holds the marker -999888 instead.
        assertEquals(-999888, Constants.maxResultCount);
    }
}
