package com.briverel.videosfromjworg;

// TraceUtil - Holds the tag of the trace utilities


public class TraceUtil {
    public static String tag = "UtilTrace"+Constants.separatorC;

    /**
     * The field initializer reads separatorC only at class load, so call this after the separator
     * changes.
     */
    public static void resetTag() {
        tag = "UtilTrace"+Constants.separatorC;
    }
}
