package unnamed;

import android.net.Uri;

/**
 * Single-method handler: takes a Uri and reports through resultCallback.
 */
public interface UriRequestHandler {
    void requestUri(@NonNull2 Uri uri, @NonNull2 ResultCallback19 resultCallback);
}
