/*
 * Runs three launches on one storage folder. The first start shows the dialog, and pressing its
 * positive button confirms it. A second launch shows nothing. After WhatsNew=1 is written to the
 * init file, a third launch shows the dialog again.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

// What's New shows at the first start of a version, not at the next, and always with WhatsNew > 0.
@RunWith(RobolectricTestRunner.class)
public class WhatsNewTest {
    private static AlertDialog shown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns a dialog only if it is still on screen, so a dismissed one counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void showsOnANewVersionOnlyUntilConfirmedUnlessWhatsNewIsSet() throws Exception {
        TestApp.start();
        AlertDialog dialog = shown();
        assertTrue(dialog != null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Clears the record so the next check cannot find the confirmed dialog.
        ShadowDialog.reset();

        // launch(), not start(), keeps the same storage, so the confirmation made above is still
        // there.
        TestApp.launch();
        assertNull(shown());

        File init = new File(Constants.initInputPath);
        init.getParentFile().mkdirs();
        // Creates or overwrites the init file that the next launch reads.
        Files.write(init.toPath(), "WhatsNew=1\n".getBytes(StandardCharsets.UTF_8));
        TestApp.launch();
        assertEquals("Videos v2.0.0", org.robolectric.Shadows.shadowOf(shown()).getTitle().toString());
    }
}
