package com.briverel.videosfromjworg;

import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps an SQLiteDatabase so the transaction calls do nothing while no database is held.
 */
public class DatabaseHolder {
    private final String version;
    private final String typeTag;
    public SQLiteDatabase database;

    DatabaseHolder() {
        this.version = "1.01a[2016-01-02]";
        this.typeTag = "HcSQLDatabase;7";
        this.database = null;
    }

    DatabaseHolder(SQLiteDatabase database) {
        this.version = "1.01a[2016-01-02]";
        this.typeTag = "HcSQLDatabase;7";
        this.database = null;
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public boolean isInvalid(SQLiteDatabase database) {
        return NullCheck.isNull(database);
    }

    public void beginTransaction() {
        if (!isEmpty()) {
            database.beginTransaction();
        }
    }

    /**
     * Commits only if setTransactionSuccessful ran after beginTransaction; otherwise the
     * transaction is rolled back. Does nothing when no transaction was begun, as when a reader
     * fails before its first beginTransaction.
     */
    public void endTransaction() {
        if (!isEmpty() && database.inTransaction()) {
            database.endTransaction();
        }
    }

    public void setTransactionSuccessful() {
        if (!isEmpty()) {
            database.setTransactionSuccessful();
        }
    }

    public boolean isEmpty() {
        return isInvalid(database);
    }
}
