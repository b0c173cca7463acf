package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.SdpMediaCodec;

import owt.base.ActionCallback;
import owt.base.CheckCondition;
import owt.base.MediaCodecs;
import owt.base.MediaConstraints;
import owt.base.Stream;
import owt.base.VideoCodecParameters;
import owt.base.log.OwtLog;

public class UplinkTrackPublisher extends ConferenceClientBase {

    /**
     * When false, the overridden entry points defer entirely to ConferenceClientBase behaviour.
     */
    public boolean batchPublishEnabled = true;
    public PeerChannel uplinkChannel;
    public PeerChannel downlinkChannel;
    public boolean mainSessionReady;
    public final Set<Long> inUseSsrcs = new HashSet<Long>();

    public boolean connected = false;
    public long nextRequestId = 1;
    public int pendingCount = 0;
    public long downNetworkWeakCheckInterval = 0;
    public boolean downlinkReady = false;
    public boolean downlinkIceRestartFailed;

    @Override
    public void setLegacyListener(final PeerStreamListener listener) {
        if (!batchPublishEnabled) {
            super.setLegacyListener(listener);
            return;
        }
        if (listener != null) {
            // The sink is set before replay, and every channel that already has a stream is
            // reported, so a listener attached late still sees existing streams. A null listener
            // leaves the current sink unchanged.
            eventSink = listener;
            for (Subscription channel : channels.values()) {
                if (channel.stream != null) {
                    listener.onPeerStream(channel, channel.stream);
                }
            }

            if (uplinkChannel != null && uplinkChannel.stream != null) {
                listener.onPeerStream(uplinkChannel, uplinkChannel.stream);
            }

            if (downlinkChannel != null && downlinkChannel.stream != null) {
                listener.onPeerStream(downlinkChannel, downlinkChannel.stream);
            }
        }
    }

    public final void requestStats(String trackId) {
        statisticsManager.forceStats(new StatsRequestTask(trackId));
    }

    public final void releaseMainSession() {
        if (uplinkChannel != null) {
            // The peer connection is closed only while connected, but the channel is always
            // disposed and dropped. The flags are reset even when there was no channel.
            if (connected) {
                closePeerConnection(uplinkChannel);
            }
            uplinkChannel.dispose();
            uplinkChannel = null;
        }

        connected = false;
        mainSessionReady = false;
    }

    public final void releaseSecondarySession() {
        if (downlinkChannel != null) {
            // Same pattern as the uplink. The ICE restart failure flag is also cleared so a new
            // downlink starts clean.
            if (downlinkReady) {
                closePeerConnection(downlinkChannel);
            }
            downlinkChannel.dispose();
            downlinkChannel = null;
        }

        downlinkReady = false;
        downlinkIceRestartFailed = false;
    }

    public final void setupVideoTracks(JSONArray videoTracks, PeerConnection.RTCTrackInfo track, RemoteStreamInfo remoteStreamInfo) {
        if (remoteStreamInfo != null) {
            List<Stream.SsrcGroup> videoGroups = remoteStreamInfo.getVideoSsrcGroup();
            if (videoGroups == null || videoGroups.isEmpty())
                return;

            boolean fecEnabled = mediaConfig.getVideoFecConfig().isEnableFec();
            // Only the first video SSRC group is used. Null or empty groups leave videoTracks
            // untouched.
            Stream.SsrcGroup videoGroup = videoGroups.get(0);
            JSONObject videoTrack = new JSONObject();
            try {
                // ssrc: requested video ssrc
                videoTrack.put("ssrc", videoGroup.ssrc);
                // rtxSsrc: requested video rtxSsrc
                videoTrack.put("rtxSsrc", videoGroup.rtxSsrc);
                // The FEC SSRC is both announced and mapped only when FEC is enabled in the media
                // config, keeping the JSON and the stream params consistent.
                if (fecEnabled) {
                    videoTrack.put("fecSsrc", videoGroup.fecSsrc);
                }
                videoTracks.put(videoTrack);

                // With no track info, only the JSON request is built and no SSRC mapping is added.
                if (track != null) {
                    // update the peer connection's ssrc mapping
                    PeerConnection.StreamParams params = track.getStreamParams();
                    params.addSsrc(videoGroup.ssrc);
                    params.addFidSsrc(videoGroup.ssrc, videoGroup.rtxSsrc);
                    if (fecEnabled) {
                        params.addFecSsrc(videoGroup.ssrc, videoGroup.fecSsrc);
                    }
                }
            } catch (JSONException e) {
                OwtLog.e("OWT", "getSubscribeVideoSsrcGroup err: " + e.getMessage());
            }
        }
    }

