/*
 * Offers one isNull overload per type that the app tests, each returning whether its argument is
 * null. The overload is picked at compile time from the argument's declared type, so each call
 * site needs a matching overload, and a bare null literal would be ambiguous.
 */
package com.briverel.videosfromjworg;

import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.util.ArrayList;

// NullCheck - Null checks for the types used in this app


public class NullCheck {
    /**
     * Computed once when the class loads; no method here rebuilds it after Constants.separatorC
     * changes.
     */
    public static String tag = "UtilNull"+Constants.separatorC;

    public static boolean isNull(ActionBar pIn) { return (pIn==null); }

    public static boolean isNull(Activity pIn) { return (pIn==null); }

    public static boolean isNull(ApplicationInfo pIn) { return (pIn==null); }

    public static boolean isNull(Resources pIn) { return (pIn==null); }

    public static boolean isNull(Cursor pIn) { return (pIn==null); }

    public static boolean isNull(SQLiteDatabase pIn) { return (pIn==null); }

    public static boolean isNull(SpannableStringBuilder pIn) { return (pIn==null); }

    public static boolean isNull(View pIn) { return (pIn==null); }

    public static boolean isNull(ProgressBar pIn) { return (pIn==null); }

    public static boolean isNull(MainActivity pIn) { return (pIn==null); }

    public static boolean isNull(LanguageSyncTask pIn) { return (pIn==null); }

    public static boolean isNull(SqlCursor pIn) { return (pIn==null); }

    public static boolean isNull(DownloadController pIn) { return (pIn==null); }

    /**
     * True only when the array itself is null; null elements inside it are not checked.
     */
    public static boolean isNull(DownloadController[] pIn) { return (pIn==null); }

    /**
     * Takes a raw ArrayList, so a list of any element type matches.
     */
    public static boolean isNull(ArrayList pIn) { return (pIn==null); }

    public static boolean isNull(GroupInfo pIn) { return (pIn==null); }

    public static boolean isNull(GroupRowHolder pIn) { return (pIn==null); }

    public static boolean isNull(LanguInfoArrayAdapter pIn) { return (pIn==null); }

    public static boolean isNull(LanguSet pIn) { return (pIn==null); }

    public static boolean isNull(LanguInfo pIn) { return (pIn==null); }

    public static boolean isNull(LanguViewHolder pIn) { return (pIn==null); }

    public static boolean isNull(VideoItem pIn) { return (pIn==null); }

    public static boolean isNull(VideoSet pIn) { return (pIn==null); }

    public static boolean isNull(CategSet pIn) { return (pIn==null); }

    public static boolean isNull(CategItem pIn) { return (pIn==null); }

    public static boolean isNull(FanamSet pIn) { return (pIn==null); }

    public static boolean isNull(FavorInfoArrayAdapter pIn) { return (pIn==null); }

    public static boolean isNull(InputStream pIn) { return (pIn==null); }

    public static boolean isNull(DialogHost pIn) { return (pIn==null); }

    public static boolean isNull(DialogClient pIn) { return (pIn==null); }

    /**
     * An empty string is not null; callers such as StringUtil.firstChar test the length
     * separately.
     */
    public static boolean isNull(String pIn) { return (pIn==null); }

    public static boolean isNull(String[] pIn) { return (pIn==null); }

}
