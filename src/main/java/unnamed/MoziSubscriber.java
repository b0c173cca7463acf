/*
 * Subscriber component that turns render params into MediaParams and sends subscribe and
 * unsubscribe requests through the session's media source. It keeps each stream adapter's sink and
 * mute notifications in step with the outcome. Audio subscription is delegated to an
 * AudioSubscriptionManager created in attach. Video stream choice goes through a
 * CameraStreamSelector built lazily from the session's config. Frame capture converts an adapter's
 * media stream to a YuvImage asynchronously.
 */
package unnamed;

import android.graphics.YuvImage;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import owt.base.ActionCallback;
import owt.base.OwtError;

/**
 * Subscribes remote streams through the session's signaling and derives media parameters from
 * render params. attachView and attach must both run first, since most methods use session
 * or streamSupport without checks.
 */
public class MoziSubscriber extends BaseComponent implements StreamSubscriber {
    public static final String TAG = "MoziSubscriber";
    public CallSession session;
    public AudioSubscriptionManager streamSupport;
    /**
     * Null until getTranscoder first runs, which dereferences session and so needs attachView
     * first. After that the same selector is reused.
     */
    public CameraStreamSelector transcoder;

    public static CallSession getSession(MoziSubscriber subscriber) {
        return subscriber.session;
    }

    @Override
    public MediaParams getMediaParamsByLevel(RemoteStream2 remoteStream, RenderParams renderParams) {
        return buildSubscribeResult(remoteStream, renderParams, true);
    }

    @Override
    public void captureFrame(String streamId, ResultCallback16<FrameResult> callback) {
        // If the lookup yields no StreamSessionAdapter, the callback gets a "stream not found"
        // error with code 0 and no conversion starts.
        StreamSessionAdapter streamSessionAdapter = SafeCasts.castOrNull(this.session.getRemoteStream(streamId), StreamSessionAdapter.class);
        if (streamSessionAdapter == null) {
            CallbackUtils3.error(callback, ErrorFactory.create(0, "stream not found"));
            return;
        }
        // The result arrives asynchronously: errors pass through unchanged and a YuvImage is
        // wrapped in a YuvFrameResult.
        new FrameConverter().convert(streamSessionAdapter.getMediaStream(), new ResultCallback16<YuvImage>() {
            @Override
            public void onError(ErrorFactory error) {
                CallbackUtils3.error(callback, error);
            }

            @Override
            public void onSuccess(YuvImage yuvImage) {
                CallbackUtils3.success(callback, new YuvFrameResult(yuvImage));
            }
        });
    }

    @Override
    public boolean isSubscribed() {
        return this.streamSupport.isSubscribed();
    }

    @Override
    public void unsubscribeAudio() {
        this.streamSupport.unsubscribe();
    }

    @Override
    public void addStreamListener(RemoteStream2 remoteStream, StreamSubscriptionListener listener) {
        if (remoteStream != null && listener != null) {
            remoteStream.addSubscriptionListener(listener);
        }
    }

    @Override
    public void attach(@NonNull CallSession context) {
        // Stores into the inherited clientContext field, not session. session is set only by attachView.
        this.clientContext = context;
        this.streamSupport = new AudioSubscriptionManager();
        this.streamSupport.attach(context);
    }

    public final CameraStreamSelector getTranscoder() {
        if (this.transcoder == null) {
            this.transcoder = new CameraStreamSelector(this.session.getMcsConfig().conf);
        }
        return this.transcoder;
    }

    /**
     * Returns null if either argument is null. Audio is on only when the render params ask for it
     * and the stream's SDP is non-empty; for example, useAudio true with an empty SDP gives
     * hasAudio false. Video fields are filled only when useVideo is set and the selector returns a
     * selection; otherwise they keep MediaParams' defaults.
     */
    public final MediaParams buildSubscribeResult(RemoteStream2 remoteStream, RenderParams renderParams, boolean byLevel) {
        if (remoteStream == null || renderParams == null) {
            return null;
        }
        MediaParams mediaParams = new MediaParams();
        mediaParams.hasAudio = renderParams.useAudio && !StringUtils9.isNullOrEmpty(remoteStream.getSdp());
        mediaParams.isHighBitDepth = renderParams.highBitDepth;
        mediaParams.colorFormat = renderParams.delay;
        mediaParams.isInterlaced = renderParams.interlaced;
        if (renderParams.useVideo) {
            this.transcoder = getTranscoder();
            StreamCapabilities streamInfo = remoteStream.getStreamInfo();
            SelectedStream selection;
            // Level mode ignores the stream type and render config and asks for the High aggregate
            // at unspecified resolution. The other mode chooses by stream type and the caller's
            // render config.
            if (byLevel) {
                selection = this.transcoder.selectByLevel(streamInfo, AggregateMode.High, Resolution.UNSPECIFIED);
            } else {
                selection = this.transcoder.selectStream(streamInfo, remoteStream.getType(), renderParams.renderConfig);
            }
            if (selection != null) {
                mediaParams.hasVideo = true;
                Resolution resolution = selection.resolution;
                mediaParams.width = resolution.width;
                mediaParams.height = resolution.height;
                mediaParams.bitRate = selection.bitRate;
                mediaParams.frameRate = selection.frameRate;
                mediaParams.keyFrameInterval = selection.keyFrameInterval;
                // The selection's sub-resolution flag is copied only when the caller opted in.
                if (renderParams.subResolution) {
                    mediaParams.isSubResolution = selection.subResolution;
                }
            }
        }
        return mediaParams;
    }

