/*
 * Holds the app's shared objects as public static fields: the Android context and resources, a
 * database helper, nine DatabaseHolder fields each paired with a SQL controller, loader and reader
 * objects, the current LanguSet and favorites adapter, and the last-used strings and timestamps
 * that UI handlers and background tasks write and read. GroupActions, for example, overwrites
 * clickLog and lastAction on clicks.
 */
package com.briverel.videosfromjworg;

import android.content.Context;
import android.content.res.Resources;

/**
 * Process-wide static state shared by the UI thread and background tasks, with no synchronization.
 * For example, LanguageSyncTask reads setngController and languSet off the UI thread.
 */
public class AppGlobals {
    /**
     * Both start null and are not assigned in this class, so code that reads them relies on
     * something else having set them first.
     */
    public static Context appContext = null;
    public static Resources appResources = null;

    /**
     * Each DatabaseHolder field below is paired with the controller on the next line; all of these
     * start null here.
     */
    public static VideoDatabaseHelper databaseHelper = null;
    public static DatabaseHolder setngDatabase = null;
    public static SettingSqlController setngController = null;
    public static DatabaseHolder fanamDatabase = null;
    public static FanamSqlController fanamController = null;
    public static DatabaseHolder favidDatabase = null;
    public static FavidSqlController favidController = null;
    public static DatabaseHolder availDatabase = null;
    public static AvailSQLController availController = null;
    public static DatabaseHolder languDatabase = null;
    public static LanguSQLController languController = null;
    public static DatabaseHolder categDatabase = null;
    public static CategSQLController categController = null;
    public static DatabaseHolder videoDatabase = null;
    public static VideoSqlController videoController = null;
    public static DatabaseHolder cacatDatabase = null;
    public static CacatSQLController cacatController = null;
    public static DatabaseHolder cavidDatabase = null;
    public static CavidSQLController cavidController = null;

    /**
     * Unlike the database fields, these are built when the class is first loaded, so they are
     * non-null unless reassigned.
     */
    public static SettingSetLoader setngLoader = new SettingSetLoader();
    public static FanamSetReader fanamReader = new FanamSetReader();
    public static FavidSetReader favidReader = new FavidSetReader();
    public static AvailSetRead availReader = new AvailSetRead();
    public static LanguSetLoader languLoader = new LanguSetLoader();
    public static CategSetReader categReader = new CategSetReader();
    public static VideoSetLoader videoLoader = new VideoSetLoader();
    public static CacatSetRead cacatReader = new CacatSetRead();
    public static CavidSetReader cavidReader = new CavidSetReader();
    /**
     * A distinct VideoSetLoader instance from videoLoader.
     */
    public static VideoSetLoader playlistHelper = new VideoSetLoader();

    public static LanguSet languSet = null;
    public static FavorInfoArrayAdapter favorAdapter = null;
    public static String lastPath = "";
    public static String lastTitle = "";
    public static String lastLink = "";
    public static String lastVideo = "";
    public static String lastDate = "";
    public static String lastSubtitle = "";
    public static String lastStatus = "";
    /**
     * GroupActions replaces clickLog with a fresh Timestamp on each click it logs.
     */
    public static Timestamp tempLog = new Timestamp();
    public static Timestamp clickLog = new Timestamp();
    public static Timestamp pendingLog = new Timestamp();
    public static String lastText = "";
    public static String lastAction = "";
    public static String lastMessage = "";
    public static String createStep = "";
    public static String lastLanguage = "";
    public static String lastPrefix = "";
    public static String logPrefix = "";
}
