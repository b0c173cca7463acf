package unnamed;
import android.os.Build;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTrack;
import org.webrtc.mozi.GeneralSimulcastConfig;
import org.webrtc.mozi.MediaStreamTrack;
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
 * Builds and sends one publish message for a batch of local streams over the uplink channel. It
 * assigns SSRCs per track and per simulcast layer and records them in each stream's
 * PublishSession.
 */
public class UplinkTrackPublisher extends ConferenceClient3 {

    /**
     * Keyed by local stream id; an entry here makes a later publish of the same id fail with 5001.
     */
    public final Map<String, PublishSession> publishedStreams = new ConcurrentHashMap();
    public final Map<String, ConnectionOperation> localStreams = new ConcurrentHashMap();
    public boolean batchPending;
    public PeerChannel uplinkChannel;
    public boolean batchPublishing = false;
    public long batchPublishTimeout;
    public long batchPublishStartTime;
    public boolean publishActive = false;
    public int pendingCount = 0;
    public boolean audioSettingsRecovered = false;

    public final void batchPublish2(final List<PublishRequest> requests) {
        // With no uplink channel, only a log line is written and no request callback is invoked.
        if(this.uplinkChannel == null) {
            OwtLog.e("OWT", "batchPublish failure for mUplinkPCChannel == null.");
        } else {
            // The start time is taken before any request is checked, so it includes the time spent
            // building the message.
            this.batchPublishStartTime = SystemClock.elapsedRealtime();
            this.batchPublishing = false;
            ArrayList<PeerConnection.RTCTrackInfo> tracks = new ArrayList<>();

            try {
                JSONObject publishMessage = new JSONObject();
                publishMessage.put("connectionId", this.uplinkChannel.getConnectionId());
                publishMessage.put("type", "webrtc");
                JSONObject media = new JSONObject();
                publishMessage.put("media", media);
                SimulcastConfig simulcastConfig = this.mcsConfigHelper.getSimulcastConfig();
                GeneralSimulcastConfig generalSimulcastConfig = this.mcsConfigHelper.getGeneralSimulcastConfig();
                boolean forceSWEncoder = this.mcsConfigHelper.getH264Config().forceSWEncoder();
                boolean enableFec = this.mcsConfigHelper.getVideoFecConfig().isEnableFec();
                JSONArray audioTracks = new JSONArray();
                JSONArray videoTracks = new JSONArray();
                boolean SimulcastEnabled = false;
                Iterator<PublishRequest> requestIterator = requests.iterator();

                // Each request either fails with a callback and continues, or is fully described.
                // Once the iterator is exhausted, the collected tracks are attached to the message
                // and the loop exits.
                while(true) {
                    if(requestIterator.hasNext()) {
                        PublishRequest request = requestIterator.next();
                        LocalStream stream = request.getStream();
                        // Room status is checked per request, so every request in a failed batch
                        // gets its own 5003 callback and error event.
                        if(!this.isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
                            this.notifyFailure(request.getCallback(), new OwtError(5003, "Publish failed because wrong room status."));
                            this.eventTracker.track(new CommonErrorEvent("error", "publish", "0", "Wrong room status."));
                            continue;
                        }

                        if(stream == null || stream.mediaStream == null) {
                            request.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream is null."));
                            continue;
                        }

                        String streamId = stream.id();
                        if(StringUtils.isEmpty(streamId)) {
                            request.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream's id is empty."));
                            continue;
                        }

                        if(this.publishedStreams.containsKey(streamId)) {
                            request.getCallback().onFailure(new OwtError(5001, "Publish failed because local stream is already published."));
                            continue;
                        }

                        // The session is registered before the remaining checks and before the
                        // track loops. The video and audio branches look it up by stream id to
                        // store each track's SSRC sets. A second request with the same stream id
                        // later in this batch hits the duplicate check above and fails with 5001.
                        this.publishedStreams.put(streamId, new PublishSession(request.getObserver(), request.getStream(), request.getOptions()));
                        if(this.isStreamEnded(stream)) {
                            request.getCallback().onFailure(new OwtError(5005, "Publish failed because local stream is ended."));
                            continue;
                        }

                        // Wall-clock time recorded under the stream id once a request passes all
                        // checks.
                        this.subscribeTimes.put(streamId, Long.valueOf(System.currentTimeMillis()));
                        TrackConfig options = request.getOptions();
                        JSONObject ssrcParameters = new JSONObject();
                        JSONObject streamParameters = new JSONObject();
                        // ssrcParameters and streamParameters are handed to the prepare callback
                        // before they are filled. The track loops below then write into these same
                        // objects, so they must not be replaced with new instances later in this
                        // iteration.
                        stream.prepareForPublish(new PublishPrepareCallback(this, stream, ssrcParameters, streamParameters,
                                request, publishMessage, requests));
                        String publishInfo;
                        if(stream.hasVideo()) {
                            boolean isScreenCast = stream.getStreamSourceInfo().videoSourceInfo
                                    == Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST;
                            if(simulcastConfig.isSimulcastEnabled()) {
                                // The config is fetched from the helper again after
                                // verifySourcewResolution. The tables read below, and all later
                                // requests in this batch, then use the helper's current config
                                // rather than the one read before the loop.
                                simulcastConfig.verifySourcewResolution(stream.resolutionWidth, stream.resolutionHeight, isScreenCast);
                                simulcastConfig = this.mcsConfigHelper.getSimulcastConfig();
                            }

                            // publishInfo is reset for each request and appended for each video
                            // track and then for audio. For example:
                            // "video:<type>/resolution:1280*720/sim:3/audio:<type>/".
                            publishInfo = "";
                            Iterator<VideoTrack> videoIterator = stream.mediaStream.videoTracks.iterator();

                            while(videoIterator.hasNext()) {
                                VideoTrack videoTrack = videoIterator.next();
                                PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                                trackInfo.setDirection(1);
                                trackInfo.setMediaType(1);
                                trackInfo.setStreamId(stream.mediaStream.getId());
                                trackInfo.getStreamParams().setId(videoTrack.id());
                                ArrayList<String> streamIds = new ArrayList<>();
                                streamIds.add(stream.id());
                                trackInfo.getStreamParams().setStreamIds(streamIds);
                                trackInfo.setTrack(videoTrack);
                                trackInfo.getStreamParams().setGroupId("");
                                trackInfo.getStreamParams().setCname("");
                                StreamTrackSender sender = new StreamTrackSender(stream, options);
                                sender.setCallback(request.getCallback());
                                JSONObject videoInfo = new JSONObject();
                                videoInfo.put("trackId", "VideoTrack-" + videoTrack.id());
                                videoInfo.put("msid", "MediaStream-" + stream.mediaStream.getId());
                                videoInfo.put("source", stream.getStreamSourceInfo().videoSourceInfo.type);
                                if(this.isTranscodingEnabled()) {
                                    // The content type is sent only when transcoding is enabled;
                                    // screen casts are marked as screen content.
                                    videoInfo.put("contentType", isScreenCast?"kScreen":"kRealtimeVideo");
                                }

                                if(isScreenCast) {
                                    if(this.mcsConfigHelper.getAV1Config().isEnableScreen()) {
                                        videoInfo.put("av1BitrateRatio", this.mcsConfigHelper.getAV1Config().getScreenBitrateRatio());
                                    }
                                } else if(this.mcsConfigHelper.getAV1Config().isEnableCamera()) {
                                    videoInfo.put("av1BitrateRatio", this.mcsConfigHelper.getAV1Config().getCameraBitrateRatio());
                                }

                                List<SimulcastLayerConfig> bitrateTable;
                                if(isScreenCast) {
                                    bitrateTable = simulcastConfig.getScreenBitrateTable();
                                } else {
                                    bitrateTable = simulcastConfig.getCameraBitrateTable();
                                }

                                // enabledLayers stays 0 unless transcoding is on and a bitrate
                                // table exists. A table with no enabled layer also leaves it 0, so
                                // all of these cases fall through to the single-layer branch.
                                int enabledLayers = 0;
                                if(this.isTranscodingEnabled() && bitrateTable != null) {
                                    Iterator<SimulcastLayerConfig> layerIterator = bitrateTable.iterator();

                                    while(layerIterator.hasNext()) {
                                        SimulcastLayerConfig layer = layerIterator.next();
                                        if(layer.getEnable()) {
                                            ++enabledLayers;
                                        }
                                    }

                                    if(enabledLayers == 0) {
                                        OwtLog.e("OWT", "Invalid simulcast config. No enabled layer found.");
                                    }
                                }

                                if(enabledLayers != 0) {
                                    // Simulcast: one SSRC set per enabled layer
                                    ArrayList<Stream.SsrcGroup> ssrcGroups = new ArrayList<>();
                                    JSONArray uplinkSsrcGroup = new JSONArray();
                                    JSONArray layerParameters = new JSONArray();
                                    ArrayList<Long> simulcastSsrcs = new ArrayList<>();
                                    // Every layer in the table adds one entry to layerParameters,
                                    // in table order, and disabled layers get SSRC 0. Only enabled
                                    // layers add SSRC sets to uplinkSsrcGroup. With three layers
                                    // and the middle one disabled, ssrcParameters has 3 entries,
                                    // uplinkSsrcGroup has 2, and the SIM group lists 2 SSRCs.
                                    Iterator<SimulcastLayerConfig> layerIterator = bitrateTable.iterator();

                                    while(layerIterator.hasNext()) {
                                        SimulcastLayerConfig layer = layerIterator.next();
                                        JSONObject layerParameter = new JSONObject();
                                        if(layer.getEnable()) {
                                            JSONObject layerObj = new JSONObject();
                                            long ssrc = this.generateRequestId();
                                            long rtxSsrc = this.generateRequestId();
                                            // When FEC is off, the FEC SSRC stays 0. The fecSsrc
                                            // key is left out of the JSON, but the stored
                                            // SsrcGroup still records 0.
                                            long fecSsrc = 0L;
                                            if(enableFec) {
                                                fecSsrc = this.generateRequestId();
                                            }

                                            layerObj.put("ssrc", ssrc);
                                            layerObj.put("rtxSsrc", rtxSsrc);
                                            if(enableFec) {
                                                layerObj.put("fecSsrc", fecSsrc);
                                            }

                                            uplinkSsrcGroup.put(layerObj);
                                            trackInfo.getStreamParams().addSsrc(ssrc);
                                            trackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                                            if(enableFec) {
                                                trackInfo.getStreamParams().addFecSsrc(ssrc, fecSsrc);
                                            }

                                            Stream.SsrcGroup ssrcGroup = new Stream.SsrcGroup();
                                            ssrcGroup.ssrc = ssrc;
                                            ssrcGroup.fecSsrc = fecSsrc;
                                            ssrcGroup.rtxSsrc = rtxSsrc;
                                            simulcastSsrcs.add(Long.valueOf(ssrc));
                                            ssrcGroups.add(ssrcGroup);
                                            // The last argument is true only when width exceeds
                                            // height, so a square source counts as not landscape.
                                            this.fillSimulcastLayerJson(layer, layerParameter, forceSWEncoder, ssrc, stream.resolutionWidth > stream.resolutionHeight);
                                        } else {
                                            this.fillSimulcastLayerJson(layer, layerParameter, forceSWEncoder, 0L, stream.resolutionWidth > stream.resolutionHeight);
                                        }

                                        layerParameters.put(layerParameter);
                                    }

                                    videoInfo.put("uplinkSsrcGroup", uplinkSsrcGroup);
                                    if(this.isTranscodingEnabled()) {
                                        JSONObject format = new JSONObject();
                                        if(this.selectFirstVideoCodec(format)) {
                                            videoInfo.put("format", format);
                                        }
                                    }

                                    JSONObject resolution = new JSONObject();
                                    resolution.put("width", stream.resolutionWidth);
                                    resolution.put("height", stream.resolutionHeight);
                                    streamParameters.put("resolution", resolution);
                                    streamParameters.put("framerate", stream.frameRate);
                                    // Bitrate is sent as a string. The request's max bitrate takes
                                    // precedence over the default from VideoEncodingParameters.
                                    if(request.getOptions() != null && request.getOptions().getMaxBitrate() != null) {
                                        streamParameters.put("bitrate", "" + request.getOptions().getMaxBitrate());
                                    } else {
                                        streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                                    }

                                    videoInfo.put("ssrcParameters", layerParameters);
                                    videoInfo.put("streamParameters", streamParameters);
                                    if(stream.getAttributes() != null) {
                                        videoInfo.put("attributes", new JSONObject(stream.getAttributes()));
                                    }

                                    if(isScreenCast) {
                                        // Screen casts are always flagged forwardOnly, in both the
                                        // simulcast and single-layer paths.
                                        videoInfo.put("forwardOnly", true);
                                    }

                                    publishInfo = publishInfo + "video:" + stream.getStreamSourceInfo().videoSourceInfo.type + "/";
                                    publishInfo = publishInfo + "resolution:" + stream.resolutionWidth + "*" + stream.resolutionHeight + "/";
                                    // The SIM group and the simulcast flag are set only with at
                                    // least two enabled layers. A single enabled layer still uses
                                    // this branch but advertises no simulcast.
                                    if(simulcastSsrcs.size() > 1) {
                                        PeerConnection.SsrcGroup simulcastGroup = new PeerConnection.SsrcGroup("SIM", simulcastSsrcs);
                                        trackInfo.getStreamParams().getSsrcGroups().add(simulcastGroup);
                                        publishInfo = publishInfo + "sim:" + simulcastSsrcs.size() + "/";
                                        SimulcastEnabled = true;
                                    }

                                    videoTracks.put(videoInfo);
                                    tracks.add(trackInfo);
                                    // Stores this track's SSRC sets in its session under the video
                                    // track id, in enabled-layer order.
                                    if(this.publishedStreams.containsKey(streamId)) {
                                        PublishSession session = this.publishedStreams.get(streamId);
                                        session.putSsrcGroups(videoTrack.id(), ssrcGroups);
                                    }
                                } else {
                                    // Single layer: one SSRC set for the track
                                    long ssrc = this.generateRequestId();
                                    long rtxSsrc = this.generateRequestId();
                                    long fecSsrc = 0L;
                                    if(enableFec) {
                                        fecSsrc = this.generateRequestId();
                                    }

                                    JSONArray uplinkSsrcGroup = new JSONArray();
                                    JSONObject ssrcObj = new JSONObject();
                                    ssrcObj.put("ssrc", ssrc);
                                    ssrcObj.put("rtxSsrc", rtxSsrc);
                                    if(enableFec) {
                                        ssrcObj.put("fecSsrc", fecSsrc);
                                    }

                                    uplinkSsrcGroup.put(ssrcObj);
                                    videoInfo.put("uplinkSsrcGroup", uplinkSsrcGroup);
                                    trackInfo.getStreamParams().addSsrc(ssrc);
                                    trackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                                    if(enableFec) {
                                        trackInfo.getStreamParams().addFecSsrc(ssrc, fecSsrc);
                                    }

                                    this.putStreamResolution(stream, ssrcParameters, streamParameters);
                                    int maxBitrate = 0;
                                    if(request.getOptions() != null && request.getOptions().getMaxBitrate() != null) {
                                        maxBitrate = request.getOptions().getMaxBitrate().intValue();
                                        streamParameters.put("bitrate", "" + request.getOptions().getMaxBitrate());
                                    } else {
                                        maxBitrate = VideoEncodingParameters.maxBitrate;
                                        streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                                    }

                                    ssrcParameters.put("ssrc", ssrc);
                                    // Screen-cast bitrate bounds are sent only when all five
                                    // conditions hold. Otherwise ssrcParameters carries just the
                                    // SSRC plus whatever putStreamResolution added.
                                    if(this.isTranscodingEnabled() && simulcastConfig.isSimulcastEnabled() && isScreenCast && generalSimulcastConfig.getAllowNonSimulcastRequest() && maxBitrate > 0) {
                                        // The int cast truncates. For example, maxBitrate 2500
                                        // with a ratio of 0.3 gives 750.
                                        int minBitrate = (int)(maxBitrate * generalSimulcastConfig.getScreenRequestRatio());
                                        ssrcParameters.put("maxBitrate", maxBitrate);
                                        ssrcParameters.put("minBitrate", minBitrate);
                                        // The configured temporal layer count is used only with
                                        // the software encoder forced; otherwise it is fixed at 1.
                                        ssrcParameters.put("tlayer", forceSWEncoder?(long)generalSimulcastConfig.getScreenTemporalLayerNum():1L);
                                        ssrcParameters.put("active", true);
                                    }

                                    JSONArray ssrcParameterList = new JSONArray();
                                    ssrcParameterList.put(ssrcParameters);
                                    videoInfo.put("ssrcParameters", ssrcParameterList);
                                    videoInfo.put("streamParameters", streamParameters);
                                    if(stream.getAttributes() != null) {
                                        videoInfo.put("attributes", new JSONObject(stream.getAttributes()));
                                    }

                                    if(isScreenCast) {
                                        videoInfo.put("forwardOnly", true);
                                    }

                                    publishInfo = publishInfo + "video:" + stream.getStreamSourceInfo().videoSourceInfo.type + "/";
                                    publishInfo = publishInfo + "resolution:" + stream.resolutionWidth + "*" + stream.resolutionHeight + "/";
                                    videoTracks.put(videoInfo);
                                    tracks.add(trackInfo);
                                    if(this.publishedStreams.containsKey(streamId)) {
                                        PublishSession session = this.publishedStreams.get(streamId);
                                        Stream.SsrcGroup ssrcGroup = new Stream.SsrcGroup();
                                        ssrcGroup.ssrc = ssrc;
                                        ssrcGroup.fecSsrc = fecSsrc;
                                        ssrcGroup.rtxSsrc = rtxSsrc;
                                        session.putSsrcGroups(videoTrack.id(), Collections.singletonList(ssrcGroup));
                                    }
                                }
                            }
                        } else {
                            // With no video, publishInfo starts with this marker, and the audio
                            // section is appended to it.
                            publishInfo = "video:false/";
                        }

                        if(stream.hasAudio()) {
                            Iterator<AudioTrack> audioIterator = stream.mediaStream.audioTracks.iterator();

                            while(audioIterator.hasNext()) {
                                AudioTrack audioTrack = audioIterator.next();
                                PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                                trackInfo.setDirection(1);
                                trackInfo.setMediaType(0);
                                trackInfo.setStreamId(stream.mediaStream.getId());
                                trackInfo.getStreamParams().setId(audioTrack.id());
                                ArrayList<String> streamIds = new ArrayList<>();
                                streamIds.add(stream.id());
                                trackInfo.getStreamParams().setStreamIds(streamIds);
                                trackInfo.setTrack(audioTrack);
                                trackInfo.getStreamParams().setCname("");
                                trackInfo.getStreamParams().setGroupId("");
                                StreamTrackSender sender = new StreamTrackSender(stream, options);
                                sender.setCallback(request.getCallback());
                                JSONObject audioInfo = new JSONObject();
                                audioInfo.put("trackId", "AudioTrack-" + audioTrack.id());
                                audioInfo.put("msid", "MediaStream-" + stream.mediaStream.getId());
                                audioInfo.put("source", stream.getStreamSourceInfo().audioSourceInfo.type);
                                // Audio tracks get one SSRC and one RTX SSRC and never a FEC SSRC,
                                // so the stored group records FEC as 0.
                                JSONArray uplinkSsrcGroup = new JSONArray();
                                JSONObject ssrcObj = new JSONObject();
                                long ssrc = this.generateRequestId();
                                long rtxSsrc = this.generateRequestId();
                                ssrcObj.put("ssrc", ssrc);
                                ssrcObj.put("rtxSsrc", rtxSsrc);
                                uplinkSsrcGroup.put(ssrcObj);
                                audioInfo.put("uplinkSsrcGroup", uplinkSsrcGroup);
                                if(this.isTranscodingEnabled()) {
                                    JSONObject format = new JSONObject();
                                    if(this.putSupportedAudioCodec(format)) {
                                        audioInfo.put("format", format);
                                    }
                                }

                                trackInfo.getStreamParams().addSsrc(ssrc);
                                trackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                                if(stream.getAttributes() != null) {
                                    audioInfo.put("attributes", new JSONObject(stream.getAttributes()));
                                }

                                ConferenceClient3.addAutoMixOption(stream, audioInfo);
                                audioTracks.put(audioInfo);
                                tracks.add(trackInfo);
                                if(this.publishedStreams.containsKey(streamId)) {
                                    PublishSession session = this.publishedStreams.get(streamId);
                                    Stream.SsrcGroup ssrcGroup = new Stream.SsrcGroup();
                                    ssrcGroup.ssrc = ssrc;
                                    ssrcGroup.fecSsrc = 0L;
                                    ssrcGroup.rtxSsrc = rtxSsrc;
                                    session.putSsrcGroups(audioTrack.id(), Collections.singletonList(ssrcGroup));
                                }
                            }

                            publishInfo = publishInfo + "audio:" + stream.getStreamSourceInfo().audioSourceInfo.type + "/";
                        } else {
                            publishInfo = publishInfo + "audio:false/";
                        }

                        this.eventTracker.track(new PublishEvent("publish", stream.id(), "", "", "", publishInfo, this.connectStartTime, this.eventLock));
                        if(this.stateHolder != null) {
                            this.stateHolder.getOnFlag().reset(stream);
                        }
                        continue;
                    }

                    media.put("audio", audioTracks);
                    media.put("video", videoTracks);
                    if(this.isTranscodingEnabled()) {
                        // The simulcast flag is true if any video track in the batch had a SIM
                        // group, or if non-simulcast requests are allowed. supportTemporalLayer
                        // follows the forced software encoder setting.
                        publishMessage.put("simulcast", SimulcastEnabled || generalSimulcastConfig.getAllowNonSimulcastRequest());
                        publishMessage.put("simulcastVersion", "1.0");
                        publishMessage.put("supportTemporalLayer", forceSWEncoder);
                        publishMessage.put("clientType", "Android");
                        publishMessage.put("clientVersion", Build.VERSION.RELEASE);
                    }
                    break;
                }

                // Tracks from every accepted request are added in one call, but the full request
                // list is passed, including requests that already failed. Max bitrate is then
                // applied to every id in publishedStreams, including streams published by earlier
                // batches. A single commit covers the whole batch.
                this.uplinkChannel.addTrackInfos(requests, tracks);
                Iterator<String> publishedIdIterator = this.publishedStreams.keySet().iterator();

                while(publishedIdIterator.hasNext()) {
                    String publishedId = publishedIdIterator.next();
                    this.uplinkChannel.applyMaxBitrate(publishedId);
                }

                this.uplinkChannel.commit();
                // batchPublishing becomes true only after commit. If a JSONException is thrown
                // anywhere above, it stays false, nothing is committed and no timeout is posted.
                this.batchPublishing = true;
                this.handleBatchPublish(publishMessage, requests);
                // The timeout is posted after the message is handed off and carries the same full
                // request list with error 4001.
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UplinkTrackPublisher.this.handleBatchPublishFailure(4001, "Publish failed because invoke batch publish timeout.", requests);
                    }
                }, this.batchPublishTimeout);
            } catch (JSONException jsonException) {
                // A JSON failure abandons the rest of the batch. Requests not yet reached in the
                // loop receive no callback.
                CheckCondition.DCHECK(jsonException);
            }

        }
    }

    /**
     * A stream counts as ended when it or its media stream is null, or when none of its audio or
     * video tracks is LIVE. A stream with no tracks at all therefore counts as ended. The first
     * LIVE track found returns false.
     */
    public final boolean isStreamEnded(LocalStream stream) {
        if(stream == null) {
            return true;
        } else if(stream.mediaStream == null) {
            return true;
        } else {
            Iterator trackIterator = stream.mediaStream.audioTracks.iterator();

            AudioTrack audioTrack;
            do {
                if(!trackIterator.hasNext()) {
                    trackIterator = stream.mediaStream.videoTracks.iterator();

                    VideoTrack videoTrack;
                    do {
                        if(!trackIterator.hasNext()) {
                            return true;
                        }

                        videoTrack = (VideoTrack)trackIterator.next();
                    } while(videoTrack.state() != MediaStreamTrack.State.LIVE);

                    return false;
                }

                audioTrack = (AudioTrack)trackIterator.next();
            } while(audioTrack.state() != MediaStreamTrack.State.LIVE);

            return false;
        }
    }
}
