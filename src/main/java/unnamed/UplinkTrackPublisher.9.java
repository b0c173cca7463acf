package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.BbrConfig;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.OnePCConfig;
import org.webrtc.mozi.SdkConfig;
import org.webrtc.mozi.SdpMediaCodec;
import org.webrtc.mozi.SessionDescription;
import org.webrtc.mozi.SignalConfig;

import owt.base.ActionCallback;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.McsCode;
import owt.base.MediaCodecs;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.RemoteStream;
import owt.base.log.OwtLog;
import owt.base.utils.StringUtils;

/**
 * Conference client in which each overridden entry point falls back to the superclass when
 * batchPublishEnabled is false. onConnectionHook resets that flag from the one-PC config, and it
 * defaults to true until then.
 */
public class UplinkTrackPublisher extends ConferenceClientBase {

    private static final String TAG = "ConferenceClientOnePC";
    private static final String TAG2 = "OWT";

    public boolean batchPublishEnabled = true;

    public final Map<String, PublishInfo> publishedStreams = new ConcurrentHashMap<>();
    public final Map<String, SubscriptionInfo> subscriptions = new ConcurrentHashMap<>();
    public final Map<String, PendingCallback> pendingCallbacks = new ConcurrentHashMap<>();
    public final Map<String, PendingVideoSubscription> pendingSessions = new ConcurrentHashMap<>();

    public PeerConnectionChannel2 uplinkChannel;
    public PeerConnectionChannel2 downlinkChannel;

    public long sequenceCounter2 = 0;
    /**
     * A plain HashSet, not synchronized, unlike the concurrent maps above.
     */
    public final Set<Long> inUseSsrcs = new HashSet<>();

    public boolean connected = false;
    public boolean downlinkReady = false;
    public boolean batchPublishing = false;
    public long nextRequestId = 1;
    public boolean batchEnabled;
    public boolean batchPending;
    public boolean downlinkRecoverable;

    public List<Integer> mediaTypes = new ArrayList<>();
    public boolean mainSessionReady;
    public int pendingTrackCount;

    public boolean collateOnFailureOnly = false;
    public int pendingCount = 0;
    public boolean downlinkIceRestartFailed;

    public boolean audioMuted = false;

    public boolean enableSubVideoProfile = false;

    public final Map<String, Boolean> audioMuteStates = new ConcurrentHashMap<>();

    public final Map<String, Float> audioVolumes = new ConcurrentHashMap<>();

    public boolean enableDownNetworkWeakCheck = false;
    public long downNetworkWeakCheckInterval = 0;

