/*
 * The processing switches are kept as fields that the enable methods and setAudio3AConfig set.
 * Encoder observer calls go to the factory taken from PCFactoryProxy, with results reported
 * through ActionCallback. createAudioDataObserverWithEncoder hands out the observer ids, and every
 * export method goes through setExporting: start and resume pass true, pause and stop pass false.
 * With no factory available, every factory call becomes a no-op or a reported failure.
 */
package owt.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.mozi.PeerConnectionFactory;

import owt.base.api.IAudioProcessCtl;
import owt.base.log.OwtLog;

/**
 * The conference's audio processing control over the engine's peer connection factory:
 * the software 3A switches (kept here), and the encoder observers that write
 * the local audio of their type (the microphone's, or the PCM the app hands in) into a recording
 * file while they export (started, paused, resumed and stopped by observer id). Work that must
 * not run on the caller's thread goes to one audio thread (postRunnable).
 */
public class AudioProcessingCtl implements IAudioProcessCtl {
    private static final String TAG = "AudioProcessingCtl";
    /**
     * One shared daemon thread runs queued tasks one at a time in submission order, and it does
     * not keep the process alive.
     */
    private static final ExecutorService AUDIO_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "owt-audio-process");
        thread.setDaemon(true);
        return thread;
    });

    private final PCFactoryProxy pcFactory;
    /**
     * Volatile, so a value set on one thread is seen on the others without locking.
     */
    private volatile boolean noiseSuppression;
    private volatile boolean enhancedNoiseSuppression;
    private volatile boolean echoCancellation;
    private volatile boolean autoGainControl;
    private volatile boolean musicMode;

    public AudioProcessingCtl(PCFactoryProxy pcFactory) {
        this.pcFactory = pcFactory;
    }

    /** Runs a named task on the audio thread, or at once on the caller's thread when not async. */
    public static void postRunnable(String name, Runnable task, boolean async) {
        // A RuntimeException is logged and swallowed, so it reaches neither the caller nor the
        // audio thread; Errors still propagate.
        Runnable logged = () -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                OwtLog.e(TAG, name + " failed: " + e);
            }
        };
        if (async) {
            AUDIO_THREAD.execute(logged);
        } else {
            logged.run();
        }
    }

    @Override
    public void enableNoiseSuppression(boolean enable, boolean immediately) {
        noiseSuppression = enable;
    }

    @Override
    public void enableEhanceNoiseSuppression(boolean enable, boolean immediately) {
        enhancedNoiseSuppression = enable;
    }

    @Override
    public void enableEchoCancellation(boolean enable, boolean immediately) {
        echoCancellation = enable;
    }

    @Override
    public void enableAutoGainControl(boolean enable, boolean immediately) {
        autoGainControl = enable;
    }

    @Override
    public void enableMusicMode(boolean enable, boolean immediately) {
        musicMode = enable;
    }

    @Override
    public void setAudio3AConfig(Audio3AConfig config, boolean immediately) {
        // A null config leaves all switches as they were.
        if (config == null) {
            return;
        }
        // AGC maps to auto gain, ANC to noise suppression and AEC to echo cancellation. Enhanced
        // noise suppression and music mode are left unchanged.
        autoGainControl = config.enableSoftwareAgc;
        noiseSuppression = config.enableSoftwareAnc;
        echoCancellation = config.enableSoftwareAec;
    }

    private PeerConnectionFactory factory() {
        // A null proxy yields a null factory, which every caller checks before use.
        return pcFactory == null ? null : pcFactory.getPeerConnectionFactory();
    }

    @Override
    public void createAudioDataObserverWithEncoder(String filePath, boolean local, int audioType, int sampleRate,
            ActionCallback<Long> callback) {
        PeerConnectionFactory factory = factory();
        // A missing factory or path gives -1. Any negative id counts as failure and 0 or above as
        // success, so id 0 is valid.
        long id = factory == null || filePath == null ? -1 : factory.createAudioEncoderObserver(filePath, audioType);
        // Without a callback the observer is still created, but its id is not handed back.
        if (callback == null) {
            return;
        }
        if (id < 0) {
            callback.onFailure(new OwtError("audio encoder observer cannot write " + filePath));
        } else {
            callback.onSuccess(id);
        }
    }

    @Override
    public void releaseAudioDataObserverWithEncoder(long observerId, int audioType, boolean deleteFile) {
        PeerConnectionFactory factory = factory();
        if (factory != null) {
            factory.releaseAudioEncoderObserver(observerId, deleteFile);
        }
    }

    private void setExporting(long observerId, boolean exporting, ActionCallback<Void> callback) {
        PeerConnectionFactory factory = factory();
        // false either when there is no factory or when the factory reports false for this id, and
        // both cases give the same failure.
        boolean known = factory != null && factory.setAudioEncoderExporting(observerId, exporting);
        if (callback == null) {
            return;
        }
        if (known) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(new OwtError("no audio encoder observer " + observerId));
        }
    }

    @Override
    public void startExportEncodedData(long observerId, int limit, boolean fromStart, ActionCallback<Void> callback) {
        setExporting(observerId, true, callback);
    }

    @Override
    public void pauseExportEncodedData(long observerId, int limit, boolean flush, ActionCallback<Void> callback) {
        setExporting(observerId, false, callback);
    }

    @Override
    public void resumeExportEncodedData(long observerId, boolean flush, ActionCallback<Void> callback) {
        setExporting(observerId, true, callback);
    }

    @Override
    public void stopExportEncodedData(long observerId, boolean flush) {
        // A null callback is passed, so the outcome of the stop goes unreported.
        setExporting(observerId, false, null);
    }
}
