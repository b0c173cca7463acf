/*
 * Immutable record of 29 values describing a minutes file, with data-class behaviour built on the
 * Kotlin runtime: a null-checked constructor, copy, the mask-driven copy$default, a constructor
 * that fills defaults, and toString, hashCode and equals over every field. Each field has two
 * getters that return the same final field, so callers may use either name. No method changes an
 * instance; new variants come from copy or copy$default, and both end in the checked constructor.
 * fileTags is stored by reference, not copied, so the list the caller passed in is the list this
 * object holds.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The class is final and every field is final, so two instances are equal only when all 29 values
 * match, and a changed value always means a new object.
 */
public final class ManagedMinutesFile {
    /**
     * The long fields fid, fileSize, createTime and durationMs are compared with != in equals, and
     * fid alone seeds hashCode through Long.hashCode.
     */
    public final long fid;
    @NotNull
    public final String deviceId;
    @NotNull
    public final String fileId;
    @NotNull
    public final String fileName;
    @NotNull
    public final String filePath;
    @NotNull
    public final String doaPath;
    public final long fileSize;
    public final long createTime;
    public final long durationMs;
    @NotNull
    public final String groupId;
    @NotNull
    public final String minutesId;
    @NotNull
    public final String minutesUrl;
    public final int minutesStatus;
    public final boolean needRedDot;
    public final boolean inRecycleBin;
    public final boolean belongingDeviceUnbound;
    /**
     * incognito is an int, not a boolean, although toString labels it isIncognito; equals compares
     * it numerically, so any two distinct values make the objects unequal.
     */
    public final int incognito;
    public final int accountType;
    @NotNull
    public final String accountId;
    /**
     * Both getters return the same list the constructor received, and equals compares it with
     * Intrinsics.areEqual, which uses List.equals: the same elements in the same order. A change
     * to the list's contents after construction therefore changes how this object compares.
     */
    @NotNull
    public final List<String> fileTags;
    public final int dtoSource;
    public final boolean isEncrypt;
    public final boolean isMergedFile;
    public final boolean isClippedFile;
    public final boolean isSmartClipped;
    @NotNull
    public final String nameUpdated;
    /**
     * The only nullable reference field: the constructor does not check it, hashCode counts null
     * as 0, and equals uses Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Nullable
    public final DingerLocation location;
    @NotNull
    public final String templateId;
    /**
     * Unlike the other reference fields, equals compares uploadStatus by identity (==), and
     * hashCode adds its hash last with no closing multiply.
     */
    @NotNull
    public final UploadState uploadStatus;

    /**
     * Argument order matches field declaration order, and also the bit order used by copy$default
     * and the defaults constructor, from fid as bit 0x1 to uploadStatus as bit 0x10000000;
     * reordering parameters would shift every mask bit.
     */
    public ManagedMinutesFile(long fid, @NotNull String deviceId, @NotNull String fileId, @NotNull String fileName, @NotNull String filePath, @NotNull String doaPath, long fileSize, long createTime, long durationMs, @NotNull String groupId, @NotNull String minutesId, @NotNull String minutesUrl, int minutesStatus, boolean needRedDot, boolean inRecycleBin, boolean belongingDeviceUnbound, int incognito, int accountType, @NotNull String accountId, @NotNull List<String> fileTags, int dtoSource, boolean isEncrypt, boolean isMergedFile, boolean isClippedFile, boolean isSmartClipped, @NotNull String nameUpdated, @Nullable DingerLocation location, @NotNull String templateId, @NotNull UploadState uploadStatus) {
        // Every reference field except the @Nullable location goes through Intrinsics.checkNotNullParameter with its own name
        // before any field is assigned, so a call that stops here leaves nothing half-built.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(doaPath, "doaPath");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(minutesId, "minutesId");
        Intrinsics.checkNotNullParameter(minutesUrl, "minutesUrl");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(fileTags, "fileTags");
        Intrinsics.checkNotNullParameter(nameUpdated, "nameUpdated");
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        Intrinsics.checkNotNullParameter(uploadStatus, "uploadStatus");
        this.fid = fid;
        this.deviceId = deviceId;
        this.fileId = fileId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.doaPath = doaPath;
        this.fileSize = fileSize;
        this.createTime = createTime;
        this.durationMs = durationMs;
        this.groupId = groupId;
        this.minutesId = minutesId;
        this.minutesUrl = minutesUrl;
        this.minutesStatus = minutesStatus;
        this.needRedDot = needRedDot;
        this.inRecycleBin = inRecycleBin;
        this.belongingDeviceUnbound = belongingDeviceUnbound;
        this.incognito = incognito;
        this.accountType = accountType;
        this.accountId = accountId;
        this.fileTags = fileTags;
        this.dtoSource = dtoSource;
        this.isEncrypt = isEncrypt;
        this.isMergedFile = isMergedFile;
        this.isClippedFile = isClippedFile;
        this.isSmartClipped = isSmartClipped;
        this.nameUpdated = nameUpdated;
        this.location = location;
        this.templateId = templateId;
        this.uploadStatus = uploadStatus;
    }

