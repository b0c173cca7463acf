// Stand-in for the recorder vendor's native SDK (libDingerAudioTools): what openAudioFile reports.
package com.android.dingersdk.nativeInterface;

public class AudioFileAttr {
    public int inputSampleRate;
    public int channels;
    public int depthBit;
    /** Milliseconds. */
    public int duration;
}
