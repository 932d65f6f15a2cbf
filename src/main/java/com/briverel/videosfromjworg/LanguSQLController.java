/*
 * Builds SQLite text for the VFJW_LANGU table, joined with VFJW_SETNG for langprimary and
 * langvideo and with VFJW_AVAIL for available counts. It runs each query through
 * SqlExecUtil.createCountQuery on the DatabaseHolder. open() must run first, since database stays
 * null until then. Values are inlined as string literals after escapeQuotes doubles their quotes.
 * queryByFilter picks one of three list queries. The union queries add a summary row with
 * langprimary 99999, which the descending sort on column 1 puts first.
 */
package com.briverel.videosfromjworg;

import android.content.Context;

public class LanguSQLController {
    private final String version;
    private final String label;
    private VideoDatabaseHelper controller;
    private DatabaseHolder database;
    private Context context;

    /**
     * This constructor leaves context null.
     */
    LanguSQLController() {
        this.version = "1.13a[2016-01-02]";
        this.label = "LanguSQLController";
    }


    public LanguSQLController(Context context) {
        this.version = "1.13a[2016-01-02]";
        this.label = "LanguSQLController";
        this.context = context;
    }

    /**
     * A non-empty filter takes precedence; otherwise a positive Constants.sizeD lists only rows
     * with langprimary or langvideo above zero, and anything else lists letter groups with those
     * rows.
     */
    public SqlCursor queryByFilter(String language, String filter) {
        SqlCursor cursor = new SqlCursor();
        if (!NullCheck.isNull(filter) && !filter.isEmpty()) {
            cursor = queryByNameAndLanguage(language, filter);
        } else if (Constants.sizeD > 0) {
            cursor = queryPrimaryOnly(language);
        } else {
            cursor = queryLettersAndFavorites(language);
        }

        return cursor;
    }

    public DatabaseHolder getDatabase() {
        return database;
    }

    /**
     * Removes every VFJW_LANGU row whose lang equals the given code.
     */
    public void deleteLanguage(String language) {
        String table = "VFJW_LANGU";
        String where = "lang = '" + escapeQuotes(language) + "'";
        SqlUtil.deleteRowsWrapped(database, table, where);
    }

    /**
     * Joins the detail column names with ", ", for example {a, b, c} gives "SELECT a, b, c FROM
     * ...".
     */
    public SqlCursor queryLanguages(String language) {
        String sql = "";
        SqlCursor cursor = new SqlCursor();
        String where = "lang = '" + escapeQuotes(language) + "'";
        String[] columns = VideoDatabaseHelper.languageDetailColumns;
        String name = "";
        String prefix = "";
        int length = columns.length;
        for (int index = 0; index < length; index++) {
            name = name + prefix + columns[index];
            prefix = ", ";
        }
        sql = "SELECT " + name + " FROM VFJW_LANGU" +
                " WHERE " + where +
                " ORDER BY name ASC";
        cursor = SqlExecUtil.createCountQuery(database, sql);
        return cursor;
    }

    /**
     * Matches names by prefix, for example filter "Ab" gives the pattern 'Ab%'. The first SELECT
     * adds one summary row holding the match count and the sum of available. The second SELECT
     * lists the matching rows with their settings.
     */
    public SqlCursor queryByNameAndLanguage(String language, String filter) {
        String allTag = Constants.allLettersSentinel;
        String oneTag = Constants.oneLetterCategoryKey;
        String yearTag = Constants.yearCategoryKey;
        SqlCursor cursor = new SqlCursor();
        String pattern = escapeQuotes(filter) + "%";
        String sql = "SELECT 99999 AS langprimary, 0 AS langvideo" +
                ", COUNT(*) AS available, SUM(ava.available) AS _id" +
                ", lan.lang AS lang" +
                ", '" + oneTag + "' AS langcode, '" + yearTag + "' AS langvideo" +
                ", '*' AS name" +
                ", '" + allTag + "' AS name2" +
                ", 0 AS favorit FROM VFJW_LANGU lan" +
                " LEFT OUTER JOIN VFJW_AVAIL ava ON (lan.langcode = ava.langcode)" +
                " WHERE lan.lang = '" + escapeQuotes(language) + "'" +
                " AND lan.name LIKE '" + pattern + "'";
        sql += " UNION SELECT stn.langprimary, stn.langvideo, ava.available, lan._id, lan.lang, lan.langcode, lan.langvideo" +
                ", lan.name, lan.name2" +
                ", lan.favorit FROM VFJW_LANGU lan" +
                " LEFT OUTER JOIN VFJW_SETNG stn ON (lan.langcode = stn.langcode)" +
                " LEFT OUTER JOIN VFJW_AVAIL ava ON (lan.langcode = ava.langcode)" +
                " WHERE lan.lang = '" + escapeQuotes(language) + "'" +
                " AND lan.name LIKE '" + pattern + "'";
        // Orders by column position: langprimary, then langvideo descending, name ascending,
        // available descending and lang ascending.
        sql += " ORDER BY 1 DESC, 2 DESC, 8 ASC, 3 DESC, 5 ASC";
        int limit = Constants.maxResultCount;
        // A maxResultCount of zero or below adds no LIMIT.
        if (limit > 0) {
            sql += " LIMIT " + limit;
        }
        cursor = SqlExecUtil.createCountQuery(database, sql);
        return cursor;
    }

