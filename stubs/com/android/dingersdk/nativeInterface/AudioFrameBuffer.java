// Stand-in for the recorder vendor's native SDK (libDingerAudioTools): a PCM buffer readAudioFrames fills.
package com.android.dingersdk.nativeInterface;

public class AudioFrameBuffer {
    public byte[] buffer;
    public int bufferSize;
    public int dataLen;

    public AudioFrameBuffer(byte[] buffer, int bufferSize) {
        this.buffer = buffer;
        this.bufferSize = bufferSize;
    }
}
