package unnamed;

import org.json.JSONObject;

/** Answers a JS API call with an empty success result. */
public final class Responses {
    private Responses() {
    }

    public static void respondSuccess(ResultCallback9 responder) {
        responder.onSuccess(new JSONObject());
    }
}
