package owt.base.api;

import java.nio.ByteBuffer;

/** An audio device that the app drives itself: it records and plays PCM in 10 ms blocks. */
public interface ICustomizedAudioDevice {
    void enableCustomizedAudioDevice(boolean enable);

    void startRecord();

    void stopRecord();

    void startPlayout();

    void stopPlayout();

    int deliverRecordedData10Ms(ByteBuffer audioBuffer, int numberFrames, int bytesPerFrame, int numberChannels, int sampleRate, short delayMs);

    int requestPlayoutData10Ms(ByteBuffer audioBuffer, int numberFrames, int bytesPerFrame, int numberChannels, int sampleRate);

    void release();
}
