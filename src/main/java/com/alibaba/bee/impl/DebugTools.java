/*
 * Keeps debug bookkeeping in static synchronized maps: throwCursorNotClosed and
 * throwSQLiteStatementNotClosed register each cursor or statement with the Throwable captured
 * where it was made. An IllegalStateException carrying one such Throwable as its cause is raised
 * once too many remain open. Transactions are tracked per database name: a second begin before
 * endTransaction clears the entry throws with the first begin's Throwable as cause. The
 * main-thread check throws only when the calling thread's looper is the main looper.
 */
package com.alibaba.bee.impl;

import android.database.Cursor;
import android.os.Looper;

import com.alibaba.bee.SQLiteStatement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Debug-mode checks of DBManager: database work on the main thread, cursors and statements left
 * open, transactions begun twice without an end.
 */
public final class DebugTools {
    /** More unclosed cursors or statements than this at once is taken for a leak. */
    static final int MAX_OPEN = 64;

    /**
     * Weak keys let a cursor or statement that was dropped without close leave the map once
     * garbage collected, so only reachable unclosed objects count toward MAX_OPEN.
     */
    private static final Map<Object, Throwable> sOpen = new WeakHashMap<Object, Throwable>();
    private static final Map<String, Throwable> sTransactions = new HashMap<String, Throwable>();

    private DebugTools() {
    }

    public static String appendMsg(String dbName, String table, String sql) {
        return "db=" + dbName + ", table=" + table + ", sql=" + sql;
    }

    public static void throwMainThreadOperation(String msg) {
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Database operation on the main thread: " + msg);
        }
    }

    public static void throwCursorNotClosed(Cursor cursor, String msg, Throwable where) {
        track(cursor, msg, where);
    }

    public static void throwSQLiteStatementNotClosed(SQLiteStatement statement, String msg, Throwable where) {
        track(statement, msg, where);
    }

    public static synchronized void throwDoNotEndTransaction(String dbName, String msg, Throwable where) {
        Throwable earlier = sTransactions.get(dbName);
        if (earlier != null) {
            throw new IllegalStateException("Transaction begun again before it ended: " + msg, earlier);
        }
        sTransactions.put(dbName, where);
    }

    public static synchronized void endTransaction(String dbName) {
        sTransactions.remove(dbName);
    }

    private static synchronized void track(Object closeable, String msg, Throwable where) {
        if (closeable == null) {
            return;
        }
        Throwable oldest = null;
        for (Iterator<Map.Entry<Object, Throwable>> it = sOpen.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Object, Throwable> entry = it.next();
            if (isClosed(entry.getKey())) {
                it.remove();
            } else if (oldest == null) {
                oldest = entry.getValue();
            }
        }
        // Checked before adding: with 64 live unclosed entries the next call throws, and the map
        // is cleared first so counting restarts from zero.
        if (sOpen.size() >= MAX_OPEN) {
            sOpen.clear();
            throw new IllegalStateException("Cursors or statements not closed: " + msg, oldest);
        }
        sOpen.put(closeable, where);
    }

    private static boolean isClosed(Object closeable) {
        if (closeable instanceof Cursor) {
            return ((Cursor) closeable).isClosed();
        }
        return ((SQLiteStatement) closeable).isClosed();
    }
}
