/*
 * Collects a request's parameters and headers in two mutable maps, plus a callback that receives a
 * ConnectionOperation. Adding a key that already exists overwrites its value, and the getters hand
 * out the live maps, so a caller's edits change the context.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import owt.base.ActionCallback;

public class RequestContext3 {

    public Map<String, String> params = new HashMap<>();
    public Map<String, String> headers = new HashMap<>();

    /**
     * Null until setCallback is called.
     */
    public ActionCallback<ConnectionOperation> callback;

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addHeader(String key, String headerValue) {
        headers.put(key, headerValue);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public ActionCallback<ConnectionOperation> getCallback() {
        return callback;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setCallback(ActionCallback<ConnectionOperation> callback) {
        this.callback = callback;
    }
}
