/*
 * Maps one row of a local cache table: a required cache key declared with a unique index, a
 * required text payload and an update time.
 */
package com.obtaren.qwnote.paas.home.data;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;

@DBTable(name = "tb_minutes_list_cache")
public final class MinutesListCacheTableEntry extends BaseTableEntry {

    /**
     * Repeats the name given in the DBTable annotation, so both must change together; getTableName
     * returns only this copy.
     */
    private static final String TABLE_NAME = "tb_minutes_list_cache";

    @DBColumn(name = "cacheKey", nullable = false, uniqueIndexName = "idx_minutes_list_cache_key:1", sort = 1)
    public String cacheKey;
    @DBColumn(name = "payload", nullable = false, sort = 2)
    public String payload;
    @DBColumn(name = "updatedAt", sort = 3)
    public long updatedAt;

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static final class Columns {

        /**
         * Each constant repeats a DBColumn name and must be renamed along with it.
         */
        public static final String cacheKeyColumn = "cacheKey";
        public static final String payloadColumn = "payload";
        public static final String updatedAtColumn = "updatedAt";
    }
}
