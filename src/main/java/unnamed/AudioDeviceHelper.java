package unnamed;

import java.util.Map;

/**
 * The Mozi client's hold on the phone's audio route (AudioDeviceComponent, CallSession.getAudioManager):
 * prepare takes the preferred route from AudioDeviceManager before the call, stop and release give
 * it back.
 */
public class AudioDeviceHelper {
    public AudioDeviceManager.Handle handle;

    /** Takes the audio route, once, until stop or release. */
    public synchronized void prepare() {
        if (handle == null) {
            handle = AudioDeviceManager.getInstance().acquireDefault();
        }
    }

    public synchronized boolean isReady() {
        return handle != null;
    }

    /** Whether a device is in use for the call now. */
    public boolean isActive() {
        return isReady() && AudioDeviceManager.getInstance().getActiveAudioType() != AudioDevice2.None;
    }

    public void collectStats(Map<String, String> values, Map<String, Double> metrics) {
        values.put("audioDevice", String.valueOf(AudioDeviceManager.getInstance().getActiveAudioType()));
    }

    public synchronized void stop() {
        if (handle != null) {
            handle.release();
            handle = null;
        }
    }

    public void release() {
        stop();
    }
}
