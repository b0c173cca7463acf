/*
 * Wraps a per-user SQLite adapter behind a process-wide singleton that callers reach through
 * getInstance, then init. Each table, raw SQL, transaction and query call forwards to DBAdapter
 * with a userId. When debugging is on, it first runs DebugTools checks that may throw. Most write
 * and query paths catch any failure, report it through ExceptionUtils.exceptionMonitor and rethrow
 * it unchanged. Statistic and config hooks are held as proxies created once, so the objects handed
 * out stay the same when their delegates are swapped.
 */
package com.alibaba.bee;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteTransactionListener;

import com.alibaba.bee.impl.DBAdapter;
import com.alibaba.bee.impl.DebugTools;
import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.sqlcrypto.sqlite.DatabaseTask;
import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;

import java.io.File;

public class DBManager {
    /**
     * Static, so one switch covers every caller. The setter and getter are synchronized, but the
     * instance methods read the field directly.
     */
    private static boolean mDebuggable = false;
    /**
     * Final proxies are created in the constructor, so getDBStatisticInterface and
     * getConfigInterface return the same object for the manager's lifetime.
     */
    private final DBStatisticInterfaceProxy mDBStatisticInterface;
    private final DBConfigInterfaceProxy mConfigInterfaceProxy;
    /**
     * Null until init. Most methods dereference it without a check and would throw
     * NullPointerException if called first. Only resetTableStatus, hasTable, close and
     * deleteDatabase(null) avoid touching it.
     */
    private DBAdapter mAdapter;

    /**
     * The instance is built when InstanceHolder is first initialized. Class initialization runs
     * once, so getInstance needs no locking.
     */
    public static DBManager getInstance() {
        return InstanceHolder.sInstance;
    }

    public static synchronized void enableDebuggable(boolean isDebuggable) {
        mDebuggable = isDebuggable;
    }

    public static synchronized boolean isDebuggable() {
        return mDebuggable;
    }

    private DBManager() {
        this.mDBStatisticInterface = new DBStatisticInterfaceProxy();
        this.mConfigInterfaceProxy = new DBConfigInterfaceProxy();
        this.mAdapter = null;
    }

    /**
     * Synchronized and idempotent. A later call, even with another Context, keeps the first
     * adapter.
     */
    public synchronized void init(Context context) {
        if (this.mAdapter == null) {
            this.mAdapter = new DBAdapter(context);
        }
    }

    /**
     * Forwards a null generator to the deprecated overload.
     */
    public void setCryptEnabled(boolean enabled) {
        setCryptEnabled(enabled, null);
    }

    @Deprecated
    public void setCryptEnabled(boolean isCryptEnabled, CipherGenerator generator) {
        this.mAdapter.setCryptEnabled(isCryptEnabled, generator);
    }

    /**
     * Reports the adapter's isSafe() state, which is not necessarily the flag last passed to
     * setCryptEnabled.
     */
    public boolean isCryptEnabled() {
        return this.mAdapter.isSafe();
    }

    public void registerDataManipulationListener(String userId, DataManipulationListener listener) {
        this.mAdapter.addDataManipulationListener(userId, listener);
    }

    public void unregisterDataManipulationListener(String userId, DataManipulationListener listener) {
        this.mAdapter.removeDataManipulationListener(userId, listener);
    }

    public void registerStatusListener(DBStatusListener listener) {
        this.mAdapter.addStatusListener(listener);
    }

    public void unregisterStatusListener(DBStatusListener listener) {
        this.mAdapter.removeStatusListener(listener);
    }

    public void setDBStatisticInterface(DBStatisticInterface dbStatisticInterface) {
        this.mDBStatisticInterface.setDBStatisticInterface(dbStatisticInterface);
    }

    public DBStatisticInterface getDBStatisticInterface() {
        return this.mDBStatisticInterface;
    }

    public void setDBConfigInterface(DBConfigInterface configInterface) {
        this.mConfigInterfaceProxy.setDBConfigInterface(configInterface);
    }

    public DBConfigInterface getConfigInterface() {
        return this.mConfigInterfaceProxy;
    }

