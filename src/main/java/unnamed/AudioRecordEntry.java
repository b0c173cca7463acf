/*
 * Holds one row of the device-file index as an immutable value and builds modified copies of it.
 * Construction turns every null String column into an empty string, so readers never see null
 * text. The default-argument constructor and copy$default choose, position by position, between
 * the passed argument and either a default or the old entry's value, according to a 30-bit mask.
 * The three named copy helpers all delegate to copy$default. Equality and hashing cover all 30
 * columns, while toString prints four of them.
 */
package unnamed;

import java.util.Objects;

/**
 * One recording in the local index of device files (table DingerFileTableEntry): a data class with
 * the columns in the order DingerFileStore's cursor reader passes them. Durations are in
 * milliseconds, updateStatusTime in milliseconds; fileDTO holds the cloud file's attributes as
 * JSON. The copy methods follow Kotlin's data-class copy: a set bit in the mask keeps this entry's
 * value for that position.
 */
public final class AudioRecordEntry {
    /**
     * All 30 fields are final and public, so changing a column means building a new entry through
     * a constructor or a copy method.
     */
    public final long fid;
    public final String deviceId;
    public final String fileName;
    public final String filePath;
    public final long createTime;
    public final long durationMs;
    public final int fileStatus;
    /**
     * Stored as text; nothing in this class parses it, so its content passes through construction,
     * copying and equality unchanged.
     */
    public final String fileDTO;
    public final long fileSize;
    public final String md5;
    public final String doaPath;
    public final String fileId;
    public final String groupId;
    public final String dentryUuid;
    public final String spaceId;
    public final String minutesId;
    public final String mobileMinutesUrl;
    /**
     * The int columns from accountType down to uploadStatus are stored exactly as passed, with no
     * range check, and their mask defaults are 0.
     */
    public final int accountType;
    public final String accountId;
    public final int minutesStatus;
    public final int belongingDeviceUnbind;
    public final int needRedDot;
    public final int isEncrypt;
    public final int isIncognito;
    public final int sid;
    public final int isSyncRecord;
    public final int uploadStatus;
    /**
     * Both boolean columns default to false under the mask.
     */
    public final boolean generateMinutesRequired;
    public final boolean isInRecycleBin;
    /**
     * This is the only column whose mask default is not a zero or empty value: bit 536870912 in
     * the default-argument constructor fills it with the current time.
     */
    public final long updateStatusTime;

    /**
     * Arguments of the same type sit side by side (needRedDot, isEncrypt, isIncognito, for
     * example), so swapping two of them still compiles but stores the values in the wrong columns.
     */
    public AudioRecordEntry(long fid, String deviceId, String fileName, String filePath, long createTime, long durationMs, int fileStatus, String fileDTO, long fileSize, String md5, String doaPath, String fileId, String groupId, String dentryUuid, String spaceId, String minutesId, String mobileMinutesUrl, int accountType, String accountId, int minutesStatus, int belongingDeviceUnbind, int needRedDot, int isEncrypt, int isIncognito, int sid, int isSyncRecord, int uploadStatus, boolean generateMinutesRequired, boolean isInRecycleBin, long updateStatusTime) {
        this.fid = fid;
        // Each String is replaced by an empty string when null, so a row with deviceId null and
        // one with deviceId "" become equal entries with equal hash codes.
        this.deviceId = deviceId == null ? "" : deviceId;
        this.fileName = fileName == null ? "" : fileName;
        this.filePath = filePath == null ? "" : filePath;
        // Numeric and boolean values need no null handling and are copied as passed, including 0
        // and negatives.
        this.createTime = createTime;
        this.durationMs = durationMs;
        this.fileStatus = fileStatus;
        this.fileDTO = fileDTO == null ? "" : fileDTO;
        this.fileSize = fileSize;
        this.md5 = md5 == null ? "" : md5;
        this.doaPath = doaPath == null ? "" : doaPath;
        this.fileId = fileId == null ? "" : fileId;
        this.groupId = groupId == null ? "" : groupId;
        this.dentryUuid = dentryUuid == null ? "" : dentryUuid;
        this.spaceId = spaceId == null ? "" : spaceId;
        this.minutesId = minutesId == null ? "" : minutesId;
        this.mobileMinutesUrl = mobileMinutesUrl == null ? "" : mobileMinutesUrl;
        this.accountType = accountType;
        this.accountId = accountId == null ? "" : accountId;
        this.minutesStatus = minutesStatus;
        this.belongingDeviceUnbind = belongingDeviceUnbind;
        this.needRedDot = needRedDot;
        this.isEncrypt = isEncrypt;
        this.isIncognito = isIncognito;
        this.sid = sid;
        this.isSyncRecord = isSyncRecord;
        this.uploadStatus = uploadStatus;
        this.generateMinutesRequired = generateMinutesRequired;
        this.isInRecycleBin = isInRecycleBin;
        this.updateStatusTime = updateStatusTime;
    }

