/*
 * Handles the server's reply to a last-synced-fid report for one device. On success it finds the
 * bound device by id, saves an updated copy with the new fid, and logs the result. On failure it
 * only logs the device, fid, code and message.
 */
package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension(value = {"SMAP\nDingerFileService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl$reportLastSyncFid$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,3405:1\n288#2,2:3406\n1#3:3408\n*S KotlinDebug\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl$reportLastSyncFid$1\n*L\n2554#1:3406,2\n*E\n"})
public final class LastSyncFidReportCallback implements Callback5<Unit> {
    public final String deviceId;
    public final long fid;
    
    public LastSyncFidReportCallback(final String deviceId, final long fid) {
        super();
        this.deviceId = deviceId;
        this.fid = fid;
    }
    
    @Override
    public void onSuccess(@NotNull
    final Unit t) {
        DeviceRecord2 device = null;
        // Linear search that stops at the first device whose devId equals deviceId. Objects.equals
        // tolerates a null devId.
        for (DeviceRecord2 candidate : BoundDeviceStorage.INSTANCE.getDevices()) {
            if (Objects.equals(candidate.devId, deviceId)) {
                device = candidate;
                break;
            }
        }
        // If no bound device matches, nothing is saved, but the success is still logged below.
        if (device != null) {
            // copy of the device with only the fid argument set
            BoundDeviceStorage.INSTANCE.saveDevice(DeviceRecord2.copy$default(device, null, null, null, null, 0L, null, 0, null, fid, 0L, null, null, null, null, null, null,
                    null, 0L, null, 524031, null));
        }
        TraceHelper.appendAndLog(new StringBuilder("[reportLastSyncFid] success deviceId=").append(deviceId).append(" fid="), fid,
                "DingerFileService");
    }
    
    @Override
    public void onException(@NotNull
    final String code, @NotNull
    final String msg) {
        final StringBuilder builder = new StringBuilder("[reportLastSyncFid] failed deviceId=");
        builder.append(deviceId);
        builder.append(" fid=");
        builder.append(fid).append(" code=").append(code);
        // Failure changes no stored data, so the device keeps whatever fid it had before.
        TextBuilderUtils.appendAndLog(builder.append(" msg="), msg, "DingerFileService");
    }
}
