/*
 * Builds SQLite query text over VFJW_VIDEO and its category and favorite-folder link tables, then
 * passes it with the DatabaseHolder to SqlExecUtil.createCountQuery, whose cursor each finder
 * returns. open() has to run before any finder or deleteVideos, because it is what sets the
 * database field from AppGlobals.databaseHelper. Each caller-supplied value goes through escapeSql
 * before it is joined into a quoted literal. Most finders filter on language and take their column
 * list from VideoDatabaseHelper.videoColumns.
 */
package com.briverel.videosfromjworg;

import android.content.Context;

public class VideoSqlController {
    private final String version = "1.22a[2015-12-09]";
    private final String tag = "VideoSQLController";
    private Context context;
    private VideoDatabaseHelper dbHelper;
    /**
     * Stays null until open() sets it.
     */
    private DatabaseHolder database;

    VideoSqlController() {
    }

    public VideoSqlController(Context ptrContext) {
        context = ptrContext;
    }

    // Doubles single quotes so a value can be placed inside an SQL string literal.
    private static String escapeSql(String value) {
        // For example, it's becomes it''s; a null stays null, and Java concatenation then writes
        // the text null inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    public SqlCursor findVideosByGroup(String language, String group) {
        SqlCursor result = new SqlCursor();
        String where = "lang = '" + escapeSql(language) + "'";
        // A null or empty group adds no group filter, so every row in the language matches;
        // otherwise group1 only has to contain the text somewhere.
        if (NullCheck.isNull(group) || group.isEmpty()) {
        } else {
            where += " AND group1 LIKE '%" + escapeSql(group) + "%'";
        }
        String columns = "";
        String delimiter = "";
        // The delimiter is empty for the first column only, so columns a, b, c join as "a, b, c"
        // with no leading comma.
        for (String column : VideoDatabaseHelper.videoColumns) {
            columns += delimiter + column;
            delimiter = ", ";
        }
        String query = "SELECT " + columns
                + " FROM VFJW_VIDEO"
                + " WHERE " + where
                + " ORDER BY title ASC, name ASC";
        return SqlExecUtil.createCountQuery(database, query);
    }

    public SqlCursor findVideosByDateRange(String language, String endDate, String beginDate) {
        SqlCursor result = new SqlCursor();
        String where = "lang = '" + escapeSql(language) + "'";
        // endDate adds an upper bound and beginDate a lower bound on dto00, each compared against
        // a quoted literal; a null or empty value leaves that side open.
        if (NullCheck.isNull(endDate) || endDate.isEmpty()) {
        } else {
            where += " AND dto00 <= '" + escapeSql(endDate) + "'";
        }
        if (NullCheck.isNull(beginDate) || beginDate.isEmpty()) {
        } else {
            where += " AND dto00 >= '" + escapeSql(beginDate) + "'";
        }
        String columns = "";
        String delimiter = "";
        for (String column : VideoDatabaseHelper.videoColumns) {
            columns += delimiter + column;
            delimiter = ", ";
        }
        String query = "SELECT " + columns
                + " FROM VFJW_VIDEO"
                + " WHERE " + where
                + " ORDER BY dto00 DESC, title ASC, name ASC";
        // nr is fixed at "2", so the else branch runs and the query ends with LIMIT 2;
        // maxResultCount applies only when nr is null or empty.
        String nr = "2";
        if (NullCheck.isNull(nr) || nr.equals("")) {
            if (Constants.maxResultCount > 0) {
                query += " LIMIT " + Constants.maxResultCount;
            }
        } else {
            query += " LIMIT " + nr;
        }
        return SqlExecUtil.createCountQuery(database, query);
    }

    public DatabaseHolder getDatabase() {
        return database;
    }

    /**
     * Removes every VFJW_VIDEO row whose lang matches, through SqlUtil.deleteRowsWrapped.
     */
    public void deleteVideos(String language) {
        String where = "lang = '" + escapeSql(language) + "'";
        SqlUtil.deleteRowsWrapped(database, "VFJW_VIDEO", where);
    }

    public SqlCursor findVideosByTitle(String language, String titlePart) {
        SqlCursor result = new SqlCursor();
        String where = "lang = '" + escapeSql(language) + "'";
        // LIKE with % on both sides matches the text anywhere in the title.
        if (NullCheck.isNull(titlePart) || titlePart.isEmpty()) {
        } else {
            where += " AND title LIKE '%" + escapeSql(titlePart) + "%'";
        }
        String columns = "";
        String delimiter = "";
        for (String column : VideoDatabaseHelper.videoColumns) {
            columns += delimiter + column;
            delimiter = ", ";
        }
        String query = "SELECT " + columns
                + " FROM VFJW_VIDEO"
                + " WHERE " + where
                + " ORDER BY title ASC, name ASC";
        // With nr fixed at "6", results are capped at six rows.
        String nr = "6";
        if (NullCheck.isNull(nr) || nr.equals("")) {
            if (Constants.maxResultCount > 0) {
                query += " LIMIT " + Constants.maxResultCount;
            }
        } else {
            query += " LIMIT " + nr;
        }
        return SqlExecUtil.createCountQuery(database, query);
    }

