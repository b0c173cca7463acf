/*
 * Turns raw scan hits into scan results by filtering and converting each one against a scan
 * request. A hit is kept only when three conditions hold. It must match the request's device id,
 * when one is set. Its model must map to one of the requested device types, unless unmatched
 * devices are allowed. When the request excludes bound devices, its serial number must resolve to
 * no stored bound device. Kept hits are delivered as one list in scan order, and errors pass
 * straight through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerImpl.kt\ncom/obtaren/qwnote/dinger/DingerImpl$startScan$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,1584:1\n1603#2,9:1585\n1855#2:1594\n288#2,2:1595\n1856#2:1599\n1612#2:1600\n1#3:1597\n1#3:1598\n*S KotlinDebug\n*F\n+ 1 DingerImpl.kt\ncom/obtaren/qwnote/dinger/DingerImpl$startScan$1\n*L\n366#1:1585,9\n366#1:1594\n367#1:1595,2\n366#1:1599\n366#1:1600\n366#1:1598\n*E\n")
public final class ScanResultCallback implements Callback5 {
    public final Callback5<List<DeviceScanResult>> callback;
    public final DeviceScanRequest filter;
    public final boolean includeUnmatched;

    public ScanResultCallback(Callback5<List<DeviceScanResult>> callback5, DeviceScanRequest scanFilter, boolean includeUnmatched) {
        this.callback = callback5;
        this.filter = scanFilter;
        this.includeUnmatched = includeUnmatched;
    }

    public void onSuccess(@NotNull List<ChatMessage> devices) {
        Intrinsics.checkNotNullParameter(devices, "devices");
        Iterable<ChatMessage> iterable = devices;
        DeviceScanRequest scanFilter = this.filter;
        boolean allowUnmatched = this.includeUnmatched;
        Collection arrayList = new ArrayList();
        for (ChatMessage deviceInfo : iterable) {
            // This linear search finds the first requested type equal to the type derived from
            // this hit's model code, and leaves null when none matches; CloudInfo.Companion.of is
            // called again for each candidate.
            Iterator<CloudInfo> iterator = scanFilter.deviceTypes.iterator();
            CloudInfo supportedType = null;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                CloudInfo candidate = iterator.next();
                if (candidate == CloudInfo.Companion.of(deviceInfo.modelCode)) {
                    supportedType = candidate;
                    break;
                }
            }
            CloudInfo matchedType = supportedType;
            String scanDeviceId = scanFilter.deviceId;
            // Keep a device only if it passes the id, type and bound-device filters.
            DeviceScanResult scanResult = (scanDeviceId == null || Intrinsics.areEqual(scanDeviceId, deviceInfo.deviceId)) && (allowUnmatched || matchedType != null) && (!scanFilter.excludeBound || DeviceResolver.resolve(deviceInfo.sn, null, BoundDeviceStorage.INSTANCE.getDevices()) == null) ? new DeviceScanResult(deviceInfo.deviceId, !StringUtils6.isBlank(deviceInfo.localName) ? deviceInfo.localName : matchedType != null ? matchedType.name() : CloudInfo.ALL.name(), matchedType != null ? matchedType : CloudInfo.ALL, deviceInfo.sn, null, deviceInfo.rssi) : null;
            if (scanResult != null) {
                arrayList.add(scanResult);
            }
        }
        this.callback.onSuccess((List) arrayList);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callback.onException(code, msg);
    }

    // Raw-type entry point that forwards to the typed overload.
    @Override
    public void onSuccess(Object o) {
        onSuccess((List) o);
    }
}
