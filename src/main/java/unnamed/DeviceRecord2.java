/*
 * Holds one bound device's data as an immutable value, built through the full constructor or
 * through the constructor that fills defaults from a bit mask. Every field is public final and can
 * be read through a getX accessor or through component1 to component19, which follow constructor
 * parameter order rather than field declaration order. equals, hashCode and toString cover the
 * same 19 fields, so two records are equal only when each field matches. copy builds a fresh
 * record from all given values, and copy$default lets a caller change some fields while mask bits
 * keep the rest from an existing record.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceRecord2 {
    /**
     * Stored as the list reference passed in; the mask constructor supplies an empty list when bit
     * 0x2000 is set.
     */
    @NotNull
    public final List<Avatar> deviceAvatars;
    @NotNull
    public final String accountId;
    @NotNull
    public final String alias;
    /**
     * The mask constructor fills -1 here when bit 0x40 is set, the only non-zero numeric default
     * in the record.
     */
    public final int accountType;
    @NotNull
    public final String avatar;
    /**
     * Nullable, like devServId and onlineStatus; a null value adds 0 in hashCode, and the mask
     * constructor defaults it to null.
     */
    @Nullable
    public final Integer batteryPercent;
    public final long boundAt;
    @NotNull
    public final String devId;
    /**
     * When left to its default, this is type.hexCode read as a base-16 number, so a hexCode of
     * "1A" gives 26 and a null or unparsable one gives null.
     */
    @Nullable
    public final Integer devServId;
    @NotNull
    public final String deviceSecret;
    @NotNull
    public final String firmwareVersion;
    /**
     * Defaults to 0 through the mask constructor, as do lastSyncFid and recordingFid.
     */
    public final long lastActiveAtMillis;
    public final long lastSyncFid;
    @Nullable
    public final Integer onlineStatus;
    @NotNull
    public final String productionImage;
    public final long recordingFid;
    @NotNull
    public final String shownName;
    @NotNull
    public final String sn;
    /**
     * Has no default, and the mask constructor dereferences it when bit 0x4000 asks for a derived
     * devServId.
     */
    @NotNull
    public final CloudInfo type;

    /**
     * Assigns each argument directly with no checks or conversion; this parameter order fixes the
     * componentN numbering and the copy signature.
     */
    public DeviceRecord2(
        @NotNull String sn,
        @NotNull String devId,
        @NotNull CloudInfo type,
        @NotNull String alias,
        long boundAt,
        @NotNull String deviceSecret,
        int accountType,
        @NotNull String accountId,
        long lastSyncFid,
        long lastActiveAtMillis,
        @NotNull String avatar,
        @NotNull String productionImage,
        @NotNull String firmwareVersion,
        @NotNull List<Avatar> deviceAvatars,
        @Nullable Integer devServId,
        @Nullable Integer onlineStatus,
        @Nullable Integer batteryPercent,
        long recordingFid,
        @NotNull String shownName
    ) {
        super();
        this.sn = sn;
        this.devId = devId;
        this.type = type;
        this.alias = alias;
        this.boundAt = boundAt;
        this.deviceSecret = deviceSecret;
        this.accountType = accountType;
        this.accountId = accountId;
        this.lastSyncFid = lastSyncFid;
        this.lastActiveAtMillis = lastActiveAtMillis;
        this.avatar = avatar;
        this.productionImage = productionImage;
        this.firmwareVersion = firmwareVersion;
        this.deviceAvatars = deviceAvatars;
        this.devServId = devServId;
        this.onlineStatus = onlineStatus;
        this.batteryPercent = batteryPercent;
        this.recordingFid = recordingFid;
        this.shownName = shownName;
    }

    /**
     * Plain accessors: each returns its field as stored, with the same nullability annotation as
     * the field.
     */
    public final long getBoundAt() {
        return boundAt;
    }

    @NotNull
    public final String getDevId() {
        return devId;
    }

    @Nullable
    public final Integer getDevServId() {
        return devServId;
    }

    @NotNull
    public final List<Avatar> getDeviceAvatars() {
        return deviceAvatars;
    }

    @NotNull
    public final String getDeviceSecret() {
        return deviceSecret;
    }

    @NotNull
    public final String getFirmwareVersion() {
        return firmwareVersion;
    }

    public final long getLastActiveAtMillis() {
        return lastActiveAtMillis;
    }

    public final long getLastSyncFid() {
        return lastSyncFid;
    }

    @Nullable
    public final Integer getOnlineStatus() {
        return onlineStatus;
    }

    @NotNull
    public final String getProductionImage() {
        return productionImage;
    }

    public final long getRecordingFid() {
        return recordingFid;
    }

    @NotNull
    public final String getShownName() {
        return shownName;
    }

    @NotNull
    public final String getSn() {
        return sn;
    }

    @NotNull
    public final CloudInfo getType() {
        return type;
    }

    /**
     * component1 through component19 return fields in constructor parameter order, so component1
     * is sn and component19 is shownName, which allows positional destructuring.
     */
    @NotNull
    public final String component1() {
        return sn;
    }

    /**
     * lastActiveAtMillis is the tenth constructor parameter, hence component10 regardless of where
     * the field is declared.
     */
    public final long component10() {
        return lastActiveAtMillis;
    }

    @NotNull
    public final String component11() {
        return avatar;
    }

    @NotNull
    public final String component12() {
        return productionImage;
    }

    @NotNull
    public final String component13() {
        return firmwareVersion;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference returns true before any field is compared.
        if (this == other) {
            return true;
        }
        // instanceof rejects null and every other class, so a record never equals an object of
        // another type that holds matching values.
        if (!(other instanceof DeviceRecord2)) {
            return false;
        }
        DeviceRecord2 deviceRecord2 = (DeviceRecord2) other;
        // Intrinsics.areEqual tolerates null on either side, which matters for the nullable
        // Integer fields compared further down.
        if (!Intrinsics.areEqual(this.sn, deviceRecord2.sn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.devId, deviceRecord2.devId)) {
            return false;
        }
        // type is compared by reference with != rather than by equals, so two distinct CloudInfo
        // objects count as different even if their contents match.
        if (this.type != deviceRecord2.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alias, deviceRecord2.alias)) {
            return false;
        }
        // Primitive fields such as boundAt, accountType and the Fid values compare directly with
        // !=.
        if (this.boundAt != deviceRecord2.boundAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceSecret, deviceRecord2.deviceSecret)) {
            return false;
        }
        if (this.accountType != deviceRecord2.accountType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountId, deviceRecord2.accountId)) {
            return false;
        }
        if (this.lastSyncFid != deviceRecord2.lastSyncFid) {
            return false;
        }
        if (this.lastActiveAtMillis != deviceRecord2.lastActiveAtMillis) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, deviceRecord2.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productionImage, deviceRecord2.productionImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwareVersion, deviceRecord2.firmwareVersion)) {
            return false;
        }
        // Relies on the list's own equals, so both element order and element equality must match.
        if (!Intrinsics.areEqual(this.deviceAvatars, deviceRecord2.deviceAvatars)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.devServId, deviceRecord2.devServId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onlineStatus, deviceRecord2.onlineStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.batteryPercent, deviceRecord2.batteryPercent)) {
            return false;
        }
        if (this.recordingFid != deviceRecord2.recordingFid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shownName, deviceRecord2.shownName)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final List<Avatar> component14() {
        return deviceAvatars;
    }

    @Nullable
    public final Integer component15() {
        return devServId;
    }

    @Nullable
    public final Integer component16() {
        return onlineStatus;
    }

    @Override
    public int hashCode() {
        // Builds a rolling hash over the same 19 fields that equals compares, so equal records
        // hash alike; sn seeds the running value.
        int result = this.sn.hashCode() * 31;
        // Each step after this folds one more field into result, in constructor order, passing 31
        // as the multiplier argument.
        result = HashUtils.combine(this.devId, result, 31);
        result = (this.type.hashCode() + result) * 31;
        result = HashUtils.combine(this.alias, result, 31);
        result = HashUtils.combine(this.boundAt, result, 31);
        result = HashUtils.combine(this.deviceSecret, result, 31);
        result = HashCombiner.combineHash(this.accountType, result, 31);
        result = HashUtils.combine(this.accountId, result, 31);
        result = HashUtils.combine(this.lastSyncFid, result, 31);
        result = HashUtils.combine(this.lastActiveAtMillis, result, 31);
        result = HashUtils.combine(this.avatar, result, 31);
        result = HashUtils.combine(this.productionImage, result, 31);
        result = HashUtils.combine(this.firmwareVersion, result, 31);
        result = HashUtils.combine(this.deviceAvatars, result, 31);
        // A null Integer adds 0, which is consistent with equals treating two nulls as equal.
        result = (result + (devServId == null ? 0 : devServId.hashCode())) * 31;
        result = (result + (onlineStatus == null ? 0 : onlineStatus.hashCode())) * 31;
        result = (result + (batteryPercent != null ? batteryPercent.hashCode() : 0)) * 31;
        result = HashUtils.combine(this.recordingFid, result, 31);
        // shownName is added last with no trailing multiply, which ends the chain.
        return this.shownName.hashCode() + result;
    }

    @Nullable
    public final Integer component17() {
        return batteryPercent;
    }

    public final long component18() {
        return recordingFid;
    }

    @NotNull
    public final String component19() {
        return shownName;
    }

    @NotNull
    public final String component2() {
        return devId;
    }

    @NotNull
    public final CloudInfo component3() {
        return type;
    }

    @NotNull
    public final String component4() {
        return alias;
    }

    public final long component5() {
        return boundAt;
    }

    @NotNull
    public final String component6() {
        return deviceSecret;
    }

    public final int component7() {
        return accountType;
    }

    @NotNull
    public final String component8() {
        return accountId;
    }

    public final long component9() {
        return lastSyncFid;
    }

    /**
     * Builds a new record from every argument and takes nothing from this instance; partial
     * changes go through copy$default.
     */
    @NotNull
    public final DeviceRecord2 copy(
        @NotNull String sn,
        @NotNull String devId,
        @NotNull CloudInfo type,
        @NotNull String alias,
        long boundAt,
        @NotNull String deviceSecret,
        int accountType,
        @NotNull String accountId,
        long lastSyncFid,
        long lastActiveAtMillis,
        @NotNull String avatar,
        @NotNull String productionImage,
        @NotNull String firmwareVersion,
        @NotNull List<Avatar> deviceAvatars,
        @Nullable Integer devServId,
        @Nullable Integer onlineStatus,
        @Nullable Integer batteryPercent,
        long recordingFid,
        @NotNull String shownName
    ) {
        return new DeviceRecord2(sn, devId, type, alias, boundAt, deviceSecret, accountType, accountId, lastSyncFid,
                lastActiveAtMillis, avatar, productionImage, firmwareVersion, deviceAvatars, devServId, onlineStatus,
                batteryPercent, recordingFid, shownName);
    }

    // Each set bit in mask keeps the matching value of the given record instead of the argument.
    public static DeviceRecord2 copy$default(DeviceRecord2 record, String sn, String devId, CloudInfo type,
            String alias, long boundAt, String deviceSecret, int accountType, String accountId, long lastSyncFid,
            long lastActiveAtMillis, String avatar, String productionImage, String firmwareVersion,
            List deviceAvatars, Integer devServId, Integer onlineStatus, Integer batteryPercent, long recordingFid,
            String shownName, int mask, Object marker) {
        // Bits run in constructor order, from 1 for sn to 0x40000 for shownName. For example, mask
        // 0x10001 takes sn and batteryPercent from record and every other value from the
        // arguments.
        String newSn = (mask & 1) != 0 ? record.sn : sn;
        String newDevId = (mask & 2) != 0 ? record.devId : devId;
        CloudInfo newType = (mask & 4) != 0 ? record.type : type;
        String newAlias = (mask & 8) != 0 ? record.alias : alias;
        long newBoundAt = (mask & 0x10) != 0 ? record.boundAt : boundAt;
        String newDeviceSecret = (mask & 0x20) != 0 ? record.deviceSecret : deviceSecret;
        int newAccountType = (mask & 0x40) != 0 ? record.accountType : accountType;
        String newAccountId = (mask & 0x80) != 0 ? record.accountId : accountId;
        long newLastSyncFid = (mask & 0x100) != 0 ? record.lastSyncFid : lastSyncFid;
        long newLastActiveAtMillis = (mask & 0x200) != 0 ? record.lastActiveAtMillis : lastActiveAtMillis;
        String newAvatar = (mask & 0x400) != 0 ? record.avatar : avatar;
        String newProductionImage = (mask & 0x800) != 0 ? record.productionImage : productionImage;
        String newFirmwareVersion = (mask & 0x1000) != 0 ? record.firmwareVersion : firmwareVersion;
        List newDeviceAvatars = (mask & 0x2000) != 0 ? record.deviceAvatars : deviceAvatars;
        Integer newDevServId = (mask & 0x4000) != 0 ? record.devServId : devServId;
        Integer newOnlineStatus = (mask & 0x8000) != 0 ? record.onlineStatus : onlineStatus;
        Integer newBatteryPercent = (mask & 0x10000) != 0 ? record.batteryPercent : batteryPercent;
        long newRecordingFid = (mask & 0x20000) != 0 ? record.recordingFid : recordingFid;
        String newShownName = (mask & 0x40000) != 0 ? record.shownName : shownName;
        // The chosen values go through record.copy, so the result is a new instance even when
        // every bit is set.
        return record.copy(newSn, newDevId, newType, newAlias, newBoundAt, newDeviceSecret, newAccountType,
                newAccountId, newLastSyncFid, newLastActiveAtMillis, newAvatar, newProductionImage,
                newFirmwareVersion, newDeviceAvatars, newDevServId, newOnlineStatus, newBatteryPercent,
                newRecordingFid, newShownName);
    }

    /**
     * Writes every field in constructor order as name=value pairs; a null Integer appears as the
     * text null.
     */
    @Override
    @NotNull
    public String toString() {
        // The text is labelled BoundDevice rather than with the class name. shownName and the
        // closing parenthesis close the text.
        return (new StringBuilder("BoundDevice(sn=").append(sn).append(", devId=").append(devId)
                .append(", type=").append(type).append(", alias=").append(alias).append(", boundAt=").append(boundAt)
                .append(", deviceSecret=").append(deviceSecret).append(", accountType=").append(accountType)
                .append(", accountId=").append(accountId).append(", lastSyncFid=").append(lastSyncFid)
                .append(", lastActiveAtMillis=").append(lastActiveAtMillis).append(", avatar=").append(avatar)
                .append(", productionImage=").append(productionImage).append(", firmwareVersion=")
                .append(firmwareVersion).append(", deviceAvatars=").append(deviceAvatars).append(", devServId=")
                .append(devServId).append(", onlineStatus=").append(onlineStatus).append(", batteryPercent=")
                .append(batteryPercent).append(", recordingFid=").append(recordingFid)
                .append(", shownName=").append(shownName).append(')')).toString();
    }

    /**
     * These remaining accessors, like the earlier group, return their fields as stored.
     */
    @NotNull
    public final String getAccountId() {
        return accountId;
    }

    public final int getAccountType() {
        return accountType;
    }

    @NotNull
    public final String getAlias() {
        return alias;
    }

    @NotNull
    public final String getAvatar() {
        return avatar;
    }

    @Nullable
    public final Integer getBatteryPercent() {
        return batteryPercent;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public DeviceRecord2(String sn, String devId, CloudInfo type, String alias, long boundAt, String deviceSecret,
            int accountType, String accountId, long lastSyncFid, long lastActiveAtMillis, String avatar,
            String productionImage, String firmwareVersion, List deviceAvatars, Integer devServId,
            Integer onlineStatus, Integer batteryPercent, long recordingFid, String shownName, int mask,
            DefaultConstructorMarker marker) {
        // Bits 1 through 0x10 are never checked here, so sn, devId, type, alias and boundAt must
        // always be passed. Bits from 0x20 upward swap in "", -1, 0L, an empty list or null,
        // except devServId, which is derived from the type argument rather than set to a constant.
        this(sn, devId, type, alias, boundAt,
                (mask & 0x20) != 0 ? "" : deviceSecret,
                (mask & 0x40) != 0 ? -1 : accountType,
                (mask & 0x80) != 0 ? "" : accountId,
                (mask & 0x100) != 0 ? 0L : lastSyncFid,
                (mask & 0x200) != 0 ? 0L : lastActiveAtMillis,
                (mask & 0x400) != 0 ? "" : avatar,
                (mask & 0x800) != 0 ? "" : productionImage,
                (mask & 0x1000) != 0 ? "" : firmwareVersion,
                (mask & 0x2000) != 0 ? EmptyList.INSTANCE : deviceAvatars,
                (mask & 0x4000) != 0
                        ? (type.hexCode != null ? StringsKt.toIntOrNull(type.hexCode, 16) : null)
                        : devServId,
                (mask & 0x8000) != 0 ? null : onlineStatus,
                (mask & 0x10000) != 0 ? null : batteryPercent,
                (mask & 0x20000) != 0 ? 0L : recordingFid,
                (mask & 0x40000) != 0 ? "" : shownName);
    }
}
