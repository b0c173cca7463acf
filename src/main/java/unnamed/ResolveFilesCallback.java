/*
 * Maps requested fids to the device's current file items in request order, and fails the whole
 * request if any fid is absent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ResolveFilesCallback implements Callback5<List<FileItem>> {
    private final Callback5<List<FileItem>> callback;
    private final List<Long> fids;

    public ResolveFilesCallback(List<Long> fids, Callback5<List<FileItem>> callback) {
        this.fids = fids;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull List<FileItem> t) {
        Map<Long, FileItem> byFid = new LinkedHashMap<>();
        for (FileItem file : t) {
            byFid.put(file.fid, file);
        }
        List<FileItem> resolved = new ArrayList<>();
        for (Long fid : fids) {
            FileItem file = byFid.get(fid.longValue());
            if (file != null) {
                resolved.add(file);
            }
        }
        // All or nothing: for fids [4, 9] with a device list holding only 4, the caller gets
        // FILE_NOT_EXIST instead of a one-item list. A duplicate requested fid would resolve to
        // the same item twice; resolveDeviceFiles passes a distinct list.
        if (resolved.size() != fids.size()) {
            ErrorCode2 error = ErrorCode2.FILE_NOT_EXIST;
            callback.onException(String.valueOf(error.code), error.message);
            return;
        }
        callback.onSuccess(resolved);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        callback.onException(code, msg);
    }
}
