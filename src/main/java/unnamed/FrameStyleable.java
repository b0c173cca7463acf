package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A render view whose frame can be styled: McsRenderWrapLayout hands its background,
 * corner radius and each presented frame's timestamp on to a child that is one (FrameStubView).
 */
public interface FrameStyleable {
    void setFrameBackground(Drawable drawable);

    void setFrameRoundRadius(float radius);

    /** A frame was presented (firstRendered: the first one); a view that does not track frames ignores it. */
    default void setFrameTimestamp(long presentTs, boolean firstRendered) {
    }
}
