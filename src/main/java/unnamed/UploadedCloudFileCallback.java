/*
 * Turns the server record for an upload request's file into a ManagedMinutesFile or null. It first
 * saves the record locally, falling back to the stored local record, and prefers the local entry
 * when that file is synced. Otherwise it returns a cloud entry built from the record.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension(value = {"SMAP\nDingerFileService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl$queryUploadedCloudFile$3\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,3405:1\n1#2:3406\n*E\n"})
public final class UploadedCloudFileCallback implements Callback5<FileDTO> {
    public final Callback5<ManagedMinutesFile> callback;
    public final DingerFileServiceImpl service;
    public final UploadFileRequest request;
    
    public UploadedCloudFileCallback(final Callback5<ManagedMinutesFile> callback, final DingerFileServiceImpl service, final UploadFileRequest request) {
        super();
        this.callback = callback;
        this.service = service;
        this.request = request;
    }
    
    @Override
    public void onSuccess(@NotNull
    final FileDTO t) {
        final Integer state = t.state;
        // files in state 1 yield no result
        if (state != null && state.intValue() == 1) {
            callback.onSuccess(null);
            return;
        }
        // saveCloudFile may return null. In that case a file store is created and the record is
        // looked up by device id and fid, and that lookup can also yield null.
        AudioRecordEntry localFile = service.saveCloudFile(request.deviceId, request.fid, t);
        if (localFile == null) {
            final LocalFileRepository repo = service.createFileStore();
            localFile = repo != null ? repo.findRecord(request.deviceId, request.fid) : null;
        }
        DingerCloudMinutesFile cloudFile = new DingerCloudMinutesFile(t, request.deviceId, request.fid, false, 8, null);
        // A synced local record wins over the cloud record. For example, a synced file returns its
        // local entry even if the cloud record has a blank dentry id.
        if (localFile != null && FileRecordRules.isSynced(localFile)) {
            callback.onSuccess(DingerFileEntryKt.toEntry(localFile));
            return;
        }
        // A cloud record that lacks its stored resource (dentry) or a file id becomes a null result, not an
        // error.
        if (StringsKt.isBlank(cloudFile.getDentryUuid()) || StringsKt.isBlank(cloudFile.getFileId())) {
            cloudFile = null;
        }
        callback.onSuccess(cloudFile != null ? DingerFileEntryKt.toEntry(cloudFile) : null);
    }
    
    @Override
    public void onException(@NotNull
    final String code, @NotNull
    final String msg) {
        // error 1202 is reported as an empty result
        if (code.equals("1202")) {
            callback.onSuccess(null);
            return;
        }
        // Any code other than 1202 reaches the caller as an error.
        callback.onException(code, msg);
    }
}
