/*
 * Reads and writes per-language setting rows in the VFJW_SETNG table through the shared database
 * helper. open must be called first, since every query and update runs on the handle it stores.
 * Lookups build SQL text, run it through SqlExecUtil.createCountQuery and return -1 when no row
 * matches; text values are embedded with single quotes doubled. saveSetting ties them together: it
 * maps the code, then inserts a new row or updates the existing one field by field.
 */
package com.briverel.videosfromjworg;

import android.content.Context;

public class SettingSqlController {
	
	private final String settingsName = "SetngSQLController";
	
	private final String version = "1.08a[2015-12-20]";

    private VideoDatabaseHelper database;

    private Context context;

	private DatabaseHolder databaseHandle;

	SettingSqlController() {
    }

    public SettingSqlController(Context context) {
		this.context = context;
	}

	/**
	 * Returns this so the call can be chained, as in new SettingSqlController(context).open().
	 */
	public SettingSqlController open() {
        // AppGlobals.databaseHelper must already be created, or this call throws NullPointerException.
        database = AppGlobals.databaseHelper;

		databaseHandle = database.wrapWritableDatabase();

        return this;
    }

	/**
	 * Returns the _id of the first row with this code, or -1 when none matches or the query fails;
	 * a null code is matched as the text null.
	 */
	public int findIdByCode(String langcode) {
		SqlCursor workCursor = null;
		int settingId = -1;
		String sql = "";

		workCursor = new SqlCursor();
		sql = "SELECT _id" +
				" FROM VFJW_SETNG" +
				" WHERE langcode = '" + String.valueOf(langcode).replace("'", "''") + "'" +
				" LIMIT 1";
		workCursor = SqlExecUtil.createCountQuery(databaseHandle, sql);

		if( !NullCheck.isNull(workCursor) ) {
			// Moves onto the first row so its column can be read; the result is not needed because
			// getCount guards the read.
			if( workCursor.moveToFirst() ) {
			}
			if( workCursor.getCount() > 0 ) {
				settingId = workCursor.getIntAt(workCursor.getColumnIndex("_id"));
			}
		}
		if( !NullCheck.isNull(workCursor) ) {
			workCursor.close();
		}
		return settingId;
	}

	/**
	 * Returns the _id when exactly one row has this langprimary, the negated row count when more
	 * come back (three rows give -3), and -1 when none do.
	 */
	public int findIdByPrimary(int langprimary) {
		SqlCursor workCursor = null;
		int settingId = -1;
		String sql = "";

		workCursor = new SqlCursor();
		sql = "SELECT _id" +
				" FROM VFJW_SETNG" +
				" WHERE langprimary = " + langprimary +
				" LIMIT 1";
		workCursor = SqlExecUtil.createCountQuery(databaseHandle, sql);

		if( !NullCheck.isNull(workCursor) ) {
			if( workCursor.moveToFirst() ) {
			}
			int nrRows = workCursor.getCount();
			if( nrRows > 1 ) {
				settingId = 0 - nrRows;
			}
			if( nrRows == 1 ) {
				settingId = workCursor.getIntAt(workCursor.getColumnIndex("_id"));
			}
		}
		if( !NullCheck.isNull(workCursor) ) {
			workCursor.close();
		}
		return settingId;
	}

	/**
	 * Returns the stored langprimary for the code, or -1 when no row matches.
	 */
	public int getPrimaryByCode(String langCode) {
		SqlCursor workCursor = null;
		int langPrimary = -1;
		String sql = "";

		workCursor = new SqlCursor();
		sql = "SELECT langprimary" +
				" FROM VFJW_SETNG" +
				" WHERE langcode = '" + String.valueOf(langCode).replace("'", "''") + "'" +
				" LIMIT 1";
		workCursor = SqlExecUtil.createCountQuery(databaseHandle, sql);

		if( !NullCheck.isNull(workCursor) ) {
			if( workCursor.moveToFirst() ) {
			}
			if( workCursor.getCount() > 0 ) {
				langPrimary = workCursor.getIntAt(workCursor.getColumnIndex("langprimary"));
			}
		}
		if( !NullCheck.isNull(workCursor) ) {
			workCursor.close();
		}
		return langPrimary;
	}

	public int getVideoByCode(String langCode) {
		SqlCursor workCursor = null;
		int langVideo = -1;
		String sql = "";

		workCursor = new SqlCursor();
		sql = "SELECT langvideo" +
				" FROM VFJW_SETNG" +
				" WHERE langcode = '" + String.valueOf(langCode).replace("'", "''") + "'" +
				" LIMIT 1";
		workCursor = SqlExecUtil.createCountQuery(databaseHandle, sql);

		if( !NullCheck.isNull(workCursor) ) {
			if( workCursor.moveToFirst() ) {
			}
			if( workCursor.getCount() > 0 ) {
				langVideo = workCursor.getIntAt(workCursor.getColumnIndex("langvideo"));
			}
		}
		if( !NullCheck.isNull(workCursor) ) {
			workCursor.close();
		}
		return langVideo;
	}

