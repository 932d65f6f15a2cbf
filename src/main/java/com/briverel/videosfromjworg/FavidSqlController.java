/*
 * Wraps SQL access to the VFJW_FAVID table, built the same way as the fanam controller. open()
 * stores the writable database from the shared helper; until then the database field is null.
 * Insert and delete run as statements through SqlExecUtil and SqlUtil. The row-id lookup reads one
 * row and closes its cursor. queryAllFavids returns an open cursor that FavidSetReader walks and
 * closes. String values pass through escapeSqlText before being quoted into the SQL.
 */
package com.briverel.videosfromjworg;

import android.content.Context;

public class FavidSqlController {

    private final String versionTag = "1.06a[2015-11-22]";
    private final String tagName = "FavidSQLController";
    private Context context;
    private VideoDatabaseHelper dbHelper;
    private DatabaseHolder database;

    // CONSTRUCTORS: ============================================================================================

    FavidSqlController() {} // END constructor().

    public FavidSqlController(Context c) { // constructor.
        context = c;
    } // END constructor().

    // =========================================================================================================

    // Doubles single quotes so a value can sit inside a quoted SQL literal.
    private static String escapeSqlText(String value) {
        // Example: it's becomes it''s. null stays null and would appear as the text null inside
        // the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    // =========================================================================================================

    public DatabaseHolder getDatabase() {
        return(this.database);
    }

    // =========================================================================================================

    public void deleteFavidById(int rowIdvfjwFavid) { // FavidSqlController.deleteFavidById().
        String vSqlWhere = "";

        // The id is an int, so it goes in unquoted and needs no escaping. Id 12 gives _id=12, and
        // an id with no row deletes nothing.
        vSqlWhere = "_id=" + rowIdvfjwFavid;
        SqlUtil.deleteRowsWrapped(this.database, "VFJW_FAVID", vSqlWhere);

    } // end deleteFavidById().

    // =========================================================================================================

    public void insertFavid(int crtFavid, String crtFanam) { // FavidSqlController.insertFavid().
        // Purpose. Insert a favid row.

        String qryStatement = "";

        // crtFavid goes in as a bare number and the name goes in quoted. The leading NULL fills
        // the first column, so the statement depends on the table's column order. Example: 5 and x
        // give VALUES (NULL,5,'x').
        qryStatement =
                "INSERT INTO VFJW_FAVID"
                        + " VALUES (NULL," + crtFavid + ",'" + escapeSqlText(crtFanam) + "')"
                ;
        SqlExecUtil.execSqlWrapped(this.database, qryStatement);

    } // END insertFavid().

    // =========================================================================================================

    public int findFavidRowId(int crtFavid, String crtFanam) { // FavidSqlController.findFavidRowId().
        // #Purpose: Get row-id from "favid" table, for pair ("favid","name")
        // -------------------------------------------------------------------------
        int result = -1;
        SqlCursor cursor = new SqlCursor();
        String     qryStatement = "";

        // Both columns must match. When several rows hold the same pair, LIMIT 1 returns the _id
        // of whichever comes first; -1 means no such pair exists.
        qryStatement =
                "SELECT fav._id FROM "
                      + "VFJW_FAVID fav"
                      + " WHERE"
                      + " fav.favid = " + crtFavid
                      + " AND fav.name = '" + escapeSqlText(crtFanam) + "'"
                      + " LIMIT 1";

        cursor = SqlExecUtil.createCountQuery(this.database, qryStatement);

        if (!NullCheck.isNull(cursor)) {
            if (cursor.moveToFirst()) {
            } // puts us on beginning of cursor.
            if (cursor.getCount()>0) {
                result = cursor.getIntAt(cursor.getColumnIndex("_id"));
            }
        }

        if (!NullCheck.isNull(cursor)) {
            cursor.close();
        }

        return(result);

    } // end FavidSqlController.findFavidRowId(int, String)

    // =========================================================================================================

    public FavidSqlController open() { // FavidSqlController.open().
        // #Purpose. Takes the shared database helper and its writable database, then returns this controller.

        dbHelper = AppGlobals.databaseHelper;
        // Shares the helper in AppGlobals.databaseHelper, the same one the fanam controller uses.
        database = dbHelper.wrapWritableDatabase();

        // Returning this allows the controller to be built and opened in one expression.
        return(this);
    } // FavidSqlController.open().

    // =========================================================================================================

    public SqlCursor queryAllFavids() { // FavidSqlController.queryAllFavids()
        SqlCursor c = new SqlCursor();
        String qryStatement = "";

        qryStatement = "SELECT ";

        String strListField = "";
        String strCommaSpace = "";
        for (String column: VideoDatabaseHelper.favoriteColumns) {
            strListField = strListField + strCommaSpace + column;
            strCommaSpace = ", ";
        }
        qryStatement = qryStatement + strListField;
        qryStatement = qryStatement + " FROM VFJW_FAVID";
        // Ordering by favid then name keeps rows of one favid together, alphabetised within the
        // group.
        qryStatement = qryStatement + " ORDER BY favid ASC, name ASC";
        // num is always "3", so the cursor holds at most three rows.
        String num = "3";
        if (!NullCheck.isNull(num) && !"".equals(num)) {
            qryStatement = qryStatement + " " + "LIMIT " + num;
        }

        // ready to execute query statement
        c = SqlExecUtil.createCountQuery(this.database, qryStatement);

        // The caller owns the cursor and closes it.
        return(c);

    } // end FavidSqlController.queryAllFavids()

    // =========================================================================================================

} // END FavidSqlController
