// Stand-in for the recorder vendor's native SDK (libDingerAudioTools): a clip of one file, in milliseconds.
package com.android.dingersdk.nativeInterface;

public class AudioClipParam {
    public AudioFileParam file;
    public long startMs;
    public long endMs;

    public AudioClipParam(AudioFileParam file, long startMs, long endMs) {
        this.file = file;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
