/*
 * Helpers over SQLite for single-value queries, row counts, deletes and column reads that tolerate
 * a missing column, built on SqlExecUtil. The long-value path runs queryLongWrapped, queryLongFor,
 * queryLongStatement, queryLongValue and finally simpleQueryLong, each a thin step down. Column
 * readers log a missing column and return 0 or an empty string instead of throwing.
 */
package com.briverel.videosfromjworg;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

@SuppressWarnings("UnusedDeclaration")
public class SqlUtil {

	public static String logTag = "SQLUtil" + Constants.separatorB;

	/**
	 * Reads column 0 of the first row as a long and narrows it to int, so values beyond int range
	 * wrap; returns -1 for a null cursor or no rows.
	 */
	public static int readFirstInt(Cursor firstCursor) {
		int firstInt = -1;
		int nrCursor = 0;
		long nrCursor64 = -1;
			
		if( !NullCheck.isNull(firstCursor) ) {
			nrCursor = firstCursor.getCount();
			firstCursor.moveToFirst();
			if (nrCursor > 0) {
				nrCursor64 = firstCursor.getLong(0);
				firstInt = (int) nrCursor64;
			}
		}
		return firstInt;
	}

	public static int deleteRows(SQLiteDatabase database, String tableName, String selection) {
		String sql = "DELETE FROM " + tableName;

		//see if additional where clause
		if ( !NullCheck.isNull(selection) && !selection.equals("") ) {
			sql = sql + " WHERE " + selection;
		}

		//execute delete statement
		SqlExecUtil.execSql(database, sql);

		// changes() reports rows changed by the most recent completed INSERT, UPDATE or DELETE on
		// this connection, so the delete must run just before it.
		int rowCount = (int) changesCount(database);

		return rowCount;
	}

	/**
	 * Returns -1 when the statement does not compile. The statement is closed after use.
	 */
	public static long queryLongValue(SQLiteDatabase database, String sql) {
		SQLiteStatement sqlStatement = null;
		long result = -1;
		try {
			sqlStatement = SqlExecUtil.compileStatement(database, sql);
		} catch (Exception eX) {
			TraceLog.logException(logTag, "# 14320 ", eX);
		}
		if (sqlStatement != null) {
			result = simpleQueryLong(sqlStatement);
			sqlStatement.close();
		}
		return result;
	}

	/**
	 * Returns column 0 of the first row; SQLiteDoneException is thrown for zero rows and is not
	 * caught by queryLongValue.
	 */
	public static long simpleQueryLong(SQLiteStatement statement) {
        return statement.simpleQueryForLong();
    }

	public static long queryLongWrapped(DatabaseHolder databaseHandle, String selectSql) {
		SQLiteDatabase database = databaseHandle.getDatabase();
		long longValue = queryLongFor(database, selectSql);
		return longValue;
	}

	public static int countRowsWrapped(DatabaseHolder databaseHandle, String fromSql) {
		SQLiteDatabase database = databaseHandle.getDatabase();
		int rowCount = countRows(database, fromSql);
		return rowCount;
	}

	/**
	 * A missing column makes getColumnIndexOrThrow throw; that is logged and 0 returned, which
	 * callers cannot tell from a stored 0.
	 */
	public static long getLongColumn(Cursor cursor, String column) {
		long columnValue = 0;
  		try {
			columnValue = cursor.getLong(cursor.getColumnIndexOrThrow(column));
		} catch (Exception eX) {
			TraceLog.logException(logTag, "# 17810 ", eX);
		}
		return columnValue;
	}

	public static long changesCount(SQLiteDatabase database) {
		long changes = 0;
		changes = queryLongValue(database, "SELECT changes()");
		return changes;
	}

	public static long queryLongFor(SQLiteDatabase database, String selectSql) {
		long longValue = queryLongStatement(database, selectSql);
		return longValue;
	}

	public static int getIntColumn(Cursor cursor, String column) {
		int columnValue = 0;
  		try {
			columnValue = cursor.getInt(cursor.getColumnIndexOrThrow(column));
		} catch (Exception eX) {
			TraceLog.logException(logTag, "# 18250 ", eX);
		}
		return columnValue;
	}

	public static long queryLongStatement(SQLiteDatabase database, String selectSql) {
		long longValue = -1;
		longValue = queryLongValue(database, selectSql);
		return longValue;
	}

	/**
	 * Counts the rows fromSql yields, by running it inside a COUNT(*). Closes both the cursor and
	 * its wrapper. Returns -1 when the query fails.
	 */
	public static int countRows(SQLiteDatabase database, String fromSql) {
		int rowCount = -1;
		// For SELECT _id FROM VFJW_SETNG the executed text is SELECT COUNT(*) FROM (SELECT _id
		// FROM VFJW_SETNG).
		SqlCursor wrappedCursor = SqlExecUtil.createCountQuery(new DatabaseHolder(database),
				"SELECT COUNT(*) FROM (" + fromSql + ")");
		Cursor firstCursor = wrappedCursor.getCursor();
		rowCount = readFirstInt(firstCursor);
		if (!NullCheck.isNull(firstCursor)) {
			firstCursor.close();
		}
		wrappedCursor.close();
		return rowCount;
	}	

	public static void deleteRowsWrapped(DatabaseHolder databaseHandle, String tableName, String selection) {
		SQLiteDatabase database = databaseHandle.getDatabase();
		deleteRows(database, tableName, selection);
	}

	/**
	 * Returns an empty string when the column is missing; an SQL NULL value comes back from
	 * getString as null.
	 */
	public static String getStringColumn(Cursor cursor, String column) {
		String columnValue="";
  		try {
			columnValue = cursor.getString(cursor.getColumnIndexOrThrow(column));
		} catch (Exception eX) {
			columnValue = "";
			TraceLog.logException(logTag, "# 17430 ", eX);
		}
		return columnValue;
	}

	public static void refreshTag() {
		logTag = "SQLUtil" + Constants.separatorB;
	}

	/**
	 * Lists all table names and closes the result unread, so it only exercises the query and its
	 * logging.
	 */
	public static void verifyTables(SQLiteDatabase database) {
		SqlCursor wrappedSqlCursor = null;
		String sql = null;
        DatabaseHolder databaseHandle = new DatabaseHolder(database);
		sql = " SELECT name FROM sqlite_master" +
				" WHERE type = 'table'" +
				" AND name LIKE '%'";
		wrappedSqlCursor = SqlExecUtil.createCountQuery(databaseHandle, sql);

		wrappedSqlCursor.getCursor().close();
		wrappedSqlCursor.close();
	}

}
