/*
 * Narrows the device's full file list to the fids saved as pending, in the order of the pending
 * list rather than the device list. Fids the device no longer lists are dropped without an error,
 * so the result may be shorter than the pending list or empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class PendingFilesCallback implements Callback5<List<FileItem>> {
    private final Callback5<List<FileItem>> callback;
    private final List<Long> fids;

    public PendingFilesCallback(List<Long> fids, Callback5<List<FileItem>> callback) {
        this.fids = fids;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull List<FileItem> files) {
        Map<Long, FileItem> byFid = new LinkedHashMap<>();
        for (FileItem file : files) {
            // If the device list repeats a fid, the last item for it is kept.
            byFid.put(file.fid, file);
        }
        List<FileItem> filtered = new ArrayList<>();
        for (Long fid : fids) {
            FileItem file = byFid.get(fid.longValue());
            if (file != null) {
                filtered.add(file);
            }
        }
        DingerLogger.logError("DingerDeviceFileService",
                "[loadPendingSyncFiles] pending=" + fids.size()
                        + " matched=" + filtered.size() + " total=" + files.size());
        callback.onSuccess(filtered);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        DingerLogger.logError("DingerDeviceFileService",
                "[loadPendingSyncFiles] failed " + code + ", " + msg);
        callback.onException(code, msg);
    }
}