    @Override
    public void setVideoEnabled(final String streamId, final boolean enabled) {
        if (!batchPublishEnabled) {
            super.setVideoEnabled(streamId, enabled);
            return;
        }
        // The state is recorded before the channel lookup, so it is kept even when the stream has
        // no channel or SSRC yet.
        if (mcsConfigHelper.getAudioTransportConfig().isFix61363094()) {
            audioMuteStates.put(streamId, enabled);
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                PeerConnectionChannel2 pc = getChannelForStream(streamId);
                if (pc != null) {
                    long ssrc = pc.getSsrcForStream(streamId);
                    // An SSRC of 0 means the stream has no audio receive stream on this channel.
                    if (ssrc == 0) {
                        OwtLog.e(TAG, "Audio receive stream not found, sessionId : " + streamId);
                        return;
                    }
                    try {
                        // The SSRC is narrowed to int, which keeps its low 32 bits.
                        getAudioDeviceControl().enableStreamVadChangedNotifier((int) ssrc, streamId, enabled);
                        OwtLog.i(TAG2,"EnableStreamVadChangedNotifier, session id: " + streamId + ", enable: " + enabled);
                    } catch (Exception e) {
                        OwtLog.e(TAG2,"fail to EnableStreamVadChangedNotifier, " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Config is re-read on each connection, so these flags may change between connections.
     */
    @Override
    public void onConnectionHook() {
        OnePCConfig onePCConfig = mcsConfigHelper.getOnePCConfig();
        batchPublishEnabled = onePCConfig.isEnableOnePC();
        batchEnabled = onePCConfig.isEnablePubSubCompleteStatistics();
        batchPending = onePCConfig.isFixFailover();
        downlinkRecoverable = onePCConfig.isFixSrtpFailure();

        mcsConfig.updateGraySwitchKey("enable_one_pc_webrtc", batchPublishEnabled);

        boolean enableBbr = false;
        BbrConfig bbrConfig = mcsConfigHelper.getBbrConfig();
        // BBR is turned on only when one-PC is on, BBR is enabled, and either FEC separation or
        // video FEC is off. Nothing here turns it off again.
        if (batchPublishEnabled && bbrConfig.isEnable() &&
                (!bbrConfig.isFecSeparation() || !mcsConfigHelper.getVideoFecConfig().isEnableFec())) {
            enableBbr = true;
            mcsConfigHelper.enableBbrWebrtc(enableBbr);
        }

        SignalConfig signalConfig = mcsConfigHelper.getSignalConfig();
        // pendingTrackCount holds subDelayTimeInMs, and audioMuted below holds
        // dontRemoveUsedSsrcsIfUnsubFail.
        pendingTrackCount = signalConfig.subDelayTimeInMs();
        collateOnFailureOnly = signalConfig.collateOnFailureOnly();
        audioMuted = signalConfig.dontRemoveUsedSsrcsIfUnsubFail();
        enableSubVideoProfile = signalConfig.enableSubVideoProfile();

        SdkConfig sdkConfig = mcsConfigHelper.getSdkConfig();
        enableDownNetworkWeakCheck = sdkConfig.isEnableDownNetworkWeakCheck();
        downNetworkWeakCheckInterval = sdkConfig.getDownNetworkWeakCheckInterval();

        OwtLog.i(TAG2, "onMcsConfigReady enableOnePC : " + batchPublishEnabled
                + ", enableBbr : " + enableBbr + ", isFixSrtpFailure : " + downlinkRecoverable
                + ", subDelayTimeInMs : " + pendingTrackCount + ", collateOnFailureOnly : " + collateOnFailureOnly
                + ", dontRemoveUsedSsrcsIfUnsubFail : " + audioMuted + ", enableSubVideoProfile : " + enableSubVideoProfile
                + ", enableDownNetworkWeakCheck : " + enableDownNetworkWeakCheck
                + ", downNetworkWeakCheckInterval : " + downNetworkWeakCheckInterval);
    }

    @Override
    public <T> void notifyFailure(final ActionCallback<T> callback, final OwtError error) {
        if (!batchPublishEnabled) {
            super.notifyFailure(callback, error);
            return;
        }
        CheckCondition.DCHECK(workExecutor);
        // A null callback is dropped silently. Otherwise the failure is delivered later on
        // workExecutor, never on the calling thread.
        if (callback == null) {
            return;
        }
        workExecutor.post(() -> {
            callback.onFailure(error);
        });
    }

    /**
     * Returns a receive SSRC in the range [ssrcBase, ssrcBase + ssrcMask], or 0 when there is no
     * room info or either value is 0. Callers must treat 0 as "no SSRC".
     */
    public final long generateSubSsrc() {
        long start = roomInfo != null ? roomInfo.ssrcBase : 0;
        long mask = roomInfo != null ? roomInfo.ssrcMask : 0;
        if (start == 0 || mask == 0) {
            return 0;
        }
        // Caps the search at one pass over the mask range or 10000 tries, whichever is smaller. A
        // mask of 15 allows 16 tries.
        long maxAttempts = Math.min(mask + 1, 10000);
        long result;
        do {
            // The counter advances on every attempt, including rejected ones, so the next call
            // starts after the last value tried. Example: base 1000, mask 15, counter 17 gives
            // offset 17 & 15 = 1 and SSRC 1001.
            long offset = sequenceCounter2++ & mask;
            result = offset + start;
            // With the gray switch on, a free SSRC is wanted; otherwise the old check is kept.
            if (result != 0 && (sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_ONEPC_SUB_SSRC_ISSUE)
                    ? !inUseSsrcs.contains(result) : inUseSsrcs.contains(result))) {
                return result;
            }
        } while (--maxAttempts > 0);
        OwtLog.e(TAG, "GenerateSubSsrc failed, inuse_count: " + inUseSsrcs.size());
        return 0;
    }

    public final void sendBatchUnPublishTrack(JSONObject msg, final List<UnpublishRequest> tasks) {
        OwtLog.i(TAG2, "sendSignalBatchUnPublishTrack start.");
        sendMessage("batch-unpublish", msg, result -> {
            // Success needs "ok" and a result object as the second element. Otherwise every task
            // fails with code 3003.
            if ("ok".equals(getCallbackArg(0, result)) && result.length >= 2) {
                try {
                    handleBatchUnPublishTrackSuccess(tasks, (JSONObject) result[1]);
                } catch (Exception e) {
                    OwtLog.e(TAG2, "handleBatchUnPublish err : " + e.getMessage());
                }
            } else {
                failBatchUnpublishTrack(3003,
                        "Received batch-publish response is not ok.", tasks);
            }
        });
    }

    @Override
    public void onAddStream(String sessionId, RemoteStream stream) {
        if (!batchPublishEnabled) {
            super.onAddStream(sessionId, stream);
            return;
        }
        if (autoSubscribe) {
            handleAddedStream(stream);
        }
        // A pending subscription's success is reported only once its stream arrives. The entry is
        // removed after posting so it is reported once.
        final PendingVideoSubscription successSubInfo = pendingSessions.get(stream.id());
        OwtLog.i(TAG, "onAddStream, successSubInfo : " + successSubInfo);
        if (successSubInfo != null) {
            postSuccess(successSubInfo.getCallback(), successSubInfo.getResult());
            pendingSessions.remove(stream.id());
        }
    }

    @Override
    public void onError(final String sessionId, final String message, final boolean fatal) {
        if (!batchPublishEnabled) {
            super.onError(sessionId, message, fatal);
            return;
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                failPendingCallbacks(sessionId, message, fatal);
            }
        });
    }

    @Override
    public void onFailoverSuccess() {
        if (!batchPublishEnabled) {
            super.onFailoverSuccess();
            return;
        }
        OwtLog.i(TAG2, "onFailoverSuccess");
        recoverAudioSettings();
    }

    @Override
    public void onLocalDescription(final String id, final SessionDescription sdp) {
        if (!batchPublishEnabled) {
            super.onLocalDescription(id, sdp);
            return;
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                createPeerConnection(id, sdp);
            }
        });
    }

