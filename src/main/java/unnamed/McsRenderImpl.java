/*
 * Shows one CaptureSource in a renderer view and reports what the renderer does to registered
 * listeners. The stream is bound through StreamBinder only while the render is started and a
 * stream is set. A successful bind posts prepare and applySizeStrategy to the main thread.
 * Unbinding releases the renderer first and then unbinds it. State-change and size reports to the
 * RenderListener are posted to the main thread, while ListenerHost listeners are called on the
 * caller's thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.android.mozisdk.dev.DevMcsStreamInfoPlugin;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.McsConfig;
import org.webrtc.mozi.RendererCommon;
import org.webrtc.mozi.ThreadUtils;
import org.webrtc.mozi.VideoFrame;
import androidx.annotation.NonNull;

public class McsRenderImpl implements Render {

    public static final String TAG = "McsRenderImpl";

    /**
     * Built by createRenderer. The provider handed to LazyRendererView creates the session through
     * the config with this instance's string as its id.
     */
    public final RendererView renderer;
    public EglBase.Context eglContext;
    public StreamBinder streamManager;
    /**
     * Normally the renderer's own view. The session-based constructor replaces it with a layout
     * wrapping that view when the stream-info plugin is enabled.
     */
    @NonNull
    public View renderView;
    public StreamLoadOptions streamOptions;
    public RenderOptions renderOptions;
    public McsConfig mcsConfig;
    public CaptureSource stream;

    //是否已经做过预处理
    public boolean prepared;
    /**
     * Set by start and cleared by stop. setStream binds or unbinds only while it is true.
     */
    public boolean started;
    /**
     * Both constructors set this through setScaleType, and bindStream dereferences it, so it must
     * stay non-null whenever a stream is bound.
     */
    public Render.SizeStrategy sizeStrategy;
    public Render.StreamListener streamListener;
    public RenderConfig displayConfig;
    public Render.ViewType renderMode;

    /**
     * A null renderOptions is replaced by a default instance. Default scale types are applied
     * after the renderer exists.
     */
    public McsRenderImpl(Context context, RenderOptions renderOptions,
                         MediaSessionConfig config,
                         StreamBinder streamManager, Render.ViewType renderMode) {
        this.eglContext = config.getEglContext();
        this.mcsConfig = config.getOptions();
        this.streamManager = streamManager;
        this.renderMode = renderMode;
        this.renderOptions = renderOptions == null ? new RenderOptions() : renderOptions;
        // toString uses only the identity hash, so it already gives a stable id during
        // construction.
        renderer = createRenderer(toString(), context, config);
        renderView = renderer.getView();
        setScaleType(Render.ScaleType.SCALE_ASPECT_BALANCED, Render.ScaleType.SCALE_ASPECT_FIT);
    }

    @Override
    public boolean isSurfaceView() {
        return renderMode == Render.ViewType.SurfaceView;
    }

    public String getStreamId() {
        return TextUtils2.getTextOrEmpty(stream);

    }

    public final String getDescription() {
        return toString();
    }

    public Render.RenderType getRenderType() {
        return Render.RenderType.MCS_RENDER;
    }

    /**
     * Ignores null and listeners already registered, so each listener gets every event once.
     */
    public void addListener(ListenerHost.Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ListenerHost.Listener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Written only inside the runnable posted by updateRenderState, so reading it right after a
     * state change may still return the old state.
     */
    public RenderState renderState;
    public final List<ListenerHost.Listener> listeners = new ArrayList<>();

    /**
     * Must run on the main thread and does nothing once prepared. It initialises the renderer with
     * the EGL context and events that feed render state and frame size.
     */
    @ExperimentalApi3
    public void prepare() {
        ThreadUtils.checkIsOnMainThread();
        if (prepared) {
            return;
        }
        renderer.init(eglContext, new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {
                updateRenderState(RenderState.Rendering);
            }

            @Override
            public void onFrameResolutionChanged(int width, int height, int rotation) {
                int frameWidth = width;
                int frameHeight = height;
                // Rotations of 90 or 270 swap the sides; for example, 1280x720 at rotation 90 is
                // reported as 720x1280.
                if (rotation == 0 || rotation == 180) {
                    frameWidth = width;
                    frameHeight = height;
                } else {
                    frameWidth = height;
                    frameHeight = width;
                }
                // The render listener hears about it through a main-thread post, while
                // ListenerHost listeners are called here on the callback's thread.
                notifyRenderFrameSize(frameWidth, frameHeight);
                notifyFrameSizeChanged(frameWidth, frameHeight);
            }
        });
        for (ListenerHost.Listener listener : listeners) {
            listener.onStop(stream, getRenderType());
        }
        // The tracker's prepare count is matched by onRenderReleased, which release calls only
        // while prepared.
        RenderTracker.Companion.getInstance().onRenderPrepared();
        prepared = true;
        updateRenderState(RenderState.Prepared);
    }

    @Override
    public void clearView() {
        renderer.prepare();
    }

    /**
     * Must run on the main thread, and is a no-op unless prepared. unbindStream calls it, so stop
     * and any setStream that unbinds carry the same main-thread rule.
     */
    @ExperimentalApi3
    public void release() {
        ThreadUtils.checkIsOnMainThread();
        if (prepared) {
            for (ListenerHost.Listener listener : listeners) {
                listener.onStart(stream, getRenderType());
            }
            renderer.release();
            RenderTracker.Companion.getInstance().onRenderReleased();
            prepared = false;
            updateRenderState(RenderState.Released);

        }
    }

    public final void log(String msg) {
        AppLogger.info(TAG, "[McsRenderImpl] " + msg + ", " + this);
    }

    /**
     * Calling it again while started does nothing. If no stream is set yet, the later setStream
     * call does the binding.
     */
    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (stream != null) {
            bindStream();
        }
    }

    /**
     * Only the renderer and this instance's id are sent to the binder; the stream argument passed
     * to unbindStream is not read.
     */
    @Override
    public void stop() {
        if (!started) {
            return;
        }
        started = false;

        unbindStream(stream);
    }

    /**
     * A non-null item that is not a CaptureSource is ignored. Null clears the stream. The same
     * stream with an equal config changes nothing. The stream listener sees the old and new stream
     * before any field changes.
     */
    @Override
    public void setStream(StreamItem streamItem, RenderConfig config) {
        if (streamItem != null && !(streamItem instanceof CaptureSource)) {
            return;
        }
        if (this.stream == streamItem && RenderConfig.isSameConfig(config, displayConfig)) {
            return;
        }

        Render.StreamListener listener = streamListener;
        if (listener != null) {
            listener.onStreamChanged(stream, streamItem);
        }

        CaptureSource preStream = stream;
        this.stream = (CaptureSource) streamItem;
        this.displayConfig = config;
        log("set stream, pre: " + TextUtils2.getTextOrEmpty(preStream) + ", new: " + TextUtils2.getTextOrEmpty(stream));

        // While started, a new stream is bound and a cleared stream unbinds the previous one;
        // while stopped, only the fields change.
        if (started) {
            if (stream != null) {
                bindStream();
            } else {
                unbindStream(preStream);
            }
        }
    }

    public final boolean shouldLoadImmediately() {
        // With no options, the load mode defaults to 1, so loading is immediate by default.
        int value = streamOptions != null ? streamOptions.getLoadMode() : 1;
        return value == 1;
    }

    public final boolean shouldStopLoadImmediately() {
        // With no options, the stop-load mode defaults to 0, so stopping the load is not immediate
        // by default.
        int value = streamOptions != null ? streamOptions.getStopLoadMode() : 0;
        return value == 1;
    }

    /**
     * Callers reach this only with a non-null stream. The size strategy is asked for first and
     * second scale types in both its true and false variants.
     */
    public final void bindStream() {
        boolean isLoadImmediately = shouldLoadImmediately();
        log("bindStream: " + getStreamId() + ", isLoadImmediately=" + isLoadImmediately);

        StreamBinder.BindOptions options = new StreamBinder.BindOptions();
        options.firstScaleType = ScalingModes.toScalingType(sizeStrategy.getFirstScaleType(stream, true));
        options.secondScaleType = ScalingModes.toScalingType(sizeStrategy.getSecondScaleType(stream, true));
        options.firstScaleTypeAlt = ScalingModes.toScalingType(sizeStrategy.getFirstScaleType(stream, false));
        options.secondScaleTypeAlt = ScalingModes.toScalingType(sizeStrategy.getSecondScaleType(stream, false));
        options.renderConfig = displayConfig;
        options.isLocalStream = stream instanceof LocalStream2;
        // A false result and a failure both leave the render unprepared. Only a true result
        // schedules preparation.
        streamManager.bind(toString(), stream, renderer, options, isLoadImmediately, new ResultCallback16<Boolean>() {
            @Override
            public void onSuccess(Boolean checkRedundantBinding) {
                if (checkRedundantBinding) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            // Started and stream are checked again because stop or setStream may
                            // run between the bind and this posted task.
                            if (started && stream != null) {
                                prepare();
                                applySizeStrategy();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(ErrorFactory error) {

            }
        });
    }

    public final void unbindStream(CaptureSource preStream) {
        boolean shouldStopLoadImmediately = shouldStopLoadImmediately();
        log("unbindStream: " + getStreamId() + ", isStopLoadImmediately=" + shouldStopLoadImmediately);
        // Release comes before unbind, so the renderer is torn down and reported Released before
        // the binder lets go of it.
        release();
        streamManager.unbind(toString(), renderer, shouldStopLoadImmediately);
    }


    @Override
    public CaptureSource getStream() {
        return stream;
    }


    /**
     * Acts only when the strategy also provides a size calculator; other strategies leave the
     * renderer's calculation as it is. A null calculator clears the renderer's calculation
     * strategy.
     */
    public final void applySizeStrategy() {
        Render.SizeStrategy strategy = sizeStrategy;
        if (strategy instanceof Render.SizeCalculatorProvider) {
            final Render.SizeCalculator calcStrategy = ((Render.SizeCalculatorProvider) strategy).getSizeCalculator(stream);
            RenderSizeCalcStrategy renderSizeCalcStrategy = calcStrategy != null ? new RenderSizeCalcStrategy() {
                @Override
                public Point calculate(int videoWidth, int videoHeight, int frameWidth, int frameHeight) {
                    return calcStrategy.calculate(videoWidth, videoHeight, frameWidth, frameHeight);
                }
            } : null;
            renderer.setRenderSizeCalcStrategy(renderSizeCalcStrategy);
        }
    }

    @Override
    public void setStreamOptions(StreamLoadOptions streamOptions) {
        this.streamOptions = streamOptions;
    }

    /**
     * Replaces the whole size strategy, including any custom calculator. The renderer sees the
     * change only at the next bind or applySizeStrategy.
     */
    @Override
    public void setScaleType(Render.ScaleType videoScalingMode, Render.ScaleType audioScalingMode) {
        setRenderSizeCalculator(new ScaleTypeSizeStrategy(videoScalingMode, audioScalingMode));
    }

    @Override
    public void setRenderSizeCalculator(Render.SizeStrategy sizeStrategy) {
        this.sizeStrategy = sizeStrategy;
    }

    /**
     * The lazy renderer provider reads this when it creates the session, so a change affects the
     * view kind only if made before that.
     */
    @Override
    public void setRenderMode(Render.ViewType mode) {
        renderMode = mode;
    }

    @Override
    public void setStreamListener(Render.StreamListener streamListener) {
        this.streamListener = streamListener;
    }

    @Override
    public void setRenderBackground(Drawable drawable) {
        renderer.setRenderBackground(drawable);
    }

    /**
     * mirrorMode becomes ON or OFF here, and stays DEFAULT until this is first called; isMirror is
     * true only for ON.
     */
    @Override
    public void setMirror(boolean mirror) {
        renderer.setMirror(mirror);
        mirrorMode = mirror ? MIRROR_ON : MIRROR_OFF;
    }

    @Override
    public void setReuseEnabled(boolean reuseEnabled) {
        renderer.setReuseEnabled(reuseEnabled);
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        renderer.setZOrderMediaOverlay(isMediaOverlay);
    }

    @Override
    public RenderState getRenderState() {
        return renderState;
    }

    /**
     * Posted to the main thread; the comparison and the listener lookup both happen when the task
     * runs, so repeated states notify once.
     */
    public void updateRenderState(final RenderState state) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (renderState != state) {
                    log("updateRenderState: " + state + ", " + getStreamId());

                    renderState = state;
                    Render.RenderListener listener = renderListener;
                    if (listener != null) {
                        listener.onRenderStateChanged(state);
                    }
                }
            }
        });
    }

    public void notifyRenderFrameSize(final int width, final int height) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                log("updateRenderFrameSize: " + width + " x " + height + ", " + getStreamId());

                Render.RenderListener listener = renderListener;
                if (listener != null) {
                    listener.onFrameSizeChanged(width, height);
                }
            }
        });
    }

    public static final int MIRROR_DEFAULT = 0;
    public static final int MIRROR_ON = 1;
    public static final int MIRROR_OFF = 2;

    public int mirrorMode = MIRROR_DEFAULT;

    @Override
    public boolean isMirror() {
        return mirrorMode == MIRROR_ON;
    }

    /**
     * Logs and forwards the region size to the render listener on the main thread.
     */
    public void notifyRenderRegionSize(final int width, final int height) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                log("updateRenderRegionSize: " + width + " x " + height + ", " + getStreamId());
                Render.RenderListener listener = renderListener;
                if (listener != null) {
                    listener.onRenderRegionChange(width, height);
                }
            }
        });
    }

    @Override
    public void setRenderListener(Render.RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public Render.RenderListener renderListener;

    /**
     * Texture buffers are checked first; buffers of neither known kind map to OTHER.
     */
    public FrameType getFrameType(VideoFrame videoFrame) {
        if (videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer) {
            return FrameType.TEXTURE;
        } else if (videoFrame.getBuffer() instanceof VideoFrame.I420Buffer) {
            return FrameType.I420;
        } else {
            return FrameType.OTHER;
        }
    }

    /**
     * Called synchronously on the renderer's callback thread, passing the size to each listener's
     * onProgress.
     */
    public void notifyFrameSizeChanged(int width, int height) {
        for (ListenerHost.Listener listener : listeners) {
            listener.onProgress(stream, getRenderType(), width, height);
        }
    }

    /**
     * Each listener's onError receives the frame type. Then the current stream's frame, if any,
     * gets onFrameRendered.
     */
    public void notifyFrameRendered(FrameType frameType) {
        for (ListenerHost.Listener listener : listeners) {
            listener.onError(stream, getRenderType(), frameType);
        }
        CaptureSource current = stream;
        if (current != null) {
            CaptureFrame frame = current.getFrame();
            if (frame != null) {
                frame.onFrameRendered();
            }
        }
    }

    /**
     * Each listener's onWarning receives the frame type. Then the current stream's frame, if any,
     * gets onFrameDropped.
     */
    public void notifyFrameDropped(FrameType frameType) {
        for (ListenerHost.Listener listener : listeners) {
            listener.onWarning(stream, getRenderType(), frameType);
        }
        CaptureSource current = stream;
        if (current != null) {
            CaptureFrame frame = current.getFrame();
            if (frame != null) {
                frame.onFrameDropped();
            }
        }
    }

    // Creates the renderer lazily through the session config.
    public RendererView createRenderer(final String streamId, final Context context, @NonNull final MediaSessionConfig config) {
        return new LazyRendererView(new ValueProvider<RendererView>() {
            @Override
            public RendererView getValue() {
                // The view kind is fixed by renderMode at the moment this provider runs.
                // Frame-received and frame-delivered callbacks map to the rendered and dropped
                // notifications, while first-frame and stop callbacks only log.
                return config.createSession(streamId, context, renderMode == Render.ViewType.SurfaceView, new RendererView.RendererListener() {

                    @Override
                    public void onFirstFrameRendered() {
                        log("release, streamId: " + getStreamId());
                    }

                    @Override
                    public void onRenderStopped() {
                        log("init, streamId: " + getStreamId());
                    }

                    @Override
                    public void onFrameReceived(FrameType frameType) {
                        notifyFrameRendered(frameType);
                    }

                    @Override
                    public void onFrameDelivered(FrameType frameType) {
                        notifyFrameDropped(frameType);
                    }

                    @Override
                    public void onRenderRegionChange(int width, int height) {
                        notifyRenderRegionSize(width, height);
                    }
                });
            }
        }, context);
    }

    /**
     * Returns null when the plugin is disabled for the session. Otherwise it turns on monitoring
     * and registers the plugin as a listener, so it receives every event below.
     */
    public final DevMcsStreamInfoPlugin createStreamInfoPlugin(Context context, CallSession session) {
        DevMcsStreamInfoPlugin plugin = null;
        if (DevMcsStreamInfoPlugin.isPluginEnabled(session)) {
            DevMcsStreamInfoPlugin.setMonitoring(session, true);
            plugin = DevMcsStreamInfoPlugin.create(context, session);
            addListener(plugin);
        }
        return plugin;
    }

    @Override
    public View getView() {
        return renderView;
    }

    /**
     * Used as the binder key and renderer id. Since hashCode is not overridden, it is unique per
     * live instance, and changing its format changes those keys.
     */
    @Override
    public String toString() {
        return "McsRenderImpl" + "@" + Integer.toHexString(hashCode());
    }

    public static class RenderOptions {
        public boolean mirrorEnabled;
    }

    /**
     * Builds its own session config from the session's transport observer, taking the mirror
     * setting from the session's render settings. The plugin is created and registered before the
     * renderer, so it is listening from the start.
     */
    public McsRenderImpl(Context context, CallSession session, EglBase.Context eglContext, McsConfig mcsConfig, StreamBinder streamManager, RenderView surfaceView, Render.ViewType renderMode) {
        this.eglContext = eglContext;
        this.mcsConfig = mcsConfig;
        this.streamManager = streamManager;
        this.renderMode = renderMode;

        renderOptions = new RenderOptions();
        renderOptions.mirrorEnabled = session.getRenderSettings().mirrorEnabled;

        DevMcsStreamInfoPlugin streamInfoPlugin = createStreamInfoPlugin(context, session);
        MediaSessionConfig config = new MediaSessionConfig(eglContext, surfaceView, mcsConfig,
                session.getMediaTransport().getPeerConnectionObserver());
        renderer = createRenderer(toString(), context, config);
        renderView = renderer.getView();
        setScaleType(Render.ScaleType.SCALE_ASPECT_BALANCED, Render.ScaleType.SCALE_ASPECT_FIT);

        if (streamInfoPlugin != null) {
            renderView = DevMcsStreamInfoPlugin.wrapWithLayout(renderer.getView(), streamInfoPlugin);
        }
    }
}
