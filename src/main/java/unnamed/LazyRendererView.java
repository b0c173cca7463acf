/*
 * Defers making a renderer while giving callers a view at once: getView hands out a FrameLayout,
 * and get() creates the provider's renderer the first time a rendering member runs, placing the
 * renderer's view in that container to fill it. Every member but reset, release and getView goes
 * through get(), so callers need no set order of calls; whichever member comes first pays the
 * creation cost.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.RendererCommon;

import owt.base.api.IStream;

/**
 * A renderer view made on first use (McsRenderImpl.createRenderer): its view is a
 * container at once, and the provider's renderer is created, and its view put in the container,
 * when a renderer member is first called (reset and release leave an unmade renderer unmade).
 */
public class LazyRendererView implements RendererView {
    public final ValueProvider<RendererView> provider;
    public final FrameLayout container;
    public RendererView delegate;

    public LazyRendererView(ValueProvider<RendererView> provider, Context context) {
        this.provider = provider;
        this.container = new FrameLayout(context);
    }

    /**
     * Synchronized so that two threads calling members at once create only one renderer; the
     * provider is asked once, since delegate stays set afterwards.
     */
    public synchronized RendererView get() {
        if (delegate == null) {
            delegate = provider.getValue();
            View view = delegate.getView();
            // Only a view with no parent is added, since Android throws when a view that already
            // has a parent is added to another; such a view stays where it is, and a null view
            // leaves the container empty.
            if (view != null && view.getParent() == null) {
                container.addView(view, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }
        return delegate;
    }

    @Override
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        get().init(sharedContext, rendererEvents);
    }

    @Override
    public void reset() {
        if (delegate != null) {
            delegate.reset();
        }
    }

    @Override
    public void release() {
        // A renderer never made has nothing to release.
        if (delegate != null) {
            delegate.release();
        }
    }

    @Override
    public void setMirror(boolean mirror) {
        get().setMirror(mirror);
    }

    @Override
    public void setRenderBackground(Drawable drawable) {
        get().setRenderBackground(drawable);
    }

    @Override
    public void setReuseEnabled(boolean enable) {
        get().setReuseEnabled(enable);
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        get().setZOrderMediaOverlay(isMediaOverlay);
    }

    @Override
    public void setRenderSizeCalcStrategy(RenderSizeCalcStrategy strategy) {
        get().setRenderSizeCalcStrategy(strategy);
    }

    /**
     * Returns the container rather than the renderer's view, so callers can lay it out before the
     * renderer exists, and it stays the same object afterwards.
     */
    @Override
    public View getView() {
        return container;
    }

    @Override
    public StreamAttachListener getRenderTarget() {
        return get().getRenderTarget();
    }

    @Override
    public void prepare() {
        get().prepare();
    }

    @Override
    public void attachStream(IStream stream, boolean mirror) {
        get().attachStream(stream, mirror);
    }

    @Override
    public void detachStream(IStream stream) {
        get().detachStream(stream);
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType, RendererCommon.ScalingType scalingTypeMirrored,
            RendererCommon.ScalingType viewportScalingType, RendererCommon.ScalingType viewportScalingTypeMirrored) {
        get().setScalingType(scalingType, scalingTypeMirrored, viewportScalingType, viewportScalingTypeMirrored);
    }
}
