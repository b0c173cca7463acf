/*
 * Decides which media stream holds the active speaker by combining two inputs: stream ids from
 * signaling through onResult, and frames from a subscribed VAD stream through onFrame, whose ssrc
 * is matched against remote streams. Both paths end in updateActiveStream, which records the id
 * and kind in shared atomics and notifies every VadObserver on the main thread only when the id
 * changes. Each frame reschedules a heartbeat; if frames stop for heartbeatTimeoutMs,
 * onHeartbeatTimeout falls back to the last signaling id. attach must run first, since
 * clientContext, the feature flags and the timeout come from it.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.mozi.RendererCommon;
import org.webrtc.mozi.VideoFrame;
import org.webrtc.mozi.VideoSink;

import owt.base.OwtSessionConfig;
import owt.base.api.IStream;
import androidx.annotation.NonNull;

public class VoiceActiveDetector
        extends BaseComponent
        implements VideoSink, StreamAttachListener, ResultCallback10, ControllerCallbacks
{
    public static final String TAG = "MoziVoiceActiveDetector";
    /**
     * -1 means no ssrc is remembered; reset on timeout, stream removal, destroy and when the self
     * stream is speaking.
     */
    public final AtomicLong lastSsrc = new AtomicLong(-1L);
    /**
     * Last id passed to updateActiveStream; replayed to new observers when fixVadInit is set.
     */
    public final AtomicReference<String> lastSignalStreamId = new AtomicReference<>();
    /**
     * Name of the last SignalKind reported, or empty after a reset; handleFrame compares it with
     * SIGNAL.
     */
    public final AtomicReference<String> lastActiveType = new AtomicReference<>();
    /**
     * Bound to the main thread's looper, so the heartbeat task runs there.
     */
    public final Handler handler = new Handler(MainThread.getThread().getLooper());
    /**
     * Copy-on-write so the main-thread loop in updateActiveStream can iterate while observers are
     * added or removed from other threads.
     */
    public final List<VadObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * One shared instance, so removeCallbacks in scheduleHeartbeat and cancelHeartbeat can cancel
     * a pending run.
     */
    public final Runnable heartbeatTask = new Runnable()
    {
        @Override
        public void run()
        {
            VoiceActiveDetector.this.onHeartbeatTimeout();
        }
    };
    /**
     * Set in onResult only while null and a non-empty id arrives; cleared in onDestroy.
     */
    public volatile RemoteStream2 activeStream;
    public volatile String activeStreamId;
    public boolean selfStreamGet;
    /**
     * Set by the heartbeat timeout and cleared by every frame; while set, onResult reports each
     * signaling id.
     */
    public volatile boolean timedOut;
    public int heartbeatTimeoutMs;
    public boolean fixVadInit;
    public boolean mediaVadEnabled;
    public MediaVadController mediaVadDelegate;

    @Override
    public void attachStream(IStream paramIStream, boolean paramBoolean)
    {
        DebugLog2.log("MoziVoiceActiveDetector", "attach vad stream " + paramIStream.id());
        paramIStream.attach(this);
    }

    @Override
    public void detachStream(IStream paramIStream)
    {
        DebugLog2.log("MoziVoiceActiveDetector", "detach vad stream" + paramIStream.id());
        paramIStream.detach(this);
    }

    @Override
    public void addStateListener(@NonNull ResultCallback10 paramResultCallback10)
    {
        if (mediaVadDelegate != null) {
            mediaVadDelegate.addStateListener(paramResultCallback10);
        }
    }

    @Override
    public boolean isActive()
    {
        return mediaVadEnabled;
    }

    @Override
    public void removeCallback(VadObserver paramVadObserver)
    {
        if (paramVadObserver != null) {
            observers.remove(paramVadObserver);
        }
    }

    @Override
    public void removeStateListener(@NonNull ResultCallback10 paramResultCallback10)
    {
        if (mediaVadDelegate != null) {
            mediaVadDelegate.removeStateListener(paramResultCallback10);
        }
    }

    @Override
    public void attach(@NonNull CallSession paramClientContext3)
    {
        clientContext = paramClientContext3;
        fixVadInit = ((paramClientContext3 != null) && (paramClientContext3.getFeatureFlags() != null) && (paramClientContext3.getFeatureFlags().isFeatureEnabled(FeatureFlag.FIX_VAD_INIT)));
        selfStreamGet = paramClientContext3.getFeatureFlags().isFeatureEnabled(FeatureFlag.OPT_SELF_STREAM_GET);
        mediaVadDelegate = ((MediaVadController)paramClientContext3.getComponentManager().getComponent(MediaVadController.class));
        String str = clientContext.getSessionConfig().getPropertyString(OwtSessionConfig.GrayKey.VOICE_ACTIVE_HEART_BEAT_TIMEOUT);
        // 1500 is the default passed for the heartbeat timeout, in milliseconds as used by
        // postDelayed.
        heartbeatTimeoutMs = ConvertUtil2.parseIntOrDefault(str, 1500);
        if (mediaVadDelegate != null) {
            // Matches the removal in onDestroy.
            mediaVadDelegate.addStateListener(this);
        }
    }

    public final void handleFrame(boolean paramBoolean, long paramLong)
    {
        CaptureSource localCaptureSource = activeStream;
        if ((localCaptureSource != null) && (localCaptureSource.getFrame() != null))
        {
            localCaptureSource.getFrame().onFrameArrived();
            localCaptureSource.getFrame().update();
        }
        SignalKind localSignalKind = SignalKind.SIGNAL;
        boolean bool = localSignalKind.name().equals(lastActiveType.get());
        // Frame data is acted on only for a keyframe or while the last report came from signaling;
        // other frames just refresh the heartbeat.
        if ((paramBoolean) || (bool))
        {
            String str = activeStreamId;
            // If the signaling id is a known self or remote stream, the frame ssrc is forgotten
            // and that id is re-reported as SIGNAL.
            if (isActiveStream(str))
            {
                lastSsrc.set(-1L);
                updateActiveStream(str, localSignalKind, "self_speaking");
            }
            else if (!Long.valueOf(lastSsrc.getAndSet(paramLong)).equals(paramLong))
            {
                // getAndSet stores the new ssrc and compares it with the old one: last 100 and
                // frame 200 differ, so this search runs; a following frame with 200 matches and is
                // skipped.
                CallSession localCallSession = clientContext;
                if (localCallSession != null) {
                    localCallSession.forEachStream(new Visitor2<RemoteStream2>()
                    {
                        @Override
                        public boolean visit(RemoteStream2 paramRemoteStream2)
                        {
                            // The remote stream carrying this ssrc becomes the active stream as
                            // VADStream; the visitor returns true only for that match.
                            if (paramRemoteStream2.hasSsrc(paramLong))
                            {
                                updateActiveStream(paramRemoteStream2.getId(), SignalKind.VADStream, "vad_speaker");
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
        }
        // Any frame, acted on or not, clears the timeout and pushes the heartbeat deadline
        // forward.
        timedOut = false;
        scheduleHeartbeat();
    }

    @Override
    public void addCallback(VadObserver paramVadObserver)
    {
        // Null and already-registered observers are ignored.
        if ((paramVadObserver != null) && (!observers.contains(paramVadObserver)))
        {
            observers.add(paramVadObserver);
            // With fixVadInit the new observer gets the last id right away, on the calling thread
            // rather than posted.
            if ((fixVadInit) && (!TextUtils.isEmpty(lastSignalStreamId.get()))) {
                paramVadObserver.onActiveStreamChanged(lastSignalStreamId.get(), SignalKind.SIGNAL);
            }
        }
    }

    @Override
    public void setEnabled(boolean paramBoolean)
    {
        // Repeat calls with the same value do nothing, so subscribe and unsubscribe run once per
        // change.
        if (mediaVadEnabled == paramBoolean) {
            return;
        }
        mediaVadEnabled = paramBoolean;
        DebugLog2.log("MoziVoiceActiveDetector", "enableMediaVad " + paramBoolean);
        if (paramBoolean)
        {
            // Subscribes only if a VAD stream is already known; otherwise onResult subscribes once
            // it finds one.
            subscribeVadStream();
            return;
        }
        unsubscribeVadStream();
    }

    /**
     * Matches the self stream id, read via getCameraStreamId when selfStreamGet is set and via the
     * self stream object otherwise, or any remote stream id. An empty self id never matches.
     */
    public final boolean isActiveStream(String paramString)
    {
        if (selfStreamGet)
        {
            String str = clientContext.getCameraStreamId();
            if ((!TextUtils.isEmpty(str)) && (TextUtils.equals(str, paramString))) {
                return true;
            }
        }
        else if ((clientContext.getSelfStream() != null) && (clientContext.getSelfStream().getId().equals(paramString)))
        {
            return true;
        }
        Iterator<RemoteStream2> localIterator = clientContext.getRemoteStreams().iterator();
        while (localIterator.hasNext()) {
            if (StringUtils9.isEqual(localIterator.next().getId(), paramString)) {
                return true;
            }
        }
        return false;
    }

    public final void subscribeVadStream()
    {
        // Needs both a VAD stream and media VAD enabled; setEnabled and onResult each call this,
        // so whichever of the two happens second succeeds.
        if ((activeStream != null) && (mediaVadEnabled))
        {
            DebugLog2.log("MoziVoiceActiveDetector", "subscribeVadStream");
            RenderParams localRenderParams = new RenderParams(false, true);
            RenderConfig localRenderConfig = new RenderConfig();
            localRenderParams.renderConfig = localRenderConfig;
            localRenderConfig.primaryId = LayoutModes.lectureMode;
            localRenderConfig.secondaryId = LayoutModes.mainWindowMode;
            RendererConfig localRendererConfig = new RendererConfig();
            localRendererConfig.defaultRenderer = clientContext.getSubscriber().getMediaParams(activeStream, localRenderParams);
            clientContext.getMediaSource().setStreamParams(((StreamSessionAdapter)activeStream).getStreamId(), this, ((StreamSessionAdapter)activeStream).getMediaStream(), localRendererConfig, null);
        }
    }

    public final void onHeartbeatTimeout()
    {
        DebugLog2.log("MoziVoiceActiveDetector", ", vad stream heartbeat timeout");
        // Clears the ssrc and type, then reports activeStreamId as SIGNAL; that leaves the last
        // type at SIGNAL, so the next frame is acted on whatever its keyframe flag.
        timedOut = true;
        lastSsrc.set(-1L);
        lastActiveType.set("");
        updateActiveStream(activeStreamId, SignalKind.SIGNAL, "timeout");
    }

    public final void scheduleHeartbeat()
    {
        // Removing first keeps at most one pending run.
        handler.removeCallbacks(heartbeatTask);
        handler.postDelayed(heartbeatTask, heartbeatTimeoutMs);
    }

    public final void cancelHeartbeat()
    {
        handler.removeCallbacks(heartbeatTask);
    }

    public final void onActiveStreamAvailable(RemoteStream2 paramRemoteStream2)
    {
        // Only logs; the stream is not stored.
        if (paramRemoteStream2 != null)
        {
            DebugLog2.log("MoziVoiceActiveDetector", "onActiveStreamAvailable");
        }
    }

    public final void updateActiveStream(final String paramString, final SignalKind paramSignalKind, String paramString1)
    {
        // The id and kind are both stored even when the id is unchanged, but observers hear only
        // id changes: id a going from SIGNAL to VADStream updates lastActiveType silently.
        String str = lastSignalStreamId.getAndSet(paramString);
        String str1 = lastActiveType.getAndSet(paramSignalKind.name());
        if (!Objects.equals(str, paramString))
        {
            DebugLog2.log("MoziVoiceActiveDetector", StringUtils9.concat("MoziVoiceActiveDetector", ", onActiveStreamIdChange, before: ", str, "=", str1, ", now: ", paramString, "=", paramSignalKind + ",trace=" + paramString1));
            MainThread.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // isDestroyed is checked when the post runs, not when it was queued.
                    if (!isDestroyed()) {
                        for (VadObserver localVadObserver : observers) {
                            localVadObserver.onActiveStreamChanged(paramString, paramSignalKind);
                        }
                    }
                }
            });
        }
    }

    public final void unsubscribeVadStream()
    {
        DebugLog2.log("MoziVoiceActiveDetector", "unsubscribeVadStream");
        // Unsubscribes only when the stream's media stream is a RemoteStreamInfo; otherwise only
        // the log line runs.
        if (activeStream instanceof StreamSessionAdapter && ((StreamSessionAdapter) activeStream).getMediaStream() instanceof RemoteStreamInfo) clientContext.getMediaSource().unsubscribe("MoziVoiceActiveDetector", (RemoteStreamInfo) ((StreamSessionAdapter) activeStream).getMediaStream(), false);
    }

    @Override
    public void onDestroy()
    {
        destroyed = true;
        if (mediaVadDelegate != null) {
            mediaVadDelegate.removeStateListener(this);
        }
        lastSsrc.set(-1L);
        lastActiveType.set("");
        cancelHeartbeat();
        activeStream = null;
    }

    @Override
    public void onFrame(VideoFrame paramVideoFrame)
    {
        if (isDestroyed()) {
            return;
        }
        handleFrame(paramVideoFrame.isKeyframe(), paramVideoFrame.getSsrc());
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType paramScalingType1, RendererCommon.ScalingType paramScalingType2, RendererCommon.ScalingType paramScalingType3, RendererCommon.ScalingType paramScalingType4) {}

    @Override
    public void onResult(List<String> paramList)
    {
        if (isDestroyed()) {
            return;
        }
        String str = "";
        // Only the first id in the list is used; an empty list gives an empty id.
        if (!CollectionUtils2.isEmpty(paramList)) {
            str = paramList.get(0);
        }
        // The VAD stream is looked up by an id built from the session id and "vad_logic" on a
        // non-empty result while none is held; if it is absent, later results try again.
        if ((activeStream == null) && (!TextUtils.isEmpty(str)))
        {
            CallSession localCallSession = clientContext;
            RemoteStream2 localRemoteStream = localCallSession.getRemoteStream(MoziConfUtils.buildSuffixedId(localCallSession.getSessionId(), "vad_logic", true));
            if (localRemoteStream != null)
            {
                clientContext.getSubscriber().addStreamListener(localRemoteStream, new StreamSubscriptionListener()
                {
                    @Override
                    public void onStreamRemoved(@NonNull RemoteStream2 paramRemoteStream2)
                    {
                        // Removal resets the heartbeat and ssrc state but keeps activeStream, so
                        // no new lookup happens.
                        cancelHeartbeat();
                        lastSsrc.set(-1L);
                        lastActiveType.set("");
                    }

                    @Override
                    public void onStreamAdded(@NonNull RemoteStream2 paramRemoteStream2) {}
                });
                activeStream = localRemoteStream;
                DebugLog2.log("MoziVoiceActiveDetector", "onActiveStreamAvailable");
                subscribeVadStream();
            }
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        RemoteStream2 localRemoteStream = activeStream;
        activeStreamId = str;
        // The signaling id is reported unless VAD frames are in charge: with a VAD stream,
        // lastSsrc 200, no timeout and an id that is not a known stream, nothing is reported here
        // and the frame path decides.
        if ((localRemoteStream == null) || (lastSsrc.get() == -1L) || (isActiveStream(str)) || (timedOut)) {
            updateActiveStream(str, SignalKind.SIGNAL, "signaling");
        }
    }
}
