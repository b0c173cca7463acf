/*
 * Picks which device record counts as current by weighing an explicit selection against the
 * devices' last-active times, and formats records as short labels. resolveDevice uses
 * findSelectedDevice to match the selection by id, then finds the most recently active device. The
 * selection wins unless some device was active after the selection was made. The label helpers
 * turn null input into "none".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerDeviceManageServiceImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerDeviceManageServiceImpl.kt\ncom/obtaren/qwnote/dinger/DingerDeviceManageServiceImplKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,245:1\n1#2:246\n288#3,2:247\n766#3:249\n857#3,2:250\n1963#3,14:252\n*S KotlinDebug\n*F\n+ 1 DingerDeviceManageServiceImpl.kt\ncom/obtaren/qwnote/dinger/DingerDeviceManageServiceImplKt\n*L\n213#1:247,2\n223#1:249\n223#1:250,2\n224#1:252,14\n*E\n")
public final class DingerDeviceSelectionKt {
    public static final String activeDeviceLabel(DeviceRecord2 deviceInfo) {
        return formatActiveDevice(deviceInfo);
    }

    public static final String selectedDeviceLabel(SelectedDeviceRecord selectedDevice) {
        return formatSelection(selectedDevice);
    }

    /**
     * Returns the selected device when it is found and its selectedAtMillis is at least the latest
     * lastActiveAtMillis; otherwise the latest active device, else the first device, else null for
     * an empty list. Example: A selected at 500, A active at 300, B active at 800: 500 < 800, so B
     * wins. With the selection at 900, A wins. An exact tie goes to the selection.
     */
    @Nullable
    public static final DeviceRecord2 resolveDevice(@NotNull List<DeviceRecord2> devices, @Nullable SelectedDeviceRecord selectedDeviceRecord) {
        Object latest;
        Intrinsics.checkNotNullParameter(devices, "devices");
        DeviceRecord2 deviceInfo = findSelectedDevice(devices, selectedDeviceRecord);
        // Zero when there is no selection. It is read only when deviceInfo is non-null, which
        // already implies a selection with a positive time.
        long selectedAt = selectedDeviceRecord != null ? selectedDeviceRecord.selectedAtMillis : 0L;
        List<DeviceRecord2> activeDevices = new ArrayList<>();
        Iterator<DeviceRecord2> deviceIterator = devices.iterator();
        while (deviceIterator.hasNext()) {
            DeviceRecord2 device = deviceIterator.next();
            // Devices with lastActiveAtMillis of zero or less count as never active and cannot be
            // picked as latest.
            if (device.lastActiveAtMillis > 0) {
                activeDevices.add(device);
            }
        }
        // most recently active device
        Iterator<DeviceRecord2> activeIterator = activeDevices.iterator();
        if (!activeIterator.hasNext()) {
            latest = null;
        } else {
            Object maxElement = activeIterator.next();
            if (!activeIterator.hasNext()) {
                latest = maxElement;
            } else {
                long maxValue = ((DeviceRecord2) maxElement).lastActiveAtMillis;
                do {
                    Object element = activeIterator.next();
                    long value = ((DeviceRecord2) element).lastActiveAtMillis;
                    // The strict comparison keeps the earlier device in list order when timestamps
                    // are equal.
                    if (maxValue < value) {
                        maxElement = element;
                        maxValue = value;
                    }
                } while (activeIterator.hasNext());
                latest = maxElement;
            }
        }
        DeviceRecord2 deviceInfo2 = (DeviceRecord2) latest;
        if (deviceInfo != null && (deviceInfo2 == null || selectedAt >= deviceInfo2.lastActiveAtMillis)) {
            return deviceInfo;
        }
        // Reached when nothing matched the selection or the selection is older than the latest
        // activity.
        return deviceInfo2 == null ? CollectionsKt.firstOrNull(devices) : deviceInfo2;
    }

    @Nullable
    public static final DeviceRecord2 findSelectedDevice(@NotNull List<DeviceRecord2> devices, @Nullable SelectedDeviceRecord selectedDeviceRecord) {
        DeviceRecord2 deviceInfo;
        Intrinsics.checkNotNullParameter(devices, "devices");
        // A selection with selectedAtMillis of zero or less counts as no selection at all.
        SelectedDeviceRecord validSelection = (selectedDeviceRecord == null || selectedDeviceRecord.selectedAtMillis <= 0) ? null : selectedDeviceRecord;
        if (validSelection == null) {
            return null;
        }
        Iterator<DeviceRecord2> it = devices.iterator();
        while (true) {
            if (!it.hasNext()) {
                deviceInfo = null;
                break;
            }
            DeviceRecord2 element = it.next();
            // Intrinsics.areEqual is null-safe; with duplicate ids, the first match in list order
            // is returned.
            if (Intrinsics.areEqual(element.devId, validSelection.deviceId)) {
                deviceInfo = element;
                break;
            }
        }
        return deviceInfo;
    }

    public static final String formatActiveDevice(DeviceRecord2 deviceInfo) {
        // A null record, or a null from StringBuilders.finish, yields "none".
        if (deviceInfo != null) {
            // The label starts with devId and "(activeAt="; finish receives the timestamp and the
            // closing ')'.
            String description = StringBuilders.finish(new StringBuilder().append(deviceInfo.devId).append("(activeAt="), deviceInfo.lastActiveAtMillis, ')');
            if (description != null) {
                return description;
            }
        }
        return "none";
    }

    public static final String formatSelection(SelectedDeviceRecord selectedDeviceRecord) {
        // Same fallback rule as formatActiveDevice, applied to the selection record.
        if (selectedDeviceRecord != null) {
            String description = StringBuilders.finish(new StringBuilder().append(selectedDeviceRecord.deviceId).append("(selectedAt="), selectedDeviceRecord.selectedAtMillis, ')');
            if (description != null) {
                return description;
            }
        }
        return "none";
    }
}
