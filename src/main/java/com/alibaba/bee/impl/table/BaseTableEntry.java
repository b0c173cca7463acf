package com.alibaba.bee.impl.table;

import com.alibaba.bee.SQLiteStatement;
import com.alibaba.bee.impl.TableClassPool;

/**
 * Binds its annotated fields through the column converters, in the order of
 * DatabaseUtils.getColumnNames, so it fits DatabaseUtils.getReplaceStatement.
 */
public class BaseTableEntry implements TableEntry {

    @Override
    public void bindArgs(SQLiteStatement statement) {
        TableInfo<?> info = TableClassPool.getInstance().getAndSet(getClass());
        if (info == null) {
            throw new IllegalStateException(getClass().getName() + " is not a table");
        }
        ColumnType[] columns = info.getColumnTypes();
        for (int i = 0; i < columns.length; i++) {
            columns[i].fieldConverter.bind(statement, i + 1, columns[i].getFieldValue(this));
        }
    }
}
