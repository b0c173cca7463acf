/*
 * Declares a call that takes a URI and a string result callback.
 */
package unnamed;

import android.net.Uri;
import org.jetbrains.annotations.NotNull;

public interface UriRequestHandler {
    void requestUri(@NotNull Uri uri, @NotNull StringResultCallback resultCallback);
}
