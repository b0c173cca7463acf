package unnamed;
import android.os.Build;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTrack;
import org.webrtc.mozi.GeneralSimulcastConfig;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.SimulcastConfig;
import org.webrtc.mozi.SimulcastLayerConfig;
import org.webrtc.mozi.VideoTrack;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.OwtError;
import owt.base.Stream;
import owt.base.VideoEncodingParameters;
import owt.base.log.OwtLog;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.utils.StringUtils;

/**
 * Publishes local streams over the uplink peer channel. publishedStreams holds a session per
 * stream id, including the SSRC groups of each track.
 */
public class UplinkTrackPublisher extends ConferenceClient3 {

    public PeerChannel uplinkChannel;
    public long batchPublishStartTime;
    public long batchPublishTimeout;
    public boolean publishActive;
    public final Map<String, PublishSession> publishedStreams = new ConcurrentHashMap<>();
    public final Map<String, ConnectionOperation> localStreams = new ConcurrentHashMap<>();
    public boolean batchPublishing = false;
    public boolean unpublishing = false;
    public int pendingCount = 0;
    public boolean batchPending = false;

    /**
     * Builds one signalling message and one SDP track list for all requests. Requests that fail a
     * check are reported through their callbacks and skipped. The rest share one offer, one send
     * and one timeout.
     */
    public final void batchPublishTrack(final List<PublishRequest> requests) {
        // Without an uplink channel the batch is dropped and no request callback is invoked.
        if (uplinkChannel == null) {
            OwtLog.e("OWT", "batchPublishTrack failure for mUplinkPCChannel == null.");
            return;
        }

        OwtLog.i("OWT", "batchPublishTrack start.");
        // batchPublishStartTime uses elapsedRealtime, so it is not affected by wall-clock changes.
        batchPublishStartTime = SystemClock.elapsedRealtime();
        batchPublishing = false;

        final ArrayList<PeerConnection.RTCTrackInfo> sdpTracks = new ArrayList<>();
        JSONObject signalingMessage;
        try {
            signalingMessage = new JSONObject();
            signalingMessage.put("connectionId", uplinkChannel.getConnectionId());
            signalingMessage.put("type", "webrtc");
            JSONObject mediaObj = new JSONObject();
            signalingMessage.put("media", mediaObj);

            SimulcastConfig simulcastConfig = Settings2.getSimulcastConfig();
            GeneralSimulcastConfig generalSimulcastConfig = Settings2.getGeneralSimulcastConfig();

            boolean enableSoftwareEncoderScalability = Settings2.getH264Config().forceSWEncoder();
            boolean sendRedFec = Settings2.getVideoFecConfig().isEnableFec();

            JSONArray audioJsonArray = new JSONArray();
            JSONArray videoJsonArray = new JSONArray();

            boolean hasVideoSimulcast = false;

            for (final PublishRequest request : requests) {
                final LocalStream localStream = request.getStream();
                // Room state is checked per request, so every request in a batch sent while
                // disconnected fails with 5003 on its own.
                if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
                    notifyFailure(request.getCallback(), new OwtError(5003, "Publish failed because wrong room status."));
                    StatisticsManager.track(new CommonErrorEvent("error", "publish", "0", "Wrong room status."));
                    continue;
                }

                if (localStream == null || localStream.mediaStream == null) {
                    request.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream is null."));
                    continue;
                }

                String streamId = localStream.id();
                if(StringUtils.isEmpty(streamId)) {
                    request.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream's id is empty."));
                    continue;
                }

                TrackConfig options = request.getOptions();
                StringBuilder publishLogInfo = new StringBuilder();

                // A stream id that is already published fails with 5001 and is skipped. The
                // existing session is kept.
                if (publishedStreams.containsKey(streamId)) {
                    request.getCallback().onFailure(new OwtError(5001, "Publish failed because stream is already published."));
                    continue;
                }

                // The stream is registered before the ended check and before any track work. A
                // second request for the same stream id in this batch is then rejected by the
                // duplicate check above. The getPendingStreamIds calls below also rely on this
                // entry existing.
                this.publishedStreams.put(streamId, new PublishSession(request.getSessionId(), request.getStream(), request.getOptions()));

                // The stream stays registered in publishedStreams even when it fails here as
                // ended.
                if (isStreamEnded(localStream, options)) {
                    request.getCallback().onFailure(new OwtError(5005, "Publish failed because local stream is ended."));
                    continue;
                }

                // The start time is keyed by stream id in wall-clock milliseconds.
                subscribeTimes.put(streamId, System.currentTimeMillis());

                final JSONObject videoSsrcParameters = new JSONObject();
                final JSONObject streamParameters = new JSONObject();
                // The listener receives the same videoSsrcParameters and streamParameters objects
                // that the video branch below fills in.
                localStream.prepareForPublish(new PublishPrepareListener(this, localStream, videoSsrcParameters,
                        streamParameters, request, signalingMessage, requests));

                PeerConnection.RTCTrackInfo sdpTrackInfo;
                OwtLog.i("OWT", "batchPublishTrack options has video: " + options.hasVideo() + ", local stream has video: " + localStream.hasVideo());
                // Video is published only when both the options and the stream have video.
                // Otherwise the log line records video:false.
                if (options.hasVideo() && localStream.hasVideo()) {
                    boolean isScreenCast = localStream.getStreamSourceInfo().videoSourceInfo ==
                            Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST;
                    if (simulcastConfig.isSimulcastEnabled()) {
                        simulcastConfig.verifySourcewResolution(localStream.resolutionWidth,
                                localStream.resolutionHeight, isScreenCast);
                        // The config is read again after verification so the bitrate tables used
                        // below come from the fresh settings.
                        simulcastConfig = Settings2.getSimulcastConfig();
                    }
                    // Each video track gets its own trackObj, SDP track info and SSRC set. All of
                    // them are stored under the stream's session keyed by track id.
                    for (VideoTrack track : localStream.mediaStream.videoTracks) {
                        String trackId = "VideoTrack-" + track.id();
                        // The pending id uses the same "VideoTrack-" form as the trackId sent in
                        // the JSON.
                        publishedStreams.get(streamId).getPendingStreamIds().add(trackId);

                        sdpTrackInfo = new PeerConnection.RTCTrackInfo();
                        sdpTrackInfo.setDirection(1);
                        sdpTrackInfo.setMediaType(1);
                        sdpTrackInfo.setStreamId(localStream.mediaStream.getId());
                        sdpTrackInfo.getStreamParams().setId(track.id());
                        ArrayList<String> streamIdsArrayList = new ArrayList<>();
                        streamIdsArrayList.add(localStream.id());
                        sdpTrackInfo.getStreamParams().setStreamIds(streamIdsArrayList);
                        sdpTrackInfo.setTrack(track);
                        sdpTrackInfo.getStreamParams().setGroupId("");
                        sdpTrackInfo.getStreamParams().setCname("");

                        // A sender is created and run for every track, so a stream with several
                        // tracks passes its callback to send once per track.
                        StreamTrackSender streamTrackSender = new StreamTrackSender(localStream, options);
                        streamTrackSender.send(request.getCallback());

                        JSONObject trackObj = new JSONObject();
                        trackObj.put("trackId", trackId);
                        trackObj.put("msid", "MediaStream-" + localStream.mediaStream.getId());
                        trackObj.put("source", localStream.getStreamSourceInfo().videoSourceInfo.type);
                        if (isTranscodingEnabled()) {
                            trackObj.put("contentType", isScreenCast ? "kScreen" : "kRealtimeVideo");
                        }

                        List<SimulcastLayerConfig> bitrateTable;
                        if (isScreenCast) {
                            bitrateTable = simulcastConfig.getScreenBitrateTable();
                        } else {
                            bitrateTable = simulcastConfig.getCameraBitrateTable();
                        }
                        // Layers are counted only when transcoding is enabled. An all-disabled
                        // table is logged but not rejected.
                        int activeLayerNumer = 0;
                        if (isTranscodingEnabled() && bitrateTable != null) {
                            for (SimulcastLayerConfig layerConfig : bitrateTable) {
                                if (layerConfig.getEnable()) {
                                    activeLayerNumer++;
                                }
                            }
                            if (activeLayerNumer == 0) {
                                OwtLog.e("OWT", "Invalid simulcast config. No enabled layer found.");
                            }
                        }

                        // activeLayerNumer stays 0 when transcoding is off, when the table is
                        // null, or when no layer is enabled. In all three cases the track takes
                        // the single-layer path.
                        if (activeLayerNumer != 0) {
                            // Simulcast: one SSRC set for every enabled layer.
                            ArrayList<Stream.SsrcGroup> ssrcGroups = new ArrayList<>();
                            JSONArray uplinkSsrcGroup = new JSONArray();
                            JSONArray ssrcParametersArray = new JSONArray();
                            ArrayList<Long> sidSsrcArray = new ArrayList<>();
                            // Every row of the bitrate table adds one entry to
                            // ssrcParametersArray, but only enabled rows get SSRCs in
                            // uplinkSsrcGroup and the SIM list. For example, three rows with two
                            // enabled give three ssrcParameters entries, two uplinkSsrcGroup
                            // entries and a SIM group of two. Disabled rows are described with
                            // SSRC 0.
                            for (SimulcastLayerConfig layerConfig : bitrateTable) {
                                JSONObject layerSsrcParameters = new JSONObject();
                                if (layerConfig.getEnable()) {
                                    JSONObject ssrcParams = new JSONObject();
                                    // Each enabled layer draws two ids, or three when FEC is on,
                                    // from generateRequestId.
                                    long ssrc = generateRequestId();
                                    long rtxSsrc = generateRequestId();
                                    // A zero fecSsrc means no FEC stream. The fecSsrc key is then
                                    // left out of the JSON and no FEC SSRC is added to the SDP.
                                    long fecSsrc = 0;

                                    if (sendRedFec) {
                                        fecSsrc = generateRequestId();
                                    }
                                    ssrcParams.put("ssrc", ssrc);
                                    ssrcParams.put("rtxSsrc", rtxSsrc);
                                    if (sendRedFec) {
                                        ssrcParams.put("fecSsrc", fecSsrc);
                                    }
                                    uplinkSsrcGroup.put(ssrcParams);

                                    sdpTrackInfo.getStreamParams().addSsrc(ssrc);
                                    sdpTrackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                                    if (sendRedFec) {
                                        sdpTrackInfo.getStreamParams().addFecSsrc(ssrc, fecSsrc);
                                    }
                                    Stream.SsrcGroup tempGroup = new Stream.SsrcGroup();
                                    tempGroup.ssrc = ssrc;
                                    tempGroup.fecSsrc = fecSsrc;
                                    tempGroup.rtxSsrc = rtxSsrc;
                                    sidSsrcArray.add(ssrc);
                                    ssrcGroups.add(tempGroup);

                                    // The last argument is true for landscape sources, where width
                                    // is greater than height.
                                    fillSimulcastLayerJson(layerConfig, layerSsrcParameters, enableSoftwareEncoderScalability, ssrc, localStream.resolutionWidth > localStream.resolutionHeight);
                                } else {
                                    fillSimulcastLayerJson(layerConfig, layerSsrcParameters, enableSoftwareEncoderScalability, 0L, localStream.resolutionWidth > localStream.resolutionHeight);
                                }
                                ssrcParametersArray.put(layerSsrcParameters);
                            }
                            trackObj.put("uplinkSsrcGroup", uplinkSsrcGroup);

                            if (isTranscodingEnabled()) {
                                JSONObject formatSettings = new JSONObject();
                                // A format entry is added only when a video codec was selected
                                // into formatSettings.
                                if(selectFirstVideoCodec(formatSettings)){
                                    trackObj.put("format", formatSettings);
                                }
                            }

                            JSONObject resolution = new JSONObject();
                            resolution.put("width", localStream.resolutionWidth);
                            resolution.put("height", localStream.resolutionHeight);
                            streamParameters.put("resolution", resolution);
                            streamParameters.put("framerate", localStream.frameRate);
                            if (request.getOptions() != null && request.getOptions().getMaxBitrate() != null) {
                                // The bitrate is sent as a string in both paths.
                                streamParameters.put("bitrate", "" + request.getOptions().getMaxBitrate());
                            } else {
                                streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                            }

                            trackObj.put("ssrcParameters", ssrcParametersArray);
                            trackObj.put("streamParameters", streamParameters);

                            if (localStream.getAttributes() != null) {
                                trackObj.put("attributes", new JSONObject(localStream.getAttributes()));
                            }
                            // Screen-cast video is marked forward-only in both layer paths.
                            if (isScreenCast) {
                                trackObj.put("forwardOnly", true);
                            }
                            publishLogInfo.append("video:").append(localStream.getStreamSourceInfo().videoSourceInfo.type).append("/");
                            publishLogInfo.append("resolution:").append(localStream.resolutionWidth).append("*").append(localStream.resolutionHeight).append("/");
                            // The SIM group and hasVideoSimulcast are set only with two or more
                            // enabled layers. A table with exactly one enabled layer still goes
                            // through the layered JSON path, but it gets no SIM group.
                            if (sidSsrcArray.size() > 1) {
                                PeerConnection.SsrcGroup ssrcGroup = new PeerConnection.SsrcGroup("SIM", sidSsrcArray);
                                sdpTrackInfo.getStreamParams().getSsrcGroups().add(ssrcGroup);
                                publishLogInfo.append("sim:").append(sidSsrcArray.size()).append("/");
                                hasVideoSimulcast = true;
                            }

                            videoJsonArray.put(trackObj);
                            sdpTracks.add(sdpTrackInfo);

                            if (publishedStreams.containsKey(streamId)) {
                                publishedStreams.get(streamId).putSsrcGroups(track.id(), ssrcGroups);
                            }
                        } else {
                            // Single layer publication.
                            JSONArray uplinkSsrcGroup = new JSONArray();
                            JSONObject ssrcParams = new JSONObject();
                            long ssrc = generateRequestId();
                            long rtxSsrc = generateRequestId();
                            long fecSsrc = 0;

                            if (sendRedFec) {
                                fecSsrc = generateRequestId();
                            }
                            ssrcParams.put("ssrc", ssrc);
                            ssrcParams.put("rtxSsrc", rtxSsrc);
                            if (sendRedFec) {
                                ssrcParams.put("fecSsrc", fecSsrc);
                            }
                            uplinkSsrcGroup.put(ssrcParams);
                            trackObj.put("uplinkSsrcGroup", uplinkSsrcGroup);

                            sdpTrackInfo.getStreamParams().addSsrc(ssrc);
                            sdpTrackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                            if (sendRedFec) {
                                sdpTrackInfo.getStreamParams().addFecSsrc(ssrc, fecSsrc);
                            }

                            // The ssrc is written into videoSsrcParameters after
                            // fillVideoParameters.
                            fillVideoParameters(localStream, videoSsrcParameters, streamParameters);
                            int maxBitrate;
                            if (request.getOptions() != null && request.getOptions().getMaxBitrate() != null) {
                                maxBitrate = request.getOptions().getMaxBitrate();
                                streamParameters.put("bitrate", "" + request.getOptions().getMaxBitrate());
                            } else {
                                maxBitrate = VideoEncodingParameters.maxBitrate;
                                streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                            }
                            videoSsrcParameters.put("ssrc", ssrc);
                            // Screen-cast requests with a single layer still get a bitrate range
                            // when transcoding, simulcast and non-simulcast requests are all
                            // allowed. The maxBitrate > 0 check keeps a zero or negative limit out
                            // of that range.
                            if (isTranscodingEnabled() && simulcastConfig.isSimulcastEnabled() && isScreenCast
                                    && generalSimulcastConfig.getAllowNonSimulcastRequest() && maxBitrate > 0) {
                                // The cast truncates toward zero. For example, maxBitrate 1500
                                // with a ratio of 0.5 gives minBitrate 750.
                                int minBitrate = (int) (maxBitrate * generalSimulcastConfig.getScreenRequestRatio());
                                videoSsrcParameters.put("maxBitrate", maxBitrate);
                                videoSsrcParameters.put("minBitrate", minBitrate);
                                videoSsrcParameters.put("tlayer",
                                        enableSoftwareEncoderScalability ? generalSimulcastConfig.getScreenTemporalLayerNum() : 1L);
                                videoSsrcParameters.put("active", true);
                            }
                            JSONArray ssrcParametersArray = new JSONArray();
                            ssrcParametersArray.put(videoSsrcParameters);
                            trackObj.put("ssrcParameters", ssrcParametersArray);
                            trackObj.put("streamParameters", streamParameters);

                            if (localStream.getAttributes() != null) {
                                trackObj.put("attributes", new JSONObject(localStream.getAttributes()));
                            }
                            if (isScreenCast) {
                                trackObj.put("forwardOnly", true);
                            }
                            publishLogInfo.append("video:").append(localStream.getStreamSourceInfo().videoSourceInfo.type).append("/");
                            publishLogInfo.append("resolution:").append(localStream.resolutionWidth).append("*").append(localStream.resolutionHeight).append("/");

                            videoJsonArray.put(trackObj);
                            sdpTracks.add(sdpTrackInfo);
                            if (publishedStreams.containsKey(streamId)) {
                                PublishSession publishSession = publishedStreams.get(streamId);
                                Stream.SsrcGroup tempSsrcGroup = new Stream.SsrcGroup();
                                tempSsrcGroup.ssrc = ssrc;
                                tempSsrcGroup.fecSsrc = fecSsrc;
                                tempSsrcGroup.rtxSsrc = rtxSsrc;
                                publishSession.putSsrcGroups(track.id(), Collections.singletonList(tempSsrcGroup));
                            }
                        }
                    }
                } else {
                    publishLogInfo.append("video:false");
                    publishLogInfo.append("/");
                }
                OwtLog.i("OWT", "batchPublishTrack options has audio: " + options.hasAudio() + ", local stream has audio: " + localStream.hasAudio());
                // Audio is published only when both the options and the stream have audio.
                if (options.hasAudio() && localStream.hasAudio()) {
                    for (AudioTrack track : localStream.mediaStream.audioTracks) {
                        String trackId = "AudioTrack-" + track.id();
                        publishedStreams.get(streamId).getPendingStreamIds().add(trackId);

                        sdpTrackInfo = new PeerConnection.RTCTrackInfo();
                        sdpTrackInfo.setDirection(1);
                        sdpTrackInfo.setMediaType(0);
                        sdpTrackInfo.setStreamId(localStream.mediaStream.getId());
                        sdpTrackInfo.getStreamParams().setId(track.id());
                        ArrayList<String> streamIdsArrayList = new ArrayList<>();
                        streamIdsArrayList.add(localStream.id());
                        sdpTrackInfo.getStreamParams().setStreamIds(streamIdsArrayList);
                        sdpTrackInfo.setTrack(track);
                        sdpTrackInfo.getStreamParams().setCname("");
                        sdpTrackInfo.getStreamParams().setGroupId("");

                        StreamTrackSender streamTrackSender = new StreamTrackSender(localStream, options);
                        streamTrackSender.send(request.getCallback());

                        JSONObject trackObj = new JSONObject();
                        trackObj.put("trackId", trackId);
                        trackObj.put("msid", "MediaStream-" + localStream.mediaStream.getId());
                        trackObj.put("source", localStream.getStreamSourceInfo().audioSourceInfo.type);
                        JSONArray uplinkSsrcGroup = new JSONArray();
                        JSONObject ssrcParams = new JSONObject();
                        // Audio carries no FEC SSRC. Its stored group records fecSsrc as 0.
                        long ssrc = generateRequestId();
                        long rtxSsrc = generateRequestId();

                        ssrcParams.put("ssrc", ssrc);
                        ssrcParams.put("rtxSsrc", rtxSsrc);
                        uplinkSsrcGroup.put(ssrcParams);
                        trackObj.put("uplinkSsrcGroup", uplinkSsrcGroup);
                        if (isTranscodingEnabled()) {
                            JSONObject formatSettings = new JSONObject();
                            if(putSupportedAudioCodec(formatSettings)){
                                trackObj.put("format", formatSettings);
                            }
                        }

                        sdpTrackInfo.getStreamParams().addSsrc(ssrc);
                        sdpTrackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                        if (localStream.getAttributes() != null) {
                            trackObj.put("attributes", new JSONObject(localStream.getAttributes()));
                        }
                        // The auto-mix option is applied to audio tracks only.
                        ConferenceClient3.addAutoMixOption(localStream, trackObj);
                        audioJsonArray.put(trackObj);
                        sdpTracks.add(sdpTrackInfo);

                        if (publishedStreams.containsKey(streamId)) {
                            PublishSession publishSession = publishedStreams.get(streamId);
                            Stream.SsrcGroup tempSsrcGroup = new Stream.SsrcGroup();
                            tempSsrcGroup.ssrc = ssrc;
                            tempSsrcGroup.fecSsrc = 0L;
                            tempSsrcGroup.rtxSsrc = rtxSsrc;
                            publishSession.putSsrcGroups(track.id(), Collections.singletonList(tempSsrcGroup));
                        }
                    }
                    publishLogInfo.append("audio:").append(localStream.getStreamSourceInfo().audioSourceInfo.type).append("/");
                } else {
                    publishLogInfo.append("audio:false");
                    publishLogInfo.append("/");
                }
                // One publish statistics event is recorded for each request that reached this
                // point, with the per-request log summary.
                StatisticsManager.track(new PublishEvent("publish", localStream.id(), "", "", "", publishLogInfo.toString(), elapsedMs, eventLock));

                if (stateHolder != null) {
                    stateHolder.getOnFlag().onPublished(localStream);
                }
            }

            mediaObj.put("audio", audioJsonArray);
            mediaObj.put("video", videoJsonArray);
            if (isTranscodingEnabled()) {
                // simulcast is reported true if any track built a SIM group or if non-simulcast
                // requests are allowed.
                signalingMessage.put("simulcast", hasVideoSimulcast || generalSimulcastConfig.getAllowNonSimulcastRequest());
                signalingMessage.put("simulcastVersion", "1.0");
                signalingMessage.put("supportTemporalLayer", enableSoftwareEncoderScalability);
                signalingMessage.put("clientType", "Android");
                signalingMessage.put("clientVersion", Build.VERSION.RELEASE);
            }
            // Track infos must be handed to the channel before createOffer so the offer includes
            // the tracks gathered here.
            uplinkChannel.collectTrackInfos(requests, sdpTracks);

            // This covers every stream in publishedStreams, not only those added by this batch.
            for (String streamId : publishedStreams.keySet()) {
                uplinkChannel.applyMaxBitrate(streamId);
            }
            uplinkChannel.createOffer();
            // batchPublishing becomes true only once the offer has been requested. An early return
            // or a JSONException leaves it false, as set at the start.
            batchPublishing = true;

            sendBatchPublishTrack(signalingMessage, requests);
            Runnable batchPublishTrackTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    // On timeout the whole request list is failed with 4001, including requests
                    // already rejected inside the loop.
                    UplinkTrackPublisher.this.handleBatchPublishTrackFailure(4001, "Publish failed because invoke batch publish timeout.", requests);
                }
            };
            postDelayed(batchPublishTrackTimeoutTask, batchPublishTimeout);
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

}
