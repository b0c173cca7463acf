package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;

/**
 * Part notes-detail: the minutes' audio player (AudioFragment, the transcript tab): plays the
 * detail's audio url (playInfo.mobileAudioUrl) with the platform's MediaPlayer, publishes its state
 * as PlayerState, and is the page's playback control (PlaybackController), so a seek from the
 * transcript or the notes moves it. A recorder minutes without audio asks to fetch it from the
 * device (DEVICE_SYNC), which goes through the recorder service (CloudFileService.syncDeviceFile).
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
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::publishProgress;
    private MediaPlayer player;
    private boolean prepared;
    private String url;
    private DetailState detail;
    private float speed = 1.0f;

    private final Runnable onPlay;

    /** onPlay runs each time the audio starts playing (the transcript then follows it). */
    public MinutesAudioViewModel(PlaybackController tracker, Runnable onPlay) {
        this.tracker = tracker;
        this.onPlay = onPlay;
        tracker.setController(this);
    }

    /** A loaded or updated detail: a new audio url is prepared; the same one is left playing. */
    public final void applyDetail(DetailState next) {
        detail = next;
        PortalTaskModel task = next.task;
        String nextUrl = task.playInfo == null ? null : task.playInfo.mobileAudioUrl;
        if (nextUrl == null || nextUrl.isEmpty()) {
            release();
            url = null;
            setState(PlayerState.Idle.INSTANCE);
            return;
        }
        if (nextUrl.equals(url) && player != null) {
            return;
        }
        url = nextUrl;
        prepare();
    }

    /** The retry button: prepares the current audio again. */
    public final void reloadDetail() {
        if (url != null) {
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

    /** Asks the recorder service to bring the device file's audio up; a missing service or failure is told. */
    public final void startDeviceSync() {
        clearPendingAction();
        HardwareFileInfoModel file = detail == null ? null : detail.task.hardwareFileInfoModel;
        CloudFileService service = AppState.cloudFileService;
        Long fid = file == null || file.fid == null ? null : kotlin.text.StringsKt.toLongOrNull(file.fid);
        if (service == null || file == null || file.deviceId == null || fid == null) {
            dialogEvent.setValue(new Event<>(SyncErrorKind.DEVICE_DISCONNECTED));
            return;
        }
        service.syncDeviceFile(String.valueOf(file.deviceId), fid, new Callback5<ManagedMinutesFile>() {
            @Override
            public void onSuccess(ManagedMinutesFile result) {
            }

            @Override
            public void onException(String code, String message) {
                dialogEvent.postValue(new Event<>(SyncErrorKind.SYNC_FAILED));
            }
        });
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
            boolean playing = player.isPlaying();
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            if (!playing) {
                player.pause();
            }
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
            player.start();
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
            player.seekTo((int) Math.min(positionMs, Integer.MAX_VALUE));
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

    private void prepare() {
        release();
        setState(PlayerState.Loading.INSTANCE);
        MediaPlayer next = new MediaPlayer();
        player = next;
        next.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        next.setOnPreparedListener(mp -> {
            if (mp == player) {
                prepared = true;
                publishProgress();
            }
        });
        next.setOnCompletionListener(mp -> {
            if (mp == player) {
                handler.removeCallbacks(progressTick);
                setState(PlayerState.Ended.INSTANCE);
            }
        });
        next.setOnErrorListener((mp, what, extra) -> {
            if (mp == player) {
                prepared = false;
                handler.removeCallbacks(progressTick);
                setState(new PlayerState.Error("audio error " + what + "/" + extra));
            }
            return true;
        });
        try {
            next.setDataSource(url);
            next.prepareAsync();
        } catch (java.io.IOException | RuntimeException e) {
            prepared = false;
            setState(new PlayerState.Error(String.valueOf(e.getMessage())));
        }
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
        release();
        if (tracker.controller == this) {
            tracker.clear();
        }
    }
}
