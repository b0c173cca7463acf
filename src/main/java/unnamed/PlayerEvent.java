package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** One event of DingerAudioPlayer: its type, the player's state then, why it paused or stopped, and for ERROR the code and message. */
public final class PlayerEvent {
    @NotNull
    public final EventType2 type;
    @NotNull
    public final PlayerState3 state;
    @Nullable
    public final String reason;
    public final int errorCode;
    @Nullable
    public final String errorMessage;

    public PlayerEvent(@NotNull EventType2 type, @NotNull PlayerState3 state, @Nullable String reason, int errorCode, @Nullable String errorMessage) {
        this.type = type;
        this.state = state;
        this.reason = reason;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** Mask bits 4, 8 and 16 leave out the reason, the error code (0) and the message. */
    public PlayerEvent(EventType2 type, PlayerState3 state, String reason, int errorCode, String errorMessage, int mask, DefaultConstructorMarker marker) {
        this(type, state, (mask & 4) != 0 ? null : reason, (mask & 8) != 0 ? 0 : errorCode, (mask & 16) != 0 ? null : errorMessage);
    }

    @NotNull
    public PlayerState3 getState() {
        return state;
    }
}
