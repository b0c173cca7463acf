/*
 * Records audio through an AudioMagician fetched from Doraemon under "AUDIO" and reads the
 * recorded file back through an AudioReadManager. A start runs startRecord, then
 * requestPermissionAndRecord for RECORD_AUDIO, then, once granted, startRecordAsync, which posts
 * startRecordTask through CallbackUtils.runOnUiThread. That task starts recording, stores the
 * returned path and mode, and calls startRecordFile to open the reader. Pause, resume, stop and
 * cache removal are posted the same way, and each public action also logs an Analytics2 event. The
 * steps share recordPath, mode, paused, pcmRecorder and activeListeners.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.audio.AudioMagician;
import com.alibaba.doraemon.audio.OnRecordChangedListener;
import com.alibaba.doraemon.utils.CallbackUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioRecordManager {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Used when startRecord gets no buffer length, and by startRecordFile in place of a negative
     * bufferMs.
     */
    public static final int DEFAULT_BUFFER_MS = 1000;
    /**
     * Request code handed to the permission delegate along with the RECORD_AUDIO request.
     */
    public static final int PERMISSION_REQUEST_CODE = 2020;
    /**
     * startRecordTask passes this same value, 20, as a literal to setRecordSampleCounts.
     */
    public static final int SAMPLE_COUNT = 20;
    @NotNull
    public static final String TAG = "AudioRecordManager";
    /**
     * Null when Doraemon holds no AudioMagician for "AUDIO". Every use checks for null; in that
     * case no path is produced and startRecordFile reports an error.
     */
    @Nullable
    public final AudioMagician audioMagician;
    /**
     * Refilled from listeners on every permission grant, so a listener added only through
     * registerListener is dropped at the next start.
     */
    @NotNull
    public List<EventListener6> activeListeners;
    /**
     * Set by startRecordTask before startRecordFile, which passes it to
     * AudioReadManager.setChunkSize.
     */
    public int mode;
    @NotNull
    public List<EventListener6> listeners;
    /**
     * Read only when the posted pause or resume task runs, so setPaused must come before pause or
     * resume to choose the value passed.
     */
    public boolean paused;
    @Nullable
    public AudioReadManager pcmRecorder;
    @Nullable
    public String recordPath;

    public AudioRecordManager(@NotNull List<EventListener6> list) {
        Intrinsics.checkNotNullParameter(list, "listenerAudios");
        this.listeners = list;
        Object artifact = Doraemon.getArtifact("AUDIO");
        this.audioMagician = artifact instanceof AudioMagician ? (AudioMagician) artifact : null;
        this.recordPath = "";
        this.activeListeners = new ArrayList();
        if (this.audioMagician != null) {
            AudioMagician audioMagician = this.audioMagician;
            // Attached once at construction rather than per recording, so it stays in place across
            // repeated starts.
            audioMagician.setOnRecordBufferListener((bufferType, bytes) -> onRecordBuffer(this, bufferType, bytes));
        }
    }

    /**
     * Stops the recorder first and then the file reader, each only when present.
     */
    public static final void stopRecordingTask(AudioRecordManager audioRecordManager) {
        Intrinsics.checkNotNullParameter(audioRecordManager, "this$0");
        AudioMagician audioMagician = audioRecordManager.audioMagician;
        if (audioMagician != null) {
            audioMagician.stopRecord();
        }
        AudioReadManager audioReadManager = audioRecordManager.pcmRecorder;
        if (audioReadManager != null) {
            audioReadManager.stopAsync(false);
        }
    }

    public static final void onRecordBuffer(AudioRecordManager audioRecordManager, int bufferType, byte[] bytes) {
        Intrinsics.checkNotNullParameter(audioRecordManager, "this$0");
        // Only buffers of type 2 reach AudioBuffers.a; all other types are dropped.
        if (bufferType == 2) {
            AudioBuffers.a(bytes);
            for (EventListener6 listener : audioRecordManager.activeListeners) {
                listener.getClass();
            }
        }
    }

    // Accessor used by the anonymous callbacks.
    public static final List listenersOf(AudioRecordManager audioRecordManager) {
        return audioRecordManager.activeListeners;
    }

    public static final void startRecordFromStatic(AudioRecordManager audioRecordManager, int mode, int bufferMs, boolean running) {
        audioRecordManager.startRecordAsync(mode, bufferMs, running);
    }

    /**
     * Skipped only when recordPath is null; the initial "" is not null and is passed through to
     * removeAudioCacheAsync.
     */
    public static final void removeCacheTask(AudioRecordManager audioRecordManager) {
        Intrinsics.checkNotNullParameter(audioRecordManager, "this$0");
        String str = audioRecordManager.recordPath;
        if (str != null) {
            AudioMagician audioMagician = audioRecordManager.audioMagician;
            if (audioMagician != null) {
                audioMagician.removeAudioCacheAsync(str);
            }
        }
    }

    public static final void pauseTask(AudioRecordManager audioRecordManager) {
        Intrinsics.checkNotNullParameter(audioRecordManager, "this$0");
        AudioMagician audioMagician = audioRecordManager.audioMagician;
        if (audioMagician != null) {
            audioMagician.pauseRecord(audioRecordManager.paused);
        }
    }

    /**
     * If audioMagician is null, path stays null and the chain ends in notifyRecordError inside
     * startRecordFile.
     */
    public static final void startRecordTask(final AudioRecordManager audioRecordManager, final int mode, final int bufferMs, final boolean running) {
        Intrinsics.checkNotNullParameter(audioRecordManager, "this$0");
        AudioMagician audioMagician = audioRecordManager.audioMagician;
        String path = audioMagician != null ? audioMagician.record(new OnRecordChangedListener() {
            @Override
            public void onRecordErrorListener(int errorNo, @Nullable String errInfo) {
                for (EventListener6 listener : (List<EventListener6>) AudioRecordManager.listenersOf(audioRecordManager)) {
                    RecordEvent recordEvent = new RecordEvent();
                    recordEvent.type = RecordEvent.ErrorType.Internal;
                    recordEvent.code = String.valueOf(errorNo);
                    recordEvent.message = errInfo;
                    listener.getClass();
                }
            }

            @Override
            public void onRecordCompleted(@Nullable String filePath, @Nullable List<Integer> rawData, long detectTime) {
                for (EventListener6 listener : (List<EventListener6>) AudioRecordManager.listenersOf(audioRecordManager)) {
                    listener.getClass();
                }
            }

            @Override
            public void onRecordPause(long pauseTime) {
                for (EventListener6 listener : (List<EventListener6>) AudioRecordManager.listenersOf(audioRecordManager)) {
                    listener.getClass();
                }
            }

            @Override
            public void notifySampleResult(long recordTime, @Nullable List<Integer> energy) {
                for (EventListener6 listener : (List<EventListener6>) AudioRecordManager.listenersOf(audioRecordManager)) {
                    listener.getClass();
                }
            }

            @Override
            public void onRecordResume() {
                for (EventListener6 listener : (List<EventListener6>) AudioRecordManager.listenersOf(audioRecordManager)) {
                    listener.getClass();
                }
            }

            @Override
            public void onRecordStart(@Nullable String filePath) {
                for (EventListener6 listener : (List<EventListener6>) AudioRecordManager.listenersOf(audioRecordManager)) {
                    listener.getClass();
                }
            }
        }) : null;
        AudioMagician audioMagician2 = audioRecordManager.audioMagician;
        if (audioMagician2 != null) {
            audioMagician2.setForceFlush(true);
        }
        AudioMagician audioMagician3 = audioRecordManager.audioMagician;
        if (audioMagician3 != null) {
            audioMagician3.setRecordSampleCounts(20);
        }
        // Both fields must be set before startRecordFile, which reads recordPath and mode.
        audioRecordManager.recordPath = path;
        audioRecordManager.mode = mode;
        audioRecordManager.startRecordFile(bufferMs, running);
    }

    public static final void resumeTask(AudioRecordManager audioRecordManager) {
        Intrinsics.checkNotNullParameter(audioRecordManager, "this$0");
        AudioMagician audioMagician = audioRecordManager.audioMagician;
        if (audioMagician != null) {
            audioMagician.resumeRecord(audioRecordManager.paused);
        }
    }

    @NotNull
    public final List<EventListener6> getListeners() {
        return this.listeners;
    }

    public final void pause() {
        CallbackUtils.runOnUiThread(() -> AudioRecordManager.pauseTask(this));
        Analytics2.c(EventCategory.AUDIO_RECORD, "pause", AppModule.DEFAULT, 0.0d);
    }

    public final void resume() {
        CallbackUtils.runOnUiThread(() -> AudioRecordManager.resumeTask(this));
        Analytics2.c(EventCategory.AUDIO_RECORD, "resume", AppModule.DEFAULT, 0.0d);
    }

    public final void setListeners(@NotNull List<EventListener6> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.listeners = list;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void clearCache() {
        CallbackUtils.runOnUiThread(() -> AudioRecordManager.removeCacheTask(this));
        Analytics2.c(EventCategory.AUDIO_RECORD, "clearCache", AppModule.DEFAULT, 0.0d);
    }

    public final void startRecord(@NotNull Activity activity, int mode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        startRecord(activity, mode, 1000);
    }

    public final void startRecord(@NotNull Activity activity, int mode, int bufferMs) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        requestPermissionAndRecord(activity, mode, bufferMs, false);
    }

    /**
     * running is carried unchanged through the grant callback and startRecordAsync, and ends up on
     * the new AudioReadManager.
     */
    public final void requestPermissionAndRecord(@NotNull final Activity activity, final int mode, final int bufferMs, final boolean running) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        CommonService.getInstance().getDelegate().a(activity, PERMISSION_REQUEST_CODE, new String[]{"android.permission.RECORD_AUDIO"}, new PermissionCallback2() {
            @Override // unnamed.PermissionCallback2
            public void onGranted() {
                DtLogger.trace2("AudioRecordManager", "record grant.");
                // Clearing before addAll makes activeListeners an exact copy of listeners for this
                // recording, with nothing left over from an earlier start.
                AudioRecordManager.listenersOf(AudioRecordManager.this).clear();
                AudioRecordManager.this.activeListeners.addAll((Collection) AudioRecordManager.this.listeners);
                AudioRecordManager.this.startRecordAsync(mode, bufferMs, running);
                Analytics2.c(EventCategory.AUDIO_RECORD, "record", AppModule.DEFAULT, 0.0d);
            }

            @Override // unnamed.PermissionCallback2
            public void onDenied() {
                DtLogger.trace2("AudioRecordManager", "record onDenied.");
                for (EventListener6 listener : (List<EventListener6>) AudioRecordManager.listenersOf(AudioRecordManager.this)) {
                    RecordEvent recordEvent = new RecordEvent();
                    recordEvent.type = RecordEvent.ErrorType.NoPermission;
                    listener.getClass();
                }
                // Denial and never-ask are logged identically, with DEVICE_NO_PERMISSION.
                Analytics2.b(EventCategory.AUDIO_RECORD, "record", AppModule.DEFAULT, ErrorCode3.DEVICE_NO_PERMISSION, 0.0d);
            }

            @Override // unnamed.PermissionCallback2
            public void onNeverAsk() {
                DtLogger.trace2("AudioRecordManager", "record onNeverAsk.");
                for (EventListener6 listener : (List<EventListener6>) AudioRecordManager.listenersOf(AudioRecordManager.this)) {
                    RecordEvent recordEvent = new RecordEvent();
                    recordEvent.type = RecordEvent.ErrorType.NoPermission;
                    listener.getClass();
                }
                Analytics2.b(EventCategory.AUDIO_RECORD, "record", AppModule.DEFAULT, ErrorCode3.DEVICE_NO_PERMISSION, 0.0d);
            }
        });
    }

    /**
     * Posting means AudioMagician is driven through CallbackUtils.runOnUiThread whatever thread
     * calls this.
     */
    public final void startRecordAsync(final int mode, final int bufferMs, final boolean running) {
        CallbackUtils.runOnUiThread(() -> AudioRecordManager.startRecordTask(this, mode, bufferMs, running));
    }

    public final void startRecordFile(int bufferMs, boolean running) {
        String path = this.recordPath;
        Unit started = null;
        if (path != null) {
            // An empty path ends in notifyRecordError, as a null one does below.
            if (path.length() == 0) {
                notifyRecordError();
                return;
            }
            // Example: bufferMs -5 becomes 1000, while 0 is kept as it is.
            if (bufferMs < 0) {
                bufferMs = 1000;
            }
            // The earlier reader is stopped before the field is overwritten, so it is not left
            // running with no reference here.
            AudioReadManager previousRecorder = this.pcmRecorder;
            if (previousRecorder != null) {
                previousRecorder.stopAsync(false);
            }
            (this.pcmRecorder = new AudioReadManager(path, bufferMs, new PcmListener() {
                @Override // unnamed.PcmListener
                public void onData(boolean valid, int volumeLevel, @Nullable byte[] rawData) {
                    for (EventListener6 listener : (List<EventListener6>) AudioRecordManager.listenersOf(AudioRecordManager.this)) {
                        listener.getClass();
                    }
                }
            })).running = running;
            // running is set on the new reader before its chunk size is set and reading starts.
            AudioReadManager audioReadManager = this.pcmRecorder;
            if (audioReadManager != null) {
                audioReadManager.setChunkSize(this.mode);
            }
            AudioReadManager audioReadManager2 = this.pcmRecorder;
            if (audioReadManager2 != null) {
                audioReadManager2.startReading();
                started = Unit.INSTANCE;
            }
        }
        // started is set only after startReading, so every path that skips reading, including a
        // null path, falls through to the error.
        if (started == null) {
            notifyRecordError();
        }
    }

    public final void notifyRecordError() {
        // Reads activeListeners, not listeners, so it reaches only listeners present since the
        // last grant or registered afterwards.
        for (EventListener6 listener : this.activeListeners) {
            RecordEvent recordEvent = new RecordEvent();
            recordEvent.type = RecordEvent.ErrorType.Internal;
            listener.getClass();
        }
    }

    public final void registerListener(@NotNull EventListener6 recordListener) {
        Intrinsics.checkNotNullParameter(recordListener, "recordListener");
        // Duplicates are ignored; contains compares with equals.
        if (!this.activeListeners.contains(recordListener)) {
            this.activeListeners.add(recordListener);
        }
        Analytics2.c(EventCategory.AUDIO_RECORD, "registerListener", AppModule.DEFAULT, 0.0d);
    }

    public final void unregisterListener(@NotNull EventListener6 recordListener) {
        Intrinsics.checkNotNullParameter(recordListener, "recordListener");
        // Removing a listener that is not present leaves the list unchanged, but the event is
        // still logged.
        this.activeListeners.remove(recordListener);
        Analytics2.c(EventCategory.AUDIO_RECORD, "unRegisterListener", AppModule.DEFAULT, 0.0d);
    }

    public final void stop() {
        CallbackUtils.runOnUiThread(() -> AudioRecordManager.stopRecordingTask(this));
        // Logged right after posting, before the posted stop task has run.
        Analytics2.c(EventCategory.AUDIO_RECORD, "stop", AppModule.DEFAULT, 0.0d);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