    /** Kotlin's default-argument constructor: a set bit in mask takes that position's default. */
    public AudioRecordEntry(long fid, String deviceId, String fileName, String filePath, long createTime, long durationMs, int fileStatus, String fileDTO, long fileSize, String md5, String doaPath, String fileId, String groupId, String dentryUuid, String spaceId, String minutesId, String mobileMinutesUrl, int accountType, String accountId, int minutesStatus, int belongingDeviceUnbind, int needRedDot, int isEncrypt, int isIncognito, int sid, int isSyncRecord, int uploadStatus, boolean generateMinutesRequired, boolean isInRecycleBin, long updateStatusTime, int mask, Object marker) {
        // Each position has its own power-of-two bit, from 1 for fid up to 536870912 for
        // updateStatusTime. For example, mask 6 sets bits 2 and 4, so deviceId and fileName become
        // empty strings while every other argument is used as passed. Mask 0 uses all arguments
        // and gives the same entry as the primary constructor.
        this((mask & 1) != 0 ? 0L : fid,
                (mask & 2) != 0 ? "" : deviceId,
                (mask & 4) != 0 ? "" : fileName,
                (mask & 8) != 0 ? "" : filePath,
                (mask & 16) != 0 ? 0L : createTime,
                (mask & 32) != 0 ? 0L : durationMs,
                (mask & 64) != 0 ? 0 : fileStatus,
                (mask & 128) != 0 ? "" : fileDTO,
                (mask & 256) != 0 ? 0L : fileSize,
                (mask & 512) != 0 ? "" : md5,
                (mask & 1024) != 0 ? "" : doaPath,
                (mask & 2048) != 0 ? "" : fileId,
                (mask & 4096) != 0 ? "" : groupId,
                (mask & 8192) != 0 ? "" : dentryUuid,
                (mask & 16384) != 0 ? "" : spaceId,
                (mask & 32768) != 0 ? "" : minutesId,
                (mask & 65536) != 0 ? "" : mobileMinutesUrl,
                (mask & 131072) != 0 ? 0 : accountType,
                (mask & 262144) != 0 ? "" : accountId,
                (mask & 524288) != 0 ? 0 : minutesStatus,
                (mask & 1048576) != 0 ? 0 : belongingDeviceUnbind,
                (mask & 2097152) != 0 ? 0 : needRedDot,
                (mask & 4194304) != 0 ? 0 : isEncrypt,
                (mask & 8388608) != 0 ? 0 : isIncognito,
                (mask & 16777216) != 0 ? 0 : sid,
                (mask & 33554432) != 0 ? 0 : isSyncRecord,
                (mask & 67108864) != 0 ? 0 : uploadStatus,
                (mask & 134217728) != 0 ? false : generateMinutesRequired,
                (mask & 268435456) != 0 ? false : isInRecycleBin,
                (mask & 536870912) != 0 ? System.currentTimeMillis() : updateStatusTime);
    }

