/*
 * Describes one mapped column taken from a DBColumn-annotated field, together with the converter
 * chosen by the field's Java type and the Field used to read values by reflection. fieldToColumn
 * copies every setting from the annotation, applying a name fallback, a default-value sentinel and
 * comma splitting of index names. TableInfo then orders the resulting columns by their sort key.
 */
package com.alibaba.bee.impl.table;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.impl.table.types.BlobType;
import com.alibaba.bee.impl.table.types.BooleanType;
import com.alibaba.bee.impl.table.types.DoubleType;
import com.alibaba.bee.impl.table.types.FieldConverter;
import com.alibaba.bee.impl.table.types.FloatType;
import com.alibaba.bee.impl.table.types.IntegerType;
import com.alibaba.bee.impl.table.types.LongType;
import com.alibaba.bee.impl.table.types.ShortType;
import com.alibaba.bee.impl.table.types.StringType;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ColumnType {

    public static final String SEP_COLON = ":";

    public static final String SEP_COMMA = ",";

    public String name;

    public String defaultValue;

    public boolean nullable = true;

    public boolean id;

    /**
     * Ascending sort key that TableInfo.extractColumns uses to order columns.
     */
    public int sort;

    public String[] indexName;

    public String[] uniqueIndexName;

    public FieldConverter fieldConverter;

    public Field field;


    /**
     * Lookup is by exact field type, so only these eight types are accepted; a boxed type such as
     * Integer, or any other class, makes fieldToColumn throw IllegalArgumentException.
     */
    private static final Map<Class<?>, FieldConverter> converter = new HashMap<Class<?>, FieldConverter>(8);
    static {
        converter.put(String.class, new StringType());
        converter.put(boolean.class, new BooleanType());
        converter.put(short.class, new ShortType());
        converter.put(int.class, new IntegerType());
        converter.put(long.class, new LongType());
        converter.put(float.class, new FloatType());
        converter.put(double.class, new DoubleType());
        converter.put(byte[].class, new BlobType());
    }

    /**
     * 字段转列
     * @param field field
     * @return column
     */
    public static ColumnType fieldToColumn(Field field) {
        // Returns null for fields without DBColumn, which is how TableInfo.extractColumns skips
        // them.
        DBColumn column = field.getAnnotation(DBColumn.class);
        if (column != null) {
            return fieldToColumn(field, column);
        }

        return null;
    }

    /**
     * 根据属性生成ColumnType
     * @param field 字段
     * @param column 列
     * @return 返回生成的子段
     */
    public static ColumnType fieldToColumn(Field field, DBColumn column) {
        ColumnType type = new ColumnType();
        type.field = field;
        // Uses the annotation's name, or the field's own name through defaultIfBlank.
        type.name = DatabaseUtils.defaultIfBlank(column.name(), field.getName());
        FieldConverter fieldConverter = converter.get(field.getType());
        if (fieldConverter == null) {
            throw new IllegalArgumentException("Unsupported field type for " + field.getName());
        } else {
            type.fieldConverter = fieldConverter;
        }

        String defaultValue = column.defaultValue();
        // 该占位值表示注解未设置默认值
        if (!"_ali_sqlite_val_".equals(defaultValue)) {
            // Without an explicit default, defaultValue stays null.
            type.defaultValue = defaultValue;
        }

        type.nullable = column.nullable();
        type.id = column.id();
        type.sort = column.sort();

        type.indexName = findIndexName(column.indexName());
        type.uniqueIndexName = findIndexName(column.uniqueIndexName());

        return type;
    }

    /**
     * Splits a comma-separated annotation value without trimming: "a,b" gives ["a","b"], "a, b"
     * gives ["a"," b"], and "a," gives ["a"] because split drops trailing empty strings. A null or
     * empty value gives an empty array.
     */
    private static String[] findIndexName(String originName) {
        if (originName == null || originName.length() == 0) {
            return new String[0];
        }
        if (originName.contains(SEP_COMMA)) {
            String[] includeIndexs = originName.split(SEP_COMMA);
            return includeIndexs;
        }
        return new String[]{originName};
    }

    /**
     * 获取属性的值
     * @param t t
     * @param <T> T
     * @return value
     */
    public <T> Object getFieldValue(T t) {
        Object object = null;
        try {
            // setAccessible runs on every read so private fields can be read. Any reflection
            // failure is printed and null is returned, which looks the same as a field holding
            // null.
            field.setAccessible(true);
            object = field.get(t);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

}
