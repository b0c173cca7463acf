/*
 * Video renderer contract: snapshot capture delivered as a Bitmap through a callback, adding
 * effects, including at first or last position, mirroring, two playback flags, and an optional
 * event listener.
 */
package unnamed;

import android.graphics.Bitmap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoRenderer3 extends ParamsCallback {
    void captureSnapshot(boolean flag, @NotNull ResultCallback16<Bitmap> callback);

    void addVideoEffect(@NotNull VideoRenderer effect);

    void addVideoEffectAtFirst(@NotNull VideoRenderer effect);

    void addVideoEffectAtLast(@NotNull VideoRenderer effect);

    void setMirrorEnabled(boolean enabled);

    void setPlaybackFlags(boolean first, boolean second);

    void setVideoListener(@Nullable RoomEventListener listener);
}
