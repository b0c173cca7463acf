/*
 * Immutable pair of an origin and a cookie header string, both checked non-null on construction
 * and in copy. getCookieHeader and getRequestOrigin return the same fields as getHeader and
 * getOrigin, and equals and hashCode both compare the two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class WebViewCookieWriteRequest {
    @NotNull
    public final String origin;
    @NotNull
    public final String header;

    public WebViewCookieWriteRequest(@NotNull String origin, @NotNull String header) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(header, "header");
        this.origin = origin;
        this.header = header;
    }

    @NotNull
    public final String getOrigin() {
        return this.origin;
    }

    @NotNull
    public final String getHeader() {
        return this.header;
    }

    @NotNull
    public final WebViewCookieWriteRequest copy(@NotNull String origin, @NotNull String header) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(header, "header");
        return new WebViewCookieWriteRequest(origin, header);
    }

    /**
     * Bit 1 of mask takes origin from request and bit 2 takes header; with mask 2 the passed
     * origin is kept and the header is copied. marker is not read.
     */
    public static WebViewCookieWriteRequest copy$default(WebViewCookieWriteRequest request, String origin, String header, int mask, Object marker) {
        if ((mask & 1) != 0) {
            origin = request.origin;
        }

        if ((mask & 2) != 0) {
            header = request.header;
        }

        return request.copy(origin, header);
    }

    @NotNull
    public final String getCookieHeader() {
        return this.header;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebViewCookieWriteRequest)) {
            return false;
        } else {

            if (!Intrinsics.areEqual(this.origin, ((WebViewCookieWriteRequest)other).origin)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.header, ((WebViewCookieWriteRequest)other).header);
            }
        }
    }

    @NotNull
    public final String getRequestOrigin() {
        return this.origin;
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes as origin * 31 + header; with hashes 1 and 2 the result
        // is 33.
        return this.origin.hashCode() * 31 + this.header.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // Builds the prefix with origin and the header label, then passes the header and ')' to
        // StringBuilders.finish to complete the text.
        return StringBuilders.finish(new StringBuilder("WebViewCookieWriteRequest(origin=").append(this.origin).append(", header="), this.header, ')');
    }
}
