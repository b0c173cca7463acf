/*
 * Stand-in for com.alibaba.sqlcrypto.sqlite.SQLiteDatabase, Alibaba's encrypted SQLite, which no
 * registry serves and which needs a native library: an unencrypted database file opened through
 * Android's own SQLite. The password is kept so that callers can read it back.
 */
package com.alibaba.sqlcrypto.sqlite;

import java.io.File;

public final class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase mDatabase;
    private final String mPassword;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database, String password) {
        mDatabase = database;
        mPassword = password;
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null), password);
    }

    /** The Android database underneath. */
    public android.database.sqlite.SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(mDatabase.compileStatement(sql));
    }

    public String getPath() {
        return mDatabase.getPath();
    }

    public String getPassword() {
        return mPassword;
    }

    public boolean isOpen() {
        return mDatabase.isOpen();
    }

    public void close() {
        mDatabase.close();
    }
}
