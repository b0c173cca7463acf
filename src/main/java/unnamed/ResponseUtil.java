package unnamed;

import org.json.JSONObject;

/** Replies for the page modules' JS calls. */
public final class ResponseUtil {
    private ResponseUtil() {
    }

    /** Ends a call that has nothing to return with an empty success. */
    public static void finish(ResultCallback9 responder) {
        responder.onSuccess(new JSONObject());
    }
}
