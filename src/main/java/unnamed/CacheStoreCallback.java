/*
 * Handles one step of collecting merge inputs. On success, it stores the downloaded string as a
 * MergeInput under the file key's string form, together with the captured duration and encrypted
 * flag. It then asks the service to continue with the next index of the same key list. On failure,
 * it passes the code and message to the service's merge-failure path. The same map, list and merge
 * callback are shared across steps, so entries build up in one map.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

/**
 * Storage and handoff after a single merge input is downloaded: store into the merge-inputs map -> continue collectMergeInputs, or forward exceptions.
 */
public final class CacheStoreCallback implements Callback5<String> {
    public final Map<String, DingerFileServiceImpl.MergeInput> mergeInputs;

    public final DingerFileIdentity fileKey;

    public final long durationMs;

    public final boolean encrypted;

    public final DingerFileServiceImpl service;

    public final List<DingerFileIdentity> fileKeys;

    public final int index;

    public final FileTransferCallback mergeCallback;

    public CacheStoreCallback(Map<String, DingerFileServiceImpl.MergeInput> mergeInputs, DingerFileIdentity fileKey, long durationMs, boolean encrypted, DingerFileServiceImpl service, List<DingerFileIdentity> fileKeys, int index, FileTransferCallback mergeCallback) {
        this.mergeInputs = mergeInputs;
        this.fileKey = fileKey;
        this.durationMs = durationMs;
        this.encrypted = encrypted;
        this.service = service;
        this.fileKeys = fileKeys;
        this.index = index;
        this.mergeCallback = mergeCallback;
    }

    @Override
    public void onSuccess(@NonNull String t) {
        Intrinsics.checkNotNullParameter(t, "t");
        this.mergeInputs.put(FileRecordRules.keyString(this.fileKey), new DingerFileServiceImpl.MergeInput(this.fileKey, t, this.durationMs, this.encrypted));
        // The next step starts only after the put, so the map already holds the inputs of earlier
        // steps when it runs. For example, finishing index 2 starts index 3.
        DingerFileServiceImpl.access$collectMergeInputs(this.service, this.fileKeys, this.index + 1, this.mergeInputs, this.mergeCallback);
    }

    @Override
    public void onException(@NonNull String code, @NonNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        DingerFileServiceImpl.access$failMergeTask(this.service, code, msg, this.mergeCallback);
    }
}
