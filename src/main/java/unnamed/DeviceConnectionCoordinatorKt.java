/*
 * Converts DeviceConnectionDTO records into DingerDeviceConnection values and answers questions
 * about such connections. The questions are which other phone holds a state-4 connection, whether
 * a connection qualifies for event type 0, and which state to report. toConnectionInfo returns
 * null for records without a positive device id or a non-blank app device id, and fills every
 * other missing field with a default. findRemoteConnection scans an already converted list and
 * builds a ConnectedPhone from the first match.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.DeviceConnectionDTO;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDeviceConnectionCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeviceConnectionCoordinator.kt\ncom/obtaren/qwnote/dinger/DeviceConnectionCoordinatorKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,361:1\n1#2:362\n288#3,2:363\n*S KotlinDebug\n*F\n+ 1 DeviceConnectionCoordinator.kt\ncom/obtaren/qwnote/dinger/DeviceConnectionCoordinatorKt\n*L\n350#1:363,2\n*E\n")
public final class DeviceConnectionCoordinatorKt {
    public static final DingerDeviceConnection toConnection(
            DeviceConnectionDTO deviceConnectionDTO) {
        // Returns null under the same conditions as toConnectionInfo, so callers must handle a
        // missing result.
        return toConnectionInfo(deviceConnectionDTO);
    }

    // Picks the first connection in state 4 that belongs to another phone.
    @Nullable
    public static final ConnectedPhone findRemoteConnection(@NotNull List<DingerDeviceConnection> connections, @NotNull String currentPhoneDeviceId, @NotNull String deviceSn) {
        Intrinsics.checkNotNullParameter(connections, "connections");
        Intrinsics.checkNotNullParameter(currentPhoneDeviceId, "currentPhoneDeviceId");
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        // Linear scan that stops at the first match, so when several connections qualify, list
        // order decides which phone is returned.
        Iterator<DingerDeviceConnection> iterator = connections.iterator();
        DingerDeviceConnection dingerDeviceConnection = null;
        while (iterator.hasNext()) {
            DingerDeviceConnection next = iterator.next();
            // A blank phoneDeviceId never matches, even when currentPhoneDeviceId is also blank.
            if (next.state == 4 && !StringUtils6.isBlank(next.phoneDeviceId)
                    && !Intrinsics.areEqual(next.phoneDeviceId, currentPhoneDeviceId)) {
                dingerDeviceConnection = next;
                break;
            }
        }
        if (dingerDeviceConnection != null) {
            // A blank phoneName falls back to phoneDeviceId, which the loop has already required
            // to be non-blank, so the name passed on is never blank; deviceSn is passed through as
            // given.
            return new ConnectedPhone(dingerDeviceConnection.deviceId,
                                      dingerDeviceConnection.phoneDeviceId,
                                      StringUtils6.isBlank(dingerDeviceConnection.phoneName) ? dingerDeviceConnection.phoneDeviceId : dingerDeviceConnection.phoneName, deviceSn,
                                      dingerDeviceConnection.appType);
        }
        return null;
    }

    /**
     * Default-argument bridge: when bit value 4 is set in mask, deviceSn becomes the empty string;
     * no other bit has any effect, and the first two arguments always pass through.
     */
    public static ConnectedPhone findRemoteConnection$default(List connections, String currentPhoneDeviceId, String deviceSn, int mask, Object unused) {
        return findRemoteConnection(connections, currentPhoneDeviceId, (mask & 4) != 0 ? "" : deviceSn);
    }

    /**
     * A true flag overrides the given state with 3; e.g. resolveState(4, true) returns 3 and
     * resolveState(4, false) returns 4.
     */
    public static final int resolveState(int state, boolean z) {
        if (z) {
            return 3;
        }
        return state;
    }

    public static final boolean isRemoteConnectable(@Nullable Integer eventType, @NotNull DingerDeviceConnection remote, @Nullable String activeDeviceId, @NotNull String currentPhoneDeviceId) {
        Intrinsics.checkNotNullParameter(remote, "connection");
        Intrinsics.checkNotNullParameter(currentPhoneDeviceId, "currentPhoneDeviceId");
        // This is true only when eventType is exactly 0, activeDeviceId is non-null and matches
        // remote.deviceId, and both phone ids are non-blank and different. A null eventType or
        // activeDeviceId gives false.
        return eventType != null && eventType.intValue() == 0 && activeDeviceId != null && DeviceIdentityMatcher.INSTANCE.matches(activeDeviceId, remote.deviceId) && !StringUtils6.isBlank(currentPhoneDeviceId) && !StringUtils6.isBlank(remote.phoneDeviceId) &&
                !Intrinsics.areEqual(remote.phoneDeviceId, currentPhoneDeviceId);
    }

    public static final DingerDeviceConnection toConnectionInfo(DeviceConnectionDTO deviceConnectionDTO) {
        Long deviceId = deviceConnectionDTO.deviceId;
        // A missing, zero or negative device id rejects the record before any other field is read;
        // e.g. a deviceId of 0 returns null.
        if (deviceId == null || deviceId.longValue() <= 0L) {
            return null;
        }
        // The numeric id is stored as its decimal text, e.g. 123L becomes "123".
        String deviceIdText = deviceId.toString();
        String appDeviceId = deviceConnectionDTO.appDeviceId;
        if (appDeviceId == null || StringUtils6.isBlank(appDeviceId)) {
            return null;
        }
        // Missing fields become empty strings, state 0 and accountType -1, so a caller cannot tell
        // an absent state or account type from a real 0 or -1.
        return new DingerDeviceConnection(deviceIdText,
                appDeviceId,
                deviceConnectionDTO.appDeviceName == null ? "" : deviceConnectionDTO.appDeviceName,
                deviceConnectionDTO.state == null ? 0 : deviceConnectionDTO.state.intValue(),
                deviceConnectionDTO.connectionId == null ? "" : deviceConnectionDTO.connectionId,
                deviceConnectionDTO.accountType == null ? -1 : deviceConnectionDTO.accountType.intValue(),
                deviceConnectionDTO.accountId == null ? "" : deviceConnectionDTO.accountId,
                deviceConnectionDTO.connectUid == null ? "" : deviceConnectionDTO.connectUid,
                deviceConnectionDTO.appType == null ? "" : deviceConnectionDTO.appType);
    }
}
