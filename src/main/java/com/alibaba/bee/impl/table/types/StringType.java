/*
 * Stores a string field as a TEXT column and binds its value, cast to String, through bindString
 * at the given index.
 */
package com.alibaba.bee.impl.table.types;

import com.alibaba.bee.SQLiteStatement;

public class StringType extends FieldConverter {
    @Override
    public String getSqlType() {
        return "TEXT";
    }

    @Override
    protected void bindValue(SQLiteStatement statement, int index, Object value) {
        statement.bindString(index, (String) value);
    }
}