    @Override
    public void subscribeAudio(ResultCallback16 callback) {
        this.streamSupport.subscribe(callback);
    }

    @Override
    public void removeStreamListener(RemoteStream2 remoteStream, StreamSubscriptionListener listener) {
        if (remoteStream != null && listener != null) {
            remoteStream.removeSubscriptionListener(listener);
        }
    }

    @Override
    public void attachView(@NonNull CallSession session) {
        this.session = session;
    }

    @Override
    public boolean isStrategyReady() {
        return this.streamSupport.isStrategyReady();
    }

    @Override
    public void subscribe(@NonNull RemoteStream2 remoteStream, @NonNull RenderParams renderParams, @Nullable ResultCallback16 callback) {
        if (remoteStream == null) {
            CallbackUtils3.error(callback, ErrorFactory.createMessage("no stream to subscribe"));
            return;
        }
        // Any RemoteStream2 that is not a StreamSessionAdapter throws ClassCastException here;
        // unsubscribeStream casts the same way.
        StreamSessionAdapter streamSessionAdapter = (StreamSessionAdapter) remoteStream;
        // Mutates the caller's RenderParams, so every subscription built here has isHighBitDepth
        // true and the caller sees the flag set afterwards.
        renderParams.highBitDepth = true;
        AppLogger.info(TAG, "will subscribe stream " + streamSessionAdapter.getLabel() + " , delay = " + renderParams.delay);
        // MCU versus SFU only selects the trace span name; the request sent is the same.
        boolean isMcu = MediaUtils.isMcu(streamSessionAdapter, this.session.getRoomId());
        TraceSpan traceToken = Tracer.Holder.INSTANCE.start(this.session.getRoomId(), isMcu ? "mcs_subscribe_mcu" : "mcs_subscribe_sfu");
        // This start time feeds the cost in both log lines and the playback-window check on
        // failure.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MediaParams mediaParams = getMediaParams(streamSessionAdapter, renderParams);
        // The adapter is told it is unavailable before sending. On success it receives the result
        // as its sink plus notifyMuteChanged(true); on failure, notifyMuteChanged(false).
        streamSessionAdapter.notifyUnavailable();
        this.session.getMediaSource().sendRequest(TAG, streamSessionAdapter.getMediaStream(), mediaParams, new ActionCallback<PublishResult>() {
            @Override
            public void onSuccess(PublishResult result) {
                AppLogger.info(TAG, StringUtils9.join("did subscribe stream success ", streamSessionAdapter.getLabel(), ", cost = ", String.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime)));
                streamSessionAdapter.attachSink(result, mediaParams);
                streamSessionAdapter.notifyMuteChanged(true);
                Tracer.Holder.INSTANCE.finish(traceToken);
                CallbackUtils3.success(callback, result);
            }

            @Override
            public void onFailure(OwtError owtError) {
                AppLogger.warn(TAG, StringUtils9.join("did subscribe stream failed ", streamSessionAdapter.getLabel(), ", cost = ", String.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime)));
                streamSessionAdapter.notifyMuteChanged(false);
                ErrorFactory error = ErrorFactory.create(owtError.errorCode, owtError.errorMessage);
                // A failure inside the session's playback window still reaches the callback but is
                // not recorded on the trace span.
                if (!PlaybackWindow.isWithinWindow(MoziSubscriber.this.session, elapsedRealtime)) {
                    Tracer.Holder.INSTANCE.fail(traceToken, error);
                }
                CallbackUtils3.error(callback, error);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Needs attach to have run, because streamSupport is used without a null check.
        destroyed = true;
        this.streamSupport.detach();
    }

    @Override
    public void unsubscribeStream(@NonNull RemoteStream2 remoteStream, boolean immediately) {
        if (remoteStream == null) {
            return;
        }
        StreamSessionAdapter streamSessionAdapter = (StreamSessionAdapter) remoteStream;
        AppLogger.info(TAG, StringUtils9.join("will unsubscribe " + streamSessionAdapter.getLabel(), " , immediately = ", String.valueOf(immediately)));
        // Order: mark the adapter ready, ask the media source to unsubscribe with the immediate
        // flag, then clear the sink by passing nulls.
        streamSessionAdapter.notifyReady();
        this.session.getMediaSource().unsubscribe(TAG, (RemoteStreamInfo) streamSessionAdapter.getMediaStream(), immediately);
        streamSessionAdapter.attachSink(null, null);
    }

    @Override
    public MediaParams getMediaParams(RemoteStream2 remoteStream, RenderParams renderParams) {
        return buildSubscribeResult(remoteStream, renderParams, false);
    }
}
