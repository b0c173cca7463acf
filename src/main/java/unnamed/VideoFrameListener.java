/*
 * Callback with one method that receives a frame's time, release time, Format and an optional
 * MediaFormat.
 */
package unnamed;

import androidx.media3.common.util.UnstableApi;

import android.media.MediaFormat;
import androidx.annotation.Nullable;

@UnstableApi
public interface VideoFrameListener {
    void onVideoFrameRendered(long frameTime, long releaseTime, androidx.media3.common.Format format, @Nullable MediaFormat mediaFormat);
}
