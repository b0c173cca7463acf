/*
 * Turns file-sync state into a notice and finds a display name for the synced device.
 * resolveSyncNotice returns null unless syncing is set; otherwise buildSyncNotice picks a string
 * resource and its format arguments by transfer mode. resolveDeviceLabel looks up the session's
 * device among the service's bound devices and returns its alias, or else a model-name string
 * loaded from the context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SyncNoticeKt {
    public static final SyncNotice buildSyncNotice(FileSyncState fileSyncState, String deviceName) {
        // Over WIFI the notice gets two arguments, nextIndex then taskCount; any other mode gets
        // three, with deviceName first.
        if (fileSyncState.transferMode == ConnectivityType.WIFI) {
            return new SyncNotice(AppRes.strings.syncProgressWifi, CollectionsKt.listOf(new Integer[]{fileSyncState.nextIndex, fileSyncState.taskCount}));
        }
        return new SyncNotice(AppRes.strings.syncProgressDevice, CollectionsKt.listOf(new Object[]{deviceName, fileSyncState.nextIndex, fileSyncState.taskCount}));
    }

    public static final SyncNotice resolveSyncNotice(FileSyncState fileSyncState, String deviceName) {
        if (!fileSyncState.syncing) {
            return null;
        }
        return buildSyncNotice(fileSyncState, deviceName);
    }

    // Prefers the bound device's alias; otherwise falls back to the model's default name.
    public static final String resolveDeviceLabel(Context context, CloudFileService cloudFileService, DingerSession session) {
        CloudInfo cloudInfoType = null;
        DeviceRecord2 device;
        String strAlias;
        // With no session there is no lookup, so the label falls through to the default model
        // name.
        if (session == null) {
            device = null;
        } else {
            String deviceId = session.getDeviceId();
            String accessToken = session.getSerialNumber();
            List<DeviceRecord2> devices;
            if (cloudFileService != null) {
                devices = cloudFileService.getBoundDevices();
            } else {
                devices = null;
            }
            // If there is no service or device list, CollectionsKt.emptyList() is passed instead of null.
            device = FileTransferKt.findBoundDevice(deviceId, accessToken, devices == null ? CollectionsKt.<DeviceRecord2>emptyList() : devices);
        }
        if (device != null && (strAlias = device.alias) != null) {
            // An alias for which StringsKt.isBlank holds is treated as absent, so the model name is
            // used.
            if (StringsKt.isBlank(strAlias)) {
                strAlias = null;
            }
            if (strAlias != null) {
                return strAlias;
            }
        }
        if (device != null) {
            cloudInfoType = device.type;
        }
        int nameRes;
        // A null type, from a missing session or no matching device, uses the same name as the A1
        // group.
        if (cloudInfoType == null) {
            nameRes = AppRes.strings.deviceNameA1;
        } else {
            // Six types share the A1 name; any enum constant not listed throws
            // NoWhenBranchMatchedException, so each new CloudInfo value needs a case here.
            switch (cloudInfoType) {
                case A1_LITE:
                    nameRes = AppRes.strings.deviceNameA1Lite;
                    break;
                case A1_PRO:
                    nameRes = AppRes.strings.deviceNameA1Pro;
                    break;
                case A1:
                case A1_4G_V1:
                case A1_4G_V2:
                case CLEER:
                case OTHER:
                case ALL:
                    nameRes = AppRes.strings.deviceNameA1;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // context is used only here and must be non-null whenever no usable alias was found.
        String string = context.getString(nameRes);
        return string;
    }
}
