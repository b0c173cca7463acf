/*
 * Maps Boolean fields to an INTEGER column, binding true as 1 and false as 0 with bindLong.
 */
package com.alibaba.bee.impl.table.types;

import com.alibaba.bee.SQLiteStatement;

public class BooleanType extends FieldConverter {
    @Override
    public String getSqlType() {
        return "INTEGER";
    }

    @Override
    protected void bindValue(SQLiteStatement statement, int index, Object value) {
        statement.bindLong(index, ((Boolean) value) ? 1 : 0);
    }
}
