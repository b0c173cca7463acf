package unnamed;

import org.json.JSONObject;

/** One JS API of the web view's bridge: handles the page's params and answers through the responder. */
public interface JsApiHandler {
    void handle(JSONObject params, ResultCallback9 responder);
}
