package unnamed;

import android.graphics.Bitmap;

public interface VideoRenderer3 extends ParamsCallback {
    /**
     * The snapshot Bitmap is delivered through the callback rather than returned.
     */
    void captureSnapshot(boolean flag, @NonNull2 ResultCallback16<Bitmap> callback);

    void addVideoEffect(@NonNull2 VideoRenderer effect);

    void addVideoEffectAtFirst(@NonNull2 VideoRenderer effect);

    void addVideoEffectAtLast(@NonNull2 VideoRenderer effect);

    void setMirrorEnabled(boolean enabled);

    void setPlaybackFlags(boolean first, boolean second);

    void setVideoListener(@Nullable3 RoomEventListener listener);
}
