/*
 * Seeks, play and pause go to the optional PlaybackControl only when one is set; otherwise they
 * reach no player. seek clamps the position, forwards it and emits a numbered SeekEvent.
 * requestSeek also bumps a request counter, and previewSeek only clamps and forwards. The player
 * side reports back through updateState, which posts the position.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放器控制与状态管理。
 * 集中管理 position/duration/state/speed，并暴露 LiveData。
 */
public final class PlaybackController {
    public interface PlaybackControl {
        void play();
        void pause();
        void seekTo(long positionMs);
    }

    @NotNull
    public final MutableState<Long> positionSource = new MutableState<>(0L);
    /**
     * Written both by clampPosition on each seek and by updateState from the player.
     */
    public volatile long position = 0L;
    public volatile long duration = 0L;
    @NotNull
    public volatile PlayerState state = PlayerState.Idle.INSTANCE;
    public volatile float speed = 1.0f;

    @NotNull
    public final MutableState<SeekEvent> progressSource = new MutableState<>();
    /**
     * Pre-incremented for each SeekEvent, so the first event carries 1.
     */
    public long seq = 0L;

    @Nullable
    public PlaybackControl controller;

    @NotNull
    public final LiveData<Long> positionLiveData = positionSource;
    @NotNull
    public final LiveData<SeekEvent> progressLiveData = progressSource;
    @NotNull
    public final MutableState<Integer> countSource = new MutableState<>(0);
    @NotNull
    public final LiveData<Integer> countLiveData = countSource;

    public final void setController(@NotNull PlaybackControl controller) {
        this.controller = controller;
    }

    /**
     * Detaches the control and returns to Idle, with position 0, duration 0 and speed 1.
     */
    public final void clear() {
        controller = null;
        resetState();
    }

    public final long getDuration() {
        return duration;
    }

    public final long getPosition() {
        return position;
    }

    public final float getSpeed() {
        return speed;
    }

    @NotNull
    public final PlayerState getState() {
        return state;
    }

    @NotNull
    public final LiveData<SeekEvent> getProgressLiveData() {
        return progressLiveData;
    }

    @NotNull
    public final LiveData<Long> getPositionLiveData() {
        return positionLiveData;
    }

    @NotNull
    public final LiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    /**
     * seek(-500, true) clamps to 0, stores position 0, calls seekTo(0) if a control is set and
     * emits SeekEvent(seq + 1, 0, true); the event is emitted even with no control.
     */
    public final void seek(long positionMs, boolean fromUser) {
        long safe = clampPosition(positionMs);
        PlaybackControl controller = this.controller;
        if (controller != null) {
            controller.seekTo(safe);
        }
        emitProgress(safe, fromUser);
    }

    public final void requestSeek(long positionMs) {
        MutableState<Integer> countSource = this.countSource;
        Integer count = countSource.getValue();
        // A null counter value counts as 0, so the first request sets the counter to 1.
        countSource.setValue((count == null ? Integer.valueOf(0) : count).intValue() + 1);
        seekDefault(this, positionMs, false, 2, null);
    }

    public static void seekDefault(
            PlaybackController controller,
            long positionMs,
            boolean fromUser,
            int mask,
            Object defaultMarker
    ) {
        // Bit 2 of mask marks fromUser as omitted and forces it to false; defaultMarker is
        // ignored.
        if ((mask & 2) != 0) {
            fromUser = false;
        }
        controller.seek(positionMs, fromUser);
    }

    /**
     * Moves the player and the stored position with no SeekEvent and no counter change.
     */
    public final void previewSeek(long positionMs) {
        long safe = clampPosition(positionMs);
        PlaybackControl controller = this.controller;
        if (controller != null) {
            controller.seekTo(safe);
        }
    }

    public final void play() {
        PlaybackControl controller = this.controller;
        if (controller != null) {
            controller.play();
        }
    }

    public final void pause() {
        PlaybackControl controller = this.controller;
        if (controller != null) {
            controller.pause();
        }
    }

    public final void updateState(
            long positionMs,
            long durationMs,
            @NotNull PlayerState state,
            float speed
    ) {
        this.position = positionMs;
        this.duration = durationMs;
        this.state = state;
        this.speed = speed;
        // Only position is published, through postValue, whereas clampPosition uses setValue.
        this.positionSource.postValue(positionMs);
    }

    public final void emitProgress(long positionMs, boolean fromUser) {
        this.progressSource.setValue(new SeekEvent(++ seq, positionMs, fromUser));
    }

    public final void resetState() {
        updateState(0L, 0L, PlayerState.Idle.INSTANCE, 1.0f);
    }

    /**
     * Besides clamping, this stores the value and publishes it. Only negative values are clamped;
     * duration sets no upper bound.
     */
    public final long clampPosition(long positionMs) {
        long safe = positionMs < 0L ? 0L : positionMs;
        position = safe;
        this.positionSource.setValue(safe);
        return safe;
    }

    /** A note's moment in the recording (the page's note states): the player moves there. */
    public final void record(long positionMs, @Nullable String tag) {
        // tag is unused; this behaves exactly like requestSeek.
        requestSeek(positionMs);
    }
}
