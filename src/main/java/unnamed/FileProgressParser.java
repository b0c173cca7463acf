package unnamed;

import org.json.JSONObject;

/** Reads a file-transfer progress message body: {percent (0-100), speed (bytes per second)}. */
public final class FileProgressParser {
    private FileProgressParser() {
    }

    public static FileTransferProgress parse(JSONObject body) {
        int percent = Math.max(0, Math.min(100, body.optInt("percent")));
        return new FileTransferProgress(percent, Math.max(0L, body.optLong("speed")));
    }
}
