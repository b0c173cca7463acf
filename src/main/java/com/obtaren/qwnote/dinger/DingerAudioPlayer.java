/*
 * Plays one local audio file at a time through a streaming AudioTrack, with all state held in
 * static fields reached through a single shared instance. A load step opens the file with the
 * native audio tools, turns millisecond positions into PCM byte offsets and marks a session
 * active. A start step then builds the track, takes audio focus and launches a writer thread that
 * reads frames and writes them until the end offset. The command methods take stateLock first and
 * change shared fields only under sessionLock. A generation counter, raised on each start and
 * stop, lets late steps of a replaced session see that they are stale and back out. Results come
 * back as AudioCommandResult snapshots with an optional error code, and events go to registered
 * observers and to a one-shot finish callback.
 */
package com.obtaren.qwnote.dinger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import com.android.dingersdk.nativeInterface.AudioFileAttr;
import com.android.dingersdk.nativeInterface.AudioFrameBuffer;
import com.android.dingersdk.nativeInterface.DingerAudioTools;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.NoWhenBranchMatchedException;

import unnamed.AudioEventObserver;
import kotlin.jvm.internal.Intrinsics;
import unnamed.EventType2;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.HashCombiner;
import unnamed.FileIdentity;
import unnamed.StringFormatter;
import org.jetbrains.annotations.Nullable;
import unnamed.SecretCache;
import unnamed.StringBuilders;
import unnamed.DingerLogger;
import unnamed.StringUtils6;
import unnamed.BoundDeviceStorage;
import kotlin.Unit;
import unnamed.HashUtils;
import unnamed.AppContextHolder2;
import unnamed.RateUtils;
import unnamed.PlayerState3;
import unnamed.MathUtils3;
import kotlin.jvm.functions.Function0;
import unnamed.PlaybackSource;
import androidx.annotation.NonNull;
import unnamed.AudioCommandResult;
import unnamed.PlaybackStatus;
import kotlin.jvm.functions.Function1;
import unnamed.PlayerEvent;

@SourceDebugExtension({"SMAP\nDingerAudioPlayer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerAudioPlayer.kt\ncom/obtaren/qwnote/dinger/DingerAudioPlayer\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,1334:1\n1#2:1335\n1855#3,2:1336\n*S KotlinDebug\n*F\n+ 1 DingerAudioPlayer.kt\ncom/obtaren/qwnote/dinger/DingerAudioPlayer\n*L\n1145#1:1336,2\n*E\n"})
public final class DingerAudioPlayer {
    // Used as the track buffer size when AudioTrack.getMinBufferSize returns zero or a negative
    // error value.
    public static final int DEFAULT_BUFFER_SIZE = 4096;
    // Fallback rate for files that report a non-positive sample rate. loadSource and startPlayback
    // must use the same fallback so that byte offsets match the rate the track plays at.
    public static final int DEFAULT_SAMPLE_RATE = 16000;
    // Error codes placed in AudioCommandResult. ERROR_ALREADY_PLAYING is also returned for a
    // session that is already paused or still loading.
    public static final int ERROR_ALREADY_PLAYING = 13;
    public static final int ERROR_CODE_1210 = 1210;
    public static final int ERROR_CODE_3 = 3;
    public static final int ERROR_FILE_NOT_FOUND = 1202;
    public static final int ERROR_INVALID_ARGUMENT = 2;
    public static final int ERROR_INVALID_RATE = 1211;
    public static final int ERROR_NOT_READY = 1204;
    public static final int ERROR_SESSION_BUSY = 1205;
    // stopInternal waits at most this long for the writer thread before it releases the track, so
    // stop can return while that thread is still winding down.
    public static final long JOIN_TIMEOUT_MS = 500;
    public static final long MILLIS_PER_SECOND = 1000;
    // Minimum gap between TIME_UPDATE events from the writer loop, which gives listeners at most
    // about four progress events per second.
    public static final long PROGRESS_INTERVAL_MS = 250;
    // Reasons attached to PAUSE and STOP events: route_change after a Bluetooth audio disconnect,
    // source_change when another file replaces the session, system_interrupt on focus loss, and
    // user as the default for commands.
    public static final String REASON_ROUTE_CHANGE = "route_change";
    public static final String REASON_SOURCE_CHANGE = "source_change";
    public static final String REASON_SYSTEM_INTERRUPT = "system_interrupt";
    public static final String REASON_USER = "user";
    // Outcome of one writer step. STATUS_ERROR ends the loop as a failure and STATUS_IDLE ends it
    // as a normal finish. STATUS_WAIT, a step skipped because a pause or stop came in, keeps the
    // loop going, and so does STATUS_WRITTEN, bytes handed to the track.
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_WAIT = 1;
    public static final int STATUS_WRITTEN = 2;
    public static final String TAG = "DingerAudioPlayer";
    // While paused, the writer sleeps this long between checks instead of blocking, so clearing
    // the paused flag resumes writing within about 20 ms.
    public static final long WRITE_RETRY_DELAY_MS = 20;
    @Nullable
    public static AudioFileAttr currentAttr;
    @Nullable
    public static PlaybackSource currentSource;
    // Duration of the loaded file in ms. Reported positions are clamped to it, and seekInternal
    // needs it to be positive.
    public static long durationMs;
    // Byte offset where the writer stops; endMs * frameScale / 1000.
    public static long endBytes;
    // Whether the native file is open. closeAudioFile reads and clears it under sessionLock, so
    // the native close runs once per open.
    public static boolean fileOpened;
    // PCM bytes per second for the loaded file. It is at least 1 and is reset to 1 on stop,
    // so dividing by it is always defined.
    public static long frameScale = 1L;
    // Session token. startPlayback and stopInternal each raise it, and captures taken before an
    // unlocked step compare against it afterwards to find out whether their session is still
    // current.
    public static long generation;
    @NonNull
    public static final DingerAudioPlayer instance = new DingerAudioPlayer();
    @NonNull
    public static Function1<? super PlayerEvent, Unit> onFinished = PlaybackEventCallback.INSTANCE;
    // Volatile so the writer thread sees changes without locking. seekInternal and pause also set
    // it early so the writer skips reads while the native position or track state changes.
    public static volatile boolean paused;
    // Last rate applied. play() without a rate and playFile start at this rate.
    public static float playbackRate = 1.0f;
    @Nullable
    public static Thread playbackThread;
    @Nullable
    public static AudioTrack audioTrack;
    @Nullable
    public static AudioFocusRequest audioFocusRequest;
    // Keeps the receiver from being registered twice, or unregistered when it was never
    // registered.
    public static boolean receiverRegistered;
    // The writer loop runs only while this is true. It is set by startPlayback and cleared by stop
    // and by the end handler.
    public static volatile boolean readerActive;
    // True from a successful load until stop or end. A file that is loaded but not yet started
    // counts as active.
    public static boolean sessionActive;
    // PCM byte length of the whole file. Seek targets are capped at it.
    public static long totalBytes;
    // Current playback position in PCM bytes. Position in ms is writtenBytes * 1000 / frameScale.
    public static volatile long writtenBytes;

    // Makes the command methods run one at a time. Where locks nest, the order is stateLock, then
    // seekLock, then fileLock or sessionLock.
    @NonNull
    public static final Object stateLock = new Object();

    // Guards the shared static fields. It is held only briefly: track calls, native file calls and
    // thread joins all happen outside it.
    @NonNull
    public static final Object sessionLock = new Object();

    // Held by each writer step and by every native seek so they cannot interleave. pause holds it
    // too, so the track pauses between writer steps.
    @NonNull
    public static final Object seekLock = new Object();

    // Makes every call into DingerAudioTools run one at a time. Those calls take no file handle,
    // so open, read, seek and close all act on the same native file.
    @NonNull
    public static final Object fileLock = new Object();

    // Copy-on-write, so notifyListeners can iterate without a lock while observers are added or
    // removed. Adding the same observer twice has no effect.
    @NonNull
    public static final CopyOnWriteArraySet<AudioEventObserver> listeners = new CopyOnWriteArraySet<>();

    // LOADING while the file opens, IDLE when loaded but not started or after a stop, PLAYING,
    // PAUSED, and ENDED after the requested range has finished.
    @NonNull
    public static PlaybackStatus playbackState = PlaybackStatus.IDLE;

    // Forwards every focus change to handleFocusChange.
    @NonNull
    public static final AudioManager.OnAudioFocusChangeListener audioFocusListener = DingerAudioPlayer::audioFocusListener$lambda$1;

