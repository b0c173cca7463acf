/*
 * Handles one page of the paged full file-list walk started by fetchFileList. Each page is merged
 * into a shared fid-keyed map, and then the service is asked for the next page or the walk ends.
 * The map, the local file snapshot and the final callback pass from page to page, so the whole
 * walk reports once, with its items sorted by fid.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public final class FetchFileListPageCallback implements Callback5<JSONObject> {
    private final LinkedHashMap<Long, FileItem> acc;
    private final Callback5<List<FileItem>> callback;
    private final long cursor;
    private final DingerDeviceFileService owner;
    private final int page;
    private final Map<Long, LocalMinutesFile> localFiles;

    public FetchFileListPageCallback(long cursor, LinkedHashMap<Long, FileItem> acc,
                                     Map<Long, LocalMinutesFile> localFiles, int page,
                                     DingerDeviceFileService owner, Callback5<List<FileItem>> callback) {
        this.cursor = cursor;
        this.acc = acc;
        this.localFiles = localFiles;
        this.page = page;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull JSONObject msgObj) {
        JSONObject body = msgObj.optJSONObject("body");
        JSONArray rawItems = body != null ? body.optJSONArray("fileList") : null;

        int parsedCount = 0;
        // maxFid starts at the cursor, so a page without usable fids cannot move the cursor
        // backwards; the next request begins after the largest fid seen.
        long maxFid = cursor;
        if (rawItems != null) {
            int len = rawItems.length();
            for (int i = 0; i < len; i++) {
                JSONObject entry = rawItems.optJSONObject(i);
                if (entry == null) continue;
                long fid = entry.optLong("fid");
                long duration = entry.optLong("duration");
                // Entries with a fid or duration of zero or below are dropped and count toward
                // neither parsedCount nor maxFid.
                if (fid <= 0 || duration <= 0) continue;
                // The first entry seen for a fid wins. A file counts as synced if the device says
                // so or a local record exists, and the incognito and encrypted flags come only
                // from the local record.
                if (!acc.containsKey(fid)) {
                    LocalMinutesFile local = localFiles.get(fid);
                    acc.put(fid, new FileItem(
                            fid, duration,
                            entry.optBoolean("hasSynced") || local != null,
                            local != null ? local.incognitoMode : false,
                            local != null && local.encrypted));
                    parsedCount++;
                }
                if (fid > maxFid) maxFid = fid;
            }
        }

        boolean haveMore = body != null && body.optBoolean("haveMore");
        DingerLogger.logError("DingerDeviceFileService", "[fetchFileList] page=" + page
                + " added=" + parsedCount + " total=" + acc.size()
                + " haveMore=" + haveMore);

        // Paging continues only while the device reports more, this page added a new fid that
        // moved the cursor, and the page limit is not reached, so page 19 always ends the walk.
        // Example: cursor 0 with fids 5 and 9 leads to a page 1 request starting at s_fid 10.
        if (haveMore && parsedCount > 0 && maxFid > cursor
                && page + 1 < DingerDeviceFileService.MAX_PAGES) {
            owner.fetchFileListPage(maxFid, page + 1, acc, localFiles, callback);
            return;
        }

        List<FileItem> result = acc.values().stream()
                .sorted(new FidComparatorSecond<>())
                .collect(Collectors.toList());
        callback.onSuccess(result);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        DingerLogger.logError("DingerDeviceFileService",
                "[fetchFileList] fail page=" + page + " code=" + code + " msg=" + msg);
        // A failure on a later page still returns what earlier pages gathered; only a failure with
        // nothing collected is reported as an error.
        if (!acc.isEmpty()) {
            List<FileItem> partial = acc.values().stream()
                    .sorted(new FidComparatorFirst<>())
                    .collect(Collectors.toList());
            callback.onSuccess(partial);
        } else {
            callback.onException(code, msg);
        }
    }
}
