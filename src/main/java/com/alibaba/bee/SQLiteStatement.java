/*
 * Lets table rows and callers bind parameters to a compiled SQL statement, run it and read back
 * its single result; BaseTableEntry binds its fields through it as parameters 1..n.
 */
package com.alibaba.bee;

/**
 * A compiled statement of a bee database; SafeSQLiteStatement is the implementation.
 */
public interface SQLiteStatement {
    void bindAllArgsAsStrings(String... bindArgs);

    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);

    void clearBindings();

    void close();

    void execute();

    long executeInsert();

    long executeUpdateDelete();

    boolean isClosed();

    long simpleQueryForLong();

    String simpleQueryForString();
}
