/*
 * Immutable receipt with four fields, following Kotlin data-class conventions: componentN
 * accessors, copy, and equals, hashCode and toString over all four fields. The constructor and
 * copy reject null strings. copy$default and the masked constructor turn a bitmask into default
 * arguments.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineMinutesReceipt {
    @NonNull
    public final String serverTaskId;

    public final boolean async;

    @NonNull
    public final String minutesId;

    @NonNull
    public final String resultUrl;

    public OfflineMinutesReceipt(@NonNull String serverTaskId, boolean async, @NonNull String minutesId,
                                 @NonNull String resultUrl) {
        Intrinsics.checkNotNullParameter(serverTaskId, "serverTaskId");
        Intrinsics.checkNotNullParameter(minutesId, "minutesId");
        Intrinsics.checkNotNullParameter(resultUrl, "resultUrl");
        this.serverTaskId = serverTaskId;
        this.async = async;
        this.minutesId = minutesId;
        this.resultUrl = resultUrl;
    }

    /** Replaces the arguments flagged in mask with their defaults before copying. */
    public static OfflineMinutesReceipt copy$default(OfflineMinutesReceipt receipt, String serverTaskId, boolean async,
                                                     String minutesId, String resultUrl, int mask, Object marker) {
        // Bit 1 is serverTaskId, 2 async, 4 minutesId and 8 resultUrl; a set bit keeps the
        // receipt's current value. For example, mask 5 keeps serverTaskId and minutesId and takes
        // the passed async and resultUrl. The marker is ignored.
        return receipt.copy((mask & 1) != 0 ? receipt.serverTaskId : serverTaskId,
                (mask & 2) != 0 ? receipt.async : async,
                (mask & 4) != 0 ? receipt.minutesId : minutesId,
                (mask & 8) != 0 ? receipt.resultUrl : resultUrl);
    }

    @NonNull
    public final String component1() {
        return serverTaskId;
    }

    public final boolean component2() {
        return async;
    }

    @NonNull
    public final String component3() {
        return minutesId;
    }

    @NonNull
    public final String component4() {
        return resultUrl;
    }

    @NonNull
    public final OfflineMinutesReceipt copy(@NonNull String serverTaskId, boolean async,
                                            @NonNull String minutesId, @NonNull String resultUrl) {
        Intrinsics.checkNotNullParameter(serverTaskId, "serverTaskId");
        Intrinsics.checkNotNullParameter(minutesId, "minutesId");
        Intrinsics.checkNotNullParameter(resultUrl, "resultUrl");
        return new OfflineMinutesReceipt(serverTaskId, async, minutesId, resultUrl);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OfflineMinutesReceipt)) {
            return false;
        }
        OfflineMinutesReceipt receipt = (OfflineMinutesReceipt) other;
        // Intrinsics.areEqual compares the strings null-safely; fields are checked in declaration
        // order and the first mismatch returns false.
        if (!Intrinsics.areEqual(serverTaskId, receipt.serverTaskId)) {
            return false;
        }
        if (async != receipt.async) {
            return false;
        }
        if (!Intrinsics.areEqual(minutesId, receipt.minutesId)) {
            return false;
        }
        if (!Intrinsics.areEqual(resultUrl, receipt.resultUrl)) {
            return false;
        }
        return true;
    }

    public final boolean getAsync() {
        return async;
    }

    @NonNull
    public final String getMinutesId() {
        return minutesId;
    }

    @Override
    public int hashCode() {
        int result = serverTaskId.hashCode() * 31;
        int asyncHash = async ? 1 : 0;
        // The conditional yields asyncHash itself, so true adds 1 and false adds 0. For example,
        // async true gives (serverTaskId hash * 31 + 1) * 31.
        result = (result + (asyncHash != 0 ? 1 : asyncHash)) * 31;
        // HashUtils.combine folds in minutesId, and resultUrl's hash is added last without a
        // further multiply.
        result = HashUtils.combine(minutesId, result, 31);
        return resultUrl.hashCode() + result;
    }

    @NonNull
    public final String getResultUrl() {
        return resultUrl;
    }

    @NonNull
    public final String getServerTaskId() {
        return serverTaskId;
    }

    @Override
    @NonNull
    public String toString() {
        // StringBuilders.finish completes the text with resultUrl and a closing parenthesis.
        return StringBuilders.finish(new StringBuilder("OfflineMinutesReceipt(serverTaskId=")
                .append(serverTaskId).append(", async=").append(async)
                .append(", minutesId=").append(minutesId).append(", resultUrl="), resultUrl, ')');
    }

    /** Uses an empty string for minutesId and resultUrl when flagged in mask. */
    public OfflineMinutesReceipt(String serverTaskId, boolean async, String minutesId, String resultUrl, int mask,
                                 DefaultConstructorMarker marker) {
        // Only bits 4 and 8 are honoured; serverTaskId and async are always used as passed. The
        // main constructor's null checks still apply, so mask 12 yields empty strings for both.
        this(serverTaskId, async, (mask & 4) != 0 ? "" : minutesId, (mask & 8) != 0 ? "" : resultUrl);
    }
}
