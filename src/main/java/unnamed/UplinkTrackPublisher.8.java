package unnamed;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.PeerConnection;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.MediaConstraints;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.RemoteStream;
import owt.base.VideoEncodingParameters;
import owt.base.api.ILocalStream;
import owt.base.log.OwtLog;

// One-PC conference client: batched publish and subscribe over a shared uplink
// and downlink peer connection, with recovery of failed connections.
public class UplinkTrackPublisher extends ConferenceClient3 {
  /**
   * Delay in milliseconds before collating sessions after a failure: 10 * 1000 = 10,000.
   */
  private static final int RECOVERY_DELAY_MS = 10 * 1000;

  public PeerChannel uplinkChannel;
  public PeerChannel downlinkChannel;
  public boolean batchPublish;
  public boolean subSsrcGroupEnabled;
  public boolean mainSessionReady;
  public boolean secondarySessionReady;
  public int pendingTrackCount;
  public boolean batchPublishEnabled = true;
  public final List<PublishOperation> pendingPublishOps = new CopyOnWriteArrayList<>();
  public final Map<String, SubscriptionQueue> pendingCallbacks = new ConcurrentHashMap<>();
  public final Object operationLock = new Object();
  public boolean connected = false;
  public boolean downlinkReady = false;
  public boolean batchPublishing = false;
  public long nextRequestId = 1L;
  public List<Integer> mediaTypes = new ArrayList<>();
  public boolean collateOnFailureOnly = false;
  public boolean publishActive = false;
  public int pendingCount = 0;
  public boolean enableSubVideoProfile = false;
  public final Map<String, Boolean> audioMuteStates = new ConcurrentHashMap<>();
  public final Map<String, Float> audioVolumes = new ConcurrentHashMap<>();
  public long lastUpdateTime = 0L;
  public boolean recoveryPending = false;

  public final void subscribeStreams(List<SubscriptionEntry> subscriptionList, long requestId) {
    ArrayList<RequestTask> subscribeTasks = new ArrayList<>();
    ArrayList<SubscribeItem> unsubscribeTasks = new ArrayList<>();
    ArrayList<RequestTask> l5RequestList = new ArrayList<>();
    // Entries with both stream and callback are subscribes. The rest are unsubscribes by stream
    // id, and those with an empty id are dropped without any callback.
    for (final SubscriptionEntry entry : subscriptionList) {
      if (entry.getStream() != null && entry.getCallback() != null) {
        final String streamId = entry.getStream().id();
        ActionCallback<PublishResult> internalCb = new ActionCallback<PublishResult>() {
          public void onSuccess(PublishResult result) {
            // Batch bookkeeping runs before the caller's callback, on both success and failure.
            onBatchSubscribeComplete(streamId, requestId, true, true);
              if (mcsConfigHelper.getSignalConfig().enableLinkClient()) {
                  startCursorChannel(entry.getStream().origin(),
                          entry.getStream().getStreamSourceInfo().videoSourceInfo);
              }
            if (entry.getCallback() != null) {
              ActionCallbackUtil.onSuccess(entry.getCallback(), result);
            }

          }

          public void onFailure(OwtError error) {
            onBatchSubscribeComplete(streamId, requestId, true, false);
            if (entry.getCallback() != null) {
              ActionCallbackUtil.onFail(entry.getCallback(), error);
            }

          }
        };
        String logId = streamId;
        // Special subscribes for simultaneous interpretation go into their own batch.
        if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()
            && isSelectiveAudioEnabled()
            && entry.getOptions() != null
            && entry.getOptions().specialSubscribe) {
          l5RequestList.add(new RequestTask(requestId, entry.getStream(), entry.getOptions(), internalCb));
          OwtLog.i("ConferenceClientOnePC", "Batch-Subscribe add special subscribe request, streamId: "+logId+", requestid: "+requestId);
        } else {
          subscribeTasks.add(new RequestTask(requestId, entry.getStream(), entry.getOptions(), internalCb));
        }
      } else {
        final String streamId = entry.getStreamId();
        if (!TextUtils.isEmpty(streamId)) {
          ActionCallback<Void> unsubscribeInternalCb = new ActionCallback<Void>() {
            public void onSuccess(Void result) {
              onBatchSubscribeComplete(streamId, requestId, false, true);
              if (entry.getUnsubscribeCallback() != null) {
                ActionCallbackUtil.onSuccess(entry.getUnsubscribeCallback(), result);
              }

            }

            public void onFailure(OwtError error) {
              onBatchSubscribeComplete(streamId, requestId, false, false);
              if (entry.getUnsubscribeCallback() != null) {
                ActionCallbackUtil.onFail(entry.getUnsubscribeCallback(), error);
              }

            }
          };
          unsubscribeTasks.add(new SubscribeItem(streamId, requestId, unsubscribeInternalCb));
          if (mcsConfigHelper.getAudioTransportConfig().isFix61363094()) {
            audioMuteStates.remove(streamId);
          }

          if (mcsConfigHelper.getSignalConfig().enableLinkClient()) {
            RemoteStreamInfo stream = null;
            if (entry.getStream() != null) {
              stream = entry.getStream();
            } else if (roomInfo != null) {
              if (roomInfo.useStreamMap) {
                stream = roomInfo.findStream(streamId);
              } else {
                Iterator<RemoteStreamInfo> streamIterator = roomInfo.streams.iterator();

                while(streamIterator.hasNext()) {
                  RemoteStreamInfo s = streamIterator.next();
                  if (s.id().equals(streamId)) {
                    stream = s;
                    break;
                  }
                }
              }
            }

            if (stream != null) {
              stopCursorChannel(stream.origin(),
                      stream.getStreamSourceInfo().videoSourceInfo);
            }
          }
        }
      }
    }