    /**
     * Debug checks run after compiling because the statement itself goes to the not-closed
     * tracker. The new Throwable records this caller's stack for that report.
     */
    public SQLiteStatement compileStatement(String userId, Class<? extends TableEntry> entryClass, String sql) {
        SQLiteStatement statement = this.mAdapter.compileStatement(userId, entryClass, sql);
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(userId, null, sql);
            DebugTools.throwMainThreadOperation(msg);
            DebugTools.throwSQLiteStatementNotClosed(statement, msg, new Throwable());
        }
        return statement;
    }

    /**
     * Debug check first, then the adapter call. A failure is reported with a null table name and
     * rethrown as the same object. Rethrowing a caught Throwable compiles here because the try
     * body throws only unchecked exceptions.
     */
    public void execRaw(String userId, String sql) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, null, sql));
        }
        try {
            this.mAdapter.execRaw(userId, sql);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, null, this.mAdapter, e);
            throw e;
        }
    }

    /**
     * Identical to execRaw(userId, sql) except that it calls the adapter's overload with true as
     * the extra argument.
     */
    public void execRawWithoutLock(String userId, String sql) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, null, sql));
        }
        try {
            this.mAdapter.execRaw(userId, sql, true);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, null, this.mAdapter, e);
            throw e;
        }
    }

    /**
     * Bind arguments pass straight through to the adapter; the debug message carries only the SQL.
     */
    public void execRaw(String userId, String sql, Object[] bindArgs) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, null, sql));
        }
        try {
            this.mAdapter.execRaw(userId, sql, bindArgs);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, null, this.mAdapter, e);
            throw e;
        }
    }

    /**
     * The table name goes into both the debug message and the failure report, so failures can be
     * tied to a table.
     */
    public long insert(String userId, Class<? extends TableEntry> entryClass, String table, ContentValues values) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, table, null));
        }
        try {
            return this.mAdapter.insert(userId, entryClass, table, values);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, table, this.mAdapter, e);
            throw e;
        }
    }

    public int delete(String userId, Class<? extends TableEntry> entryClass, String tableName, String whereClause, String[] whereArgs) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, tableName, null));
        }
        try {
            return this.mAdapter.delete(userId, entryClass, tableName, whereClause, whereArgs);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, tableName, this.mAdapter, e);
            throw e;
        }
    }

    public int update(String userId, Class<? extends TableEntry> entryClass, String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, tableName, null));
        }
        try {
            return this.mAdapter.update(userId, entryClass, tableName, values, whereClause, whereArgs);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, tableName, this.mAdapter, e);
            throw e;
        }
    }

    /**
     * The conflictAlgorithm value is forwarded as given, with no validation here.
     */
    public long insertWithOnConflict(String userId, Class<? extends TableEntry> entryClass, String table, ContentValues initialValues, int conflictAlgorithm) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, table, null));
        }
        try {
            return this.mAdapter.insertWithOnConflict(userId, entryClass, table, initialValues, conflictAlgorithm);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, table, this.mAdapter, e);
            throw e;
        }
    }

    public int updateWithOnConflict(String userId, Class<? extends TableEntry> entryClass, String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, table, null));
        }
        try {
            return this.mAdapter.updateWithOnConflict(userId, entryClass, table, values, whereClause, whereArgs, conflictAlgorithm);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, table, this.mAdapter, e);
            throw e;
        }
    }

    /**
     * No try/catch, so a failure here propagates without an exceptionMonitor report.
     */
    public void createTable(String userId, Class<? extends TableEntry> entryClass, String table) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, table, null));
        }
        this.mAdapter.createTableIfNotExist(userId, entryClass, table);
    }

    /**
     * The adapter query runs before the debug checks because they need the cursor. The helper
     * closes the cursor if the main-thread check throws, and the Throwable records the call site
     * for the not-closed tracker.
     */
    public Cursor query(String userId, Class<? extends TableEntry> entryClass, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having) {
        Cursor cursor;
        try {
            cursor = this.mAdapter.query(userId, entryClass, table, columns, selection, selectionArgs, groupBy, having);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, table, this.mAdapter, e);
            throw e;
        }
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(userId, table, null);
            throwMainThreadOperation(msg, cursor);
            DebugTools.throwCursorNotClosed(cursor, msg, new Throwable());
        }
        return cursor;
    }

    /**
     * Same order as query. The failure report passes a null table name because only raw SQL is
     * known.
     */
    public Cursor queryRaw(String userId, Class<? extends TableEntry> entryClass, String sql, String[] selectionArgs) {
        Cursor cursor;
        try {
            cursor = this.mAdapter.queryRaw(userId, entryClass, sql, selectionArgs);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, null, this.mAdapter, e);
            throw e;
        }
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(userId, null, sql);
            throwMainThreadOperation(msg, cursor);
            DebugTools.throwCursorNotClosed(cursor, msg, new Throwable());
        }
        return cursor;
    }

    /**
     * The full overload follows the same query-then-check order, with distinct, orderBy and limit
     * passed through untouched.
     */
    public Cursor query(String userId, Class<? extends TableEntry> entryClass, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        Cursor cursor;
        try {
            cursor = this.mAdapter.query(userId, entryClass, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, table, this.mAdapter, e);
            throw e;
        }
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(userId, table, null);
            throwMainThreadOperation(msg, cursor);
            DebugTools.throwCursorNotClosed(cursor, msg, new Throwable());
        }
        return cursor;
    }

    /**
     * A no-op before init, rather than throwing.
     */
    public void resetTableStatus() {
        DBAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.resetTableStatus();
        }
    }

    /**
     * Returns false before init, so "no adapter" and "no table" look the same to the caller.
     */
    public boolean hasTable(String userId, String tableName) {
        DBAdapter adapter = this.mAdapter;
        if (adapter != null) {
            return adapter.hasTable(userId, tableName);
        }
        return false;
    }

    public void registerTableListener(DBTableListener listener) {
        this.mAdapter.addTableListener(listener);
    }

    public void unregisterTableListener(DBTableListener listener) {
        this.mAdapter.removeTableListener(listener);
    }

    /**
     * Has the same debug-check and report-then-rethrow pattern as insert.
     */
    public long replace(String userId, Class<? extends TableEntry> entryClass, String table, ContentValues values) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, table, null));
        }
        try {
            return this.mAdapter.replace(userId, entryClass, table, values);
        } catch (Throwable e) {
            ExceptionUtils.exceptionMonitor(userId, table, this.mAdapter, e);
            throw e;
        }
    }

    public SQLiteDatabase getSqliteDatabase(String userId) {
        return this.mAdapter.getSqliteDatabase(userId);
    }

    /**
     * Holder class whose static field is assigned once, during class initialization.
     */
    public static class InstanceHolder {
        public static DBManager sInstance = new DBManager();

        private InstanceHolder() {
        }
    }

    public int executeWriteTask(String userId, DatabaseTask task) {
        return this.mAdapter.executeWriteTask(userId, task);
    }

    /**
     * Short-circuits on null, returning false without touching the adapter.
     */
    public boolean deleteDatabase(File file) {
        return file != null && this.mAdapter.deleteDatabase(file);
    }

    public void enableTrigger(String userId, boolean enable) {
        this.mAdapter.enableTrigger(userId, enable);
    }

    public long getSqliteHandler(String userId) {
        return this.mAdapter.getSqliteHandler(userId);
    }

    public String getPath(String userId) {
        return this.mAdapter.getPath(userId);
    }

    public String getPassword(String userId) {
        return this.mAdapter.getPassword(userId);
    }

    /**
     * In debug mode the begin is recorded with a Throwable for the userId. endTransaction clears
     * it through DebugTools.endTransaction, so each begin should be matched by an end on the same
     * userId.
     */
    public void beginTransaction(String userId, DBTransactionListener listener) {
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(userId, null, null);
            DebugTools.throwMainThreadOperation(msg);
            DebugTools.throwDoNotEndTransaction(userId, msg, new Throwable());
        }
        this.mAdapter.beginTransaction(userId, listener);
    }

    /**
     * Begins with no listener.
     */
    public void beginTransaction(String userId) {
        beginTransaction(userId, null);
    }

    public void setTransactionSuccessful(String userId) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, null, null));
        }
        this.mAdapter.setTransactionSuccessful(userId);
    }

    /**
     * The debug bookkeeping is cleared before the adapter ends the transaction, so it is cleared
     * even if the adapter call then throws.
     */
    public void endTransaction(String userId) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, null, null));
            DebugTools.endTransaction(userId);
        }
        this.mAdapter.endTransaction(userId);
    }

    /**
     * The outcome comes from the adapter's boolean; there is no exception reporting on this path.
     */
    public boolean execInTransaction(String userId, Runnable runnable, SQLiteTransactionListener listener) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(DebugTools.appendMsg(userId, null, null));
        }
        return this.mAdapter.execInTransaction(userId, runnable, listener);
    }

    /**
     * Safe before init; it simply does nothing.
     */
    public void close(String userId) {
        DBAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.close(userId);
        }
    }

    /** Closes the cursor when the main-thread check throws, so the caller never gets it to close. */
    private static void throwMainThreadOperation(String msg, Cursor cursor) {
        try {
            DebugTools.throwMainThreadOperation(msg);
        } catch (Throwable e) {
            // The cursor may be null, so it is closed only when present, and the original failure
            // is still rethrown.
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }
    }
}
