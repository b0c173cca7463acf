package unnamed;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.PeerConnectionChannel;
import owt.base.log.OwtLog;
import owt.base.statistics.events.CommonErrorEvent;

public class UplinkTrackPublisher extends ConferenceClientBase {
    public boolean batchPublishEnabled = true;

    /**
     * Queued publish and unpublish ops in arrival order. Multi-step reads and removals hold
     * operationLock.
     */
    public final List<BatchPublishItem> pendingPublishOps = new CopyOnWriteArrayList<>();
    public final Object operationLock = new Object();
    public boolean connected = false;
    /**
     * Shared by publish and subscribe batches. Each batch that sends something takes the current
     * value, and the counter then advances by one.
     */
    public long nextRequestId = 1L;
    public final String clientId = UUID.randomUUID().toString();

    public boolean collateOnFailureOnly = false;
    public int pendingCount = 0;
    public PeerConnectionChannel2 uplinkChannel;
    public PeerConnectionChannel2 downlinkChannel;
    public boolean batchEnabled;
    public boolean mainSessionReady;

    public final Map<String, PublishInfo> publishedStreams = new ConcurrentHashMap<>();
    public boolean downlinkReady = false;
    public boolean downlinkIceRestartFailed;
    /**
     * Keyed by stream id. Each entry holds that stream's queued subscribe ops plus the in-flight
     * state of its current request.
     */
    public final Map<String, PendingSubscription> pendingCallbacks = new ConcurrentHashMap<>();
    public final Set<Long> inUseSsrcs = new HashSet<>();

