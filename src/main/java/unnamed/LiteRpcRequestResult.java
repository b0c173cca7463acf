/*
 * Immutable value holding the outcome of one request: url, mid, success flag, code, message,
 * payload and round-trip time. It follows the Kotlin data-class pattern: component1 to component7
 * return the fields in constructor order, copy and copy$default build changed copies, and equals,
 * hashCode and toString all use the same seven fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiteRpcRequestResult {

    @NotNull
    public final String url;

    @NotNull
    public final String mid;

    public final boolean isSuccess;

    /**
     * code is stored separately from isSuccess; nothing here ties the two together.
     */
    public final int code;

    @NotNull
    public final String message;

    @NotNull
    public final String payload;

    /**
     * Set to 0 when the mask constructor is called with bit 64.
     */
    public final long roundTripTimeMs;

    public LiteRpcRequestResult(@NotNull String url, @NotNull String mid, boolean isSuccess, int code, @NotNull String message, @NotNull String payload, long roundTripTimeMs) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(mid, "mid");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.url = url;
        this.mid = mid;
        this.isSuccess = isSuccess;
        this.code = code;
        this.message = message;
        this.payload = payload;
        this.roundTripTimeMs = roundTripTimeMs;
    }

    /**
     * Bits 16, 32 and 64 of mask select defaults for message, payload and roundTripTimeMs. A mask of
     * 48 leaves message and payload empty and keeps roundTripTimeMs.
     */
    public LiteRpcRequestResult(String url, String mid, boolean isSuccess, int code, String message, String payload, long roundTripTimeMs, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(url, mid, isSuccess, code, (mask & 16) != 0 ? "" : message, (mask & 32) != 0 ? "" : payload, (mask & 64) != 0 ? 0L : roundTripTimeMs);
    }

    /**
     * Here a set bit keeps the current field instead of the passed argument; bits 1, 2, 4, 8, 16,
     * 32 and 64 map to url, mid, isSuccess, code, message, payload and roundTripTimeMs. For
     * example mask 8 with code 500 passed ignores 500 and keeps this.code, while mask 0 takes
     * every passed value.
     */
    public static LiteRpcRequestResult copy$default(LiteRpcRequestResult liteRpcRequestResult, String url, String mid, boolean isSuccess, int code, String message, String payload, long roundTripTimeMs, int mask, Object unused) {
        return liteRpcRequestResult.copy((mask & 1) != 0 ? liteRpcRequestResult.url : url, (mask & 2) != 0 ? liteRpcRequestResult.mid : mid, (mask & 4) != 0 ? liteRpcRequestResult.isSuccess : isSuccess, (mask & 8) != 0 ? liteRpcRequestResult.code : code, (mask & 16) != 0 ? liteRpcRequestResult.message : message, (mask & 32) != 0 ? liteRpcRequestResult.payload : payload, (mask & 64) != 0 ? liteRpcRequestResult.roundTripTimeMs : roundTripTimeMs);
    }

    /**
     * component1 to component7 return the fields in constructor order, which lets Kotlin callers
     * destructure an instance.
     */
    @NotNull
    public final String component1() {
        return this.url;
    }

    @NotNull
    public final String component2() {
        return this.mid;
    }

    public final boolean component3() {
        return this.isSuccess;
    }

    public final int component4() {
        return this.code;
    }

    @NotNull
    public final String component5() {
        return this.message;
    }

    @NotNull
    public final String component6() {
        return this.payload;
    }

    public final long component7() {
        return this.roundTripTimeMs;
    }

    @NotNull
    public final LiteRpcRequestResult copy(@NotNull String url, @NotNull String mid, boolean isSuccess, int code, @NotNull String message, @NotNull String payload, long roundTripTimeMs) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(mid, "mid");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(payload, "payload");
        return new LiteRpcRequestResult(url, mid, isSuccess, code, message, payload, roundTripTimeMs);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiteRpcRequestResult)) {
            return false;
        }
        LiteRpcRequestResult liteRpcRequestResult = (LiteRpcRequestResult) obj;
        if (!Intrinsics.areEqual(this.url, liteRpcRequestResult.url) || !Intrinsics.areEqual(this.mid, liteRpcRequestResult.mid) || this.isSuccess != liteRpcRequestResult.isSuccess || this.code != liteRpcRequestResult.code || !Intrinsics.areEqual(this.message, liteRpcRequestResult.message) || !Intrinsics.areEqual(this.payload, liteRpcRequestResult.payload) || this.roundTripTimeMs != liteRpcRequestResult.roundTripTimeMs) {
            return false;
        }
        return true;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    public final String getMid() {
        return this.mid;
    }

    @NotNull
    public final String getPayload() {
        return this.payload;
    }

    public final long getRoundTripTimeMs() {
        return this.roundTripTimeMs;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    @Override
    public int hashCode() {
        return (((((((((((this.url.hashCode() * 31) + this.mid.hashCode()) * 31) + (this.isSuccess ? 1 : 0)) * 31) + this.code) * 31) + this.message.hashCode()) * 31) + this.payload.hashCode()) * 31) + Long.hashCode(this.roundTripTimeMs);
    }

    @Override
    @NotNull
    public String toString() {
        return "LiteRpcRequestResult(url=" + this.url + ", mid=" + this.mid + ", isSuccess=" + this.isSuccess + ", code=" + this.code + ", message=" + this.message + ", payload=" + this.payload + ", roundTripTimeMs=" + this.roundTripTimeMs + ')';
    }
}
