/*
 * Gives access to the category tables through a writable database taken from
 * AppGlobals.databaseHelper. open() must run first, because database stays null until then and
 * every query reads it. queryCategories joins the link table VFJW_CACAT with VFJW_CATEG. The other
 * methods read or delete VFJW_CATEG rows of one language, and findIdByLang builds on
 * queryIdByLang.
 */
package com.briverel.videosfromjworg;

import android.content.Context;

/*
 * CategSQLController
 *
 * <version>1.09a[2015-09-23]</version>
 *
 */

public class CategSQLController {
    final private String version = "1.09a[2015-09-23]";
    final private String name = "CategSQLController";

    private DatabaseHolder database;

    private VideoDatabaseHelper dbHelper;
    private Context context;

    CategSQLController() {
    }

    public CategSQLController(Context c) {

        context = c;
    }

    /**
     * Returns the categories linked to categ1 in VFJW_CACAT, each joined to its VFJW_CATEG row in
     * the given language. A link whose categ2 has no category row in that language is dropped by
     * the join.
     */
    public SqlCursor queryCategories( String lang, String categ1 ) {

        // ======================================
        //     QUERY SUBCATEGORIES OF A MAIN CATEGORY
        // ======================================
        String sqlcc = "";
        SqlCursor caCursor = new SqlCursor();

        // Each value is quote-escaped before it is placed between single quotes in the SQL text.
        sqlcc = "SELECT "

                + "cac.categ1, "     // main categ
                + "cac.categ2, "     // linked categ
                + "cat.lang, "
                + "cat.categ, "
                + "cat.name"
                + " FROM VFJW_CACAT cac, VFJW_CATEG cat"

                + " WHERE"

                + " cat.lang = "        + "'" + StringUtil.escapeQuotes( lang ) + "'"
                + " AND cac.categ1 = "  + "'" + StringUtil.escapeQuotes( categ1 ) + "'"
                + " AND cat.categ = cac.categ2"

                + " ORDER BY"
                + " cat.name,"      // alphabetically by name
                + " cac.categ1,"
                + " cac.categ2";
        // A positive Constants.maxResultCount caps the rows, so 50 appends LIMIT 50; zero or a
        // negative value leaves the result unlimited.
        if ( Constants.maxResultCount > 0) {
            sqlcc += " LIMIT " + Constants.maxResultCount;
        }

        caCursor = SqlExecUtil.createCountQuery(
                database, sqlcc );
        return caCursor;
    }

    public DatabaseHolder getDatabase() {
        return database;
    }

    /**
     * Deletes every VFJW_CATEG row whose lang matches. The condition is passed as WHERE clause
     * text.
     */
    public void deleteByLang( String lang ) {

        String sql = "";
        sql = "lang = '" + StringUtil.escapeQuotes( lang ) + "'";
        SqlUtil.deleteRowsWrapped( database, "VFJW_CATEG", sql );

    } // deleteByLang()

    public SqlCursor queryAllByLang( String lang ) {

        SqlCursor queryCursor = new SqlCursor();

        String sql = "";
        sql = "lang = '" + StringUtil.escapeQuotes( lang ) + "'";

        String[] allColumns = VideoDatabaseHelper.categoryColumns;
        String colList = "";

        String delim = "";
        // Joins VideoDatabaseHelper.categoryColumns into one list; delim is empty only before the
        // first column, so columns a, b and c give "a, b, c".
        for ( String col : allColumns ) {
            colList = colList + delim + col;
            delim = ", ";
        }

        String query = "SELECT "
                + colList
                + " FROM VFJW_CATEG"
                + " WHERE " + sql
                + " ORDER BY name ASC";

        queryCursor = SqlExecUtil.createCountQuery(
                database, query );

        return queryCursor;
    } // queryAllByLang()

    /**
     * Returns this, so a controller can be created and opened in one expression.
     */
    public CategSQLController open() {

        dbHelper = AppGlobals.databaseHelper;
        database = dbHelper.wrapWritableDatabase();

        return this;
    }

    public SqlCursor queryIdByLang( String lang ) {

        SqlCursor queryCursor = new SqlCursor();

        String colli = "_id";
        // LIMIT 1 returns at most one _id, so an empty cursor means the language has no category
        // rows.
        String query = "SELECT " + colli
                + " FROM VFJW_CATEG"
                + " WHERE lang = '" + StringUtil.escapeQuotes( lang ) + "'"
                + " LIMIT 1" ;

        queryCursor = SqlExecUtil.createCountQuery(
                database, query );

        return queryCursor;
    } // queryIdByLang()

    // -----------------------------------
    //  ID OF A CATEGORY IN THE LANGUAGE, -1 IF NONE
    // -----------------------------------
    public int findIdByLang( String lang ) {

        // -1 stays the result when the cursor is null or has no rows.
        int id = -1;

        SqlCursor queryCursor = new SqlCursor();
        queryCursor = queryIdByLang( lang );

        if ( !NullCheck.isNull(queryCursor) ) {
            boolean b = queryCursor.moveToFirst();

            // moveToFirst runs before the count check, so when a row exists the _id is read from
            // the first row.
            if ( queryCursor.getCount() > 0 ) {
                int q = queryCursor.getColumnIndex("_id");
                id = queryCursor.getIntAt(q);
            }
        }

        return id;
    } // findIdByLang()


} // CategSQLController
