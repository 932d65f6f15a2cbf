/*
 * Owns the app's SQLite file through SQLiteOpenHelper: it names the database and its schema
 * version, creates nine VFJW_ tables on first open and, when the stored version is lower, drops
 * all of them and creates them again. The static column arrays list table columns in creation
 * order and are used to build SELECT lists elsewhere. wrapWritableDatabase hands out the writable
 * connection inside a DatabaseHolder, which is how SettingSqlController reaches the data.
 */
package com.briverel.videosfromjworg;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@SuppressWarnings("FieldCanBeLocal")
public class VideoDatabaseHelper extends SQLiteOpenHelper {

	private final String version = "1.21a[2016-01-02]";

	private final String tag = "SQLHelper";
	private final String tagWithLine = tag+";6";
	private static String currentTag = "SQLHelper";
	public static String logTag = currentTag + Constants.separatorB;

	/**
	 * The static tags are built when the class loads; rebuilding them here picks up a changed
	 * Constants.separatorB.
	 */
	public static void refreshTags() {
		logTag = "SQLHelper" + Constants.separatorB;
		currentTag = logTag;
	}

	static String defaultValue = "";
	
	/**
	 * Columns of VFJW_SETNG in table order; queryByLanguageCode selects exactly these.
	 */
	public static final String[] languageColumns = {
			"_id",
			"langcode",
			"langprimary",
			"langvideo"
	};
	
	/**
	 * favoriteColumns and favoriteNameColumns both list the columns that VFJW_FANAM and VFJW_FAVID
	 * share.
	 */
	public static final String[] favoriteColumns = {
			"_id",
			"favid",
			"name"
	};

	public static final String[] favoriteNameColumns = {
			"_id",
			"favid",
			"name"
	};

	/**
	 * Each array from here on follows its table in createTables column for column, VFJW_AVAIL,
	 * VFJW_LANGU, VFJW_CATEG, VFJW_VIDEO, VFJW_CACAT and VFJW_CAVID in turn; keep them in step
	 * when a column changes.
	 */
	public static final String[] availabilityColumns = {
			"_id",
			"langcode",
			"extra",
			"available"
	};

	public static final String[] languageDetailColumns = {
			"_id",
			"lang", 
			"langcode", 
			"langvideo",
			"name",
			"name2",
			"available",
			"favorit"
	};

	public static final String[] categoryColumns = {
			"_id"
			,"lang"
			,"categ"
			,"name"
			,"type"
			,"parent"
			,"pname"
	};

	public static final String[] videoColumns = {
			"_id",
			"lang",
			"group1",
			"name",
			"image",
			"path",
			"title",
			"group2",
			"download"
			,"idxuni"
			,"idxtit"
			,"dto00"
			,"res01"
			,"len01"
			,"dto01"
			,"res02"
			,"len02"
			,"dto02"
			,"res03"
			,"len03"
			,"dto03"
			,"res04"
			,"len04"
			,"dto04"
	};

	public static final String[] categoryLinkColumns = {
			"_id"
			,"categ1"
			,"categ2"
	};

	public static final String[] categoryVideoColumns = {
			"_id"
			,"categ"
			,"video"
	};

	private String helperTag;

	public String activeTag = logTag;

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which wipes and
	 * rebuilds every table.
	 */
	private static final int DATABASE_VERSION = 19;
	private static final String DATABASE_NAME = "VFJW.DB";

