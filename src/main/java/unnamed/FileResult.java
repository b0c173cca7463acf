package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The minutes made from one recorder file, as the pages' generateMinute answers it
 * (FileSyncUtilsKt.generateSequentially collects one per file; GenerateMinuteCallback replies them).
 */
public final class FileResult {
    public final DingerFileIdentity identity;
    public final GenerateMinutesResult result;

    public FileResult(DingerFileIdentity identity, GenerateMinutesResult result) {
        this.identity = identity;
        this.result = result;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("deviceId", identity.deviceId).put("fid", identity.fid)
                .put("minutesId", result.minutesId).put("minutesUrl", result.minutesUrl).put("async", result.async);
    }
}
