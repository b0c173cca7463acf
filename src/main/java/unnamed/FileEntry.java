/*
 * Immutable record whose one constructor stores its 21 arguments unchanged, with no checks, so
 * nullness follows only the annotations. The device fields (deviceId, fid, sid) and fileId are
 * non-null or primitive. The cloud placement, account, metadata and minutes fields may each be
 * null independently. The boxed numbers can be null, unlike the primitive fid, sid, encrypted and
 * incognito.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A device recording as the cloud file store keeps it: the device file (deviceId, fid, sid, local
 * filePath, encrypted/incognito flags), its cloud identity (fileId, spaceId, dentryUuid, groupId),
 * its metadata and the minutes made from it.
 */
public final class FileEntry {
    @NotNull
    public final String deviceId;
    public final long fid;
    public final int sid;
    @Nullable
    public final String filePath;
    /**
     * encrypted and incognito are ints, not booleans, and this class sets no range for them.
     */
    public final int encrypted;
    public final int incognito;
    @NotNull
    public final String fileId;
    @Nullable
    public final String fileName;
    @Nullable
    public final String groupId;
    @Nullable
    public final String spaceId;
    @Nullable
    public final String dentryUuid;
    public final boolean recycled;
    @Nullable
    public final Integer accountType;
    @Nullable
    public final String accountId;
    /**
     * createTime, duration and fileSize are boxed Longs, and this class gives no unit for any of
     * them; each may be null.
     */
    @Nullable
    public final Long createTime;
    @Nullable
    public final Long duration;
    @Nullable
    public final Long fileSize;
    @Nullable
    public final String md5;
    @Nullable
    public final String minutesId;
    @Nullable
    public final String minutesUrl;
    @Nullable
    public final Integer minutesStatus;

    /**
     * The annotations are not enforced here, so a null deviceId or fileId is stored as given.
     */
    public FileEntry(@NotNull String deviceId, long fid, int sid, @Nullable String filePath, int encrypted, int incognito,
            @NotNull String fileId, @Nullable String fileName, @Nullable String groupId, @Nullable String spaceId,
            @Nullable String dentryUuid, boolean recycled, @Nullable Integer accountType, @Nullable String accountId,
            @Nullable Long createTime, @Nullable Long duration, @Nullable Long fileSize, @Nullable String md5,
            @Nullable String minutesId, @Nullable String minutesUrl, @Nullable Integer minutesStatus) {
        this.deviceId = deviceId;
        this.fid = fid;
        this.sid = sid;
        this.filePath = filePath;
        this.encrypted = encrypted;
        this.incognito = incognito;
        this.fileId = fileId;
        this.fileName = fileName;
        this.groupId = groupId;
        this.spaceId = spaceId;
        this.dentryUuid = dentryUuid;
        this.recycled = recycled;
        this.accountType = accountType;
        this.accountId = accountId;
        this.createTime = createTime;
        this.duration = duration;
        this.fileSize = fileSize;
        this.md5 = md5;
        this.minutesId = minutesId;
        this.minutesUrl = minutesUrl;
        this.minutesStatus = minutesStatus;
    }
}
