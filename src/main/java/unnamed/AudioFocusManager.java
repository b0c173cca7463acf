/*
 * Requests and releases audio focus through one shared AudioManager and forwards every focus
 * change to registered listeners. The SDK level picks the path: before API 26 the stream-based
 * call is used, and from API 26 an AudioFocusRequest is built and kept in focusRequest so release
 * can abandon that same request. getInstance(Context) needs a non-null context at least once,
 * because request and release calls send nothing to the system while audioManager is null. The
 * listener list is copy-on-write, so callbacks may add or remove listeners while a change is being
 * delivered.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.RequiresApi;

public class AudioFocusManager {

    public static final String TAG = "AudioFocusManager";
    /**
     * This single instance goes to every system request, and the legacy abandon call identifies
     * the request by it, so it must stay the same object between request and release.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {

        /**
         * 监听音频焦点变化
         */
        @Override
        public void onAudioFocusChange(int focusChange) {
            AppLogger.info(TAG, "onAudioFocusChange " + focusChange);
            for (AudioFocusListener l : listeners) {
                l.onAudioFocusChange(focusChange);
            }
        }
    };
    /**
     * Copy-on-write, so the loop in onAudioFocusChange walks a snapshot and is unaffected by
     * concurrent add or remove.
     */
    public List<AudioFocusListener> listeners;
    public AudioManager audioManager;

    public AudioFocusRequest focusRequest;

    /**
     * Holder idiom: the JVM creates the instance when this class is first used, which gives one
     * shared manager without explicit locking.
     */
    public static final class InstanceHolder {
        public static final AudioFocusManager instance = new AudioFocusManager();

        public static AudioFocusManager getInstance() {
            return instance;
        }
    }

    public AudioFocusManager() {
        listeners = new CopyOnWriteArrayList<>();
    }

    public static AudioFocusManager getInstance(Context context) {
        // Only the first non-null context sets audioManager; contexts passed on later calls are
        // ignored.
        InstanceHolder.getInstance().ensureAudioManager(context);
        return InstanceHolder.instance;
    }

    public void addListener(AudioFocusListener l) {
        // Null and duplicate listeners are skipped, so a listener added twice is still notified
        // once per change.
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public final void ensureAudioManager(Context context) {
        if (audioManager == null && context != null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * 请求后检查结果，未获得焦点时记录日志
     */
    public final void checkFocusResult(int result) {
        // A refused request is only logged; there is no retry and nothing is reported to the
        // caller.
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            AppLogger.info(TAG, "require audio focus not granted, result=" + result);
        }
    }

    /**
     * 释放音频焦点
     */
    public void releaseAudioFocus() {
        AppLogger.info(TAG, "release audio focus");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            abandonLegacyFocus();
        } else {
            abandonFocusRequest();
        }
    }

    public final void abandonLegacyFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void abandonFocusRequest() {
        // With no API 26 request there is nothing to abandon. focusRequest is cleared even when
        // the abandon call threw, so a second release does nothing.
        if (focusRequest != null && audioManager != null) {
            try {
                audioManager.abandonAudioFocusRequest(focusRequest);
            } catch (Throwable t) {
                AppLogger.logThrowable(TAG, t);
                ExceptionLogger.logException(t, new StringBuilder("abandon audio focus exception, "), TAG);
            }
            focusRequest = null;
        }
    }

    public void removeListener(AudioFocusListener l) {
        listeners.remove(l);
    }

    /**
     * 用默认参数请求焦点<br/>
     */
    public void requestAudioFocusDefault() {
        AppLogger.info(TAG, "require audio focus");
        // The default is the non-media case: the voice-call stream before API 26, and
        // voice-communication usage with speech content from API 26.
        requestAudioFocusForUsage(false);
    }

    /**
     * 请求音频焦点<br/>
     * @param isUsageMedia 使用媒体类型
     */
    public void requestAudioFocusForUsage(boolean isUsageMedia) {
        AppLogger.info(TAG, "require audio focus. isUsageMedia: " + isUsageMedia);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestFocusLegacy(isUsageMedia);
        } else {
            requestFocusApi26(isUsageMedia);
        }
    }

    public final void requestFocusLegacy(boolean isUsageMedia) {
        if (audioManager != null) {
            // The legacy path asks for permanent AUDIOFOCUS_GAIN, while the API 26 path below asks
            // for AUDIOFOCUS_GAIN_TRANSIENT.
            int result = audioManager.requestAudioFocus(focusListener,
                    (isUsageMedia ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL), AudioManager.AUDIOFOCUS_GAIN);
            checkFocusResult(result);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void requestFocusApi26(boolean isUsageMedia) {
        int usage = isUsageMedia ? AudioAttributes.USAGE_MEDIA : AudioAttributes.USAGE_VOICE_COMMUNICATION;
        int contentType = isUsageMedia ? AudioAttributes.CONTENT_TYPE_MUSIC : AudioAttributes.CONTENT_TYPE_SPEECH;
        // The request is built and stored before audioManager is checked, so focusRequest is
        // replaced even when no request is sent.
        focusRequest = AudioFocusHelper.createFocusRequestBuilder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setOnAudioFocusChangeListener(focusListener)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(usage)
                        .setContentType(contentType)
                        .build())
                .build();

        if (audioManager != null) {
            int result = audioManager.requestAudioFocus(focusRequest);
            checkFocusResult(result);
        }
    }

    /**
     * 声音焦点变化监听器
     */
    public interface AudioFocusListener {

        /**
         * 焦点变化
         */
        void onAudioFocusChange(int state);
    }
}
