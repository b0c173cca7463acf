/*
 * Turns fetched cloud file metadata into a ManagedMinutesFile for the caller, and refuses files
 * the cloud marks as deleted.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class CloudFileCallback implements Callback5<FileDTO> {

    public final Callback5<ManagedMinutesFile> callback;

    public final String deviceId;

    /**
     * Used with deviceId to tag the converted entry, because the cloud DTO is wrapped together
     * with these request values.
     */
    public final long fid;

    public CloudFileCallback(Callback5<ManagedMinutesFile> callback, String deviceId, long fid) {
        this.callback = callback;
        this.deviceId = deviceId;
        this.fid = fid;
    }

    @Override
    public void onSuccess(@NonNull FileDTO t) {
        Intrinsics.checkNotNullParameter(t, "t");
        int deleted;
        // A null state counts as not deleted, and only state 1 counts as deleted. For example,
        // state 0 or 2 takes the success branch.
        if (t.state != null && t.state.intValue() == 1) {
            deleted = 1;
        } else {
            deleted = 0;
        }
        if (deleted != 0) {
            this.callback.onException("dinger_invalid_file_operation", "cloud file is deleted");
        } else {
            // Cloud metadata becomes a DingerCloudMinutesFile tagged with the requested deviceId and fid.
            this.callback.onSuccess(DingerFileEntryKt.toEntry(new DingerCloudMinutesFile(t, this.deviceId, this.fid, false, 8, null)));
        }
    }

    @Override
    public void onException(@NonNull String code, @NonNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Fetch errors are forwarded unchanged.
        this.callback.onException(code, msg);
    }
}
