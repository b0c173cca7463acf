/*
 * Looks up a header value for a Uri in a map keyed by the Uri's string form, whose values are maps
 * from header name to value. The result is null when the uri is null, the uri has no entry, or the
 * name is not found.
 */
package unnamed;

import android.net.Uri;

import javax.annotation.Nullable;

public final class UriHeaderStore {
    private final java.util.Map headersByUri;

    public UriHeaderStore(java.util.Map headersByUri) {
        this.headersByUri = headersByUri;
    }

    @Nullable
    public final String getHeader(@Nullable Uri uri, @Nullable String headerKeyPrefix,
                                 @Nullable String headerPrefix, String headerName) {
        java.util.Map mapWithHeaders0;
        if (uri != null) {
            final String uriString = uri.toString();
            mapWithHeaders0 = (java.util.Map) headersByUri.get(uriString);
        } else {
            mapWithHeaders0 = null;
        }
        // Concatenating onto an empty string leaves the key equal to headerName, which must not be
        // null because concat throws on a null argument.
        return mapWithHeaders0 == null ? null : (String)mapWithHeaders0.get("".concat(headerName));
    }
}
