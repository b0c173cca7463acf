/*
 * Receives player events for one load started by AudioMemoPlaybackController.loadItem and applies
 * them to that controller's public state. Each callback first compares its captured generation and
 * item id with the controller's, so events from an earlier load, or after reset, completion or
 * error, are dropped. Preparation finishes either directly or through a seek whose landing is
 * detected in onProgress. Completion and errors return the controller to an empty state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nAudioMemoPlaybackController.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoPlaybackController.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoPlaybackController$prepare$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,225:1\n1#2:226\n*E\n")
public final class PrepareListener implements AudioPlayer.PlayerListener {
    public final int generation;

    public final AudioMemoPlaybackController controller;

    public final String itemId;

    public PrepareListener(int generation, AudioMemoPlaybackController controller, String itemId) {
        this.generation = generation;
        this.controller = controller;
        this.itemId = itemId;
    }

    /**
     * Takes the duration from this callback when positive, else from the player, else keeps the
     * memo duration; for example, 0 and 42000 give 42000. The stored position is then re-clamped
     * to that duration.
     */
    @Override
    public void onPrepared(long durationMs) {
        if (this.generation != this.controller.generation || !Intrinsics.areEqual(this.controller.currentItemId, this.itemId)) {
            return;
        }

        this.controller.preparing = false;
        this.controller.prepared = true;

        Long reportedDuration = durationMs > 0 ? Long.valueOf(durationMs) : null;
        if (reportedDuration == null) {
            long playerDuration = this.controller.player.getDuration();
            reportedDuration = playerDuration > 0 ? Long.valueOf(playerDuration) : null;
        }

        AudioMemoPlaybackController.setDuration(this.controller, reportedDuration != null
                ? reportedDuration.longValue()
                : this.controller.duration);

        AudioMemoPlaybackController.setPosition(this.controller, this.controller.clampPosition(this.controller.position));

        // A positive start position needs a seek first. onProgress then resumes and reports
        // playback once the seek lands.
        if (this.controller.position > 0) {
            this.controller.seekToPosition();
        } else {
            // At position 0, playback can start at once if it was requested.
            this.controller.resumeIfPending();
            AudioMemoPlaybackController audioMemoPlaybackController = this.controller;
            audioMemoPlaybackController.onPlayingItemChanged.invoke(audioMemoPlaybackController.player.isPlaying() ? this.itemId : null);
        }
    }

    /**
     * Clears the controller's state without releasing the player or bumping generation. Clearing
     * currentItemId is enough to make this listener's later callbacks fail the identity check.
     */
    @Override
    public void onCompletion() {
        if (this.generation != this.controller.generation || !Intrinsics.areEqual(this.controller.currentItemId, this.itemId)) {
            return;
        }

        this.controller.prepared = false;
        this.controller.preparing = false;
        this.controller.pauseRequested = false;
        this.controller.position = 0L;
        this.controller.pausedPosition = null;
        this.controller.seeking = false;
        this.controller.duration = 0L;
        this.controller.currentItemId = null;
        this.controller.onPlayingItemChanged.invoke(null);
    }

    /**
     * Acts only while a seek is in flight. Ordinary progress ticks with no pending target change
     * nothing, since the effective position then comes from the player itself.
     */
    @Override
    public void onProgress(long positionMs) {
        if (this.generation != this.controller.generation || !Intrinsics.areEqual(this.controller.currentItemId, this.itemId)) {
            return;
        }

        Long l = this.controller.pausedPosition;
        if (l == null) {
            return;
        }

        long longValue = l.longValue();

        // A newer seek target arrived while seeking: seek again to it
        if (this.controller.position != longValue) {
            this.controller.pausedPosition = Long.valueOf(this.controller.position);
            this.controller.player.seekTo(this.controller.position);
            return;
        }

        // The seek has landed on the latest target: clear the seek state, adopt the reported
        // position, then play if pending. For example, if 10000 was in flight when 15000 was
        // requested, the first tick reseeks and the next tick finishes here.
        this.controller.pausedPosition = null;
        this.controller.seeking = false;
        this.controller.position = this.controller.clampPosition(positionMs);
        this.controller.resumeIfPending();
        AudioMemoPlaybackController audioMemoPlaybackController = this.controller;
        audioMemoPlaybackController.onPlayingItemChanged.invoke(audioMemoPlaybackController.player.isPlaying() ? this.itemId : null);
    }

    /**
     * Clears the controller as reset does, but without bumping generation. It also reports the
     * failure after telling listeners nothing is playing.
     */
    @Override
    public void onError(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");

        if (this.generation != this.controller.generation || !Intrinsics.areEqual(this.controller.currentItemId, this.itemId)) {
            return;
        }

        this.controller.prepared = false;
        controller.preparing = false;
        controller.pauseRequested = false;
        controller.position = 0L;
        controller.pausedPosition = null;
        controller.seeking = false;
        controller.duration = 0L;
        controller.currentItemId = null;
        controller.player.release();
        controller.onPlayingItemChanged.invoke(null);
        controller.onPlaybackFailure.invoke();
    }
}
