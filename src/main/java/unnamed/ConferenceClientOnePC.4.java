package unnamed;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTransportConfig;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.SessionDescription;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.McsCode;
import owt.base.OwtError;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.events.OnChannelReadyEvent;
import owt.base.statistics.events.OnChannelStoppedEvent;
import owt.base.statistics.events.OnSetupChannelSuccessEvent;

public class ConferenceClientOnePC extends ConferenceClient3 {
    public PeerChannel uplinkChannel;
    public PeerChannel downlinkChannel;
    /**
     * Set from elapsedRealtime; collateChannelStats measures the time since it.
     */
    public long batchPublishStartTime;
    public boolean uplinkReady;
    public boolean uplinkIceRestartFailed;
    public boolean downlinkIceRestartFailed;
    public boolean batchPublishEnabled = true;
    public final Map<String, PublishedStream> publishedStreams = new ConcurrentHashMap<>();
    public final List<PublishOperation> pendingPublishOps = new CopyOnWriteArrayList<>();
    public final Map<String, StreamDescriptor> subscriptions = new ConcurrentHashMap<>();
    public final Map<String, PendingCallbackGroup> pendingCallbacks = new ConcurrentHashMap<>();
    public final Map<String, StreamRecord> streamRecords = new ConcurrentHashMap<>();
    public final Set<Long> inUseSsrcs = new HashSet<>();
    public boolean downlinkReady = false;
    public boolean batchPublishing = false;
    public long nextRequestId = 1L;
    public List<Integer> mediaTypes = new ArrayList<>();
    public int retryCount = 0;
    public boolean audioMuted = false;
    public boolean downNetworkWeakCheckEnabled = false;
    /**
     * Largest gap in ms allowed between a downlink weak report and an audio smooth report for the
     * weak event to be delivered.
     */
    public long downNetworkWeakCheckInterval = 0L;
    /**
     * Set once the downlink weak event has been delivered. While set, handleDownlinkNetworkWeak
     * delivers nothing more.
     */
    public boolean audioSettingsRecovered = false;
    public boolean closing = false;
    public McsEvent downlinkWeakEvent = null;
    public long downlinkWeakTime = 0L;
    public boolean audioSmoothPending = false;
    public long audioSmoothTime = 0L;

