package com.alibaba.bee;

import android.database.sqlite.SQLiteTransactionListener;

/**
 * Told when a transaction begins, commits or rolls back.
 */
public interface DBTransactionListener extends SQLiteTransactionListener {
}