    /**
     * Takes the shared helper from AppGlobals and wraps its writable database. It returns this so
     * calls can be chained.
     */
    public LanguSQLController open() {
        controller = AppGlobals.databaseHelper;
        database = controller.wrapWritableDatabase();
        return this;
    }

    /**
     * Returns the _id of the first row for the language, or -1 when there is no cursor or no row.
     * The cursor is closed before returning.
     */
    public int findLanguageId(String language) {
        int key = -1;
        SqlCursor cursor = new SqlCursor();
        String query = "SELECT lan._id FROM VFJW_LANGU lan" +
                " WHERE lan.lang = '" + escapeQuotes(language) + "'" +
                " LIMIT 1";
        cursor = SqlExecUtil.createCountQuery(database, query);
        if (!NullCheck.isNull(cursor.getCursor())) {
            cursor.moveToFirst();
            int count = cursor.getCount();
            if (0 < count) {
                int index = cursor.getColumnIndex("_id");
                key = cursor.getIntAt(index);
            }
        }
        if (!NullCheck.isNull(cursor)) {
            cursor.close();
        }
        return key;
    }

    /**
     * Covers all languages, but only rows whose name2 is empty or NULL.
     */
    public SqlCursor queryAll() {
        SqlCursor cursor = new SqlCursor();
        String[] columns = VideoDatabaseHelper.languageDetailColumns;
        String name = "";
        String prefix = "";
        String sql = "";
        for (String column : columns) {
            name = name + prefix + column;
            prefix = ", ";
        }
        sql = "SELECT " + name + " FROM VFJW_LANGU WHERE name2 = '' OR name2 IS NULL " +
                "ORDER BY lang ASC, name ASC, langcode ASC, langvideo ASC";
        cursor = SqlExecUtil.createCountQuery(database, sql);
        return cursor;
    }

    /**
     * Matches the filter anywhere in name or name2. A null or empty filter gives '%', which
     * matches any non-NULL value.
     */
    public SqlCursor queryFavorites(String language, String filter) {
        SqlCursor cursor = new SqlCursor();
        String filter2 = "%";
        if (!NullCheck.isNull(filter) && !filter.isEmpty()) {
            filter2 = "%" + escapeQuotes(filter) + "%";
        }
        String sql = "SELECT stn.langprimary, stn.langvideo, ava.available, lan._id, lan.lang, lan.langcode, lan.langvideo" +
                ", lan.name, lan.name2" +
                ", lan.favorit FROM VFJW_LANGU lan" +
                " LEFT OUTER JOIN VFJW_SETNG stn ON (lan.langcode = stn.langcode)" +
                " LEFT OUTER JOIN VFJW_AVAIL ava ON (lan.langcode = ava.langcode)" +
                " WHERE lan.lang = '" + escapeQuotes(language) + "'" +
                " AND ( lan.name LIKE '" + filter2 + "'" +
                " OR lan.name2 LIKE '" + filter2 + "' ) " +
                " ORDER BY stn.langprimary DESC, stn.langvideo DESC, MIN(ava.available,1) DESC, lan.name ASC, ava.available DESC";
        int limit = Constants.maxResultCount;
        if (limit > 0) {
            sql += " LIMIT " + limit;
        }
        cursor = SqlExecUtil.createCountQuery(database, sql);
        return cursor;
    }

