package unnamed;

/** The format of an external audio input channel (AudioInputChannelApi.createChannelInfo). */
public final class AudioChannelInfo {
    public final int sampleRate;
    public final int channelCount;
    public final int bufferSize;

    public AudioChannelInfo(int sampleRate, int channelCount, int bufferSize) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bufferSize = bufferSize;
    }
}
