/*
 * An immutable value that holds a non-null image URL. Equality, hashing and the text form all
 * depend only on that URL.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoteImageRequest {
    @NotNull
    public final String imageUrl;

    public RemoteImageRequest(@NotNull String imageUrl) {
        // A null URL throws right away, so imageUrl is never null after construction.
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.imageUrl = imageUrl;
    }

    public static RemoteImageRequest copy$default(RemoteImageRequest request, String imageUrl, int mask, Object marker) {
        // Bit 0 of mask set means the request's own URL is kept and the argument is ignored. For
        // example, mask 1 copies the current URL, while mask 0 uses the imageUrl passed in.
        return request.copy((mask & 1) != 0 ? request.imageUrl : imageUrl);
    }

    @NotNull
    public final String component1() {
        return imageUrl;
    }

    @NotNull
    public final RemoteImageRequest copy(@NotNull String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        return new RemoteImageRequest(imageUrl);
    }

    @NotNull
    public final String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(@Nullable Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof RemoteImageRequest)) {
            return false;
        }
        RemoteImageRequest other = (RemoteImageRequest) p0;
        // Two requests are equal exactly when their URLs are equal, which matches hashCode using
        // only the URL.
        if (!Intrinsics.areEqual(imageUrl, other.imageUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return imageUrl.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // For a URL u this yields "RemoteImageRequest(imageUrl=u)".
        return StringBuilders.finish(new StringBuilder("RemoteImageRequest(imageUrl="), imageUrl, ')');
    }
}
