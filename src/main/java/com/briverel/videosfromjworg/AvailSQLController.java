package com.briverel.videosfromjworg;

import android.content.Context;

/*
 * AvailSQLController
 *
 * <version>1.05a[2015-09-20]</version>
 *
 */

public class AvailSQLController {
    final private String version = "1.05a[2015-09-20]";
    final private String name = "AvailSQLController";

    private DatabaseHolder database;

    private VideoDatabaseHelper dbHelper;
    private Context context;

    AvailSQLController() {
    }

    public AvailSQLController(Context c) {

        context = c;
    }

    public DatabaseHolder getDatabase() {
        return database;
    }

    /**
     * This must be called before clearTable; until then database is null. It returns this so it
     * can follow the constructor in one expression.
     */
    public AvailSQLController open() {

        dbHelper = AppGlobals.databaseHelper;
        database = dbHelper.wrapWritableDatabase();

        return this;
    }

    public void clearTable() {

        // readAvailFiles calls this before reloading, so the table holds only rows from the
        // current index file.
        SqlUtil.deleteRowsWrapped( database, "VFJW_AVAIL", "" );

    }


} // AvailSQLController
