/*
 * Immutable result of a verification code request: resend interval in seconds, expiry in ms, trace
 * id, code length and an optional account preview. It has Kotlin data-class shape, with copy,
 * componentN, equality over all five fields and a readable toString. copy$default and the masked
 * constructor fill in omitted arguments.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VerificationCodeReceipt {
    public final int resendIntervalSeconds;
    public final long expiresAtMs;
    @NonNull
    public final String traceId;
    public final int codeLength;
    @Nullable
    public final AccountPhonePreview accountPreview;

    /**
     * Only traceId is null-checked; interval, expiry and length are stored as given, with no range
     * checks.
     */
    public VerificationCodeReceipt(
            int resendIntervalSeconds,
            long expiresAtMs,
            @NonNull String traceId,
            int codeLength,
            @Nullable AccountPhonePreview accountPreview
    ) {
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        this.resendIntervalSeconds = resendIntervalSeconds;
        this.expiresAtMs = expiresAtMs;
        this.traceId = traceId;
        this.codeLength = codeLength;
        this.accountPreview = accountPreview;
    }

    /**
     * Each mask bit keeps the receipt's own value for one parameter: 1 interval, 2 expiry, 4 trace
     * id, 8 code length, 0x10 preview. For example, mask 27 (16+8+2+1) keeps everything except the
     * trace id, which comes from the argument.
     */
    public static VerificationCodeReceipt copy$default(
            VerificationCodeReceipt receipt,
            int resendIntervalSeconds,
            long expiresAtMs,
            String traceId,
            int codeLength,
            AccountPhonePreview accountPreview,
            int mask,
            Object marker
    ) {
        return receipt.copy(
                (mask & 1) != 0 ? receipt.resendIntervalSeconds : resendIntervalSeconds,
                (mask & 2) != 0 ? receipt.expiresAtMs : expiresAtMs,
                (mask & 4) != 0 ? receipt.traceId : traceId,
                (mask & 8) != 0 ? receipt.codeLength : codeLength,
                (mask & 0x10) != 0 ? receipt.accountPreview : accountPreview);
    }

    /**
     * Positional accessors in constructor order, for destructuring.
     */
    public final int component1() {
        return this.resendIntervalSeconds;
    }

    public final long component2() {
        return this.expiresAtMs;
    }

    @NonNull
    public final String component3() {
        return this.traceId;
    }

    public final int component4() {
        return this.codeLength;
    }

    @Nullable
    public final AccountPhonePreview component5() {
        return this.accountPreview;
    }

    public final int getResendIntervalSeconds() {
        return this.resendIntervalSeconds;
    }

    public final long getExpiresAtMs() {
        return this.expiresAtMs;
    }

    @NonNull
    public final String getTraceId() {
        return this.traceId;
    }

    public final int getCodeLength() {
        return this.codeLength;
    }

    @Nullable
    public final AccountPhonePreview getAccountPreview() {
        return this.accountPreview;
    }

    /**
     * Fields are compared in declaration order; traceId and the preview use areEqual, which treats
     * two nulls as equal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerificationCodeReceipt)) {
            return false;
        }
        VerificationCodeReceipt that = (VerificationCodeReceipt) other;
        if (resendIntervalSeconds != that.resendIntervalSeconds) {
            return false;
        }
        if (expiresAtMs != that.expiresAtMs) {
            return false;
        }
        if (!Intrinsics.areEqual(traceId, that.traceId)) {
            return false;
        }
        if (codeLength != that.codeLength) {
            return false;
        }
        return Intrinsics.areEqual(accountPreview, that.accountPreview);
    }

    @NonNull
    public final VerificationCodeReceipt copy(
            int resendIntervalSeconds,
            long expiresAtMs,
            @NonNull String traceId,
            int codeLength,
            @Nullable AccountPhonePreview accountPreview
    ) {
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        return new VerificationCodeReceipt(resendIntervalSeconds, expiresAtMs, traceId, codeLength, accountPreview);
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31; a null preview adds 0.
        int result = Integer.hashCode(resendIntervalSeconds);
        result = result * 31 + Long.hashCode(expiresAtMs);
        result = result * 31 + traceId.hashCode();
        result = result * 31 + Integer.hashCode(codeLength);
        AccountPhonePreview preview = accountPreview;
        return result * 31 + (preview == null ? 0 : preview.hashCode());
    }

    @NonNull
    @Override
    public String toString() {
        return "VerificationCodeReceipt(resendIntervalSeconds=" + resendIntervalSeconds
                + ", expiresAtMs=" + expiresAtMs
                + ", traceId=" + traceId
                + ", codeLength=" + codeLength
                + ", accountPreview=" + accountPreview + ')';
    }

    /**
     * Default-argument constructor. Mask bit 4 replaces the trace id with an empty string, bit 8
     * sets a code length of 6, and 0x10 a null preview. Interval and expiry have no defaults. For
     * example, mask 8 with codeLength 0 gives a receipt of length 6.
     */
    public VerificationCodeReceipt(
            int resendIntervalSeconds,
            long expiresAtMs,
            String traceId,
            int codeLength,
            AccountPhonePreview accountPreview,
            int mask,
            DefaultConstructorMarker marker
    ) {
        this(resendIntervalSeconds, expiresAtMs, (mask & 4) != 0 ? "" : traceId, (mask & 8) != 0 ? 6 : codeLength,
                (mask & 0x10) != 0 ? null : accountPreview);
    }
}
