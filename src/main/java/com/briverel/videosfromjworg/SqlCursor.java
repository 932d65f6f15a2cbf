/*
 * Wraps an Android Cursor that may be null, so callers can use it without checking first. Each
 * accessor returns -1 or false when there is no cursor. The name-based getters leave that case to
 * SqlUtil.
 */
package com.briverel.videosfromjworg;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SqlCursor {
    private final String version;
    private final String typeTag;
    public Cursor cursor;
    public SQLiteDatabase database;
    public String message;
    public String detail;
    public int position;

    /**
     * Set to true only by close() when a cursor is present.
     */
    public boolean closed;

    SqlCursor() {
        this.version = "1.01a[2016-01-01]";
        this.typeTag = "HcSQLCursor;7";
        this.cursor = null;
        this.database = null;
        this.message = "";
        this.detail = "";
        this.position = -1;
        this.closed = false;
    }

    SqlCursor(SQLiteDatabase database) {
        this.version = "1.01a[2016-01-01]";
        this.typeTag = "HcSQLCursor;7";
        this.cursor = null;
        this.database = null;
        this.message = "";
        this.detail = "";
        this.position = -1;
        this.closed = false;
        this.database = database;
    }

    public int getIntAt(int index) {
        int result = -1;
        if (!isEmpty()) {
            result = cursor.getInt(index);
        }
        return result;
    }

    /**
     * Returns -1 only when there is no cursor. A missing column makes getColumnIndexOrThrow throw
     * IllegalArgumentException.
     */
    public int getColumnIndex(String name) {
        int result = -1;
        if (!isEmpty()) {
            result = cursor.getColumnIndexOrThrow(name);
        }
        return result;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Passes the cursor to SqlUtil even when it is null.
     */
    public String getStringByName(String name) {
        return SqlUtil.getStringColumn(cursor, name);
    }

    public boolean moveToFirst() {
        boolean result = false;
        if (!isEmpty()) {
            result = cursor.moveToFirst();
        }
        return result;
    }

    public boolean isInvalid(Cursor cursor) {
        return NullCheck.isNull(cursor);
    }

    public int getIntByName(String name) {
        return SqlUtil.getIntColumn(cursor, name);
    }

    public boolean moveToNext() {
        boolean result = false;
        if (!isEmpty()) {
            result = cursor.moveToNext();
        }
        return result;
    }

    /**
     * Returns the same value as getRowCount.
     */
    public int getCount() {
        int result = -1;
        if (!isEmpty()) {
            result = cursor.getCount();
        }
        return result;
    }

    public long getLongByName(String name) {
        return SqlUtil.getLongColumn(cursor, name);
    }

    public int getRowCount() {
        int result = -1;
        if (!isEmpty()) {
            result = cursor.getCount();
        }
        return result;
    }

    /**
     * With no cursor, closed stays false.
     */
    public void close() {
        if (!isEmpty()) {
            cursor.close();
            closed = true;
        }
    }

    public boolean isEmpty() {
        return isInvalid(cursor);
    }
}