    public final void setupRemoteTracks(JSONArray audioTracks, PeerConnection.RTCTrackInfo audioTrackInfo,
                                        RemoteStreamInfo remoteStreamInfo) {
        if (remoteStreamInfo != null) {
            List<Stream.SsrcGroup> audioSsrcGroups = remoteStreamInfo.getAudioSsrcGroup();
            if (audioSsrcGroups == null || audioSsrcGroups.isEmpty())
                return;

            // Unlike video, every audio group is announced, and all of them are mapped onto the
            // same audioTrackInfo stream params.
            for (Stream.SsrcGroup group : audioSsrcGroups) {
                JSONObject audioTrack = new JSONObject();
                try {
                    // ssrc: requested audio ssrc
                    audioTrack.put("ssrc", group.ssrc);
                    // rtxSsrc: requested audio rtxSsrc
                    audioTrack.put("rtxSsrc", group.rtxSsrc);
                    audioTracks.put(audioTrack);

                    // update the peer connection's ssrc mapping
                    PeerConnection.StreamParams params = audioTrackInfo.getStreamParams();
                    params.addSsrc(group.ssrc);
                    params.addFidSsrc(group.ssrc, group.rtxSsrc);
                } catch (JSONException e) {
                    OwtLog.e("OWT", "getSubscribeAudioSsrcGroup err: " + e.getMessage());
                }
            }
        }
    }

    public final void releaseSsrcGroup(Stream.SsrcGroup track) {
        // Zero marks an unset SSRC in the group, so it is not removed from the in-use set.
        if (track.ssrc != 0)
            inUseSsrcs.remove(track.ssrc);
        if (track.rtxSsrc != 0)
            inUseSsrcs.remove(track.rtxSsrc);
        if (track.fecSsrc != 0)
            inUseSsrcs.remove(track.fecSsrc);

        OwtLog.i("ConferenceClientOnePC", "unuseSubSsrcGroup :[" + track.ssrc + ","
                + track.rtxSsrc + "," + track.fecSsrc + "], inuse count: " + inUseSsrcs.size());
    }

