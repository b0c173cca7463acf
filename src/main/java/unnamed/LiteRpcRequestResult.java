package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable result of one request. Equality, hash and toString all cover the seven fields.
 */
public final class LiteRpcRequestResult {

    @NotNull
    public final String url;

    @NotNull
    public final String mid;

    public final boolean isSuccess;

    public final int code;

    @NotNull
    public final String message;

    @NotNull
    public final String payload;

    public final long roundTripTimeMs;

    public LiteRpcRequestResult(@NotNull String str, @NotNull String str2, boolean z, int i, @NotNull String str3, @NotNull String str4, long j) {
        Intrinsics.checkNotNullParameter(str, "url");
        Intrinsics.checkNotNullParameter(str2, "mid");
        Intrinsics.checkNotNullParameter(str3, "message");
        Intrinsics.checkNotNullParameter(str4, "payload");
        this.url = str;
        this.mid = str2;
        this.isSuccess = z;
        this.code = i;
        this.message = str3;
        this.payload = str4;
        this.roundTripTimeMs = j;
    }

    /**
     * Bits 16, 32 and 64 of i2 select defaults for message, payload and roundTripTimeMs. A mask of
     * 48 leaves message and payload empty and keeps j.
     */
    public LiteRpcRequestResult(String str, String str2, boolean z, int i, String str3, String str4, long j, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, str2, z, i, (i2 & 16) != 0 ? "" : str3, (i2 & 32) != 0 ? "" : str4, (i2 & 64) != 0 ? 0L : j);
    }

    /**
     * Each set bit from 1 to 64 keeps this object's value for the matching parameter, in
     * declaration order. A mask of 127 returns an equal copy.
     */
    public static LiteRpcRequestResult copy$default(LiteRpcRequestResult liteRpcRequestResult, String str, String str2, boolean z, int i, String str3, String str4, long j, int i2, Object obj) {
        return liteRpcRequestResult.copy((i2 & 1) != 0 ? liteRpcRequestResult.url : str, (i2 & 2) != 0 ? liteRpcRequestResult.mid : str2, (i2 & 4) != 0 ? liteRpcRequestResult.isSuccess : z, (i2 & 8) != 0 ? liteRpcRequestResult.code : i, (i2 & 16) != 0 ? liteRpcRequestResult.message : str3, (i2 & 32) != 0 ? liteRpcRequestResult.payload : str4, (i2 & 64) != 0 ? liteRpcRequestResult.roundTripTimeMs : j);
    }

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
    public final LiteRpcRequestResult copy(@NotNull String str, @NotNull String str2, boolean z, int i, @NotNull String str3, @NotNull String str4, long j) {
        Intrinsics.checkNotNullParameter(str, "url");
        Intrinsics.checkNotNullParameter(str2, "mid");
        Intrinsics.checkNotNullParameter(str3, "message");
        Intrinsics.checkNotNullParameter(str4, "payload");
        return new LiteRpcRequestResult(str, str2, z, i, str3, str4, j);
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
        // This is a chain with multiplier 31. isSuccess counts as 1 or 0, and the long time goes
        // through Long.hashCode.
        return (((((((((((this.url.hashCode() * 31) + this.mid.hashCode()) * 31) + (this.isSuccess ? 1 : 0)) * 31) + this.code) * 31) + this.message.hashCode()) * 31) + this.payload.hashCode()) * 31) + Long.hashCode(this.roundTripTimeMs);
    }

    @Override
    @NotNull
    public String toString() {
        return "LiteRpcRequestResult(url=" + this.url + ", mid=" + this.mid + ", isSuccess=" + this.isSuccess + ", code=" + this.code + ", message=" + this.message + ", payload=" + this.payload + ", roundTripTimeMs=" + this.roundTripTimeMs + ')';
    }
}
