package com.alibaba.bee;

import com.alibaba.bee.impl.TableClassPool;
import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.bee.impl.table.TableInfo;

/**
 * SQL helpers over the table mappings.
 */
public final class DatabaseUtils {

    private DatabaseUtils() {
    }

    public static String defaultIfBlank(String value, String defaultValue) {
        return value == null || value.trim().length() == 0 ? defaultValue : value;
    }

    /** The mapped column names of the class in column order, or null when it is not a table. */
    public static String[] getColumnNames(Class<? extends TableEntry> entryClass) {
        TableInfo<?> info = TableClassPool.getInstance().getAndSet(entryClass);
        return info == null ? null : info.getColumnNames();
    }

    /** "REPLACE INTO table (c1,c2,...) VALUES (?,?,...)" over every mapped column, in column order. */
    public static String getReplaceStatement(Class<? extends TableEntry> entryClass, String tableName) {
        String[] columns = getColumnNames(entryClass);
        if (columns == null) {
            throw new IllegalArgumentException(entryClass.getName() + " is not a table");
        }
        StringBuilder sql = new StringBuilder("REPLACE INTO ").append(tableName).append(" (");
        StringBuilder values = new StringBuilder(" VALUES (");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sql.append(',');
                values.append(',');
            }
            sql.append(columns[i]);
            values.append('?');
        }
        return sql.append(')').append(values).append(')').toString();
    }

    /** The statement type as android.database.DatabaseUtils gives it (1 select, 2 update/insert/delete, ...). */
    public static int getStatementType(String sql) {
        return android.database.DatabaseUtils.getSqlStatementType(sql);
    }
}