    // Order: regular subscribes, then unsubscribes, then the special-subscribe batch last.
    if (!subscribeTasks.isEmpty()) {
      batchSubscribe(subscribeTasks);
    }

    if (!unsubscribeTasks.isEmpty()) {
      batchUnSubscribe(unsubscribeTasks);
    }

    if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()
        && isSelectiveAudioEnabled()
        && !l5RequestList.isEmpty()) {
      batchSubscribe(l5RequestList);
    }
  }

  public final boolean isDownlinkReady() {
    RoomInfo room = roomInfo;
    return room != null && room.active;
  }

  public final void updatePublication(
      final String streamId, final MediaConstraints.TrackKind mediaType, final boolean isDefaultTrack,
      final TrackConfig trackConfig, final ActionCallback<ConnectionOperation> callback,
      final ConnectionOperation operation) {
    // Track-level updates exist only in batch mode.
    if (!batchPublishEnabled) {
      notifyFailure(callback, new OwtError("Not supported for multi pc."));
      return;
    }
    threadGuard.checkValidWorkThread();
    CheckCondition.DCHECK(streamId);
    LogUtils.appendAndLog(new StringBuilder()
        .append("ConferenceClientOnePC: updatePublication, stream id: ")
        .append(streamId)
        .append(", target track kind: ")
        .append(mediaType.kind)
        .append(", original track kind: "), trackConfig.trackKind.kind, "OWT");
    if (signalingChannel == null) {
      notifyFailure(callback, new OwtError(3001, "Conference server is not connected."));
    } else if (this.findUplinkChannel(streamId) == null
        || mediaType == MediaConstraints.TrackKind.AUDIO_AND_VIDEO) {
      notifyFailure(callback,
          new OwtError(3001, "Invalid session id or track kind."));
    } else if (isDefaultTrack) {
      replacePublication(streamId, mediaType, trackConfig,
          new ActionCallback<ConnectionOperation>() {
            public void onSuccess(ConnectionOperation result) {
              // If the operation was stopped meanwhile, the result is dropped and the callback is
              // not called.
              if (operation != null && !operation.isStopped()) {
                if (mediaType == MediaConstraints.TrackKind.AUDIO) {
                  operation.audioPublicationId = result.audioPublicationId;
                  LogUtils.appendAndLog(new StringBuilder().append(
                      "ConferenceClientOnePC: set audio pub id "),
                      operation.audioPublicationId, "OWT");
                } else if (mediaType == MediaConstraints.TrackKind.VIDEO) {
                  operation.videoPublicationId = result.videoPublicationId;
                  LogUtils.appendAndLog(new StringBuilder().append(
                          "ConferenceClientOnePC: set video pub id "),
                      operation.videoPublicationId, "OWT");
                }

                postSuccess(callback, operation);
              } else {
                OwtLog.i("OWT",
                    "ConferenceClientOnePC: UpdatePublication: publication stopped.");
              }

            }

            public void onFailure(OwtError error) {
              notifyFailure(callback, error);
            }
          });
    } else {
      unPublishTrack(streamId, mediaType, new ActionCallback<ConnectionOperation>() {
        public void onSuccess(ConnectionOperation result) {
          if (operation != null && !operation.isStopped()) {
            if (mediaType == MediaConstraints.TrackKind.AUDIO) {
              operation.audioPublicationId = null;
            } else if (mediaType == MediaConstraints.TrackKind.VIDEO) {
              operation.videoPublicationId = null;
            }

            postSuccess(callback, operation);
          } else {
            OwtLog.i("OWT",
                "ConferenceClientOnePC: UpdatePublication: publication stopped.");
          }

        }

        public void onFailure(OwtError error) {
          notifyFailure(callback, error);
        }
      });
    }
  }

  @Override
  public void onSignalMessage(JSONObject message) {
    if (batchPublishEnabled) {
      try {
        // Messages without a connectionId are ignored.
        if (!message.has("connectionId")) {
          return;
        }

        final String connectionId = message.getString("connectionId");
        if (connectionId == null) {
          return;
        }

        // Uplink and downlink are checked separately, so a shared connection id releases both
        // sessions.
        if (uplinkChannel != null && uplinkChannel.getConnectionId().equals(connectionId)) {
          releaseMainSession();
        }

        if (downlinkChannel != null && downlinkChannel.getConnectionId().equals(connectionId)) {
          releaseSecondarySession();
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void subscribeBatch(final List<CallbackBundle> requestList) {
    if (!batchPublishEnabled) {
      super.subscribeBatch(requestList);
    } else {
      // A null or empty list is ignored, with no callback.
      if (requestList == null) {
        return;
      } else if (requestList.size() == 0){
        return;
      }

      ArrayList<SubscriptionEntry> subscriptionList = new ArrayList<SubscriptionEntry>();

      for (final CallbackBundle request : requestList) {
        final RemoteStreamInfo stream = request.getRequest();
        // With this gray key on, each remote stream is bound to the pcc executor before it is
        // queued.
        if (sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_ONEPC_SUB_STREAM_THREAD_ISSUE)) {
          stream.setExecutor(executorProvider.providePccExecutor());
        }
        SubscriptionEntry entry = new SubscriptionEntry(
            stream, request.getOptions(),
            request.getCallback(), null);
        subscriptionList.add(entry);
      }

      processSubscriptionUpdates(subscriptionList);
    }
  }

  public final boolean isDownlinkAvailable() {
    // Requires both the sub ssrc group switch and an available room. Otherwise buildMediaSection
    // falls back to the full video track info.
    if (subSsrcGroupEnabled) {
      RoomInfo room = roomInfo;
      if (room != null && room.isAvailable()) {
        return true;
      }
    }
    return false;
  }

  public final void recoverAudioSettings() {
    OwtLog.i("OWT", "ConferenceClientImpl::recoverCurrentAudioStreamSetting");

    for(Map.Entry<String, Float> volumeEntry : audioVolumes.entrySet()) {
      setVolume(volumeEntry.getKey(), volumeEntry.getValue());
    }

    for(Map.Entry<String, Boolean> muteEntry : audioMuteStates.entrySet()) {
      setVideoEnabled(muteEntry.getKey(), muteEntry.getValue());
    }
  }

  @Override
  public void reset() {
    if (!batchPublishEnabled) {
      super.reset();
    } else {
      // The one-pc switch and BBR are turned off on the SDK thread before the base reset and local
      // state reset run.
      runOnSdkThread(new Runnable() {
        public void run() {
          mcsConfig.updateGraySwitchKey("enable_one_pc_webrtc", false);
          mcsConfigHelper.enableBbrWebrtc(false);
          forwardSuperK(UplinkTrackPublisher.this);
          resetState();
        }
      });
    }
  }

  public final String buildMediaSection(
      JSONObject tracksRep,
      List<PeerConnection.RTCTrackInfo> tracksHolder,
      SubscribeOptions subOpts,
      StreamDescriptor descriptor
  ) {
    RemoteStreamInfo stream = descriptor.getMediaInfo();
    String retSdpDescription = "";

    // New entries are appended to any existing audio and video arrays, so calling this once per
    // stream builds one combined media object.
    JSONObject media = tracksRep.optJSONObject("media");
    if (media == null) {
      media = new JSONObject();
    }

    JSONArray audioArray;

    // Audio is left out only when options are given without audio options. Null options subscribe
    // to both audio and video.
    if (subOpts != null && subOpts.audioOptions == null){
      retSdpDescription = retSdpDescription + "audio:" + false + "/";
    } else {
      audioArray = media.optJSONArray("audio");
      if (audioArray == null) {
        audioArray = new JSONArray();
      }

      PeerConnection.RTCTrackInfo audioTrack = new PeerConnection.RTCTrackInfo();
      audioTrack.setDirection(2);
      audioTrack.setMediaType(0);
      audioTrack.setStreamId(stream.id());
      // Audio tracks are selective while selective audio is on, except special subscribes when
      // interpretation is supported.
      if (this.isSelectiveAudioEnabled()) {
        audioTrack.setSelectiveTrack(true);
        if (this.mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()
            && subOpts != null
            && subOpts.specialSubscribe) {
          audioTrack.setSelectiveTrack(false);
        }
      }
      PeerConnection.StreamParams audioStreamParams = audioTrack.getStreamParams();
      audioStreamParams.setId(stream.audioTrackId());
      audioStreamParams.setStreamIds(Collections.singletonList(stream.msId()));
      audioStreamParams.setGroupId("");
      audioStreamParams.setCname("");
      JSONObject audioMediaJson = new JSONObject();
      try {
        audioMediaJson.put("from", stream.id());

        if(this.mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()){
          audioMediaJson.put("trackId", stream.originAudioTrackId());
        }

        JSONArray ssrcGrp = new JSONArray();
        this.putAudioSsrcGroups(ssrcGrp, audioTrack, stream);
        audioMediaJson.put("ssrcGroup", ssrcGrp);
        JSONObject audioFormatJson = new JSONObject();
        if (this.putAudioCodecInfo(audioFormatJson, subOpts)) {
          audioMediaJson.put("format", audioFormatJson);
        }

        tracksHolder.add(audioTrack);
        audioArray.put(audioMediaJson);

        media.put("audio", audioArray);
      } catch (JSONException e) {
        CheckCondition.DCHECK(e);
      }

      retSdpDescription = retSdpDescription + "audio:" + true + "/";
    }

    if (subOpts != null && subOpts.videoOptions == null){
      retSdpDescription = retSdpDescription + "video:" + false + "/";
    } else {
      JSONArray videoArray = media.optJSONArray("video");
      if (videoArray == null) {
        videoArray = new JSONArray();
      }

      JSONObject videoMediaJson = new JSONObject();
      PeerConnection.RTCTrackInfo videoTrack = new PeerConnection.RTCTrackInfo();
      videoTrack.setDirection(2);
      videoTrack.setMediaType(1);
      videoTrack.setStreamId(stream.id());
      PeerConnection.StreamParams videoStreamParams = videoTrack.getStreamParams();
      videoStreamParams.setId(stream.videoTrackId());
      videoStreamParams.setStreamIds(Collections.singletonList(stream.msId()));
      videoTrack.getStreamParams().setGroupId("");
      videoTrack.getStreamParams().setCname("");

      try {
        videoMediaJson.put("from", stream.id());

        if(this.mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()){
          videoMediaJson.put("trackId", stream.originVideoTrackId());
        }

        // videoOptions is non-null here, because this branch is reached only when subOpts is null
        // or has video options.
        if (subOpts != null) {
          // Hardware is preferred unless a screencast is subscribed with screen-share
          // optimization.
          boolean preferHw =
              stream.getContentType() != RemoteStream.VideoContentType.Screencast
              || !subOpts.videoOptions.isScreenShareOptimized();
          JSONObject vp = subOpts.videoOptions.toParameters(preferHw, enableSubVideoProfile);
          videoMediaJson.put("parameters", vp);
        }

        if (stream.getContentType() == RemoteStream.VideoContentType.Screencast
            && mcsConfigHelper.getSdkConfig().isEnableScreenTranscoding()) {
          videoMediaJson.put("supportLowFps", true);
        }

        // Without a sub ssrc group the full video track info is used for the ssrc groups.
        PeerConnection.RTCTrackInfo videoTrackCtrl = null;
        if (!isDownlinkAvailable() ||
            !this.appendSubSsrcGroup(videoMediaJson, descriptor,
                videoTrack, mcsConfigHelper.getVideoFecConfig().isEnableFec())) {
          videoTrackCtrl = videoTrack;
        }

        JSONArray videoSsrcGroup = new JSONArray();
        this.putVideoSsrcGroups(videoSsrcGroup, videoTrackCtrl, stream);
        videoMediaJson.put("ssrcGroup", videoSsrcGroup);
        if (isTranscodingEnabled()) {
          JSONObject videoFormatJson = new JSONObject();
          if (this.putVideoFormat(videoFormatJson, subOpts, stream)) {
            videoMediaJson.put("format", videoFormatJson);
          }
        }

        videoArray.put(videoMediaJson);
        media.put("video", videoArray);
      } catch (JSONException e) {
        CheckCondition.DCHECK(e);
      }

      tracksHolder.add(videoTrack);
      // Example return value: "audio:true/video:<content value>/resolution:640*360/". With null
      // options there is no resolution part and no trailing slash.
      retSdpDescription = retSdpDescription + "video:" + stream.getContentType().getValue() ;

      if (subOpts != null) {
        StringBuilder videoResolutionDescription = new StringBuilder(100);
        videoResolutionDescription.append("/resolution:");
        videoResolutionDescription.append(subOpts.videoOptions.getWidth()).append("*").append(subOpts.videoOptions.getHeight());
        videoResolutionDescription.append("/");
        retSdpDescription = retSdpDescription + videoResolutionDescription;
      }
    }

    try {
      tracksRep.put("media", media);
    } catch (JSONException ignored) {}

    return retSdpDescription;
  }

  public final void scheduleRecovery(final boolean isMainPcc) {
    // publishActive ensures only one collate is pending at a time. It is cleared just before
    // collating, so a new failure can schedule the next round.
    if (isDownlinkReady() && collateOnFailureOnly && !publishActive) {
      publishActive = true;
      postDelayed(new Runnable() {
        public void run() {
          publishActive = false;
          collateSessions(isMainPcc);
        }
      }, RECOVERY_DELAY_MS);
    }
  }

  @Override
  public void cleanupOnStreamRemoved(String msg) {
    if (batchPublishEnabled) {
      // The removed stream's ssrc map is pushed to the downlink before the base class cleans up.
      // An empty or absent map sends nothing.
      if (isSelectiveAudioEnabled() && downlinkChannel != null) {
        Map<Long, Long> ssrcNumbers = this.roomInfo.ssrcMaps.get(msg);
        if (ssrcNumbers != null && ssrcNumbers.size() > 0) {
          HashMap<String, Map<Long, Long>> ssrcMap = new HashMap<>();
          ssrcMap.put(msg, ssrcNumbers);
          this.downlinkChannel.setSsrcGroups(ssrcMap);
        }
      }
    }

    super.cleanupOnStreamRemoved(msg);
  }

  public final void enqueuePublishOperations(List<PublishOperation> batch) {
    boolean itemsPresent;
    synchronized(operationLock) {
      // The flag is true when the queue was empty before this batch. Only that first batch
      // schedules a drain on the SDK thread; later batches join the queue that drain will process.
      itemsPresent = pendingPublishOps.isEmpty();
      OwtLog.i("OWT", "ConferenceClientOnePC: needSendNotification = " + itemsPresent + ", mPublishOperations size = " + pendingPublishOps.size() + ", publishOperationList size = " + batch.size());
      pendingPublishOps.addAll(batch);
    }

    if (itemsPresent) {
      runOnSdkThread(new Runnable() {
        public void run() {
          processPublishOps();
        }
      });
    }

  }

  public final synchronized void handleBatchPublish(JSONObject body, final List<PublishJob> jobList) throws JSONException {
    // The flag is a one-shot gate. It is cleared only once every job is ready, so this method can
    // be called repeatedly and sends at most one batch-publish per batch.
    if (!this.batchPublishing) {
      return;
    }
    for (PublishJob job : jobList) {
      // One job that is not ready ends the call with no send. A later call after that job is ready
      // sends the batch.
      if (!job.isReady()) {
        return;
      }
    }

    this.batchPublishing = false;
    // Success needs "ok" plus a second JSONObject argument. Any other reply fails every job with
    // 3003. An exception inside the success handler is only logged, and the failure path does not
    // run.
    this.sendMessage("batch-publish", body, args -> {
      if ("ok".equals(getCallbackArg(0, args)) && args.length >= 2) {
        try {
          handleBatchPublishSuccess(jobList, (JSONObject) args[1]);
          return;
        } catch (Exception e) {
          OwtLog.e("OWT", "handleBatchPublish err : " + e.getMessage());
          return;
        }
      }
      handleBatchPublishFailure(3003, "Received batch-publish response is not ok.", jobList);
    });
  }

  public final void failPendingCallbacks(String id, String error, boolean throwError) {
    Logging.e("ConferenceClientOnePC", "onErrorInner: id = " + id + ", error = " + error);
    if (id == null) {
      OwtLog.e("ConferenceClientOnePC", "can't find pcchannel for id is not valid.");
    } else {
      // A closed ICE state is ignored while the matching connection has not become ready yet.
      // Other errors are still handled.
      boolean closed = PeerChannel.ICE_STATE_CLOSED.equals(error);
      final boolean isUplinkPcc;
      if (uplinkChannel != null && id.equals(uplinkChannel.key)) {
        isUplinkPcc = true;
        if (!connected && closed) {
          OwtLog.i("ConferenceClientOnePC", "Error of iceConnectionStateClosed  return for uplinkPCC is not ready.");
          return;
        }
      } else {
        // An id that matches neither channel key is logged and dropped.
        if (downlinkChannel == null || !id.equals(downlinkChannel.key)) {
          OwtLog.e("ConferenceClientOnePC", "can't find pcchannel for id = " + id + ".");
          return;
        }
        isUplinkPcc = false;
        if (!downlinkReady && closed) {
          OwtLog.i("ConferenceClientOnePC", "Error of iceConnectionStateClosed  return for downlinkPCC is not ready.");

          return;
        }
      }

      final OwtError failure = new OwtError(8001, error);
      workExecutor.execute(new Runnable() {
        public void run() {
          if (isUplinkPcc) {
            // A recoverable channel in batch mode is prepared for recovery and routed to the
            // ICE-restart path. Otherwise the channel is treated as failed.
            if(batchPublish && uplinkChannel.isRecoverable()){
              uplinkChannel.prepareRecovery();
              onUplinkIceRestartFailure(failure);
            } else {
              onUplinkPcFailure(failure);
            }
          } else if(batchPublish && downlinkChannel.isRecoverable()){
            downlinkChannel.prepareRecovery();
            onDownlinkIceRestartFailure(failure);
            // After a downlink restart, the stored volumes and mute states are applied again.
            if(mcsConfigHelper.getAudioTransportConfig().isFix61363094()){
              recoverAudioSettings();
            }
          } else {
            onDownlinkPccFailure(failure);
          }

        }
      });
    }
  }

  public final void processSubscriptionUpdates(List<SubscriptionEntry> requests) {
    ArrayList<SubscriptionEntry> cancelledItems = new ArrayList<>();

    boolean itemsPresent;
    synchronized(operationLock) {
      itemsPresent = false;
      for(SubscriptionEntry entry: requests) {
        final String streamId = entry.getStreamId();
        // Entries without a stream id cannot be keyed, so they are dropped without any callback.
        if (streamId == null || streamId.isEmpty()) {
          continue;
        }
        boolean isNewItem = entry.getStream() != null && entry.getCallback() != null;
        SubscriptionQueue mgr = pendingCallbacks.get(streamId);
        if (mgr == null) {
          mgr = new SubscriptionQueue();
          pendingCallbacks.put(streamId, mgr);
        }
        // An entry without both stream and callback is an unsubscribe. It cancels everything still
        // queued for that stream and is then queued itself, so the last request for a stream wins.
        if (!isNewItem) {
          cancelledItems.addAll(mgr.getItems());
          mgr.clear();
        }
        mgr.add(entry);
        if (!mgr.isEmpty()) {
          itemsPresent = true;
        }
      }
    }

    // Cancelled callers are told outside the lock, with code 0 and "Cancelled", using whichever
    // callback matches their entry kind.
    for(SubscriptionEntry cancelled: cancelledItems) {
      if (cancelled.getStream() != null && cancelled.getCallback() != null) {
        notifyFailure(cancelled.getCallback(), new OwtError(0, "Cancelled"));
      } else {
        notifyFailure(cancelled.getUnsubscribeCallback(), new OwtError(0, "Cancelled"));
      }
    }

    if (itemsPresent) {
      // pendingTrackCount is the delay in milliseconds before the queue is processed. Zero or less
      // runs it on the SDK thread without delay.
      int delay = pendingTrackCount;
      if (delay > 0) {
        postDelayed(new Runnable() {
          public void run() {
            processSubscribeOps();
          }
        }, delay);
      } else {
        runOnSdkThread(new Runnable() {
          public void run() {
            processSubscribeOps();
          }
        });
      }
    }

  }

  public final synchronized void sendBatchPublishTrack(JSONObject body, final List<PublishJob> jobList) throws JSONException {
    OwtLog.i("OWT", "sendSignalBatchPublishTrack start.");
    // Same gate as handleBatchPublish: it returns unless batchPublishing is set and every job is
    // ready. The flag is cleared before sending, so one batch goes out once.
    if (!this.batchPublishing) {
      return;
    }
    for (PublishJob job : jobList) {
      if (!job.isReady()) {
        return;
      }
    }

    this.batchPublishing = false;
    this.sendMessage("batch-publish", body, data -> {
      OwtLog.i("ConferenceClientOnePC", "sendSignalBatchPublishTrack\uff1a OnBatchPublishAck: " + Arrays.toString(data));
      if ("ok".equals(getCallbackArg(0, data)) && data.length >= 2) {
        try {
          handleBatchPublishTrackSuccess(jobList, (JSONObject) data[1]);
          return;
        } catch (Exception e) {
          OwtLog.e("OWT", "sendSignalBatchPublishTrack\uff1a handleBatchPublish err : " + e.getMessage());
          return;
        }
      }
      handleBatchPublishTrackFailure(3003, "Received batch-publish response is not ok.", jobList);
    });
  }

  @Override
  public void publishStream(ILocalStream stream, TrackConfig trackConfig, ActionCallback<StreamResult> callback) {
    if (!batchPublishEnabled) {
      super.publishStream(stream, trackConfig, callback);
    } else {
      // maxBitrate is filled with the default only when unset. A single stream is sent as a batch
      // of one.
      if (trackConfig != null && trackConfig.maxBitrate == null) {
        trackConfig.maxBitrate = VideoEncodingParameters.maxBitrate;
      }

      LocalStreamHolder streamHolder = new LocalStreamHolder((LocalStream) stream, trackConfig, callback);
      ArrayList<LocalStreamHolder> streamList = new ArrayList<>();
      streamList.add(streamHolder);
      publishBatch(streamList);
    }
  }

  public final int generateRequestId() {
    int result;
    do {
      do {
        // Draws from 0 to 999,999,999, which fits in an int. Zero is redrawn, and so is any id
        // already in mediaTypes, so each returned id is unique among those issued here.
        result = (int)(Math.random() * 1000000000.0D);
      } while(result == 0);
    } while(mediaTypes.contains(result));

    // Ids are added and never removed here, so the uniqueness check covers every id issued so far.
    mediaTypes.add(result);
    return result;
  }

  public final void batchUnpublish(final JSONObject body, final List<UnpublishRequest> publishRequestList) {
    // A reply that is not "ok" with a second JSONObject argument fails every request with 3003. An
    // exception in the success handler is only logged.
    this.sendMessage("batch-unpublish", body, data -> {
      if ("ok".equals(getCallbackArg(0, data)) && data.length >= 2) {
        try {
          handleBatchUnPublishSuccess(publishRequestList, (JSONObject) data[1]);
          return;
        } catch (Exception e) {
          OwtLog.e("OWT", "handleBatchUnPublish err : " + e.getMessage());
          return;
        }
      }
      failBatchUnpublish(3003, "Received batch-publish response is not ok.", publishRequestList);
    });
  }

}
