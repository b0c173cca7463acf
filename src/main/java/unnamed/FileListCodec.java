package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The recorder's file list (cmd 272): the query bodies {s_fid, e_fid, recently} and the reply
 * {fileList:[{fid, duration, hasSynced}], haveMore}, merged with the phone's local copies.
 */
public final class FileListCodec {
    private FileListCodec() {
    }

    /** A page of files after cursor, up to now (file ids are start times in seconds). */
    public static JSONObject buildQuery(long cursor, int pageSize, long nowSeconds) throws JSONException {
        return new JSONObject().put("s_fid", String.valueOf(cursor + 1)).put("e_fid", String.valueOf(nowSeconds))
                .put("recently", pageSize);
    }

    public static JSONObject buildRangeQuery(TimeRange range) {
        try {
            return new JSONObject().put("s_fid", String.valueOf(range.start)).put("e_fid", String.valueOf(range.end));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Entries with no positive fid or duration are dropped; a file counts as synced when the device
     * says so or the phone has a copy, whose incognito and encrypted flags it takes.
     */
    public static FilePage parseFileList(JSONObject body, Map<Long, LocalMinutesFile> localFiles) {
        List<FileItem> items = new ArrayList<>();
        JSONArray raw = body != null ? body.optJSONArray("fileList") : null;
        for (int i = 0; raw != null && i < raw.length(); i++) {
            JSONObject entry = raw.optJSONObject(i);
            if (entry == null || entry.optLong("fid") <= 0 || entry.optLong("duration") <= 0) {
                continue;
            }
            long fid = entry.optLong("fid");
            LocalMinutesFile local = localFiles.get(fid);
            items.add(new FileItem(fid, entry.optLong("duration"), entry.optBoolean("hasSynced") || local != null,
                    local != null && local.incognitoMode, local != null && local.encrypted));
        }
        return new FilePage(items, body != null && body.optBoolean("haveMore"));
    }

    /** The files newer than the last synced fid. */
    public static List<FileItem> filterFilesAfter(List<FileItem> files, long lastSyncFid) {
        List<FileItem> out = new ArrayList<>();
        for (FileItem file : files) {
            if (file.fid > lastSyncFid) {
                out.add(file);
            }
        }
        return out;
    }
}