    /**
     * First getter set: each Value-suffixed getter returns the same final field as its plain
     * counterpart further down, so the two names can be used interchangeably.
     */
    public final long getFidValue() {
        return this.fid;
    }

    @NotNull
    public final String getDeviceIdValue() {
        return this.deviceId;
    }

    @NotNull
    public final String getFileIdValue() {
        return this.fileId;
    }

    @NotNull
    public final String getFileNameValue() {
        return this.fileName;
    }

    @NotNull
    public final String getFilePathValue() {
        return this.filePath;
    }

    @NotNull
    public final String getDoaPathValue() {
        return this.doaPath;
    }

    public final long getFileSizeValue() {
        return this.fileSize;
    }

    public final long getCreateTimeValue() {
        return this.createTime;
    }

    public final long getDurationMsValue() {
        return this.durationMs;
    }

    @NotNull
    public final String getGroupIdValue() {
        return this.groupId;
    }

    @NotNull
    public final String getMinutesIdValue() {
        return this.minutesId;
    }

    @NotNull
    public final String getMinutesUrlValue() {
        return this.minutesUrl;
    }

    public final int getMinutesStatusValue() {
        return this.minutesStatus;
    }

    public final boolean isNeedRedDotValue() {
        return this.needRedDot;
    }

    /**
     * inRecycleBin and belongingDeviceUnbound break the Value-suffix pattern: their pair is an
     * is-prefixed getter here and a get-prefixed one below.
     */
    public final boolean isInRecycleBin() {
        return this.inRecycleBin;
    }

    public final boolean isBelongingDeviceUnbound() {
        return this.belongingDeviceUnbound;
    }

    public final int getIncognitoValue() {
        return this.incognito;
    }

    public final int getAccountTypeValue() {
        return this.accountType;
    }

    @NotNull
    public final String getAccountIdValue() {
        return this.accountId;
    }

    @NotNull
    public final List<String> getFileTagsValue() {
        return this.fileTags;
    }

    public final int getDtoSourceValue() {
        return this.dtoSource;
    }

    public final boolean isEncryptValue() {
        return this.isEncrypt;
    }

    public final boolean isMergedFileValue() {
        return this.isMergedFile;
    }

    public final boolean isClippedFileValue() {
        return this.isClippedFile;
    }

    public final boolean isSmartClippedValue() {
        return this.isSmartClipped;
    }

    @NotNull
    public final String getNameUpdatedValue() {
        return this.nameUpdated;
    }

    @Nullable
    public final DingerLocation getLocationValue() {
        return this.location;
    }

    @NotNull
    public final String getTemplateIdValue() {
        return this.templateId;
    }

    @NotNull
    public final UploadState getUploadStatusValue() {
        return this.uploadStatus;
    }

    /**
     * Second getter set, with plain names; each returns exactly what the matching getter above
     * returns.
     */
    public final long getFid() {
        return this.fid;
    }

    public final boolean isNeedRedDot() {
        return this.needRedDot;
    }

    public final int getIncognito() {
        return this.incognito;
    }

    public final int getAccountType() {
        return this.accountType;
    }

    @NotNull
    public final String getAccountId() {
        return this.accountId;
    }

    @NotNull
    public final List<String> getFileTags() {
        return this.fileTags;
    }

    public final int getDtoSource() {
        return this.dtoSource;
    }

    public final boolean isEncrypt() {
        return this.isEncrypt;
    }

    public final boolean isMergedFile() {
        return this.isMergedFile;
    }

    public final boolean isClippedFile() {
        return this.isClippedFile;
    }