    public final void batchUnSubscribe(final List<SubscribeItem> subscribeItems) {
        this.threadGuard.checkValidWorkThread();
        OwtLog.i("OWT", "batchUnSubscribe, size " + subscribeItems.size());
        if (this.downlinkChannel == null) {
            OwtLog.e("OWT", "batchUnSubscribe failure for mDownlinkPCChannel == null.");
            return;
        }
        this.batchPublishStartTime = SystemClock.elapsedRealtime();
        JSONArray audioAttributesJson = new JSONArray();
        JSONArray videoAttributesJson = new JSONArray();
        final List<SubscribeItem> itemList = new ArrayList<>();
        List<PeerConnection.RTCTrackInfo> tracks = new ArrayList<>();
        final List<Stream.SsrcGroup> releaseSsrcGroups = new ArrayList<>();
        final Map<String, Stream.SsrcGroup> quitSsrcGroups = new HashMap<>();
        for (SubscribeItem item : subscribeItems) {
            String remoteStreamId = item.getStreamId();
            if (TextUtils.isEmpty(remoteStreamId)) {
                notifyFailure(item.getCallback(), new OwtError("Empty remote stream id"));
                OwtLog.e("OWT", "Remote stream id is null.");
            } else {
                // Only streams present in subscriptions can be unsubscribed. An empty or unknown
                // id fails that item's callback and leaves it out of the request.
                StreamDescriptor descriptor = this.subscriptions.get(remoteStreamId);
                if (descriptor == null) {
                    notifyFailure(item.getCallback(), new OwtError("Remote Stream is not subscribed"));
                    OwtLog.e("OWT", "subscribeInfo is null.");
                } else {
                    RemoteStreamInfo remoteStreamInfo = descriptor.getStreamInfo();
                    OwtLog.i("OWT", "batchUnSubscribe streamId:" + remoteStreamId);
                    Map<String, String> audioAttributes = descriptor.getAudioSubscriptions();
                    String audioAttribute = audioAttributes.get(remoteStreamInfo.audioTrackId());
                    if (!TextUtils.isEmpty(audioAttribute)) {
                        audioAttributesJson.put(audioAttribute);
                        PeerConnection.RTCTrackInfo track = new PeerConnection.RTCTrackInfo();
                        // Audio track infos use media type 0 and video ones media type 1, both
                        // with direction 2.
                        track.setDirection(2);
                        track.setMediaType(0);
                        track.setStreamId(remoteStreamId);
                        // With the audio mixer enabled the track is selective. The exception is
                        // when simultaneous interpretation is supported and the subscription
                        // itself was not selective.
                        if (isAudioMixerEnabled()) {
                            track.setSelectiveTrack(true);
                            AudioTransportConfig audioTransportConfig = this.settings.getAudioTransportConfig();
                            if (audioTransportConfig.isSupportSimultaneousInterpretation() && !descriptor.isSelectiveTrack()) {
                                track.setSelectiveTrack(false);
                            }
                        }
                        PeerConnection.StreamParams streamParams = track.getStreamParams();
                        streamParams.setId(remoteStreamInfo.audioTrackId());
                        streamParams.setGroupId("");
                        streamParams.setCname("");
                        tracks.add(track);
                        // While audio is muted, the ssrc group is instead kept per subscription
                        // id. It is released only when the server reports that id as unsubscribed.
                        if (this.audioMuted) {
                            Stream.SsrcGroup ssrcGroup = descriptor.getSsrcGroups().get(remoteStreamInfo.audioTrackId());
                            if (ssrcGroup != null) {
                                quitSsrcGroups.put(audioAttribute, ssrcGroup);
                            }
                        }
                        // -1 marks a stream with no recorded subscribe time.
                        long timeCost = -1;
                        Long startTime = this.subscribeTimes.get(remoteStreamId);
                        if (startTime != null) {
                            timeCost = System.currentTimeMillis() - startTime.longValue();
                        }
                        long finalTimeCost = timeCost;
                        this.statisticsManager.getChannelEventTracker(remoteStreamId).ifPresent(tracker -> {
                            tracker.track(new OnChannelStoppedEvent(finalTimeCost));
                        });
                        if (this.signalingChannel != null) {
                            this.signalingChannel.leaveRoom(audioAttribute);
                        }
                    }
                    Map<String, String> videoAttributes = descriptor.getVideoSubscriptions();
                    String videoAttribute = videoAttributes.get(remoteStreamInfo.videoTrackId());
                    if (!TextUtils.isEmpty(videoAttribute)) {
                        videoAttributesJson.put(videoAttribute);
                        PeerConnection.RTCTrackInfo track2 = new PeerConnection.RTCTrackInfo();
                        track2.setDirection(2);
                        track2.setMediaType(1);
                        track2.setStreamId(remoteStreamId);
                        PeerConnection.StreamParams streamParams2 = track2.getStreamParams();
                        streamParams2.setId(remoteStreamInfo.videoTrackId());
                        streamParams2.setGroupId("");
                        streamParams2.setCname("");
                        tracks.add(track2);
                        if (this.audioMuted) {
                            Stream.SsrcGroup ssrcGroup2 = descriptor.getSsrcGroups().get(remoteStreamInfo.videoTrackId());
                            if (ssrcGroup2 != null) {
                                quitSsrcGroups.put(videoAttribute, ssrcGroup2);
                            }
                        }
                        long timeCost2 = -1;
                        Long startTime2 = this.subscribeTimes.get(remoteStreamId);
                        if (startTime2 != null) {
                            timeCost2 = System.currentTimeMillis() - startTime2.longValue();
                        }
                        long finalTimeCost2 = timeCost2;
                        this.statisticsManager.getChannelEventTracker(remoteStreamId).ifPresent(tracker2 -> {
                            tracker2.track(new OnChannelStoppedEvent(finalTimeCost2));
                        });
                        if (this.signalingChannel != null) {
                            this.signalingChannel.leaveRoom(videoAttribute);
                        }
                    }
                    itemList.add(new SubscribeItem(remoteStreamId, item.getOptions(), item.getCallback(), audioAttributes, videoAttributes));
                    // When audio is not muted, every ssrc group of the stream is queued for
                    // release once the server acks, whatever the reply status. The release also
                    // requires the downlink to still be available at ack time.
                    if (!this.audioMuted && isDownlinkAvailable()) {
                        releaseSsrcGroups.addAll(descriptor.getSsrcGroups().values());
                    }
                    // The subscription is removed locally before the server replies, so a failed
                    // reply does not restore it.
                    this.subscriptions.remove(remoteStreamId);
                    if (this.autoSubscribe) {
                        detachMediaStream(remoteStreamInfo);
                    }
                }
            }
        }
        // Nothing is sent when no item carried an audio or video subscription id.
        if (audioAttributesJson.length() == 0 && videoAttributesJson.length() == 0) {
            OwtLog.e("OWT", "BatchUnsubscribe no valid sessions.");
            return;
        }
        this.downlinkChannel.removeTrackInfos(tracks);
        JSONObject bodyBuilder = new JSONObject();
        try {
            bodyBuilder.put("connectionId", this.downlinkChannel.getConnectionId());
            if (audioAttributesJson.length() > 0) {
                bodyBuilder.put("audio", audioAttributesJson);
            }
            if (videoAttributesJson.length() > 0) {
                bodyBuilder.put("video", videoAttributesJson);
            }
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
        sendMessage("batch-unsubscribe", bodyBuilder, args -> {
            OwtLog.i("ConferenceClientOnePC", "OnBatchUnSubscribeAck: " + Arrays.toString(args));
            if (isDownlinkAvailable()) {
                for (Stream.SsrcGroup ssrcGroup : releaseSsrcGroups) {
                    releaseSsrcGroup(ssrcGroup);
                }
            }
            String status = getCallbackArg(0, args);
            if ("ok".equals(status)) {
                // An "ok" reply whose second argument is not a JSON object carrying globalStatus
                // and detailStatus fails every item.
                if (args.length < 2) {
                    failSubscriptions("Received unknown message from server.", itemList);
                    return;
                }
                Object detailObj = args[1];
                if (!(detailObj instanceof JSONObject)) {
                    failSubscriptions("Received unknown message from server.", itemList);
                    return;
                }
                JSONObject detailJson = (JSONObject) detailObj;
                String globalStatus = detailJson.optString("globalStatus");
                if (TextUtils.isEmpty(globalStatus)) {
                    failSubscriptions("Received unknown message from server.", itemList);
                    return;
                }
                JSONArray detailStatus = detailJson.optJSONArray("detailStatus");
                if (detailStatus == null) {
                    failSubscriptions("Received unknown message from server.", itemList);
                    return;
                }
                for (int i = 0; i < detailStatus.length(); i++) {
                    // Status entries without an id, a msg or a code are skipped, and -1 stands for
                    // a missing code.
                    JSONObject unSubscribeStatus = detailStatus.optJSONObject(i);
                    if (unSubscribeStatus != null) {
                        String id = unSubscribeStatus.optString("id");
                        if (!TextUtils.isEmpty(id)) {
                            String msg = unSubscribeStatus.optString("msg");
                            if (!TextUtils.isEmpty(msg)) {
                                int code = unSubscribeStatus.optInt("code", -1);
                                if (code != -1) {
                                    for (SubscribeItem item : itemList) {
                                        // The status belongs to this item if its id is one of the item's audio or video subscriptions.
                                        boolean isContain = false;
                                        Iterator<String> it = item.getAudioSubscriptions().values().iterator();
                                        while (it.hasNext()) {
                                            String audioId = it.next();
                                            if (id.equals(audioId)) {
                                                isContain = true;
                                                break;
                                            }
                                        }
                                        if (!isContain) {
                                            Iterator<String> it2 = item.getVideoSubscriptions().values().iterator();
                                            while (it2.hasNext()) {
                                                String videoId = it2.next();
                                                if (id.equals(videoId)) {
                                                    isContain = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (isContain) {
                                            // Either a zero code or an "ok" message counts as
                                            // success for that id.
                                            if (code == 0 || "ok".equals(msg)) {
                                                postSuccess(item.getCallback(), null);
                                                if (this.audioMuted) {
                                                    Stream.SsrcGroup ssrcGroup2 = quitSsrcGroups.remove(id);
                                                    if (ssrcGroup2 != null) {
                                                        releaseSsrcGroup(ssrcGroup2);
                                                    }
                                                }
                                            } else {
                                                OwtLog.i("ConferenceClientOnePC", "OnBatchUnSubscribeFailed, streamId: " + item.getStreamId() + ", msg: " + msg);
                                                notifyFailure(item.getCallback(), new OwtError(msg));
                                            }
                                        } else {
                                            notifyFailure(item.getCallback(), new OwtError(msg));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Any status other than "ok" fails every item, using the second reply argument as
                // the message.
                String globalMsg = getCallbackArg(1, args);
                for (SubscribeItem item2 : itemList) {
                    notifyFailure(item2.getCallback(), new OwtError(globalMsg));
                }
            }
            // Groups still left here had no success entry in the reply, so they are logged and not
            // released.
            if (this.audioMuted) {
                for (Map.Entry<String, Stream.SsrcGroup> entry : quitSsrcGroups.entrySet()) {
                    String id2 = entry.getKey();
                    Stream.SsrcGroup ssrcGid = entry.getValue();
                    OwtLog.w("ConferenceClientOnePC", "ssrc group [" + ssrcGid.ssrc + "," + ssrcGid.rtxSsrc + "," + ssrcGid.fecSsrc + "] will not be recycled due to unsub fail, subid:" + id2);
                }
            }
        });
    }

    public final void onChannelReady(String pcId, final String mediaStreamId, LocalStream mLocalStream) {
        if (this.uplinkChannel == null) {
            OwtLog.e("OWT", "onChannelReady failure for mUplinkPCChannel == null.");
            return;
        }
        Optional<ChannelEventTracker> optional = this.statisticsManager.getChannelEventTracker(pcId);
        String streamId = mLocalStream != null ? mLocalStream.id() : "";
        Long startTime = this.subscribeTimes.get(streamId);
        // The stored time for this stream id is replaced with now, and the previous value, if any,
        // gives the ready interval. A null local stream uses the empty id.
        this.subscribeTimes.put(streamId, Long.valueOf(System.currentTimeMillis()));
        if (startTime == null) {
            // With no earlier time, the tracker gets ChannelEventConsumer(0) instead of an
            // interval.
            optional.ifPresent(new ChannelEventConsumer(0));
        } else {
            long interval = System.currentTimeMillis() - startTime.longValue();
            optional.ifPresent(trackerListener -> {
                trackerListener.track(new OnChannelReadyEvent(interval));
            });
        }
        optional.ifPresent(trackerListener2 -> {
            trackerListener2.track(new OnSetupChannelSuccessEvent(mediaStreamId));
        });
        StateHolder handler = this.failoverHandler;
        if (handler != null) {
            handler.getOnFlag().onChannelReady(mLocalStream, mediaStreamId);
        }
        PeerStreamListener eventListener = this.eventSink;
        if (eventListener != null) {
            eventListener.onPeerStream(this.uplinkChannel, mLocalStream);
        }
    }

    /**
     * Returns true for either of the two handled codes, whether delivered or not. Returns false
     * for null or any other code.
     */
    public final boolean handleDownlinkNetworkWeak(final McsEvent event) {
        if (event == null) {
            return false;
        }
        long code = event.getCode();
        if (McsCode.kMcsDownlinkNetworkWeak.getCode() != code && McsCode.kMcsAudioSmoothLevelPoor.getCode() != code) {
            return false;
        }
        FlagLog.log(new StringBuilder("Receive downlink network weak checking event, code:").append(code)
                .append(", desc:").append(event.getDesc()).append(", attr:").append(event.getAttr())
                .append(", finished:"), this.audioSettingsRecovered, "ConferenceClientOnePC");
        // Once the event has been delivered, further reports of either code are consumed without
        // updating any state.
        if (this.audioSettingsRecovered) {
            return true;
        }
        long receivedTime = System.currentTimeMillis();
        if (McsCode.kMcsDownlinkNetworkWeak.getCode() == code) {
            this.closing = true;
            this.downlinkWeakEvent = event;
            this.downlinkWeakTime = receivedTime;
        } else if (McsCode.kMcsAudioSmoothLevelPoor.getCode() == code) {
            this.audioSmoothPending = true;
            this.audioSmoothTime = receivedTime;
        }
        // Deliver the weak network event only when both reports arrived close enough to each other.
        if (this.closing && this.audioSmoothPending) {
            // Both report times come from currentTimeMillis, so the gap is in ms. For example, a
            // weak report at 10000, a smooth report at 10300 and an interval of 500 give a gap of
            // 300, which delivers. With an interval of 0, only reports in the same millisecond
            // pair up.
            long gap = Math.abs(this.downlinkWeakTime - this.audioSmoothTime);
            if (gap <= this.downNetworkWeakCheckInterval) {
                OwtLog.i("ConferenceClientOnePC", "Deliver downlink network weak event, reports interval:" + gap + ", current event code:" + code);
                this.audioSettingsRecovered = true;
                for (ConferenceEvents.McsListener listener : this.observers) {
                    // Listeners always get the stored downlink weak event, even when the audio
                    // smooth report completed the pair.
                    listener.onMcsEvent(this.downlinkWeakEvent);
                }
            } else {
                // Both flags stay set after a miss. The next report of either kind replaces its
                // own time, and the pair is checked again.
                OwtLog.w("ConferenceClientOnePC", "Cannot deliver downlink network weak event, reports interval:" + gap + ", current event code:" + code);
            }
        }
        return true;
    }

    public final void onDownlinkPccFailure(OwtError error) {
        OwtLog.e("ConferenceClientOnePC", "onDownlinkPccFailure : " + error.errorMessage);
        if (this.downlinkChannel != null) {
            this.downlinkChannel.dispose();
            this.downlinkChannel = null;
        }
        this.downlinkReady = false;
        List<PendingCallback> callbacks = new ArrayList<>();
        // Callbacks are copied out and the map is cleared before any is invoked. A callback that
        // registers new pending entries during this loop is therefore not failed by it.
        for (PendingCallbackGroup pendingCallbackGroup : this.pendingCallbacks.values()) {
            callbacks.addAll(pendingCallbackGroup.getCallbacks());
        }
        this.pendingCallbacks.clear();
        for (PendingCallback callback : callbacks) {
            // A subscribe callback is used when a remote stream is attached. Entries with neither
            // callback are dropped without notice.
            if (callback.getRemoteStream() != null && callback.getSubscribeCallback() != null) {
                callback.getSubscribeCallback().onFailure(error);
            } else if (callback.getCallback() != null) {
                callback.getCallback().onFailure(error);
            }
        }
    }

    public final void resetState() {
        this.publishedStreams.clear();
        this.pendingPublishOps.clear();
        this.subscriptions.clear();
        this.pendingCallbacks.clear();
        this.inUseSsrcs.clear();
        releaseMainSession();
        releaseSecondarySession();
        this.batchPublishing = false;
        // Request ids restart at 1 after a reset.
        this.nextRequestId = 1L;
        this.mediaTypes.clear();
        this.seqByStreamId.clear();
    }

    public final void onDownlinkIceRestartFailure(OwtError error) {
        OwtLog.w("ConferenceClientOnePC", "onDownlinkPccIceRestartFailure exception: " + error);
        // Unlike onDownlinkPccFailure, the downlink channel is kept. Only readiness drops, and the
        // failure flag stays set until onDownlinkChannelReady clears it.
        this.downlinkReady = false;
        this.downlinkIceRestartFailed = true;
        List<PendingCallback> callbacks = new ArrayList<>();
        for (PendingCallbackGroup pendingCallbackGroup : this.pendingCallbacks.values()) {
            callbacks.addAll(pendingCallbackGroup.getCallbacks());
        }
        this.pendingCallbacks.clear();
        for (PendingCallback callback : callbacks) {
            if (callback.getRemoteStream() != null && callback.getSubscribeCallback() != null) {
                callback.getSubscribeCallback().onFailure(error);
            } else if (callback.getCallback() != null) {
                callback.getCallback().onFailure(error);
            }
        }
    }

    public final void closePeerConnection(final PeerChannel peerChannel) {
        try {
            JSONObject close = new JSONObject();
            close.put("connectionId", peerChannel.getConnectionId());
            // The reply is only logged; a failed close changes no state.
            sendMessage("close-peer-connection", close, new VarargsCallback() {
                @Override
                public void call(Object... args) {
                    if (args == null || args.length < 1) {
                        return;
                    }
                    if (((String) args[0]).equals("ok")) {
                        OwtLog.i("OWT", "closePeerConnection success.");
                        return;
                    }
                    OwtLog.e("OWT", "closePeerConnection error, connectionId = " + peerChannel.getConnectionId() + ", response = " + args[0]);
                }
            });
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public final void onDownlinkChannelReady() {
        OwtLog.i("OWT", "Downlink PCChannel is ready");
        this.downlinkReady = true;
        // Clears the flag set by onDownlinkIceRestartFailure.
        this.downlinkIceRestartFailed = false;
        processSubscribeOps();
    }

    @Override
    public void muteStream(String mediaStreamID, boolean muted) {
        // With batch publish enabled but enhanced stream mute off, the call does nothing.
        if (!this.batchPublishEnabled) {
            super.muteStream(mediaStreamID, muted);
        } else if (this.settings.getSdkConfig().isEnhanceStreamMute()) {
            CheckCondition.DCHECK(mediaStreamID);
            if (this.uplinkChannel != null) {
                this.uplinkChannel.activeVideoStream(mediaStreamID, muted);
            }
        }
    }

    public final void collateChannelStats(boolean publish) {
        final PeerChannel channel = publish ? this.uplinkChannel : this.downlinkChannel;
        if (channel == null || TextUtils.isEmpty(channel.getSessionId())) {
            OwtLog.e("ConferenceClientOnePC", "channel invalid.");
            return;
        }
        // batchPublishStartTime is taken from elapsedRealtime, so the same clock is used here. For
        // example, getSessionId2() of 5 logs an interval of 5000 ms and allows up to 14000 ms
        // since the last batch operation.
        long timeDiff = SystemClock.elapsedRealtime() - this.batchPublishStartTime;
        long maxCollateInterval = getSessionId2() * 2800L;
        OwtLog.i("ConferenceClientOnePC", "Collate timeDiff: " + timeDiff + ", Collate interval : " + (getSessionId2() * 1000L) + ", maxCollateInterval : " + maxCollateInterval);
        // Past that window collation is skipped, but startCollate is still called on both paths.
        if (timeDiff > maxCollateInterval) {
            OwtLog.i("ConferenceClientOnePC", "No new pub or sub, ignore collate.");
            startCollate(publish);
            return;
        }
        collateSessions(publish);
        startCollate(publish);
    }

    public final void createPeerConnection(final String connectionId, SessionDescription offer) {
        OwtLog.i("ConferenceClientOnePC", "create peer connection " + connectionId + ".");
        try {
            // Every "a=ice-options:google-ice" line is removed from the offer sent to the server.
            // The simulcast lookup below still reads the unmodified offer.
            SessionDescription validatedOffer = new SessionDescription(offer.type, offer.description.replaceAll("a=ice-options:google-ice\r\n", ""));
            JSONObject metaData = new JSONObject();
            metaData.put("supportCVO", 1);
            metaData.put("supportBFrame", 1);
            AudioTransportConfig audioTransportConfig = this.settings.getAudioTransportConfig();
            if (audioTransportConfig.isSupportRed()) {
                metaData.put("supportAudioRed", 1);
            }
            if (audioTransportConfig.isSupportCSRC()) {
                metaData.put("supportCSRC", 1);
            }
            if (audioTransportConfig.isSupportRoundTripRTT()) {
                metaData.put("supportRoundRTT", 1);
            }
            if (audioTransportConfig.isSupportNewRedLogic()) {
                metaData.put("supportNewRedLogic", 1);
            }
            if (audioTransportConfig.isSupportLossRateBasedRR()) {
                metaData.put("supportLossRateBasedRR", 1);
            }
            if (isAudioMixerEnabled()) {
                metaData.put("supportExtLossRate", 1);
            }
            if (audioTransportConfig.isSupportRTCPDelay()) {
                metaData.put("supportRTCPDelay", 1);
            }
            if (this.autoSubscribe && isTranscodingEnabled()) {
                metaData.put("supportMaskFrame", 1);
            }
            // Simulcast info is attached only for connection ids with a pending publish callback.
            // An unparsable value is logged and left out, and the request still goes out.
            if (this.publishCallbacks.containsKey(connectionId)) {
                String firstVideoTrackId = this.settings.getSimulcastConfigHelper().getFirstVideoTrackIdFromSessionDescription(offer.type.canonicalForm(), offer.description);
                if (!firstVideoTrackId.isEmpty()) {
                    String streamsInfo = this.settings.getSimulcastConfigHelper().simulcastStream2String(firstVideoTrackId);
                    if (!streamsInfo.isEmpty()) {
                        try {
                            metaData.put("simulcastStreamsInfo", new JSONArray(streamsInfo));
                        } catch (JSONException je) {
                            Logging.w("OWT", "Invalid simulcastStreamsInfo:" + streamsInfo);
                        }
                    }
                }
            }
            JSONObject bodyBuilder = new JSONObject();
            bodyBuilder.put("connectionId", connectionId);
            boolean isUplink = true;
            // The uplink is matched first. A connection id matching neither channel sends nothing.
            if (this.uplinkChannel != null && connectionId.equals(this.uplinkChannel.key)) {
                bodyBuilder.put("direction", "in");
            } else if (this.downlinkChannel != null && connectionId.equals(this.downlinkChannel.key)) {
                bodyBuilder.put("direction", "out");
                isUplink = false;
            } else {
                OwtLog.e("ConferenceClientOnePC", "create peer connection error, can't find pcchannel for id = " + connectionId + ".");
                return;
            }
            bodyBuilder.put("event", "create-peer-connection");
            bodyBuilder.put("options", metaData);
            bodyBuilder.put("sdpOffer", validatedOffer.description);
            bodyBuilder.put("tid", connectionId);
            boolean isFailover = false;
            if (isUplink) {
                PeerChannel peerChannel = this.uplinkChannel;
                if (peerChannel != null && peerChannel.getMediaConstraints() != null) {
                    for (org.webrtc.mozi.MediaConstraints.KeyValuePair kv : this.uplinkChannel.getMediaConstraints().mandatory) {
                        // Any mandatory IceRestart=true constraint marks the request as failover.
                        // The flag is written to the body only when true.
                        if (kv.getKey().equals("IceRestart") && kv.getValue().equals("true")) {
                            isFailover = true;
                        }
                    }
                }
            } else {
                PeerChannel peerChannel2 = this.downlinkChannel;
                if (peerChannel2 != null && peerChannel2.getMediaConstraints() != null) {
                    for (org.webrtc.mozi.MediaConstraints.KeyValuePair kv2 : this.downlinkChannel.getMediaConstraints().mandatory) {
                        if (kv2.getKey().equals("IceRestart") && kv2.getValue().equals("true")) {
                            isFailover = true;
                        }
                    }
                }
                // Loss detection is requested only for the downlink connection.
                if (this.settings.getServerBWEConfig().isEnablePccLossDetect()) {
                    bodyBuilder.put("enablePccLossDetect", true);
                }
            }
            if (isFailover) {
                bodyBuilder.put("failover", isFailover);
                OwtLog.w("ConferenceClientOnePC", "failover: create peer connection " + connectionId + " for " + (isUplink ? "uplink." : "downlink."));
            }
            sendMessage("create-peer-connection", bodyBuilder, new PeerConnectionCallback(this, isUplink));
        } catch (JSONException ex) {
            CheckCondition.DCHECK(ex);
        }
    }
}
