/*
 * Builds and holds the table mapping for a TableEntry subclass. toTableInfo reads DBTable for the
 * table name, and extractColumns collects DBColumn fields up the class hierarchy into ColumnType
 * objects sorted by their sort key. The result is null when the class lacks DBTable or has no
 * annotated field. Column names are derived on first request and reused afterwards.
 */
package com.alibaba.bee.impl.table;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 表，映射清单
 *
 */
public class TableInfo<T extends TableEntry> {

    private String tableName;

    private Class<T> dataClass;

    private ColumnType[] columnTypes;

    /**
     * Built lazily by getColumnNames; null until then.
     */
    private String[] columnNames;

    public TableInfo(Class<T> dataClass, String tableName, ColumnType[] columnTypes) {
        this.dataClass = dataClass;
        this.tableName = tableName;
        this.columnTypes = columnTypes;
    }

    /**
     * 提取列
     *
     * @param clazz clazz
     * @return 列
     */
    public static ColumnType[] extractColumns(Class<? extends TableEntry> clazz) {
        HashSet<String> columnNames = new HashSet<String>();
        List<ColumnType> result = new ArrayList<ColumnType>();
        Class<?> current = clazz;
        // Walks from the given class up through its superclasses. Classes not assignable to
        // TableEntry, such as Object, contribute no fields, but the walk continues past them.
        while (current != null) {

            if (TableEntry.class.isAssignableFrom(current)) {
                Field[] fields = current.getDeclaredFields();
                for (Field field : fields) {

                    String fieldName = field.getName();
                    // A field name already taken lower in the hierarchy hides a same-named
                    // superclass field, so each field name is mapped at most once, with the
                    // subclass winning.
                    if (!columnNames.contains(fieldName)) {
                        ColumnType column = ColumnType.fieldToColumn(field);
                        if (column != null) {
                            result.add(column);
                            columnNames.add(fieldName);
                        }
                    }
                }
            }

            current = current.getSuperclass();
        }

        if (result.isEmpty()) {
            String message = "No fields have a DBColumn annotation in " + clazz.getName();
            Log.e("TableInfo", message);
            return null;
        }

        ColumnType[] columns = result.toArray(new ColumnType[result.size()]);
        // Orders by ascending sort. Arrays.sort on objects is stable, so columns with equal sort
        // values keep the order in which they were collected, with subclass fields before
        // superclass fields.
        Arrays.sort(columns, new Comparator<ColumnType>() {
            @Override
            public int compare(ColumnType first, ColumnType second) {
                return first.sort - second.sort;
            }
        });
        return columns;
    }

    /**
     * clazz 转为 表
     *
     * @param clazz clazz
     * @return 表映射信息
     */
    public static <T extends TableEntry> TableInfo<T> toTableInfo(Class<T> clazz) {
        DBTable table = clazz.getAnnotation(DBTable.class);
        if (table == null) {
            Log.w("TableInfo", clazz.getName() + " has no Annotation DBTable");
            return null;
        } else {

            String tableName = table.name();
            // For example, a class named UserInfo with an empty DBTable name maps to the table
            // userinfo.
            if (tableName == null || tableName.length() == 0) {
                // 默认为全小写的类名
                tableName = clazz.getSimpleName().toLowerCase();
            }

            ColumnType[] columns = extractColumns(clazz);
            if (columns != null) {
                return new TableInfo<T>(clazz, tableName, columns);
            }

            return null;

        }

    }

    /**
     * 获取列名称
     *
     * @return 列名称
     */
    public synchronized String[] getColumnNames() {

        if (columnTypes == null) {
            return null;
        }

        // The array is filled once in column order, and the same instance is returned to every
        // caller; synchronized keeps two first callers from building it twice.
        if (columnNames == null) {
            int size = columnTypes.length;
            columnNames = new String[size];
            for (int i = 0; i < size; i++) {
                columnNames[i] = columnTypes[i].name;
            }
        }

        return columnNames;
    }

    public ColumnType[] getColumnTypes() {
        return columnTypes;
    }

    public Class<T> getDataClass() {
        return dataClass;
    }

    public String getTableName() {
        return tableName;
    }


}