	/**
	 * Each statement uses IF NOT EXISTS, so running this on a database that already has the tables
	 * changes nothing; a failure is logged per statement and later tables are still created.
	 */
	public static void createTables(SQLiteDatabase database) {
        Timestamp startTime = new Timestamp();
        Timestamp endTime = new Timestamp();
        Timestamp executeTime = new Timestamp();

		// Column order matters: insertSetting supplies positional values for _id, langcode,
		// langprimary and langvideo.
		String sqlCreate = "CREATE TABLE IF NOT EXISTS VFJW_SETNG("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"langcode TEXT NOT NULL, " +
				"langprimary INTEGER, " +
				"langvideo INTEGER" +
				");";
		SqlExecUtil.execSql(database, sqlCreate);

		sqlCreate = "CREATE TABLE IF NOT EXISTS VFJW_FANAM("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"favid INTEGER, " +
				"name TEXT NOT NULL" +
				");";
		SqlExecUtil.execSql(database, sqlCreate);

		sqlCreate = "CREATE TABLE IF NOT EXISTS VFJW_FAVID("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"favid INTEGER, " +
				"name TEXT NOT NULL" +
				");";
		SqlExecUtil.execSql(database, sqlCreate);
				
		sqlCreate = "CREATE TABLE IF NOT EXISTS VFJW_AVAIL("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"langcode TEXT NOT NULL, " +
				"extra TEXT NOT NULL, " +
				"available INTEGER" +
				");";
		SqlExecUtil.execSql(database, sqlCreate);
		
		sqlCreate = "CREATE TABLE IF NOT EXISTS VFJW_LANGU("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " + 
				"lang TEXT NOT NULL, " + 
				"langcode TEXT NOT NULL, " + 
				"langvideo TEXT NOT NULL, " + 
				"name TEXT NOT NULL, " + 
				"name2 TEXT NOT NULL, " + 
				"available INTEGER, " + 
				"favorit INTEGER" + 
				");";
		SqlExecUtil.execSql(database, sqlCreate);
		
		sqlCreate = "CREATE TABLE IF NOT EXISTS VFJW_CATEG("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"lang TEXT NOT NULL, " +
				"categ TEXT NOT NULL, " +
				"name TEXT NOT NULL, " +
				"type TEXT NOT NULL, " +
				"parent TEXT NOT NULL, " +
				"pname TEXT NOT NULL" +
				");";
		SqlExecUtil.execSql(database, sqlCreate);
		
		// res01 to res04 are NOT NULL, so every inserted row must supply them, while their len and
		// dto partners may be null.
		sqlCreate = "CREATE TABLE IF NOT EXISTS VFJW_VIDEO("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"lang TEXT NOT NULL, " +
				"group1 TEXT NOT NULL, " +
				"name TEXT NOT NULL, " +
				"image TEXT NOT NULL, " +
				"path TEXT NOT NULL, " +
				"title TEXT NOT NULL, " +
				"group2 TEXT, " +
				"download TEXT, " +
				"idxuni INTEGER, " +
				"idxtit INTEGER, " +
				"dto00 INTEGER, " +
				"res01 TEXT NOT NULL, " +
				"len01 INTEGER, " +
				"dto01 INTEGER, " +
				"res02 TEXT NOT NULL, " +
				"len02 INTEGER, " +
				"dto02 INTEGER, " +
				"res03 TEXT NOT NULL, " +
				"len03 INTEGER, " +
				"dto03 INTEGER, " +
				"res04 TEXT NOT NULL, " +
				"len04 INTEGER, " +
				"dto04 INTEGER" +
				");";
		SqlExecUtil.execSql(database, sqlCreate);
		
		sqlCreate = "CREATE TABLE IF NOT EXISTS VFJW_CACAT("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"categ1 TEXT NOT NULL, " +
				"categ2 TEXT NOT NULL" +
				");";
		SqlExecUtil.execSql(database, sqlCreate);
		
		sqlCreate = "CREATE TABLE IF NOT EXISTS VFJW_CAVID("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"categ TEXT NOT NULL, " +
				"video TEXT NOT NULL" +
				");";
		SqlExecUtil.execSql(database, sqlCreate);
		
		endTime = new Timestamp();
		DebugLog.logEnd(currentTag, "# 18540 ", "funcCreateDatabase()", executeTime, endTime);

		SqlUtil.verifyTables(database);
	}
	
	/**
	 * Drops all nine tables, deleting every stored row, then sets Constants.databaseUpgraded to 1
	 * so other code can tell the data was reset. The version arguments are not consulted, so any
	 * upgrade resets everything.
	 */
	public static void dropTables(SQLiteDatabase database, int oldVersion, int newVersion) {
        Timestamp startTime = new Timestamp();
        Timestamp endTime = new Timestamp();
        Timestamp executeTime = new Timestamp();

		SqlExecUtil.execSql(database, "DROP TABLE IF EXISTS VFJW_SETNG");
		SqlExecUtil.execSql(database, "DROP TABLE IF EXISTS VFJW_FANAM");
		SqlExecUtil.execSql(database, "DROP TABLE IF EXISTS VFJW_FAVID");
		SqlExecUtil.execSql(database, "DROP TABLE IF EXISTS VFJW_AVAIL");
		SqlExecUtil.execSql(database, "DROP TABLE IF EXISTS VFJW_LANGU");
		SqlExecUtil.execSql(database, "DROP TABLE IF EXISTS VFJW_CATEG");
		SqlExecUtil.execSql(database, "DROP TABLE IF EXISTS VFJW_VIDEO");
		SqlExecUtil.execSql(database, "DROP TABLE IF EXISTS VFJW_CACAT");
		SqlExecUtil.execSql(database, "DROP TABLE IF EXISTS VFJW_CAVID");

		Constants.databaseUpgraded = 1;
		endTime = new Timestamp();
		DebugLog.logEnd(currentTag, "# 19370 ", "funcUpgradeDatabase()", executeTime, endTime);
	}

	public VideoDatabaseHelper(Context context) {
		// A null cursor factory makes SQLite use its default cursors; the file is opened on the
		// first getWritableDatabase call.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		helperTag = currentTag;

		// activeTag and helperTag both end up as SQLHelper plus Constants.separatorB.
		activeTag = logTag;
		activeTag = tag + Constants.separatorB;
		helperTag = activeTag;
	}
	
	/**
	 * Each call wraps the helper's writable connection in a new DatabaseHolder; repeated calls get
	 * the same open database until close.
	 */
	public DatabaseHolder wrapWritableDatabase() {
		SQLiteDatabase database = this.getWritableDatabase();
		DatabaseHolder databaseHandle = new DatabaseHolder(database);
		return databaseHandle;
	}
	
	@Override
	public void close() {
		super.close();
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}	

	@Override
	public void onCreate(SQLiteDatabase database) {
		createTables(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Upgrade is drop-then-create, so onCreate runs on an empty schema; verifyTables then
		// lists the rebuilt tables once more.
		dropTables(database, oldVersion, newVersion);
		onCreate(database);

		SqlUtil.verifyTables(database);
	}
}
