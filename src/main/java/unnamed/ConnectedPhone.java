/*
 * Immutable value holding five non-null strings about a phone and a device. The constructor and
 * copy null-check every argument. equals and hashCode read all five fields, and toString lists
 * them. The masked constructor and copy$default use bit flags to choose arguments: the constructor
 * swaps in "" for deviceSn or appType, and copy$default keeps the existing field. A second set of
 * getters returns the same fields under other names.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class ConnectedPhone {

    @NotNull
    public final String deviceId;

    @NotNull
    public final String phoneDeviceId;

    @NotNull
    public final String phoneName;

    @NotNull
    public final String deviceSn;

    @NotNull
    public final String appType;

    public ConnectedPhone(
            @NotNull String deviceId,
            @NotNull String phoneDeviceId,
            @NotNull String phoneName,
            @NotNull String deviceSn,
            @NotNull String appType
    ) {
        // A null argument fails here, naming the parameter, before any field is assigned, so no
        // instance holds a null string.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(phoneDeviceId, "phoneDeviceId");
        Intrinsics.checkNotNullParameter(phoneName, "phoneName");
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(appType, "appType");
        this.deviceId = deviceId;
        this.phoneDeviceId = phoneDeviceId;
        this.phoneName = phoneName;
        this.deviceSn = deviceSn;
        this.appType = appType;
    }

    public ConnectedPhone(String deviceId, String phoneDeviceId, String phoneName, String deviceSn, String appType, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bits 8 and 16 are read. Bit 8 replaces deviceSn with "" and bit 16 replaces appType
        // with "". For example, i = 24 empties both fields, and i = 8 empties only deviceSn.
        this(deviceId, phoneDeviceId, phoneName, (i & 8) != 0 ? "" : deviceSn, (i & 16) != 0 ? "" : appType);
    }

    public static ConnectedPhone copy$default(ConnectedPhone phone, String deviceId, String phoneDeviceId, String phoneName, String deviceSn, String appType, int mask, Object marker) {
        // Bits 1, 2, 4, 8 and 16 map to deviceId, phoneDeviceId, phoneName, deviceSn and appType.
        // A set bit keeps phone's current value, and a clear bit takes the argument. For example,
        // mask 3 keeps both ids and takes the other three fields from the arguments.
        return phone.copy((mask & 1) != 0 ? phone.deviceId : deviceId, (mask & 2) != 0 ? phone.phoneDeviceId : phoneDeviceId, (mask & 4) != 0 ? phone.phoneName : phoneName,
                (mask & 8) != 0 ? phone.deviceSn : deviceSn, (mask & 16) != 0 ? phone.appType : appType);
    }

    @NotNull
    public final String getDeviceId() {
        return this.deviceId;
    }

    @NotNull
    public final String getPhoneDeviceId() {
        return this.phoneDeviceId;
    }

    @NotNull
    public final String getPhoneName() {
        return this.phoneName;
    }

    @NotNull
    public final String getDeviceSn() {
        return this.deviceSn;
    }

    @NotNull
    public final String getAppType() {
        return this.appType;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectedPhone)) {
            return false;
        }
        ConnectedPhone connectedPhone = (ConnectedPhone) obj;
        // All five strings must match. Keep this field list in step with hashCode.
        return Intrinsics.areEqual(this.deviceId, connectedPhone.deviceId) && Intrinsics.areEqual(this.phoneDeviceId, connectedPhone.phoneDeviceId) && Intrinsics.areEqual(this.phoneName, connectedPhone.phoneName) && Intrinsics.areEqual(this.deviceSn, connectedPhone.deviceSn) && Intrinsics.areEqual(this.appType, connectedPhone.appType);
    }

    @NotNull
    public final ConnectedPhone copy(@NotNull String deviceId, @NotNull String phoneDeviceId, @NotNull String phoneName, @NotNull String deviceSn, @NotNull String appType) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(phoneDeviceId, "phoneDeviceId");
        Intrinsics.checkNotNullParameter(phoneName, "phoneName");
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(appType, "appType");
        return new ConnectedPhone(deviceId, phoneDeviceId, phoneName, deviceSn, appType);
    }

    /**
     * This getter and the four after it return the same fields as getAppType, getDeviceId,
     * getPhoneDeviceId, getPhoneName and getDeviceSn.
     */
    @NotNull
    public final String getAppKind() {
        return this.appType;
    }

    @NotNull
    public final String getDeviceKey() {
        return this.deviceId;
    }

    @NotNull
    public final String getPhoneKey() {
        return this.phoneDeviceId;
    }

    @NotNull
    public final String getPhoneLabel() {
        return this.phoneName;
    }

    @NotNull
    public final String getDeviceSerial() {
        return this.deviceSn;
    }

    @Override
    public int hashCode() {
        // Starts from deviceId's hash times 31, then passes phoneDeviceId, phoneName and deviceSn
        // in turn through HashUtils.combine with 31, and adds appType's hash. It reads the same
        // five fields as equals.
        return this.appType.hashCode() + HashUtils.combine(this.deviceSn, HashUtils.combine(this.phoneName, HashUtils.combine(this.phoneDeviceId, this.deviceId.hashCode() * 31, 31), 31), 31);
    }

    @Override
    @NotNull
    public String toString() {
        // The text takes the form DingerConnectedPhone(deviceId=..., phoneDeviceId=...,
        // phoneName=..., deviceSn=..., appType=...) with the fields in declaration order.
        StringBuilder sb = new StringBuilder("DingerConnectedPhone(deviceId=");
        sb.append(this.deviceId);
        sb.append(", phoneDeviceId=");
        sb.append(this.phoneDeviceId);
        sb.append(", phoneName=");
        sb.append(this.phoneName);
        sb.append(", deviceSn=");
        sb.append(this.deviceSn);
        sb.append(", appType=");
        // appType and the closing ')' go to StringBuilders.finish, whose result is the returned
        // string.
        return StringBuilders.finish(sb, this.appType, ')');
    }
}
