/*
 * A View that routes a stream's video frames to a shared GL renderer instead of drawing them
 * itself. Frames arrive through onFrame, are queued in frameDispatcher under the current track id,
 * and come back through onRenderFrame. There they are stamped with the background color and the
 * render host view's rectangle, then passed to frameEglRender. The host is found by walking up the
 * view tree on attach, and its layout keeps viewRect current. Frames are accepted only between
 * init and release, and only while the host reports ready.
 */
package com.alibaba.android.mozisdk.mozi.client.render.frame;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.doraemon.Doraemon;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.RendererCommon;
import org.webrtc.mozi.ThreadUtils;
import org.webrtc.mozi.VideoFrame;
import org.webrtc.mozi.VideoSink;

import owt.base.api.IStream;

import unnamed.AppLogger;
import unnamed.FrameEglRender;
import unnamed.FrameQueue;
import unnamed.FrameStyleable;
import unnamed.LocalStream;
import androidx.annotation.Nullable;
import unnamed.NamedItem;
import androidx.annotation.NonNull;
import unnamed.RenderBackground;
import unnamed.RenderHost;
import unnamed.RenderOptions;
import unnamed.RendererView;
import unnamed.RenderSizeCalcStrategy;
import unnamed.ResultCallback;
import unnamed.StreamAttachListener;
import unnamed.StreamBinding;
import unnamed.StreamItem;
import unnamed.StringUtils;
import unnamed.TextUtil;
import unnamed.VideoRenderer;
import unnamed.ViewUtils;

