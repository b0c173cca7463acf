/*
 * Exercises DBManager against the minutes list cache table in the account's database file, using
 * the statements the store uses: a REPLACE compiled from the entry's mapped columns and a query
 * limited to one row. Before each test the app is started, the file is closed and the table status
 * is reset, and after each test the file is closed again. The tests show that a second write under
 * one key replaces the row and that delete removes exactly that row. They also show that a NOT
 * NULL column rejects a missing value.
 */
package com.alibaba.bee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.obtaren.qwnote.paas.home.data.MinutesListCacheTableEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;

/** The bee database's rules under the minutes list cache (DatabaseMinutesListCacheStoreTest runs the job itself). */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private static final String DB = "acc1_minutes_list_cache.db";

    @Before
    public void startApp() {
        // The app's start opens the database layer (AppState.start, called by AppBootstrap).
        Application app = RuntimeEnvironment.getApplication();
        AppState.INSTANCE.start(app, null, null);
        // Both calls run before any statement, so no open handle or remembered table state carries
        // over from an earlier test.
        DBManager.getInstance().close(DB);
        DBManager.getInstance().resetTableStatus();
    }

    @After
    public void closeDb() {
        DBManager.getInstance().close(DB);
    }

    /** The store's write: REPLACE over every mapped column, bound by the entry itself. */
    private static void write(String key, String payload) {
        SQLiteStatement statement = DBManager.getInstance().compileStatement(DB, MinutesListCacheTableEntry.class,
                DatabaseUtils.getReplaceStatement(MinutesListCacheTableEntry.class, MinutesListCacheTableEntry.getTableName()));
        try {
            MinutesListCacheTableEntry entry = new MinutesListCacheTableEntry();
            entry.cacheKey = key;
            entry.payload = payload;
            entry.updatedAt = 42L;
            // bindArgs fills the compiled REPLACE's placeholders from the entry's fields;
            // updatedAt is fixed at 42 because its value is not checked.
            entry.bindArgs(statement);
            statement.execute();
        } finally {
            // Closed in finally so a failing execute still releases the statement.
            statement.close();
        }
    }

    /** The store's read: the short query with the row limit as its last argument. */
    private static String read(String key) {
        Cursor cursor = DBManager.getInstance().query(DB, MinutesListCacheTableEntry.class, MinutesListCacheTableEntry.getTableName(),
                DatabaseUtils.getColumnNames(MinutesListCacheTableEntry.class), "cacheKey=?", new String[]{key}, null, "1");
        try {
            // A missing key leaves the cursor empty, so moveToFirst is false and null comes back;
            // the cursor is closed either way.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("payload")) : null;
        } finally {
            cursor.close();
        }
    }

    @Test
    public void theUniqueKeyIndexKeepsOneRowPerKey() {
        write("k", "first");
        // Same key again: REPLACE drops the "first" row under the unique key, so only one row with
        // "second" remains for "k".
        write("k", "second");
        write("other", "x");

        // A raw query counts the rows directly, so a kept duplicate would show as a count of 2.
        Cursor cursor = DBManager.getInstance().queryRaw(DB, MinutesListCacheTableEntry.class,
                "SELECT payload FROM tb_minutes_list_cache WHERE cacheKey=?", new String[]{"k"});
        try {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("second", cursor.getString(0));
        } finally {
            cursor.close();
        }
        // delete returns how many rows it removed, 1 here, and leaves the row under "other" in
        // place.
        assertEquals(1, DBManager.getInstance().delete(DB, MinutesListCacheTableEntry.class,
                MinutesListCacheTableEntry.getTableName(), "cacheKey=?", new String[]{"k"}));
        assertNull(read("k"));
        assertEquals("x", read("other"));
    }

    @Test
    public void aNotNullColumnRefusesAMissingValue() {
        SQLiteStatement statement = DBManager.getInstance().compileStatement(DB, MinutesListCacheTableEntry.class,
                DatabaseUtils.getReplaceStatement(MinutesListCacheTableEntry.class, MinutesListCacheTableEntry.getTableName()));
        MinutesListCacheTableEntry entry = new MinutesListCacheTableEntry();
        entry.cacheKey = "k";
        // Only cacheKey is set, so payload stays null and the bound REPLACE has no value for a NOT
        // NULL column.
        entry.bindArgs(statement);
        boolean refused = false;
        try {
            statement.execute();
        } catch (android.database.sqlite.SQLiteConstraintException e) {
            // The flag is asserted after the finally block, so the statement is closed whether or
            // not execute throws.
            refused = true;
        } finally {
            statement.close();
        }
        assertTrue(refused);
    }
}
