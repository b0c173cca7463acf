/*
 * Plays audio memos on one AudioPlayer. Clicks and seek requests turn each memo into a local path
 * or URL, load it through the player, and report the playing memo id (or null) through
 * onPlayingItemChanged. onPlaybackFailure is called for items that cannot be played. Loading is
 * asynchronous: a PrepareListener bound to the current generation and item id receives the
 * player's callbacks and writes back into this controller's public fields. The flags prepared,
 * preparing and seeking, together with position and pausedPosition, form a small state machine
 * shared by both classes, so a change on one side must keep the other side's checks consistent.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nAudioMemoPlaybackController.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoPlaybackController.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoPlaybackController\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,225:1\n1#2:226\n*E\n")
public final class AudioMemoPlaybackController {
    @NotNull
    public final AudioPlayer player;

    /**
     * Receives the id of the memo the player is actively playing, or null when it is not playing.
     */
    @NotNull
    public final Function1<String, Unit> onPlayingItemChanged;

    /**
     * Invoked when a memo has neither a local path nor a URL, and by the listener after a player
     * error.
     */
    @NotNull
    public final Function0<Unit> onPlaybackFailure;
    /**
     * Incremented by reset and loadItem. A PrepareListener captures the value at load time and
     * ignores callbacks once it no longer matches, so events from a released player cannot change
     * a newer item's state.
     */
    public int generation;
    public boolean prepared;
    /**
     * True from loadItem until the listener's onPrepared or onError.
     */
    public boolean preparing;
    /**
     * When true, resumeIfPending starts playback once preparation or the current seek finishes.
     * loadItem sets it from its play-after-prepare argument, and onItemClicked flips it while the
     * memo is still preparing.
     */
    public boolean pauseRequested;
    /**
     * Requested or last known position in ms, clamped to the effective duration. While seeking it
     * is the target; before preparation it is where playback will start.
     */
    public long position;
    /**
     * Target of the seek the player is carrying out, or null when no seek is in flight. onProgress
     * compares it with position to detect a newer request.
     */
    @Nullable
    public Long pausedPosition;
    /**
     * Set while a seek is in flight. seekToPosition returns early while it is true, and onProgress
     * clears it.
     */
    public boolean seeking;
    /**
     * Fallback duration in ms, taken from the memo and replaced by the player's duration on
     * prepare. A value of 0 means unknown, which clamps every position to 0.
     */
    public long duration;
    /**
     * Id of the loaded or loading memo. It becomes null after reset, completion or error, which
     * also makes the old listener's identity check fail.
     */
    @Nullable
    public String currentItemId;

    public AudioMemoPlaybackController(@NotNull AudioPlayer player, @NotNull Function1<? super String, Unit> onPlayingItemChanged, @NotNull Function0<Unit> onPlaybackFailure) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(onPlayingItemChanged, "onPlayingItemChanged");
        Intrinsics.checkNotNullParameter(onPlaybackFailure, "onPlaybackFailure");

        this.player = player;
        this.onPlayingItemChanged = (Function1<String, Unit>) onPlayingItemChanged;
        this.onPlaybackFailure = onPlaybackFailure;
    }

    @Nullable
    public final String getCurrentItemId() {
        return this.currentItemId;
    }

    public final boolean isPlayingNow() {
        return this.prepared && this.player.isPlaying();
    }

    /**
     * While a seek is in flight the requested target is returned, so a progress display does not
     * jump back to the old spot. Otherwise the live player position is used once prepared, and the
     * stored position before that.
     */
    public final long getEffectivePosition() {
        if (this.seeking) {
            return this.position;
        }

        if (this.prepared) {
            return this.player.getCurrentPosition();
        }

        return this.position;
    }

    /**
     * Prefers the player's duration once prepared and positive, otherwise the stored memo
     * duration. For example, prepared with player 0 and memo 30000 gives 30000.
     */
    public final long getEffectiveDuration() {
        if (this.prepared && this.player.getDuration() > 0) {
            return this.player.getDuration();
        }

        return this.duration;
    }

    /**
     * Bumping generation first invalidates any pending listener callbacks before the player is
     * released and listeners are told nothing is playing.
     */
    public final void reset() {
        this.generation += 1;
        this.prepared = false;
        this.preparing = false;
        this.pauseRequested = false;
        this.position = 0L;
        this.pausedPosition = null;
        this.seeking = false;
        this.duration = 0L;
        this.currentItemId = null;
        this.player.release();
        this.onPlayingItemChanged.invoke(null);
    }

    /**
     * Records position as the in-flight target and asks the player to seek. A call during an
     * active seek only needs position to have been updated, because onProgress sees it differ from
     * pausedPosition and seeks again.
     */
    public final void seekToPosition() {
        if (this.seeking) {
            return;
        }

        this.seeking = true;
        this.pausedPosition = this.position;
        this.player.seekTo(this.position);
    }

    /**
     * Seeks relative to the current spot of the same memo, or relative to 0 for a different memo,
     * which is then loaded paused. For example, at 5000 ms an offset of -3000 targets 2000, and
     * clamping turns -1000 into 0.
     */
    public final void playWithOffset(@NotNull AudioMemo item, long offsetMs) {
        Intrinsics.checkNotNullParameter(item, "item");

        long basePosition = 0L;

        if (Intrinsics.areEqual(this.currentItemId, item.id)) {
            basePosition = getEffectivePosition();
        }

        seekOrPlayItem(item, basePosition + offsetMs);
    }

    public final void seekOrPlayItem(@NotNull AudioMemo item, long positionMs) {
        Intrinsics.checkNotNullParameter(item, "item");

        String audioPath;

        // A non-blank local path wins over the URL.
        if (StringsKt.isBlank(item.localPath)) {
            audioPath = item.url;
        } else {
            audioPath = item.localPath;
        }

        if (StringsKt.isBlank(audioPath)) {
            this.onPlaybackFailure.invoke();
            return;
        }

        // A different memo is loaded without autoplay, starting at the clamped position.
        if (!Intrinsics.areEqual(this.currentItemId, item.id)) {
            loadItem(item, audioPath, false, positionMs);
        } else {
            this.position = clampPosition(positionMs);

            if (this.prepared) {
                seekToPosition();
                this.onPlayingItemChanged.invoke(this.player.isPlaying() ? this.currentItemId : null);
            } else if (this.preparing) {
                this.onPlayingItemChanged.invoke(null);
            }
        }
    }

    /**
     * Clicking the loaded memo toggles play and pause, or flips the pending-play flag while it is
     * still preparing. Clicking another memo loads it from 0 with autoplay.
     */
    public final void onItemClicked(@NotNull AudioMemo item) {
        Intrinsics.checkNotNullParameter(item, "item");

        String path;
        if (StringsKt.isBlank(item.localPath)) {
            path = item.url;
        } else {
            path = item.localPath;
        }

        if (StringsKt.isBlank(path)) {
            this.onPlaybackFailure.invoke();
            return;
        }

        if (Intrinsics.areEqual(this.currentItemId, item.id)) {
            if (this.preparing) {
                this.pauseRequested = !this.pauseRequested;
                this.onPlayingItemChanged.invoke(null);
            } else {
                togglePlayPause();
            }

            return;
        }

        loadItem(item, path, true, 0L);
    }

    public final void togglePlayPause() {
        // Does nothing until the player is prepared.
        if (this.preparing || !this.prepared) {
            return;
        }

        if (this.player.isPlaying()) {
            this.player.pause();
            this.onPlayingItemChanged.invoke(null);
        } else {
            this.player.play();
            this.onPlayingItemChanged.invoke(this.currentItemId);
        }
    }

    /**
     * The upper bound is the effective duration, floored at 0. With duration 60000, 75000 becomes
     * 60000 and -500 becomes 0; with an unknown duration of 0, every value becomes 0.
     */
    public final long clampPosition(long value) {
        long effectiveDuration = getEffectiveDuration();
        return RangesKt.coerceIn(value, 0L, effectiveDuration < 0L ? 0L : effectiveDuration);
    }

    /**
     * Consumes the flag so playback is started only once.
     */
    public final void resumeIfPending() {
        if (this.pauseRequested) {
            this.pauseRequested = false;
            this.player.play();
        }
    }

    /**
     * Cancels the previous load by bumping generation and releasing the player. It then sets up
     * state for the new memo and starts an asynchronous prepare.
     */
    public final void loadItem(AudioMemo audioMemo, String audioPath, boolean shouldPlayAfterPrepared, long initialPosition) {
        String itemId = audioMemo.id;

        int newGeneration = this.generation + 1;
        this.generation = newGeneration;

        this.player.release();

        this.currentItemId = itemId;
        this.prepared = false;
        this.preparing = true;
        this.pauseRequested = shouldPlayAfterPrepared;

        long memoDuration = audioMemo.durationMs;
        // Negative memo durations are stored as 0.
        this.duration = memoDuration >= 0 ? memoDuration : 0L;
        // Duration must be set before this clamp, because prepared is now false and clampPosition
        // bounds by the stored duration.
        this.position = clampPosition(initialPosition);
        this.pausedPosition = null;
        this.seeking = false;
        this.onPlayingItemChanged.invoke(null);
        // The listener is bound to the new generation and id. All fields are set before this call
        // because the listener compares against them.
        this.player.prepare(audioPath, new PrepareListener(newGeneration, this, itemId));
    }

    /**
     * Static pass-throughs that take the controller as their first argument; PrepareListener uses
     * setDuration and setPosition.
     */
    public static final long clampPositionFor(AudioMemoPlaybackController controller, long value) {
        return controller.clampPosition(value);
    }

    public static final void resumeIfPendingOf(AudioMemoPlaybackController controller) {
        controller.resumeIfPending();
    }

    public static final void seekToPositionOf(AudioMemoPlaybackController controller) {
        controller.seekToPosition();
    }

    public static final void setCurrentItemId(AudioMemoPlaybackController controller, String value) {
        controller.currentItemId = value;
    }

    public static final String getCurrentItemId(AudioMemoPlaybackController controller) {
        return controller.currentItemId;
    }

    public static final void setPrepared(AudioMemoPlaybackController controller, boolean value) {
        controller.prepared = value;
    }

    public static final void setPreparing(AudioMemoPlaybackController controller, boolean value) {
        controller.preparing = value;
    }

    public static final void setSeeking(AudioMemoPlaybackController controller, boolean value) {
        controller.seeking = value;
    }

    public static final void setPauseRequested(AudioMemoPlaybackController controller, boolean value) {
        controller.pauseRequested = value;
    }

    public static final void setDuration(AudioMemoPlaybackController controller, long value) {
        controller.duration = value;
    }

    public static final void setPosition(AudioMemoPlaybackController controller, long value) {
        controller.position = value;
    }

    public static final void setPausedPosition(AudioMemoPlaybackController controller, Long value) {
        controller.pausedPosition = value;
    }

    public static final Long getPausedPosition(AudioMemoPlaybackController controller) {
        return controller.pausedPosition;
    }

    public static final AudioPlayer getPlayer(AudioMemoPlaybackController controller) {
        return controller.player;
    }

    public static final int getGeneration(AudioMemoPlaybackController controller) {
        return controller.generation;
    }

    public static final long getDuration(AudioMemoPlaybackController controller) {
        return controller.duration;
    }

    public static final long getPosition(AudioMemoPlaybackController controller) {
        return controller.position;
    }

    public static final Function0 getFailureCallback(AudioMemoPlaybackController controller) {
        return controller.onPlaybackFailure;
    }

    public static final Function1 getPlayingItemCallback(AudioMemoPlaybackController controller) {
        return controller.onPlayingItemChanged;
    }
}
