package unnamed;

import android.content.Context;

/** The app's own handler for links a page opens; true when it took the link. */
public interface DeepLinkHandler {
    boolean handleUrl(Context context, String url);
}