    @Override
    public void setAudioStreamRoleInner(String streamId, PeerConnectionChannel.AudioStreamRole audioStreamRole, ActionCallback<Void> callback) {
        if (!batchPublishEnabled) {
            super.setAudioStreamRoleInner(streamId, audioStreamRole, callback);
            return;
        }

        // On these early returns the callback is not invoked.
        PeerConnectionChannel2 uplink = uplinkChannel;
        if (uplink == null) {
            OwtLog.w("ConferenceClientOnePC", "setAudioStreamRoleInner failed, mUplinkPCChannel is null");
            return;
        }

        String sessionId = uplink.findSessionId(streamId);
        if (TextUtils.isEmpty(sessionId)) {
            OwtLog.w("ConferenceClientOnePC", "setAudioStreamRoleInner failed, could not find sessionId for stream: " + streamId);
            return;
        }

        String roleStr;
        // Any role other than MULTIMEDIA is sent as "communication".
        switch (audioStreamRole) {
            case MULTIMEDIA:
                roleStr = "multimedia";
                break;
            case COMMUNICATION:
            default:
                roleStr = "communication";
                break;
        }

        // The role is applied to the local channel only after the server acknowledges it. The
        // channel is re-read because it may have been replaced or disposed while the request was
        // pending.
        AckCallback ack = response -> {
            if (response[0].equals("ok")) {
                if (uplinkChannel != null && !uplinkChannel.disposed()) {
                    uplinkChannel.applyAudioStreamRole(audioStreamRole);
                }

                if (callback != null) {
                    callback.onSuccess(null);
                }
            } else if (callback != null) {
                callback.onFailure(new OwtError(response[1].toString()));
            }
        };

        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("id", sessionId);
            JSONObject secondObj = new JSONObject();
            secondObj.put("audio-stream-role", roleStr);
            msgObj.put("properties", secondObj);
            sendMessage("set-stream-properties", msgObj, ack);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onFailure(new OwtError(e.getMessage()));
            }
        }
    }

    public final String channelId = UUID.randomUUID().toString();

    /**
     * Returns 0 while no room info is present.
     */
    public final long getSessionId() {
        return roomInfo != null ? roomInfo.sessionId : 0L;
    }

    /**
     * Schedules another processing pass on the SDK thread so queued ops continue. Only publishes,
     * not unpublishes, report batch completion.
     */
    public final void onBatchPublishComplete(final String streamId, final boolean isPublish, final boolean success) {
        OwtLog.i("OWT", "Batch-Publish complete, streamId : " + streamId + ", isPub : " + isPublish + ",success : " + success);
        runOnSdkThread(new Runnable() {

            @Override
            public void run() {
                processPublishOps();

            }
        });

        if (isPublish) {
            notifyBatchComplete(false, streamId, success);
        }
    }


    /**
     * Sends the server the session ids currently held on one direction's channel: "in" for the
     * uplink, "out" for the downlink.
     */
    public final void collateSessions(boolean isPublisher) {
        PeerConnectionChannel2 pc = isPublisher ? uplinkChannel : downlinkChannel;
        if (pc == null) {
            OwtLog.e("ConferenceClientOnePC", "Collate channel empty.");
            return;
        }
        String connectionId = pc.getConnectionId();
        if (TextUtils.isEmpty(connectionId)) {
            OwtLog.e("ConferenceClientOnePC", "Collate connectionId empty.");
        }
        String connectionDirection;
        List<String> sessionIds;
        if (isPublisher) {
            connectionDirection = "in";
            sessionIds = pc.getPublishSessionIds();
        } else {
            connectionDirection = "out";
            sessionIds = pc.getSubscribeSessionIds();
        }
        if (sessionIds == null || sessionIds.isEmpty()) {
            OwtLog.i("ConferenceClientOnePC", "CollateSessions empty, isPublisher : " + isPublisher);
        }
        JSONObject msgObj = new JSONObject();
        JSONArray options = new JSONArray();
        JSONObject option = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            option.put("connectionId", connectionId);
            option.put("direction", connectionDirection);
            if (sessionIds != null && !sessionIds.isEmpty()) {
                for (String id : sessionIds) {
                    items.put(id);
                }
            } else {
                OwtLog.i("ConferenceClientOnePC", "Collate empty, is pub: " + isPublisher);
            }
            // 当对应的这一个方向没有session时，发送空的item
            if (items.length() == 0) {
                items.put("empty");
            }
            option.put("sessionIds", items);
            options.put(option);
            msgObj.put("options", options);
        } catch (JSONException e) {
            OwtLog.e("ConferenceClientOnePC", "collate err :" + e.getMessage());
        }

        sendMessage("collate", msgObj, response -> {
            Object code = getCallbackArg(0, response);
            if ("ok".equals(code)) {
                pendingCount = 0;
            } else {
                if (collateOnFailureOnly) {
                    pendingCount += 1;
                    if (pendingCount >= 3) {
                        pendingCount = 0;
                    } else {
                        scheduleRecovery(isPublisher);
                    }
                }
            }
        });
    }

    /**
     * Maps ids reported by the server to session ids through the channel whose key matches. Ids
     * matching neither channel are ignored. Uplink session ids are added only once. Nothing is
     * posted when no id resolves.
     */
    public final void dispatchCollatedItems(JSONObject data) {
        String connectionId = data.optString("connectionId");
        if (TextUtils.isEmpty(connectionId)) {
            OwtLog.e("ConferenceClientOnePC", "connectionId empty");
            return;
        }

        JSONArray ids = data.optJSONArray("items");
        if (ids == null || ids.length() == 0) {
            OwtLog.e("ConferenceClientOnePC", "items empty");
            return;
        }
        List<String> collatedTrackIds = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.optString(i);
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (uplinkChannel != null && id.equals(uplinkChannel.key)) {
                String sessionId = uplinkChannel.getUplinkSessionId(id);
                if (!TextUtils.isEmpty(sessionId) && !collatedTrackIds.contains(sessionId)) {
                    collatedTrackIds.add(sessionId);
                }
            } else if (downlinkChannel != null && id.equals(downlinkChannel.key)) {
                String sessionId = downlinkChannel.getDownlinkSessionId(id);
                if (!TextUtils.isEmpty(sessionId)) {
                    collatedTrackIds.add(sessionId);
                }
            }
        }
        if (!collatedTrackIds.isEmpty()) {
            workExecutor.post(() -> postCollatedItems(UplinkTrackPublisher.this, collatedTrackIds));
        }
    }

    /**
     * isBatch selects the "publish" or "subscribe" label used in statistics and customer info.
     * isPublisher is passed to the channel separately.
     */
    public final PeerConnectionChannel2 createPeerConnectionChannel(String connectionId, boolean isPublisher,
                                                                boolean isStartSender, boolean isBatch) {
        statisticsManager.track(new PublishStatEvent((isBatch ? "publish" : "subscribe"), connectionId, "", "", "", "peer connection", trackerExecutor, eventLock));

        PeerConnectionChannel2 pc = new PeerConnectionChannel2(connectionId, channelFactory.rtcConfiguration, isPublisher, isStartSender, this,
                dataChannelMessageEnabled ? this : null, statisticsManager, channelParams, isBatch,
                executorProvider, pcFactory, sessionConfig, isDownlinkAvailable());
        pc.setEndToEndDelayStats(endToEndDelayStats);
        // Marks the channel as running in single-connection mode.
        pc.onePcMode = true;
        pc.setFixDataChannelLeak(sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_DATA_CHANNEL_LEAK));
        pc.setCustomerInfo("roomid", getRoomId());
        pc.setCustomerInfo("info", (isBatch ? "conference:publish:onepc" : "conference:subscribe:onepc"));
        if (autoSubscribe2) {
            pc.autoSubscribe = true;
        }
        return pc;
    }

    /**
     * The requestId guards the in-flight flag. A completion for an older request on the same
     * stream leaves a newer in-flight request marked as in flight.
     */
    public final void onBatchSubscribeComplete(final String streamId, final long requestId, final boolean isSubscribe, final boolean success) {
        OwtLog.i("OWT", "Batch-Subscribe complete, streamId=" + streamId + ", requestId=" + requestId
                + ", isSubscribe=" + isSubscribe + ", success=" + success);

        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                synchronized (operationLock) {
                    PendingSubscription pending = pendingCallbacks.get(streamId);
                    if (pending != null) {
                        if (pending.getRequestId() == requestId) {
                            pending.setInFlight(false);
                        }
                        // Clean up if done
                        if (pending.getOps().isEmpty() && !pending.isInFlight()) {
                            pendingCallbacks.remove(streamId);
                        }
                    }
                }

                processSubscribeOps();
            }
        });

        if (isSubscribe) {
            notifyBatchComplete(true, streamId, success);
        }
    }

    /**
     * A channel that has not been created counts as ready. Only an existing channel that is not
     * ready blocks this check.
     */
    @Override
    public boolean isConnectionReady() {
        if (!batchPublishEnabled) {
            return true;
        }

        if (uplinkChannel != null && !uplinkChannel.ready) {
            return false;
        }
        if (downlinkChannel != null && !downlinkChannel.ready) {
            return false;
        }
        return true;
    }

    /**
     * Set the maximum video bitrate of the publish.
     *
     * @param publicationId       The ID of the publication.
     * @param maxVideoBitrateKbps The maximum bitrate of the video in kbps.
     */
    @Override
    public boolean setVideoMaxBitrate(String publicationId, Integer maxVideoBitrateKbps) {
        if (!batchPublishEnabled) {
            setVideoMaxBitrateMultiPc(publicationId, maxVideoBitrateKbps);
        }

        CheckCondition.DCHECK(publicationId);
        // A null bitrate or one below 1 kbps is rejected before any lookup.
        if (maxVideoBitrateKbps == null || maxVideoBitrateKbps < 1) {
            return false;
        }

        // Only publications recorded in publishedStreams can be changed, and only while an uplink
        // exists.
        if (!publishedStreams.containsKey(publicationId) || uplinkChannel == null) {
            OwtLog.e("OWT", "ConferenceClientOnePC->setVideoMaxBitrate: publish id" + publicationId + " is not valid.");
            return false;
        }
        uplinkChannel.setMaxVideoBitrate(publicationId, maxVideoBitrateKbps);
        return false;
    }

    /**
     * The status must be exactly "ok" or "err". "err" still goes on to parse the per-track
     * details. Any other value, or malformed JSON, fails every request in the batch and returns
     * false.
     */
    public final boolean parseBatchPublishResponse(JSONObject message, List<PublishTrackAck> audioResults,
                                              List<PublishTrackAck> videoResults, List<PublishJob> requests) {
        try {
            String globalStatus = message.getString("globalStatus");
            if (globalStatus == null || (!globalStatus.equals("ok") && !globalStatus.equals("err"))) {
                handleBatchPublishFailure(2121, "Received batch-publish response don't contain global status.", requests);
                return false;
            }
            JSONArray detailStatus = message.getJSONArray("detailStatus");
            parseDetailStatus(detailStatus, audioResults, videoResults);
        } catch (JSONException e) {
            e.printStackTrace();
            handleBatchPublishFailure(3003, "Batch Publish Resonse's json string is invalid. response  = " + message.toString(), requests);
            return false;
        }
        return true;
    }

    /**
     * Entries missing id, msg, code, origin, origin.type or origin.id are skipped without error.
     * Any type other than "audio" is filed as video.
     */
    public final void parseDetailStatus(JSONArray detailStatus, List<PublishTrackAck> audioResults,
                                   List<PublishTrackAck> videoResults) throws JSONException {
        for (int i = 0; i < detailStatus.length(); i++) {
            JSONObject item = detailStatus.getJSONObject(i);
            if (!item.has("id")) {
                continue;
            }
            String id = item.getString("id");

            if (!item.has("msg")) {
                continue;
            }
            String msg = item.getString("msg");

            if (!item.has("code")) {
                continue;
            }
            int code = item.getInt("code");

            if (!item.has("origin")) {
                continue;
            }

            JSONObject origin = item.getJSONObject("origin");
            if (!origin.has("type")) {
                continue;
            }
            String type = origin.getString("type");

            if (!origin.has("id")) {
                continue;
            }
            String originId = origin.getString("id");

            boolean isAudio = type.equals("audio");
            PublishTrackAck trackResult = new PublishTrackAck(code, msg, id, originId, type);
            if (isAudio) {
                audioResults.add(trackResult);
            } else {
                videoResults.add(trackResult);
            }
        }
    }

    /**
     * The channel is disposed and nulled, so the next processPublishOps builds a new uplink. The
     * queue is copied and cleared before any callbacks run, so an op queued from inside a callback
     * is kept for later.
     */
    public final void onUplinkPcFailure(OwtError err) {
        OwtLog.e("ConferenceClientOnePC", "onUplinkPccFailure : " + err.errorMessage);

        if (uplinkChannel != null) {
            uplinkChannel.dispose();
            uplinkChannel = null;
        }
        connected = false;

        // Notify all pending publishes of failure
        ArrayList<BatchPublishItem> failedOps = new ArrayList<>();
        failedOps.addAll(pendingPublishOps);
        pendingPublishOps.clear();

        for (BatchPublishItem op : failedOps) {
            // Ops that are not publishes are treated here as unpublishes.
            if (op.getStream() != null && op.getPublishCallback() != null) {
                // This is a publish operation
                op.getPublishCallback().onFailure(err);
            } else {
                // This is an unpublish operation
                op.getUnpublishCallback().onFailure(err);
            }
        }
    }

    /**
     * Unlike a full failure, the channel is kept. Setting mainSessionReady makes the next
     * processPublishOps call restartIce on it.
     */
    public final void onUplinkIceRestartFailure(OwtError exception) {
        OwtLog.w("ConferenceClientOnePC", "onUplinkPccIceRestartFailure exception: " + exception);
        connected = false;
        mainSessionReady = true;

        ArrayList<BatchPublishItem> failedOps = new ArrayList<>(pendingPublishOps);
        pendingPublishOps.clear();
        for (BatchPublishItem op : failedOps) {
            if (op.getStream() != null && op.getPublishCallback() != null) {
                // This is a publish operation
                op.getPublishCallback().onFailure(exception);
            } else {
                if (op.getUnpublishCallback() != null) {
                    op.getUnpublishCallback().onFailure(exception);
                }
            }
        }
    }


    public final boolean parseBatchPublishResponseAlt(JSONObject message, List<PublishTrackAck> audioResults,
                                                 List<PublishTrackAck> videoResults,
                                                 List<PublishJob> requests) {
        try {
            String globalStatus = message.getString("globalStatus");
            if (globalStatus == null || (!globalStatus.equals("ok") && !globalStatus.equals("err"))) {
                handleBatchPublishTrackFailure(2121, "Received batch-publish response don't contain global status.", requests);
                return false;
            }
            JSONArray detailStatus = message.getJSONArray("detailStatus");
            parseDetailStatus(detailStatus, audioResults, videoResults);
        } catch (JSONException e) {
            e.printStackTrace();
            handleBatchPublishTrackFailure(3003, "Batch Publish Resonse's json string is invalid. response  = " + message.toString(), requests);
            return false;
        }
        return true;
    }

    /**
     * Clears the restart flag, then immediately sends anything queued while the uplink was
     * connecting.
     */
    public final void onUplinkReady() {
        OwtLog.i("OWT", "Uplink PCChannel is ready");
        connected = true;
        mainSessionReady = false;
        // Process any pending publishes
        processPublishOps();
    }

    /**
     * Applies the same skipping rules as parseDetailStatus, but collects audio and video into one
     * list.
     */
    public final void parseDetailStatusList(JSONArray detailStatus, List<PublishTrackAck> tracks) throws JSONException {
        for (int i = 0; i < detailStatus.length(); i++) {
            JSONObject item = detailStatus.getJSONObject(i);
            if (!item.has("id")) {
                continue;
            }
            String id = item.getString("id");

            if (!item.has("msg")) {
                continue;
            }
            String msg = item.getString("msg");

            if (!item.has("code")) {
                continue;
            }
            int code = item.getInt("code");

            if (!item.has("origin")) {
                continue;
            }

            JSONObject origin = item.getJSONObject("origin");
            if (!origin.has("type")) {
                continue;
            }
            String type = origin.getString("type");

            if (!origin.has("id")) {
                continue;
            }
            String originId = origin.getString("id");

            tracks.add(new PublishTrackAck(code, msg, id, originId, type));
        }
    }

    /**
     * Drains every queued publish and unpublish op under one request id, then sends them as
     * alternating batches that keep queue order. Must run on the work thread. If the uplink is
     * missing or not yet connected, it starts setup instead and leaves the queue untouched.
     */
    public final void processPublishOps() {
        threadGuard.checkValidWorkThread();

        if (sdkSettings.getSdkConfig().isOptimizeRepublish()) {
            destroyFailedUplinkIfNeeded();
        }

        if (uplinkChannel != null && connected) {
            // Uplink is connected and ready - process pending operations
            ArrayList<BatchPublishItem> pending = new ArrayList<>();
            final long requestId;
            synchronized (operationLock) {
                // All ops taken in this pass share this id. The counter only advances when at
                // least one op was taken, so an empty pass does not use up an id.
                requestId = nextRequestId;
                while (!pendingPublishOps.isEmpty()) {
                    BatchPublishItem next = pendingPublishOps.get(0);
                    // An op with both a stream and a publish callback is a publish. Anything else
                    // is an unpublish, which needs a non-empty stream id or it is dropped with a
                    // warning.
                    if (next.getStream() != null && next.getPublishCallback() != null) {
                        pending.add(next);
                        pendingPublishOps.remove(0);
                    } else {
                        String pendingUnpublishId = next.getStreamId();
                        if (pendingUnpublishId == null || pendingUnpublishId.isEmpty()) {
                            OwtLog.w("OWT", "Invalid un-publish operation.");
                            pendingPublishOps.remove(0);
                        } else {
                            // Make a sub-list of unpublish operations
                            pending.add(next);
                            pendingPublishOps.remove(0);
                        }
                    }
                }
                // There may not be next request if no pending publish/unpublish operation.
                if (!pending.isEmpty()) {
                    nextRequestId += 1;
                }
            }

            CopyOnWriteArrayList<PublishJob> publishRequests = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<UnpublishRequest> unpublishRequests = new CopyOnWriteArrayList<>();
            for (final BatchPublishItem op : pending) {
                // The same publish test as in the drain loop. Both places must agree, or an op
                // would be sorted into the wrong batch.
                boolean isPublish = op.getStream() != null && op.getPublishCallback() != null;

                final String streamId = op.getStreamId();
                if (isPublish) {
                    // A publish after a run of unpublishes flushes that run first, so the server
                    // sees the ops in queue order. For example, unpub A, unpub B, pub C, unpub D
                    // becomes batchUnpublish2([A,B]), dispatchPublishTracks([C]), then
                    // batchUnpublish2([D]).
                    if (!unpublishRequests.isEmpty()) {
                        batchUnpublish2(unpublishRequests);
                        unpublishRequests.clear();
                    }
                    ActionCallback<PublicationHandle> publishCallback = new ActionCallback<PublicationHandle>() {
                        @Override
                        public void onSuccess(PublicationHandle handle) {
                            // Completion first schedules another pass so ops queued meanwhile get
                            // sent, and only then informs the caller.
                            onBatchPublishComplete(streamId, true, true);
                            if (op.getPublishCallback() != null) {
                                ActionCallbackUtil.onSuccess(op.getPublishCallback(), handle);
                            }
                        }

                        @Override
                        public void onFailure(OwtError owtError) {
                            onBatchPublishComplete(streamId, true, false);
                            if (op.getPublishCallback() != null) {
                                ActionCallbackUtil.onFail(op.getPublishCallback(), owtError);
                            }
                        }
                    };
                    publishRequests.add(new PublishJob(requestId, op.getStream(), op.getOptions(), publishCallback));
                    continue;
                }

                if (!publishRequests.isEmpty()) {
                    dispatchPublishTracks(publishRequests);
                    publishRequests.clear();
                }

                ActionCallback<PublicationHandle> unpublishCallback = new ActionCallback<PublicationHandle>() {
                    @Override
                    public void onSuccess(PublicationHandle handle) {
                        onBatchPublishComplete(streamId, false, true);
                        if (op.getUnpublishCallback() != null) {
                            ActionCallbackUtil.onSuccess(op.getUnpublishCallback(), handle);
                        }
                    }

                    @Override
                    public void onFailure(OwtError owtError) {
                        onBatchPublishComplete(streamId, false, false);
                        if (op.getUnpublishCallback() != null) {
                            ActionCallbackUtil.onFail(op.getUnpublishCallback(), owtError);
                        }
                    }
                };
                unpublishRequests.add(new UnpublishRequest(requestId, op.getStream(), unpublishCallback));
            }
            // Flushes the trailing batch. At most one of these lists is non-empty here, because
            // switching type always flushes the other.
            if (publishRequests.size() > 0) {
                dispatchPublishTracks(publishRequests);
            }
            if (unpublishRequests.size() > 0) {
                batchUnpublish2(unpublishRequests);
            }
        } else {
            // Uplink is not connected or being setup, but has pending ops, setup uplink.
            OwtLog.i("ConferenceClientOnePC", "processPublishOps, isUplinkPCCReady " + connected
                    + ", uplinkIceRestartFailed " + (mainSessionReady));
            // The new uplink is built from the first queued publish. A queue with only unpublishes
            // does not create an uplink.
            if (uplinkChannel == null) {
                LocalStream stream = null;
                String mediaStreamId = "";
                PublishOptions2 options2 = null;
                boolean isPublish = false;
                synchronized (operationLock) {
                    for (BatchPublishItem publishOp : pendingPublishOps) {
                        isPublish = publishOp.getStream() != null
                                && publishOp.getPublishCallback() != null;
                        mediaStreamId = publishOp.getStream().id();
                        if (isPublish) {
                            options2 = publishOp.getOptions();
                            stream = publishOp.getStream();
                            break;
                        }
                    }
                }
                if (isPublish) {
                    initUplinkPcChannel(stream, options2, mediaStreamId);
                }
            } else if (mainSessionReady) {
                mainSessionReady = false;
                uplinkChannel.restartIce(true /*isPublisher*/);
            }
        }
    }

    @Override
    public void cancelPublishAsync(final LocalStream stream) {
        if (!batchPublishEnabled) {
            super.cancelPublishAsync(stream);
            return;
        }

        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                // A null callback means the caller gets no result for this cancel.
                LocalStreamCallbackHolder unpublishHolder = new LocalStreamCallbackHolder(stream, null /*callback*/);
                ArrayList<LocalStreamCallbackHolder> unpublishHolders = new ArrayList<>();
                unpublishHolders.add(unpublishHolder);
                batchUnpublish(unpublishHolders);
            }
        });
    }

    public final boolean parseBatchPublishResponseAlt2(JSONObject message, List<PublishTrackAck> audioResults,
                                                  List<PublishTrackAck> videoResults,
                                                  List<PublishJob> requests) {
        try {
            String globalStatus = message.getString("globalStatus");
            if (globalStatus == null || (!globalStatus.equals("ok") && !globalStatus.equals("err"))) {
                handlePublishTrackFailure(2121, "Received batch-publish response don't contain global status.", requests);
                return false;
            }
            JSONArray detailStatus = message.getJSONArray("detailStatus");
            parseDetailStatus(detailStatus, audioResults, videoResults);
        } catch (JSONException e) {
            e.printStackTrace();
            handlePublishTrackFailure(3003, "Batch Publish Resonse's json string is invalid. response  = " + message.toString(), requests);
            return false;
        }
        return true;
    }

    /**
     * Sends at most one op per stream at a time. A stream whose previous request is still in
     * flight is skipped until onBatchSubscribeComplete clears its flag.
     */
    public final void processSubscribeOps() {
        threadGuard.checkValidWorkThread();
        if (downlinkChannel != null && downlinkReady) {
            final ArrayList<SubscribeItem> batch = new ArrayList<>();
            final long requestId;
            synchronized (operationLock) {
                requestId = nextRequestId;
                for (Iterator<Map.Entry<String, PendingSubscription>> it = pendingCallbacks.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, PendingSubscription> entry = it.next();
                    PendingSubscription pendingData = entry.getValue();
                    // Each sent op is stamped with this pass's request id. A later completion only
                    // clears the in-flight flag when its id matches.
                    if (!pendingData.isInFlight()) {
                        List<SubscribeItem> ops = pendingData.getOps();
                        if (!ops.isEmpty()) {
                            batch.add(ops.remove(0));
                            pendingData.setInFlight(true);
                            pendingData.setRequestId(requestId);
                        } else {
                            // Entries with no ops left and nothing in flight are removed here,
                            // keeping the map limited to streams with outstanding work.
                            it.remove();
                        }
                    }
                }
                if (!batch.isEmpty()) {
                    nextRequestId += 1;
                }
            }
            if (!batch.isEmpty()) {
                subscribeStreams(batch, requestId);
            }
        } else {
            OwtLog.i("ConferenceClientOnePC", (new StringBuilder()).append("processSubscribeOps, isDownlinkPCCReady ").append(downlinkReady).append(", downlinkIceRestartFailed ").append(downlinkIceRestartFailed).toString());
            // No downlink yet: the first queued op that has both a remote stream and a callback
            // supplies the options for creating it.
            if (downlinkChannel == null) {
                boolean hasOutOps = false;
                StreamDescriptor options = null;
                Iterator<Map.Entry<String, PendingSubscription>> it = pendingCallbacks.entrySet().iterator();
                while (it.hasNext()) {
                    for (SubscribeItem subscribeItem : it.next().getValue().getOps()) {
                        hasOutOps = subscribeItem.getRemoteStream() != null && subscribeItem.getCallback() != null;
                        if (hasOutOps) {
                            options = subscribeItem.getOptions();
                            break;
                        }
                    }
                }
                if (hasOutOps) {
                    initDownlinkPcChannel(options);
                }
            } else if (downlinkIceRestartFailed) {
                downlinkIceRestartFailed = false;
                downlinkChannel.restartIce(false);
            }
        }
    }

    @Override
    public void postSubscribe(final RemoteStreamInfo remoteStream, StreamDescriptor streamDescriptor,
                               final ActionCallback<SubscriptionCallback> callback) {
        if (!batchPublishEnabled) {
            super.postSubscribe(remoteStream, streamDescriptor, callback);
            return;
        }

        // The remote stream is recorded before the subscribe is queued. A wrong room status fails
        // the callback and records an error event.
        CheckCondition.RCHECK(remoteStream);
        if (!isRoomStatus(ConferenceStatsObserver.RoomStatus.CONNECTED)) {
            notifyFailure(callback, new OwtError("Wrong room status."));
            statisticsManager.track(new CommonErrorEvent("error", "subscribe", "0", "Wrong room status."));
            return;
        }

        addRemoteStream(remoteStream);
        subscribeBatch(Collections.singletonList(new CallbackBundle(remoteStream, streamDescriptor, callback)));
    }

    /**
     * The uplink is released only when a publish is waiting, ICE has failed, and no restart is in
     * progress. The next processPublishOps pass then creates a fresh uplink for that publish.
     */
    public final void destroyFailedUplinkIfNeeded() {
        threadGuard.checkValidWorkThread();
        if (uplinkChannel != null) {
            boolean hasPublishOp = false;
            synchronized (operationLock) {
                for (BatchPublishItem publishOp : pendingPublishOps) {
                    if (publishOp.getStream() != null && publishOp.getPublishCallback() != null) {
                        hasPublishOp = true;
                        break;
                    }
                }
            }

            if (hasPublishOp && uplinkChannel.isIceFailed() && !uplinkChannel.isIceRestarting()) {
                OwtLog.i("OWT", "ConferenceClientOnePC: destroy the ice failed uplink pcc.");
                releaseMainSession();
            }
        }
    }

}
