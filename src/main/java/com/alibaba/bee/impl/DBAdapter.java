/*
 * Owns the open databases and the table bookkeeping for DBManager: each name maps to one wrapper
 * database, opened on first use by getSqliteDatabase, with a password from the CipherGenerator
 * when encryption is on. Every insert, update, delete and query first runs createTableIfNotExist,
 * which turns a TableEntry class's column metadata into CREATE TABLE, ALTER TABLE ADD COLUMN and
 * CREATE INDEX statements. It remembers "db/table" keys so that DDL runs once per open connection.
 * Writes are framed by onBeforeProcess and onAfterProcess, which pass non-select changes to
 * per-database DataManipulationListeners through the static sInstance. Opening and closing notify
 * DBStatusListeners, and table creation notifies DBTableListeners.
 */
package com.alibaba.bee.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteTransactionListener;
import android.util.Log;

import com.alibaba.bee.CipherGenerator;
import com.alibaba.bee.DBStatusListener;
import com.alibaba.bee.DBTableListener;
import com.alibaba.bee.DBTransactionListener;
import com.alibaba.bee.DataManipulationListener;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.bee.impl.table.ColumnType;
import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.bee.impl.table.TableInfo;
import com.alibaba.sqlcrypto.sqlite.DatabaseTask;
import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The databases behind DBManager: one SQLite file per name (the "userId" of DBManager's calls) in
 * the app's database folder, opened on first use. A table is created from its TableEntry class
 * (DBTable, DBColumn) the first time an operation names that class.
 */
public class DBAdapter {
    private static final String TAG = "DBAdapter";

    /** The adapter that statements report to; DBManager creates one. */
    private static volatile DBAdapter sInstance;

    private final Context mContext;
    /**
     * Open wrapper per database name, guarded by its own monitor; an entry that has been closed is
     * replaced on the next getSqliteDatabase.
     */
    private final Map<String, SQLiteDatabase> mDatabases = new HashMap<String, SQLiteDatabase>();
    /**
     * Keys are "dbName/tableName" for tables whose DDL already ran on the current connection;
     * guarded by its own monitor and pruned per database by forgetTables.
     */
    private final Set<String> mCreatedTables = new HashSet<String>();
    /**
     * Listeners per database name, guarded by this map's monitor; notifyDataChanged copies a list
     * before calling out.
     */
    private final Map<String, List<DataManipulationListener>> mDataListeners = new HashMap<String, List<DataManipulationListener>>();
    /**
     * Copy-on-write lists let getSqliteDatabase, close and createTableIfNotExist iterate without a
     * lock while listeners are added or removed concurrently.
     */
    private final List<DBStatusListener> mStatusListeners = new CopyOnWriteArrayList<DBStatusListener>();
    private final List<DBTableListener> mTableListeners = new CopyOnWriteArrayList<DBTableListener>();
    /**
     * Both cipher settings are volatile so an open on another thread sees the latest values
     * written by setCryptEnabled.
     */
    private volatile boolean mCryptEnabled;
    private volatile CipherGenerator mCipherGenerator;

    public DBAdapter(Context context) {
        // Uses the application context when there is one, so a long-lived adapter does not keep an
        // Activity alive; getDatabasePath resolves every file from it.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Static onAfterProcess has no adapter argument, so it reaches listeners through this
        // field; a later constructor call replaces the earlier adapter here.
        sInstance = this;
    }

    // ---- statement notifications (SafeSQLiteStatement) ----

    public static void onBeforeProcess(String dbName, String table, int type) {
        // Logs only when verbose logging is enabled for the "DBAdapter" tag, so the message string
        // is not built otherwise.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "begin type=" + type + " db=" + dbName + " table=" + table);
        }
    }

    /** Statements that change rows (type 2 and others but select) are told to the database's listeners. */
    public static void onAfterProcess(String dbName, String table, int type) {
        // Before any adapter has been constructed, the change reaches no one.
        DBAdapter adapter = sInstance;
        if (adapter != null && type != android.database.DatabaseUtils.STATEMENT_SELECT) {
            adapter.notifyDataChanged(dbName, table, type);
        }
    }

    private void notifyDataChanged(String dbName, String table, int type) {
        List<DataManipulationListener> listeners;
        synchronized (mDataListeners) {
            List<DataManipulationListener> registered = mDataListeners.get(dbName);
            if (registered == null) {
                return;
            }
            // The copy is taken under the lock so callbacks run unlocked, and a listener that
            // registers or unregisters during onDataChanged cannot disturb this iteration.
            listeners = new ArrayList<DataManipulationListener>(registered);
        }
        for (DataManipulationListener listener : listeners) {
            listener.onDataChanged(table, type);
        }
    }

    // ---- configuration and listeners ----

    public void setCryptEnabled(boolean cryptEnabled, CipherGenerator generator) {
        // Only stores the settings; a database already open keeps the password it was opened with
        // until it is closed and reopened.
        mCryptEnabled = cryptEnabled;
        mCipherGenerator = generator;
    }

    /**
     * Reports the flag set by setCryptEnabled, not whether any open database was actually opened
     * with a password.
     */
    public boolean isSafe() {
        return mCryptEnabled;
    }

    public void addDataManipulationListener(String dbName, DataManipulationListener listener) {
        synchronized (mDataListeners) {
            List<DataManipulationListener> listeners = mDataListeners.get(dbName);
            if (listeners == null) {
                listeners = new ArrayList<DataManipulationListener>();
                mDataListeners.put(dbName, listeners);
            }
            // A second registration of an equal listener is ignored, so one remove call is enough
            // to unregister it.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeDataManipulationListener(String dbName, DataManipulationListener listener) {
        synchronized (mDataListeners) {
            List<DataManipulationListener> listeners = mDataListeners.get(dbName);
            // Removing under an unknown name, or removing a listener that was never added, does
            // nothing; an emptied list stays in the map.
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    public void addStatusListener(DBStatusListener listener) {
        mStatusListeners.add(listener);
    }

    public void removeStatusListener(DBStatusListener listener) {
        mStatusListeners.remove(listener);
    }

    public void addTableListener(DBTableListener listener) {
        mTableListeners.add(listener);
    }

    public void removeTableListener(DBTableListener listener) {
        mTableListeners.remove(listener);
    }

    // ---- databases ----

    public SQLiteDatabase getSqliteDatabase(String dbName) {
        SQLiteDatabase database;
        synchronized (mDatabases) {
            database = mDatabases.get(dbName);
            // A cached but closed database falls through and is reopened; the new object replaces
            // the old one in the map.
            if (database != null && database.isOpen()) {
                return database;
            }
            CipherGenerator generator = mCipherGenerator;
            // A password is requested only when encryption is on and a generator is set; otherwise
            // null is passed.
            String password = mCryptEnabled && generator != null ? generator.generate(dbName) : null;
            // The file is the app's database folder plus dbName, the same path getPath reports.
            database = SQLiteDatabase.openOrCreateDatabase(mContext.getDatabasePath(dbName), password);
            mDatabases.put(dbName, database);
            synchronized (mCreatedTables) {
                // A fresh connection drops this database's created-table marks, so the next use of
                // each table reruns its DDL against the file. Locks nest only here, mDatabases
                // then mCreatedTables; no other method holds both.
                forgetTables(dbName);
            }
        }
        // Listeners run outside the lock and only on the path that opened a file, never when a
        // cached open database is returned.
        for (DBStatusListener listener : mStatusListeners) {
            listener.onStatusChanged(dbName, true);
        }
        return database;
    }

    /**
     * Each call goes through getSqliteDatabase, so it may open or reopen the file and fire status
     * listeners.
     */
    private android.database.sqlite.SQLiteDatabase db(String dbName) {
        return getSqliteDatabase(dbName).getDatabase();
    }

    public void close(String dbName) {
        SQLiteDatabase database;
        synchronized (mDatabases) {
            // Removing under the lock and closing outside it means a concurrent getSqliteDatabase
            // opens a new connection rather than returning the closing one.
            database = mDatabases.remove(dbName);
        }
        // An unknown or already removed name does nothing and fires no listener.
        if (database != null) {
            database.close();
            synchronized (mCreatedTables) {
                forgetTables(dbName);
            }
            for (DBStatusListener listener : mStatusListeners) {
                listener.onStatusChanged(dbName, false);
            }
        }
    }

    public boolean deleteDatabase(File file) {
        List<String> open = new ArrayList<String>();
        synchronized (mDatabases) {
            for (Map.Entry<String, SQLiteDatabase> entry : mDatabases.entrySet()) {
                // Matched by absolute path, so every name whose open file is this one is closed
                // before deletion.
                if (file.getAbsolutePath().equals(new File(entry.getValue().getPath()).getAbsolutePath())) {
                    open.add(entry.getKey());
                }
            }
        }
        for (String dbName : open) {
            close(dbName);
        }
        // Android's deleteDatabase removes the file together with its journal, shm and wal side
        // files.
        return android.database.sqlite.SQLiteDatabase.deleteDatabase(file);
    }

    public String getPath(String dbName) {
        // Computes the path from the name without opening anything, so it works in error reports
        // even when opening failed.
        return mContext.getDatabasePath(dbName).getPath();
    }

    public String getPassword(String dbName) {
        // Opens the database first if it is not open.
        return getSqliteDatabase(dbName).getPassword();
    }

    /** Android's SQLite gives no native handle; 0 means none. */
    public long getSqliteHandler(String dbName) {
        return 0L;
    }

    public void enableTrigger(String dbName, boolean enable) {
        db(dbName).execSQL("PRAGMA recursive_triggers = " + (enable ? "ON" : "OFF"));
    }

    // ---- tables ----

    public void resetTableStatus() {
        // After clearing, every table of every database reruns its DDL on next use; CREATE and
        // CREATE INDEX use IF NOT EXISTS, and addMissingColumns rechecks the live columns.
        synchronized (mCreatedTables) {
            mCreatedTables.clear();
        }
    }

    private void forgetTables(String dbName) {
        // The trailing slash keeps "user1" from also clearing the keys of "user10". Callers hold
        // the mCreatedTables lock.
        String prefix = dbName + "/";
        for (java.util.Iterator<String> it = mCreatedTables.iterator(); it.hasNext(); ) {
            if (it.next().startsWith(prefix)) {
                it.remove();
            }
        }
    }

    public boolean hasTable(String dbName, String tableName) {
        // Matches the exact table name as a bound argument; any row in sqlite_master means the
        // table exists.
        Cursor cursor = db(dbName).rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private String tableOf(Class<? extends TableEntry> entryClass, String table) {
        // An explicit table name wins; with neither a name nor a class, null is returned.
        if (table != null || entryClass == null) {
            return table;
        }
        // Table metadata for the class comes from TableClassPool; a class it cannot describe
        // yields null.
        TableInfo<?> info = TableClassPool.getInstance().getAndSet(entryClass);
        return info == null ? null : info.getTableName();
    }

    /** Creates the table of entryClass (and its indexes) once per opened database. */
    public void createTableIfNotExist(String dbName, Class<? extends TableEntry> entryClass, String table) {
        if (entryClass == null) {
            return;
        }
        TableInfo<?> info = TableClassPool.getInstance().getAndSet(entryClass);
        if (info == null) {
            return;
        }
        // An explicit table name lets one entry class back several tables, each with its own
        // created-mark.
        String tableName = table != null ? table : info.getTableName();
        String key = dbName + "/" + tableName;
        synchronized (mCreatedTables) {
            if (mCreatedTables.contains(key)) {
                return;
            }
        }
        android.database.sqlite.SQLiteDatabase database = db(dbName);
        database.execSQL(buildCreateTable(tableName, info.getColumnTypes()));
        addMissingColumns(database, tableName, info.getColumnTypes());
        for (String index : buildCreateIndexes(tableName, info.getColumnTypes())) {
            database.execSQL(index);
        }
        synchronized (mCreatedTables) {
            // Marked only after all DDL succeeded, so an exception leaves the key unmarked and the
            // next operation retries.
            mCreatedTables.add(key);
        }
        // Fires on the first use per connection, including for tables that already existed in the
        // file.
        for (DBTableListener listener : mTableListeners) {
            listener.onTableCreated(dbName, tableName);
        }
    }

    /**
     * Example: column "age", INTEGER, not nullable, default "0" gives age INTEGER NOT NULL DEFAULT
     * '0'; sqlEscapeString quotes the default and doubles any single quote inside it.
     */
    private static String columnDefinition(ColumnType column) {
        StringBuilder sql = new StringBuilder(column.name).append(' ').append(column.fieldConverter.getSqlType());
        if (column.id) {
            sql.append(" PRIMARY KEY");
        }
        if (!column.nullable) {
            sql.append(" NOT NULL");
        }
        if (column.defaultValue != null) {
            sql.append(" DEFAULT ").append(android.database.DatabaseUtils.sqlEscapeString(column.defaultValue));
        }
        return sql.toString();
    }

    static String buildCreateTable(String tableName, ColumnType[] columns) {
        // Example: an id column "id" INTEGER and a nullable "data" BLOB give CREATE TABLE IF NOT
        // EXISTS note (id INTEGER PRIMARY KEY, data BLOB); column order follows the TableInfo
        // array.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columnDefinition(columns[i]));
        }
        return sql.append(')').toString();
    }

    /** Columns added to an entry class after its table was made are added to the table. */
    private static void addMissingColumns(android.database.sqlite.SQLiteDatabase database, String tableName, ColumnType[] columns) {
        Set<String> present = new HashSet<String>();
        // table_info returns one row per existing column; its name values are collected to find
        // which class columns are new.
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                present.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (ColumnType column : columns) {
            if (!present.contains(column.name)) {
                ColumnType added = column;
                if (!column.nullable && column.defaultValue == null) {
                    // SQLite refuses a NOT NULL column without a default on a filled table.
                    database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column.name + ' ' + column.fieldConverter.getSqlType());
                    continue;
                }
                // A nullable column, or one with a default, takes its full definition, so existing
                // rows receive the default.
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnDefinition(added));
            }
        }
    }

    /** Index names are "name" or "name:position"; columns sharing a name form one index, ordered by position. */
    static List<String> buildCreateIndexes(String tableName, ColumnType[] columns) {
        // TreeMaps sort indexes by name and, inside one index, columns by position, so the output
        // is deterministic; unique indexes are emitted before plain ones.
        Map<String, TreeMap<Integer, String>> unique = new TreeMap<String, TreeMap<Integer, String>>();
        Map<String, TreeMap<Integer, String>> plain = new TreeMap<String, TreeMap<Integer, String>>();
        for (ColumnType column : columns) {
            collectIndex(unique, column.uniqueIndexName, column.name);
            collectIndex(plain, column.indexName, column.name);
        }
        List<String> result = new ArrayList<String>();
        appendIndexes(result, "CREATE UNIQUE INDEX IF NOT EXISTS ", tableName, unique);
        appendIndexes(result, "CREATE INDEX IF NOT EXISTS ", tableName, plain);
        return result;
    }

    private static void collectIndex(Map<String, TreeMap<Integer, String>> indexes, String[] names, String column) {
        if (names == null) {
            return;
        }
        for (String name : names) {
            if (name == null || name.trim().length() == 0) {
                continue;
            }
            String indexName = name.trim();
            // Unpositioned columns start mid-range so they follow positioned ones and can be
            // bumped upward without overflow. Example: a has "ix:2", b has "ix:1", c has "ix",
            // giving ix ON t (b, a, c).
            int position = Integer.MAX_VALUE / 2;
            int colon = indexName.indexOf(ColumnType.SEP_COLON);
            if (colon >= 0) {
                try {
                    position = Integer.parseInt(indexName.substring(colon + 1).trim());
                } catch (NumberFormatException ignored) {
                    // An unreadable position orders the column last.
                }
                indexName = indexName.substring(0, colon).trim();
            }
            TreeMap<Integer, String> indexColumns = indexes.get(indexName);
            if (indexColumns == null) {
                indexColumns = new TreeMap<Integer, String>();
                indexes.put(indexName, indexColumns);
            }
            // A taken position moves the column to the next free one, so two columns both marked
            // "ix:1" keep their declaration order.
            while (indexColumns.containsKey(position)) {
                position++;
            }
            indexColumns.put(position, column);
        }
    }

    private static void appendIndexes(List<String> result, String prefix, String tableName, Map<String, TreeMap<Integer, String>> indexes) {
        // Each map entry becomes one CREATE statement; index, table and column names are inserted
        // unquoted.
        for (Map.Entry<String, TreeMap<Integer, String>> index : indexes.entrySet()) {
            StringBuilder sql = new StringBuilder(prefix).append(index.getKey()).append(" ON ").append(tableName).append(" (");
            boolean first = true;
            for (String column : index.getValue().values()) {
                if (!first) {
                    sql.append(", ");
                }
                sql.append(column);
                first = false;
            }
            result.add(sql.append(')').toString());
        }
    }

    private android.database.sqlite.SQLiteDatabase prepare(String dbName, Class<? extends TableEntry> entryClass, String table) {
        // Creation comes before the operation, so a first insert or query on a new class finds its
        // table.
        createTableIfNotExist(dbName, entryClass, table);
        return db(dbName);
    }

    // ---- statements ----

    public SQLiteStatement compileStatement(String dbName, Class<? extends TableEntry> entryClass, String sql) {
        // SafeSQLiteStatement receives the database name, the class's table and the SQL along with
        // the compiled statement.
        createTableIfNotExist(dbName, entryClass, null);
        return new SafeSQLiteStatement(getSqliteDatabase(dbName).compileStatement(sql), dbName, tableOf(entryClass, null), sql);
    }

    public void execRaw(String dbName, String sql) {
        // Holds the per-database lock, which is the open wrapper object, around the statement.
        synchronized (lockOf(dbName)) {
            execRaw(dbName, sql, true);
        }
    }

    /** Runs without the adapter's per-database write lock; SQLite's own locking still holds. */
    public void execRaw(String dbName, String sql, boolean withoutLock) {
        // The statement kind decides in onAfterProcess whether data listeners are told; a SELECT
        // run here notifies no one.
        int type = android.database.DatabaseUtils.getSqlStatementType(sql);
        onBeforeProcess(dbName, null, type);
        db(dbName).execSQL(sql);
        onAfterProcess(dbName, null, type);
    }

    public void execRaw(String dbName, String sql, Object[] bindArgs) {
        int type = android.database.DatabaseUtils.getSqlStatementType(sql);
        synchronized (lockOf(dbName)) {
            onBeforeProcess(dbName, null, type);
            // Android's execSQL with bind arguments rejects null, so null becomes an empty array.
            db(dbName).execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
            onAfterProcess(dbName, null, type);
        }
    }

    private Object lockOf(String dbName) {
        // A reopened database yields a new wrapper, so threads locking before and after a reopen
        // use different monitors.
        return getSqliteDatabase(dbName);
    }

    public long insert(String dbName, Class<? extends TableEntry> entryClass, String table, ContentValues values) {
        return insertWithOnConflict(dbName, entryClass, table, values, android.database.sqlite.SQLiteDatabase.CONFLICT_NONE);
    }

    public long replace(String dbName, Class<? extends TableEntry> entryClass, String table, ContentValues values) {
        // CONFLICT_REPLACE deletes any row that clashes on a unique or primary key before
        // inserting, so the returned row id is that of the new row.
        return insertWithOnConflict(dbName, entryClass, table, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insertWithOnConflict(String dbName, Class<? extends TableEntry> entryClass, String table, ContentValues values, int conflictAlgorithm) {
        table = tableOf(entryClass, table);
        android.database.sqlite.SQLiteDatabase database = prepare(dbName, entryClass, table);
        // The UPDATE kind is used for inserts, deletes and updates alike, so listeners see one
        // kind for any row change.
        onBeforeProcess(dbName, table, android.database.DatabaseUtils.STATEMENT_UPDATE);
        long rowId = database.insertWithOnConflict(table, null, values, conflictAlgorithm);
        onAfterProcess(dbName, table, android.database.DatabaseUtils.STATEMENT_UPDATE);
        return rowId;
    }

    public int delete(String dbName, Class<? extends TableEntry> entryClass, String table, String whereClause, String[] whereArgs) {
        table = tableOf(entryClass, table);
        android.database.sqlite.SQLiteDatabase database = prepare(dbName, entryClass, table);
        onBeforeProcess(dbName, table, android.database.DatabaseUtils.STATEMENT_UPDATE);
        // A null whereClause deletes every row, and Android then returns the number removed.
        int count = database.delete(table, whereClause, whereArgs);
        onAfterProcess(dbName, table, android.database.DatabaseUtils.STATEMENT_UPDATE);
        return count;
    }

    public int update(String dbName, Class<? extends TableEntry> entryClass, String table, ContentValues values, String whereClause, String[] whereArgs) {
        return updateWithOnConflict(dbName, entryClass, table, values, whereClause, whereArgs, android.database.sqlite.SQLiteDatabase.CONFLICT_NONE);
    }

    public int updateWithOnConflict(String dbName, Class<? extends TableEntry> entryClass, String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        table = tableOf(entryClass, table);
        android.database.sqlite.SQLiteDatabase database = prepare(dbName, entryClass, table);
        onBeforeProcess(dbName, table, android.database.DatabaseUtils.STATEMENT_UPDATE);
        // Returns the number of rows changed; listeners are told even when it is zero.
        int count = database.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
        onAfterProcess(dbName, table, android.database.DatabaseUtils.STATEMENT_UPDATE);
        return count;
    }

    /**
     * The short query: its callers pass the ordering and the row limit as the last two arguments
     * (DBManager names them groupBy and having).
     */
    public Cursor query(String dbName, Class<? extends TableEntry> entryClass, String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        return query(dbName, entryClass, false, table, columns, selection, selectionArgs, null, null, orderBy, limit);
    }

    public Cursor query(String dbName, Class<? extends TableEntry> entryClass, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        table = tableOf(entryClass, table);
        android.database.sqlite.SQLiteDatabase database = prepare(dbName, entryClass, table);
        // Reads send no notification; the caller owns the returned cursor and must close it.
        return database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor queryRaw(String dbName, Class<? extends TableEntry> entryClass, String sql, String[] selectionArgs) {
        android.database.sqlite.SQLiteDatabase database = prepare(dbName, entryClass, null);
        // A null table reaches prepare, so the class's own table is created before the raw SQL
        // runs.
        return database.rawQuery(sql, selectionArgs);
    }

    public int executeWriteTask(String dbName, DatabaseTask task) {
        SQLiteDatabase database = getSqliteDatabase(dbName);
        // The task runs holding the same lock as execRaw, which serialises these writes per open
        // connection.
        synchronized (lockOf(dbName)) {
            return task.execute(database);
        }
    }

    // ---- transactions ----

    public void beginTransaction(String dbName, DBTransactionListener listener) {
        android.database.sqlite.SQLiteDatabase database = db(dbName);
        if (listener != null) {
            // Android transactions belong to the calling thread; setTransactionSuccessful and
            // endTransaction must follow on this thread, and a nested begin joins the outer
            // transaction.
            database.beginTransactionWithListener(listener);
        } else {
            database.beginTransaction();
        }
    }

    public void setTransactionSuccessful(String dbName) {
        db(dbName).setTransactionSuccessful();
    }

    public void endTransaction(String dbName) {
        // Without a prior setTransactionSuccessful, the transaction rolls back here.
        db(dbName).endTransaction();
    }

    /** Runs the runnable in one transaction; false when it threw and the transaction rolled back. */
    public boolean execInTransaction(String dbName, Runnable runnable, SQLiteTransactionListener listener) {
        android.database.sqlite.SQLiteDatabase database = db(dbName);
        if (listener != null) {
            database.beginTransactionWithListener(listener);
        } else {
            database.beginTransaction();
        }
        try {
            // Only RuntimeException is caught; an Error, or a failure in endTransaction itself,
            // still propagates.
            runnable.run();
            database.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "transaction failed on " + dbName, e);
            return false;
        } finally {
            // Reached on both paths; without the success mark, the changes roll back, and inside
            // an outer transaction the failure makes the whole outer one roll back.
            database.endTransaction();
        }
    }
}