    /**
     * Unions three parts: one total row with langprimary 99999, one row per upper-cased first
     * letter of name with langprimary 0, and the rows whose langprimary or langvideo is above
     * zero. For example, names "apple", "Avocado" and "Banana" give letter rows "A" with count 2
     * and "B" with count 1.
     */
    public SqlCursor queryLettersAndFavorites(String language) {
        SqlCursor cursor = new SqlCursor();
        String allTag = Constants.allLettersSentinel;
        String letterTag = Constants.letterSentinel;
        String totalTag = Constants.totalCategoryKey;
        String xTag = Constants.categoryPrefixX;
        String yTag = Constants.yearCategoryKey;
        String sql = "SELECT 99999 AS langprimary, 0 AS langvideo" +
                ", COUNT(*) AS available, SUM(ava.available) AS _id" +
                ", lan.lang AS lang" +
                ", '" + totalTag + "' AS langcode, '" + yTag + "' AS langvideo" +
                ", '*' AS name" +
                ", '" + allTag + "' AS name2" +
                ", 0 AS favorit FROM VFJW_LANGU lan" +
                " LEFT OUTER JOIN VFJW_AVAIL ava ON (lan.langcode = ava.langcode)" +
                " WHERE lan.lang = '" + escapeQuotes(language) + "'";
        sql += " UNION SELECT DISTINCT 0 AS langprimary, 0 AS langvideo" +
                ", COUNT(*) AS available, SUM(ava.available) AS _id" +
                ", lan.lang AS lang" +
                ", '" + xTag + "' AS langcode, '" + yTag + "' AS langvideo" +
                ", UPPER(SUBSTR(lan.name,1,1)) AS name" +
                ", '" + letterTag + "' AS name2" +
                ", 0 AS favorit FROM VFJW_LANGU lan" +
                " LEFT OUTER JOIN VFJW_AVAIL ava ON (lan.langcode = ava.langcode)" +
                " WHERE lan.lang = '" + escapeQuotes(language) + "'" +
                " GROUP BY UPPER(SUBSTR(lan.name,1,1))";
        sql += " UNION SELECT stn.langprimary, stn.langvideo, ava.available, lan._id, lan.lang, lan.langcode, lan.langvideo" +
                ", lan.name, lan.name2" +
                ", lan.favorit FROM VFJW_LANGU lan" +
                " LEFT OUTER JOIN VFJW_SETNG stn ON (lan.langcode = stn.langcode)" +
                " LEFT OUTER JOIN VFJW_AVAIL ava ON (lan.langcode = ava.langcode)" +
                " WHERE lan.lang = '" + escapeQuotes(language) + "'" +
                " AND  (stn.langprimary > 0 OR stn.langvideo > 0)";
        // Puts the total row first, then rows with positive settings, then the letter rows (all 0,
        // 0), sorted by name.
        sql += " ORDER BY 1 DESC, 2 DESC, 8 ASC, 3 DESC, 5 ASC";
        int limit = Constants.maxResultCount;
        if (limit > 0) {
            sql += " LIMIT " + limit;
        }
        cursor = SqlExecUtil.createCountQuery(database, sql);
        return cursor;
    }


    /**
     * Returns only rows with langprimary or langvideo above zero, with no summary row.
     */
    public SqlCursor queryPrimaryOnly(String language) {
        SqlCursor cursor = new SqlCursor();
        String sql = "SELECT stn.langprimary, stn.langvideo, ava.available, lan._id, lan.lang, lan.langcode, lan.langvideo" +
                ", lan.name, lan.name2, lan.favorit FROM VFJW_LANGU lan" +
                " LEFT OUTER JOIN VFJW_SETNG stn ON (lan.langcode = stn.langcode)" +
                " LEFT OUTER JOIN VFJW_AVAIL ava ON (lan.langcode = ava.langcode)" +
                " WHERE lan.lang = '" + escapeQuotes(language) + "'" +
                " AND  (stn.langprimary > 0 OR stn.langvideo > 0)" +
                " ORDER BY stn.langprimary DESC, stn.langvideo DESC, MIN(ava.available,1) DESC" +
                ", lan.name ASC, ava.available DESC";
        int limit = Constants.maxResultCount;
        if (limit > 0) {
            sql += " LIMIT " + limit;
        }
        cursor = SqlExecUtil.createCountQuery(database, sql);
        return cursor;
    }

    /**
     * Returns every row of the language with no settings filter and no LIMIT.
     */
    public SqlCursor queryPrimaryOrdered(String language) {
        String sql = "";
        SqlCursor cursor = new SqlCursor();
        sql = "SELECT stn.langprimary, stn.langvideo, ava.available, lan._id, lan.lang, lan.langcode, lan.langvideo" +
                ", lan.name, lan.name2, lan.favorit FROM VFJW_LANGU lan" +
                " LEFT OUTER JOIN VFJW_SETNG stn ON (lan.langcode = stn.langcode)" +
                " LEFT OUTER JOIN VFJW_AVAIL ava ON (lan.langcode = ava.langcode)" +
                " WHERE lan.lang = '" + escapeQuotes(language) + "'" +
                " ORDER BY stn.langprimary DESC, stn.langvideo DESC, MIN(ava.available,1) DESC" +
                ", lan.name ASC, ava.available DESC";
        cursor = SqlExecUtil.createCountQuery(database, sql);
        return cursor;
    }

    // Doubles single quotes so the value can be placed inside an SQL string literal
    private static String escapeQuotes(String value) {
        // For example, O'Brien becomes O''Brien.
        return value == null ? null : value.replace("'", "''");
    }
}