	/**
	 * A code equal to Constants.lastMessage is stored under da; every other code passes through. A
	 * null code throws NullPointerException.
	 */
	public String mapLanguageCode(String langCode) {
		if( langCode.equals(Constants.lastMessage)) {
			langCode = "da";
		}
		return langCode;
	}

	public void updatePrimaryById(int settingId, int langprimary) {
		String sql = "UPDATE VFJW_SETNG" +
				" SET langprimary = " + langprimary +
				" WHERE _id = " + settingId;
		SqlExecUtil.execSqlWrapped(databaseHandle, sql);
	}

	/**
	 * Sets langprimary on every row with this code, unlike updatePrimaryById which touches one
	 * row.
	 */
	public void setStatus(String langCode, int langPrimary) {
		String sql = "UPDATE VFJW_SETNG" +
				" SET langprimary = " + langPrimary +
				" WHERE langcode = '" + String.valueOf(langCode).replace("'", "''") + "'";
		SqlExecUtil.execSqlWrapped(databaseHandle, sql);
	}

	public void updateVideoById(int settingId, int langvideo) {
		String sql = "UPDATE VFJW_SETNG" +
				" SET langvideo = " + langvideo +
				" WHERE _id = " + settingId;
		SqlExecUtil.execSqlWrapped(databaseHandle, sql);
	}

	public void updateVideoByCode(String langCode, int langVideo) {
		String sql = "UPDATE VFJW_SETNG" +
				" SET langvideo = " + langVideo +
				" WHERE langcode = '" + String.valueOf(langCode).replace("'", "''") + "'";
		SqlExecUtil.execSqlWrapped(databaseHandle, sql);
	}

	public DatabaseHolder getDatabaseHandle() {
		return databaseHandle;
	}

	/**
	 * A new code is inserted with both values as given, negatives included. For an existing row a
	 * negative value leaves that field alone; langPrimary 1 is written only when the stored value
	 * is 1 or lower, so a stored 2 stays 2, while 0 or values above 1 always overwrite.
	 */
	public void saveSetting(String fromLangCode, int langPrimary, int langVideo) {
		String langCode = "";
		int settingId = -1;
		int existingPrimary;

		langCode = mapLanguageCode(fromLangCode);

		settingId = findIdByCode(langCode);

		if( settingId < 0 ) {
			insertSetting(langCode, langPrimary, langVideo);
		} else {
			if (langPrimary < 0) {
				//ignore primary
			} else {
				if (langPrimary == 1) {
					existingPrimary = getPrimaryByCode(langCode);
					if (langPrimary < existingPrimary) {
						//ignore primary because a higher value is already stored
					} else {
						updatePrimaryById(settingId, langPrimary);
					}
				} else {
					updatePrimaryById(settingId, langPrimary);
				}
			}
			if (langVideo < 0) {
				//ignore video
			} else {
				updateVideoById(settingId, langVideo);
			}
		}
	}

	/**
	 * Values go in table column order: NULL lets SQLite assign _id, then langcode, langprimary and
	 * langvideo, as created in VideoDatabaseHelper.createTables.
	 */
	public void insertSetting(String langCode, int langprimary, int langvideo) {
		String sql = "INSERT INTO VFJW_SETNG" + 
				" VALUES" +
				" (NULL," +
				"'" + String.valueOf(langCode).replace("'", "''") + "'," +
				langprimary + "," +
				langvideo + ")";
		SqlExecUtil.execSqlWrapped(databaseHandle, sql);
	}

	/**
	 * Matches with LIKE, so % and _ in the code act as wildcards and ASCII case is ignored; the
	 * caller owns the returned cursor and must close it.
	 */
	public SqlCursor queryByLanguageCode(String language) {
		SqlCursor workCursor = null;
		String condition = "";
		String[] columns = VideoDatabaseHelper.languageColumns;
		String columnText = "";
		String sql = "";

		workCursor = new SqlCursor();
		condition = "langcode LIKE '" + String.valueOf(language).replace("'", "''") + "'";

		columnText = "";
		String separator = "";
		// Joins the column names with commas; languageColumns gives _id, langcode, langprimary,
		// langvideo.
		for (String column : columns) {
			columnText = columnText + separator + column;
			separator = ", ";
		}
		sql = "SELECT " + columnText + " FROM VFJW_SETNG WHERE " + condition + " ORDER BY langcode ASC";
		workCursor = SqlExecUtil.createCountQuery(databaseHandle, sql);

		return workCursor;
	}

	/**
	 * Forgets a deleted language: its setting row goes, so the language lists as not downloaded.
	 */
	public void deleteSetting(String langCode) {
		// Applies the same code mapping as saveSetting so the row written under da is the one
		// removed; the code is bound as an argument rather than quoted.
		databaseHandle.getDatabase().delete("VFJW_SETNG", "langcode = ?", new String[]{mapLanguageCode(langCode)});
	}
}
