package unnamed;

import owt.base.api.IAudioDeviceCtl;

/**
 * The Mozi client's external audio input (CallSession.getAudioInputChannel): the PCM a
 * caller records itself goes into the conference through the client's audio device, sent
 * (ExternalAudioWriter) or, when asked for, played out per channel instead (StereoSplitRenderer).
 * One channel at a time; a new one replaces the old.
 */
public class AudioInputComponent extends BaseComponent implements AudioInputChannelApi {
    public static final String TAG = "AudioInputComponent";

    public PcmSink channel;
    public boolean active = true;

    /** render: play the PCM out on the device (left and right apart) rather than send it. */
    @Override
    public synchronized PcmSink createAudioInputChannel(int sampleRate, int channelCount, boolean render) {
        IAudioDeviceCtl device = clientContext != null ? clientContext.getAudioDeviceControl() : null;
        if (device == null || sampleRate <= 0 || channelCount <= 0) {
            AppLogger.warn(TAG, "no audio input channel: device=" + device + ", " + sampleRate + "Hz x" + channelCount);
            return null;
        }
        release();
        channel = render ? new StereoSplitRenderer(device, sampleRate, channelCount)
                : new ExternalAudioWriter(device, sampleRate, channelCount);
        AppLogger.info(TAG, "audio input channel " + sampleRate + "Hz x" + channelCount + (render ? " render" : ""));
        return channel;
    }

    @Override
    public synchronized boolean isChannelOpen() {
        return channel != null;
    }

    @Override
    public synchronized void release() {
        if (channel != null) {
            channel.release();
            channel = null;
        }
    }

    @Override
    public AudioChannelInfo createChannelInfo(int sampleRate, int channelCount, int bufferSize) {
        return new AudioChannelInfo(sampleRate, channelCount, bufferSize);
    }

    /** An inactive channel's recorded audio is muted on the device (the device keeps running). */
    @Override
    public void setChannelActive(boolean active) {
        this.active = active;
        IAudioDeviceCtl device = clientContext != null ? clientContext.getAudioDeviceControl() : null;
        if (device != null) {
            device.muteRecordedData(!active, true);
        }
    }

    @Override
    public void onDestroy() {
        release();
    }
}
