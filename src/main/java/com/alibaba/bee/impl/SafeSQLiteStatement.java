/*
 * Wraps a sqlcrypto SQLiteStatement so that each execution is bracketed by
 * DBAdapter.onBeforeProcess and onAfterProcess calls, which carry the database name, the table
 * name and a statement type code. Binding and clearing go straight to the wrapped statement with
 * no notification. execute and executeUpdateDelete derive the type code from the SQL text through
 * DatabaseUtils.getStatementType. executeInsert uses the fixed code 2, and the two simple queries
 * use 1. The closed state is tracked by this wrapper's own flag, not read from the wrapped
 * statement.
 */
package com.alibaba.bee.impl;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;

/**
 * 包装SQLiteStatement的执行，在执行前后通知DBAdapter
 */
public class SafeSQLiteStatement implements SQLiteStatement {

    /**
     * 原始的sqlite statement
     */
    private com.alibaba.sqlcrypto.sqlite.SQLiteStatement mStatement;

    /**
     * 数据库名称
     */
    private String mDatabaseName;

    /**
     * 表名称
     */
    private String mTableName;

    /**
     * sql
     */
    private String mSql;

    /**
     * Volatile so that a close on one thread is seen by isClosed on another; only close sets it,
     * and nothing resets it.
     */
    private volatile boolean mClosed = false;

    /**
     * 构造函数
     * @param statement statement
     * @param dbName dbName
     * @param table table
     * @param sql sql
     */
    public SafeSQLiteStatement(com.alibaba.sqlcrypto.sqlite.SQLiteStatement statement,
                               String dbName,
                               String table,
                               String sql) {
        mStatement = statement;
        mDatabaseName = dbName;
        mTableName = table;
        mSql = sql;
    }

    @Override
    public void bindAllArgsAsStrings(String... bindArgs) {
        if (bindArgs != null) {
            // Binds from the last argument down to the first with 1-based indices: for {"a", "b"}
            // it binds index 2 to "b", then index 1 to "a". A null array binds nothing.
            for (int i = bindArgs.length; i != 0; i--) {
                bindString(i, bindArgs[i - 1]);
            }
        }
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        mStatement.bindBlob(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        mStatement.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        mStatement.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        mStatement.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        mStatement.bindString(index, value);
    }

    @Override
    public void clearBindings() {
        mStatement.clearBindings();
    }

    @Override
    public void close() {
        try {
            // Set before the wrapped close so that isClosed reports true even if that close
            // throws; the exception is printed and swallowed.
            mClosed = true;
            mStatement.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void execute() {
        int type = DatabaseUtils.getStatementType(mSql);

        // onAfterProcess is reached only when the wrapped call returns normally; an exception from
        // execute propagates without the after notification.
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, type);

        mStatement.execute();

        DBAdapter.onAfterProcess(mDatabaseName, mTableName, type);
    }

    @Override
    public long executeInsert() {
        // Uses the fixed type code 2 rather than parsing mSql, unlike execute and
        // executeUpdateDelete.
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, 2);

        long value = mStatement.executeInsert();

        DBAdapter.onAfterProcess(mDatabaseName, mTableName, 2);
        return value;
    }

    @Override
    public long executeUpdateDelete() {
        int type = DatabaseUtils.getStatementType(mSql);

        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, type);

        long value = mStatement.executeUpdateDelete();

        DBAdapter.onAfterProcess(mDatabaseName, mTableName, type);

        return value;
    }

    @Override
    public boolean isClosed() {
        return mClosed;
    }

    @Override
    public long simpleQueryForLong() {
        // Both simple queries report the fixed type code 1 around the wrapped call.
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, 1);

        long value = mStatement.simpleQueryForLong();

        DBAdapter.onAfterProcess(mDatabaseName, mTableName, 1);

        return value;
    }

    @Override
    public String simpleQueryForString() {
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, 1);

        String value = mStatement.simpleQueryForString();

        DBAdapter.onAfterProcess(mDatabaseName, mTableName, 1);

        return value;
    }

}
