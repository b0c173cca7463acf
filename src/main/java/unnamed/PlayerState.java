/*
 * Player states in a fixed set of subclasses. Idle, Loading, Buffering and Ended are shared
 * singleton instances and carry no data, so they compare by identity. Ready and Error carry values
 * and implement value equality, component accessors and copy helpers, including mask-driven
 * copy$default variants where a set bit keeps the existing field.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for the player states.
 */
public abstract class PlayerState {
    public PlayerState() {}

    /**
     * The marker argument is ignored. It is a second entry point that the subclasses' constructors
     * call.
     */
    public PlayerState(DefaultConstructorMarker marker) {}

    public static final class Idle extends PlayerState {
        /**
         * One shared instance. A new Idle() creates a separate object that is not equal to it.
         */
        @NotNull
        public static final Idle INSTANCE = new Idle(null);

        public Idle() {
            super(null);
        }

        public Idle(DefaultConstructorMarker marker) {
            super(marker);
        }
    }

    public static final class Loading extends PlayerState {
        @NotNull
        public static final Loading INSTANCE = new Loading(null);

        public Loading() {
            super(null);
        }

        public Loading(DefaultConstructorMarker marker) {
            super(marker);
        }
    }

    public static final class Ready  extends PlayerState {
        /**
         * Positions and durations are in milliseconds. speed is the playback rate.
         */
        public final long positionMs;
        public final long durationMs;
        public final boolean playing;

        public final float speed;

        public Ready(long positionMs, long durationMs, boolean playing, float speed) {
            super(null);
            this.positionMs = positionMs;
            this.durationMs = durationMs;
            this.playing = playing;
            this.speed = speed;
        }

        /**
         * Each set mask bit keeps the old field: 1 position, 2 duration, 4 playing, 8 speed. For
         * example, mask 5 keeps positionMs and playing and takes the new durationMs and speed.
         */
        public static Ready copy$default(Ready ready, long positionMs, long durationMs, boolean playing, float speed,
                int mask, Object unused) {
            long newPositionMs = (mask & 1) != 0 ? ready.positionMs : positionMs;
            long newDurationMs = (mask & 2) != 0 ? ready.durationMs : durationMs;
            boolean newPlaying = (mask & 4) != 0 ? ready.playing : playing;
            float newSpeed = (mask & 8) != 0 ? ready.speed : speed;
            return new Ready(newPositionMs, newDurationMs, newPlaying, newSpeed);
        }

        /**
         * componentN accessors return the fields in constructor order, enabling positional
         * destructuring.
         */
        public final long component1() {
            return this.positionMs;
        }

        public final long component2() {
            return this.durationMs;
        }

        public final boolean component3() {
            return this.playing;
        }

        public final float component4() {
            return this.speed;
        }

        @NotNull
        public final Ready copy(long positionMs, long durationMs, boolean playing, float speed) {
            return new Ready(positionMs, durationMs, playing, speed);
        }

        /**
         * The getters below return the same four fields under different names.
         */
        public final long getPosition() {
            return this.positionMs;
        }

        public final long getDuration() {
            return this.durationMs;
        }

        public final boolean isPlaybackActive() {
            return this.playing;
        }

        public final float getPlaybackSpeed() {
            return this.speed;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Ready)) {
                return false;
            }
            Ready other = (Ready) o;
            if (this.positionMs != other.positionMs) {
                return false;
            }
            if (this.durationMs != other.durationMs) {
                return false;
            }
            if (this.playing != other.playing) {
                return false;
            }
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==.
            return Float.compare(this.speed, other.speed) == 0;
        }

        @Override
        public int hashCode() {
            // Folds position, duration and playing into the hash with a multiplier of 31, and adds
            // the speed hash last.
            int result = Long.hashCode(this.positionMs) * 31;
            result = HashUtils.combine(this.durationMs, result, 31);
            int playingHash = this.playing ? 1 : 0;
            result = (result + playingHash) * 31;
            return Float.hashCode(this.speed) + result;
        }

        @Override
        @NotNull
        public String toString() {
            return "Ready(positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", playing=" + this.playing + ", speed=" + this.speed + ")";
        }

    }

    public static final class Buffering extends PlayerState {
        @NotNull
        public static final Buffering INSTANCE = new Buffering(null);

        public Buffering() {
            super(null);
        }

        public Buffering(DefaultConstructorMarker marker) {
            super(marker);
        }
    }

    public static final class Ended extends PlayerState {
        @NotNull
        public static final Ended INSTANCE = new Ended(null);

        public Ended() {
            super(null);
        }

        public Ended(DefaultConstructorMarker marker) {
            super(marker);
        }
    }

    public static final class Error extends PlayerState {
        @NotNull
        public final String message;


        /**
         * A null message is rejected with an exception before the field is set.
         */
        public Error(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        /**
         * Mask bit 1 keeps the existing message. Any other mask uses the message argument, and
         * copy rejects it if null.
         */
        public static Error copy$default(Error error, String message, int mask, Object unused) {
            return error.copy((mask & 1) != 0 ? error.message : message);
        }

        @NotNull
        public final String component1() {
            return this.message;
        }

        @NotNull
        public final Error copy(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            return new Error(message);
        }

        /**
         * Returns the same value as component1 and the message field.
         */
        @NotNull
        public final String getDetails() {
            return this.message;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Error)) {
                return false;
            }
            Error other = (Error) o;
            // Two errors are equal when their messages are equal. A null message cannot occur
            // because every constructor path checks for it.
            if (!Intrinsics.areEqual(this.message, other.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            // Builds the text from the "Error(message=" prefix, the message and a closing
            // parenthesis.
            return StringBuilders.finish(new StringBuilder("Error(message="), this.message, ')');

        }

    }
}