    /** Kotlin's copy$default: a set bit in mask keeps e's value for that position. */
    public static AudioRecordEntry copy$default(AudioRecordEntry e, long fid, String deviceId, String fileName, String filePath, long createTime, long durationMs, int fileStatus, String fileDTO, long fileSize, String md5, String doaPath, String fileId, String groupId, String dentryUuid, String spaceId, String minutesId, String mobileMinutesUrl, int accountType, String accountId, int minutesStatus, int belongingDeviceUnbind, int needRedDot, int isEncrypt, int isIncognito, int sid, int isSyncRecord, int uploadStatus, boolean generateMinutesRequired, boolean isInRecycleBin, long updateStatusTime, int mask, Object marker) {
        // Unlike the default-argument constructor, a set bit here takes the old entry's value
        // rather than a default, and no position reads the clock. For example, a mask with all 30
        // bits set except 67108864 copies e but takes the new uploadStatus. The result still goes
        // through the primary constructor, so a null String argument in an unmasked position
        // becomes an empty string.
        return new AudioRecordEntry((mask & 1) != 0 ? e.fid : fid,
                (mask & 2) != 0 ? e.deviceId : deviceId,
                (mask & 4) != 0 ? e.fileName : fileName,
                (mask & 8) != 0 ? e.filePath : filePath,
                (mask & 16) != 0 ? e.createTime : createTime,
                (mask & 32) != 0 ? e.durationMs : durationMs,
                (mask & 64) != 0 ? e.fileStatus : fileStatus,
                (mask & 128) != 0 ? e.fileDTO : fileDTO,
                (mask & 256) != 0 ? e.fileSize : fileSize,
                (mask & 512) != 0 ? e.md5 : md5,
                (mask & 1024) != 0 ? e.doaPath : doaPath,
                (mask & 2048) != 0 ? e.fileId : fileId,
                (mask & 4096) != 0 ? e.groupId : groupId,
                (mask & 8192) != 0 ? e.dentryUuid : dentryUuid,
                (mask & 16384) != 0 ? e.spaceId : spaceId,
                (mask & 32768) != 0 ? e.minutesId : minutesId,
                (mask & 65536) != 0 ? e.mobileMinutesUrl : mobileMinutesUrl,
                (mask & 131072) != 0 ? e.accountType : accountType,
                (mask & 262144) != 0 ? e.accountId : accountId,
                (mask & 524288) != 0 ? e.minutesStatus : minutesStatus,
                (mask & 1048576) != 0 ? e.belongingDeviceUnbind : belongingDeviceUnbind,
                (mask & 2097152) != 0 ? e.needRedDot : needRedDot,
                (mask & 4194304) != 0 ? e.isEncrypt : isEncrypt,
                (mask & 8388608) != 0 ? e.isIncognito : isIncognito,
                (mask & 16777216) != 0 ? e.sid : sid,
                (mask & 33554432) != 0 ? e.isSyncRecord : isSyncRecord,
                (mask & 67108864) != 0 ? e.uploadStatus : uploadStatus,
                (mask & 134217728) != 0 ? e.generateMinutesRequired : generateMinutesRequired,
                (mask & 268435456) != 0 ? e.isInRecycleBin : isInRecycleBin,
                (mask & 536870912) != 0 ? e.updateStatusTime : updateStatusTime);
    }

    /**
     * Gives the same result as copy$default for the same arguments, because it only forwards them,
     * mask included.
     */
    public static AudioRecordEntry copyEntry(AudioRecordEntry e, long fid, String deviceId, String fileName, String filePath, long createTime, long durationMs, int fileStatus, String fileDTO, long fileSize, String md5, String doaPath, String fileId, String groupId, String dentryUuid, String spaceId, String minutesId, String mobileMinutesUrl, int accountType, String accountId, int minutesStatus, int belongingDeviceUnbind, int needRedDot, int isEncrypt, int isIncognito, int sid, int isSyncRecord, int uploadStatus, boolean generateMinutesRequired, boolean isInRecycleBin, long updateStatusTime, int mask, Object marker) {
        return copy$default(e, fid, deviceId, fileName, filePath, createTime, durationMs, fileStatus, fileDTO, fileSize, md5, doaPath, fileId, groupId, dentryUuid, spaceId, minutesId, mobileMinutesUrl, accountType, accountId, minutesStatus, belongingDeviceUnbind, needRedDot, isEncrypt, isIncognito, sid, isSyncRecord, uploadStatus, generateMinutesRequired, isInRecycleBin, updateStatusTime, mask, marker);
    }

    /**
     * Forwards to copy$default unchanged, so a set bit keeps e's value rather than taking a
     * constructor default.
     */
    public static AudioRecordEntry copyWithDefaults$default(AudioRecordEntry e, long fid, String deviceId, String fileName, String filePath, long createTime, long durationMs, int fileStatus, String fileDTO, long fileSize, String md5, String doaPath, String fileId, String groupId, String dentryUuid, String spaceId, String minutesId, String mobileMinutesUrl, int accountType, String accountId, int minutesStatus, int belongingDeviceUnbind, int needRedDot, int isEncrypt, int isIncognito, int sid, int isSyncRecord, int uploadStatus, boolean generateMinutesRequired, boolean isInRecycleBin, long updateStatusTime, int mask, Object marker) {
        return copy$default(e, fid, deviceId, fileName, filePath, createTime, durationMs, fileStatus, fileDTO, fileSize, md5, doaPath, fileId, groupId, dentryUuid, spaceId, minutesId, mobileMinutesUrl, accountType, accountId, minutesStatus, belongingDeviceUnbind, needRedDot, isEncrypt, isIncognito, sid, isSyncRecord, uploadStatus, generateMinutesRequired, isInRecycleBin, updateStatusTime, mask, marker);
    }

