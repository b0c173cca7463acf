package unnamed;

import android.view.View;

/**
 * A member's renderer as the conference code holds it: SmartConfRender implements it
 * through CallController, ReleasableFactory makes and releases it, MemberRenderView shows its view.
 * Only the members its callers call.
 */
public interface CallStateSource {
    /** Told of the renderer's frames (the renderer's listener, handed on as it is). */
    interface RenderListener {
    }

    /** How a stream fills the view; each has the name of the Render.ScalingMode that draws it. */
    enum RenderState {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    /** Chooses the scaling of a stream type, as primary or secondary stream. */
    interface StateMapper {
        RenderState mapPrimary(String streamType, boolean primary);

        RenderState mapSecondary(String streamType, boolean primary);
    }

    View getView();

    void setRenderListener(RenderListener listener);

    void release();
}
