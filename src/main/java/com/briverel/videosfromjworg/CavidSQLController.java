/*
 * Binds a controller to the shared writable database and empties the VFJW_CAVID table through it;
 * open must run before clearCavid, since database stays null until then.
 */
package com.briverel.videosfromjworg;

import android.content.Context;

public class CavidSQLController
{
    private final String version = "1.02a[2015-08-31]";
    private final String logTag = "CavidSQLController";
    private Context context;
    private DatabaseHolder database;
    private VideoDatabaseHelper cavidStore;

    CavidSQLController()
    {
    }  //ctor()

    /**
     * ctor
     */
    public CavidSQLController(Context cxt)
    {
        context = cxt;
    }  //ctor(cont)

    /**
     * getter
     */
    public DatabaseHolder getDatabase()
    {
        // Null until open() has run.
        return database;
    }

    /**
     * Bind to the writable database
     */
    public CavidSQLController open()
    {
        // The context is not used here; the helper always comes from AppGlobals.
        cavidStore = AppGlobals.databaseHelper;
        database = cavidStore.wrapWritableDatabase();
        // Returning this lets a caller chain open() onto construction.
        return this;
    }  //open()

    /**
     * Delete all entries from the VFJW_CAVID table
     */
    public void clearCavid()
    {
        String ss1 = "VFJW_CAVID";
        String ss2 = "";
        SqlUtil.deleteRowsWrapped(database, ss1, ss2);
    }  //clearCavid()
}  //class CavidSQLController