    /**
     * Also forwards every argument to copy$default, so all three helpers build identical entries
     * from identical input.
     */
    public static AudioRecordEntry copyWithFileSource(AudioRecordEntry e, long fid, String deviceId, String fileName, String filePath, long createTime, long durationMs, int fileStatus, String fileDTO, long fileSize, String md5, String doaPath, String fileId, String groupId, String dentryUuid, String spaceId, String minutesId, String mobileMinutesUrl, int accountType, String accountId, int minutesStatus, int belongingDeviceUnbind, int needRedDot, int isEncrypt, int isIncognito, int sid, int isSyncRecord, int uploadStatus, boolean generateMinutesRequired, boolean isInRecycleBin, long updateStatusTime, int mask, Object marker) {
        return copy$default(e, fid, deviceId, fileName, filePath, createTime, durationMs, fileStatus, fileDTO, fileSize, md5, doaPath, fileId, groupId, dentryUuid, spaceId, minutesId, mobileMinutesUrl, accountType, accountId, minutesStatus, belongingDeviceUnbind, needRedDot, isEncrypt, isIncognito, sid, isSyncRecord, uploadStatus, generateMinutesRequired, isInRecycleBin, updateStatusTime, mask, marker);
    }

    // The property getters of the Kotlin record, as the module's Kotlin callers read it.
    public long getFid() { return fid; }
    /**
     * Thirteen of the 30 columns have getters; the others are read through the public fields.
     */
    public String getDeviceId() { return deviceId; }
    public long getDurationMs() { return durationMs; }
    public int getFileStatus() { return fileStatus; }
    public String getFileId() { return fileId; }
    public String getDentryUuid() { return dentryUuid; }
    public String getMinutesId() { return minutesId; }
    public int getMinutesStatus() { return minutesStatus; }
    /**
     * Returns the isSyncRecord column as its raw int, not as a boolean.
     */
    public int getSyncRecord() { return isSyncRecord; }
    public int getUploadStatus() { return uploadStatus; }
    public boolean getGenerateMinutesRequired() { return generateMinutesRequired; }
    public boolean getInRecycleBin() { return isInRecycleBin; }
    /**
     * Reads updateStatusTime, the column the default-argument constructor may fill from the clock.
     */
    public long getUpdateTime() { return updateStatusTime; }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits before any field is read.
        if (this == other) {
            return true;
        }
        // Any other type, and null, yields false.
        if (!(other instanceof AudioRecordEntry)) {
            return false;
        }
        AudioRecordEntry o = (AudioRecordEntry) other;
        // Compares all 30 columns, updateStatusTime included, so two entries for the same file
        // differ when only their status time differs. String fields are never null after
        // construction, and Objects.equals would treat two nulls as equal in any case.
        return fid == o.fid
                && Objects.equals(deviceId, o.deviceId)
                && Objects.equals(fileName, o.fileName)
                && Objects.equals(filePath, o.filePath)
                && createTime == o.createTime
                && durationMs == o.durationMs
                && fileStatus == o.fileStatus
                && Objects.equals(fileDTO, o.fileDTO)
                && fileSize == o.fileSize
                && Objects.equals(md5, o.md5)
                && Objects.equals(doaPath, o.doaPath)
                && Objects.equals(fileId, o.fileId)
                && Objects.equals(groupId, o.groupId)
                && Objects.equals(dentryUuid, o.dentryUuid)
                && Objects.equals(spaceId, o.spaceId)
                && Objects.equals(minutesId, o.minutesId)
                && Objects.equals(mobileMinutesUrl, o.mobileMinutesUrl)
                && accountType == o.accountType
                && Objects.equals(accountId, o.accountId)
                && minutesStatus == o.minutesStatus
                && belongingDeviceUnbind == o.belongingDeviceUnbind
                && needRedDot == o.needRedDot
                && isEncrypt == o.isEncrypt
                && isIncognito == o.isIncognito
                && sid == o.sid
                && isSyncRecord == o.isSyncRecord
                && uploadStatus == o.uploadStatus
                && generateMinutesRequired == o.generateMinutesRequired
                && isInRecycleBin == o.isInRecycleBin
                && updateStatusTime == o.updateStatusTime;
    }

    @Override
    public int hashCode() {
        // Hashes the same 30 columns that equals compares, so equal entries hash alike.
        // Objects.hash boxes each primitive into its argument array on every call.
        return Objects.hash(fid, deviceId, fileName, filePath, createTime, durationMs, fileStatus, fileDTO, fileSize, md5, doaPath, fileId, groupId, dentryUuid, spaceId, minutesId, mobileMinutesUrl, accountType, accountId, minutesStatus, belongingDeviceUnbind, needRedDot, isEncrypt, isIncognito, sid, isSyncRecord, uploadStatus, generateMinutesRequired, isInRecycleBin, updateStatusTime);
    }

    @Override
    public String toString() {
        // Prints only fid, deviceId, fileName and fileId, so two unequal entries can print
        // identically; compare entries with equals, not by their printed form.
        return "AudioRecordEntry(fid=" + fid + ", deviceId=" + deviceId + ", fileName=" + fileName + ", fileId=" + fileId + ")";
    }
}
