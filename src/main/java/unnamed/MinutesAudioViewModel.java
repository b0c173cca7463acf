package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The minutes' audio player (AudioFragment, the transcript tab). AudioSourceResolver
 * finds where the minutes' audio is: the recorder file on this phone (TaskStatusQuery, or the file
 * record that DingerAudioFetcher finds or downloads), else the minutes' media url. A recorder's
 * encrypted file plays through DingerMinutesAudioPlayer (the recorder's audio engine with the file's
 * secret), any other file or url through DefaultAudioPlayer. It publishes the player's state as
 * PlayerState and is the page's playback control (PlaybackController), so a seek from the transcript
 * or the notes moves it. A recorder minutes with no audio yet asks to fetch it from the device
 * (DEVICE_SYNC): the resolver's sync (DingerAudioFetcher.syncAudio), then the source is found again.
 */
public final class MinutesAudioViewModel extends ViewModel implements PlaybackController.PlaybackControl {
    /** The speeds the speed button steps through. */
    static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};
    static final long PROGRESS_INTERVAL_MS = 500L;

    private final MutableLiveData<PlayerState> uiState = new MutableLiveData<>(PlayerState.Idle.INSTANCE);
    public final LiveData<PlayerState> uiStateData = uiState;
    private final MutableLiveData<MinutesAudioPendingAction> playbackEvent = new MutableLiveData<>();
    public final LiveData<MinutesAudioPendingAction> playbackEventData = playbackEvent;
    private final MutableLiveData<Event<SyncErrorKind>> dialogEvent = new MutableLiveData<>();
    public final LiveData<Event<SyncErrorKind>> dialogEventData = dialogEvent;

    private final PlaybackController tracker;
    private final MinutesItemViewModel item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::publishProgress;
    private AudioPlayer player;
    private boolean prepared;
    private MediaSource2 source;
    private DetailState detail;
    private float speed = 1.0f;
    /** Bumped by each new resolve, and each prepare, so late answers of an earlier one are dropped. */
    private int resolveGeneration;
    private int prepareGeneration;
    /** Set once the view model is cleared: late answers then start nothing new. */
    private boolean cleared;

    private final Runnable onPlay;

    /** onPlay runs each time the audio starts playing (the transcript then follows it). */
    public MinutesAudioViewModel(PlaybackController tracker, MinutesItemViewModel item, Runnable onPlay) {
        this.tracker = tracker;
        this.item = item;
        this.onPlay = onPlay;
        tracker.setController(this);
    }

    /** The resolver over the recorder module (none: only the media url plays). */
    private AudioSourceResolver resolver() {
        CloudFileService service = AppState.cloudFileService;
        if (service == null) {
            return new AudioSourceResolver((taskUuid, callback) -> callback.onResult(null), null);
        }
        return new AudioSourceResolver(new TaskStatusQuery(service, TaskStatusQuery.QUERY_EXECUTOR), new DingerAudioFetcher(service));
    }

    /** A loaded or updated detail: its audio source is found again; the same source is left playing. */
    public final void applyDetail(DetailState next) {
        detail = next;
        int resolving = ++resolveGeneration;
        resolver().resolveSource(next, item, found -> handler.post(() -> {
            if (resolving == resolveGeneration) {
                applySource(found);
            }
        }));
    }

    private void applySource(MediaSource2 next) {
        if (next.equals(source) && player != null) {
            return;
        }
        release();
        source = next;
        if (next instanceof MediaSource2.Error) {
            setState(new PlayerState.Error(((MediaSource2.Error) next).message));
            return;
        }
        if (!(next instanceof MediaSource2.Local) && !(next instanceof MediaSource2.Remote)) {
            // Pending, Ready or Empty: no audio yet (a recorder minutes may fetch it from the device).
            setState(PlayerState.Idle.INSTANCE);
            return;
        }
        prepare();
    }

    /** The retry button: prepares the current audio again, or finds the source again. */
    public final void reloadDetail() {
        if (source instanceof MediaSource2.Local || source instanceof MediaSource2.Remote) {
            prepare();
        } else if (detail != null) {
            applyDetail(detail);
        }
    }

    /** The main button, by what the state offers (CommandMappingKt.toCommand). */
    public final void handlePrimaryAction() {
        PlayerState state = currentState();
        switch (CommandMappingKt.toCommand(state)) {
            case TOGGLE_PLAYBACK:
                if (((PlayerState.Ready) state).playing) {
                    pause();
                } else {
                    play();
                }
                break;
            case RETRY_SOURCE:
                reloadDetail();
                break;
            case REQUEST_DEVICE_SYNC:
                if (isRecorderFile()) {
                    playbackEvent.setValue(MinutesAudioPendingAction.DEVICE_SYNC);
                }
                break;
            default:
                if (state == PlayerState.Ended.INSTANCE) {
                    tracker.seek(0L, false);
                    play();
                }
                break;
        }
    }

    public final void togglePlayback() {
        handlePrimaryAction();
    }

    public final void clearPendingAction() {
        playbackEvent.setValue(null);
    }

    /**
     * Brings the recorder file over from the device (AudioSourceResolver.resolveFromCache), then finds
     * the source again; a recorder that is not connected, or a failed sync, is told.
     */
    public final void startDeviceSync() {
        clearPendingAction();
        DetailState current = detail;
        resolver().resolveFromCache(item, result -> handler.post(() -> {
            if (result instanceof SyncResult.Synced) {
                if (!cleared && current != null && current == detail) {
                    applyDetail(current);
                }
            } else {
                dialogEvent.setValue(new Event<>(result instanceof SyncResult.Unavailable
                        ? SyncErrorKind.DEVICE_DISCONNECTED : SyncErrorKind.SYNC_FAILED));
            }
        }));
    }

    /** The speed button: the next speed of SPEEDS. */
    public final void cycleSpeed() {
        int index = 0;
        for (int i = 0; i < SPEEDS.length; i++) {
            if (SPEEDS[i] == speed) {
                index = i;
            }
        }
        speed = SPEEDS[(index + 1) % SPEEDS.length];
        if (player != null && prepared) {
            player.setSpeed(speed);
        }
        publishProgress();
    }

    /** The seek bar, in ms of the audio: through the page's tracker, so the transcript follows. */
    public final void seekTo(int progressMs) {
        tracker.seek(progressMs, true);
    }

    @Override
    public void play() {
        if (player != null && prepared && !player.isPlaying()) {
            player.play();
            publishProgress();
            onPlay.run();
        }
    }

    @Override
    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        publishProgress();
    }

    @Override
    public void seekTo(long positionMs) {
        if (player != null && prepared) {
            player.seekTo(positionMs);
            publishProgress();
        }
    }

    private boolean isRecorderFile() {
        return detail != null && detail.task.hardwareFileInfoModel != null;
    }

    private PlayerState currentState() {
        PlayerState state = uiState.getValue();
        return state == null ? PlayerState.Idle.INSTANCE : state;
    }

    /** The player of the source: a recorder's encrypted file needs the recorder's engine and secret. */
    private AudioPlayer playerFor(MediaSource2 source) {
        if (source instanceof MediaSource2.Local && ((MediaSource2.Local) source).isEncrypted) {
            return new DingerMinutesAudioPlayer(AppState.cloudFileService);
        }
        return new DefaultAudioPlayer(AppState.application);
    }

    private void prepare() {
        release();
        setState(PlayerState.Loading.INSTANCE);
        AudioPlayer next = playerFor(source);
        player = next;
        int preparing = ++prepareGeneration;
        next.prepare(source, new AudioPlayer.PlayerListener() {
            private void onMain(Runnable action) {
                handler.post(() -> {
                    if (preparing == prepareGeneration && next == player) {
                        action.run();
                    }
                });
            }

            @Override
            public void onPrepared(long durationMs) {
                onMain(() -> {
                    prepared = true;
                    if (speed != 1.0f) {
                        next.setSpeed(speed);
                    }
                    publishProgress();
                });
            }

            @Override
            public void onProgress(long positionMs) {
                onMain(MinutesAudioViewModel.this::publishProgress);
            }

            @Override
            public void onCompletion() {
                onMain(() -> {
                    handler.removeCallbacks(progressTick);
                    setState(PlayerState.Ended.INSTANCE);
                });
            }

            @Override
            public void onError(String message) {
                onMain(() -> {
                    prepared = false;
                    handler.removeCallbacks(progressTick);
                    setState(new PlayerState.Error(String.valueOf(message)));
                });
            }
        });
    }

    /** The player's position, length, playing flag and speed, to the screen and the page's tracker; ticks while playing. */
    private void publishProgress() {
        handler.removeCallbacks(progressTick);
        if (player == null || !prepared) {
            return;
        }
        boolean playing = player.isPlaying();
        setState(new PlayerState.Ready(player.getCurrentPosition(), player.getDuration(), playing, speed));
        if (playing) {
            handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
        }
    }

    private void setState(PlayerState state) {
        uiState.setValue(state);
        if (state instanceof PlayerState.Ready) {
            PlayerState.Ready ready = (PlayerState.Ready) state;
            tracker.updateState(ready.positionMs, ready.durationMs, state, ready.speed);
        } else {
            tracker.updateState(tracker.getPosition(), tracker.getDuration(), state, speed);
        }
    }

    private void release() {
        handler.removeCallbacks(progressTick);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onCleared() {
        cleared = true;
        resolveGeneration++;
        prepareGeneration++;
        release();
        if (tracker.controller == this) {
            tracker.clear();
        }
    }
}