    /**
     * Reuses the shared helper in AppGlobals.databaseHelper and returns this, so open() can be chained.
     */
    public VideoSqlController open() {
        // Calling open() again replaces both dbHelper and database with the current shared values.
        dbHelper = AppGlobals.databaseHelper;
        database = dbHelper.wrapWritableDatabase();
        return this;
    }

    public SqlCursor findVideosByName(String language, String videoName) {
        SqlCursor result = new SqlCursor();
        // Rows in the requested language sort first.
        String orderBy = "REPLACE('#' || lang || '#', '#" + escapeSql(language) + "#', '#   #') ASC";
        orderBy += ", title ASC, name ASC, lang ASC";
        String name = videoName;
        // A null or empty name is replaced by "XYZ", so the WHERE clause always compares name
        // against a literal.
        if (NullCheck.isNull(name) || name.isEmpty()) {
            name = "XYZ";
        }
        String where = "name = '" + escapeSql(name) + "'";
        String columns = "";
        String delimiter = "";
        for (String column : VideoDatabaseHelper.videoColumns) {
            columns += delimiter + column;
            delimiter = ", ";
        }
        String query = "SELECT " + columns
                + " FROM VFJW_VIDEO"
                + " WHERE " + where
                + " ORDER BY " + orderBy;
        return SqlExecUtil.createCountQuery(database, query);
    }

    public SqlCursor findVideosByCategory(String language, String category) {
        SqlCursor result = new SqlCursor();
        // A video matches a category link when its name equals cav.video exactly or after every
        // 'univ' in it is replaced by '@@LNG@@', so abc_univ also matches abc_@@LNG@@; the
        // replaced name and cav.video are selected again after the video columns.
        String query = "SELECT cav.categ, cav.video, vid._id, vid.lang, vid.group1, vid.name, vid.image, vid.path, vid.title, vid.group2, vid.download, vid.idxuni, vid.idxtit, vid.dto00, vid.res01, vid.len01, vid.dto01, vid.res02, vid.len02, vid.dto02, vid.res03, vid.len03, vid.dto03, vid.res04, vid.len04, vid.dto04"
                + ", REPLACE(vid.name, 'univ', '@@LNG@@'), cav.video"
                + " FROM VFJW_CAVID cav, "
                + "VFJW_VIDEO vid"
                + " WHERE vid.lang = '" + escapeSql(language) + "'"
                + " AND cav.categ = '" + escapeSql(category) + "'"
                + " AND ( vid.name = cav.video OR REPLACE(vid.name, 'univ', '"
                + "@@LNG@@') = cav.video )"
                + " ORDER BY vid.title ASC, vid.name ASC";
        // Zero or a negative maxResultCount leaves the query without any LIMIT.
        if (Constants.maxResultCount > 0) {
            query += " LIMIT " + Constants.maxResultCount;
        }
        return SqlExecUtil.createCountQuery(database, query);
    }

    public SqlCursor findVideosByFavoriteFolder(String language, String favFolder) {
        SqlCursor result = new SqlCursor();
        // Joins three tables: the folder name gives fan.favid, that favid selects the fav rows,
        // and each fav.name is matched to a video name by the same 'univ' replacement rule.
        String query = "SELECT fan.name, fav.name, vid._id, vid.lang, vid.group1, vid.name, vid.image, vid.path, vid.title, vid.group2, vid.download, vid.idxuni, vid.idxtit, vid.dto00, vid.res01, vid.len01, vid.dto01, vid.res02, vid.len02, vid.dto02, vid.res03, vid.len03, vid.dto03, vid.res04, vid.len04, vid.dto04"
                + ", REPLACE(vid.name, 'univ', '@@LNG@@'), fav.name"
                + " FROM VFJW_FANAM fan, "
                + "VFJW_FAVID fav, "
                + "VFJW_VIDEO vid"
                + " WHERE vid.lang = '" + escapeSql(language) + "'"
                + " AND fan.name = '" + escapeSql(favFolder) + "'"
                + " AND fav.favid = fan.favid"
                + " AND ( vid.name = fav.name OR REPLACE(vid.name, 'univ', '"
                + "@@LNG@@') = fav.name )"
                + " ORDER BY vid.title ASC, vid.name ASC";
        // With nr fixed at "3", at most three videos from the folder are returned.
        String nr = "3";
        if (NullCheck.isNull(nr) || nr.equals("")) {
            if (Constants.maxResultCount > 0) {
                query += " LIMIT " + Constants.maxResultCount;
            }
        } else {
            query += " LIMIT " + nr;
        }
        return SqlExecUtil.createCountQuery(database, query);
    }

}