public class FrameStubView extends View implements FrameStyleable, RendererView, ResultCallback,
        View.OnLayoutChangeListener, RendererCommon.RendererEvents, VideoSink, StreamBinding.RenderTargetOwner {
    public static final String TAG = "FrameStubView";

    /**
     * ARGB color stamped on every rendered frame. It is taken only from a ColorDrawable background
     * and reset to 0 when the background is cleared, so a non-color drawable keeps the previous
     * value.
     */
    public int backgroundColor = 0;
    public final Rect viewRect = new Rect();

    public VideoRenderer streamHolder;
    public FrameQueue frameDispatcher;
    public final FrameEglRender frameEglRender = new FrameEglRender();
    public View renderHostView;
    public RenderHost renderHost;
    public RendererCommon.RendererEvents rendererEvents;
    /**
     * True while the background placeholder should show; it starts true and turns false once a
     * frame is drawn into a non-empty rectangle.
     */
    public final AtomicBoolean bgRenderEnabled = new AtomicBoolean(true);
    /**
     * Volatile because init and release write it on the main thread, while onFrame and
     * onRenderFrame read it without any thread check.
     */
    public volatile boolean renderActive;
    public RenderBackground backgroundDrawable;
    /**
     * Host rectangles snapshotted per stream id by onStreamRectChanged, then restored into
     * viewRect on a later visibility change.
     */
    public final Map<Long, Rect> pendingRects = new ConcurrentHashMap<>();
    public volatile int frameWidth;
    public volatile int frameHeight;

    /**
     * Used when the queue and stream holder are known up front. The AttributeSet constructors
     * leave both null, so attachHandlers must run before logging, init, frame handling or release.
     */
    public FrameStubView(Context context, @NonNull FrameQueue dispatcher, @NonNull VideoRenderer videoRenderer) {
        super(context);

        this.streamHolder = videoRenderer;
        this.frameDispatcher = dispatcher;

        frameEglRender.tag = TAG;
        frameEglRender.enableStats = true;
    }

    public FrameStubView(Context context) {
        this(context, null);
    }

    public FrameStubView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameStubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameEglRender.tag = TAG;
        frameEglRender.enableStats = true;
    }

    private void logStatus(String action) {
        AppLogger.info(TAG, "["+TAG+"] "+action+", view: " + this + ", frameEglRender: "
                + frameEglRender + ", streamId: " + streamHolder.getTrackId());
    }

    private void setBackgroundRenderEnabled(boolean enabled) {
        // Called from the base View constructor before field initializers have run.
        if (bgRenderEnabled == null) {
            return;
        }
        // compareAndSet makes the toggle idempotent: the drawable is notified only when the state
        // actually flips, so repeated calls with the same value do nothing.
        if (bgRenderEnabled.compareAndSet(!enabled, enabled)) {
            if (backgroundDrawable != null) {
                backgroundDrawable.setActive(enabled);
            }
        }
    }

    @Override
    public void attachStream(IStream stream, boolean isLocalStream) {
        logStatus("attach stream: " + (stream != null ? stream.id() : ""));
        if (stream != null) {
            stream.attach(this, isLocalStream);
        }
    }

    @Override
    public void detachStream(IStream stream) {
        logStatus("detach stream: " + (stream != null ? stream.id() : ""));
        if (stream != null) {
            stream.detach(this);
        }
        reset();
    }

    @Override
    public void prepare() {
        setBackgroundRenderEnabled(true);
        logStatus("clearImage");
    }

    @Override
    public StreamAttachListener getRenderTarget() {
        return this;
    }

    @Override
    public void onStreamChange(StreamItem oldStream, StreamItem newStream) {
        logStatus("onStreamChange, newStreamId: " + TextUtil.getTextOrEmpty(newStream));
    }

    @Override
    public void init(EglBase.Context rc, RendererCommon.RendererEvents rendererEvents) {
        // Must run on the main thread. Frame size is zeroed, so the next resolution change logs
        // from 0x0, and renderActive is set last, so frames are accepted only after frameEglRender
        // is initialised.
        ThreadUtils.checkIsOnMainThread();
        frameWidth = 0;
        frameHeight = 0;
        this.rendererEvents = rendererEvents;
        frameEglRender.init(this);
        renderActive = true;
        logStatus("init");
    }

    @Override
    public void onRenderFrame(NamedItem frame, RenderOptions renderOptions) {
        // Frames are rendered only while active and bound to a ready host; otherwise
        // frameDispatcher is told to drop the frame's stream id.
        if (renderActive && isRenderReady()) {
            // A frame whose stream id no longer matches the current track, for example after the
            // stream changed, is discarded the same way.
            if (!Objects.equals(frame.getStreamId(), streamHolder.getTrackId())) {
                logStatus("onRenderFrame, frameRender stream not equals drop it, frame streamId = " + frame.getStreamId());
                frameDispatcher.drop(frame.getStreamId());
                return;
            }

            // With no host rectangle there is nowhere to draw, so the background stays on and the
            // frame is skipped without notifying the dispatcher.
            if (viewRect.isEmpty() || viewRect.isEmpty()) {
                setBackgroundRenderEnabled(true);
                return;
            }
            setBackgroundRenderEnabled(false);
            frame.setBackgroundColor(backgroundColor);

            frame.setRenderRect(viewRect);
            frame.setDisplayRect(viewRect);
            StreamItem streamItem = streamHolder.getRenderView();
            // Copies the stream item's mirror flag to the holder when the holder is ready or when
            // the two flags differ.
            if (streamItem != null && (streamHolder.isReady() || streamHolder.isMirror() != streamItem.isMirror())) {
                streamHolder.setMirror(streamItem.isMirror());
            }
            // Rotated camera frames are re-wrapped without the extra rotation before rendering
            if (streamItem instanceof LocalStream
                    && StringUtils.isEqual(streamItem.getSourceType(), "camera")
                    && frame.getExtraRotation() != 0) {
                // The new VideoFrame keeps the buffer and timestamp but has rotation 0; copyFrom
                // then copies the original NamedItem's fields into the new one.
                VideoFrame newFrame = new VideoFrame(frame.getBuffer(), 0, frame.getTimestampNs());
                NamedItem renderFrame = new NamedItem(streamHolder.getTrackId(), newFrame, this);
                renderFrame.copyFrom(frame);
                frameEglRender.onFrame(renderFrame, renderOptions);
            } else {
                frameEglRender.onFrame(frame, renderOptions);
            }
            // Balances the addSink call made for this frame in onFrame; dropped frames never reach
            // this line.
            streamHolder.removeSink(streamHolder.convertFrame(frame));
        } else {
            logStatus("onRenderFrame, frameRender not available drop it, frame streamId = " + frame.getStreamId());
            frameDispatcher.drop(frame.getStreamId());
            return;
        }
    }

    @Override
    public void onStreamRectChanged(long streamId, boolean visibleChanged) {
        // On a visibility change, a rectangle cached earlier for this stream id replaces viewRect
        // and is removed from the cache; without one, viewRect is recomputed from the host.
        if (visibleChanged) {
            Rect cachedRect = pendingRects.remove(streamId);
            if (cachedRect != null) {
                viewRect.set(cachedRect);
                return;
            }
        } else {
            // Other changes only snapshot the host rectangle and leave viewRect alone. The first
            // snapshot per id wins: two calls for id 5 keep the first, and a later visibility
            // change for id 5 restores it.
            if (!pendingRects.containsKey(streamId)) {
                Rect cachedRect = new Rect();
                updateViewRect(cachedRect);
                pendingRects.put(streamId, cachedRect);
            }
            return;
        }
        updateViewRect(viewRect);
    }

    public final boolean isRenderReady() {
        return renderHost != null && renderHost.isReady();
    }

    /**
     * Sets renderHost as a side effect when parent is a RenderHost that accepts child.
     */
    public final boolean tryBindRenderHost(View parent, View child) {
        if (parent instanceof RenderHost) {
            RenderHost renderHost = (RenderHost) parent;
            if (renderHost.accepts(child)) {
                this.renderHost = renderHost;
                return true;
            }
        }
        return false;
    }

    /**
     * Walks up from child. At each level it tries the parent, then every child of that parent,
     * including child itself; on a match it returns child, the view next to the host, not the
     * host. It returns null at the content root or at a view with no parent.
     */
    public final View findRenderHostView(View child) {
        if (child == null || child.getId() == android.R.id.content || child.getParent() == null) {
            return null;
        }
        ViewGroup parent = (ViewGroup) child.getParent();
        if (!tryBindRenderHost(parent, child)) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (tryBindRenderHost(parent.getChildAt(i), child)) {
                    return child;
                }
            }
            return findRenderHostView(parent);
        }
        return child;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        renderHostView = findRenderHostView(this);
        // Outside release mode a missing host is fatal; in release mode the view just stays
        // without a host view.
        if (null == renderHostView && Doraemon.getRunningMode() != Doraemon.MODE_RELEASE) {
            throw new IllegalStateException("not found renderHostView");
        }
        if (renderHostView != null) {
            renderHost.bind(renderHostView, this);
            // Hosts that track layout themselves skip the listener, so viewRect is then refreshed
            // only by this view's own onLayout and by onStreamRectChanged.
            if (!renderHost.shouldSkipLayoutListener()) {
                renderHostView.addOnLayoutChangeListener(this);
            }
        }
        setBackgroundRenderEnabled(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (renderHostView != null) {
            renderHost.unbind(renderHostView);
            if (!renderHost.shouldSkipLayoutListener()) {
                renderHostView.removeOnLayoutChangeListener(this);
            }
        }
    }

    @Override
    public void onFirstFrameRendered() {
        if (null != rendererEvents) {
            rendererEvents.onFirstFrameRendered();
        }
        logStatus("onFirstFrameRendered");
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        String streamId = streamHolder.getTrackId();
        // Frames are queued only when the track id is non-empty, the view is active and the host
        // is ready; any other frame is ignored without being queued.
        if (!TextUtils.isEmpty(streamId) && renderActive && isRenderReady()) {
            // Tags the frame with its track id, so onRenderFrame can reject frames from an earlier
            // stream.
            frameDispatcher.offer(streamId, new NamedItem(streamId, videoFrame, this));
            streamHolder.addSink(streamHolder.convertFrame(videoFrame));
        }
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        if (null != rendererEvents) {
            rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
        // Quarter-turn rotations swap the axes: 640x480 at 90 or 270 becomes 480x640, while 0 and
        // 180 keep 640x480. Any value other than 0 or 180 swaps.
        int rotatedWidth = 0, rotatedHeight = 0;
        if (rotation == 0 || rotation == 180) {
            rotatedWidth = videoWidth;
            rotatedHeight = videoHeight;
        } else {
            rotatedWidth = videoHeight;
            rotatedHeight = videoWidth;
        }
        logStatus(String.format("onFrameResolutionChanged, pre: %sx%s, now: %sx%s, rotation: %s",
                frameWidth, frameHeight, rotatedWidth, rotatedHeight, rotation));
        frameWidth = rotatedWidth;
        frameHeight = rotatedHeight;
        streamHolder.setDimensions(rotatedWidth, rotatedHeight);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputes only when the bounds really changed, and the rectangle comes from the host
        // view, not from this view.
        if (changed) {
            updateViewRect(viewRect);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Fires for the host view. It recomputes only after this view has been laid out and only
        // when the host's bounds actually moved.
        if (ViewUtils.isLaidOut(this) && (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)) {
            updateViewRect(viewRect);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the raw measure specs, mode bits included, to the renderer before the base class
        // measures.
        frameEglRender.setLayoutSize(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void attachHandlers(@NonNull FrameQueue dispatcher, @NonNull VideoRenderer streamHolder) {
        this.streamHolder = streamHolder;
        this.frameDispatcher = dispatcher;
        logStatus("onCreate");
    }

    public final void updateViewRect(Rect rect) {
        if (renderHostView != null) {
            // Host bounds minus padding, plus translation, truncated to int: left 10, paddingLeft
            // 4 and translationX 2.5 give 16. The bounds are relative to the host's parent.
            rect.set(
                    (int) (renderHostView.getLeft() + renderHostView.getPaddingLeft() + renderHostView.getTranslationX()),
                    (int) (renderHostView.getTop() + renderHostView.getPaddingTop() + renderHostView.getTranslationY()),
                    (int) (renderHostView.getRight() - renderHostView.getPaddingRight() + renderHostView.getTranslationX()),
                    (int) (renderHostView.getBottom() - renderHostView.getPaddingBottom() + renderHostView.getTranslationY())
            );
        } else {
            // With no host the rect is empty, which makes onRenderFrame skip frames and keep the
            // background.
            rect.setEmpty();
        }
    }

    @Override
    public void release() {
        // renderActive goes false before the queue is dropped, so later onFrame calls stop
        // queuing. Then the renderer and the cached rectangles are released.
        ThreadUtils.checkIsOnMainThread();
        setBackgroundRenderEnabled(true);
        renderActive = false;
        frameDispatcher.drop(streamHolder.getTrackId());
        frameEglRender.release();
        pendingRects.clear();
        logStatus("release");
    }

    @Override
    public void reset() {
        // Resets only the renderer; renderActive and the host binding are kept, so frames are
        // still accepted.
        frameEglRender.reset();
        logStatus("reset");
    }


    @Override
    public void setFrameBackground(Drawable background) {
        // The drawable is wrapped in RenderBackground and handed to View through
        // super.setBackground, which avoids recursing into the override below. Null clears both
        // the color and the drawable.
        if (background != null) {
            if (background instanceof ColorDrawable) {
                this.backgroundColor = ((ColorDrawable) background).getColor();
            }
            this.backgroundDrawable = new RenderBackground(background);
            setBackgroundRenderEnabled(true);
        } else {
            this.backgroundDrawable = null;
            this.backgroundColor = 0;
        }
        super.setBackground(backgroundDrawable);
    }

    @Override
    public void setRenderBackground(Drawable background) {
        setFrameBackground(background);
    }

    /**
     * Routes every background setter through setFrameBackground, including calls made by the base
     * View constructor.
     */
    @Override
    public void setBackground(Drawable background) {
        setFrameBackground(background);
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType, RendererCommon.ScalingType scalingTypeMirrored,
                               RendererCommon.ScalingType rotatedScalingType,
                               RendererCommon.ScalingType rotatedScalingTypeMirrored) {
        frameEglRender.setScalingType(scalingType, scalingTypeMirrored, rotatedScalingType, rotatedScalingTypeMirrored);
    }

    @Override
    public void setFrameRoundRadius(float radius) {
        frameEglRender.setLayoutInsets(radius);
    }

    @Override
    public void setMirror(boolean mirror) {
        frameEglRender.setMirror(mirror);
    }

    @Override
    public void setRenderSizeCalcStrategy(RenderSizeCalcStrategy strategy) {
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {

    }

    @Override
    public void setReuseEnabled(boolean enabled) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public String toString() {
        return TAG + "@" + Integer.toHexString(hashCode());
    }

}
