/*
 * Wraps a FileDTO and exposes its fields as non-null values. Missing values become fixed defaults:
 * empty strings, 0, -1, an empty map or an empty list. Two values given at construction, a device
 * id and a fid, are used only by getDeviceId and getFid, and only after those getters have tried
 * the DTO. The nested MinutesDTO parts are flattened into getters, and the LocationDTO part
 * becomes a DingerLocation. All fields are final; copy, copy$default and the masked constructor
 * build new instances, and equals and hashCode cover the DTO plus the three other fields.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.LocationDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.MinutesDTO;

import java.util.List;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDingerCloudMinutesFile.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerCloudMinutesFile.kt\ncom/obtaren/qwnote/dinger/file/DingerCloudMinutesFile\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,142:1\n1#2:143\n*E\n")
public final class DingerCloudMinutesFile {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * getSource returns the raw DTO value, or -1 when it is absent, without checking it against
     * these constants.
     */
    public static final int SOURCE_CLOUD = 3;
    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_NONE = 0;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * The wrapped DTO, read afresh by every getter; no derived value is cached.
     */
    @NotNull
    public final FileDTO fileDTO;
    /**
     * Returned by getDeviceId when the DTO deviceId is null or not positive, and in every case by
     * getDeviceIdOrFallback.
     */
    @NotNull
    public final String fallbackDeviceId;
    /**
     * Returned by getFid when the "fid" attribute is missing or does not parse as a long, and in
     * every case by getFallbackFidOrDefault.
     */
    public final long fallbackFid;
    /**
     * Stored as given; in this class only isGenerateRequestAsync, component4, equals, hashCode and
     * toString read it.
     */
    public final boolean generateRequestAsync;

    public DingerCloudMinutesFile(@NotNull FileDTO fileDTO, @NotNull String fallbackDeviceId, long fallbackFid, boolean generateRequestAsync) {
        this.fileDTO = fileDTO;
        this.fallbackDeviceId = fallbackDeviceId;
        this.fallbackFid = fallbackFid;
        this.generateRequestAsync = generateRequestAsync;
    }

    public final long getUpdateTime() {
        Long l = this.fileDTO.updateTime;
        return l == null ? 0L : l.longValue();
    }

    @NotNull
    public final String getMobileMinutesUrl() {
        String mobileMinutesUrl;
        // A missing MinutesDTO and a missing URL both give "".
        MinutesDTO minutesDTO = this.fileDTO.minutes;
        return (minutesDTO == null || (mobileMinutesUrl = minutesDTO.mobileMinutesUrl) == null) ? "" : mobileMinutesUrl;
    }

    @NotNull
    public final String getDentryUuid() {
        String dentryUuid = this.fileDTO.dentryUuid;
        return dentryUuid == null ? "" : dentryUuid;
    }

    @NotNull
    public final String getFileId() {
        String fileId = this.fileDTO.fileId;
        return fileId == null ? "" : fileId;
    }

    @NotNull
    public final String getMd5() {
        String md5 = this.fileDTO.md5;
        return md5 == null ? "" : md5;
    }

    public final long getFileSize() {
        Long l = this.fileDTO.fileSize;
        return l == null ? 0L : l.longValue();
    }

    @NotNull
    public final String getFileName() {
        String fileName = this.fileDTO.fileName;
        return fileName == null ? "" : fileName;
    }

    /**
     * An absent accountType reads as -1; compare getState, whose default is 0.
     */
    public final int getAccountType() {
        Integer num = this.fileDTO.accountType;
        return num == null ? -1 : num.intValue();
    }

    public final int getSource() {
        Integer num = this.fileDTO.source;
        return num == null ? -1 : num.intValue();
    }

    /**
     * Unlike getAccountType, getSource and getMinutesState, a null state gives 0 rather than -1.
     */
    public final int getState() {
        Integer num = this.fileDTO.state;
        return num == null ? 0 : num.intValue();
    }

    @NotNull
    public final String getMinutesId() {
        String minutesId;
        MinutesDTO minutesDTO = this.fileDTO.minutes;
        return (minutesDTO == null || (minutesId = minutesDTO.minutesId) == null) ? "" : minutesId;
    }

    /**
     * A missing MinutesDTO and a missing minutes state both give -1.
     */
    public final int getMinutesState() {
        Integer num;
        MinutesDTO minutesDTO = this.fileDTO.minutes;
        if (minutesDTO == null || (num = minutesDTO.state) == null) {
            return -1;
        }
        return num.intValue();
    }

    @NotNull
    public final String getAccountId() {
        String accountId = this.fileDTO.accountId;
        return accountId == null ? "" : accountId;
    }

    /**
     * groupId is held as a Long and rendered with String.valueOf, so 1024 gives "1024" and null
     * gives "".
     */
    @NotNull
    public final String getGroupId() {
        Long l = this.fileDTO.groupId;
        String valueOf = l != null ? String.valueOf(l) : null;
        return valueOf == null ? "" : valueOf;
    }

    @NotNull
    public final String getSpaceId() {
        String spaceId = this.fileDTO.spaceId;
        return spaceId == null ? "" : spaceId;
    }

    /**
     * The trailing Object parameter is not read.
     */
    public static DingerCloudMinutesFile copy$default(DingerCloudMinutesFile dingerCloudMinutesFile, FileDTO fileDTO, String fallbackDeviceId, long fallbackFid, boolean generateRequestAsync, int mask, Object unused) {
        // Each set bit of mask keeps this instance's value for that field. For example, mask = 9 keeps
        // fileDTO and generateRequestAsync and takes the passed device id and fid.
        if ((mask & 1) != 0) {
            fileDTO = dingerCloudMinutesFile.fileDTO;
        }
        if ((mask & 2) != 0) {
            fallbackDeviceId = dingerCloudMinutesFile.fallbackDeviceId;
        }
        String newDeviceId = fallbackDeviceId;
        if ((mask & 4) != 0) {
            fallbackFid = dingerCloudMinutesFile.fallbackFid;
        }
        long newFid = fallbackFid;
        if ((mask & 8) != 0) {
            generateRequestAsync = dingerCloudMinutesFile.generateRequestAsync;
        }
        return dingerCloudMinutesFile.copy(fileDTO, newDeviceId, newFid, generateRequestAsync);
    }

    /**
     * Bit 1 has no default here, so the passed fileDTO is used whatever the mask holds.
     */
    public DingerCloudMinutesFile(FileDTO fileDTO, String fallbackDeviceId, long fallbackFid, boolean generateRequestAsync, int mask, DefaultConstructorMarker marker) {
        // Each set bit of mask replaces that argument with its default. For example, mask = 6 gives
        // fallbackDeviceId "" and fallbackFid 0 and keeps the passed flag.
        this(fileDTO, (mask & 2) != 0 ? "" : fallbackDeviceId, (mask & 4) != 0 ? 0L : fallbackFid, (mask & 8) != 0 ? false : generateRequestAsync);
    }

    @NotNull
    public final FileDTO component1() {
        return this.fileDTO;
    }

    @NotNull
    public final String component2() {
        return this.fallbackDeviceId;
    }

    public final long component3() {
        return this.fallbackFid;
    }

    public final boolean component4() {
        return this.generateRequestAsync;
    }

    /**
     * The FileDTO reference is stored as passed, so the copy and the caller share the same DTO
     * object.
     */
    @NotNull
    public final DingerCloudMinutesFile copy(@NotNull FileDTO fileDTO, @NotNull String fallbackDeviceId, long fallbackFid, boolean generateRequestAsync) {
        return new DingerCloudMinutesFile(fileDTO, fallbackDeviceId, fallbackFid, generateRequestAsync);
    }

    /**
     * All four fields must match: fileDTO and fallbackDeviceId through Intrinsics.areEqual, and
     * the long and the boolean by ==.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DingerCloudMinutesFile)) {
            return false;
        }
        DingerCloudMinutesFile dingerCloudMinutesFile = (DingerCloudMinutesFile) other;
        return Intrinsics.areEqual(this.fileDTO, dingerCloudMinutesFile.fileDTO) && Intrinsics.areEqual(this.fallbackDeviceId, dingerCloudMinutesFile.fallbackDeviceId) && this.fallbackFid == dingerCloudMinutesFile.fallbackFid && this.generateRequestAsync == dingerCloudMinutesFile.generateRequestAsync;
    }

    /**
     * Returns null only when the DTO has no location. Otherwise each null LocationDTO string
     * becomes "", so a location whose four fields are all null still yields a DingerLocation.
     */
    @Nullable
    public final DingerLocation toMinutesLocation() {
        LocationDTO locationDTO = this.fileDTO.location;
        if (locationDTO != null) {
            String title = locationDTO.title;
            String desc = locationDTO.desc;
            String longitude = locationDTO.longitude;
            String latitude = locationDTO.latitude;
            return new DingerLocation(title == null ? "" : title, desc == null ? "" : desc, longitude == null ? "" : longitude, latitude == null ? "" : latitude);
        }
        return null;
    }

    /**
     * Starts from fileDTO.hashCode() * 31, then folds in fallbackDeviceId and fallbackFid through
     * HashUtils.combine with 31 each time. It adds 1 when generateRequestAsync is true, so it uses
     * the same four fields as equals.
     */
    @Override
    public int hashCode() {
        return HashUtils.combine(this.fallbackFid, HashUtils.combine(this.fallbackDeviceId, this.fileDTO.hashCode() * 31, 31), 31) + (this.generateRequestAsync ? 1 : 0);
    }

    @NotNull
    public final Map<String, String> getAttributes() {
        Map<String, String> map = this.fileDTO.attributes;
        // A null attribute map is replaced by MapsKt.emptyMap() instead of being returned as null.
        return map == null ? MapsKt.emptyMap() : map;
    }

    /**
     * A positive DTO deviceId wins and is returned as its decimal string, so 42 gives "42". A
     * null, 0 or negative deviceId falls back to fallbackDeviceId.
     */
    @NotNull
    public final String getDeviceId() {
        Long l = this.fileDTO.deviceId;
        if (l != null && l.longValue() > 0) {
            String l2 = l.toString();
            if (l2 != null) {
                return l2;
            }
        }
        return this.fallbackDeviceId;
    }

    /**
     * Returns createTime divided by 1000 with truncation, so 1234567 gives 1234. A null, 0 or
     * negative createTime gives 0.
     */
    public final long getCreateTime() {
        Long l = this.fileDTO.createTime;
        if (l != null && l.longValue() > 0) {
            return l.longValue() / 1000;
        }
        return 0L;
    }

    public final int getIncognitoStatus() {
        String rawStatus;
        Integer num;
        Map<String, String> map = this.fileDTO.attributes;
        // Reads the "incognitoStatus" attribute through StringsKt.toIntOrNull. A null at any step,
        // including a null from StringsKt.toIntOrNull, yields -1.
        if (map == null || (rawStatus = map.get("incognitoStatus")) == null || (num = StringsKt.toIntOrNull(rawStatus)) == null) {
            return -1;
        }
        return num.intValue();
    }

    /**
     * Null keywords give the shared EmptyList.INSTANCE instead of a new list.
     */
    @NotNull
    public final List<String> getKeywords() {
        List<String> list = this.fileDTO.keywords;
        return list == null ? kotlin.collections.EmptyList.INSTANCE : list;
    }

    /**
     * A null duration gives 0.
     */
    public final long getDuration() {
        Long l = this.fileDTO.duration;
        return l == null ? 0L : l.longValue();
    }

    /**
     * Ignores the DTO and returns the constructor's device id; getDeviceId is the DTO-first
     * variant.
     */
    @NotNull
    public final String getDeviceIdOrFallback() {
        return this.fallbackDeviceId;
    }

    public final long getFid() {
        String rawFid;
        Long l;
        Map<String, String> map = this.fileDTO.attributes;
        // The "fid" attribute wins when present and StringsKt.toLongOrNull returns non-null for it;
        // otherwise fallbackFid is returned.
        return (map == null || (rawFid = map.get("fid")) == null || (l = StringsKt.toLongOrNull(rawFid)) == null) ? this.fallbackFid : l.longValue();
    }

    /**
     * Returns the constructor's fid even when a "fid" attribute exists; getFid prefers the
     * attribute.
     */
    public final long getFallbackFidOrDefault() {
        return this.fallbackFid;
    }

    /**
     * Returns the wrapped DTO itself, the same reference as component1.
     */
    @NotNull
    public final FileDTO getMinutesFile() {
        return this.fileDTO;
    }

    @Override
    @NotNull
    public String toString() {
        return "DingerCloudMinutesFile(fileDTO=" + this.fileDTO + ", fallbackDeviceId=" + this.fallbackDeviceId + ", fallbackFid=" + this.fallbackFid + ", generateRequestAsync=" + this.generateRequestAsync + ')';
    }

    public final boolean isGenerateRequestAsync() {
        return this.generateRequestAsync;
    }
}
