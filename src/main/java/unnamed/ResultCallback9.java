/*
 * Callback contract for results delivered as JSON, error codes or raw values. Helpers supplies
 * shared behaviour that routes them to onSuccess or onErrorCode.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResultCallback9 {
    void onError(String code, String message);

    void onSuccess(JSONObject json);

    void onResult(JSONObject json, boolean shouldSuccess);

    void onErrorCode(int errorId, String message);

    void onValue(Object value);

    void release();

    final class Helpers {
        public static void complete(ResultCallback9 self) {}

        /**
         * shouldSuccess is ignored; the response always goes to onSuccess.
         */
        public static void success(ResultCallback9 self, JSONObject response, boolean shouldSuccess) {
            self.onSuccess(response);
        }

        public static void error(ResultCallback9 self, String code, String message) {
            // Non-numeric codes fall back to 3: "42" reaches onErrorCode as 42, while "abc"
            // reaches it as 3.
            Integer errorId = NumberParseKt.toIntOrNull(code);
            self.onErrorCode(errorId != null ? errorId : 3, message);
        }

        public static void successValue(ResultCallback9 self, Object result) throws JSONException {
            // Wraps the result under the key value; JSONObject.put throws JSONException for values
            // it rejects, such as NaN.
            JSONObject resultJson = new JSONObject().put("value", result);
            self.onSuccess(resultJson);
        }
    }
}
