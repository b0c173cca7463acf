/*
 * A SurfaceView that forwards stream, transform, scaling and measure calls to its bound
 * EglRenderer and passes SurfaceHolder lifecycle events to it. bindRenderer must come before any
 * of these, because they all dereference renderer. updateSurfaceSize shrinks the surface buffer to
 * the frame crop that has the view's aspect ratio. A non-color background drawable is drawn
 * through a FrameControl shared with the renderer. On devices below API 29 it hides itself on
 * release and restores the earlier visibility on the next initRender.
 */
package owt.conference.egl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.RendererCommon;
import org.webrtc.mozi.ThreadUtils;

import owt.base.api.IStream;

import unnamed.RenderSizeCalcStrategy;
import unnamed.StreamAttachListener;
import unnamed.StringBuilderUtil2;
import androidx.annotation.NonNull;
import unnamed.FrameBundleController;
import unnamed.TraceHelper;
import unnamed.BackgroundFrameDrawable;
import unnamed.FrameControl;

public class VideoRenderSurfaceView extends SurfaceView
        implements SurfaceHolder.Callback, EglRenderer.RenderView {

    public static final String TAG = "VideoRenderSurfaceView";

    public EglRenderer renderer;

    /**
     * The fixed buffer size last requested from the holder; 0x0 means the buffer follows the
     * layout size.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Set only when setRenderBackgroundDrawable receives a non-color drawable while the renderer
     * is active; null otherwise.
     */
    public BackgroundFrameDrawable backgroundFrame;
    /**
     * Frame size read by updateSurfaceSize; zero in either dimension makes the buffer follow the
     * layout.
     */
    public int frameWidth;
    public int frameHeight;

    // visibility to restore in initRender, -1 if none is saved
    public int savedVisibility = -1;

    /**
     * Created in bindRenderer only when frame bundling is enabled; while it is null, isFrameReady
     * returns false.
     */
    public FrameBundleController renderHelper;

    public VideoRenderSurfaceView(Context context) {
        this(context, null);
    }

    public VideoRenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers for holder callbacks so surface creation, size changes and destruction reach
        // the renderer.
        getHolder().addCallback(this);
    }

    @Override
    public void attachStream(IStream stream, boolean replaceVideoTrack) {
        renderer.attachStream(stream, replaceVideoTrack);
    }

    @Override
    public void detachStream(IStream stream) {
        renderer.detachStream(stream);
    }

    /**
     * Must run before any forwarding method or holder callback, because those calls dereference
     * renderer without a null check.
     */
    @Override
    public void bindRenderer(EglRenderer renderer) {
        this.renderer = renderer;
        if (renderer.getRenderConfig().enableFrameBundle) {
            renderHelper = new FrameBundleController(this);
        }
    }

    @Override
    public void applyAutoFitViewport() {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void reset() {

    }

    @Override
    public void onRenderStart() {

    }

    /**
     * The background is resized to the current view size before every draw; without a background
     * this does nothing.
     */
    @Override
    public void drawFrame() {
        if (backgroundFrame != null) {
            backgroundFrame.setSurfaceSize(getWidth(), getHeight());
            backgroundFrame.draw(null);
        }
    }

    @Override
    public void releaseFrame() {
        if (backgroundFrame != null) {
            backgroundFrame.recycle();
        }
    }

    @Override
    public void applyRenderTransform(RectF moduleRect, Matrix renderMatrix) {
        renderer.applyRenderTransform(moduleRect, renderMatrix);
    }

    /**
     * Requests a buffer with the view's aspect ratio that is no larger than the frame crop or the
     * view, and lets SurfaceView scale it to fill the view. It must run on the main thread.
     */
    public void updateSurfaceSize() {
        ThreadUtils.checkIsOnMainThread();
        if (frameWidth != 0 && frameHeight != 0 && getWidth() != 0 && getHeight() != 0) {
            final float layoutAspectRatio = getWidth() / (float) getHeight();
            // The scaled frame size.
            final int displaySizeWidth;
            final int displaySizeHeight;
            final float frameAspectRatio = frameWidth / (float) frameHeight;
            // Example: frame 1280x720 (aspect 1.78) in a 1080x1920 view (aspect 0.5625) is wider,
            // so the crop is 405x720; frame 640x480 in a 1920x1080 view is narrower, so the crop
            // is 640x360.
            if (frameAspectRatio > layoutAspectRatio) {
                displaySizeWidth = (int) (frameHeight * layoutAspectRatio);
                displaySizeHeight = frameHeight;
            } else {
                displaySizeWidth = frameWidth;
                displaySizeHeight = (int) (frameWidth / layoutAspectRatio);
            }

            // Clamping to the view means the buffer is never larger than the view on screen.
            final int requestSurfaceWidth = Math.min(getWidth(), displaySizeWidth);
            final int requestSurfaceHeight = Math.min(getHeight(), displaySizeHeight);
            StringBuilder sb = new StringBuilder();
            sb.append("updateSurfaceSize. Layout size: ")
                    .append(getWidth())
                    .append("x")
                    .append(getHeight())
                    .append(", frame size: ")
                    .append(frameWidth)
                    .append("x");
            StringBuilderUtil2.append(sb, frameHeight, ", requested surface size: ", requestSurfaceWidth, "x");
            sb.append(requestSurfaceHeight)
                    .append(", old surface size: ")
                    .append(surfaceWidth)
                    .append("x");
            // The size line is logged on every call, before the unchanged-size check.
            TraceHelper.appendAndLog(sb, surfaceHeight, TAG);

            // Skipping an unchanged size avoids resizing the buffer again for the same dimensions.
            if (requestSurfaceWidth == surfaceWidth && requestSurfaceHeight == surfaceHeight) {
                // If the surface size is not changed then do nothing.
                return;
            }

            surfaceWidth = requestSurfaceWidth;
            surfaceHeight = requestSurfaceHeight;
            getHolder().setFixedSize(surfaceWidth, surfaceHeight);
        } else {
            // Clearing the cached size means the next call with known sizes always sets a fixed
            // size again.
            surfaceWidth = surfaceHeight = 0;
            getHolder().setSizeFromLayout();
        }
    }

    @Override
    public StreamAttachListener getRenderTarget() {
        return renderer.getRenderTarget();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void initRender(
            org.webrtc.mozi.EglBase.Context sharedContext,
            org.webrtc.mozi.RendererCommon.RendererEvents rendererEvents) {
        // The SurfaceView always uses the plain EGL config; only the texture view can switch to
        // RGBA.
        renderer.init(sharedContext, EglBase.CONFIG_PLAIN, rendererEvents);
        // Below API 29 release hid the view and saved its visibility. That visibility is restored
        // only when no background frame is in use, and setVisibility then clears the saved value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && savedVisibility != -1) {
            if (backgroundFrame == null) {
                setVisibility(savedVisibility);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The renderer sees the measure specs before the default SurfaceView measurement runs.
        renderer.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A layout pass with the same size does not recompute the buffer size.
        if (w == oldw && h == oldh) {
            return;
        }
        updateSurfaceSize();
    }

    @Override
    public void onVisibilityChanged(
            @NonNull View changedView,
            int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Below API 26, while the renderer is active, a visibility change on the direct parent is
        // copied onto this view, which also clears savedVisibility through the override below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && renderer.isActive()) {
            if (changedView == getParent()) {
                setVisibility(visibility);
            }
        }
    }

    @Override
    public boolean isFrameReady() {
        if (renderHelper != null) {
            return renderHelper.isFrameReady();
        }
        return false;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void release() {
        // super.setVisibility is used so that this class's override does not clear the value just
        // saved.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && backgroundFrame == null) {
            // remember the current visibility so initRender can restore it
            savedVisibility = getVisibility();
            super.setVisibility(INVISIBLE);
        }
        // The renderer is released before the frame bundle helper.
        renderer.release();
        if (renderHelper != null) {
            renderHelper.release();
        }
    }

    @Override
    public void setMirror(boolean mirror) {

    }

    @Override
    public void setRenderBackground(Drawable bitmap) {
        setRenderBackgroundDrawable(bitmap);
    }

    @Override
    public void setRenderBackgroundDrawable(Drawable drawable) {
        // A color drawable becomes the renderer's solid background. Other drawables are used only
        // while the renderer is active, and null is ignored.
        if (drawable instanceof ColorDrawable) {
            renderer.setBackgroundColor(((ColorDrawable) drawable).getColor());
        } else if (drawable != null && renderer.isActive()) {
            // The same FrameControl is given to both the background frame and the renderer, which
            // links the two.
            final FrameControl frameControl = new FrameControl("SurfaceFrameCtl");
            backgroundFrame = new BackgroundFrameDrawable(
                    drawable,
                    frameControl);
            // The initial bounds use the current view size; surfaceChanged later replaces them
            // with the real surface size.
            backgroundFrame.setBounds(0, 0, getWidth(), getHeight());
            renderer.setFrameControl(frameControl);
        }
    }

    @Override
    public void setRenderMarginRect(Rect marginRect) {
        renderer.setRenderMarginRect(marginRect);
    }

    @Override
    public void setRenderSizeCalcStrategy(RenderSizeCalcStrategy renderSizeCalcStrategy) {
        renderer.setRenderSizeCalcStrategy(renderSizeCalcStrategy);
    }

    @Override
    public void setReuseEnabled(boolean enabled) {
        renderer.setReuseEnabled(enabled);
    }

    @Override
    public void setScalingType(
            RendererCommon.ScalingType scalingType,
            RendererCommon.ScalingType scalingTypeMirrored,
            RendererCommon.ScalingType viewportScalingType,
            RendererCommon.ScalingType viewportScalingTypeMirrored) {
        renderer.setScalingType(scalingType, scalingTypeMirrored, viewportScalingType, viewportScalingTypeMirrored);
    }

    /**
     * Any explicit visibility change drops the saved value, so initRender will not overwrite a
     * visibility set by the caller.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // clear the saved visibility
        savedVisibility = -1;
    }

    // SurfaceHolder.Callback interface
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The background bounds follow the actual surface size, which can be the fixed size rather
        // than the view size.
        renderer.onSurfaceChanged(width, height);
        if (backgroundFrame != null) {
            backgroundFrame.setBounds(0, 0, width, height);
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // Resetting the cached size before updateSurfaceSize makes the unchanged-size check fail,
        // so the new surface always gets the computed fixed size.
        renderer.onSurfaceCreated(holder.getSurface());
        surfaceWidth = surfaceHeight = 0;
        updateSurfaceSize();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The renderer is told first, then the frame bundle helper, if one exists.
        renderer.onSurfaceDestroyed();
        if (renderHelper != null) {
            renderHelper.onSurfaceDestroyed();
        }
    }

    @Override
    public String toString() {
        // Identifies the instance by its identity hash code, as Object.toString does, but with a
        // short tag.
        return TAG + "@" + Integer.toHexString(hashCode());
    }
}
