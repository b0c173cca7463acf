/*
 * Describes the local cache table for the audio memo list. Each row stores one list snapshot as
 * text under a cache key, together with the time it was last refreshed. The nested constants give
 * the column names that the annotations bind to. The unique index on the key column allows at most
 * one row per key.
 */
package com.obtaren.qwnote.dinger.audiomemo;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;

/**
 * 录音备忘列表本地缓存表模型。
 */
@DBTable(name = AudioMemoListCacheTableEntry.TABLE_NAME)
public final class AudioMemoListCacheTableEntry extends BaseTableEntry {

    /**
     * 缓存表名。
     */
    static final String TABLE_NAME = "tb_audio_memo_list_cache";

    /**
     * 缓存键。
     */
    @DBColumn(name = AudioMemoListCacheColumns.cacheKeyColumn,
            nullable = false,
            sort = 1,
            uniqueIndexName = "idx_audio_memo_list_cache_key:1")
    public String cacheKey;

    /**
     * 缓存的列表快照内容。
     */
    @DBColumn(name = AudioMemoListCacheColumns.payloadColumn,
            nullable = false,
            sort = 2)
    public String payload;

    /**
     * 当前缓存快照最后一次刷新时间戳。
     */
    @DBColumn(name = AudioMemoListCacheColumns.updatedAtColumn, sort = 3)
    public long updatedAt;

    public static String getTableName() {
        return TABLE_NAME;
    }

    /**
     * 录音备忘列表缓存表字段常量集合。
     */
    public static final class AudioMemoListCacheColumns {
        public static final String cacheKeyColumn = "cacheKey";
        public static final String payloadColumn = "payload";
        public static final String updatedAtColumn = "updatedAt";
    }
}
