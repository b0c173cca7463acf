/*
 * Maps one row of the local table named by TABLE_NAME through the bee table annotations: @DBTable
 * on the class and a @DBColumn on each public field. Each @DBColumn takes its column name from a
 * ColumnNames constant, so query code can refer to columns through the same strings. Yes/no style
 * values such as isInRecycleBin, isEncrypt and isIncognito are stored as int columns, not
 * booleans. fid_deviceId is the only column declared nullable = false and the only one with a
 * unique index.
 */
package com.obtaren.qwnote.dinger.file;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;

@DBTable(name = DingerFileTableEntry.TABLE_NAME)
public class DingerFileTableEntry extends BaseTableEntry {

    /**
     * Kept package-private, so code outside this package reads the name through getTableName.
     */
    static final String TABLE_NAME = "tb_dinger";

    /**
     * Static, so a caller can get the table name for a raw query without building an entry.
     */
    public static String getTableName() { return TABLE_NAME; }

    // 列名
    public static class ColumnNames {
        public static final String fidDeviceIdColumn = "fid_deviceId";
        public static final String fidColumn = "fid";
        public static final String fileIdColumn = "fileId";
        public static final String deviceIdColumn = "deviceId";
        public static final String fileNameColumn = "fileName";
        public static final String filePathColumn = "filePath";
        public static final String createTimeColumn = "createTime";
        public static final String durationColumn = "duration";
        public static final String fileStatusColumn = "fileStatus";
        public static final String fileDtoColumn = "fileDTO";
        public static final String md5Column = "md5";
        public static final String minutesIdColumn = "minutesId";
        public static final String mobileMinutesUrlColumn = "mobileMinutesUrl";
        /**
         * The constant's name drops the "is" that the stored column name and the field keep.
         */
        public static final String inRecycleBinColumn = "isInRecycleBin";
        public static final String updateStatusTimeColumn = "updateStatusTime";
        public static final String groupIdColumn = "groupId";
        public static final String spaceIdColumn = "spaceId";
        public static final String accountTypeColumn = "accountType";
        public static final String accountIdColumn = "accountId";
        public static final String minutesStatusColumn = "minutesStatus";
        public static final String belongingDeviceUnbindColumn = "belongingDeviceUnbind";
        public static final String needRedDotColumn = "needRedDot";
        public static final String doaPathColumn = "doaPath";
        public static final String fileSizeColumn = "fileSize";
        public static final String dentryUuidColumn = "dentryUuid";
        /**
         * Here too the stored name is isEncrypt while the constant is encryptColumn.
         */
        public static final String encryptColumn = "isEncrypt";
        public static final String sidColumn = "sid";
        public static final String isSyncRecordColumn = "isSyncRecord";
        public static final String isIncognitoColumn = "isIncognito";
        public static final String uploadStatusColumn = "uploadStatus";
        public static final String generateMinutesRequiredColumn = "generateMinutesRequired";
    }

    /**
     * Together, nullable = false and the unique index mean every row must carry a fidDeviceId and
     * no two rows may share one.
     */
    @DBColumn(sort = 1, name = ColumnNames.fidDeviceIdColumn, nullable = false, uniqueIndexName = "idx_fid_deviceId:1")
    public String fidDeviceId;

    @DBColumn(sort = 2, name = ColumnNames.fidColumn)
    public long fid;

    @DBColumn(sort = 3, name = ColumnNames.fileIdColumn)
    public String fileId;

    @DBColumn(sort = 4, name = ColumnNames.deviceIdColumn)
    public long deviceId;

    @DBColumn(sort = 5, name = ColumnNames.fileNameColumn)
    public String fileName;

    @DBColumn(sort = 6, name = ColumnNames.filePathColumn)
    public String filePath;

    @DBColumn(sort = 7, name = ColumnNames.createTimeColumn)
    public long createTime;

    @DBColumn(sort = 8, name = ColumnNames.durationColumn)
    public int duration;

    @DBColumn(sort = 9, name = ColumnNames.fileStatusColumn)
    public int fileStatus;

    /**
     * Held as a single String column, so any structured data here is serialized text that callers
     * must parse themselves.
     */
    @DBColumn(sort = 10, name = ColumnNames.fileDtoColumn)
    public String fileDTO;

    @DBColumn(sort = 11, name = ColumnNames.md5Column)
    public String md5;

    @DBColumn(sort = 12, name = ColumnNames.minutesIdColumn)
    public String minutesId;

    @DBColumn(sort = 13, name = ColumnNames.mobileMinutesUrlColumn)
    public String mobileMinutesUrl;

    /**
     * Kept as an int flag rather than a boolean, matching the other is-prefixed columns.
     */
    @DBColumn(sort = 14, name = ColumnNames.inRecycleBinColumn)
    public int isInRecycleBin;

    @DBColumn(sort = 15, name = ColumnNames.updateStatusTimeColumn)
    public long updateStatusTime;

    @DBColumn(sort = 16, name = ColumnNames.groupIdColumn)
    public long groupId;

    @DBColumn(sort = 17, name = ColumnNames.spaceIdColumn)
    public String spaceId;

    @DBColumn(sort = 18, name = ColumnNames.accountTypeColumn)
    public int accountType;

    @DBColumn(sort = 19, name = ColumnNames.accountIdColumn)
    public String accountId;

    @DBColumn(sort = 20, name = ColumnNames.minutesStatusColumn)
    public int minutesStatus;

    @DBColumn(sort = 21, name = ColumnNames.belongingDeviceUnbindColumn)
    public int belongingDeviceUnbind;

    @DBColumn(sort = 22, name = ColumnNames.needRedDotColumn)
    public int needRedDot;

    @DBColumn(sort = 23, name = ColumnNames.doaPathColumn)
    public String doaPath;

    @DBColumn(sort = 24, name = ColumnNames.fileSizeColumn)
    public long fileSize;

    @DBColumn(sort = 25, name = ColumnNames.dentryUuidColumn)
    public String dentryUuid;

    @DBColumn(sort = 26, name = ColumnNames.encryptColumn)
    public int isEncrypt;

    /**
     * Declared before isIncognito, but its sort value is 28 against 27 there, so field order in
     * the class does not follow the sort numbers.
     */
    @DBColumn(sort = 28, name = ColumnNames.sidColumn)
    public int sid;

    @DBColumn(sort = 27, name = ColumnNames.isIncognitoColumn)
    public int isIncognito;

    @DBColumn(sort = 29, name = ColumnNames.isSyncRecordColumn)
    public int isSyncRecord;
    @DBColumn(sort = 30, name = ColumnNames.uploadStatusColumn)
    public int uploadStatus;
    /**
     * The sort values run 1 through 31 with none skipped, so a new column would take 32.
     */
    @DBColumn(sort = 31, name = ColumnNames.generateMinutesRequiredColumn)
    public int generateMinutesRequired;


}
