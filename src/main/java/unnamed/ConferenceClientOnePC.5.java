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

import owt.base.ActionCallback;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.MediaConstraints;
import owt.base.OwtError;
import owt.base.Stream;
import owt.base.VideoEncodingParameters;
import owt.base.log.OwtLog;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.utils.StringUtils;

public class ConferenceClientOnePC extends BaseConferenceClient {
    public PeerChannel uplinkChannel;
    public long nextRequestId = 1L;

    public boolean publishActive = false;
    /**
     * Keyed by LocalStream id. Only streams present here can have tracks added.
     */
    public final Map<String, PublishSession> publishedStreams = new ConcurrentHashMap<>();
    public final Map<String, ConnectionOperation> localStreams = new ConcurrentHashMap<>();
    /**
     * The delay handed to postDelayed for the publish timeout.
     */
    public long batchPublishTimeout;
    /**
     * Set from SystemClock.elapsedRealtime, so it is unaffected by wall-clock changes.
     */
    public long batchPublishStartTime;
    public boolean batchPublishing = false;
    public boolean audioSettingsRecovered = false;

    // params:
    // - streamId: id of a LocalStream that has been published.
    // - trackKind: kind of the tracks to publish.
    // - config: TrackConfig for publication options.
    // - callback: Callback that returns ConnectionOperation if success, or OwtError if failure.
    public void updatePublishTrack(String streamId, MediaConstraints.TrackKind trackKind, TrackConfig config, ActionCallback<ConnectionOperation> callback) {
        OwtLog.i("OWT", "updatePublishTrack: publishTrack start.");
        // The maps, the request id counter and the batch flags are all touched without locks, so
        // this must run on the work thread.
        workThreadChecker.checkValidWorkThread();
        JSONObject msgData;
        boolean hasSimulcastStream = false;
        if (uplinkChannel == null) {
            OwtLog.e("OWT", "updatePublishTrack: publishTrack failure for mUplinkPCChannel == null.");
            return;
        }
        if (!publishedStreams.containsKey(streamId)) {
            notifyFailure(callback, new OwtError(5001, "Publish track failed because stream is not published."));
            return;
        }
        LocalStream stream = publishedStreams.get(streamId).getStream();
        // Ids increase by one per call, even when the call later fails. The ++ is not atomic, so
        // it depends on the work-thread check above.
        long currentRequestId = nextRequestId++;
        batchPublishStartTime = SystemClock.elapsedRealtime();
        batchPublishing = false;

        PublishRequest request = new PublishRequest(currentRequestId, stream, config, callback);
        request.setTrackKind(trackKind);
        List<PublishRequest> requests = new ArrayList<>();
        requests.add(request);
        List<PeerConnection.RTCTrackInfo> tracks = new ArrayList<>();
        try {
            msgData = new JSONObject();
            msgData.put("connectionId", uplinkChannel.getConnectionId());
            msgData.put("type", "webrtc");
            JSONObject media = new JSONObject();
            msgData.put("media", media);
            SimulcastConfig simulcastSettings = settings.getSimulcastConfig();
            GeneralSimulcastConfig generalSimulcastSettings = settings.getGeneralSimulcastConfig();
            boolean forceSWEncode = settings.getH264Config().forceSWEncoder();
            boolean isFecEnabled = settings.getVideoFecConfig().isEnableFec();
            JSONArray audioPublishTracks = new JSONArray();
            JSONArray publishTracks = new JSONArray();
            // There is only one request, but each failure reports to that request's callback and
            // then continues. The empty-tracks check after the loop then ends the call.
            for (PublishRequest r : requests) {
                stream = r.getStream();
                boolean isScreenCasting = false;
                // The room must still be connected. This is rechecked per request because the
                // stream may have been published under an earlier state.
                if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
                    notifyFailure(r.getCallback(), new OwtError(5003, "Publish failed because wrong room status."));
                    statisticsManager.track(new CommonErrorEvent("error", "publish", "0", "Wrong room status."));
                    continue;
                }
                if (stream == null || stream.mediaStream == null) {
                    r.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream is null."));
                    continue;
                }
                String publishedStreamId = stream.id();
                if (StringUtils.isEmpty(publishedStreamId)) {
                    r.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream's id is empty."));
                    continue;
                }

                TrackConfig configuration = r.getConfig();

                if (!publishedStreams.containsKey(publishedStreamId)) {
                    r.getCallback().onFailure(new OwtError(5001, "Publish track failed because stream is not published."));
                    continue;
                }
                if (isStreamEnded(stream, configuration)) {
                    r.getCallback().onFailure(new OwtError(5005, "Publish failed because local stream is ended."));
                    continue;
                }

                subscribeTimes.put(publishedStreamId, System.currentTimeMillis());//统计耗时
                JSONObject ssrcParameter = new JSONObject();
                JSONObject streamParameters = new JSONObject();
                stream.prepareForPublish(new PrepareForPublishCallback(this, stream, ssrcParameter, streamParameters, r, msgData, requests));

                String eventLog = "";
                // Video is handled only when VIDEO was asked for and the stream has video; the
                // audio branch below applies the same rule for AUDIO.
                if (trackKind == MediaConstraints.TrackKind.VIDEO && stream.hasVideo()) {
                    JSONObject resolution;
                    isScreenCasting = (stream.getStreamSourceInfo().videoSourceInfo == Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST);

                    // The check runs against the current source size and screen-cast flag. The
                    // config is then re-read so the tables below come from what settings holds
                    // after the check.
                    if (simulcastSettings.isSimulcastEnabled()) {
                        simulcastSettings.verifySourcewResolution(stream.resolutionWidth, stream.resolutionHeight, isScreenCasting);
                        simulcastSettings = settings.getSimulcastConfig();
                    }
                    for (VideoTrack videoTrack : stream.mediaStream.videoTracks) {
                        String trackLabel = "VideoTrack-" + videoTrack.id();
                        // A track already published (5008) or still pending (5009) is skipped on
                        // its own. Other tracks of the same stream are still processed.
                        if (publishedStreams.get(publishedStreamId).getTrackAttributes().containsKey(trackLabel)) {
                            r.getCallback().onFailure(new OwtError(5008, "Publish failed because video track has been published."));
                            continue;
                        }
                        List<String> pendingTracksIds = publishedStreams.get(publishedStreamId).getPendingStreamIds();
                        if (pendingTracksIds.contains(trackLabel)) {
                            r.getCallback().onFailure(new OwtError(5009, "Publish failed because video track is publishing."));
                            continue;
                        }
                        // The label goes into the pending list before anything is sent. Another
                        // call for the same track before negotiation finishes therefore fails with
                        // 5009.
                        pendingTracksIds.add(trackLabel);
                        PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                        trackInfo.setDirection(1);
                        trackInfo.setMediaType(1);
                        trackInfo.setStreamId(stream.mediaStream.getId());
                        trackInfo.getStreamParams().setId(videoTrack.id());
                        ArrayList<String> streams = new ArrayList<>();
                        streams.add(stream.id());
                        trackInfo.getStreamParams().setStreamIds(streams);
                        trackInfo.setTrack(videoTrack);
                        trackInfo.getStreamParams().setGroupId("");
                        trackInfo.getStreamParams().setCname("");
                        StreamTrackSender sender = new StreamTrackSender(stream, configuration);
                        sender.setCallback(r.getCallback());
                        JSONObject trackMedia = new JSONObject();
                        trackMedia.put("trackId", trackLabel);
                        trackMedia.put("msid", "MediaStream-" + stream.mediaStream.getId());
                        trackMedia.put("source", stream.getStreamSourceInfo().videoSourceInfo.type);
                        if (isTranscodingEnabled()) {
                            trackMedia.put("contentType", isScreenCasting ? "kScreen" : "kRealtimeVideo");
                        }
                        List<SimulcastLayerConfig> simulcastLayerConfigList;
                        if (isScreenCasting) {
                            simulcastLayerConfigList = simulcastSettings.getScreenBitrateTable();
                        } else {
                            simulcastLayerConfigList = simulcastSettings.getCameraBitrateTable();
                        }
                        boolean allLayerConfigDisabled = true;
                        int totalEnabledLayerNum = 0;
                        if (isTranscodingEnabled() && simulcastLayerConfigList != null) {
                            for (SimulcastLayerConfig simulcastLayerConfig : simulcastLayerConfigList) {
                                if (simulcastLayerConfig.getEnable()) {
                                    totalEnabledLayerNum++;
                                    allLayerConfigDisabled = false;
                                }
                            }
                            if (allLayerConfigDisabled) {
                                OwtLog.e("OWT", "Invalid simulcast config. No enabled layer found.");
                            }
                        }

                        // A count of 0 covers three cases: transcoding is off, the table is null,
                        // or every layer is disabled. All three fall through to the single-SSRC
                        // path below.
                        if (totalEnabledLayerNum != 0) {
                            List<Stream.SsrcGroup> myssrcGroups = new ArrayList<>();
                            JSONArray uplinkssrcGroups = new JSONArray();
                            JSONArray parameters = new JSONArray();
                            ArrayList<Long> simulcastSsrcs = new ArrayList<>();
                            // Every layer in the table writes one ssrcParameters entry, so that
                            // array matches the table by position. Enabled layers also get their
                            // own video, RTX and optional FEC SSRCs; disabled layers are written
                            // with SSRC 0. For example, 3 layers with 2 enabled give 3
                            // ssrcParameters entries, 2 uplinkSsrcGroup entries and a SIM group of
                            // 2 SSRCs.
                            for (SimulcastLayerConfig sc : simulcastLayerConfigList) {
                                JSONObject simulcastLayerConfigJson = new JSONObject();
                                if (sc.getEnable()) {
                                    JSONObject uplinkssrcGroupJson = new JSONObject();
                                    long videossrc = generateSsrc();
                                    long podid = generateSsrc();
                                    // 0 stands for "no FEC" in the stored SsrcGroup; the JSON
                                    // leaves fecSsrc out entirely in that case.
                                    long fecssrc = 0;
                                    if (isFecEnabled) {
                                        fecssrc = generateSsrc();
                                    }
                                    uplinkssrcGroupJson.put("ssrc", videossrc);
                                    uplinkssrcGroupJson.put("rtxSsrc", podid);
                                    if (isFecEnabled) {
                                        uplinkssrcGroupJson.put("fecSsrc", fecssrc);
                                    }
                                    uplinkssrcGroups.put(uplinkssrcGroupJson);
                                    trackInfo.getStreamParams().addSsrc(videossrc);
                                    trackInfo.getStreamParams().addFidSsrc(videossrc, podid);
                                    if (isFecEnabled) {
                                        trackInfo.getStreamParams().addFecSsrc(videossrc, fecssrc);
                                    }
                                    Stream.SsrcGroup ssrcGroupItem = new Stream.SsrcGroup();
                                    ssrcGroupItem.ssrc = videossrc;
                                    ssrcGroupItem.fecSsrc = fecssrc;
                                    ssrcGroupItem.rtxSsrc = podid;
                                    simulcastSsrcs.add(videossrc);
                                    myssrcGroups.add(ssrcGroupItem);
                                    // The last argument is true for landscape sources, for example
                                    // 1280x720, and false for portrait or square ones.
                                    fillSimulcastLayerJson(sc, simulcastLayerConfigJson, forceSWEncode, videossrc, stream.resolutionWidth > stream.resolutionHeight);
                                } else {
                                    fillSimulcastLayerJson(sc, simulcastLayerConfigJson, forceSWEncode, 0L, stream.resolutionWidth > stream.resolutionHeight);
                                }
                                parameters.put(simulcastLayerConfigJson);
                            }

                            trackMedia.put("uplinkSsrcGroup", uplinkssrcGroups);
                            if (isTranscodingEnabled()) {
                                JSONObject format = new JSONObject();
                                if (selectFirstVideoCodec(format)) {
                                    trackMedia.put("format", format);
                                }
                            }
                            resolution = new JSONObject();
                            resolution.put("width", stream.resolutionWidth);
                            resolution.put("height", stream.resolutionHeight);
                            streamParameters.put("resolution", resolution);
                            streamParameters.put("framerate", stream.frameRate);
                            // Bitrate is sent as a string. The request's max bitrate is used if
                            // set, otherwise the global default.
                            if (r.getConfig() != null && r.getConfig().getMaxBitrate() != null) {
                                streamParameters.put("bitrate", "" + r.getConfig().getMaxBitrate());
                            } else {
                                streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                            }

                            trackMedia.put("ssrcParameters", parameters);
                            trackMedia.put("streamParameters", streamParameters);
                            if (stream.getAttributes() != null) {
                                trackMedia.put("attributes", new JSONObject(stream.getAttributes()));
                            }
                            if (isScreenCasting) {
                                trackMedia.put("forwardOnly", true);
                            }

                            eventLog += "video:" + stream.getStreamSourceInfo().videoSourceInfo.type + "/";

                            eventLog += "resolution:" + stream.resolutionWidth + "*" + stream.resolutionHeight + "/";
                            // A SIM group is added only with two or more SSRCs. With a single
                            // enabled layer, no SIM group is added and hasSimulcastStream stays
                            // false, but the per-layer ssrcParameters format is still used.
                            if (simulcastSsrcs.size() > 1) {
                                PeerConnection.SsrcGroup group = new PeerConnection.SsrcGroup("SIM", simulcastSsrcs);
                                trackInfo.getStreamParams().getSsrcGroups().add(group);
                                eventLog += "sim:" + simulcastSsrcs.size() + "/";
                                hasSimulcastStream = true;
                            }

                            publishTracks.put(trackMedia);
                            tracks.add(trackInfo);
                            // The session is looked up again by id, so SSRC groups are stored only
                            // while the stream is still in publishedStreams.
                            if (publishedStreams.containsKey(publishedStreamId)) {
                                publishedStreams.get(publishedStreamId).putSsrcGroups(videoTrack.id(), myssrcGroups);
                            }
                        } else {
                            JSONArray parameters1 = new JSONArray();
                            JSONObject uplinkssrcGroupJson = new JSONObject();
                            JSONArray uplinkssrcGroups = new JSONArray();
                            long videossrc = generateSsrc();
                            long podid = generateSsrc();
                            long fecssrc = 0;
                            if (isFecEnabled) {
                                fecssrc = generateSsrc();
                            }
                            uplinkssrcGroupJson.put("ssrc", videossrc);
                            uplinkssrcGroupJson.put("rtxSsrc", podid);
                            if (isFecEnabled) {
                                uplinkssrcGroupJson.put("fecSsrc", fecssrc);
                            }
                            uplinkssrcGroups.put(uplinkssrcGroupJson);

                            trackMedia.put("uplinkSsrcGroup", uplinkssrcGroups);
                            trackInfo.getStreamParams().addSsrc(videossrc);
                            trackInfo.getStreamParams().addFidSsrc(videossrc, podid);
                            if (isFecEnabled) {
                                trackInfo.getStreamParams().addFecSsrc(videossrc, fecssrc);
                            }
                            putStreamResolution(stream, ssrcParameter, streamParameters);
                            int maxBitrateKbps;
                            if (r.getConfig() != null && r.getConfig().getMaxBitrate() != null) {
                                maxBitrateKbps = r.getConfig().getMaxBitrate();
                                streamParameters.put("bitrate", "" + r.getConfig().getMaxBitrate());
                            } else {
                                maxBitrateKbps = VideoEncodingParameters.maxBitrate;
                                streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                            }
                            ssrcParameter.put("ssrc", videossrc);
                            // Rate limits are added only for screen casts sent as one stream while
                            // the server accepts non-simulcast requests. In every other case
                            // ssrcParameter carries just the SSRC and whatever putStreamResolution
                            // put in it.
                            if (isTranscodingEnabled() && simulcastSettings.isSimulcastEnabled() && isScreenCasting && generalSimulcastSettings.getAllowNonSimulcastRequest()) {
                                if (maxBitrateKbps > 0) {
                                    // The cast truncates toward zero. For example, 2000 kbps with
                                    // a ratio of 0.5 gives a minBitrate of 1000, and 1001 kbps
                                    // with the same ratio gives 500.
                                    int minBitrateKbps = (int) (maxBitrateKbps * generalSimulcastSettings.getScreenRequestRatio());
                                    ssrcParameter.put("maxBitrate", maxBitrateKbps);
                                    ssrcParameter.put("minBitrate", minBitrateKbps);
                                    // Temporal layers come from the settings only when software
                                    // encoding is forced; otherwise a single layer is requested.
                                    ssrcParameter.put("tlayer", forceSWEncode ? generalSimulcastSettings.getScreenTemporalLayerNum() : 1L);
                                    ssrcParameter.put("active", true);
                                }
                            }
                            parameters1.put(ssrcParameter);
                            trackMedia.put("ssrcParameters", parameters1);
                            trackMedia.put("streamParameters", streamParameters);
                            if (stream.getAttributes() != null) {
                                trackMedia.put("attributes", new JSONObject(stream.getAttributes()));
                            }
                            if (isScreenCasting) {
                                trackMedia.put("forwardOnly", true);
                            }
                            eventLog += "video:" + stream.getStreamSourceInfo().videoSourceInfo.type + "/";

                            eventLog += "resolution:" + stream.resolutionWidth + "*" + stream.resolutionHeight + "/";

                            publishTracks.put(trackMedia);
                            tracks.add(trackInfo);
                            if (publishedStreams.containsKey(publishedStreamId)) {
                                PublishSession publishSession = publishedStreams.get(publishedStreamId);
                                Stream.SsrcGroup group = new Stream.SsrcGroup();
                                group.ssrc = videossrc;
                                group.fecSsrc = fecssrc;
                                group.rtxSsrc = podid;
                                publishSession.putSsrcGroups(videoTrack.id(), Collections.singletonList(group));
                            }
                        }
                    }
                } else {
                    eventLog += "video:false/";
                }
                if (trackKind == MediaConstraints.TrackKind.AUDIO && stream.hasAudio()) {
                    for (AudioTrack audioTrack : stream.mediaStream.audioTracks) {
                        String audioTrackLabel = "AudioTrack-" + audioTrack.id();
                        // Audio tracks are matched against the SDP attributes map, using an
                        // "AudioTrack-" label.
                        if (publishedStreams.get(publishedStreamId).getSdpAttributes().containsKey(audioTrackLabel)) {
                            r.getCallback().onFailure(new OwtError(5008, "Publish failed because audio track has been published."));
                        } else {
                            List<String> pendingTrackIds = publishedStreams.get(publishedStreamId).getPendingStreamIds();
                            if (pendingTrackIds.contains(audioTrackLabel)) {
                                r.getCallback().onFailure(new OwtError(5009, "Publish failed because audio track  is publishing."));
                            } else {
                                pendingTrackIds.add(audioTrackLabel);
                                PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                                trackInfo.setDirection(1);
                                trackInfo.setMediaType(0);
                                trackInfo.setStreamId(stream.mediaStream.getId());
                                trackInfo.getStreamParams().setId(audioTrack.id());

                                ArrayList<String> streams = new ArrayList<>();
                                streams.add(stream.id());
                                trackInfo.getStreamParams().setStreamIds(streams);

                                trackInfo.setTrack(audioTrack);
                                trackInfo.getStreamParams().setCname("");
                                trackInfo.getStreamParams().setGroupId("");

                                StreamTrackSender sender = new StreamTrackSender(stream, configuration);
                                sender.setCallback(r.getCallback());
                                JSONObject trackMedia = new JSONObject();
                                trackMedia.put("trackId", audioTrackLabel);
                                trackMedia.put("msid", "MediaStream-" + stream.mediaStream.getId());
                                trackMedia.put("source", stream.getStreamSourceInfo().audioSourceInfo.type);

                                JSONArray uplinkssrcGroups = new JSONArray();
                                JSONObject uplinkssrcGroupJson = new JSONObject();
                                // Audio gets an RTX SSRC but never FEC, so the stored group keeps
                                // fecSsrc at 0.
                                long audiossrc = generateSsrc();
                                long podid = generateSsrc();
                                uplinkssrcGroupJson.put("ssrc", audiossrc);
                                uplinkssrcGroupJson.put("rtxSsrc", podid);
                                uplinkssrcGroups.put(uplinkssrcGroupJson);
                                trackMedia.put("uplinkSsrcGroup", uplinkssrcGroups);
                                if (isTranscodingEnabled()) {
                                    JSONObject format = new JSONObject();
                                    if (putSupportedAudioCodec(format)) {
                                        trackMedia.put("format", format);
                                    }
                                }
                                trackInfo.getStreamParams().addSsrc(audiossrc);
                                trackInfo.getStreamParams().addFidSsrc(audiossrc, podid);
                                if (stream.getAttributes() != null) {
                                    trackMedia.put("attributes", new JSONObject(stream.getAttributes()));
                                }
                                addAutoMixOption(stream, trackMedia);
                                audioPublishTracks.put(trackMedia);
                                tracks.add(trackInfo);
                                if (publishedStreams.containsKey(publishedStreamId)) {
                                    PublishSession publishSession = publishedStreams.get(publishedStreamId);
                                    Stream.SsrcGroup group = new Stream.SsrcGroup();
                                    group.ssrc = audiossrc;
                                    group.fecSsrc = 0L;
                                    group.rtxSsrc = podid;
                                    publishSession.putSsrcGroups(audioTrack.id(), Collections.singletonList(group));
                                }
                            }
                        }
                    }
                    eventLog += "audio:" + stream.getStreamSourceInfo().audioSourceInfo.type + "/";

                } else {
                    eventLog += "audio:false/";
                }

                // One publish event and one listener call are made for each request that passed
                // the stream-level checks.
                statisticsManager.track(new PublishEvent("publish", stream.id(), "", "", "", eventLog, eventContext, eventLock));
                if (mListener != null) {
                    this.mListener.getOnFlag().onStreamPublished(stream);
                }
            }
            // Nothing survived the checks, so the channel is left untouched: no tracks are added,
            // no negotiation starts and no timeout is armed.
            if (audioPublishTracks.length() == 0 && publishTracks.length() == 0) {
                OwtLog.e("OWT", "updatePublishTrack:  no valid sessions.");
                return;
            }
            media.put("audio", audioPublishTracks);
            media.put("video", publishTracks);
            if (isTranscodingEnabled()) {
                // Simulcast is announced if any track got a SIM group, or if the settings allow
                // non-simulcast requests.
                msgData.put("simulcast", hasSimulcastStream || generalSimulcastSettings.getAllowNonSimulcastRequest());
                msgData.put("simulcastVersion", "1.0");
                msgData.put("supportTemporalLayer", forceSWEncode);
                msgData.put("clientType", "Android");
                msgData.put("clientVersion", Build.VERSION.RELEASE);
            }
            // The order matters: tracks are attached first, then bitrate caps are applied, then
            // negotiation starts, and the signaling message is sent only after that.
            uplinkChannel.addPublishTracks(requests, tracks);

            // The cap is reapplied to every published stream on the channel, not only the one
            // being updated.
            for (String publishedId : publishedStreams.keySet()) {
                uplinkChannel.applyMaxBitrate(publishedId);
            }
            uplinkChannel.negotiate();
            batchPublishing = true;
            sendUpdatePublishTrack(msgData, requests);
            // Armed after every send and never cancelled here. It reports timeout 4001 for the
            // same requests list that was sent.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    handlePublishTrackFailure(4001, "Publish failed because invoke batch publish timeout.", requests);
                }
            }, batchPublishTimeout);
        } catch (JSONException e) {
            // A JSON error drops the rest of the update: nothing is added to the channel and no
            // timeout is armed.
            CheckCondition.DCHECK(e);
        }
    }
}
