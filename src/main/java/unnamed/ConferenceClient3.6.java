package unnamed;
import android.os.SystemClock;
import android.util.Log;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.CallSessionFileRotatingLogSink;
import org.webrtc.mozi.IceCandidate;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsConfig;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.SessionDescription;
import org.webrtc.mozi.WebRTCStatistics;

import owt.base.ActionCallback;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.McsCode;
import owt.base.OWTContext;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.PeerConnectionChannel;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import owt.base.api.IStream;
import owt.base.cache.IOwtCachePoolCtl;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.EndToEndDelayStats;
import owt.base.statistics.LogItem;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.thread.OwtThreadExecutor;
import owt.base.thread.WorkExecutor;
import owt.base.utils.SdkStats;
import owt.base.utils.SdkStatsList;
import owt.base.utils.Visitor;

public class ConferenceClient3 implements ChannelHost.ChannelListener, PeerConnectionChannel.PeerConnectionChannelObserver, McsStatsObserver, ChannelEventInterceptor, OwtSessionClient, EndToEndDelayStats.EndToEndDelayMsgSender, PeerConnectionChannel.DataChannelMessageObserver {
    public OWTContext context;
    public final WebRTCStatistics statistics;
    public final McsConfig mcsConfig;
    public final McsConfigHelper mcsConfigHelper;
    public PeerConnectionChannel.ExecutorServiceProvider executorProvider;
    public final WorkExecutor workExecutor;
    public OwtThreadExecutor threadExecutor;
    public ConnectionHandle sessionHelper;
    public final SecureClientConfiguration channelFactory;
    public final List<OwtSessionClient.McsListener> observers;
    public final List<ChannelEventInterceptor> interceptors;
    public final ConcurrentHashMap<String, Subscription> channels;
    public final ConcurrentHashMap<String, ActionCallback<PublishResult>> subscribeCallbacks;
    public final ConcurrentHashMap<String, Long> seqByStreamId;
    public AtomicLong publishSequence;
    public final ConcurrentHashMap<String, Long> publishIds;
    public final ConcurrentHashMap<String, ActionCallback<ConnectionOperation>> publishCallbacks;
    public OwtSessionConfig sessionConfig;
    public boolean autoSubscribe;
    public boolean bigConfFullQuery;
    public OwtSessionClient.ConnectionState roomStatus;
    public ConferenceSession roomInfo;
    public ActionCallback<ConferenceSession> joinCallback;
    public boolean roomJoined;
    public ConferenceClient2 signalingChannel;
    public EventReporter eventTracker;
    public StateHolder stateHolder;
    public CompositeStreamFactory compositeStreamFactory;
    public IAudioDeviceCtl audioDeviceCtl;
    public IAudioProcessCtl audioProcessCtl;
    public VideoCodecMonitor pingScheduler;
    public RoomInfo roomController;
    public EndToEndDelayStats endToEndDelayStats;
    public VideoRenderBinder mcsErrorReporter;
    public OwtSessionClient.StatsCollector statsCollector;
    /**
     * This is a one-shot listener. It detaches the stream on the first candidate-set change and
     * then unregisters itself, so later changes do not call detachMediaStream again.
     */
    public final CandidateSet.Listener compositorListener = new CandidateSet.Listener() {
        @Override
        public void onChanged(RemoteStreamInfo remoteStreamInfo) {
            detachMediaStream(remoteStreamInfo);
            remoteStreamInfo.getCandidateSet().removeListener(compositorListener);
        }
    };
    public IOwtCachePoolCtl cachePoolCtl;
    public List<String> pendingAddIds;
    public List<String> pendingParticipantIds;
    public int retryCount = 0;
    public ReportSender participantQueue;
    public long connectStartTime = -1;
    public boolean connectPending;
    public final Object lock = new Object();
    public boolean hasRemoteStreams;
    public boolean isConnected;
    public OwtSessionClient.StatsListener listener;
    public PeerStreamListener eventSink;
    public String activeInputStreamId = "";
    public MessageHandler clientListener;
    public boolean closed = false;
    public long sequenceCounter = 1;
    public final List<PendingEvent> pendingEvents = new ArrayList<>();

    public void onConnectionHook() {
    }

    public <T> void notifyFailure(ActionCallback<T> actionCallback, OwtError owtError) {
        CheckCondition.DCHECK(workExecutor);
        if (actionCallback == null) {
            return;
        }
        // A null callback is ignored. Otherwise onFailure is posted to workExecutor and never runs
        // on the caller's thread.
        workExecutor.execute(() -> actionCallback.onFailure(owtError));
    }

