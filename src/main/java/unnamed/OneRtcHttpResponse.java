/*
 * Immutable value holding an HTTP status code and a non-null body, with value equality over both
 * fields, a copy method and a default-filling copy helper. getBodyText and getCode return the same
 * fields as getBody and getStatusCode.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OneRtcHttpResponse {
    public final int statusCode;

    @NotNull
    public final String body;

    public OneRtcHttpResponse(int statusCode, @NotNull String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        this.statusCode = statusCode;
        this.body = body;
    }

    /**
     * 按 defaultsMask 中置位的参数沿用原值后调用 copy。
     */
    public static OneRtcHttpResponse copyDefaults(OneRtcHttpResponse response, int statusCode, String body, int defaultsMask, Object marker) {
        // Bit 1 keeps the receiver's status code and bit 2 keeps its body. For example, mask 1
        // with arguments 404 and "x" yields the original status code with the body "x".
        return response.copy((defaultsMask & 1) != 0 ? response.statusCode : statusCode, (defaultsMask & 2) != 0 ? response.body : body);
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    @NotNull
    public final String getBody() {
        return this.body;
    }

    @NotNull
    public final OneRtcHttpResponse copy(int statusCode, @NotNull String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        return new OneRtcHttpResponse(statusCode, body);
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        // The text starts with "OneRtcHttpResponse(statusCode=" and the code, then passes the body
        // and a closing parenthesis to StringBuilders.finish.
        return StringBuilders.finish(new StringBuilder("OneRtcHttpResponse(statusCode=").append(this.statusCode).append(", body="), this.body, ')');
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: a status of 200 contributes 200 * 31 = 6200, and the body's hash is added to
        // that.
        int i = Integer.hashCode(this.statusCode);
        return (i * 31) + this.body.hashCode();
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OneRtcHttpResponse)) {
            return false;
        }
        OneRtcHttpResponse oneRtcHttpResponse = (OneRtcHttpResponse) object;
        if (this.statusCode != oneRtcHttpResponse.statusCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, oneRtcHttpResponse.body)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final String getBodyText() {
        return this.body;
    }

    public final int getCode() {
        return this.statusCode;
    }
}
