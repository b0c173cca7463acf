/*
 * Converts player states into the playback actions they offer, and playback commands back into
 * player states. Both methods check subtypes and singletons in turn, and throw
 * NoWhenBranchMatchedException when a value matches none of them.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommandMappingKt {

    /** Maps a {@link PlayerState} to the {@link PlaybackAction} it offers. */
    @NotNull
    public static final PlaybackAction toCommand(@NotNull PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        // Ready and Error are matched by type, so every instance of those subtypes qualifies; the
        // remaining states are singletons and are compared with equals.
        if (state instanceof PlayerState.Ready) {
            return PlaybackAction.TOGGLE_PLAYBACK;
        }
        if (state instanceof PlayerState.Error) {
            return PlaybackAction.RETRY_SOURCE;
        }
        if (state.equals(PlayerState.Idle.INSTANCE)) {
            return PlaybackAction.REQUEST_DEVICE_SYNC;
        }
        // Loading, Buffering and Ended all give NONE; any other PlayerState, such as a subtype not
        // listed here, throws instead of returning.
        if (!state.equals(PlayerState.Loading.INSTANCE) && !state.equals(PlayerState.Buffering.INSTANCE)
                && !state.equals(PlayerState.Ended.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        return PlaybackAction.NONE;
    }

    /** Maps a {@link PlaybackCommand} to a {@link PlayerState}; returns null for {@code None}. */
    @Nullable
    public static final PlayerState toState(@NotNull PlaybackCommand command) {
        Intrinsics.checkNotNullParameter(command, "<this>");
        // Toggle, Refresh and every Custom instance all map to the Idle singleton; only None falls
        // through to return null, and any other command throws.
        if (command.equals(PlaybackCommand.Toggle.INSTANCE) || command.equals(PlaybackCommand.Refresh.INSTANCE)
                || command instanceof PlaybackCommand.Custom) {
            return PlayerState.Idle.INSTANCE;
        }
        if (!command.equals(PlaybackCommand.None.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        return null;
    }
}
