/*
 * Immutable value pairing a PlayerState3 snapshot with an optional error code and message,
 * reporting the outcome of an audio command. Success is judged only by the code being null, and
 * the message is not consulted. All three fields are set once in the constructor, and copy, the
 * componentN accessors, equals and hashCode all work from those same fields in the same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AudioCommandResult {
    @NonNull
    public final PlayerState3 snapshot;
    @Nullable
    public final Integer errorCode;
    @NonNull
    public final String errorMessage;

    public AudioCommandResult(@NonNull PlayerState3 snapshot, @Nullable Integer errorCode, @NonNull String errorMessage) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.snapshot = snapshot;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Bits of mask pick defaults: bit 2 gives a null errorCode and bit 4 an empty errorMessage.
     * The snapshot is always taken as passed, and marker is not read. With mask 6 the result is a
     * success with no message.
     */
    public AudioCommandResult(PlayerState3 snapshot, Integer errorCode, String errorMessage, int mask, DefaultConstructorMarker marker) {
        this(snapshot, (mask & 2) != 0 ? null : errorCode, (mask & 4) != 0 ? "" : errorMessage);
    }

    @Nullable
    public final Integer getErrorCode() {
        return this.errorCode;
    }

    @NonNull
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @NonNull
    public final PlayerState3 getSnapshot() {
        return this.snapshot;
    }

    /**
     * A result with a null errorCode but a non-empty errorMessage still counts as a success.
     */
    public final boolean isSuccess() {
        return this.errorCode == null;
    }

    @NonNull
    public final PlayerState3 component1() {
        return this.snapshot;
    }

    @Nullable
    public final Integer component2() {
        return this.errorCode;
    }

    @NonNull
    public final String component3() {
        return this.errorMessage;
    }

    @NonNull
    public final AudioCommandResult copy(@NonNull PlayerState3 snapshot, @Nullable Integer errorCode, @NonNull String errorMessage) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        return new AudioCommandResult(snapshot, errorCode, errorMessage);
    }

    /**
     * Mask bits 1, 2 and 4 keep the snapshot, errorCode and errorMessage of result, and unset bits
     * take the passed value. For example, mask 5 keeps the snapshot and message and replaces only
     * the code.
     */
    public static AudioCommandResult copy$default(AudioCommandResult result, PlayerState3 snapshot, Integer errorCode, String errorMessage, int mask, Object handler) {
        if ((mask & 1) != 0) {
            snapshot = result.snapshot;
        }

        if ((mask & 2) != 0) {
            errorCode = result.errorCode;
        }

        if ((mask & 4) != 0) {
            errorMessage = result.errorMessage;
        }

        return result.copy(snapshot, errorCode, errorMessage);
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("DingerAudioCommandResult(snapshot=").append(this.snapshot).append(", errorCode=").append(this.errorCode).append(", errorMessage=");
        return StringBuilders.finish(builder, this.errorMessage, ')');
    }

    @Override
    public int hashCode() {
        int snapshotHash = this.snapshot.hashCode();
        // A null errorCode contributes 0. For example, snapshot hash 1, a null code and a message
        // whose hash is 5 give (1*31+0)*31+5 = 966.
        int partial = snapshotHash * 31 + (this.errorCode == null ? 0 : this.errorCode.hashCode());
        return partial * 31 + this.errorMessage.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AudioCommandResult)) {
            return false;
        } else {
            AudioCommandResult that = (AudioCommandResult)other;
            if (!Intrinsics.areEqual(this.snapshot, that.snapshot)) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorCode, that.errorCode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.errorMessage, that.errorMessage);
            }
        }
    }
}