    @Override
    public void onAddStream(String id, RemoteStream remoteStream) {
        Logging.d("ConferenceClient", "onAddStream, id:" + id);
        if (autoSubscribe) {
            handleAddedStream(remoteStream);
        }
        final Subscription subscription = findChannel(id, false);
        // This is the second half of the ready/added handshake. The callback completes here only
        // if the ready message arrived earlier and left the channel marked ready-pending.
        if (subscription != null && subscription.isReadyPending()) {
            Logging.d("ConferenceClient", "onAddStream, callback subscribe success");
            completeSubscribe(id);
        }
    }

    @Override
    public void onDataChannelMessage(String id, String msg) {

    }

    @Override
    public void onError(String tag, String err, boolean isOffer) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                ConferenceClient3.handleChannelError(ConferenceClient3.this, tag, err, isOffer);
            }
        });
    }

    @Override
    public void onFailoverSuccess() {
        Log.i("OWT", "onFailoverSuccess");
    }

    @Override
    public void onIceCandidate(String id, Long soac, IceCandidate candidate) {
        Log.i("OWT", "onIceCandidate, and without soac, id:" + id + ", seq:" + soac);
    }

    @Override
    public void onIceCandidatesRemoved(String id, Long soac, IceCandidate[] candidates) {
        Log.i("OWT", "onIceCandidateRemoved, and without soac, id:" + id + ", seq:" + soac);
    }


    @Override
    public void onLocalDescription(String id, SessionDescription sdp) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                ConferenceClient3.this.sendSessionDescription(id, sdp);
            }
        });
    }

    @Override
    public void onMcsEvent(McsEvent event) {
        workExecutor.execute(() -> ConferenceClient3.this.handleMcsEvent(event));
    }

    @Override
    public void onRenegotiationRequest(String id) {

    }

    @Override
    public void onServerDeletedChannel(String reason) {
        OwtLog.i("ConferenceClient", "onServerDeletedChannel: " + reason);
        CheckCondition.DCHECK(workExecutor);
        // Server deletion is handled only when the big-conference signaling optimization is on.
        // Otherwise this notification is only logged.
        if (mcsConfigHelper.getSignalConfig().isOptimizeSignalForBigConference()) {
            runOnSdkThread(new Runnable() {
                @Override
                public void run() {
                    OwtLog.i("OWT", "ConferenceClient " + "server destroy channel");
                    // The status is set to DISCONNECTED first and listeners hear
                    // kMcsSignalRoomDestroy last, after stats, store, monitor and channels are
                    // torn down.
                    setRoomStatus(OwtSessionClient.ConnectionState.DISCONNECTED);
                    shutdownStats(new RoomDestroyedEvent());
                    if (stateHolder != null) {
                        stateHolder.getStore().clear();
                    }
                    if (pingScheduler != null) {
                        pingScheduler.stopMonitor();
                    }
                    statistics.removetMcsTimeSyncObserver(endToEndDelayStats);
                    closeInternal("server destroy channel");
                    for (OwtSessionClient.McsListener listener : observers) {
                        listener.onCode(McsCode.kMcsSignalRoomDestroy);
                    }
                }
            });
        }
    }

    @Override
    public void onServerMigration(String reason, String[] streamIds) {
        OwtLog.i("ConferenceClient", "onServerMigration " + "reason : " + reason);
        // A signaling disconnect while some peer connection channels are not connected is handled
        // as a plain disconnection, not as a migration. Listeners then get no onRecipientsUpdated.
        if ("signal_disconnected".equals(reason) && !areAllChannelsConnected()) {
            OwtLog.i("ConferenceClient", "onServerMigration, not all of the pccs are " +
                    "connected");
            onDisconnected(McsCode.kMcsSignalDisconnected);
            return;
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                for (OwtSessionClient.McsListener listener : observers) {
                    listener.onRecipientsUpdated(reason, streamIds);
                }
            }
        });
    }

    public void onSignalState(String state) {
        OwtLog.i("ConferenceClient", "onSignalState " + "state: " + state);
        // Only "relogin_success" is turned into an MCS event. Other states are only logged, and
        // state must be non-null.
        if (state.equals("relogin_success")) {
            try {
                JSONObject argsJson = new JSONObject();
                argsJson.put("event", state);
                this.onMcsEvent(new McsEvent("signal_states",
                        McsEvent.McsEventLevel.kMcsEventInfo.getCode(),
                        McsCode.KMcsReloginDone.getCode(),
                        "reloginDone",
                        argsJson.toString()));
            } catch (Exception e) {
                // ignore the exception
            }
        }
    }

    @Override
    public void onTrackEvent(LogItem item) {
        // An index loop is used, and null entries in the interceptor list are skipped.
        for (int i = 0; i < interceptors.size(); i++) {
            ChannelEventInterceptor interceptor = interceptors.get(i);
            if (interceptor != null) {
                interceptor.onTrackEvent(item);
            }
        }
    }

    @Override
    public OWTContext getContext() {
        return this.context;
    }

    public final void closeAllPeerConnectionChannels() {
        OwtLog.i("OWT", "close all peer connection channels");
        // Every channel is disposed before the maps are cleared. Clearing first would drop the
        // only references to channels that still need disposing.
        for (final String id : channels.keySet()) {
            final Subscription pcc = channels.get(id);
            if (pcc != null) {
                pcc.dispose();
            }
        }
        channels.clear();
        subscribeCallbacks.clear();
        publishCallbacks.clear();
        seqByStreamId.clear();
        publishIds.clear();
        // roomController is destroyed last and must be non-null here.
        roomController.destroy();
    }

    public final void releaseResources() {
        if (compositeStreamFactory != null) {
            compositeStreamFactory.release();
        }
        if (audioDeviceCtl != null) {
            audioDeviceCtl.release();
        }
    }

    public final void handleNetworkStatusChanged(String id, JSONObject msg) {
        CheckCondition.DCHECK(msg);
        Log.d("OWT", "Processing networkStatusChanged event, " + msg.toString());
        Subscription pcc = channels.get(id);
        // Only publish channels, whose stream is a LocalStream, are handled. The target bitrate is
        // only logged, and optInt reports 0 when the key is absent.
        if (null == pcc || !(pcc.stream instanceof LocalStream)) {
            Log.w("OWT", "onNetworkStatusChanged, Can not found publish " +
                    "channel by streamId:" + id);
            return;
        }
        try {
            Log.i("OWT", "Publish channel {" + id + "} applied new " +
                    "maxBitrate " + msg.optInt("target_bitrate"));
        } catch (Throwable e) {
            Log.e("OWT", MessageFormat.format("Process " +
                            "networkStatusChanged event error, event:{0}, " + "error:{1}",
                    msg.toString(), e.getMessage()), e);
        }
    }

    public void batchUnpublish(List<LocalStreamCallbackHolder> lStreams) {
        Logging.d("OWT", "batch unpublish is not supported in ConferenceClient" +
                ".");
    }

    @Override
    public int playTone(int type) {

        return getAudioDeviceControl().playTone(type);
    }

    @Override
    public void removeStream(String streamId, ActionCallback<Void> callBack) {
        if (mcsConfigHelper.getSignalConfig().supportSignalingMigration()) {
            runOnSdkThread(new Runnable() {
                @Override
                public void run() {
                    ConferenceClient3.this.migrateSignalingServer(streamId,
                            callBack);
                }
            });
            return;
        }
        // Without signaling-migration support, the failure is reported synchronously on the
        // caller's thread, and callBack must be non-null.
        callBack.onFailure(new OwtError("Not supported"));
    }

    @Override
    public void setStreamParams(String viewId, StreamAttachListener listener, IStream stream, RendererConfig config, ActionCallback<Boolean> attachCallback) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                ConferenceClient3.this.mcsErrorReporter.bind(viewId, listener, (Stream) stream, config, attachCallback);
            }
        });
    }

    public final void closeSignalingChannel(final String e) {
        OwtLog.i("OWT", "closeSignalingChannel, cause: " + e);
        workExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The close and the nulling run on workExecutor. A later call that runs after the
                // first one finds the field null and does nothing.
                if (signalingChannel != null) {
                    OwtLog.i("OWT", "do " + "closeSignalingChannel, cause: " +
                            "" + e);
                    signalingChannel.close();
                    signalingChannel = null;
                }
            }
        });
    }

    public void removeStreams(List<String> streamIds) {
        // This does nothing unless connected. Otherwise each id goes through the user-left
        // cleanup.
        if (!isConnected()) {
            return;
        }
        for (String streamId : streamIds) {
            cleanupOnUserLeft(streamId);
        }
    }

    public void unsubscribeStream(String streamId) {
        // Unsubscribing is done by muting the stream, not by removing its channel.
        muteStream(streamId, true);
    }

    @Override
    public void mute(List<String> streamIds) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                queryParticipantInfo(streamIds);
            }
        });
    }

    @Override
    public void onChannelMessage(String id, String eventName, String msg) {
        CheckCondition.DCHECK(workExecutor);
        workExecutor.execute(() -> onChannelMessage2(this, id, eventName, msg));
    }

    public final void reportLogItems() {
        // The cast requires pollLogItems to return an ArrayList; any other List type throws
        // ClassCastException.
        final ArrayList<LogItem> consume = (ArrayList<LogItem>) eventTracker.pollLogItems();
        if (consume.size() == 0) {
            return;
        }
        long st = SystemClock.elapsedRealtime();
        // The buffer is presized at an estimated 1024 characters per item.
        StringBuilder sb = new StringBuilder(consume.size() * 1024);

        SdkStatsList statList = new SdkStatsList();
        boolean bReportLog = false;
        for (LogItem log : consume) {
            String str = log.toJsonString();

            // Deal with the local log //
            sb.append("\nMcsStats:");
            sb.append(str);

            // Deal with the sdkReports
            SdkStats sdkStats = new SdkStats();
            // sequenceCounter is passed to each report and is not advanced here.
            log.buildReport(sdkStats, sequenceCounter);
            int pointsCount = sdkStats.getLogs().size();
            // Items whose report has no points still go to the local event log but are left out of
            // the stats list.
            if (pointsCount <= 0) {
                continue;
            }

            bReportLog = true;
            sdkStats.setCatgory("McsStats");
            sdkStats.setBiz("McsSdk");
            sdkStats.setFormate("JSON");

            statList.addStats(sdkStats);
        }

        // The listener is called only when at least one item produced report points, so it never
        // receives an empty list from here.
        if (null != listener && bReportLog) {
            listener.onStatsReceived(statList);
        }

        String str = sb.toString();
        CallSessionFileRotatingLogSink.eventTrack(str);
        OwtLog.i("ConferenceClient", "ConsumeTracking s:" + str.length() / 512 + "K i:" + consume.size() + " t:" + (SystemClock.elapsedRealtime() - st));
    }

    public final void completePublish(String id) {
        final ActionCallback<ConnectionOperation> cb = publishCallbacks.get(id);
        // If either the callback or the channel is missing, nothing happens and any registered
        // callback stays in publishCallbacks.
        if (null == cb) {
            return;
        }
        final Subscription pcc = findChannel(id, false);
        if (null == pcc) {
            return;
        }
        Optional<ChannelEventTracker> trackerOptional =
                eventTracker.getChannelEventTracker(pcc.getStatsChannelId());
        ConnectionOperation participant = new ConnectionOperation(id, this,
                trackerOptional);
        // The operation is attached to the channel and the stream marked published before
        // onSuccess runs. The callback is removed only after onSuccess returns.
        pcc.operation = participant;
        if (stateHolder != null) {
            stateHolder.getOnFlag().markPublished(id);
        }
        cb.onSuccess(participant);
        publishCallbacks.remove(id);
    }


    public void unpublish(String streamId, ConnectionOperation participant) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                doUnpublish(streamId, participant);
            }
        });
    }

    @Override
    public void setVolume(String streamId, float volume) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                Subscription channel = findChannel(streamId, false);
                if (channel == null) {
                    return;
                }
                // A negative volume selects the configured default interpretation gain, so -1
                // gives that default. Zero and positive values are used as given.
                float setVol = volume < 0.0F ? mcsConfigHelper.getAudioTransportConfig().getDefaultInterpretationLimitGain() : volume;
                // Interpretation channels go through the channel's own gain only when both
                // interpretation support and the audio mixer are enabled. All other channels set
                // gain by SSRC on the audio device.
                if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation() && isAudioMixerEnabled() && channel.isInterpretation()) {
                    channel.setVolumeGain(0, setVol);
                } else {
                    String ssrc = channel.getAudioMainSsrc();
                    try {
                        // The SSRC is parsed as a long and narrowed to int, so values above
                        // Integer.MAX_VALUE wrap to negative: 3000000000 becomes -1294967296. A
                        // null or non-numeric SSRC is caught and only logged, and the gain is then
                        // not applied.
                        int ssrc2 = (int) Long.parseLong(ssrc);
                        getAudioDeviceControl().setStreamVolumeGain(ssrc2, setVol);
                    } catch (Exception e) {
                        OwtLog.e("OWT", "fail to setStreamVolumeGain, " + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void visitRemoteStreams(Visitor<StreamEntry> visitor) {
        if (visitor != null) {
            List<StreamEntry> streams = roomInfo.streams;
            Iterator<StreamEntry> iter = streams.iterator();
            boolean stop = false;
            // The visitor returns true to stop the walk early. A null visitor does nothing, and
            // roomInfo must be non-null.
            while (iter.hasNext() && !stop) {
                stop = visitor.visit(iter.next());
            }
        }
    }

    public RemoteStreamInfo createRemoteStream(JSONObject streamInfo) throws JSONException {
        // A mixed stream becomes an McuStream only when this gray flag is on. If McuStream rejects
        // the JSON, a plain RemoteStreamInfo is built instead of failing.
        if (sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_INMEETING_SI_CONFIG_260819) && "mixed".equals(streamInfo.optString("type"))) {
            boolean enableLinkClient = mcsConfigHelper.getSignalConfig().enableLinkClient();
            try {
                RemoteStreamInfo r = new McuStream(streamInfo, enableLinkClient, autoSubscribe);
                OwtLog.i("doAddStream", "create mixed stream on add, id=" + streamInfo.optString("id"));
                return r;
            } catch (JSONException err) {
                OwtLog.e("doAddStream", "create mixed stream failed, fallback to RemoteStream, id=" + streamInfo.optString("id") + ", err=" + err);
            }
        }
        return new RemoteStreamInfo(streamInfo, autoSubscribe);
    }

    public final void onStreamReady(String streamId) {
        if (!subscribeCallbacks.containsKey(streamId)) {
            return;
        }
        final Subscription channel = findChannel(streamId, false);
        if (null == channel) {
            return;
        }
        // Subscribe completion waits for both the "ready" message and the stream-added callback,
        // in either order. If ready arrives first, the pending flag is set and onAddStream
        // finishes the callback when the stream appears.
        if (channel.isStreamAdded()) {
            completeSubscribe(streamId);
        } else {
            channel.setReadyPending(true);
            Logging.d("ConferenceClient", "receive ready, but stream not add, block " +
                    "subscribe callback");
        }
    }

    public void doUnpublish(String s, ConnectionOperation operation) {
        CheckCondition.DCHECK(s);
        // The local channel is removed and the operation notified before the room status is
        // checked. Local cleanup therefore happens even when disconnected, but the server
        // "unpublish" message is sent only while CONNECTED.
        Subscription pcc = findChannel(s, false);
        if (pcc != null) {
            removeChannel(pcc);
        }
        if (operation != null) {
            operation.onUnpublished();
        }
        if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
            OwtLog.w("OWT", "Wrong room status when unpublish.");
            eventTracker.track(new CommonErrorEvent("error", "unpublish", "0",
                    "Wrong room status when unpublish."));
            return;
        }
        try {
            JSONObject msg = new JSONObject();
            msg.put("id", s);
            sendMessage("unpublish", msg, call -> {
                CheckCondition.DCHECK(getCallbackArg(0, call).equals("ok"));
            });
        } catch (JSONException ex) {
            CheckCondition.DCHECK(false);
        }
    }

    @Override
    public void sendEndToEndDelayMsg(String messageName, JSONObject delayInfoJson) {
        sendMessage(messageName, delayInfoJson, call -> {
            if (getCallbackArg(0, call).equals("ok")) {
                Logging.d("EndToEndDelayStats", "Send end to end delay " + "message success.");
            } else {
                // The error detail is read from the second argument only when present; otherwise
                // "{}" is logged.
                Logging.d("EndToEndDelayStats", "Send end to end delay " + "message failed, err: " + (call.length > 1 ? getCallbackArg(1, call) : "{}"));
            }
        });
    }

    @Override
    public void setTrackState(String streamId, MediaStream2 stream, boolean isActive) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                if (mcsConfigHelper.getSignalConfig().enableLinkClient()) {
                    RemoteStreamInfo remoteStreamInfo = (RemoteStreamInfo) stream;
                    stopCursorChannel(remoteStreamInfo.origin(), remoteStreamInfo.getStreamSourceInfo().videoSourceInfo);
                }
                roomController.setTrackState(streamId, (RemoteStreamInfo) stream, isActive);
            }
        });
    }

    @Override
    public void removeSessionListener(OwtSessionClient.McsListener observer) {
        CheckCondition.RCHECK(observer);
        this.observers.remove(observer);
    }

    public final void dealPendingSignalingEvents() {
        OwtLog.i("ConferenceClient", "dealPendingSignalingEvents, size : " + pendingEvents.size());
        // The list is copied and cleared before replay, so events queued while handlers run go
        // into the fresh list and are not replayed in this pass.
        List<PendingEvent> temp = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        for (PendingEvent expected : temp) {
            try {
                switch (expected.type) {
                    case USER_JOIN:
                        onUserJoin(expected.data);
                        break;
                    case USER_LEFT:
                        onParticipantLeft(expected.data);
                        break;
                    case STREAM_ADD:
                        onAddStream2(expected.data);
                        break;
                    case STREAM_UPDATE:
                        handleStreamUpdate(expected.data);
                        break;
                    case STREAM_REMOVE:
                        onStreamRemoved(expected.data);
                        break;
                    default:
                        OwtLog.e("ConferenceClient", "Unknown signal event type " + expected.type);
                        break;
                }
            } catch (JSONException e) {
                OwtLog.e("ConferenceClient", "dealPendingSignalingEvents exception : " + e.getMessage());
                CheckCondition.DCHECK(e);
            }
        }
    }

    public void handleServerAction(JSONObject object) {
        CheckCondition.DCHECK(workExecutor);
        if (null == object) {
            return;
        }
        try {
            // getString throws JSONException for a missing key, which is caught below. Action
            // names other than "reoffer" and "quit" are ignored.
            String actionName = object.getString("actionName");
            if (null == actionName) {
                return;
            }
            if ("reoffer".equals(actionName)) {
                String sessionId = object.getString("sessionId");
                if (null == sessionId) {
                    return;
                }
                Subscription pcc = findChannel(sessionId, false);
                if (null == pcc) {
                    return;
                }
                pcc.reoffer();
            } else if ("quit".equals(actionName)) {
                this.onMcsEvent(new McsEvent("conference",
                        McsEvent.McsEventLevel.kMcsEventError.getCode(),
                        McsCode.kMcsServerFailoverQuit.getCode(),
                        McsCode.kMcsServerFailoverQuit.getMsg(),
                        ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void applySubscriptionSettings(String streamId, PublishResult settings) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                unsubscribeStream(streamId, settings);
            }
        });
    }

    @Override
    public String formatStats(long ts) {
        String statsLabel = "";
        RemoteStream stream = null;
        if (roomInfo != null) {
            stream = roomInfo.findStream(ts);
        }
        // An empty string is returned when there is no room info or no stream matches the value.
        if (stream == null) {
            return statsLabel;
        }
        statsLabel = stream.id();
        return statsLabel;
    }

    @Override
    public void handleStreamUpdate(JSONObject arg) throws JSONException {
        CheckCondition.DCHECK(workExecutor);
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()) {
            // When room-info pieces are enabled, queueEvent may hold the update for later replay
            // through dealPendingSignalingEvents, and then processing stops here.
            if (queueEvent(ConferenceEventType.STREAM_UPDATE, arg)) {
                return;
            }
        }
        // Without participantQueue the update is not applied. Only connectPending is set, and
        // under bigConfFullQuery the stream id is recorded once, with no duplicates, for a later
        // query.
        if (participantQueue != null) {
            String streamId = arg.getString("id");
            JSONObject msg = arg.getJSONObject("data");
            workExecutor.execute(() -> participantQueue.reportEvent(() -> ConferenceClient3.this.doUpdateStream(streamId, msg), "doUpdateStream",
                    arg));

        } else {
            connectPending = true;
            if (bigConfFullQuery) {
                String id = arg.getString("id");
                if (!pendingAddIds.contains(id)) {
                    pendingAddIds.add(id);
                }
            }
        }
    }

    /**
     * This holds a signaling event and its payload until dealPendingSignalingEvents replays it.
     */
    public static class PendingEvent {
        public final ConferenceEventType type;
        public final JSONObject data;

        public PendingEvent(ConferenceEventType type, JSONObject data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * The int passed to each constant is discarded by the constructor and carries no value.
     */
    public enum ConferenceEventType {
        STREAM_ADD(0),
        STREAM_REMOVE(0),
        STREAM_UPDATE(0),
        USER_JOIN(0),
        USER_LEFT(0);

        ConferenceEventType() {
        }

        /**
         * This returns a new array on each call, in declaration order.
         */
        public static ConferenceEventType[] allTypes() {
            return new ConferenceEventType[]{STREAM_ADD, STREAM_REMOVE,
                    STREAM_UPDATE, USER_JOIN, USER_LEFT};
        }

        ConferenceEventType(int value) {
        }
    }

}
