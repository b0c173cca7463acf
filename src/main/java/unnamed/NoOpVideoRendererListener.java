/*
 * Implements the video frame callback with an empty body, so each rendered-frame notification is
 * ignored; the int constructor ignores its argument.
 */
package unnamed;

import android.media.MediaFormat;

import androidx.media3.common.Format;

public final class NoOpVideoRendererListener implements VideoFrameListener {
    public NoOpVideoRendererListener() {}

    @Override
    public final void onVideoFrameRendered(long index, long presentationTimeUs, Format format,
            MediaFormat mediaFormat) {
    }

    public NoOpVideoRendererListener(int unused) {}
}
