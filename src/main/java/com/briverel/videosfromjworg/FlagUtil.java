package com.briverel.videosfromjworg;

// FlagUtil - Provides access to tag and enabled flags


public class FlagUtil {

    public static String tag = "Util"+Constants.separatorC;
    public static boolean enabled = true;
    public static int level = 1;

    /**
     * True only when the caller's flag and the global enabled switch are both set.
     */
    public static boolean checkEnabled( boolean pFlag ) {
        return pFlag && enabled;
    }

}