    @Override
    public void onServerDeletedChannel(final String connectionId) {
        // Returns before anything else, including the superclass path, unless the big-conference
        // signal optimisation is on.
        if (!mcsConfigHelper.getSignalConfig().isOptimizeSignalForBigConference()) {
            return;
        }
        CheckCondition.DCHECK(workExecutor);
        Logging.d(TAG2, "onServerDeletedChannel: " + connectionId);
        if (!batchPublishEnabled) {
            super.onServerDeletedChannel(connectionId);
            return;
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                // The deleted channel is handled before state is reset.
                handleServerDeletedChannel(UplinkTrackPublisher.this, connectionId);
                resetState();
            }
        });
    }

    @Override
    public void batchUnpublish(List<LocalStreamCallbackHolder> unpublishingList) {
        if (!batchPublishEnabled) {
            super.batchUnpublish(unpublishingList);
            return;
        }
        // A null list is ignored. Each stream is queued with null options.
        if (unpublishingList != null) {
            ArrayList<BatchPublishItem> tasks = new ArrayList<>();
            for (LocalStreamCallbackHolder task : unpublishingList) {
                tasks.add(new BatchPublishItem(
                        (LocalStream) task.getStream(), null, null, task.getCallback()));
            }
            enqueuePublishOperations(tasks);
        }
    }

    /**
     * Must run on the work thread. The downlink's stream ids are searched before the uplink's
     * remote stream ids, and a null targetId always yields null.
     */
    public final PeerConnectionChannel2 findUplinkChannel(String targetId) {
        threadChecker.checkValidWorkThread();
        if (downlinkChannel != null) {
            for (String streamId : downlinkChannel.getStreamIds()) {
                if (targetId != null && targetId.equals(streamId)) {
                    return downlinkChannel;
                }
            }
        }

        if (uplinkChannel != null) {
            for (String streamId : uplinkChannel.getRemoteStreamIds()) {
                if (targetId != null && targetId.equals(streamId)) {
                    return uplinkChannel;
                }
            }
        }
        OwtLog.i(TAG2, "ConferenceClientOnePC: Cannot find PeerConnectionChannel for specific session, stream id: "
                + targetId + ".");
        return null;
    }

    /**
     * Synchronized so that only one caller can see batchPublishing as true and send the batch. It
     * sends nothing until every task reports ready, so the last task to become ready triggers the
     * send.
     */
    public final synchronized void sendUpdatePublishTrack(JSONObject msg, final List<PublishJob> tasks) throws JSONException {
        OwtLog.i(TAG2, "sendSignalUpdatePublishTrack start.");
        if (!batchPublishing) {
            return;
        }
        for (PublishJob task : tasks) {
            if (!task.isReady()) {
                return;
            }
        }
        // Cleared before sending so later calls for the same batch return early instead of sending
        // "batch-publish" again.
        batchPublishing = false;
        sendMessage("batch-publish", msg, result -> {
            OwtLog.i(TAG, "sendSignalUpdatePublishTrack: OnBatchPublishAck: " + Arrays.toString(result));
            // Success needs "ok" as the first argument and a second element holding the result
            // object. Anything else fails all tasks with code 3003. Exceptions thrown while
            // handling success are only logged.
            if ("ok".equals(getCallbackArg(0, result)) && result.length >= 2) {
                try {
                    handlePublishTrackSuccess(tasks, (JSONObject) result[1]);
                } catch (Exception e) {
                    OwtLog.e(TAG2, "handleBatchPublish err : " + e.getMessage());
                }
            } else {
                handlePublishTrackFailure(3003,
                        "Received batch-publish response is not ok.", tasks);
            }
        });
    }

    /**
     * targetId must be non-null. Subscriptions are searched before published streams, so an id
     * present in both resolves to downlinkChannel.
     */
    public final PeerConnectionChannel2 getChannelForStream(String targetId) {
        if (downlinkChannel != null && !subscriptions.isEmpty()) {
            for (Map.Entry<String, SubscriptionInfo> entry : subscriptions.entrySet()) {
                if (targetId.equals(entry.getValue().getMediaInfo().id())) {
                    return downlinkChannel;
                }
            }
        }
        if (uplinkChannel != null && !publishedStreams.isEmpty()) {
            for (Map.Entry<String, PublishInfo> entry : publishedStreams.entrySet()) {
                if (targetId.equals(entry.getValue().getStream().id())) {
                    return uplinkChannel;
                }
            }
        }
        OwtLog.e(TAG, "Cannot find PeerConnectionChannel for specific session, stream id: " + targetId);
        return null;
    }

    public final void sendUnPublishTrack(JSONObject msg, final List<UnpublishRequest> tasks) {
        OwtLog.i(TAG2, "sendSignalUnPublishTrack start.");
        sendMessage("batch-unpublish", msg, result -> {
            // Same response rule as the batch variant: "ok" with a result object, otherwise code
            // 3003 for all tasks.
            if ("ok".equals(getCallbackArg(0, result)) && result.length >= 2) {
                try {
                    handleUnpublishTrackSuccess(tasks, (JSONObject) result[1]);
                } catch (Exception e) {
                    OwtLog.e(TAG2, "handleBatchUnPublish err : " + e.getMessage());
                }
            } else {
                handleUnpublishTrackFailure(3003,
                        "Received batch-publish response is not ok.", tasks);
            }
        });
    }

    @Override
    public void unpublish(String targetStreamId, PublicationHandle handle) {
        if (!batchPublishEnabled) {
            super.unpublish(targetStreamId, handle);
            return;
        }
        OwtLog.i(TAG2, "ConferenceClientOnePC: unpublish.");
        // An unknown id is only logged, and nothing is reported back through the handle.
        if (!publishedStreams.containsKey(targetStreamId)) {
            OwtLog.e(TAG2, "ConferenceClientOnePC: publish id" + targetStreamId + " is not valid for unpublish.");
            return;
        }
        cancelPublishAsync(publishedStreams.get(targetStreamId).getStream());
    }

    /**
     * Only the first entry of audioParameters is used. An empty list throws from get(0) instead of
     * returning false.
     */
    public final boolean putAudioCodec(JSONObject msg, PublishOptions2 options) {
        if (msg == null) {
            return false;
        }
        if (options == null) {
            return false;
        }
        if (options.audioParameters == null) {
            return false;
        }
        if (options.audioParameters.get(0) == null) {
            return false;
        }
        if (options.audioParameters.get(0).codec == null) {
            return false;
        }

        String codecName = null;
        MediaCodecs.AudioCodec audioCodec = options.audioParameters.get(0).codec.name;
        int channelNum = options.audioParameters.get(0).codec.channelNum;
        int sampleRate = options.audioParameters.get(0).codec.sampleRate;
        switch (audioCodec) {
            case PCMU:
                codecName = "pcmu";
                break;
            case PCMA:
                codecName = "pcma";
                break;
            case OPUS:
                codecName = "opus";
                break;
            case G722:
                codecName = "g722";
                break;
            case ISAC:
                codecName = "iSAC";
                break;
            case ILBC:
                codecName = "iLBC";
                break;
            case AAC:
                codecName = "aac";
                break;
            case AC3:
                codecName = "ac3";
                break;
            case ASAO:
                codecName = "nellymoser";
                break;
            default:
                codecName = null;
                break;
        }

        if (codecName == null) {
            return false;
        }

        // If a later put fails, "codec" has already been written to msg, yet the method returns
        // false.
        try {
            msg.put("codec", codecName);

            // Non-positive sample rate and channel count are left out, so only the codec name is
            // sent.
            if (sampleRate > 0) {
                msg.put("sampleRate", sampleRate);
            }

            if (channelNum > 0) {
                msg.put("channelNum", channelNum);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void startCollate(boolean delay) {
        if (collateOnFailureOnly || !isDownlinkReady() || getSessionId2() == 0) {
            return;
        }
        OwtLog.i(TAG, "startCollateTask");
        // getSessionId2() is used as a delay in seconds. A value of 5 posts the collate task after
        // 5000 ms. A value of 0 skips collation entirely, as do collateOnFailureOnly and a
        // downlink that is not ready.
        postDelayed(new CollateTask(this, delay), getSessionId2() * 1000L);
    }

    @Override
    public void setVolume(final String streamId, final float volumeGain) {
        if (!batchPublishEnabled) {
            super.setVolume(streamId, volumeGain);
            return;
        }
        if (mcsConfigHelper.getAudioTransportConfig().isFix61363094()) {
            audioVolumes.put(streamId, volumeGain);
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                PeerConnectionChannel2 pc = getChannelForStream(streamId);
                if (pc != null) {
                    float gain = volumeGain;
                    // A negative gain selects the configured default gain.
                    if (volumeGain < 0f) {
                        gain = mcsConfigHelper.getAudioTransportConfig().getDefaultInterpretationLimitGain();
                    }

                    OwtLog.i(TAG, "set stream volume gain, session id: " + streamId + ", gain: " + gain);
                    // With simultaneous interpretation and the audio mixer, the channel's session
                    // stream gets its gain on downlink mixer index 0 and skips the per-SSRC path.
                    if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()
                            && isAudioMixerEnabled() && streamId != null && downlinkChannel != null) {
                        if (streamId.equals(pc.getSessionStreamId())) {
                            downlinkChannel.setGain(0, gain);
                            return;
                        }
                    }
                    long ssrc = pc.getSsrcForStream(streamId);
                    if (ssrc == 0) {
                        OwtLog.e(TAG, "Audio receive stream not found, sessionId : " + streamId);
                        return;
                    }
                    try {
                        getAudioDeviceControl().setStreamVolumeGain((int) ssrc, gain);
                    } catch (Exception e) {
                        OwtLog.e(TAG2,"fail to setStreamVolumeGain, " + e.getMessage());
                    }
                }
            }
        });
    }

    public final boolean putSupportedAudioCodec(JSONObject msg) {
        // uplinkChannel must be non-null here, because it is read before msg is checked.
        List<SdpMediaCodec> audioCodecList = uplinkChannel.getSupportedAudioCodecs(false);
        if (msg == null) {
            return false;
        }
        if (audioCodecList == null) {
            return false;
        }

        for (SdpMediaCodec codecInfo : audioCodecList) {
            String codecName = codecInfo.getName();
            if (codecName == null) {
                continue;
            }
            String audioCodec = null;
            // Codec names are matched case-sensitively, for example "opus" in lower case but
            // "PCMU" in upper case. The first recognised codec in list order is written, and any
            // other name is skipped.
            switch (codecName) {
                case "opus":
                    audioCodec = "opus";
                    break;
                case "PCMU":
                    audioCodec = "pcmu";
                    break;
                case "G722":
                    audioCodec = "g722";
                    break;
                case "PCMA":
                    audioCodec = "pcma";
                    break;
                case "aac":
                    audioCodec = "aac";
                    break;
                case "ac3":
                    audioCodec = "ac3";
                    break;
                case "ILBC":
                    audioCodec = "iLBC";
                    break;
                case "ISAC":
                    audioCodec = "iSAC";
                    break;
                default:
                    audioCodec = null;
                    break;
            }

            if (audioCodec == null) {
                continue;
            }

            try {
                msg.put("codec", audioCodec);
                int freq = codecInfo.getFrequency();
                // A frequency of 0 leaves sampleRate out of the message.
                if (freq != 0) {
                    msg.put("sampleRate", freq);
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
        }

        return false;
    }

    /**
     * Must run on the work thread. A zero requested field means that field is not constrained.
     * Resolution is checked only when both width and height are nonzero.
     */
    public final boolean matchesCapabilities(StreamDescriptor streamOptions, VideoSubscribeInfo.Capabilities subscription) {
        threadChecker.checkValidWorkThread();
        boolean matched = true;

        if (streamOptions.videoOptions != null &&
                streamOptions.videoOptions.getWidth() != 0 &&
                streamOptions.videoOptions.getHeight() != 0) {
            boolean foundResolution = false;
            int requestedWidth = streamOptions.videoOptions.getWidth();
            int requestedHeight = streamOptions.videoOptions.getHeight();
            for (HashMap<String, Integer> resMap : subscription.resolutions) {
                Integer width = resMap.get("width");
                Integer height = resMap.get("height");
                // The boxed Integer values are unboxed for ==, so this compares values, not
                // references.
                if (width != null && width == requestedWidth && height != null
                        && height == requestedHeight) {
                    foundResolution = true;
                    break;
                }
            }
            matched = foundResolution;
        }
        if (streamOptions.videoOptions != null &&
                streamOptions.videoOptions.getFrameRate() != 0) {
            boolean foundFramerate = false;
            int requestedFramerate = streamOptions.videoOptions.getFrameRate();
            for (Integer framerate : subscription.frameRates) {
                if (framerate != null && framerate == requestedFramerate) {
                    foundFramerate = true;
                    break;
                }
            }
            matched = foundFramerate;
        }
        if (streamOptions.videoOptions != null &&
                streamOptions.videoOptions.getBitrate() != 0) {
            boolean foundBitrate = false;
            int requestedBitrate = streamOptions.videoOptions.getBitrate();
            for (Integer bitrate : subscription.bitrates) {
                if (bitrate != null && bitrate == requestedBitrate) {
                    foundBitrate = true;
                    break;
                }
            }
            matched = foundBitrate;
        }
        if (streamOptions.videoOptions != null &&
                streamOptions.videoOptions.getRatio() != 0) {
            boolean foundKeyFrameInterval = false;
            double keyFrameIntervalValue = streamOptions.videoOptions.getRatio();
            for (Double keyFrameInterval : subscription.ratios) {
                // Exact double equality, so a requested ratio must match a listed value bit for
                // bit.
                if (keyFrameInterval != null && keyFrameInterval == keyFrameIntervalValue) {
                    foundKeyFrameInterval = true;
                    break;
                }
            }
            matched = foundKeyFrameInterval;
        }
        return matched;
    }

    @Override
    public void handleServerAction(JSONObject content) {
        if (!batchPublishEnabled) {
            super.handleServerAction(content);
            return;
        }
        CheckCondition.DCHECK(workExecutor);
        Logging.d(TAG2, "ConferenceClientOnePC onServerFailoverInner.");
        if (content == null) {
            return;
        }
        try {
            // getString throws JSONException for a missing key, so a missing actionName or
            // connectionId ends in the catch below. Actions other than "reoffer" and "quit" are
            // ignored.
            String actionName = content.getString("actionName");
            if (actionName == null) {
                return;
            }
            if ("reoffer".equals(actionName)) {
                OwtLog.i(TAG, "failover: receive reoffer message: " + content.toString());
                String connection = content.getString("connectionId");
                if (connection == null) {
                    OwtLog.w(TAG, "failover: reoffer's connection is null.");
                    return;
                }
                // With forced stats, stats are requested for the connection instead of starting
                // the ICE restart directly.
                if (mcsConfigHelper.getSdkConfig().isEnableForceStats()) {
                    OwtLog.i(TAG, "failover: triggerOnFailoverReofferWithForceStats connection =  " + connection + ".");
                    requestStats(connection);
                } else {
                    OwtLog.i(TAG, "failover: triggerOnFailoverReoffer connection =  " + connection + ".");
                    iceRestartOnFailover(connection);
                }
            } else if ("quit".equals(actionName)) {
                onMcsEvent(new McsEvent("conference", McsEvent.McsEventLevel.kMcsEventError.getCode(),
                        McsCode.kMcsServerFailoverQuit.getCode(), McsCode.kMcsServerFailoverQuit.getMsg(), ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applySubscriptionSettings(String streamId, SubscriptionCallback callback) {
        if (!batchPublishEnabled) {
            super.applySubscriptionSettings(streamId, callback);
            return;
        }
        // Only existing subscriptions are re-added. The callback is not used on this path.
        if (subscriptions.containsKey(streamId)) {
            addRemoteStream(subscriptions.get(streamId).getMediaInfo());
        }
    }

    /**
     * Only the first videoParameters entry is used. An empty list throws from get(0).
     */
    public final boolean putVideoCodec(JSONObject msg, PublishOptions2 options) {
        if (msg == null) {
            return false;
        }
        if (options == null) {
            return false;
        }
        if (options.videoParameters == null) {
            return false;
        }
        if (options.videoParameters.get(0) == null) {
            return false;
        }
        if (options.videoParameters.get(0).codec == null) {
            return false;
        }
        return putVideoCodecInfo(msg, options.videoParameters.get(0).codec);
    }

    /**
     * The uplink is matched first and returns on a match. If the uplink is missing or has no
     * connection id, the downlink is still checked.
     */
    public final void iceRestartOnFailover(String connectionId) {
        if (uplinkChannel == null || StringUtils.isEmpty(uplinkChannel.getConnectionId())) {
            OwtLog.w(TAG2, "uplink peerconnection channel is null or invalid.");
        } else if (uplinkChannel.getConnectionId().equals(connectionId)) {
            OwtLog.i(TAG, "failover: uplinkPC iceRestart.");
            // Connection flags are cleared only when the ICE restart actually starts.
            if (uplinkChannel.tryIceRestart()) {
                connected = false;
                this.mainSessionReady = false;
            }
            return;
        }
        if (downlinkChannel == null || StringUtils.isEmpty(downlinkChannel.getConnectionId())) {
            OwtLog.w(TAG2, "download peerconnection channel is null or invalid.");
        } else if (downlinkChannel.getConnectionId().equals(connectionId)) {
            OwtLog.i(TAG, "failover: downlinkPC iceRestart.");
            if (downlinkChannel.tryIceRestart()) {
                downlinkReady = false;
                downlinkIceRestartFailed = false;
            }
        }
    }

    @Override
    public void handleMcsEvent(McsEvent mcsEvent) {
        if (enableDownNetworkWeakCheck) {
            // A true result means the weak-downlink handler consumed the event, so the superclass
            // does not see it.
            if (handleDownlinkNetworkWeak(mcsEvent)) {
                return;
            }
        }

        super.handleMcsEvent(mcsEvent);
    }

    @Override
    public void batchUnsubscribe(List<SubscribeHolder> list) {
        if (!batchPublishEnabled) {
            super.batchUnsubscribe(list);
            return;
        }
        // list must be non-null, unlike batchUnpublish. Each stream is queued with null options.
        ArrayList<SubscribeRequest> operations = new ArrayList<>();
        for (SubscribeHolder item : list) {
            operations.add(new SubscribeRequest(item.getStream(), null, null, item.getCallback()));
        }
        processSubscriptionUpdates(operations);
    }
}
