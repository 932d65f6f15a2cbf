package com.briverel.videosfromjworg;

import android.content.Context;

/*
 * CacatSQLController
 *
 * <version>1.02a[2015-08-31]</version>
 *
 */

public class CacatSQLController {
	final private String version = "1.02a[2015-08-31]";
	final private String name = "CacatSQLController";

    private DatabaseHolder database;

    private VideoDatabaseHelper dbHelper;
    private Context context;

    CacatSQLController() {
    }

    public CacatSQLController(Context c) {

        context = c;
    }

    public DatabaseHolder getDatabase() {
        return database;
    }

    /**
     * This must be called before clearTable; until then database is null. It returns this so it
     * can follow the constructor.
     */
    public CacatSQLController open() {

        dbHelper = AppGlobals.databaseHelper;
        database = dbHelper.wrapWritableDatabase();

        return this;
    }

    public void clearTable() {

        // readCacatFiles calls this before reloading, so the table holds only rows from the
        // current index file.
        SqlUtil.deleteRowsWrapped( database, "VFJW_CACAT", "" );

    }


} // CacatSQLController
