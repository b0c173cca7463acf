/*
 * Holds nine immutable values, seven strings and two ints, and gives them value-based equality,
 * hashing and a readable text form. Instances never change; new ones come from copy, which takes
 * every field, or from copy$default, which uses a bit mask to choose for each field between a new
 * argument and the current value. The mask-taking constructor fills the last five fields with
 * defaults when their bits are set. Every string passes a non-null check before it is stored, so
 * no instance holds a null string.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DingerDeviceConnection {
    @NotNull
    public final String deviceId;

    @NotNull
    public final String phoneDeviceId;

    @NotNull
    public final String phoneName;
    /**
     * Plain int with no range check; the mask constructor always takes it from its argument and
     * never substitutes a default.
     */
    public final int state;

    @NotNull
    public final String connectionId;

    /**
     * Accepts any int; -1 is the value the mask constructor puts here when bit 32 is set.
     */
    public final int accountType;

    @NotNull
    public final String accountId;

    @NotNull
    public final String connectUid;

    @NotNull
    public final String appType;

    /**
     * Each string is checked before any field is assigned, so a null argument throws and no partly
     * built instance escapes; the two ints are stored as given.
     */
    public DingerDeviceConnection(@NotNull String deviceId, @NotNull String phoneDeviceId, @NotNull String phoneName, int state, @NotNull String connectionId, int accountType, @NotNull String accountId, @NotNull String connectUid, @NotNull String appType) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(phoneDeviceId, "phoneDeviceId");
        Intrinsics.checkNotNullParameter(phoneName, "phoneName");
        Intrinsics.checkNotNullParameter(connectionId, "connectionId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(connectUid, "connectUid");
        Intrinsics.checkNotNullParameter(appType, "appType");
        this.deviceId = deviceId;
        this.phoneDeviceId = phoneDeviceId;
        this.phoneName = phoneName;
        this.state = state;
        this.connectionId = connectionId;
        this.accountType = accountType;
        this.accountId = accountId;
        this.connectUid = connectUid;
        this.appType = appType;
    }

    /**
     * A set bit means the field was not supplied and the current value is kept, and a clear bit
     * takes the argument, with deviceId on bit 1 up to appType on bit 256. For example, mask 510
     * clears only bit 1, so the result gets the new deviceId and keeps the other eight values,
     * while mask 511 yields an equal copy.
     */
    public static DingerDeviceConnection copy$default(DingerDeviceConnection dingerDeviceConnection, String deviceId, String phoneDeviceId, String phoneName, int state, String connectionId, int accountType, String accountId, String connectUid, String appType, int mask, Object marker) {
        return dingerDeviceConnection.copy((mask & 1) != 0 ? dingerDeviceConnection.deviceId : deviceId, (mask & 2) != 0 ? dingerDeviceConnection.phoneDeviceId : phoneDeviceId, (mask & 4) != 0 ? dingerDeviceConnection.phoneName : phoneName, (mask & 8) != 0 ? dingerDeviceConnection.state : state, (mask & 16) != 0 ? dingerDeviceConnection.connectionId : connectionId, (mask & 32) != 0 ? dingerDeviceConnection.accountType : accountType, (mask & 64) != 0 ? dingerDeviceConnection.accountId : accountId, (mask & 128) != 0 ? dingerDeviceConnection.connectUid : connectUid, (mask & 256) != 0 ? dingerDeviceConnection.appType : appType);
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

    public final int getState() {
        return this.state;
    }

    @NotNull
    public final String getConnectionId() {
        return this.connectionId;
    }

    public final int getAccountType() {
        return this.accountType;
    }

    @NotNull
    public final String getAccountId() {
        return this.accountId;
    }

    @NotNull
    public final String getConnectUid() {
        return this.connectUid;
    }

    @NotNull
    public final String getAppType() {
        return this.appType;
    }

    /**
     * Returns a new instance and leaves this one untouched; the same null checks run here and
     * again in the constructor.
     */
    @NotNull
    public final DingerDeviceConnection copy(@NotNull String deviceId, @NotNull String phoneDeviceId, @NotNull String phoneName, int state, @NotNull String connectionId, int accountType, @NotNull String accountId, @NotNull String connectUid, @NotNull String appType) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(phoneDeviceId, "phoneDeviceId");
        Intrinsics.checkNotNullParameter(phoneName, "phoneName");
        Intrinsics.checkNotNullParameter(connectionId, "connectionId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(connectUid, "connectUid");
        Intrinsics.checkNotNullParameter(appType, "appType");
        return new DingerDeviceConnection(deviceId, phoneDeviceId, phoneName, state, connectionId, accountType, accountId, connectUid, appType);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The identity shortcut skips the nine field comparisons when an object is compared with
        // itself.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass instance can
        // reach the field checks.
        if (!(obj instanceof DingerDeviceConnection)) {
            return false;
        }
        DingerDeviceConnection dingerDeviceConnection = (DingerDeviceConnection) obj;
        // Fields are compared in declaration order and the first difference returns false; strings
        // go through Intrinsics.areEqual and the two ints through direct comparison.
        if (!Intrinsics.areEqual(this.deviceId, dingerDeviceConnection.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneDeviceId, dingerDeviceConnection.phoneDeviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneName, dingerDeviceConnection.phoneName)) {
            return false;
        }
        if (this.state != dingerDeviceConnection.state) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionId, dingerDeviceConnection.connectionId)) {
            return false;
        }
        if (this.accountType != dingerDeviceConnection.accountType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountId, dingerDeviceConnection.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectUid, dingerDeviceConnection.connectUid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appType, dingerDeviceConnection.appType)) {
            return false;
        }
        return true;
    }

    /**
     * Each read method returns the same field as its get counterpart, with one for each of the
     * nine fields.
     */
    @NotNull
    public final String readAccountId() {
        return this.accountId;
    }

    public final int readAccountType() {
        return this.accountType;
    }

    @NotNull
    public final String readAppType() {
        return this.appType;
    }

    @NotNull
    public final String readConnectUid() {
        return this.connectUid;
    }

    @NotNull
    public final String readConnectionId() {
        return this.connectionId;
    }

    @NotNull
    public final String readDeviceId() {
        return this.deviceId;
    }

    @NotNull
    public final String readPhoneDeviceId() {
        return this.phoneDeviceId;
    }

    @NotNull
    public final String readPhoneName() {
        return this.phoneName;
    }

    public final int readState() {
        return this.state;
    }

    @Override
    public int hashCode() {
        // Covers the same nine fields that equals compares, in the same order; the running result
        // from each step is passed into the next HashUtils.combine call together with the next
        // field and 31.
        int deviceIdHash = this.deviceId.hashCode() * 31;
        int phoneDeviceIdHash = HashUtils.combine(this.phoneDeviceId, deviceIdHash, 31);
        int phoneNameHash = HashUtils.combine(this.phoneName, phoneDeviceIdHash, 31);
        int stateHash = HashUtils.combine(this.state, phoneNameHash, 31);
        int connectionIdHash = HashUtils.combine(this.connectionId, stateHash, 31);
        int accountTypeHash = HashUtils.combine(this.accountType, connectionIdHash, 31);
        int accountIdHash = HashUtils.combine(this.accountId, accountTypeHash, 31);
        int connectUidHash = HashUtils.combine(this.connectUid, accountIdHash, 31);
        // appType's hash is added to the running result directly rather than passed through
        // HashUtils.combine like the fields before it.
        return this.appType.hashCode() + connectUidHash;
    }

    @Override
    @NotNull
    public String toString() {
        // Labels follow declaration order and match the field names, so the output can be compared
        // field by field with the equals order.
        StringBuilder sb = new StringBuilder("DingerDeviceConnection(deviceId=");
        sb.append(this.deviceId);
        sb.append(", phoneDeviceId=");
        sb.append(this.phoneDeviceId);
        sb.append(", phoneName=");
        sb.append(this.phoneName);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", connectionId=");
        sb.append(this.connectionId);
        sb.append(", accountType=");
        sb.append(this.accountType);
        sb.append(", accountId=");
        sb.append(this.accountId);
        sb.append(", connectUid=");
        sb.append(this.connectUid);
        sb.append(", appType=");
        // The builder, appType and the closing parenthesis are handed to StringBuilders.finish,
        // whose result becomes the returned string.
        return StringBuilders.finish(sb, this.appType, ')');
    }

    /**
     * Bits 1 to 8 are not consulted, so deviceId, phoneDeviceId, phoneName and state always come
     * from the arguments.
     */
    public DingerDeviceConnection(String deviceId, String phoneDeviceId, String phoneName, int state, String connectionId, int accountType, String accountId, String connectUid, String appType, int mask, DefaultConstructorMarker marker) {
        // Set bits replace connectionId, accountId, connectUid and appType with an empty string
        // and accountType with -1 before delegating. For example, mask 48 defaults connectionId
        // and accountType, so a null connectionId passes, but with bit 16 clear the same null
        // throws in the main constructor.
        this(deviceId, phoneDeviceId, phoneName, state, (mask & 16) != 0 ? "" : connectionId, (mask & 32) != 0 ? -1 : accountType, (mask & 64) != 0 ? "" : accountId, (mask & 128) != 0 ? "" : connectUid, (mask & 256) != 0 ? "" : appType);
    }
}