    public final boolean putAudioCodecInfo(JSONObject trackMetaObj, SubscribeOptions subscribeOptions) {
        if (trackMetaObj == null || subscribeOptions == null) {
            return false;
        }
        if (subscribeOptions.audioOptions == null
                || subscribeOptions.audioOptions.codecs == null) {
            return false;
        }
        // Only the first requested audio codec is considered.
        if (subscribeOptions.audioOptions.codecs.get(0) == null) {
            return false;
        }
        MediaCodecs.AudioCodec codec = subscribeOptions.audioOptions.codecs.get(0).name;
        int channelNum = subscribeOptions.audioOptions.codecs.get(0).channelNum;
        int sampleRate = subscribeOptions.audioOptions.codecs.get(0).sampleRate;

        String codecId = null;
        switch (codec) {
            case PCMU:
                codecId = "pcmu";
                break;
            case PCMA:
                codecId = "pcma";
                break;
            case OPUS:
                codecId = "opus";
                break;
            case G722:
                codecId = "g722";
                break;
            case ISAC:
                codecId = "iSAC";
                break;
            case ILBC:
                codecId = "iLBC";
                break;
            case AAC:
                codecId = "aac";
                break;
            case AC3:
                codecId = "ac3";
                break;
            case ASAO:
                codecId = "nellymoser";
                break;
            default:
                break;
        }

        // Codecs outside the switch return false without writing any keys. If put throws midway,
        // earlier keys may already be written even though false is returned.
        if (codecId != null) {
            try {
                trackMetaObj.put("codec", codecId);
                trackMetaObj.put("sampleRate", sampleRate);
                trackMetaObj.put("channelNum", channelNum);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean selectFirstVideoCodec(JSONObject trackMetaObj) {
        // Uses the first codec the uplink channel reports. Its profile is mapped through
        // H264Profile even for non-H264 codecs.
        List<SdpMediaCodec> videoCodecs = uplinkChannel.getSupportedVideoCodecs(false);
        if (trackMetaObj == null || videoCodecs == null || videoCodecs.isEmpty()) {
            return false;
        }
        return putVideoCodecInfo(trackMetaObj,
                new VideoCodecParameters(
                        MediaCodecs.VideoCodec.get(videoCodecs.get(0).getName()),
                        MediaCodecs.H264Profile.getFromShort(videoCodecs.get(0).getProfile())));
    }

    public final boolean putVideoCodecInfo(JSONObject trackMetaObj, VideoCodecParameters videoCodec) {
        if (videoCodec == null) return false;

        String codecId = null;
        switch (videoCodec.name) {
            case H264:
                codecId = "h264";
                break;
            case VP8:
                codecId = "vp8";
                break;
            case VP9:
                codecId = "vp9";
                break;
            case H265:
                codecId = "h265";
                break;
            default:
                break;
        }

        // A null or unrecognised profile omits the "profile" key but still succeeds if the codec
        // is known.
        String profileId = null;
        if (videoCodec.profile != null) {
            switch (videoCodec.profile) {
                case BASELINE:
                    profileId = "B";
                    break;
                case CONSTRAINED_BASELINE:
                    profileId = "CB";
                    break;
                case MAIN:
                    profileId = "M";
                    break;
                case HIGH:
                    profileId = "H";
                    break;
                case CONSTRAINED_HIGH:
                    profileId = "CH";
                    break;
                default:
                    break;
            }
        }

        if (codecId != null) {
            try {
                trackMetaObj.put("codec", codecId);
                if (profileId != null) {
                    trackMetaObj.put("profile", profileId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Codec choice runs in three stages. First, the server's first offered codec wins if the
     * downlink channel supports the same name and profile. Second, the user's requested codecs are
     * tried in their own order against the codecs both sides support. Last comes the H264 fallback
     * below. Returns false when nothing is shared.
     */
    public final boolean putVideoFormat(JSONObject videoFormatObj, SubscribeOptions subscribeOptions, RemoteStreamInfo remoteStreamInfo) {
        if (videoFormatObj == null || subscribeOptions == null
                || remoteStreamInfo == null
                || remoteStreamInfo.videoSubscribeInfo == null
                || remoteStreamInfo.videoSubscribeInfo.codecInfo == null
                || remoteStreamInfo.videoSubscribeInfo.codecInfo.codecs.isEmpty()) {
            return false;
        }

        List<SdpMediaCodec> localVideoCodecs = downlinkChannel.getSupportedVideoCodecs(true);
        VideoCodecParameters firstCodecResponse = remoteStreamInfo.videoSubscribeInfo.codecInfo.codecs.get(0);
        for (SdpMediaCodec localVideoCodec : localVideoCodecs) {
            MediaCodecs.VideoCodec localVideoCodecName = MediaCodecs.VideoCodec.get(localVideoCodec.getName());
            MediaCodecs.H264Profile localVideoCodecProfile = MediaCodecs.H264Profile.getFromShort(localVideoCodec.getProfile());
            if (localVideoCodecName == firstCodecResponse.name &&
                    localVideoCodecProfile == firstCodecResponse.profile) {
                return putVideoCodecInfo(videoFormatObj, firstCodecResponse);
            }
        }

        ArrayList<VideoCodecParameters> candidateCodecs = new ArrayList<>();
        // Candidates keep the server's order, and the break adds each server codec at most once
        // even if several local codecs match it.
        for (VideoCodecParameters formatResponse : remoteStreamInfo.videoSubscribeInfo.codecInfo.codecs) {
            for (SdpMediaCodec localVideoCodec : localVideoCodecs) {
                MediaCodecs.VideoCodec localVideoCodecName = MediaCodecs.VideoCodec.get(localVideoCodec.getName());
                MediaCodecs.H264Profile localVideoCodecProfile = MediaCodecs.H264Profile.getFromShort(localVideoCodec.getProfile());
                if (localVideoCodecName == formatResponse.name &&
                        localVideoCodecProfile == formatResponse.profile) {
                    candidateCodecs.add(formatResponse);
                    break;
                }
            }
        }

        if (candidateCodecs.isEmpty()) {
            OwtLog.e("OWT", "getSubscribeVideoFormat failure, found no supported formats on both sides.");
            return false;
        }

        if (subscribeOptions.videoOptions != null && subscribeOptions.videoOptions.codecs != null) {
            for (VideoCodecParameters optionCodecName : subscribeOptions.videoOptions.codecs) {
                for (VideoCodecParameters userResponse : candidateCodecs) {
                    if (userResponse.name == optionCodecName.name) {
                        // A requested codec with no profile accepts the first candidate of that
                        // name, whatever its profile.
                        if (optionCodecName.profile == null) {
                            return putVideoCodecInfo(videoFormatObj, userResponse);
                        } else {
                            if (userResponse.profile == optionCodecName.profile) {
                                return putVideoCodecInfo(videoFormatObj, userResponse);
                            }
                        }
                    }
                }
            }
        }

        // Prefer H264 High, then any H264, then the first other candidate
        MediaCodecs.VideoCodec targetCodec = null;
        MediaCodecs.H264Profile targetProfile = null;
        // An H264 entry always replaces an earlier non-H264 pick, and a later H264 replaces an
        // earlier one unless HIGH was found. For example, [VP8, H264 CB, H264 M] selects H264 M,
        // while [VP8, H264 H, H264 M] stops at H264 H.
        for (VideoCodecParameters response : candidateCodecs) {
            if (response.name == MediaCodecs.VideoCodec.H264) {
                targetCodec = response.name;
                targetProfile = response.profile;
                if (targetProfile == MediaCodecs.H264Profile.HIGH) {
                    break;
                }
            } else {
                if (targetCodec == null) {
                    targetCodec = response.name;
                    targetProfile = response.profile;
                }
            }
        }

        VideoCodecParameters selectedCodec = new VideoCodecParameters(targetCodec, targetProfile);
        return putVideoCodecInfo(videoFormatObj, selectedCodec);
    }

    @Override
    public void updatePublish(final String trackId, final MediaConstraints.TrackKind trackKind, final boolean isPub,
                              final TrackConfig trackSettings,
                              final ActionCallback<ConnectionOperation> callback, final ConnectionOperation operation) {
        // updatePublication runs asynchronously on the SDK thread, so this call returns before the
        // update happens.
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                updatePublication(trackId, trackKind, isPub, trackSettings, callback, operation);
            }
        });
    }

    /**
     * Nothing is posted for a null callback. Otherwise onSuccess runs later on workExecutor, never
     * inline in the caller.
     */
    public <T> void postSuccess(ActionCallback<T> callback, T result) {
        CheckCondition.DCHECK(workExecutor);
        if (callback == null) {
            return;
        }
        workExecutor.post(() -> callback.onSuccess(result));
    }

    @Override
    public void addStream(final JSONObject data) {
        if (!batchPublishEnabled) {
            super.addStream(data);
            return;
        }
        try {
            // Must be called on the work thread.
            workThreadGuard.checkValidWorkThread();
            RemoteStreamInfo streamInfo = createRemoteStream(data);
            // Duplicates are rejected only once roomInfo is initialized; before that a repeated
            // stream id is added again.
            if (roomInfo != null && roomInfo.initialized && roomInfo.containsStream(streamInfo.id())) {
                OwtLog.w("doAddStream", "doAddStream already contain:" + streamInfo.id());
                return;
            }

            Map<String, String> attrs = streamInfo.getAttributes();
            // Hidden streams are dropped before being recorded, tracked or announced to observers.
            if (attrs != null && "hidden".equals(attrs.get("visible"))) {
                OwtLog.w("doAddStream", "skip hidden stream : " + streamInfo.id());
                return;
            }

            // A stream whose origin has a registered alias carries that publication id as its
            // alias.
            String pubId = streamAliases.get(streamInfo.origin());
            if (pubId != null) {
                streamInfo.setAlias(pubId);
            }

            // update the publication ssrc mapping
            Map<Long, Long> ssrcMapping = streamInfo.getSsrcMapping();
            // The SSRC mapping, keyed by stream id, reaches the downlink only when the audio mixer
            // is enabled and a downlink channel exists.
            if(isAudioMixerEnabled()
                    && ssrcMapping != null && !ssrcMapping.isEmpty()){
                Map<String, Map<Long, Long>> publicationSsrcMapping = new HashMap<>();
                publicationSsrcMapping.put(streamInfo.id(), ssrcMapping);
                if(downlinkChannel != null){
                    downlinkChannel.setRemoteTrackMaps(publicationSsrcMapping);
                }
            }

            // The stream is recorded in the room before the stats event and observer callbacks, so
            // listeners can find it there.
            if (roomInfo != null) {
                roomInfo.addRemoteStream(streamInfo);
            }

            statisticsManager.track(new StreamAddedEvent(streamInfo));
            if (shouldNotifyStreamAdded(streamInfo)) {
                for (McsListener listener : observers) {
                    listener.onStreamAdded(streamInfo);
                }
            }
        } catch (JSONException exception) {
            // On a JSONException the remaining steps are skipped and the DCHECK flags the failure.
            CheckCondition.DCHECK(false);
        }
    }
}