    public final boolean isSmartClipped() {
        return this.isSmartClipped;
    }

    @Nullable
    public final DingerLocation getLocation() {
        return this.location;
    }

    @NotNull
    public final UploadState getUploadStatus() {
        return this.uploadStatus;
    }

    @NotNull
    public final String getDeviceId() {
        return this.deviceId;
    }

    @NotNull
    public final String getFileId() {
        return this.fileId;
    }

    @NotNull
    public final String getFileName() {
        return this.fileName;
    }

    @NotNull
    public final String getFilePath() {
        return this.filePath;
    }

    @NotNull
    public final String getDoaPath() {
        return this.doaPath;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    @NotNull
    public final String getGroupId() {
        return this.groupId;
    }

    @NotNull
    public final String getMinutesId() {
        return this.minutesId;
    }

    @NotNull
    public final String getMinutesUrl() {
        return this.minutesUrl;
    }

    public final int getMinutesStatus() {
        return this.minutesStatus;
    }

    /**
     * Get-prefixed counterparts of isInRecycleBin and isBelongingDeviceUnbound, reading the same
     * fields.
     */
    public final boolean getInRecycleBin() {
        return this.inRecycleBin;
    }

    public final boolean getBelongingDeviceUnbound() {
        return this.belongingDeviceUnbound;
    }

    @NotNull
    public final String getNameUpdated() {
        return this.nameUpdated;
    }

    @NotNull
    public final String getTemplateId() {
        return this.templateId;
    }

    /**
     * Runs the same Intrinsics.checkNotNullParameter calls as the constructor, then returns a new instance; this object is
     * never changed.
     */
    @NotNull
    public final ManagedMinutesFile copy(long fid, @NotNull String deviceId, @NotNull String fileId, @NotNull String fileName, @NotNull String filePath, @NotNull String doaPath, long fileSize, long createTime, long durationMs, @NotNull String groupId, @NotNull String minutesId, @NotNull String minutesUrl, int minutesStatus, boolean needRedDot, boolean inRecycleBin, boolean belongingDeviceUnbound, int incognito, int accountType, @NotNull String accountId, @NotNull List<String> fileTags, int dtoSource, boolean isEncrypt, boolean isMergedFile, boolean isClippedFile, boolean isSmartClipped, @NotNull String nameUpdated, @Nullable DingerLocation location, @NotNull String templateId, @NotNull UploadState uploadStatus) {
        // A null here throws before any object is built, naming the same parameter the constructor
        // would name.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(doaPath, "doaPath");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(minutesId, "minutesId");
        Intrinsics.checkNotNullParameter(minutesUrl, "minutesUrl");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(fileTags, "fileTags");
        Intrinsics.checkNotNullParameter(nameUpdated, "nameUpdated");
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        Intrinsics.checkNotNullParameter(uploadStatus, "uploadStatus");
        // All 29 values are passed by position and this instance's own fields are not read, so a
        // caller must supply every value, even for fields it does not change.
        return new ManagedMinutesFile(fid, deviceId, fileId, fileName, filePath, doaPath, fileSize, createTime, durationMs, groupId, minutesId, minutesUrl, minutesStatus, needRedDot, inRecycleBin, belongingDeviceUnbound, incognito, accountType, accountId, fileTags, dtoSource, isEncrypt, isMergedFile, isClippedFile, isSmartClipped, nameUpdated, location, templateId, uploadStatus);
    }

    // Each argument whose bit is set in mask is replaced by the value of the given file.
    public static ManagedMinutesFile copy$default(ManagedMinutesFile file, long fid, String deviceId, String fileId, String fileName, String filePath, String doaPath, long fileSize, long createTime, long durationMs, String groupId, String minutesId, String minutesUrl, int minutesStatus, boolean needRedDot, boolean inRecycleBin, boolean belongingDeviceUnbound, int incognito, int accountType, String accountId, List fileTags, int dtoSource, boolean isEncrypt, boolean isMergedFile, boolean isClippedFile, boolean isSmartClipped, String nameUpdated, DingerLocation location, String templateId, UploadState uploadStatus, int mask, Object unused) {
        // Bit k of mask stands for the (k+1)th value after file: 0x1 fid, 0x2 deviceId, 0x4
        // fileId, up to 0x10000000 uploadStatus. For example, mask 0x3 takes fid and deviceId from
        // file and the other 27 values from the arguments; mask 0x1FFFFFFF takes all 29 from file
        // and gives a copy equal to it; mask 0 takes nothing from file.
        if ((mask & 0x1) != 0) {
            fid = file.fid;
        }
        if ((mask & 0x2) != 0) {
            deviceId = file.deviceId;
        }
        if ((mask & 0x4) != 0) {
            fileId = file.fileId;
        }
        if ((mask & 0x8) != 0) {
            fileName = file.fileName;
        }
        if ((mask & 0x10) != 0) {
            filePath = file.filePath;
        }
        if ((mask & 0x20) != 0) {
            doaPath = file.doaPath;
        }
        if ((mask & 0x40) != 0) {
            fileSize = file.fileSize;
        }
        if ((mask & 0x80) != 0) {
            createTime = file.createTime;
        }
        if ((mask & 0x100) != 0) {
            durationMs = file.durationMs;
        }
        if ((mask & 0x200) != 0) {
            groupId = file.groupId;
        }
        if ((mask & 0x400) != 0) {
            minutesId = file.minutesId;
        }
        if ((mask & 0x800) != 0) {
            minutesUrl = file.minutesUrl;
        }
        if ((mask & 0x1000) != 0) {
            minutesStatus = file.minutesStatus;
        }
        if ((mask & 0x2000) != 0) {
            needRedDot = file.needRedDot;
        }
        if ((mask & 0x4000) != 0) {
            inRecycleBin = file.inRecycleBin;
        }
        if ((mask & 0x8000) != 0) {
            belongingDeviceUnbound = file.belongingDeviceUnbound;
        }
        if ((mask & 0x10000) != 0) {
            incognito = file.incognito;
        }
        if ((mask & 0x20000) != 0) {
            accountType = file.accountType;
        }
        if ((mask & 0x40000) != 0) {
            accountId = file.accountId;
        }
        if ((mask & 0x80000) != 0) {
            // fileTags taken from file is the same list reference, so the original and the copy
            // share one list.
            fileTags = file.fileTags;
        }
        if ((mask & 0x100000) != 0) {
            dtoSource = file.dtoSource;
        }
        if ((mask & 0x200000) != 0) {
            isEncrypt = file.isEncrypt;
        }
        if ((mask & 0x400000) != 0) {
            isMergedFile = file.isMergedFile;
        }
        if ((mask & 0x800000) != 0) {
            isClippedFile = file.isClippedFile;
        }
        if ((mask & 0x1000000) != 0) {
            isSmartClipped = file.isSmartClipped;
        }
        if ((mask & 0x2000000) != 0) {
            nameUpdated = file.nameUpdated;
        }
        if ((mask & 0x4000000) != 0) {
            // location taken from file may be null; copy does not check it.
            location = file.location;
        }
        if ((mask & 0x8000000) != 0) {
            templateId = file.templateId;
        }
        // This is the highest bit read; higher bits and the trailing Object argument have no
        // effect on the result.
        if ((mask & 0x10000000) != 0) {
            uploadStatus = file.uploadStatus;
        }
        // The merged values go through copy, so the Intrinsics.checkNotNullParameter calls run on them.
        return file.copy(fid, deviceId, fileId, fileName, filePath, doaPath, fileSize, createTime, durationMs, groupId, minutesId, minutesUrl, minutesStatus, needRedDot, inRecycleBin, belongingDeviceUnbound, incognito, accountType, accountId, fileTags, dtoSource, isEncrypt, isMergedFile, isClippedFile, isSmartClipped, nameUpdated, location, templateId, uploadStatus);
    }

    @Override
    @NotNull
    public String toString() {
        // The label prefix is DingerManagedMinutesFile, not the class name, and incognito is
        // printed as isIncognito, so anything reading these strings must expect those labels. All
        // fields appear in full, including paths, ids and the URL.
        return "DingerManagedMinutesFile(fid=" + this.fid + ", deviceId=" + this.deviceId + ", fileId=" + this.fileId + ", fileName=" + this.fileName + ", filePath=" + this.filePath + ", doaPath=" + this.doaPath + ", fileSize=" + this.fileSize + ", createTime=" + this.createTime + ", durationMs=" + this.durationMs + ", groupId=" + this.groupId + ", minutesId=" + this.minutesId + ", minutesUrl=" + this.minutesUrl + ", minutesStatus=" + this.minutesStatus + ", needRedDot=" + this.needRedDot + ", inRecycleBin=" + this.inRecycleBin + ", belongingDeviceUnbound=" + this.belongingDeviceUnbound + ", isIncognito=" + this.incognito + ", accountType=" + this.accountType + ", accountId=" + this.accountId + ", fileTags=" + this.fileTags + ", dtoSource=" + this.dtoSource + ", isEncrypt=" + this.isEncrypt + ", isMergedFile=" + this.isMergedFile + ", isClippedFile=" + this.isClippedFile + ", isSmartClipped=" + this.isSmartClipped + ", nameUpdated=" + this.nameUpdated + ", location=" + this.location + ", templateId=" + this.templateId + ", uploadStatus=" + this.uploadStatus + ")";
    }

    @Override
    public int hashCode() {
        // A fold with multiplier 31 over the fields in declaration order: it starts at
        // Long.hashCode(fid) * 31, for example fid 5 gives 155, and each later step mixes the next
        // field into the running value. Java int arithmetic wraps on overflow, so large values
        // turn negative without error.
        int hash = Long.hashCode(this.fid) * 31;
        hash = HashUtils.combine(this.deviceId, hash, 31);
        hash = HashUtils.combine(this.fileId, hash, 31);
        hash = HashUtils.combine(this.fileName, hash, 31);
        hash = HashUtils.combine(this.filePath, hash, 31);
        hash = HashUtils.combine(this.doaPath, hash, 31);
        hash = HashUtils.combine(this.fileSize, hash, 31);
        hash = HashUtils.combine(this.createTime, hash, 31);
        hash = HashUtils.combine(this.durationMs, hash, 31);
        hash = HashUtils.combine(this.groupId, hash, 31);
        hash = HashUtils.combine(this.minutesId, hash, 31);
        hash = HashUtils.combine(this.minutesUrl, hash, 31);
        hash = HashUtils.combine(this.minutesStatus, hash, 31);
        // Each boolean adds 1 or 0 and then multiplies by 31: if hash is 100 when it reaches this
        // step, needRedDot true gives 3131 and false gives 3100.
        hash = (hash + (this.needRedDot ? 1 : 0)) * 31;
        hash = (hash + (this.inRecycleBin ? 1 : 0)) * 31;
        hash = (hash + (this.belongingDeviceUnbound ? 1 : 0)) * 31;
        hash = HashUtils.combine(this.incognito, hash, 31);
        hash = HashUtils.combine(this.accountType, hash, 31);
        hash = HashUtils.combine(this.accountId, hash, 31);
        hash = HashUtils.combine(this.fileTags, hash, 31);
        hash = HashUtils.combine(this.dtoSource, hash, 31);
        hash = (hash + (this.isEncrypt ? 1 : 0)) * 31;
        hash = (hash + (this.isMergedFile ? 1 : 0)) * 31;
        hash = (hash + (this.isClippedFile ? 1 : 0)) * 31;
        hash = (hash + (this.isSmartClipped ? 1 : 0)) * 31;
        hash = HashUtils.combine(this.nameUpdated, hash, 31);
        // A null location adds 0, so it hashes the same as a location whose hashCode is 0; equals
        // still tells them apart.
        hash = (hash + (this.location == null ? 0 : this.location.hashCode())) * 31;
        hash = HashUtils.combine(this.templateId, hash, 31);
        // uploadStatus is the last field: its hash is added with no multiply after it, and it is
        // never null because the constructor checks it.
        return this.uploadStatus.hashCode() + hash;
    }

    /**
     * Compares all 29 fields in the same order as hashCode, which keeps the two consistent.
     * Reference fields use Intrinsics.areEqual.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        // A reference to the same object is equal without reading any field.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false; because the class is final,
        // no subclass can make the comparison one-sided.
        if (!(o instanceof ManagedMinutesFile)) {
            return false;
        }
        ManagedMinutesFile managedMinutesFile = (ManagedMinutesFile) o;
        // Fields are checked one by one in declaration order, and the first difference returns
        // false, so later fields are not compared.
        if (this.fid != managedMinutesFile.fid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, managedMinutesFile.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileId, managedMinutesFile.fileId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, managedMinutesFile.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, managedMinutesFile.filePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.doaPath, managedMinutesFile.doaPath)) {
            return false;
        }
        if (this.fileSize != managedMinutesFile.fileSize) {
            return false;
        }
        if (this.createTime != managedMinutesFile.createTime) {
            return false;
        }
        if (this.durationMs != managedMinutesFile.durationMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupId, managedMinutesFile.groupId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minutesId, managedMinutesFile.minutesId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minutesUrl, managedMinutesFile.minutesUrl)) {
            return false;
        }
        if (this.minutesStatus != managedMinutesFile.minutesStatus) {
            return false;
        }
        if (this.needRedDot != managedMinutesFile.needRedDot) {
            return false;
        }
        if (this.inRecycleBin != managedMinutesFile.inRecycleBin) {
            return false;
        }
        if (this.belongingDeviceUnbound != managedMinutesFile.belongingDeviceUnbound) {
            return false;
        }
        if (this.incognito != managedMinutesFile.incognito) {
            return false;
        }
        if (this.accountType != managedMinutesFile.accountType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountId, managedMinutesFile.accountId)) {
            return false;
        }
        // List equality: two lists with the same tags in a different order make the objects
        // unequal.
        if (!Intrinsics.areEqual(this.fileTags, managedMinutesFile.fileTags)) {
            return false;
        }
        if (this.dtoSource != managedMinutesFile.dtoSource) {
            return false;
        }
        if (this.isEncrypt != managedMinutesFile.isEncrypt) {
            return false;
        }
        if (this.isMergedFile != managedMinutesFile.isMergedFile) {
            return false;
        }
        if (this.isClippedFile != managedMinutesFile.isClippedFile) {
            return false;
        }
        if (this.isSmartClipped != managedMinutesFile.isSmartClipped) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameUpdated, managedMinutesFile.nameUpdated)) {
            return false;
        }
        // Null-safe: two null locations match, while null against a non-null location does not.
        if (!Intrinsics.areEqual(this.location, managedMinutesFile.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templateId, managedMinutesFile.templateId)) {
            return false;
        }
        // Identity comparison: two uploadStatus values that are equal but not the same instance
        // make the objects unequal.
        return this.uploadStatus == managedMinutesFile.uploadStatus;
    }

    // Each argument whose bit is set in mask is replaced by its default value.
    public ManagedMinutesFile(long fid, String deviceId, String fileId, String fileName, String filePath, String doaPath, long fileSize, long createTime, long durationMs, String groupId, String minutesId, String minutesUrl, int minutesStatus, boolean needRedDot, boolean inRecycleBin, boolean belongingDeviceUnbound, int incognito, int accountType, String accountId, List fileTags, int dtoSource, boolean isEncrypt, boolean isMergedFile, boolean isClippedFile, boolean isSmartClipped, String nameUpdated, DingerLocation location, String templateId, UploadState uploadStatus, int mask, DefaultConstructorMarker marker) {
        // Only bits 0x20000 to 0x10000000 (accountType through uploadStatus) have defaults. Lower
        // bits are ignored, so fid through incognito always come from the arguments. The defaults
        // are -1 for accountType and dtoSource, an empty string for the strings, false for the
        // flags, null for location, CollectionsKt.emptyList() for fileTags and PENDING for uploadStatus. For example,
        // mask 0x120000 sets accountType and dtoSource to -1. The marker parameter is not read.
        this(fid, deviceId, fileId, fileName, filePath, doaPath, fileSize, createTime, durationMs, groupId, minutesId, minutesUrl, minutesStatus, needRedDot, inRecycleBin, belongingDeviceUnbound, incognito,
                (mask & 0x20000) != 0 ? -1 : accountType,
                (mask & 0x40000) != 0 ? "" : accountId,
                (mask & 0x80000) != 0 ? kotlin.collections.CollectionsKt.emptyList() : fileTags,
                (mask & 0x100000) != 0 ? -1 : dtoSource,
                (mask & 0x200000) != 0 ? false : isEncrypt,
                (mask & 0x400000) != 0 ? false : isMergedFile,
                (mask & 0x800000) != 0 ? false : isClippedFile,
                (mask & 0x1000000) != 0 ? false : isSmartClipped,
                (mask & 0x2000000) != 0 ? "" : nameUpdated,
                (mask & 0x4000000) != 0 ? null : location,
                (mask & 0x8000000) != 0 ? "" : templateId,
                (mask & 0x10000000) != 0 ? UploadState.PENDING : uploadStatus);
    }
}
