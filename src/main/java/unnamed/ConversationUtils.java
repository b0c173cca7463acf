package unnamed;

import android.text.TextUtils;

/**
 * The IM SDK's conversation helpers, as the flow-control config calls them: a request path read
 * from the config (JSONArray.optString gives "" for a missing entry) is skipped when it is empty.
 */
public final class ConversationUtils {
    private ConversationUtils() {
    }

    public static boolean isInvalidUrl(String url) {
        return TextUtils.isEmpty(url);
    }
}
