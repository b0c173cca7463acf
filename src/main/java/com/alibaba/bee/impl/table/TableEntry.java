package com.alibaba.bee.impl.table;

import com.alibaba.bee.SQLiteStatement;

/**
 * A row of a table described by DBTable and DBColumn.
 */
public interface TableEntry {
    /** Binds the annotated fields, in column order, to the statement's parameters 1..n. */
    void bindArgs(SQLiteStatement statement);
}
