package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import owt.base.ActionCallback;

/**
 * What the one-PC client gathers for one published stream from a batch publish answer (part
 * rtc): the caller's callback and the server's session id of each published track, audio tracks
 * (params) and video tracks (headers) by local track id.
 */
public class PublishTrackResult {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private ActionCallback<ConnectionOperation> callback;

    public ActionCallback<ConnectionOperation> getCallback() {
        return callback;
    }

    public void setCallback(ActionCallback<ConnectionOperation> callback) {
        this.callback = callback;
    }

    /** An audio track's session id. */
    public void addParam(String trackId, String sessionId) {
        params.put(trackId, sessionId);
    }

    /** A video track's session id. */
    public void addHeader(String trackId, String sessionId) {
        headers.put(trackId, sessionId);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
