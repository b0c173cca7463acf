/*
 * Static helpers that decide whether the app should auto connect over BLE and to which bound
 * device, comparing devices through DeviceIdentityMatcher by device id or serial number.
 * selectAutoConnectTarget skips BLE when the selected device is a 4G device reported online, and
 * otherwise picks among the non-4G devices. resolveConnectMode maps a current/target pair and a
 * requested id to a SwitchMode or null. The $default methods fill in Kotlin default arguments from
 * a bit mask and then forward to the full methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class AutoConnectServiceKt {
    @NotNull
    public static final String LOG_TAG = "AutoConnectService";
    public static final int FOUR_G_TYPE = 1;

    public static final boolean isFourGDeviceOnline(DeviceRecord2 device) {
        return isFourGDeviceOnlineByStorage(device);
    }

    /**
     * Matching goes through DeviceIdentityMatcher rather than string equality, so a hit is
     * whatever matchDeviceId accepts; a null id or an empty list gives false.
     */
    public static final boolean containsDeviceId(@Nullable String devId, @NotNull List<DeviceRecord2> boundDevices) {
        Intrinsics.checkNotNullParameter(boundDevices, "boundDevices");
        if (devId == null) {
            return false;
        }
        if (boundDevices.isEmpty()) {
            return false;
        }
        for (DeviceRecord2 device : boundDevices) {
            if (DeviceIdentityMatcher.INSTANCE.matchDeviceId(devId, device.devId)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isFourGDeviceOnlineByStorage(DeviceRecord2 device) {
        Integer status = device.onlineStatus;
        // Only a status of exactly 1 counts as online; null or any other value is offline.
        return status != null && status.intValue() == 1;
    }

    public static final boolean isSameDevice(@NotNull DeviceRecord2 first, @NotNull DeviceRecord2 second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        // The type objects are compared with ==, and on top of that the devices must share an id
        // or a serial number.
        return first.type == second.type && isSameDeviceIdentity(first, second);
    }

    public static final boolean isSameDeviceIdentity(DeviceRecord2 device, DeviceRecord2 other) {
        DeviceIdentityMatcher matcher = DeviceIdentityMatcher.INSTANCE;
        return matcher.matchDeviceId(device.devId, other.devId) || matcher.matchSerialNumber(device.sn, other.sn);
    }

    /**
     * Returns null unless both devices exist and share an identity. After that, a null devId
     * yields AUTO. Without the 4G check, the result is OTHERS when devId does not match the
     * target. With the check, it is OTHERS only when devId matches the 4G device and that device
     * is not the target, e.g. devId "B", target "A", 4G device "B" gives OTHERS.
     */
    @Nullable
    public static final SwitchMode resolveConnectMode(@Nullable DeviceRecord2 current, @Nullable DeviceRecord2 target, @Nullable DeviceRecord2 fourGDevice, @Nullable String devId, boolean checkFourG) {
        if (current == null) {
            return null;
        }
        if (target == null) {
            return null;
        }
        if (!isSameDeviceIdentity(current, target)) {
            return null;
        }
        if (devId == null) {
            return SwitchMode.AUTO;
        }
        if (!checkFourG) {
            return DeviceIdentityMatcher.INSTANCE.matchDeviceId(devId, target.devId) ? null : SwitchMode.OTHERS;
        }
        if (fourGDevice == null) {
            return null;
        }
        return DeviceIdentityMatcher.INSTANCE.matchDeviceId(devId, fourGDevice.devId) && !isSameDeviceIdentity(target, fourGDevice) ? SwitchMode.OTHERS : null;
    }

    /**
     * Bit 16 of mask marks the fifth argument as omitted, which makes checkFourG default to true.
     */
    public static SwitchMode resolveConnectMode$default(DeviceRecord2 current, DeviceRecord2 target, DeviceRecord2 fourGDevice, String devId, boolean checkFourG, int mask, Object marker) {
        if ((mask & 16) != 0) {
            checkFourG = true;
        }

        return resolveConnectMode(current, target, fourGDevice, devId, checkFourG);
    }

    @Nullable
    public static final DeviceRecord2 selectAutoConnectTarget(@NotNull List<DeviceRecord2> boundDevices, @Nullable SelectedDeviceRecord connectContext, @NotNull Function1<? super DeviceRecord2, Boolean> isFourGDeviceOnline) {
        Intrinsics.checkNotNullParameter(boundDevices, "boundDevices");
        Intrinsics.checkNotNullParameter(isFourGDeviceOnline, "isFourGDeviceOnline");
        DeviceRecord2 selectedDevice = DingerDeviceSelectionKt.findSelectedDevice(boundDevices, connectContext);
        // A selected 4G device that the predicate reports online ends the search with null; a
        // selected 4G device that is offline falls through to the BLE list below.
        if (selectedDevice != null && selectedDevice.type.is4G() && isFourGDeviceOnline.invoke(selectedDevice).booleanValue()) {
            TextBuilderUtils.appendAndLog(new StringBuilder("[selectAutoConnectTarget] 4G device selected and online, skip BLE auto connect devId="),
                    selectedDevice.devId, "AutoConnectService");
            return null;
        }
        // Only non-4G devices are candidates for BLE auto connect
        ArrayList<DeviceRecord2> bleDevices = new ArrayList<>();
        for (DeviceRecord2 device : boundDevices) {
            if (!device.type.is4G()) {
                bleDevices.add(device);
            }
        }
        return DingerDeviceSelectionKt.resolveDevice(bleDevices, connectContext);
    }

    /**
     * Mask bits 2 and 4 mark the second and third arguments as omitted; the context then defaults
     * to null and the predicate to the stored-status check.
     */
    public static DeviceRecord2 selectAutoConnectTarget$default(List boundDevices, SelectedDeviceRecord connectContext, Function1 isFourGDeviceOnline, int mask, Object marker) {
        if ((mask & 2) != 0) {
            connectContext = null;
        }

        if ((mask & 4) != 0) {
            isFourGDeviceOnline = FourGOnlineFunctionRef.INSTANCE;
        }

        return selectAutoConnectTarget(boundDevices, connectContext, isFourGDeviceOnline);
    }

    public static final boolean shouldAutoConnect(boolean isAutoConnect, boolean hasBoundDevice, boolean connecting, boolean canConnect) {
        return isAutoConnect && hasBoundDevice && !connecting && canConnect;
    }

    public static final boolean isTrueAndNot(@Nullable Boolean flag, boolean value) {
        // A null flag counts as false, so the result is true only for Boolean.TRUE together with
        // value false.
        return Intrinsics.areEqual(flag, Boolean.TRUE) && !value;
    }
}
