/*
 * Draws incoming video frames through a frame drawer supplied with each frame. Each frame's aspect
 * ratio is fitted into a render rectangle, and first-frame and resolution-change events are
 * reported. onFrame checks the released flag and frame bookkeeping under frameLock, then renders
 * outside the lock. renderFrame builds a draw matrix, sets crop and rotation on the GL drawer and
 * draws, then keeps the frame drawer it used so that a later switch or release() can release it.
 * Layout settings are written under frameLock. The frame count and render time sit under statsLock
 * and are logged every four seconds when stats were enabled at init.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.webrtc.mozi.Logging;
import org.webrtc.mozi.RendererCommon;
import org.webrtc.mozi.VideoFrame;

public class FrameEglRender implements ResultCallback26 {
    public static final String TAG = "FrameEglRender";
    public static final long STATS_LOG_INTERVAL_SECONDS = 4L;
    /**
     * setLayoutInsets gives all four sides one value; any side above zero makes renderFrame apply
     * a crop.
     */
    public final RectF layoutInsets;
    /**
     * Reused across frames and reset at the start of each renderFrame.
     */
    public final Matrix drawMatrix;
    /**
     * Guards renderedFrames, renderTimeNs and startTimeNs.
     */
    public final Object statsLock;
    /**
     * Guards released, the frame bookkeeping, the layout values and drawer.
     */
    public final Object frameLock;
    public final RendererCommon.VideoLayoutMeasure videoLayoutMeasure;
    public String name;
    /**
     * Used as the drawn aspect ratio only when fixedAspectRatioEnabled is set; 0 falls back to the
     * frame's own ratio.
     */
    public volatile float layoutAspectRatio;
    public RendererCommon.RendererEvents rendererEvents;
    /**
     * Frame drawer used for the last frame; this class releases it when a different drawer
     * replaces it, or in release().
     */
    public FrameDrawer drawer;
    public boolean released;
    /**
     * Cleared by init and reset, so the first frame after either fires onFirstFrameRendered
     * exactly once.
     */
    public boolean firstFrameReported;
    public volatile boolean mirror;
    public boolean fixedAspectRatioEnabled;
    public int layoutWidth;
    public int layoutHeight;
    /**
     * Last reported rotated size and rotation; init and reset zero them, so the next frame of
     * non-zero size is reported as a resolution change.
     */
    public int frameWidth;
    public int frameHeight;
    public int rotation;
    public boolean enableStats;
    public int renderedFrames;
    public long renderTimeNs;
    public long startTimeNs;
    /**
     * Periodic logStatistics task, created in init only when enableStats is already set at that
     * point.
     */
    public ScheduledFuture<?> logTask;

    public FrameEglRender() {
        this.name ="FrameEglRender";
        this.drawMatrix = new Matrix();
        this.statsLock = new Object();
        this.frameLock = new Object();
        this.layoutInsets = new RectF();
        this.released = false;
        this.firstFrameReported = false;
        this.fixedAspectRatioEnabled = false;
        this.enableStats = false;
        this.videoLayoutMeasure = new RendererCommon.VideoLayoutMeasure();
    }

    /**
     * Starts a fresh session. It clears released and the frame bookkeeping. When stats are enabled
     * it also restarts the counters and schedules logStatistics every 4 seconds, after a first
     * 4-second delay.
     */
    public void init(RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        synchronized(this.frameLock) {
            this.released = false;
            this.firstFrameReported = false;
            this.frameWidth = 0;
            this.frameHeight = 0;
            this.rotation = 0;
            if (this.enableStats) {
                long curNano = System.nanoTime();
                this.resetStats(curNano);
                this.logTask = MainThreadScheduler.scheduleAtFixedRate(new Runnable() {
                    public void run() {
                        FrameEglRender.this.logStatistics();
                    }
                }, 4L, 4L, TimeUnit.SECONDS);
            }

            this.logDebug("init");
        }
    }

    /**
     * After this, onFrame drops frames and renderFrame stores no drawer. The current drawer is
     * released and the stats task is cancelled with interruption allowed.
     */
    public void release() {
        synchronized(this.frameLock) {
            this.released = true;
            if (this.drawer != null) {
                this.drawer.release();
                this.drawer = null;
            }

            if (this.logTask != null) {
                this.logTask.cancel(true);
            }

            this.logDebug("release");
        }
    }

    /**
     * Unlike init, leaves released and the stats task alone and clears only per-stream state, so
     * the next frame is reported as first again.
     */
    public void reset() {
        synchronized(this.frameLock) {
            this.firstFrameReported = false;
            this.frameWidth = 0;
            this.frameHeight = 0;
            this.rotation = 0;
            if (this.enableStats) {
                long curNano = System.nanoTime();
                this.resetStats(curNano);
            }

            this.logDebug("reset");
        }
    }

    public void setMirror(boolean mirror) {
        synchronized(this.frameLock) {
            this.mirror = mirror;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLayoutAspectRatio(float layoutAspectRatio) {
        synchronized(this.frameLock) {
            this.layoutAspectRatio = layoutAspectRatio;
        }
    }

    public void setLayoutSize(int layoutWidth, int layoutHeight) {
        synchronized(this.frameLock) {
            this.layoutWidth = layoutWidth;
            this.layoutHeight = layoutHeight;
        }
    }

    public void setEnableStats(boolean enable) {
        this.enableStats = enable;
    }

    public void setLayoutInsets(float v) {
        synchronized(this.frameLock) {
            this.layoutInsets.set(v, v, v, v);
        }
    }

    public void setFixedAspectRatioEnabled(boolean enabled) {
        this.fixedAspectRatioEnabled = enabled;
    }

    public void setScalingType(RendererCommon.ScalingType scaleForMatchOri, RendererCommon.ScalingType scaleForOpposite, RendererCommon.ScalingType scaleForCrop, RendererCommon.ScalingType scaleForDisplay) {
        synchronized(this.frameLock) {
            this.videoLayoutMeasure.setScalingType(scaleForMatchOri, scaleForOpposite, scaleForCrop, scaleForDisplay);
        }
    }

    /**
     * The released check and bookkeeping run under frameLock but drawing does not, so release()
     * can run while a frame is drawn; renderFrame checks released again before keeping its drawer.
     */
    @Override
    public void onFrame(NamedItem frame,DrawerProvider shaderCallbacks) {
        synchronized(this.frameLock) {
            if (this.released) {
                return;
            }

            this.onFrameReceived(frame);
        }

        this.renderFrame(frame, shaderCallbacks);
    }

    public String toString() {
        return this.name + "@" + Integer.toHexString(this.hashCode());
    }

    private void logDebug(String msg) {
        Logging.d("FrameEglRender", msg + " egl: " + this);
    }

    /**
     * Gives the average per frame in whole microseconds, or NA with no frames: 60,000,000 ns over
     * 120 frames gives 500 μs.
     */
    private String formatAverageRenderTime(long renderTimeNs, int renderedFrames) {
        return renderedFrames <= 0 ? "NA" : TimeUnit.NANOSECONDS.toMicros(renderTimeNs / (long)renderedFrames) + " \u03bcs";
    }

    private void logStatistics() {
        NumberFormat fpsFormat = new DecimalFormat("#.0");
        long nowNs = System.nanoTime();
        synchronized(this.statsLock) {
            // Counters reset after each log line, so each line covers one interval: 120 frames in
            // 4,000,000,000 ns gives 120 × 1e9 / 4e9 = 30.0 fps. A non-positive elapsed time skips
            // the line and keeps the counters.
            long elapsedNs = nowNs - this.startTimeNs;
            if (elapsedNs > 0L) {
                float renderFps = (float)((long)this.renderedFrames * TimeUnit.SECONDS.toNanos(1L)) / (float)elapsedNs;
                this.logDebug("Duration: "
                        + TimeUnit.NANOSECONDS.toMillis(elapsedNs) + " ms. Rendered: "
                        + this.renderedFrames + ". Render fps: "
                        + fpsFormat.format(renderFps)
                        + ". Average render time: "
                        + this.formatAverageRenderTime(this.renderTimeNs, this.renderedFrames)
                        + "."
                );
                this.resetStats(nowNs);
            }

        }
    }

    private void resetStats(long curNano) {
        synchronized(this.statsLock) {
            this.startTimeNs = curNano;
            this.renderedFrames = 0;
            this.renderTimeNs = 0L;
        }
    }

    private void onFrameReceived(VideoFrame frame) {
        if (!this.firstFrameReported) {
            this.firstFrameReported = true;
            this.logDebug("Reporting first rendered frame.");
            if (this.rendererEvents != null) {
                this.rendererEvents.onFirstFrameRendered();
            }
        }

        // The check compares rotated size and rotation with the last report, but the event carries
        // the buffer's unrotated width and height together with the rotation.
        if (this.frameWidth != frame.getRotatedWidth() || this.frameHeight != frame.getRotatedHeight() || this.rotation != frame.getRotation()) {
            this.logDebug("Reporting frame resolution changed to " + frame.getBuffer().getWidth() + "x" + frame.getBuffer().getHeight() + " with rotation " + frame.getRotation());
            if (this.rendererEvents != null) {
                this.rendererEvents.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
            }

            // Stores the rotated values, matching the comparison above.
            this.frameWidth = frame.getRotatedWidth();
            this.frameHeight = frame.getRotatedHeight();
            this.rotation = frame.getRotation();
        }
    }

    public final void renderFrame(NamedItem frame, DrawerProvider shaderCallbacks) {
        long startTimeNs = System.nanoTime();
        Rect renderSdkRect=frame.getRenderRect();
        Rect screenRect = frame.getScreenRect();
        Rect containerRect = frame.getContainerRect();
        // Rotated dimensions give the displayed shape, e.g. 1280×720 at rotation 0 gives about
        // 1.778.
        float frameAspectRatio = (float)frame.getRotatedWidth() / (float)frame.getRotatedHeight();
        float drawnAspectRatio;
        // With a fixed ratio, the layout value or the frame's own ratio is the target. Otherwise
        // applyLayoutInsets first shrinks the render rect and its new shape becomes the target.
        if (this.fixedAspectRatioEnabled) {
            if (this.layoutAspectRatio != 0.0F) {
                drawnAspectRatio = this.layoutAspectRatio;
            } else {
                drawnAspectRatio = frameAspectRatio;
            }
        } else {
            this.applyLayoutInsets(renderSdkRect,screenRect);
            drawnAspectRatio = (float)renderSdkRect.width() / (float)renderSdkRect.height();
        }

        float scaleX;
        float scaleY;
        // Shrinks the axis on which the frame is relatively larger, so neither scale exceeds 1:
        // frame 1.778 into target 1.0 gives scaleX = 1.0 / 1.778 ≈ 0.5625 and scaleY = 1.
        if (frameAspectRatio > drawnAspectRatio) {
            scaleX = drawnAspectRatio / frameAspectRatio;
            scaleY = 1.0F;
        } else {
            scaleX = 1.0F;
            scaleY = frameAspectRatio / drawnAspectRatio;
        }

        // Pre-operations apply to points in reverse order: the frame matrix first, then a shift
        // putting (0.5, 0.5) at the origin, the scale and flips, and a shift back. Flipping and
        // scaling therefore happen about the centre of the unit square.
        this.drawMatrix.reset();
        this.drawMatrix.preTranslate(0.5F, 0.5F);
        if (this.mirror) {
            this.drawMatrix.preScale(-1.0F, 1.0F);
        }

        if (frame.isVerticallyMirrored()) {
            this.drawMatrix.preScale(1.0F, -1.0F);
        }
        this.drawMatrix.preScale(scaleX, scaleY);
        this.drawMatrix.preTranslate(-0.5F, -0.5F);
        this.drawMatrix.preConcat(frame.getFrameMatrix());
        FrameGlDrawer glDrawer = shaderCallbacks.getGlDrawer();
        FrameDrawer frameDrawer = shaderCallbacks.getFrameDrawer(frame.getDrawerType());

        boolean cropped=false;
        // Any positive inset makes the GL drawer crop, sized against the screen rect.
        if(this.layoutInsets.left>0|| this.layoutInsets.top>0|| this.layoutInsets.right>0|| this.layoutInsets.bottom>0){
            glDrawer.setCropInsets(this.layoutInsets,screenRect.width(),screenRect.height());
            cropped=true;
        }

        // Rotation is set only when non-zero, with y counted from the container's bottom: a
        // container 1920 high and a screen rect with top 100 and height 400 give y = 1420.
        int rotationDegrees = frame.getRotationDegrees();
        if (rotationDegrees != 0) {
            int x=screenRect.left;
            int y=containerRect.height()-screenRect.height()-screenRect.top;
            glDrawer.setRotation(rotationDegrees, x,y, screenRect.width(), screenRect.height(), cropped);
        }

        int left=renderSdkRect.left;
        // Converts the render rect's y to a bottom-based origin in the same way.
        int y=containerRect.height()-renderSdkRect.height()-renderSdkRect.top;

        // True only when cropping and the render rect has exactly the screen rect's width and
        // height.
        boolean doPictureModelFix=cropped&& renderSdkRect.width()==screenRect.width()&&renderSdkRect.height()==screenRect.height();
        frameDrawer.drawFrame(frame, glDrawer, this.drawMatrix, left,y, renderSdkRect.width(), renderSdkRect.height(),doPictureModelFix);

        // Measured from the top of this method, so render time includes layout, matrix setup and
        // drawFrame.
        if (this.enableStats) {
            long frameCostNs = System.nanoTime() - startTimeNs;
            synchronized(this.statsLock) {
                this.renderTimeNs += frameCostNs;
                ++this.renderedFrames;
            }
        }

        // A drawer swapped out here is released. Once release() has run, the drawer just used is
        // not stored.
        synchronized(this.frameLock) {
            if (!this.released) {
                if (this.drawer != null && this.drawer != frameDrawer) {
                    this.drawer.release();
                }

                this.drawer = frameDrawer;
            }
        }
    }

    public final void applyLayoutInsets(Rect renderSdkRect,Rect screenRect) {
        synchronized(this.frameLock) {
            // Measures the frame inside the layout under the scaling types, then insets the render
            // rect in place by half the screen rect's excess on each side: a screen 1080 wide with
            // a measured 900 gives a 90 inset left and right.
            Point size = this.videoLayoutMeasure.measure(this.layoutWidth, this.layoutHeight, this.frameWidth, this.frameHeight);
            renderSdkRect.inset((screenRect.width() - size.x) / 2, (screenRect.height() - size.y) / 2);
        }
    }

}
