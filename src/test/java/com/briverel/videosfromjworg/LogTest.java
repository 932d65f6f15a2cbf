/*
 * Checks the app's log files. With Debug=2 in init.inp, startup writes loader counts to the
 * heartbeat file and timed download-sync lines to the log. The default uncaught-exception handler
 * writes the stack trace and then exits. Each check reads a whole file as UTF-8 and searches it
 * for fixed fragments.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Heartbeat lines with the loaders' counts, timed trace lines, the exception log.
@RunWith(RobolectricTestRunner.class)
public class LogTest {
    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void debugTwoWritesHeartbeatCountsAndTimedSyncLines() throws Exception {
        TestApp.useFreshStorage();
        File init = new File(Constants.initInputPath);
        init.getParentFile().mkdirs();
        Files.write(init.toPath(), "Debug=2\n".getBytes(StandardCharsets.UTF_8));
        TestApp.launch();
        // The sample: 5 categories with the header rows, 2 languages.
        String heartbeat = read(Constants.heartbeatFilePath);
        // Only fixed fragments are matched, so timing values in the lines cannot affect the
        // result.
        assertTrue(heartbeat, heartbeat.contains("PERFORMANCE-COUNT AvaBC'"));
        assertTrue(heartbeat, heartbeat.contains("LanIC'2'"));
        String log = read(Constants.logFilePath);
        assertTrue(log, log.contains("FileDownloadSync/"));
        assertTrue(log, log.contains("0avail.inp"));
    }

    @Test
    public void uncaughtExceptionLeavesItsStackTraceInTheLog() throws Exception {
        TestApp.start();
        SecurityManager previous = System.getSecurityManager();
        // The handler ends the process; here the exit is stopped so the test can read the log.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The handler is called directly rather than by throwing, so the test thread keeps
            // running and the exit surfaces as a SecurityException.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("boom at start"));
        } catch (SecurityException exit) {
            // If the handler returned without exiting, no exception would be raised and this check
            // would not run.
            assertTrue(exit.getMessage().equals("exit 1"));
        } finally {
            System.setSecurityManager(previous);
        }
        String log = read(Constants.logFilePath);
        assertTrue(log, log.contains("java.lang.IllegalStateException: boom at start"));
        // The test method's own name in the log shows that the full stack trace was written, not
        // only the message.
        assertTrue(log, log.contains("LogTest.uncaughtExceptionLeavesItsStackTraceInTheLog"));
    }
}
