package com.alibaba.bee.impl.table.types;

import com.alibaba.bee.SQLiteStatement;

/**
 * Converts one Java field type to its SQLite column type and binds its values.
 */
public abstract class FieldConverter {
    /** The column's declared SQLite type. */
    public abstract String getSqlType();

    /** Binds a non-null field value at index. */
    protected abstract void bindValue(SQLiteStatement statement, int index, Object value);

    public void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            bindValue(statement, index, value);
        }
    }
}
