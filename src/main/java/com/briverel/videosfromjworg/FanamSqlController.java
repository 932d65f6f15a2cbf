/*
 * Wraps SQL access to the VFJW_FANAM table, joining VFJW_FAVID for the counts. open() fetches the
 * shared helper from AppGlobals.databaseHelper and stores its writable database, which every query
 * and statement here then uses; until it runs, the database field is null. Each statement is built
 * as text, with string values passed through escapeSqlText and wrapped in single quotes. Lookups
 * and counts read the first row, close their cursor and return -1 when nothing comes back. The two
 * query methods instead hand their open cursor to the caller, who must close it.
 */
package com.briverel.videosfromjworg;

import android.content.Context;

public class FanamSqlController {

    private final String versionTag = "1.09a[2015-12-08]";
    private final String tagName = "FanamSQLController";
    private Context context;
    private VideoDatabaseHelper dbHelper;
    private DatabaseHolder database;

    // CONSTRUCTORS: ============================================================================================

    FanamSqlController() {} // END constructor().

    public FanamSqlController(Context c) { // constructor.
        context = c;
    } // END constructor().

    // =========================================================================================================

    // Doubles single quotes so a value can sit inside a quoted SQL literal.
    private static String escapeSqlText(String value) {
        // Example: it's becomes it''s, which SQL reads back as one quote. A null value comes back
        // null, and concatenating it into a statement puts the text null inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    // =========================================================================================================

    public long countFavidsForFanam(String _fanam, String _favid) { // FanamSqlController.countFavidsForFanam().
        // #Purpose:
        // Count the favid rows named _favid that belong to the fanam named _fanam.
        long result = -1;
        SqlCursor cursor = new SqlCursor();
        String qryStatement = "";

        // The join keeps favid rows whose favid equals that of a fanam named _fanam, then narrows
        // them to rows whose own name is _favid. COUNT yields a single row, so LIMIT 1 does not
        // change the result.
        qryStatement =
                "SELECT COUNT(fav.name) AS COUNT FROM"
                        + " VFJW_FAVID fav, "
                        + "VFJW_FANAM fan WHERE"
                        + " fan.name = '" + escapeSqlText(_fanam) + "' AND"
                        + " fav.favid = fan.favid AND"
                        + " fav.name = '" + escapeSqlText(_favid) + "'"
                        + " LIMIT 1";

        cursor = SqlExecUtil.createCountQuery(this.database, qryStatement);

        if (!NullCheck.isNull(cursor)) {
            // The call is kept for its effect: it moves the cursor onto the first row so the
            // column read below has a row to read.
            if (cursor.moveToFirst()) {
            } // puts us on beginning of cursor.
            // With no row, result stays -1, which a caller can tell apart from a real count of 0.
            if (cursor.getCount()>0) {
                result = cursor.getLongByName("COUNT");
            }
        }

        if (!NullCheck.isNull(cursor)) {
            cursor.close();
        }

        return(result);

    } // end FanamSqlController.countFavidsForFanam()

    // ------------------------------------------------------------------------------------------------------------------------------------------------------

    public SqlCursor queryFanamsSorted(String lang, String sortBy, String sortDir) {
        SqlCursor c = new SqlCursor();

        // Each row carries the fixed labels *FAVNAME1 and *FAVNAME, the fanam name twice, and lang
        // as a quoted literal, ordered by name.
        String qryStatement =
            "SELECT '*FAVNAME1' AS categ1, fan.name AS categ2,"
                + " '" + escapeSqlText(lang) + "' AS lang, '*FAVNAME' AS categ, fan.name AS name "
                + "FROM VFJW_FANAM fan "
                + "ORDER BY fan.name"
            ;
        // num is always "1", so the first branch runs and the statement ends in LIMIT 1;
        // Constants.maxResultCount applies only when num is null or empty.
        String num = "1";
        if (!NullCheck.isNull(num) && !num.equals("")) {
            qryStatement = qryStatement + " " + "LIMIT " + "1";
        } else if (Constants.maxResultCount>0) {
            qryStatement = qryStatement + " " + "LIMIT " + Constants.maxResultCount ;
        }
        // ready to execute query statement
        c = SqlExecUtil.createCountQuery(this.database, qryStatement);
        // The cursor is still open; the caller closes it.
        return(c);
    } // END queryFanamsSorted().

    // ------------------------------------------------------------------------------------------------------------------------------------------------------

    public DatabaseHolder getDatabase() {
        return(this.database);
    }

    // =========================================================================================================

    public void insertFanam(int crtFavid, String crtFanam) { // FanamSqlController.insertFanam().
        // Purpose. Insert a fanam row.
        String qryStatement = "";

        // The leading NULL fills the first column and crtFavid goes in quoted as text, so the
        // statement depends on the table's column order. Example: favid 4 and name A'B give VALUES
        // (NULL,'4','A''B').
        qryStatement =
                "INSERT INTO VFJW_FANAM"
                        + " VALUES (NULL,'" + crtFavid + "','" + escapeSqlText(crtFanam) + "')"
                ;
        SqlExecUtil.execSqlWrapped(this.database, qryStatement);

    } // END insertFanam().

    // =========================================================================================================

    public void deleteFanamByName(String _name) { // FanamSqlController.deleteFanamByName().
        // #Purpose. Delete the fanam rows whose name matches _name.
        String vSqlWhere = "";

        // Only the row with exactly this name goes, so names differing in case stay.
        vSqlWhere = "name = '" + escapeSqlText(_name) + "'";
        // Every row with that name is removed, not only the first.
        SqlUtil.deleteRowsWrapped(database, "VFJW_FANAM", vSqlWhere);

    } // end deleteFanamByName().

    // =========================================================================================================

    public int findFanamId(String fanam) { // FanamSqlController.findFanamId().
        // #Purpose: Get row-id from "fanam" table, by "name" field.
        int result = -1;
        SqlCursor cursor = new SqlCursor();
        String qryStatement = "";

        // When several rows share the name, LIMIT 1 means only the row the database returns first
        // gives its _id; -1 means no row has that name.
        qryStatement =
                "SELECT fan._id FROM "
                        + "VFJW_FANAM fan"
                        + " WHERE fan.name = '" + escapeSqlText(fanam) + "'"
                        + " LIMIT 1";

        cursor = SqlExecUtil.createCountQuery(this.database, qryStatement);

        if (!NullCheck.isNull(cursor)) {
            if (cursor.moveToFirst()) {
            } // puts us on beginning of cursor.
            if (cursor.getCount()>0) {
                // The column index is looked up by name, so the read does not depend on the
                // column's position.
                result = cursor.getIntAt(cursor.getColumnIndex("_id"));
            }
        }

        if (!NullCheck.isNull(cursor)) {
            cursor.close();
        }

        return(result);

    } // end findFanamId().

    // =========================================================================================================

    public FanamSqlController open() { // FanamSqlController.open().
        // #Purpose. Takes the shared database helper and its writable database, then returns this controller.

        dbHelper = AppGlobals.databaseHelper;
        // Queries made before this line runs see a null database.
        database = dbHelper.wrapWritableDatabase();

        // Returning this lets a caller chain open() onto the constructor.
        return(this);
    } // FanamSqlController.open().

    // =========================================================================================================

    public int findFavidForName(String name) {
        int result = -1;
        SqlCursor cursor = new SqlCursor();
        String qryStatement = "";

        // Same lookup as findFanamId, but it returns the favid column, which links the fanam row
        // to VFJW_FAVID rows; -1 means no fanam has that name.
        qryStatement =
                "SELECT fan.favid FROM "
                        + "VFJW_FANAM fan"
                        + " WHERE fan.name = '" + escapeSqlText(name) + "'"
                        + " LIMIT 1";

        cursor = SqlExecUtil.createCountQuery(this.database, qryStatement);

        if (!NullCheck.isNull(cursor)) {
            if (cursor.moveToFirst()) {
            } // puts us on beginning of cursor.
            if (cursor.getCount()>0) {
                result = cursor.getIntAt(cursor.getColumnIndex("favid"));
            }
        }

        if (!NullCheck.isNull(cursor)) {
            cursor.close();
        }

        return(result);

    } // end FanamSqlController.findFavidForName()

    // =========================================================================================================

    public SqlCursor queryAllFanams() {
        SqlCursor c = new SqlCursor();
        String qryStatement = "";

        qryStatement = "SELECT ";

        String strListField = "";
        String strCommaSpace = "";
        // The first pass adds no separator and later passes prefix ", ", so columns a and b give
        // SELECT a, b with no leading or trailing comma.
        for (String column: VideoDatabaseHelper.favoriteColumns) {
            strListField = strListField + strCommaSpace + column;
            strCommaSpace = ", ";
        }
        qryStatement = qryStatement + strListField;
        qryStatement = qryStatement + " FROM VFJW_FANAM";
        qryStatement = qryStatement + " ORDER BY name ASC";
        String num = "1";
        // num is always "1", so the cursor holds at most the first fanam by name. FanamSetReader
        // reads its favid and name columns and closes it.
        if (!NullCheck.isNull(num) && !"".equals(num)) {
            qryStatement = qryStatement + " " + "LIMIT " + num;
        }

        // ready to execute query statement
        c = SqlExecUtil.createCountQuery(this.database, qryStatement);

        return(c);

    } // end queryAllFanams().

    // =========================================================================================================

    public long countFavidsByFanam(String _fanam) { // FanamSqlController.countFavidsByFanam().
        // #Purpose:
        // Count the favid rows that belong to the fanam named _fanam.
        long result = -1;
        SqlCursor cursor = new SqlCursor();
        String qryStatement = "";

        // With no name filter on VFJW_FAVID, this counts every favid row sharing the fanam's
        // favid. A fanam with no such rows yields 0; a null cursor or empty result yields -1.
        qryStatement =
                "SELECT COUNT(fav.name) AS COUNT FROM"
                        + " VFJW_FAVID fav, "
                        + "VFJW_FANAM fan WHERE"
                        + " fan.name = '" + escapeSqlText(_fanam) + "' AND"
                        + " fav.favid = fan.favid"
                        + " LIMIT 1";

        cursor = SqlExecUtil.createCountQuery(this.database, qryStatement);

        if (!NullCheck.isNull(cursor)) {
            if (cursor.moveToFirst()) {
            } // puts us on beginning of cursor.
            if (cursor.getCount()>0) {
                result = cursor.getLongByName("COUNT");
            }
        }

        if (!NullCheck.isNull(cursor)) {
            cursor.close();
        }

        return(result);

    } // end FanamSqlController.countFavidsByFanam()

    // =========================================================================================================
} // END FanamSqlController.
