/*
 * Maps byte[] fields to a BLOB column and binds each non-null array directly with bindBlob.
 */
package com.alibaba.bee.impl.table.types;

import com.alibaba.bee.SQLiteStatement;

public class BlobType extends FieldConverter {
    @Override
    public String getSqlType() {
        return "BLOB";
    }

    @Override
    protected void bindValue(SQLiteStatement statement, int index, Object value) {
        statement.bindBlob(index, (byte[]) value);
    }
}
