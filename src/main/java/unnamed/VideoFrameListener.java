package unnamed;

import android.media.MediaFormat;

@jsc
public interface VideoFrameListener {
    /**
     * Callback for a rendered video frame, carrying both time values and its formats.
     */
    void onVideoFrameRendered(long frameTime, long releaseTime, androidx.media3.common.a format, @ih8 MediaFormat mediaFormat);
}
