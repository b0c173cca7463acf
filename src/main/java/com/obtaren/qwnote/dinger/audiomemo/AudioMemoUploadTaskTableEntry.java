/*
 * Defines the stored row for one audio memo upload task, mapped to its table by @DBTable and one
 * @DBColumn per field. Column names come from the nested constants class, so annotations and
 * queries share one spelling. taskId has a unique index, so each task id maps to at most one row,
 * and taskId, deviceId and audioPath are declared non-nullable. Completion and terminal failure
 * are kept as int columns. Next to them sit an attempt counter, a next-attempt time in
 * milliseconds, and the last error code and message. The sort values fix the column order from 1
 * to 17.
 */
package com.obtaren.qwnote.dinger.audiomemo;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;

/**
 * 录音备忘上传任务表模型。
 */
@DBTable(name = AudioMemoUploadTaskTableEntry.TABLE_NAME)
public final class AudioMemoUploadTaskTableEntry extends BaseTableEntry {

    /**
     * 录音备忘上传任务表名。
     */
    static final String TABLE_NAME = "tb_audio_memo_upload_task";

    /**
     * 本地上传任务主键。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.taskIdColumn, nullable = false, sort = 1, uniqueIndexName = "idx_audio_memo_upload_task_id:1")
    public String taskId;

    /**
     * 当前设备标识。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.deviceIdColumn, nullable = false, sort = 2)
    public String deviceId;

    /**
     * 录音文件的本地路径。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.audioPathColumn, nullable = false, sort = 3)
    public String audioPath;

    /**
     * 当前录音时长（毫秒）。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.durationMsColumn, sort = 4)
    public long durationMs;

    /**
     * 创建时间戳（毫秒）。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.createdAtMsColumn, sort = 5)
    public long createdAtMs;

    /**
     * 媒体 id。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.mediaIdColumn, sort = 6)
    public String mediaId;

    /**
     * 云端创建后的录音备忘 id。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.audioMemoIdColumn, sort = 7)
    public String audioMemoId;

    /**
     * 当前任务累计尝试次数。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.attemptCountColumn, sort = 8)
    public int attemptCount;

    /**
     * 下一次允许继续执行的时间戳（毫秒）。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.nextAttemptAtMsColumn, sort = 9)
    public long nextAttemptAtMs;

    /**
     * 最近一次错误码。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.lastErrorCodeColumn, sort = 10)
    public String lastErrorCode;

    /**
     * 最近一次错误信息。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.lastErrorMessageColumn, sort = 11)
    public String lastErrorMessage;

    /**
     * 当前任务是否已完成。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.completedColumn, sort = 12)
    public int completed;

    /**
     * 任务最近一次更新时间戳（毫秒）。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.updatedAtMsColumn, sort = 13)
    public long updatedAtMs;

    /**
     * 任务请求类型。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.requestTypeColumn, sort = 14)
    public int requestType;

    /**
     * 任务正文内容。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.contentColumn, sort = 15)
    public String content;

    /**
     * 内容类型。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.contentTypeColumn, sort = 16)
    public String contentType;

    /**
     * 当前任务是否已命中终态失败。
     */
    @DBColumn(name = AudioMemoUploadTaskColumns.terminalFailureColumn, sort = 17)
    public int terminalFailure;

    /**
     * 当前表名。
     */
    public static String getTableName() {
        // Returns the TABLE_NAME constant that the @DBTable annotation is given. The constant is
        // package-private, so code outside this package can only name the table through this
        // method, and the name cannot drift from the annotation.
        return TABLE_NAME;
    }

    /**
     * 录音备忘上传任务表字段名常量集合。
     */
    public static final class AudioMemoUploadTaskColumns {
        /** 上传任务主键字段名。 */
        public static final String taskIdColumn = "taskId";
        /** 设备标识字段名。 */
        public static final String deviceIdColumn = "deviceId";
        /** 录音文件路径字段名。 */
        public static final String audioPathColumn = "audioPath";
        /** 录音时长字段名。 */
        public static final String durationMsColumn = "durationMs";
        /** 创建时间字段名。 */
        public static final String createdAtMsColumn = "createdAtMs";
        /** 媒体 id 字段名。 */
        public static final String mediaIdColumn = "mediaId";
        /** 云端备忘 id 字段名。 */
        public static final String audioMemoIdColumn = "audioMemoId";
        /** 尝试次数字段名。 */
        public static final String attemptCountColumn = "attemptCount";
        /** 下次尝试时间字段名。 */
        public static final String nextAttemptAtMsColumn = "nextAttemptAtMs";
        /** 最近错误码字段名。 */
        public static final String lastErrorCodeColumn = "lastErrorCode";
        /** 最近错误信息字段名。 */
        public static final String lastErrorMessageColumn = "lastErrorMessage";
        /** 完成标记字段名。 */
        public static final String completedColumn = "completed";
        /** 最近更新时间字段名。 */
        public static final String updatedAtMsColumn = "updatedAtMs";
        /** 任务请求类型字段名。 */
        public static final String requestTypeColumn = "requestType";
        /** 正文内容字段名。 */
        public static final String contentColumn = "content";
        /** 内容类型字段名。 */
        public static final String contentTypeColumn = "contentType";
        /** 终态失败标记字段名。 */
        public static final String terminalFailureColumn = "terminalFailure";
    }
}
