/*
 * Maps Double fields to a REAL column; each non-null value is unboxed and bound with bindDouble.
 */
package com.alibaba.bee.impl.table.types;

import com.alibaba.bee.SQLiteStatement;

public class DoubleType extends FieldConverter {
    @Override
    public String getSqlType() {
        return "REAL";
    }

    @Override
    protected void bindValue(SQLiteStatement statement, int index, Object value) {
        statement.bindDouble(index, (Double) value);
    }
}
