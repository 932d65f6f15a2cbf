/*
 * Runs SQL on an SQLiteDatabase, catching and logging failures instead of throwing them, and times
 * each call through DebugLog. execSql serves statements without results, rawQueryCursor serves
 * queries, and createCountQuery wraps a query result in an SqlCursor together with a COUNT(*) form
 * of its text.
 */
package com.briverel.videosfromjworg;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

@SuppressWarnings("UnusedDeclaration")
public class SqlExecUtil {

	private static String currentTag = "SQLExecUtil";
	private static String fallbackTag = "SQLExecUtil;31";
	public static String logTag = currentTag + Constants.separatorB;

	/**
	 * logTag is built once when the class loads; call this after Constants.separatorB changes so
	 * later log lines pick up the new separator.
	 */
	public static void refreshTags() {
		logTag = "SQLExecUtil" + Constants.separatorB;
		currentTag = logTag;
	}

	public static void execSql(SQLiteDatabase database, String sql) {
        Timestamp startTime = new Timestamp();
        Timestamp endTime = new Timestamp();
        Timestamp executeTime = new Timestamp();

        try {
            // A failing statement is only logged, so callers get no signal that it did not run.
            database.execSQL(sql);
        } catch (Exception eX) {
			TraceLog.logException(logTag, "# 11820 ", eX);
        }
		endTime = new Timestamp();
		String workText = "myExecSQL() '" + sql + "'";
		DebugLog.logEnd(logTag, "# 12030 ", workText, executeTime, endTime);
	}	
	
	public static void execSqlWrapped(DatabaseHolder databaseHandle, String sql) {
		SQLiteDatabase database = databaseHandle.getDatabase();

		execSql(database, sql);
	}

	public static Cursor rawQueryCursor(SQLiteDatabase database, String sql) {
		Cursor usedCursor = null;
        Timestamp startTime = new Timestamp();
        Timestamp endTime = new Timestamp();
        Timestamp executeTime = new Timestamp();
		String[] myArgs = null;
		int nrArgs = 0;

		if (NullCheck.isNull(myArgs) ) {
			nrArgs = 0;
		} else {
			nrArgs = myArgs.length;
			for (int i=0; i < nrArgs; i++) {
			}
		}

		executeTime = new Timestamp();
		try {
			// Runs with no bind arguments; moveToFirst and getCount make the query execute here,
			// inside the try. If rawQuery itself throws, null is returned.
			usedCursor = database.rawQuery(sql, myArgs);
			usedCursor.moveToFirst();
			@SuppressWarnings("unused") int arg0 = usedCursor.getCount();
		} catch (Exception eX) {
		    TraceLog.logException(logTag, "# 14250 ", eX);
		}
		endTime = new Timestamp();
		String workText = "myRawQuery1() '" + sql + "'";
		DebugLog.logEnd(logTag, "# 14480 ", workText, executeTime, endTime);
		return usedCursor;
	}

	public static SqlCursor createCountQuery(DatabaseHolder databaseHandle, String fromSql) {
		SqlCursor workCursor = null;
		String toSql = "";
		SQLiteDatabase database = databaseHandle.getDatabase();
		workCursor = new SqlCursor(database);
		// Only the first " FROM " with a space on each side counts: SELECT _id FROM VFJW_SETNG
		// WHERE x gives SELECT COUNT(*) FROM VFJW_SETNG WHERE x. Without a match the text is kept
		// as is.
		int i = fromSql.indexOf(" FROM ");
		if( i > -1 ) {
			toSql = "SELECT COUNT(*)" + fromSql.substring(i);
		} else {
			toSql = fromSql;
		}
		workCursor.message = fromSql;
		workCursor.detail = toSql;
		// The query that runs is fromSql unchanged; the count text is only kept in detail.
		Cursor wrappedCursor = rawQueryCursor(database, fromSql);
		workCursor.setCursor(wrappedCursor);
		return workCursor;
	}	

	public static SQLiteStatement compileStatement(SQLiteDatabase database, String sql) {
		SQLiteStatement workStatement = null;
		try {
			// Returns null when the SQL does not compile.
			workStatement = database.compileStatement(sql);
		} catch (Exception eX) {
			TraceLog.logException(logTag, "# 27540 ", eX);
		}
		return workStatement;
	}
}
