package owt.base;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.mozi.audio.ExternalAudioSource;

import owt.base.api.IAudioDeviceCtl;
import owt.base.log.OwtLog;

/**
 * A conference's audio devices: recording and playout go through the customized audio
 * device over the engine's peer connection factory, and PCM that the app records itself enters
 * through external audio sources, 10 ms blocks of 16-bit PCM delivered to the engine as recorded
 * data (silence while the recorded data is muted), whether or not the device itself captures. Keeps the capture options (the preferred one, Bluetooth when
 * offered), the mute states, per-stream gains and the SFU mixer switch.
 */
public class AudioDeviceCtl implements IAudioDeviceCtl {
    private static final String TAG = "AudioDeviceCtl";
    private static final String OPTION_SPEAKER = "speaker";
    private static final String OPTION_EARPIECE = "earpiece";
    private static final String OPTION_BLUETOOTH = "bluetooth";

    private final CustomizedAudioDeviceImpl device;
    private final PCFactoryProxy pcFactory;
    private final List<String> options = new ArrayList<>();
    private final List<ExternalAudioSource> sources = new ArrayList<>();
    private final Map<Integer, Float> streamGains = new ConcurrentHashMap<>();
    private final Map<Integer, String> vadStreams = new ConcurrentHashMap<>();
    private int optionIndex;
    private volatile boolean recordedDataMuted;
    private volatile boolean renderMuted;
    private volatile boolean sfuAudioMixer;

    public AudioDeviceCtl(PCFactoryProxy pcFactory) {
        this.device = new CustomizedAudioDeviceImpl(pcFactory);
        this.pcFactory = pcFactory;
        options.add(OPTION_SPEAKER);
    }

    public static AudioDeviceCtl create(OwtSessionConfig config, PCFactoryProxy pcFactory) {
        return new AudioDeviceCtl(pcFactory);
    }

    @Override
    public synchronized void initAudioOptions(boolean enable, boolean bluetooth, boolean force, String preferredOption) {
        if (!enable && !force) {
            return;
        }
        options.clear();
        options.add(OPTION_SPEAKER);
        options.add(OPTION_EARPIECE);
        if (bluetooth) {
            options.add(OPTION_BLUETOOTH);
        }
        int preferred = options.indexOf(preferredOption);
        optionIndex = preferred >= 0 ? preferred : bluetooth ? options.indexOf(OPTION_BLUETOOTH) : 0;
    }

    @Override
    public synchronized boolean switchAudioDeviceOption(int index) {
        if (index < 0 || index >= options.size()) {
            return false;
        }
        optionIndex = index;
        return true;
    }

    @Override
    public synchronized int getAudioDeviceOptionIndex() {
        return optionIndex;
    }

    @Override
    public synchronized int getAudioDeviceOptionSize() {
        return options.size();
    }

    @Override
    public void startRecording() {
        device.startRecord();
    }

    @Override
    public void stopRecording() {
        device.stopRecord();
    }

    @Override
    public void startPlaying() {
        device.startPlayout();
    }

    @Override
    public void stopPlaying() {
        device.stopPlayout();
    }

    @Override
    public void resetAudioRecordingOrPlaying(boolean recording, boolean playing) {
        if (recording) {
            device.stopRecord();
            device.startRecord();
        }
        if (playing) {
            device.stopPlayout();
            device.startPlayout();
        }
    }

    @Override
    public void muteRender(boolean mute) {
        renderMuted = mute;
    }

    @Override
    public void muteRecordedData(boolean mute, boolean keepDevice) {
        recordedDataMuted = mute;
        if (mute && !keepDevice) {
            device.stopRecord();
        } else if (!mute && !keepDevice) {
            device.startRecord();
        }
    }

    /** The engine has no tone player: -1, nothing played. */
    @Override
    public int playTone(int type) {
        OwtLog.i(TAG, "playTone " + type + " not played");
        return -1;
    }

    @Override
    public void setStreamVolumeGain(int ssrc, float gain) {
        streamGains.put(ssrc, gain);
    }

    @Override
    public void enableStreamVadChangedNotifier(int ssrc, String streamId, boolean enable) {
        if (enable) {
            vadStreams.put(ssrc, streamId);
        } else {
            vadStreams.remove(ssrc);
        }
    }

    @Override
    public void enableSfuAudioMixer(boolean enable) {
        sfuAudioMixer = enable;
    }

    @Override
    public synchronized void logAudioState(String tag) {
        OwtLog.i(TAG, tag + " option " + optionIndex + "/" + options + ", recordMuted " + recordedDataMuted
                + ", renderMuted " + renderMuted + ", sfuMixer " + sfuAudioMixer + ", sources " + sources.size());
    }

    @Override
    public synchronized ExternalAudioSource createExternalAudioSource(int sampleRate, int channels) {
        ExternalAudioSource source = new ExternalAudioSource(sampleRate, channels, this::deliverRecorded);
        sources.add(source);
        return source;
    }

    /**
     * One frame of the app's PCM goes to the engine as recorded data: an external source is not the
     * device's own capture, so its frames go on while the device records nothing (mic switched off).
     */
    private void deliverRecorded(byte[] pcm, int sampleRate, int channels) {
        int bytesPerFrame = 2 * Math.max(1, channels);
        ByteBuffer block = ByteBuffer.allocateDirect(pcm.length);
        if (!recordedDataMuted) {
            block.put(pcm);
        }
        block.clear();
        pcFactory.getPeerConnectionFactory().deliverRecordedData10Ms(block, pcm.length / bytesPerFrame, bytesPerFrame,
                channels, sampleRate, (short) 0);
    }

    @Override
    public synchronized void releaseExternalAudioSource(ExternalAudioSource source) {
        sources.remove(source);
    }

    /** The PCM of a render source is played out by the app, not sent: the engine takes none of it. */
    @Override
    public synchronized ExternalAudioSource createExternalAudioRenderSource(int sampleRate, int channels) {
        ExternalAudioSource source = new ExternalAudioSource(sampleRate, channels, null);
        sources.add(source);
        return source;
    }

    @Override
    public synchronized void releaseExternalAudioRenderSource(ExternalAudioSource source) {
        sources.remove(source);
    }

    @Override
    public synchronized void release() {
        sources.clear();
        device.release();
    }
}