    // Registered when playback starts or resumes, and unregistered on pause, stop and end, so a
    // disconnect can only pause a session that is playing.
    @NonNull
    public static final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // Pause when the A2DP (Bluetooth audio) device disconnects.
            if (Intrinsics.areEqual(intent.getAction(), "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")
                    && intent.getIntExtra("android.bluetooth.profile.extra.STATE", 2) == 0) {
                // The empty expected path skips the file check in pause, so whatever is playing
                // gets paused.
                DingerAudioPlayer.pauseWithDefaults$default(DingerAudioPlayer.instance, null, DingerAudioPlayer.REASON_ROUTE_CHANGE, 1, null);
            }
        }
    };

    public DingerAudioPlayer() {
    }

    // Body of the writer thread. It receives the track, buffer size and generation token captured
    // when the thread was created.
    public static final void writeLoopEntry$lambda$0(AudioTrack track, int bufferSize, long token) {
        Intrinsics.checkNotNullParameter(track, "$track");
        instance.writeLoop(track, bufferSize, token);
    }

    public static void audioFocusListener$lambda$1(int focusChange) {
        handleFocusChange(focusChange);
    }

    // Observers are called on whichever thread raises the event, including the writer thread.
    public final void addListener(@NonNull AudioEventObserver listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.add(listener);
    }

    public final void removeListener(@NonNull AudioEventObserver listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.remove(listener);
    }

    // Same as playSourceWithCallback except that no callback is given, so playInternal supplies a
    // do-nothing one.
    @NonNull
    public final AudioCommandResult playSourceAtRate(@NonNull PlaybackSource source, float rate) {
        Intrinsics.checkNotNullParameter(source, "source");
        return playInternal(source, rate, null);
    }

    // The given callback replaces onFinished for the session this call starts or resumes.
    @NonNull
    public final AudioCommandResult playSourceWithCallback(@NonNull PlaybackSource source, float rate, @NonNull Function1<? super PlayerEvent, Unit> function1) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(function1, "onFinished");
        return playInternal(source, rate, function1);
    }

    // For a file other than the one in an active session, stops whatever runs and loads the new
    // file from start to end. For the same file with an active session, picks a step from the
    // current state.
    public final AudioCommandResult playInternal(PlaybackSource source, float rate, @Nullable Function1<? super PlayerEvent, Unit> callback) {
        synchronized (stateLock) {
            // The rate is checked before anything changes, so a bad rate leaves the current
            // session untouched.
            if (!RateUtils.isValidRate(rate)) {
                return error$default(instance, ERROR_INVALID_RATE, "Unsupported playback rate", null, 4, null);
            }
            boolean sameSession;
            synchronized (sessionLock) {
                PlaybackSource current = currentSource;
                // Counts as the same session only when the local paths match and a session is
                // active. A matching path after stop or end therefore takes the reload path.
                sameSession = Intrinsics.areEqual(current != null ? current.getLocalPath() : null, source.getLocalPath()) && sessionActive;
            }
            if (!sameSession) {
                boolean busy;
                synchronized (sessionLock) {
                    busy = sessionActive || playbackState == PlaybackStatus.PLAYING || playbackState == PlaybackStatus.PAUSED;
                }
                if (busy) {
                    // The old session is torn down with a source_change STOP event before the new
                    // file opens.
                    stopInternalDefaults$default(instance, REASON_SOURCE_CHANGE, true, false, null, 8, null);
                }
                // An end of Long.MAX_VALUE is clamped to the file duration in loadSource, so it
                // means play to the end.
                return instance.loadAndPlay(source, rate, 0L, Long.MAX_VALUE, callback == null ? StopEventCallback.INSTANCE : callback);
            }
            // Merges any non-empty fields of the new source into the current one, because the
            // paths already match.
            instance.updateSource(source);
            PlaybackStatus state;
            synchronized (sessionLock) {
                state = playbackState;
            }
            // Playing is an error. Paused resumes at the new rate, loaded or loading starts a
            // track, and ended reloads from 0 ms.
            switch (state) {
                case PLAYING:
                    return error$default(instance, ERROR_ALREADY_PLAYING, "Audio is already playing", null, 4, null);
                case PAUSED:
                    // A callback replaces onFinished only when one is given; otherwise the earlier
                    // callback of this session stays in place.
                    if (callback != null) {
                        synchronized (sessionLock) {
                            onFinished = callback;
                        }
                    }
                    return instance.resumePlayback(rate);
                case IDLE:
                case LOADING:
                    if (callback != null) {
                        synchronized (sessionLock) {
                            onFinished = callback;
                        }
                    }
                    return instance.startPlayback(rate);
                case ENDED:
                    return instance.loadAndPlay(source, rate, 0L, Long.MAX_VALUE, callback == null ? SeekEventCallback.INSTANCE : callback);
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    // Mask bits 4, 8 and 16 supply start 0, end of file and a do-nothing action for arguments the
    // caller left out.
    public static boolean playFile$default(DingerAudioPlayer player, String audioPath, String deviceId, long startPositionMs, long endPositionMs, Function0 callback, int mask, Object marker) {
        if ((mask & 4) != 0) {
            startPositionMs = 0;
        }
        if ((mask & 8) != 0) {
            endPositionMs = Long.MAX_VALUE;
        }
        if ((mask & 16) != 0) {
            callback = NoOpActionCallback.INSTANCE;
        }
        return player.playFile(audioPath, deviceId, startPositionMs, endPositionMs, callback);
    }

    // Stops any session, including one still loading, then loads the path over the given
    // millisecond range at the stored rate. Returns true only if playback started. deviceId feeds
    // the lookup in resolveFilePath.
    public final boolean playFile(@NonNull String audioPath, @NonNull String deviceId, long startPositionMs, long endPositionMs, @NonNull Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(audioPath, "audioPath");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(function0, "onFinished");
        synchronized (stateLock) {
            boolean active;
            synchronized (sessionLock) {
                // Unlike playInternal, a LOADING state also counts as active here.
                active = sessionActive || playbackState == PlaybackStatus.PLAYING || playbackState == PlaybackStatus.PAUSED || playbackState == PlaybackStatus.LOADING;
            }
            if (active) {
                stopInternalDefaults$default(instance, REASON_SOURCE_CHANGE, true, false, null, 8, null);
            }
            PlaybackSource source = new PlaybackSource(audioPath, audioPath, deviceId, null, 0L, 0, null, false, false, 504, null);
            float rate;
            synchronized (sessionLock) {
                rate = playbackRate;
            }
            // The no-argument action is wrapped so it runs on both the end and the failure event.
            return instance.loadAndPlay(source, rate, startPositionMs, endPositionMs, new FinishedCallbackAdapter(function0)).isSuccess();
        }
    }

    // Resumes or starts the current session at the stored rate. The empty path skips the file
    // checks in play.
    public final boolean playCurrentOk() {
        return playDefaults$default(this, null, null, 3, null).isSuccess();
    }

    // Bit 1 supplies an empty path, and bit 2 supplies a null rate, which play reads as the stored
    // rate.
    public static AudioCommandResult playDefaults$default(DingerAudioPlayer player, String expectedLocalPath, Float rate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            expectedLocalPath = "";
        }
        if ((mask & 2) != 0) {
            rate = null;
        }
        return player.play(expectedLocalPath, rate);
    }

    // Validates the target, stops a session of another file or merges a source for the same file,
    // then seeks an active session directly. Otherwise it loads the given source, or the current
    // ended one, and seeks it. A session loaded here stays IDLE at the new position and does not
    // start playing.
    @NonNull
    public final AudioCommandResult seekTo(@Nullable PlaybackSource source, double targetSeconds) {
        synchronized (stateLock) {
            // NaN, infinity and negatives are rejected here. The upper bound is checked against
            // the duration in seekInternal.
            if (Double.isInfinite(targetSeconds) || Double.isNaN(targetSeconds) || targetSeconds < 0.0d) {
                return error$default(this, ERROR_INVALID_ARGUMENT, "Invalid seek position", null, 4, null);
            }
            // A null source gives an empty path, which isOtherFile never treats as another file.
            String sourcePath = source != null ? source.getLocalPath() : null;
            if (sourcePath == null) {
                sourcePath = "";
            }
            if (isOtherFile(sourcePath)) {
                boolean active;
                synchronized (sessionLock) {
                    active = sessionActive || playbackState == PlaybackStatus.PLAYING || playbackState == PlaybackStatus.PAUSED;
                }
                if (active) {
                    stopInternalDefaults$default(this, REASON_SOURCE_CHANGE, true, false, null, 8, null);
                }
            } else if (source != null) {
                updateSource(source);
            }
            boolean active;
            synchronized (sessionLock) {
                active = sessionActive;
            }
            if (active) {
                return seekInternal(targetSeconds);
            }
            if (source == null) {
                // Without an explicit source only an ended session can be reloaded for seeking.
                synchronized (sessionLock) {
                    source = playbackState == PlaybackStatus.ENDED ? currentSource : null;
                }
                if (source == null) {
                    return error$default(this, ERROR_NOT_READY, "No audio source to seek", null, 4, null);
                }
            }
            // Loads the whole file from 0 ms. seekInternal then moves the native position and
            // writtenBytes.
            AudioCommandResult result = loadSource(source, 0L, Long.MAX_VALUE);
            if (!result.isSuccess()) {
                return result;
            }
            return seekInternal(targetSeconds);
        }
    }

    // Returns the duration in whole ms without starting playback, or -1 on failure. Example: a
    // snapshot of 83.5 s gives 83500. A fractional ms is truncated by the long cast.
    public final long getDurationMs(@NonNull String audioPath, @NonNull String deviceId) {
        Intrinsics.checkNotNullParameter(audioPath, "audioPath");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        AudioCommandResult result = playSource(new PlaybackSource(audioPath, audioPath, deviceId, null, 0L, 0, null, false, false, 504, null));
        return result.isSuccess() ? (long) (result.getSnapshot().getDurationSeconds() * 1000) : -1L;
    }

    // Reports duration without playing. If the same file is loaded with a known duration, it
    // returns the current snapshot. Otherwise it refuses while any session is busy, briefly opens
    // the file to read its duration and returns an IDLE state at position 0.
    @NonNull
    public final AudioCommandResult playSource(@NonNull PlaybackSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        synchronized (stateLock) {
            PlaybackSource current;
            synchronized (sessionLock) {
                current = currentSource;
            }
            if (Intrinsics.areEqual(current != null ? current.getLocalPath() : null, source.getLocalPath())) {
                boolean hasDuration;
                synchronized (sessionLock) {
                    hasDuration = durationMs > 0L;
                }
                if (hasDuration) {
                    instance.updateSource(source);
                    return instance.toResult(instance.snapshot());
                }
            }
            boolean busy;
            synchronized (sessionLock) {
                busy = sessionActive || playbackState == PlaybackStatus.PLAYING || playbackState == PlaybackStatus.PAUSED;
            }
            if (busy) {
                return error$default(instance, ERROR_SESSION_BUSY, "Another audio session is active", null, 4, null);
            }
            // The file check comes before the native open so a missing file gets
            // ERROR_FILE_NOT_FOUND rather than a generic open failure.
            if (!new File(source.getLocalPath()).isFile()) {
                return instance.error(ERROR_FILE_NOT_FOUND, "Audio file does not exist", source);
            }
            // Open the file only to read its duration, then close it again.
            AudioFileAttr attr = new AudioFileAttr();
            boolean opened;
            synchronized (fileLock) {
                opened = DingerAudioTools.openAudioFile(source.getLocalPath(), instance.resolveFilePath(source), attr);
            }
            if (!opened) {
                return instance.error(ERROR_NOT_READY, "Failed to read audio duration", source);
            }
            synchronized (fileLock) {
                DingerAudioTools.AudioFileClose();
            }
            int duration = attr.duration;
            // A negative reported duration counts as 0. Example: 61250 ms becomes 61.25 s.
            double durationSeconds = (duration >= 0 ? duration : 0) / 1000.0;
            float rate;
            synchronized (sessionLock) {
                rate = playbackRate;
            }
            return instance.toResult(new PlayerState3(PlaybackStatus.IDLE, 0.0, durationSeconds, rate, source.getLocalPath(), source.getFileId(), source.getFid(), source.getCached()));
        }
    }

    // Returns the current snapshot only when it names a file and has a positive duration, and an
    // error otherwise.
    @NonNull
    public final AudioCommandResult durationSnapshot() {
        synchronized (stateLock) {
            PlayerState3 state = instance.snapshot();
            if (!StringUtils6.isNullOrEmpty(state.getLocalPath()) && !(state.getDurationSeconds() <= 0.0)) {
                return instance.toResult(state);
            }
            return error$default(instance, ERROR_NOT_READY, "No audio duration is available", null, 4, null);
        }
    }

    // True only when both paths are non-empty and differ, and the current session is active,
    // playing, paused or loading. An empty argument therefore never counts as another file.
    public final boolean isOtherFile(String audioPath) {
        boolean isBusy = false;
        synchronized (sessionLock) {
            if (!StringUtils6.isNullOrEmpty(audioPath)) {
                PlaybackSource playbackSource = currentSource;
                String currentPath = playbackSource != null ? playbackSource.getLocalPath() : null;
                if (currentPath != null && !StringUtils6.isNullOrEmpty(currentPath) && !Intrinsics.areEqual(currentPath, audioPath)) {
                    isBusy = sessionActive || playbackState == PlaybackStatus.PLAYING || playbackState == PlaybackStatus.PAUSED || playbackState == PlaybackStatus.LOADING;
                }
            }
        }
        return isBusy;
    }

    // Like isOtherFile but ignores state. In play it runs after isOtherFile, so it catches an idle
    // or ended session that belongs to a different file.
    public final boolean isNotPrepared(String audioPath) {
        boolean differs = false;
        synchronized (sessionLock) {
            if (!StringUtils6.isNullOrEmpty(audioPath)) {
                PlaybackSource playbackSource = currentSource;
                String currentPath = playbackSource != null ? playbackSource.getLocalPath() : null;
                if (currentPath != null && !StringUtils6.isNullOrEmpty(currentPath)) {
                    differs = !Intrinsics.areEqual(currentPath, audioPath);
                }
            }
        }
        return differs;
    }

    // Does nothing unless the current source has the same local path. Blank strings, a fid of 0 or
    // less and an account type of -1 in the new source keep the current values, while the
    // encrypted and cached flags can only turn on, never off.
    public final void updateSource(PlaybackSource targetSource) {
        synchronized (sessionLock) {
            PlaybackSource current = currentSource;
            if (current == null || !Intrinsics.areEqual(current.getLocalPath(), targetSource.getLocalPath())) {
                return;
            }
            // Blank or unset fields of the new source keep the current values.
            currentSource = PlaybackSource.copy$default(current,
                    StringUtils6.isNullOrEmpty(targetSource.getLocalPath()) ? current.getLocalPath() : targetSource.getLocalPath(),
                    null,
                    StringUtils6.isNullOrEmpty(targetSource.getDeviceId()) ? current.getDeviceId() : targetSource.getDeviceId(),
                    StringUtils6.isNullOrEmpty(targetSource.getFileId()) ? current.getFileId() : targetSource.getFileId(),
                    targetSource.getFid() > 0 ? targetSource.getFid() : current.getFid(),
                    targetSource.getAccountType() != -1 ? targetSource.getAccountType() : current.getAccountType(),
                    StringUtils6.isNullOrEmpty(targetSource.getAccountId()) ? current.getAccountId() : targetSource.getAccountId(),
                    targetSource.getEncrypted() || current.getEncrypted(),
                    targetSource.getCached() || current.getCached(),
                    2, null);
        }
    }

    // Checks run in order: another file busy, file not prepared, rate valid, then current state.
    // Paused resumes, loaded but not started starts, loading or playing is an error, and ended
    // reloads the current source from 0 ms.
    @NonNull
    public final AudioCommandResult play(@NonNull String expectedLocalPath, @Nullable Float rate) {
        AudioCommandResult result;
        Intrinsics.checkNotNullParameter(expectedLocalPath, "expectedLocalPath");
        synchronized (stateLock) {
            if (isOtherFile(expectedLocalPath)) {
                result = error$default(this, ERROR_SESSION_BUSY, "Audio session belongs to another file", null, 4, null);
            } else if (isNotPrepared(expectedLocalPath)) {
                result = error$default(this, ERROR_NOT_READY, "Requested audio is not prepared", null, 4, null);
            } else {
                float targetRate;
                // A null rate means the stored playbackRate.
                if (rate != null) {
                    targetRate = rate.floatValue();
                } else {
                    synchronized (sessionLock) {
                        targetRate = playbackRate;
                    }
                }
                if (!RateUtils.isValidRate(targetRate)) {
                    result = error$default(this, ERROR_INVALID_RATE, "Unsupported playback rate", null, 4, null);
                } else {
                    PlaybackStatus state;
                    synchronized (sessionLock) {
                        state = playbackState;
                    }
                    switch (state) {
                        case PLAYING:
                            result = error$default(this, ERROR_ALREADY_PLAYING, "Audio is already playing", null, 4, null);
                            break;
                        case PAUSED:
                            result = resumePlayback(targetRate);
                            break;
                        // IDLE without an active session means nothing is loaded, so there is
                        // nothing to start.
                        case IDLE: {
                            boolean active;
                            synchronized (sessionLock) {
                                active = sessionActive;
                            }
                            if (!active) {
                                result = error$default(this, ERROR_NOT_READY, "No resumable audio session", null, 4, null);
                            } else {
                                result = startPlayback(targetRate);
                            }
                            break;
                        }
                        case LOADING:
                            result = error$default(this, ERROR_ALREADY_PLAYING, "Audio is loading", null, 4, null);
                            break;
                        case ENDED: {
                            PlaybackSource source;
                            synchronized (sessionLock) {
                                source = currentSource;
                            }
                            if (source == null) {
                                result = error$default(this, ERROR_NOT_READY, "Audio session has ended", null, 4, null);
                            } else {
                                result = loadAndPlay$default(this, source, targetRate, 0L, Long.MAX_VALUE, null, 16, null);
                            }
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }
        return result;
    }

    // Takes the track and generation under the lock, does the focus request, rate change and track
    // play outside it, then checks that the session was not stopped or replaced in between. The
    // writer loop is still alive and continues as soon as paused turns false.
    public final AudioCommandResult resumePlayback(float rate) {
        PlaybackCapture capture;
        synchronized (sessionLock) {
            if (playbackState != PlaybackStatus.PAUSED) {
                return error$default(instance, ERROR_NOT_READY, "Audio is not paused", null, 4, null);
            }
            AudioTrack track = audioTrack;
            if (track == null) {
                return error$default(instance, ERROR_NOT_READY, "Audio resource is not ready", null, 4, null);
            }
            capture = new PlaybackCapture(track, generation);
        }
        // abandonAudioFocus also drops the focus request object stored during the failed attempt.
        if (!requestAudioFocus()) {
            abandonAudioFocus();
            return error$default(this, ERROR_SESSION_BUSY, "Failed to acquire audio focus", null, 4, null);
        }
        if (!applyPlaybackRate(capture.getTrack(), rate)) {
            abandonAudioFocus();
            return error$default(this, ERROR_INVALID_RATE, "Failed to set playback rate", null, 4, null);
        }
        try {
            capture.getTrack().play();
        } catch (IllegalStateException e) {
            abandonAudioFocus();
            return error$default(this, ERROR_NOT_READY, "Failed to resume audio output", null, 4, null);
        }
        // The receiver is registered before the final check, and the stale branch below
        // unregisters it again.
        registerBluetoothReceiver();
        PlayerState3 state;
        synchronized (sessionLock) {
            // The session may have been stopped or replaced while the track was resuming.
            if (capture.getGeneration() != generation || audioTrack != capture.getTrack()) {
                instance.abandonAudioFocus();
                instance.unregisterBluetoothReceiver();
                return error$default(instance, ERROR_NOT_READY, "Audio session has ended", null, 4, null);
            }
            // Rate, flag and state are committed together, only after the track is confirmed as
            // this session's.
            playbackRate = rate;
            paused = false;
            playbackState = PlaybackStatus.PLAYING;
            state = buildState$default(instance, null, 1, null);
        }
        // Not forced, so listeners receive it only when the source is marked cached; see
        // notifyListeners.
        notifyListeners$default(this, new PlayerEvent(EventType2.PLAY, state, null, 0, null, 28, null), false, 2, null);
        return toResult(state);
    }

    // Applies the rate to a live track if there is one, and always stores it for later starts. The
    // state is built with expectedLocalPath, so a query for another file while idle reports that
    // path with no position or duration.
    @NonNull
    public final AudioCommandResult setPlaybackRate(float rate, @NonNull String expectedLocalPath) {
        Intrinsics.checkNotNullParameter(expectedLocalPath, "expectedLocalPath");
        synchronized (stateLock) {
            if (!RateUtils.isValidRate(rate)) {
                return error$default(this, ERROR_INVALID_RATE, "Unsupported playback rate", null, 4, null);
            } else if (isOtherFile(expectedLocalPath)) {
                return error$default(this, ERROR_SESSION_BUSY, "Audio session belongs to another file", null, 4, null);
            } else {
                PlaybackCapture capture;
                synchronized (sessionLock) {
                    AudioTrack track = audioTrack;
                    capture = track != null ? new PlaybackCapture(track, generation) : null;
                }
                // With no track, the rate is only stored and takes effect at the next start or
                // resume.
                if (capture != null && !applyPlaybackRate(capture.getTrack(), rate)) {
                    return error$default(this, ERROR_INVALID_RATE, "Failed to set playback rate", null, 4, null);
                }
                PlayerState3 state;
                synchronized (sessionLock) {
                    // The stale check applies only when a track was captured before the unlocked
                    // rate change.
                    if (capture != null && (capture.getGeneration() != generation || audioTrack != capture.getTrack())) {
                        return error$default(this, ERROR_NOT_READY, "Audio session has ended", null, 4, null);
                    }
                    playbackRate = rate;
                    state = instance.buildState(expectedLocalPath);
                }
                return toResult(state);
            }
        }
    }

    // Bit 2 supplies an empty path, which skips the file check.
    public static AudioCommandResult setPlaybackRateDefaults$default(DingerAudioPlayer player, float rate, String expectedLocalPath, int mask, Object marker) {
        if ((mask & 2) != 0) {
            expectedLocalPath = "";
        }
        return player.setPlaybackRate(rate, expectedLocalPath);
    }

    public final boolean setPlaybackRateOk(float rate) {
        return setPlaybackRateDefaults$default(this, rate, null, 2, null).isSuccess();
    }

    // onFinished is set before startPlayback, so a writer that ends at once still finds the
    // callback meant for this session. If the start fails, the loaded file is torn down without an
    // event, so no half-open session remains.
    public final AudioCommandResult loadAndPlay(PlaybackSource source, float rate, long startPositionMs, long endPositionMs, Function1<? super PlayerEvent, Unit> callback) {
        AudioCommandResult loadSourceResult = loadSource(source, startPositionMs, endPositionMs);
        if (!loadSourceResult.isSuccess()) {
            return loadSourceResult;
        }
        synchronized (sessionLock) {
            onFinished = callback;
        }
        AudioCommandResult startPlaybackResult = startPlayback(rate);
        if (!startPlaybackResult.isSuccess()) {
            stopInternalDefaults$default(this, REASON_SOURCE_CHANGE, false, false, null, 8, null);
        }
        return startPlaybackResult;
    }

    // Mask bit 16 supplies a callback that ignores the event.
    public static AudioCommandResult loadAndPlay$default(DingerAudioPlayer player, PlaybackSource source, float rate, long startPositionMs, long endPositionMs, Function1 callback, int mask, Object marker) {
        return player.loadAndPlay(source, rate, startPositionMs, endPositionMs, (mask & 16) != 0 ? ErrorEventCallback.INSTANCE : callback);
    }

    // Opens the file, converts the millisecond range into byte offsets and leaves an active IDLE
    // session ready for startPlayback. It does not create a track. currentSource is set before the
    // open and is kept even if the open fails.
    public final AudioCommandResult loadSource(PlaybackSource source, long startPositionMs, long endPositionMs) {
        if (StringUtils6.isNullOrEmpty(source.getLocalPath())
                || StringUtils6.isNullOrEmpty(source.getLocalPath())
                || !new File(source.getLocalPath()).isFile()) {
            return error(ERROR_FILE_NOT_FOUND, "Audio file does not exist", source);
        }
        synchronized (sessionLock) {
            currentSource = source;
            playbackState = PlaybackStatus.LOADING;
        }
        AudioFileAttr fileAttr = new AudioFileAttr();
        boolean opened;
        synchronized (fileLock) {
            opened = DingerAudioTools.openAudioFile(source.getLocalPath(), instance.resolveFilePath(source), fileAttr);
        }
        if (!opened) {
            synchronized (sessionLock) {
                playbackState = PlaybackStatus.IDLE;
                durationMs = 0L;
                currentAttr = null;
                totalBytes = 0L;
                writtenBytes = 0L;
                endBytes = 0L;
                sessionActive = false;
            }
            return error(ERROR_NOT_READY, "Audio resource is not ready", source);
        }
        synchronized (sessionLock) {
            fileOpened = true;
        }
        // A negative native duration counts as 0.
        long fileDurationMs = Math.max(fileAttr.duration, 0L);
        // Start is clamped into 0 to duration, and end into start to duration. Example: with a
        // 60000 ms file, start 70000 becomes 60000 and end Long.MAX_VALUE becomes 60000, so
        // nothing is left to play.
        long startMs = MathUtils3.clamp(startPositionMs, 0L, fileDurationMs);
        long endMs = MathUtils3.clamp(endPositionMs, startMs, fileDurationMs);
        int sampleRate = fileAttr.inputSampleRate > 0 ? fileAttr.inputSampleRate : 16000;
        // Examples: 16-bit gives 2 bytes, 24-bit gives 3, and any depth below 8 gives 1.
        int bytesPerSample = Math.max(fileAttr.depthBit / 8, 1);
        // PCM bytes per second of audio, used to convert positions into byte offsets.
        long bytesPerSecond = Math.max(fileAttr.channels, 1) * (long) sampleRate * bytesPerSample;
        // Example: 16000 Hz mono 16-bit gives 1*16000*2 = 32000 bytes per second. 44100 Hz stereo
        // 16-bit gives 176400.
        long scale = Math.max(bytesPerSecond, 1L);
        // The native seek is needed only for a non-zero start in a file with a known duration. It
        // takes the fraction produced by RateUtils.computeSeekFraction.
        if (startMs > 0 && fileDurationMs > 0) {
            float targetSeconds = ((float) startMs) / 1000.0f;
            float progress = RateUtils.computeSeekFraction(fileDurationMs, targetSeconds);
            boolean seekToPosition;
            synchronized (fileLock) {
                seekToPosition = DingerAudioTools.seekToPosition(progress);
            }
            if (!seekToPosition) {
                // The file opened above is closed before the state is reset, so no native file
                // stays open after this failure.
                closeAudioFile();
                synchronized (sessionLock) {
                    playbackState = PlaybackStatus.IDLE;
                    currentAttr = null;
                    durationMs = 0L;
                    totalBytes = 0L;
                    writtenBytes = 0L;
                    endBytes = 0L;
                    sessionActive = false;
                }
                return error(ERROR_NOT_READY, "Failed to prepare seek position", source);
            }
        }
        PlayerState3 state;
        synchronized (sessionLock) {
            currentAttr = fileAttr;
            durationMs = fileDurationMs;
            frameScale = scale;
            // With 32000 bytes per second and start 5000 ms, writtenBytes is 160000; the writer
            // then feeds bytes up to endBytes.
            totalBytes = fileDurationMs * scale / 1000L;
            writtenBytes = startMs * scale / 1000L;
            endBytes = endMs * scale / 1000L;
            // Stays false until startPlayback creates a writer for this session.
            readerActive = false;
            paused = false;
            sessionActive = true;
            playbackState = PlaybackStatus.IDLE;
            state = buildState$default(instance, null, 1, null);
        }
        return toResult(state);
    }

    // Needs a loaded session. It derives the track format under the lock, then takes focus, builds
    // and checks the track, sets the rate and starts it. Only then does it publish the track under
    // a new generation and start the writer thread. Each failure after focus is taken gives focus
    // back and frees any track it built.
    public final AudioCommandResult startPlayback(float rate) {
        if (!RateUtils.isValidRate(rate)) {
            return error$default(this, ERROR_INVALID_RATE, "Unsupported playback rate", null, 4, null);
        }
        PreparedAudio preparedAudio;
        synchronized (sessionLock) {
            AudioFileAttr attr = currentAttr;
            // fileOpened must also hold, because the writer reads from the native file directly.
            if (attr == null || !sessionActive || !fileOpened) {
                return error$default(instance, ERROR_NOT_READY, "Audio resource is not ready", null, 4, null);
            }
            int sampleRate = attr.inputSampleRate > 0 ? attr.inputSampleRate : 16000;
            // Two or more channels play as stereo.
            int channelConfig = attr.channels >= 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
            // Any depth other than 8 is played as 16-bit.
            int audioFormat = attr.depthBit == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
            preparedAudio = new PreparedAudio(attr, sampleRate, channelConfig, audioFormat);
        }
        if (!requestAudioFocus()) {
            abandonAudioFocus();
            return error$default(this, ERROR_SESSION_BUSY, "Failed to acquire audio focus", null, 4, null);
        }
        // getMinBufferSize can return a negative error value, which the fallback below covers.
        int minBufferSize = AudioTrack.getMinBufferSize(preparedAudio.getSampleRate(), preparedAudio.getChannelConfig(), preparedAudio.getAudioFormat());
        // The second argument is the frame size in bytes (channels * bytes per sample).
        int bufferSize = RateUtils.alignBufferSize(minBufferSize <= 0 ? DEFAULT_BUFFER_SIZE : minBufferSize,
                (preparedAudio.getChannelConfig() == AudioFormat.CHANNEL_OUT_STEREO ? 2 : 1) * (preparedAudio.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2));
        AudioTrack track;
        try {
            // The writer loop feeds the stream with write().
            track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                    .setAudioFormat(new AudioFormat.Builder().setSampleRate(preparedAudio.getSampleRate())
                            .setChannelMask(preparedAudio.getChannelConfig()).setEncoding(preparedAudio.getAudioFormat()).build())
                    .setBufferSizeInBytes(bufferSize)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
        } catch (IllegalArgumentException e) {
            abandonAudioFocus();
            return error$default(this, ERROR_NOT_READY, "Failed to create audio output", null, 4, null);
        }
        // Any other state means the track cannot be used.
        if (track.getState() != AudioTrack.STATE_INITIALIZED) {
            // release is called directly because this track never played, so there is nothing to
            // stop.
            track.release();
            abandonAudioFocus();
            return error$default(this, ERROR_NOT_READY, "Audio output is not initialized", null, 4, null);
        }
        if (!applyPlaybackRate(track, rate)) {
            releaseTrack(track);
            abandonAudioFocus();
            return error$default(this, ERROR_INVALID_RATE, "Failed to set playback rate", null, 4, null);
        }
        try {
            track.play();
        } catch (IllegalStateException e) {
            releaseTrack(track);
            abandonAudioFocus();
            return error$default(this, ERROR_NOT_READY, "Failed to start audio output", null, 4, null);
        }
        registerBluetoothReceiver();
        final long token;
        synchronized (sessionLock) {
            // The new generation makes the end handler of any older writer, and older captures,
            // count as stale.
            generation += 1L;
            token = generation;
            audioTrack = track;
            playbackRate = rate;
            readerActive = true;
            paused = false;
            playbackState = PlaybackStatus.PLAYING;
        }
        // The track, buffer size and token are captured as locals, so this writer keeps its own
        // track even after audioTrack changes.
        Thread thread = new Thread(() -> writeLoopEntry$lambda$0(track, bufferSize, token));
        thread.setName("DingerAudioPlayer");
        // The thread is published before it starts so that stopInternal can always find it to
        // interrupt and join.
        synchronized (sessionLock) {
            playbackThread = thread;
        }
        PlayerState3 state = snapshot();
        // The PLAY event goes out before the thread starts, so listeners see it before any
        // TIME_UPDATE or end event from the writer.
        notifyListeners$default(this, new PlayerEvent(EventType2.PLAY, state, null, 0, null, 28, null), false, 2, null);
        thread.start();
        DingerLogger.logInfo("DingerAudioPlayer", "[play] start: " + preparedAudio.getAttr());
        return toResult(state);
    }

    // Returns whether pausing the current session with default arguments succeeded; the session is
    // not released.
    public final boolean stopOk() {
        return pauseWithDefaults$default(this, null, null, 3, null).isSuccess();
    }

    // Bits 1, 2 and 4 supply an empty path, the user reason and a forced event.
    public static AudioCommandResult stopWithDefaults$default(DingerAudioPlayer player, String expectedLocalPath, String reason, boolean forceEmit, int mask, Object marker) {
        if ((mask & 1) != 0) {
            expectedLocalPath = "";
        }
        if ((mask & 2) != 0) {
            reason = REASON_USER;
        }
        if ((mask & 4) != 0) {
            forceEmit = true;
        }
        return player.stop(expectedLocalPath, reason, forceEmit);
    }

    @NonNull
    public final AudioCommandResult stop(@NonNull String expectedLocalPath, @NonNull String reason, boolean forceEmit) {
        AudioCommandResult result;
        Intrinsics.checkNotNullParameter(expectedLocalPath, "expectedLocalPath");
        Intrinsics.checkNotNullParameter(reason, "reason");
        synchronized (stateLock) {
            if (isOtherFile(expectedLocalPath)) {
                result = error$default(this, ERROR_SESSION_BUSY, "Audio session belongs to another file", null, 4, null);
            } else {
                result = toResult(stopInternal(reason, true, forceEmit, expectedLocalPath));
            }
        }
        return result;
    }

    // Stops whatever session exists without checking the file, with reason user.
    public final void stopFromUser() {
        synchronized (stateLock) {
            stopInternalDefaults$default(this, REASON_USER, true, false, null, 8, null);
        }
    }

    // Seeks the active session, or reloads and seeks an ended one; see seekTo.
    public final boolean seekCurrent(float seconds) {
        return seekTo(null, seconds).isSuccess();
    }

    // Consistent copy of the state, taken under sessionLock.
    @NonNull
    public final PlayerState3 snapshot() {
        synchronized (sessionLock) {
            return buildState$default(instance, null, 1, null);
        }
    }

    // Callers hold sessionLock. A non-empty sourceId that differs from the current path while
    // nothing is loaded is reported with zero duration and without source details. Otherwise the
    // current path replaces sourceId whenever there is one.
    public final PlayerState3 buildState(String sourceId) {
        PlaybackSource displaySource = currentSource;
        // A different requested id with no active session reports that id with no position or duration.
        boolean clearSource = !StringUtils6.isNullOrEmpty(sourceId)
                && !Intrinsics.areEqual(displaySource != null ? displaySource.getLocalPath() : null, sourceId)
                && !sessionActive && playbackState == PlaybackStatus.IDLE;
        if (clearSource) {
            displaySource = null;
        }
        String resolvedSourceId = sourceId;
        if (!clearSource) {
            String currentId = displaySource != null ? displaySource.getLocalPath() : null;
            if (currentId == null) {
                currentId = "";
            }
            if (!StringUtils6.isNullOrEmpty(currentId)) {
                resolvedSourceId = currentId;
            }
        }
        // Position is 0 when idle with no session; otherwise bytes * 1000 over frameScale, clamped
        // to the duration. Example: 160000 * 1000 / 32000 = 5000 ms, reported as 5.0 s.
        long positionMs = playbackState == PlaybackStatus.IDLE && !sessionActive ? 0L : MathUtils3.clamp(writtenBytes * 1000L / frameScale, 0L, durationMs);
        // Duration is hidden only for the case in which the requested id replaced the source.
        long durationValue = clearSource ? 0L : durationMs;
        String title = displaySource != null ? displaySource.getFileId() : null;
        return new PlayerState3(playbackState, positionMs / 1000.0d, durationValue / 1000.0d, playbackRate, resolvedSourceId,
                title != null ? title : "", displaySource != null ? displaySource.getFid() : 0L,
                displaySource != null && displaySource.getCached());
    }

    // Builds the second argument for openAudioFile. Unencrypted sources use the value stored for
    // the device. Encrypted ones first try a cache keyed by device, account type and account id,
    // then fall back to the device value, and an empty string is returned when neither has one.
    public final String resolveFilePath(PlaybackSource source) {
        if (!source.getEncrypted()) {
            String devicePath = BoundDeviceStorage.INSTANCE.getDeviceSecret(source.getDeviceId());
            return devicePath != null ? devicePath : "";
        }
        FileIdentity key = new FileIdentity(source.getDeviceId(), source.getAccountType(), source.getAccountId());
        String resolved = SecretCache.INSTANCE.get(key);
        if (resolved != null) {
            return resolved;
        }
        String devicePath = BoundDeviceStorage.INSTANCE.getDeviceSecret(source.getDeviceId());
        return devicePath != null ? devicePath : "";
    }

    // Runs on the writer thread. Each step reads one buffer of frames and writes it, capped at the
    // end offset. The loop exits on stop, on reaching the end offset, on an interrupt while
    // paused, on a read or write error, or when a read returns no data, and every exit passes
    // through onPlaybackEnded.
    public final void writeLoop(AudioTrack track, int bufferSize, long token) {
        // One buffer is reused for every step, and dataLen gives how much of it the last read
        // filled.
        AudioFrameBuffer frameBuffer = new AudioFrameBuffer(new byte[bufferSize], bufferSize);
        // Starting at 0 makes the first successful write send a TIME_UPDATE at once.
        long progressTimestamp = 0;
        boolean failed;
        while (true) {
            failed = false;
            if (!readerActive) {
                break;
            }
            // writtenBytes is volatile and only this thread advances it while playing, so reading
            // it without the lock is enough for this check.
            long written = writtenBytes;
            long end;
            synchronized (sessionLock) {
                end = endBytes;
            }
            if (written >= end) {
                break;
            }
            // This check sits outside seekLock so a paused writer does not block seeks. Inside the
            // lock the flag is read again, because a seek or pause may set it in between.
            if (paused) {
                try {
                    Thread.sleep(WRITE_RETRY_DELAY_MS);
                    continue;
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the loop ends as a normal finish. After a
                    // stop, onPlaybackEnded ignores that finish because the generation has moved
                    // on.
                    Thread.currentThread().interrupt();
                }
                break;
            }
            int status;
            synchronized (seekLock) {
                if (readerActive && !paused) {
                    int readAudioFrames;
                    synchronized (fileLock) {
                        readAudioFrames = DingerAudioTools.readAudioFrames(frameBuffer);
                    }
                    if (readAudioFrames < 0) {
                        status = STATUS_ERROR;
                    } else if (readAudioFrames != 0 && frameBuffer.dataLen > 0) {
                        long endLimit;
                        synchronized (sessionLock) {
                            endLimit = endBytes;
                        }
                        // Bytes left before the end offset. Example: end 320000 and written 318000
                        // leave 2000, so only 2000 bytes of a 4096-byte read reach the track. The
                        // clamp keeps the value within int range.
                        int writeLen = (int) MathUtils3.clamp(endLimit - writtenBytes, 0L, 2147483647L);
                        if (writeLen != 0) {
                            // In stream mode this write blocks until the track takes the data, so
                            // the track's playback speed sets the writer's pace.
                            int chunkWritten = track.write(frameBuffer.buffer, 0, Math.min(frameBuffer.dataLen, writeLen));
                            if (chunkWritten < 0) {
                                status = STATUS_ERROR;
                            } else {
                                // Advanced by the count the track accepted, so positions follow
                                // what was actually queued.
                                writtenBytes += chunkWritten;
                                status = STATUS_WRITTEN;
                            }
                        } else {
                            // No room left before the end offset, so the range is finished.
                            status = STATUS_IDLE;
                        }
                    } else {
                        // A read of zero frames or empty data counts as the end of the file.
                        status = STATUS_IDLE;
                    }
                } else {
                    status = STATUS_WAIT;
                }
            }
            if (status == STATUS_ERROR) {
                failed = true;
                break;
            }
            // Nothing more to read or write: the requested range is finished.
            if (status == STATUS_IDLE) {
                break;
            }
            if (status == STATUS_WRITTEN) {
                long now = SystemClock.elapsedRealtime();
                if (now - progressTimestamp >= PROGRESS_INTERVAL_MS) {
                    notifyListeners$default(this, new PlayerEvent(EventType2.TIME_UPDATE, snapshot(), null, 0, null, 28, null), false, 2, null);
                    progressTimestamp = now;
                }
            }
        }
        onPlaybackEnded(track, token, failed);
    }

    // Ignored when the session was replaced or stopped. Otherwise it clears the session under the
    // lock, takes the callback and swaps in a reset one so it runs only once. It then frees the
    // track, file, focus and receiver outside the lock, and notifies listeners before invoking the
    // callback.
    public final void onPlaybackEnded(AudioTrack track, long token, boolean failed) {
        PlayerEvent event;
        Function1<? super PlayerEvent, Unit> callback;
        synchronized (sessionLock) {
            // Ignore the end of a session that has already been replaced or stopped.
            if (token != generation || audioTrack != track) {
                return;
            }
            readerActive = false;
            paused = false;
            audioTrack = null;
            playbackThread = null;
            sessionActive = false;
            if (!failed) {
                // On success the position snaps to the end offset, so the ENDED state reports the
                // full range.
                writtenBytes = endBytes;
                playbackState = PlaybackStatus.ENDED;
            } else {
                playbackState = PlaybackStatus.IDLE;
            }
            PlayerState3 state = buildState$default(instance, null, 1, null);
            if (failed) {
                event = new PlayerEvent(EventType2.ERROR, state, null, 3, "Audio playback failed", 4, null);
            } else {
                event = new PlayerEvent(EventType2.ENDED, state, null, 0, null, 28, null);
            }
            callback = onFinished;
            onFinished = ResetEventCallback.INSTANCE;
        }
        releaseTrack(track);
        closeAudioFile();
        abandonAudioFocus();
        unregisterBluetoothReceiver();
        notifyListeners$default(this, event, false, 2, null);
        callback.invoke(event);
    }

    // Sets paused first so the writer skips its next read, then pauses the track under seekLock
    // and commits PAUSED only if the session is unchanged. Focus and the Bluetooth receiver are
    // released on pause, and resume takes them again.
    @NonNull
    public final AudioCommandResult pause(@NonNull String expectedLocalPath, @NonNull String reason) {
        Intrinsics.checkNotNullParameter(expectedLocalPath, "expectedLocalPath");
        Intrinsics.checkNotNullParameter(reason, "reason");
        synchronized (stateLock) {
            if (isOtherFile(expectedLocalPath)) {
                return error$default(this, ERROR_SESSION_BUSY, "Audio session belongs to another file", null, 4, null);
            }
            PlaybackCapture playbackCapture;
            synchronized (sessionLock) {
                switch (playbackState) {
                    case PLAYING: {
                        AudioTrack track = audioTrack;
                        if (track == null) {
                            return error$default(this, ERROR_NOT_READY, "Audio resource is not ready", null, 4, null);
                        }
                        playbackCapture = new PlaybackCapture(track, generation);
                        // Set before seekLock is taken so a writer step that starts in between
                        // already sees the pause.
                        paused = true;
                        break;
                    }
                    case PAUSED:
                        return error$default(this, ERROR_ALREADY_PLAYING, "Audio is already paused", null, 4, null);
                    default:
                        return error$default(this, ERROR_NOT_READY, "No playing audio session", null, 4, null);
                }
            }
            PlayerState3 state;
            // Holding seekLock ensures that no writer step or native seek is in progress when the
            // track pauses and the state changes.
            synchronized (seekLock) {
                try {
                    playbackCapture.getTrack().pause();
                } catch (IllegalStateException e) {
                    synchronized (sessionLock) {
                        // The track is still playing, so paused is cleared again and the writer
                        // keeps feeding it.
                        paused = false;
                    }
                    return error$default(this, ERROR_NOT_READY, "Audio resource is not ready", null, 4, null);
                }
                synchronized (sessionLock) {
                    if (playbackCapture.getGeneration() != generation || audioTrack != playbackCapture.getTrack()) {
                        return error$default(this, ERROR_NOT_READY, "Audio session has ended", null, 4, null);
                    }
                    paused = true;
                    playbackState = PlaybackStatus.PAUSED;
                    state = buildState$default(this, null, 1, null);
                }
            }
            abandonAudioFocus();
            unregisterBluetoothReceiver();
            notifyListeners$default(this, new PlayerEvent(EventType2.PAUSE, state, reason, 0, null, 24, null), false, 2, null);
            return toResult(state);
        }
    }

    // Bit 1 supplies an empty path and bit 2 the user reason.
    public static AudioCommandResult pauseWithDefaults$default(DingerAudioPlayer player, String expectedLocalPath, String reason, int mask, Object marker) {
        if ((mask & 1) != 0) {
            expectedLocalPath = "";
        }
        if ((mask & 2) != 0) {
            reason = REASON_USER;
        }
        return player.pause(expectedLocalPath, reason);
    }

    // Restores state after a seek step fails. A session that was not playing gets its earlier
    // paused flag back. A playing one restarts its track, and if the track is missing or cannot
    // restart, the session falls back to PAUSED.
    public final void resumeFromCapture(SeekCapture capture) {
        if (!capture.getWasPlaying()) {
            synchronized (sessionLock) {
                paused = capture.getWasPaused();
            }
            return;
        }
        AudioTrack track = capture.getTrack();
        if (track == null) {
            synchronized (sessionLock) {
                paused = true;
                playbackState = PlaybackStatus.PAUSED;
            }
            return;
        }
        try {
            track.play();
            synchronized (sessionLock) {
                paused = false;
            }
        } catch (IllegalStateException e) {
            synchronized (sessionLock) {
                paused = true;
                playbackState = PlaybackStatus.PAUSED;
            }
        }
    }

    // Captures the state and sets paused so the writer stops reading, pauses and flushes the
    // track, moves the native position, sets writtenBytes to match and restores the earlier state.
    // A playing session is restarted last. Example: for a 60000 ms file, 60 s is accepted and 61 s
    // is rejected.
    public final AudioCommandResult seekInternal(double targetSeconds) {
        SeekCapture capture;
        synchronized (sessionLock) {
            if (!sessionActive || durationMs <= 0) {
                return error$default(this, ERROR_NOT_READY, "Audio resource is not ready", null, 4, null);
            }
            if (targetSeconds > durationMs / 1000.0d) {
                return error$default(this, ERROR_INVALID_ARGUMENT, "Seek position exceeds duration", null, 4, null);
            }
            capture = new SeekCapture(audioTrack, generation, playbackState == PlaybackStatus.PLAYING,
                    playbackState == PlaybackStatus.PAUSED, durationMs);
            // Stops the writer between steps while the native position moves.
            paused = true;
        }
        AudioTrack track = capture.getTrack();
        if (track != null) {
            try {
                track.pause();
                // The track is paused first because flush discards queued data only on a paused or
                // stopped track, which drops audio from the old position.
                track.flush();
            } catch (IllegalStateException e) {
                instance.resumeFromCapture(capture);
                return error$default(instance, ERROR_NOT_READY, "Audio resource is not ready", null, 4, null);
            }
        }
        float progress = RateUtils.computeSeekFraction(capture.getDurationMs(), (float) targetSeconds);
        boolean seekSuccess;
        synchronized (seekLock) {
            synchronized (fileLock) {
                seekSuccess = DingerAudioTools.seekToPosition(progress);
            }
        }
        if (!seekSuccess) {
            resumeFromCapture(capture);
            return error$default(this, ERROR_NOT_READY, "Failed to seek audio", null, 4, null);
        }
        PlayerState3 state;
        synchronized (sessionLock) {
            // A loaded but not started session has no track, so only sessions with a track can be
            // found stale here.
            if (track != null && (capture.getGeneration() != generation || audioTrack != track)) {
                return error$default(instance, ERROR_NOT_READY, "Audio session has ended", null, 4, null);
            }
            // Example: 12.5 s at 32000 bytes per second is 12.5*32000 = 400000, capped at
            // totalBytes.
            long targetPosition = (long) (targetSeconds * frameScale);
            writtenBytes = targetPosition > totalBytes ? totalBytes : targetPosition;
            if (capture.getWasPlaying()) {
                playbackState = PlaybackStatus.PLAYING;
            } else {
                playbackState = capture.getWasPaused() ? PlaybackStatus.PAUSED : PlaybackStatus.IDLE;
            }
            // For a playing session paused stays true until the track restarts below, so the
            // writer does not write into a paused track.
            paused = capture.getWasPlaying() || capture.getWasPaused();
            state = buildState$default(instance, null, 1, null);
        }
        if (capture.getWasPlaying()) {
            try {
                if (track != null) {
                    track.play();
                }
            } catch (IllegalStateException stateError) {
                synchronized (sessionLock) {
                    paused = true;
                    playbackState = PlaybackStatus.PAUSED;
                }
                return error$default(this, ERROR_NOT_READY, "Failed to resume after seek", null, 4, null);
            }
            synchronized (sessionLock) {
                paused = false;
            }
            notifyListeners$default(this, new PlayerEvent(EventType2.TIME_UPDATE, snapshot(), null, 0, null, 28, null), false, 2, null);
        }
        // A playing session returns a fresh snapshot because the writer may already have advanced
        // the position.
        return toResult(capture.getWasPlaying() ? snapshot() : state);
    }

    // State taken at the start of a seek: the track, which is null when loaded but not started,
    // the generation, the earlier playing and paused flags, and the duration used for the seek
    // fraction.
    public static final class SeekCapture {
        @Nullable
        public final AudioTrack track;
        public final long generation;
        public final boolean wasPlaying;
        public final boolean wasPaused;
        public final long durationMs;

        public SeekCapture(@Nullable AudioTrack track, long generation, boolean wasPlaying, boolean wasPaused, long durationMs) {
            this.track = track;
            this.generation = generation;
            this.wasPlaying = wasPlaying;
            this.wasPaused = wasPaused;
            this.durationMs = durationMs;
        }

        /**
         * Each set mask bit keeps that field from the given capture in place of the argument.
         */
        public static SeekCapture copy$default(SeekCapture capture, AudioTrack track, long generation, boolean wasPlaying, boolean wasPaused, long durationMs, int mask, Object marker) {
            AudioTrack newTrack = (mask & 1) != 0 ? capture.track : track;
            long newGeneration = (mask & 2) != 0 ? capture.generation : generation;
            boolean newWasPlaying = (mask & 4) != 0 ? capture.wasPlaying : wasPlaying;
            boolean newWasPaused = (mask & 8) != 0 ? capture.wasPaused : wasPaused;
            long newDurationMs = (mask & 16) != 0 ? capture.durationMs : durationMs;
            return new SeekCapture(newTrack, newGeneration, newWasPlaying, newWasPaused, newDurationMs);
        }

        @Nullable
        public final AudioTrack component1() {
            return this.track;
        }

        public final long component2() {
            return this.generation;
        }

        public final boolean component3() {
            return this.wasPlaying;
        }

        public final boolean component4() {
            return this.wasPaused;
        }

        public final long component5() {
            return this.durationMs;
        }

        @NonNull
        public final SeekCapture copy(@Nullable AudioTrack track, long generation, boolean wasPlaying, boolean wasPaused, long durationMs) {
            return new SeekCapture(track, generation, wasPlaying, wasPaused, durationMs);
        }

        public final long getDurationMs() {
            return this.durationMs;
        }

        public final long getGeneration() {
            return this.generation;
        }

        @Nullable
        public final AudioTrack getTrack() {
            return this.track;
        }

        public final boolean getWasPaused() {
            return this.wasPaused;
        }

        public final boolean getWasPlaying() {
            return this.wasPlaying;
        }

        /**
         * Fields are combined in declaration order with factor 31, using the same fields equals
         * compares.
         */
        @Override
        public int hashCode() {
            int result = (this.track == null ? 0 : this.track.hashCode()) * 31;
            result = HashUtils.combine(this.generation, result, 31);
            result = (result + (this.wasPlaying ? 1 : 0)) * 31;
            result = (result + (this.wasPaused ? 1 : 0)) * 31;
            return Long.hashCode(this.durationMs) + result;
        }

        @Override
        @NonNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("SeekCapture(track=").append(this.track)
                    .append(", generation=").append(this.generation).append(", wasPlaying=").append(this.wasPlaying)
                    .append(", wasPaused=").append(this.wasPaused).append(", durationMs="), this.durationMs, ')');
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SeekCapture)) {
                return false;
            }
            SeekCapture seekCapture = (SeekCapture) other;
            if (!Intrinsics.areEqual(this.track, seekCapture.track) || this.generation != seekCapture.generation || this.wasPlaying != seekCapture.wasPlaying || this.wasPaused != seekCapture.wasPaused || this.durationMs != seekCapture.durationMs) {
                return false;
            }
            return true;
        }
    }

    // Track and generation taken under the lock before an unlocked track call. After the call,
    // both are compared with the shared fields to find out whether the session was stopped or
    // restarted.
    public static final class PlaybackCapture {
        @NonNull
        public final AudioTrack track;
        public final long generation;

        public PlaybackCapture(@NonNull AudioTrack track, long generation) {
            Intrinsics.checkNotNullParameter(track, "track");
            this.track = track;
            this.generation = generation;
        }

        public static PlaybackCapture copy$default(PlaybackCapture capture, AudioTrack track, long generation, int mask, Object marker) {
            return capture.copy((mask & 1) != 0 ? capture.track : track, (mask & 2) != 0 ? capture.generation : generation);
        }

        @NonNull
        public final AudioTrack component1() {
            return this.track;
        }

        public final long component2() {
            return this.generation;
        }

        @NonNull
        public final PlaybackCapture copy(@NonNull AudioTrack track, long generation) {
            Intrinsics.checkNotNullParameter(track, "track");
            return new PlaybackCapture(track, generation);
        }

        public final long getGeneration() {
            return this.generation;
        }

        @NonNull
        public final AudioTrack getTrack() {
            return this.track;
        }

        @Override
        @NonNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("PlaybackCapture(track=").append(this.track)
                    .append(", generation="), this.generation, ')');
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PlaybackCapture)) {
                return false;
            }
            PlaybackCapture capture = (PlaybackCapture) other;
            if (!Intrinsics.areEqual(this.track, capture.track)) {
                return false;
            }
            return this.generation == capture.generation;
        }

        @Override
        public int hashCode() {
            int result = this.track.hashCode() * 31;
            return Long.hashCode(this.generation) + result;
        }
    }

    // Values that stopInternal takes out of the shared fields under the lock, so the thread join
    // and track release can happen outside it. shouldEmit is true when the event is forced or the
    // session was active.
    public static final class PlaybackCleanup {

        @Nullable
        public final Thread thread;

        @Nullable
        public final AudioTrack track;
        public final boolean shouldEmit;

        public PlaybackCleanup(@Nullable Thread thread, @Nullable AudioTrack track, boolean shouldEmit) {
            this.thread = thread;
            this.track = track;
            this.shouldEmit = shouldEmit;
        }

        public static PlaybackCleanup copy$default(PlaybackCleanup cleanup, Thread thread, AudioTrack track, boolean shouldEmit, int mask, Object marker) {
            Thread newThread = (mask & 1) != 0 ? cleanup.thread : thread;
            AudioTrack newTrack = (mask & 2) != 0 ? cleanup.track : track;
            boolean newShouldEmit = (mask & 4) != 0 ? cleanup.shouldEmit : shouldEmit;
            return new PlaybackCleanup(newThread, newTrack, newShouldEmit);
        }

        @Nullable
        public final Thread component1() {
            return this.thread;
        }

        @Nullable
        public final AudioTrack component2() {
            return this.track;
        }

        public final boolean component3() {
            return this.shouldEmit;
        }

        @NonNull
        public final PlaybackCleanup copy(@Nullable Thread thread, @Nullable AudioTrack track, boolean shouldEmit) {
            return new PlaybackCleanup(thread, track, shouldEmit);
        }

        public final boolean getShouldEmit() {
            return this.shouldEmit;
        }

        @Nullable
        public final Thread getThread() {
            return this.thread;
        }

        @Nullable
        public final AudioTrack getTrack() {
            return this.track;
        }

        @Override
        @NonNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("PlaybackCleanup(thread=").append(this.thread)
                    .append(", track=").append(this.track).append(", shouldEmit="), this.shouldEmit, ')');
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PlaybackCleanup)) {
                return false;
            }
            PlaybackCleanup cleanup = (PlaybackCleanup) other;
            if (!Intrinsics.areEqual(this.thread, cleanup.thread)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.track, cleanup.track)) {
                return false;
            }
            return this.shouldEmit == cleanup.shouldEmit;
        }

        @Override
        public int hashCode() {
            int result = (this.thread == null ? 0 : this.thread.hashCode()) * 31;
            result = (result + (this.track != null ? this.track.hashCode() : 0)) * 31;
            return result + (this.shouldEmit ? 1 : 0);
        }
    }

    // Track format derived under the lock in startPlayback and used to build the AudioTrack
    // outside it.
    public static final class PreparedAudio {

        @NonNull
        public final AudioFileAttr attr;
        public final int sampleRate;
        public final int channelConfig;
        public final int audioFormat;

        public PreparedAudio(@NonNull AudioFileAttr attr, int sampleRate, int channelConfig, int audioFormat) {
            Intrinsics.checkNotNullParameter(attr, "attr");
            this.attr = attr;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }

        public static PreparedAudio copy$default(PreparedAudio prepared, AudioFileAttr attr, int sampleRate, int channelConfig, int audioFormat, int mask, Object marker) {
            return prepared.copy((mask & 1) != 0 ? prepared.attr : attr, (mask & 2) != 0 ? prepared.sampleRate : sampleRate,
                    (mask & 4) != 0 ? prepared.channelConfig : channelConfig, (mask & 8) != 0 ? prepared.audioFormat : audioFormat);
        }

        @NonNull
        public final AudioFileAttr readAttr() {
            return this.attr;
        }

        public final int readSampleRate() {
            return this.sampleRate;
        }

        public final int readChannelConfig() {
            return this.channelConfig;
        }

        public final int readAudioFormat() {
            return this.audioFormat;
        }

        @NonNull
        public final PreparedAudio copy(@NonNull AudioFileAttr attr, int sampleRate, int channelConfig, int audioFormat) {
            Intrinsics.checkNotNullParameter(attr, "attr");
            return new PreparedAudio(attr, sampleRate, channelConfig, audioFormat);
        }

        @NonNull
        public final AudioFileAttr getAttr() {
            return this.attr;
        }

        public final int getAudioFormat() {
            return this.audioFormat;
        }

        @Override
        public int hashCode() {
            int result = this.attr.hashCode() * 31;
            result = HashCombiner.combine(this.sampleRate, result, 31);
            result = HashCombiner.combine(this.channelConfig, result, 31);
            return Integer.hashCode(this.audioFormat) + result;
        }

        public final int getChannelConfig() {
            return this.channelConfig;
        }

        public final int getSampleRate() {
            return this.sampleRate;
        }

        @Override
        @NonNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("PreparedAudio(attr=").append(this.attr)
                    .append(", sampleRate=").append(this.sampleRate).append(", channelConfig=").append(this.channelConfig)
                    .append(", audioFormat="), this.audioFormat, ')');
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PreparedAudio)) {
                return false;
            }
            PreparedAudio preparedAudio = (PreparedAudio) other;
            if (!Intrinsics.areEqual(this.attr, preparedAudio.attr) || this.sampleRate != preparedAudio.sampleRate || this.channelConfig != preparedAudio.channelConfig || this.audioFormat != preparedAudio.audioFormat) {
                return false;
            }
            return true;
        }
    }

    // The flag is swapped under the lock, so repeated or concurrent calls close the native file
    // only once.
    public final void closeAudioFile() {
        boolean wasOpen;
        synchronized (sessionLock) {
            wasOpen = fileOpened;
            fileOpened = false;
        }
        if (wasOpen) {
            synchronized (fileLock) {
                DingerAudioTools.AudioFileClose();
            }
        }
    }

    // Requests transient focus for media. Returns false without a context or
    // AudioManager, so no playback can start then.
    public final boolean requestAudioFocus() {
        Context context = AppContextHolder2.context;
        if (context != null) {
            Object systemService = context.getSystemService("audio");
            AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
            if (audioManager != null) {
                int result;
                // Before API 26 focus is requested by stream type. From API 26 on, the request
                // object is stored before the call so that abandonAudioFocus can release it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                } else {
                    AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()).setOnAudioFocusChangeListener(audioFocusListener).build();
                    synchronized (sessionLock) {
                        audioFocusRequest = request;
                    }
                    result = audioManager.requestAudioFocus(request);
                }
                // Only AUDIOFOCUS_REQUEST_GRANTED counts. A delayed grant is treated as
                // failure.
                return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
        }
        return false;
    }

    // From API 26 on, it abandons only a stored request and clears it, so a second call does
    // nothing. Earlier versions abandon by listener.
    public final void abandonAudioFocus() {
        Context context = AppContextHolder2.context;
        if (context != null) {
            Object systemService = context.getSystemService("audio");
            AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
            if (audioManager != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    audioManager.abandonAudioFocus(audioFocusListener);
                    return;
                }
                AudioFocusRequest request;
                synchronized (sessionLock) {
                    request = audioFocusRequest;
                    audioFocusRequest = null;
                }
                if (request != null) {
                    audioManager.abandonAudioFocusRequest(request);
                }
            }
        }
    }

    // Gain events do nothing, so after focus returns playback stays paused until a command resumes
    // it.
    public static final void handleFocusChange(int focusChange) {
        // Any loss of audio focus (transient, ducking or permanent) pauses playback.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            pauseWithDefaults$default(instance, null, REASON_SYSTEM_INTERRUPT, 1, null);
        }
    }

    // The flag is checked and set under the lock, but registration happens outside it. Without an
    // app context nothing is registered and the flag stays false.
    public final void registerBluetoothReceiver() {
        synchronized (sessionLock) {
            if (receiverRegistered) {
                return;
            }
        }
        Context context = AppContextHolder2.context;
        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        // From API 33 the flag Context.RECEIVER_EXPORTED is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(bluetoothReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(bluetoothReceiver, filter);
        }
        synchronized (sessionLock) {
            receiverRegistered = true;
        }
    }

    // The flag is cleared before unregistering so a second call does nothing.
    public final void unregisterBluetoothReceiver() {
        boolean wasRegistered;
        synchronized (sessionLock) {
            wasRegistered = receiverRegistered;
            receiverRegistered = false;
        }
        if (wasRegistered) {
            Context context = AppContextHolder2.context;
            if (context != null) {
                context.unregisterReceiver(bluetoothReceiver);
            }
        }
    }

    // Bit 8 supplies an empty target id, so the returned state names the current file.
    public static PlayerState3 stopInternalDefaults$default(DingerAudioPlayer player, String reason, boolean emitEvent, boolean forceEmit, String targetSourceId, int mask, Object marker) {
        if ((mask & 8) != 0) {
            targetSourceId = "";
        }
        return player.stopInternal(reason, emitEvent, forceEmit, targetSourceId);
    }

    // Under the lock it marks the session stopped, raises the generation, takes the thread and
    // track, and swaps the callback. Outside the lock it interrupts and joins the writer, frees
    // the track, file, focus and receiver, then resets the byte counters and builds the state.
    // currentSource is kept.
    public final PlayerState3 stopInternal(String reason, boolean emitEvent, boolean forceEmit, String targetSourceId) {
        PlaybackCleanup cleanup;
        synchronized (sessionLock) {
            boolean wasActive = sessionActive || playbackState == PlaybackStatus.PLAYING || playbackState == PlaybackStatus.PAUSED || playbackState == PlaybackStatus.LOADING;
            readerActive = false;
            paused = false;
            // Bumping the generation makes the old writer thread's end callback a no-op.
            generation++;
            cleanup = new PlaybackCleanup(playbackThread, audioTrack, forceEmit || wasActive);
            playbackThread = null;
            audioTrack = null;
            sessionActive = false;
            // The stopped session's own callback never runs, and its writer's end handler is
            // ignored through the generation check.
            onFinished = NoOpEventCallback.INSTANCE;
        }
        Thread thread = cleanup.getThread();
        if (thread != null) {
            // The interrupt wakes a paused writer from its sleep so it can exit.
            thread.interrupt();
        }
        if (thread != null) {
            try {
                // The writer usually finishes its current step before the track is released, but
                // after the timeout the release goes ahead anyway.
                thread.join(JOIN_TIMEOUT_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        AudioTrack track = cleanup.getTrack();
        if (track != null) {
            releaseTrack(track);
        }
        closeAudioFile();
        abandonAudioFocus();
        unregisterBluetoothReceiver();
        PlayerState3 state;
        synchronized (sessionLock) {
            playbackState = PlaybackStatus.IDLE;
            currentAttr = null;
            totalBytes = 0L;
            writtenBytes = 0L;
            endBytes = 0L;
            frameScale = 1L;
            state = instance.buildState(targetSourceId);
        }
        // forceEmit both allows the event for a session that was not active and bypasses the
        // cached filter in notifyListeners.
        if (emitEvent && cleanup.getShouldEmit()) {
            notifyListeners(new PlayerEvent(EventType2.STOP, state, reason, 0, null, 24, null), forceEmit);
        }
        return state;
    }

    public static PlayerState3 buildState$default(DingerAudioPlayer player, String sourceId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            sourceId = "";
        }
        return player.buildState(sourceId);
    }

    // Exceptions from stop are swallowed so release still runs on a track in any state.
    public final void releaseTrack(AudioTrack track) {
        try {
            if (track.getPlayState() != 1) {
                track.stop();
            }
        } catch (IllegalStateException e) {
        }
        track.release();
    }

    // Pitch is fixed at 1 so that changing the speed does not change the pitch. A rate or state
    // the track rejects becomes false.
    public final boolean applyPlaybackRate(AudioTrack track, float rate) {
        try {
            track.setPlaybackParams(track.getPlaybackParams().setSpeed(rate).setPitch(1.0f));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        } catch (IllegalStateException stateError) {
            return false;
        }
    }

    @NonNull
    public static AudioCommandResult error$default(DingerAudioPlayer player, int code, String message, PlaybackSource source, int mask, Object marker) {
        if ((mask & 4) != 0) {
            source = null;
        }
        return player.error(code, message, source);
    }

    // With no source it reports the current state. With a source it reports an IDLE state for that
    // source with zero position and duration and the stored rate.
    public final AudioCommandResult error(int code, String message, @Nullable PlaybackSource source) {
        PlayerState3 state;
        synchronized (sessionLock) {
            if (source == null) {
                state = buildState$default(instance, null, 1, null);
            } else {
                state = new PlayerState3(PlaybackStatus.IDLE, 0.0d, 0.0d, playbackRate, source.getLocalPath(), source.getFileId(), source.getFid(), source.getCached());
            }
        }
        return new AudioCommandResult(state, Integer.valueOf(code), message);
    }

    public static void notifyListeners$default(DingerAudioPlayer player, PlayerEvent event, boolean force, int mask, Object marker) {
        if ((mask & 2) != 0) {
            force = false;
        }
        player.notifyListeners(event, force);
    }

    // Unforced events reach listeners only when the state's cached flag is true. Observers run
    // synchronously on the calling thread.
    public final void notifyListeners(PlayerEvent event, boolean force) {
        if (!force && !event.getState().getCached()) {
            return;
        }
        for (AudioEventObserver listener : listeners) {
            listener.onAudioEvent(event);
        }
    }

    // A success result carries the state with no code and no message.
    public final AudioCommandResult toResult(PlayerState3 state) {
        return new AudioCommandResult(state, null, null, 6, null);
    }
}
