/*
 * Drives one side of a one-to-one WebRTC call through a P2P signaling client, on top of the shared
 * peer-connection channel base. The caller runs makeCall, then offer creation, onIceCandidate,
 * sendSdp, and confirmCall with the remote answer; after that, onSetSuccess confirms the call. The
 * callee runs prepareAnswer (directly or through acceptEarlyOffer); onSetSuccess creates the
 * answer, then acceptCall, sendSdp and handleCallerConfirm follow. A local description is not sent
 * when it is created but once ICE gathering yields a candidate, or a relay candidate when relay is
 * preferred; later candidates trickle through updateSession after negotiation. Most work is posted
 * to pcExecutor, which serialises sessionState, the pending candidates and the three
 * timeout-wrapped user callbacks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.IceCandidate;
import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.RtpTransceiver;
import org.webrtc.mozi.SdpStatsIndex;
import org.webrtc.mozi.SessionDescription;
import org.webrtc.mozi.SessionDescriptionParser;
import org.webrtc.mozi.p2p.Callback;
import org.webrtc.mozi.p2p.Callback2;
import org.webrtc.mozi.p2p.P2pSignalingClient;
import org.webrtc.mozi.p2p.Peer;

import owt.base.AudioEncodingParameters;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.OwtSessionConfig;
import owt.base.PCFactoryProxy;
import owt.base.PeerConnectionChannel;
import owt.base.PublishOptions;
import owt.base.VideoEncodingParameters;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.events.ChannelSoacEvent;

public final class P2pPeerConnectionChannel
        extends PeerConnectionChannel {

    /**
     * Read from a gray-config key in the constructor; when set, local and remote streams are given
     * pcExecutor as their executor.
     */
    public boolean useStreamExecutor;

    /**
     * Update codes passed to signalingClient.updateSession to tell the peer whether candidates are
     * being added or removed.
     */
    public static final class SessionUpdateType {
        public static int candidateAdd = 0;
        public static int candidateRemove = 1;
    };

    /**
     * Maked is the calling side (set in makeCall), Accepted the answering side (set in
     * prepareAnswer); onCreateFailure and onSetFailure use it to pick which pending callback to
     * fail.
     */
    public enum CallRole {
        Maked,
        Accepted;

        public static CallRole[] allValues() {
            return new CallRole[] {
                    Maked,
                    Accepted
            };
        }
    };

    /**
     * Caller path is Initial, SendOffer, ReceiveAnswer, Connected; callee path is Initial,
     * ReceiveOffer, SendAnswer, Connected. A failed send reverts SendOffer to Initial and
     * SendAnswer to ReceiveOffer so the call can be retried.
     */
    public enum SessionState {
        Initial,
        SendOffer,
        ReceiveAnswer,
        ReceiveOffer,
        SendAnswer,
        Connected;

        public static SessionState[] allValues() {
            return new SessionState[] {
                    Initial,
                    SendOffer,
                    ReceiveAnswer,
                    ReceiveOffer,
                    SendAnswer,
                    Connected
            };
        }
    };

    public static final String TAG = "P2PPeerConnectionChannel";

    public static final String OFFER_TYPE = "offer";
    public static final String ANSWER_TYPE = "answer";

    public String sourceId;
    public String targetId;
    public String callId;
    public String iceUfrag;
    /**
     * Set by the first local ICE candidate; when relay is not preferred, acceptCall uses it to
     * tell whether an answer already exists.
     */
    public boolean gathered;
    public P2pCallListener extraObserver;
    public Peer remotePeer;
    public String extraInfo;
    /**
     * Defaults to the caller role, so a create or set failure before prepareAnswer is reported to
     * the makeCall callback.
     */
    public CallRole role = CallRole.Maked;
    public LocalStream localStream = null;
    public RemoteStreamInfo2 remoteStream = null;
    public SessionState sessionState = SessionState.Initial;
    public long audioSsrc = 0;
    public long videoSsrc = 0;
    public long remoteAudioSsrc = 0;
    public long remoteVideoSsrc = 0;
    /**
     * Nothing in this class reads or advances this counter.
     */
    public AtomicLong sequence = new AtomicLong(0);
    public P2pSignalingClient signalingClient;
    public P2pCallListener p2pObserver2 = null;
    /**
     * False until the answer is applied (caller) or the caller confirms (callee); until then
     * candidates stay queued and mute changes are not sent.
     */
    public boolean negotiated = false;
    /**
     * Set only by makeCall and acceptCall; before that, sendSdp drops any local description, which
     * is why acceptCall re-sends one that was gathered earlier.
     */
    public boolean canSendSdp = false;
    public List<IceCandidate> pendingCandidates = new ArrayList<>();
    /**
     * These three hold the user callbacks from makeCall, acceptCall and confirmCall, wrapped with
     * callTimeoutMs; each is resolved once through its fail or succeed helper and then cleared.
     */
    public Callback makeCallTimeout = null;
    public Callback acceptCallTimeout = null;
    public Callback confirmCallTimeout = null;
    public Callback2 recordCallback = null;
    /**
     * With relay preferred (the default), the local description is held back until it contains a
     * relay candidate.
     */
    public boolean preferRelay = true;
    public boolean relayReceived;
    public boolean audioMuted = false;
    public boolean videoMuted = false;
    /**
     * Starts true so nothing is sent until updateMuteStatus sees a change; offers and answers
     * carry the mute flags themselves, so sendSdp marks them synced.
     */
    public boolean muteStatusSynced = true;
    public String[] streamIds = null;
    public boolean multiInvite = false;
    public final OwtSessionConfig sessionConfig;

    public final SessionDescriptionParser sdpParser;
    public boolean statsEnabled;

    /**
     * Static and shared by every channel: the timeout in milliseconds given to wrapWithTrace for
     * makeCall, acceptCall and confirmCall, 30 s by default.
     */
    public static int callTimeoutMs = 30000;

    public P2pPeerConnectionChannel(
            String id,
            PeerConnection.RTCConfiguration configuration,
            boolean isRcvOnly,
            P2pSignalingClient signalingClient,
            P2pCallListener p2pObserver2,
            DataChannelMessageObserver dataChannelMessageObserver,
            Optional<ChannelEventTracker> channelEventTracker,
            ExecutorServiceProvider provider,
            OwtSessionConfig owtSessionConfig,
            PCFactoryProxy pcFactory) {
        // The call id is the channel id, so signaling and the ufrag suffix use the same value.
        super(id, configuration, isRcvOnly, true, null,
                dataChannelMessageObserver,  channelEventTracker, false, provider, pcFactory);

        callId = id;
        this.p2pObserver2 = p2pObserver2;
        this.signalingClient = signalingClient;

        sdpParser = new SessionDescriptionParser();
        sessionConfig = owtSessionConfig;
        useStreamExecutor = sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_P2P_STREAM_EXECUTOR);
    }

    /**
     * Records a "send_offer" soac event; onCreateSuccess calls it for every created description,
     * answers included.
     */
    public static void trackSendOffer(ChannelEventTracker channelEventTracker) {
        channelEventTracker.track(
                new ChannelSoacEvent(
                "send_offer", -1L));
    }

    // Gives callbacks outside this class access to the peer connection executor.
    public static Executor executorOf(P2pPeerConnectionChannel channel) {
        return channel.pcExecutor;
    }

    /**
     * Runs after createOffer or createAnswer. It reorders codecs by the preferred lists,
     * optionally appends the call-id suffix to the ICE ufrag, reports the description, registers
     * send-side stats and sets it locally; onSetSuccess then continues the flow. The description
     * is only sent later, from onIceCandidate.
     */
    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        pcExecutor.execute(()-> {
            // A disposed channel may still get asynchronous callbacks; touching its peer
            // connection then is skipped.
            if (disposed) {
                OwtLog.w(TAG, "onCreateSuccess abort, peerconnectionchannel is disposed");
                return;
            }
            localSdp = sessionDescription;
            // Audio preference is applied to the original description and video preference to that
            // result, so both reorderings end up in localSdp.
            if (audioCodecs != null) {
                localSdp = preferCodecs(sessionDescription, false);
            }
            if (videoCodecs != null) {
                localSdp = preferCodecs(localSdp, true);
            }
            if (configHelper.getP2PRecordConfig().enhanceIceUFrag()) {
                localSdp = updateIceUfrag(localSdp, callId);
            }
            if (observer != null) {
                observer.onLocalDescription(key, localSdp);
            }
            eventTracker.ifPresent(P2pPeerConnectionChannel::trackSendOffer);
            registerStats(true, localSdp);
            peerConnection.setLocalDescription(P2pPeerConnectionChannel.this, localSdp);
        });
    }

    /**
     * Parses a description and registers stats modules with the event tracker: send-side modules
     * for a local description and receive-side ones for a remote description, also storing the
     * first audio and video SSRCs. Descriptions the parser does not mark effective, or a missing
     * tracker, register nothing.
     */
    public final void registerStats(boolean isLocalDescription, SessionDescription sessionDescription) {
        final String description = sessionDescription.description;
        final String type = sessionDescription.type.canonicalForm();
        final SdpStatsIndex sdpStatsIndex = sdpParser.parseSessionDescription(type, description);
        if (!sdpStatsIndex.isEffective()) {
            return;
        }
        final ChannelEventTracker channelEventTracker = eventTracker.orElse(null);
        CheckCondition.DCHECK(channelEventTracker);
        if (channelEventTracker == null) {
            OwtLog.w("OWT","channelEventTracker is null when registerWebRtcModule");
            return;
        }
        // The candidate IP is attached to the receive-stream modules only; local registrations do
        // not use it.
        final String candidateIp = getCandidateIp(description);
        if (isLocalDescription) {
            // Example, with audio 1111 and video 2222: with audio BWE stats off, "bwe" is keyed by
            // video SSRC 2222; with them on, "bwe" is keyed once by the session id. If there is no
            // audio or video SSRC, no "bwe" module is registered.
            boolean enableAudioBweStats = configHelper.getStatsConfig().isEnableAudioBweStats();
            boolean needRegisterBweStats;
            if (sdpStatsIndex.getAudioFirstSsrc() != 0) {
                channelEventTracker.registerWebRtcStatsModule(
                        "audio_send_stream", sdpStatsIndex.getAudioFirstSsrc().toString());
                audioSsrc = sdpStatsIndex.getAudioFirstSsrc();
                needRegisterBweStats = enableAudioBweStats;
            } else {
                needRegisterBweStats = false;
            }
            if (sdpStatsIndex.getVideoFirstSsrc() != 0) {
                channelEventTracker.registerWebRtcStatsModule(
                        "video_send_stream", sdpStatsIndex.getVideoFirstSsrc().toString());
                if (enableAudioBweStats) {
                    needRegisterBweStats = true;
                } else {
                    channelEventTracker.registerWebRtcStatsModule(
                            "bwe", sdpStatsIndex.getVideoFirstSsrc().toString());
                }
                videoSsrc = sdpStatsIndex.getVideoFirstSsrc();
            }
            if (needRegisterBweStats) {
                channelEventTracker.registerWebRtcStatsModule("bwe",
                        sdpStatsIndex.getSessionId());
            }

            // register for recv transport loss rate
            if (configHelper.getAudioTransportConfig().isSupportSendSideBwe()
                    && configHelper.getStatsTrialConfig().isEnableRecvTransportLossrateStats()) {
                channelEventTracker.registerWebRtcStatsModule(
                        "recv_transport_seq", sdpStatsIndex.getSessionId());
            }

            channelEventTracker.registerWebRtcStatsModule("peerconnection",
                    sdpStatsIndex.getSessionId());

            // Kept for getIceUfrag; when enhanceIceUFrag is on it already carries the call-id
            // suffix added in onCreateSuccess.
            iceUfrag = sdpStatsIndex.getIceUfrag();
            channelEventTracker.registerWebRtcStatsModule("connection",
                    sdpStatsIndex.getIceUfrag());
        } else {
            if (sdpStatsIndex.getAudioFirstSsrc() != 0) {
                channelEventTracker.registerWebRtcStatsModule(
                        "audio_recv_stream", sdpStatsIndex.getAudioFirstSsrc().toString(),
                        candidateIp);
                channelEventTracker.registerWebRtcStatsModule(
                        "audio_neteq", sdpStatsIndex.getAudioFirstSsrc().toString());
                remoteAudioSsrc = sdpStatsIndex.getAudioFirstSsrc();
            }
            if (sdpStatsIndex.getVideoFirstSsrc() != 0) {
                channelEventTracker.registerWebRtcStatsModule(
                        "video_recv_stream", sdpStatsIndex.getVideoFirstSsrc().toString(),
                        candidateIp);
                channelEventTracker.registerWebRtcStatsModule(
                        "video_quality", sdpStatsIndex.getVideoFirstSsrc().toString());
                remoteVideoSsrc = sdpStatsIndex.getVideoFirstSsrc();
            }
        }
    }

    /**
     * Runs after either local or remote description is applied; the signaling state plus
     * sessionState tell which step just finished. Another combination, such as the callee's own
     * answer being set (STABLE with ReceiveOffer), does nothing here.
     */
    @Override
    public void onSetSuccess() {
        pcExecutor.execute(()-> {
            if (disposed) {
                OwtLog.w(TAG, "onSetSuccess abort, peerconnectionchannel is disposed");
                return;
            }
            if (sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_P2P_VIDEO_BITRATE)
                    && peerConnection.signalingState() == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
                // Under this gray key makeCall stores localStream, so it is set when the caller's
                // offer has just been applied locally.
                applyMaxBitrate(localStream.id());
            }
            // Callee: the remote offer was applied after prepareAnswer set ReceiveOffer, so the
            // local tracks are added and an answer is created.
            if (peerConnection.signalingState() == PeerConnection.SignalingState.HAVE_REMOTE_OFFER
                    && sessionState == SessionState.ReceiveOffer) {
                addStream(PeerConnectionChannel.GetMediaStream(localStream));
                createAnswer();
            } else if (peerConnection.signalingState() == PeerConnection.SignalingState.STABLE
                    && sessionState == SessionState.ReceiveAnswer) {
                negotiated = true;
                sendPendingCandidates();
                sendMuteStatus();
                // Its success resolves confirmCallTimeout and switches to Connected.
                P2pConfirmCallback confirmCallback = new P2pConfirmCallback(this);
                if (multiInvite) {
                    signalingClient.confirmCall(callId, remotePeer.did, confirmCallback);
                } else {
                    signalingClient.confirmCall(callId, confirmCallback);
                }
            }
        });
    }

    /**
     * Drops every candidate and end-of-candidates line and re-terminates each kept line with CRLF,
     * so the result always ends in CRLF; an empty input yields a single CRLF.
     */
    public final String removeCandidateLines(String description) {
        StringBuilder sb = new StringBuilder();
        String[] lines = description.split("\r\n");
        for (String line : lines) {
            if (!line.startsWith("a=candidate:") && !line.equals("a=end-of-candidates")) {
                sb.append(line).append("\r\n");
            }
        }
        return sb.toString();
    }

    /**
     * @param candidates removed candidates
     */
    public void removeRemoteCandidates(IceCandidate[] candidates) {
        // Runs on pcExecutor and is skipped once the channel is disposed.
        pcExecutor.execute(()-> {
            if (disposed()) {
                return;
            }
            OwtLog.i(TAG, "removeRemoteCandidates " + candidates.length + " candidates");
            peerConnection.removeIceCandidates(candidates);
        });
    }

    /**
     * Sends queued local candidates to the peer as candidateAdd updates, one call each, newest
     * first because the loop runs from the end. Before negotiation it returns and leaves the queue
     * intact. Afterwards the queue is cleared even for candidates whose JSON building failed, and
     * send results are only logged.
     */
    public final void sendPendingCandidates() {
        if (!negotiated) {
            OwtLog.i(TAG, "send candidates later, candidate size:" + pendingCandidates.size());
            return;
        }
        for (int i = pendingCandidates.size() - 1; i >= 0; i--) {
            IceCandidate candidate = pendingCandidates.get(i);
            JSONObject updateInfo = new JSONObject();
            try {
                updateInfo.put("sdpMLineIndex", candidate.sdpMLineIndex);
                updateInfo.put("sdpMid", candidate.sdpMid);
                updateInfo.put("candidate", candidate.sdp);
                Callback callback = new Callback() {
                    @Override
                    public void onSuccess() {
                        OwtLog.i(TAG, "update candidate session success, candidate:" + candidate.sdp);
                    }

                    @Override
                    public void onFailure(int err, String message) {
                        OwtLog.i(TAG, "update candidate session fail, candidate:" + candidate.sdp + ", code:" + err + ", message:" + message);
                    }
                };
                // In multi-invite mode every signaling message also names the remote device id.
                if (multiInvite) {
                    signalingClient.updateSession(callId, remotePeer.did, SessionUpdateType.candidateAdd,
                            updateInfo.toString(), callback);
                } else {
                    signalingClient.updateSession(callId, SessionUpdateType.candidateAdd,
                            updateInfo.toString(), callback);
                }

            } catch (JSONException e) {
                OwtLog.e(TAG, "update session exception, candidate:" + candidate.sdp + ", exception:" + e.getMessage());
            }
        }
        pendingCandidates.clear();
    }

    /**
     * Reports removed local candidates to the peer in one candidateRemove update, as a JSON array
     * of {transport_name: sdpMid, candidate}. A JSON error aborts the whole update.
     */
    public final void sendRemovedCandidates(IceCandidate[] candidates) {
        final JSONArray candidateArray = new JSONArray();

        try {
            for (IceCandidate iceCandidate : candidates) {
                JSONObject obj = new JSONObject();
                obj.put("transport_name", iceCandidate.sdpMid);
                obj.put("candidate", iceCandidate.sdp);

                candidateArray.put(obj);
            }
            Callback callback = new Callback() {
                @Override
                public void onSuccess() {
                    OwtLog.i(TAG, "Send candidates remove to peer. message:" + candidateArray.toString());
                }

                @Override
                public void onFailure(int i, String s) {
                    OwtLog.i(TAG, "Send candidates remove to peer failed.");
                }
            };
            if (multiInvite) {
                signalingClient.updateSession(callId, remotePeer.did,
                        SessionUpdateType.candidateRemove, candidateArray.toString(), callback);
            } else {
                signalingClient.updateSession(callId, SessionUpdateType.candidateRemove,
                        candidateArray.toString(), callback);
            }
        } catch (JSONException e) {
            OwtLog.e(TAG, "update session exception: " + e.getMessage());
        }
    }

    /**
     * Sends the current mute flags only after negotiation and only when they changed since last
     * sent. The flag is marked synced before the send, so a failed send is not retried until the
     * flags change again.
     */
    public void sendMuteStatus() {
        if (!negotiated || muteStatusSynced) {
            return;
        }
        OwtLog.i(TAG, "Send mute status to peer audioMuted:" + audioMuted + " videoMuted:" + videoMuted);
        muteStatusSynced = true;
        signalingClient.updateSessionStatus(callId, audioMuted, videoMuted, new Callback() {
            @Override
            public void onSuccess() {
                OwtLog.i(TAG, "Send mute status to peer done.");
            }

            @Override
            public void onFailure(int i, String s) {
                OwtLog.i(TAG, "Send mute status to peer failed.");
            }
        });
    }

    /**
     * Chooses the message by state: Initial means this side is calling and sends an offer,
     * ReceiveOffer means it answers. Any other state sends nothing, so candidates after the first
     * send cannot resend a description.
     */
    public final void sendLocalSdp(String localSdp) {
        if (sessionState == SessionState.Initial) {
            sendSdp(OFFER_TYPE, localSdp);
        } else if (sessionState == SessionState.ReceiveOffer) {
            sendSdp(ANSWER_TYPE, localSdp);
        }
    }

    /**
     * Sends a local description through makeCall or acceptCall signaling, moving to SendOffer or
     * SendAnswer first. It is a no-op until makeCall or acceptCall has set canSendSdp. Success
     * resolves the matching user callback; failure rolls the state back and fails it.
     */
    public final void sendSdp(String type, String sdp) {
        if (!canSendSdp) {
            return;
        }
        String description = sdp;
        // With audio RTX sending disabled by config, the audio ssrc-group lines are removed before
        // the SDP leaves the device.
        if (configHelper.getSdkConfig().isDisableP2pAudioRtxSend()) {
            description = removeAudioGroupSsrc(sdp);
        }
        OwtLog.i(TAG, "sendSdp, type:" + type + ", sdp:" + description);
        if (OFFER_TYPE.equals(type)) {
            switchState(SessionState.SendOffer);
            muteStatusSynced = true;
            Callback callback = new Callback() {
                @Override
                public void onSuccess() {
                    OwtLog.i(TAG, "makeCall success, callId:" + callId);
                    cancelMakeCall();
                }

                @Override
                public void onFailure(int err, String message) {
                    OwtLog.i(TAG, "makeCall failed, callId:" + callId + ", code:" + err + ", message:" + message);
                    switchState(SessionState.Initial);
                    failMakeCall(err, "send offer sdp failed, message:" + message);
                }
            };
            if (multiInvite) {
                // A null stream id list is sent as an empty array.
                String[] streams = streamIds != null ? streamIds : new String[] {};
                signalingClient.makeCall(callId, remotePeer, sourceId, targetId, description,
                    audioMuted, videoMuted, extraInfo,streams, callback);
            } else {
                signalingClient.makeCall(callId, remotePeer, sourceId, targetId, description,
                        audioMuted, videoMuted, extraInfo, callback);
            }
        } else if (ANSWER_TYPE.equals(type)) {
            switchState(SessionState.SendAnswer);
            muteStatusSynced = true;
            signalingClient.acceptCall(callId, description, audioMuted, videoMuted,
                    new Callback() {
                @Override
                public void onSuccess() {
                    OwtLog.i(TAG, "acceptCall success, callId:" + callId);
                    succeedAcceptCall();
                }

                @Override
                public void onFailure(int err, String message) {
                    OwtLog.i(TAG, "acceptCall failed, callId:" + callId + ", code:" + err + ", message:" + message);
                    // Back to ReceiveOffer, so a later acceptCall passes its state check again.
                    switchState(SessionState.ReceiveOffer);
                    failAcceptCall(err, "send answer sdp failed, message:" + message);
                }
            });
        } else {
            CheckCondition.RCHECK(false);
        }
    }

    /**
     * Creation failures are reported with code 1 to whichever pending callback matches the role.
     */
    @Override
    public void onCreateFailure(String error) {
        pcExecutor.execute(() -> {
            OwtLog.e(TAG, "onCreateFailure, error:" + error);
            if (role == CallRole.Maked) {
                failMakeCall(1, "create sdp failed, error:" + error);
            } else if (role == CallRole.Accepted) {
                failAcceptCall(1, "create sdp failed, error:" + error);
            } else {
                OwtLog.e(TAG, "unknown pccType" + role + "create sdp failed, error:" + error);
            }
        });
    }

    /**
     * The role and sessionState identify the failed step. Caller in Initial means its own offer
     * failed (makeCall). Caller in ReceiveAnswer means the remote answer failed (confirmCall).
     * Callee in ReceiveOffer means the offer or its answer failed (acceptCall).
     */
    @Override
    public void onSetFailure(String error) {
        pcExecutor.execute(()-> {
            OwtLog.e(TAG, "onSetFailure error:" + error);
            if (role == CallRole.Maked) {
                if (sessionState == SessionState.Initial) {
                    failMakeCall(1, "set sdp failed, error:" + error);
                } else if (sessionState == SessionState.ReceiveAnswer) {
                    failConfirmCall(1, "set sdp failed, error:" + error);
                } else {
                    OwtLog.e(TAG, "pccType:" + role + ", sessionState error:" + sessionState);
                }
            } else if (role == CallRole.Accepted) {
                if (sessionState == SessionState.ReceiveOffer) {
                    failAcceptCall(1, "set sdp failed, error:" + error);
                } else {
                    OwtLog.e(TAG, "pccType:" + role + ", sessionState error:" + sessionState);
                }
            } else {
                OwtLog.e(TAG, "unknown pccType:" + role);
            }
        });
    }

    public void setExtraInfo(String info) {
        extraInfo = info;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setStreamIds(String[] streamIds) {
        this.streamIds = streamIds;
    }

    public void setStatsEnabled(boolean enabled) {
        this.statsEnabled = enabled;
    }

    /**
     * Sends signaling messages with the remote device id when enabled.
     */
    public void setMultiInvite(boolean enable) {
        multiInvite = enable;
    }

    /**
     * Callee entry point: checks state and stream, arms the acceptCall timeout, then either sends
     * an answer that already exists or starts preparing one. In ReceiveOffer with no usable
     * candidate yet, prepareAnswer returns at once; the answer is then sent from onIceCandidate,
     * since canSendSdp is now true.
     */
    public void acceptCall(LocalStream stream, SessionDescription offerSdp, Callback callback) {
        pcExecutor.execute(() -> {
            OwtLog.i(TAG, "acceptCall, callId:" + callId + ", sessionState:" + sessionState);
            if (sessionState != SessionState.Initial && sessionState != SessionState.ReceiveOffer) {
                CallbackUtils4.notifyFailure(callback, 1, "state error");
                return;
            }
            if (!stream.hasAudio() && !stream.hasVideo()) {
                CallbackUtils4.notifyFailure(callback, 1, "not audio and video");
                return;
            }
            // Early offer: acceptEarlyOffer stripped the candidate lines before applying the
            // offer, so they are parsed from this full offer and added now.
            if (configHelper.getSdkConfig().isEnableP2pEarlyOffer()
                    && sessionState == SessionState.ReceiveOffer && offerSdp != null) {
                List<IceCandidate> candidates = parseCandidates(offerSdp.description);
                OwtLog.i(TAG, "acceptCall, adding " + candidates.size() + " candidates from early offer");
                for (IceCandidate iceCandidate : candidates) {
                    peerConnection.addIceCandidate(iceCandidate);
                }
            }

            acceptCallTimeout = CallbackUtils4.wrapWithTrace(callTimeoutMs, "acceptCall timeout", callback);
            canSendSdp = true;
            // With relay preferred, an answer only counts as ready once a relay candidate was
            // seen, otherwise after any candidate. It was dropped earlier because canSendSdp was
            // still false.
            if (preferRelay ? relayReceived : gathered) {
                SessionDescription description = peerConnection.getLocalDescription();
                if (description != null) {
                    sendSdp(ANSWER_TYPE, description.description);
                }
            } else {
                prepareAnswer(stream, offerSdp);
            }
        });
    }

    /**
     * Records new mute flags and marks them unsynced only when they differ. Before negotiation
     * sendMuteStatus returns, and the change is sent after the answer is applied or the caller
     * confirms.
     */
    public void updateMuteStatus(boolean audio, boolean video) {
        if (audioMuted != audio) {
            audioMuted = audio;
            muteStatusSynced = false;
        }
        if (videoMuted != video) {
            videoMuted = video;
            muteStatusSynced = false;
        }
        sendMuteStatus();
    }

    public void setExtraObserver(P2pCallListener p2pObserver) {
        this.extraObserver = p2pObserver;
    }

    public void setPreferRelay(boolean preferRelay) {
        this.preferRelay = preferRelay;
    }

    /**
     * Allowed when there is no local stream yet or it carries audio; a video-only stream fails
     * with "no audio". The callback is answered at once if ICE is connected, otherwise from
     * onIceConnectionChange.
     */
    public void startCloudRecord(Callback2 callback2) {
        pcExecutor.execute(()-> {
            OwtLog.i(TAG, "startCloudRecord, callId:" + callId + ", sessionState:" + sessionState);
            if (localStream == null || localStream.hasAudio()) {
                recordCallback = callback2;
                preferTurnRelay(true);
                notifyRecordInfo();
            } else {
                if (callback2 != null) {
                    callback2.onFailure(1, "no audio");
                }
            }
        });
    }

    /**
     * Drops any pending record callback, so a later ICE connection reports nothing.
     */
    public void stopCloudRecord(Callback callback) {
        pcExecutor.execute(()-> {
            OwtLog.i(TAG, "stopCloudRecord, callId:" + callId + ", sessionState:" + sessionState);
            recordCallback = null;
            preferTurnRelay(false);
            CallbackUtils4.notifySuccess(callback);
        });
    }

    /**
     * Sets the state without checking the transition; callers check the current state themselves.
     */
    public final void switchState(SessionState state) {
        OwtLog.i(TAG, "switch pcc state to " + state + ", " + callId);
        this.sessionState = state;
    }

    public void addRemoteCandidate(IceCandidate candidate) {
        pcExecutor.execute(()-> {
            if (disposed()) {
                return;
            }
            peerConnection.addIceCandidate(candidate);
        });
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getCallId() {
        return callId;
    }

    public Peer getRemotePeer() {
        return remotePeer;
    }

    /**
     * The local description with each ICE ufrag made the call's own (the P2P record
     * config's enhanceIceUFrag): the ufrag gets the call id's letters and digits, at most eight,
     * so two calls from one device never share a ufrag.
     */
    public final SessionDescription updateIceUfrag(SessionDescription sdp, String callId) {
        // Example: call id "ab-12_cd-34ef" becomes "ab12cd34ef", cut to "ab12cd34", and
        // "a=ice-ufrag:XyZ1" becomes "a=ice-ufrag:XyZ1ab12cd34". Only letters and digits remain,
        // so no "$" or "\" reaches the replacement string. A null input or a call id with none of
        // them leaves the description unchanged.
        if (sdp == null || callId == null) {
            return sdp;
        }
        String suffix = callId.replaceAll("[^A-Za-z0-9]", "");
        if (suffix.length() > 8) {
            suffix = suffix.substring(0, 8);
        }
        if (suffix.isEmpty()) {
            return sdp;
        }
        // Every ufrag line, session-level or per media section, gets the same suffix.
        String description = sdp.description.replaceAll("(a=ice-ufrag:[^\\r\\n]+)", "$1" + suffix);
        return new SessionDescription(sdp.type, description);
    }

    public String getIceUfrag() {
        return iceUfrag;
    }

    public long getAudioSsrc() {
        return audioSsrc;
    }

    public long getVideoSsrc() {
        return videoSsrc;
    }

    public CallRole getRole() {
        return role;
    }

    public long getRemoteAudioSsrc() {
        return remoteAudioSsrc;
    }

    public RemoteStreamInfo2 getRemoteStream() {
        return remoteStream;
    }

    public long getRemoteVideoSsrc() {
        return remoteVideoSsrc;
    }

    public final boolean isMultiInvite() {
        return multiInvite;
    }

    /**
    * Call a remote peer with a set of audio and video tracks.
    * @param peer:        The identifier of remote peer.
    * @param sourceId:    The source id of call request.
    * @param targetId:    The target id of call request.
    * @param stream:      The local stream of call request.
    * @param extraInfo:   The extra info of call request.
    * @param callback:    The callback of call request.
    */
    public void makeCall(Peer peer, String sourceId, String targetId,
                         LocalStream stream, PublishOptions options,
                         String extraInfo, Callback callback) {
        // Only one call may start from Initial; the offer created here is sent later by
        // onIceCandidate once a usable candidate exists.
        pcExecutor.execute(() -> {
            OwtLog.i(TAG, "makeCall, callId:" + callId);
            if (sessionState != SessionState.Initial) {
                CallbackUtils4.notifyFailure(callback, 1, "state error");
                return;
            }
            if (!stream.hasAudio() && !stream.hasVideo()) {
                CallbackUtils4.notifyFailure(callback, 1, "not audio and video");
                return;
            }
            makeCallTimeout = CallbackUtils4.wrapWithTrace(callTimeoutMs, "makeCall timeout", callback);

            remotePeer = peer;
            this.sourceId = sourceId;
            this.targetId = targetId;
            this.extraInfo = extraInfo;
            this.role = CallRole.Maked;
            // localStream is only kept under this key, which is also the only case where
            // onSetSuccess applies the max bitrate from it.
            if (sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_P2P_VIDEO_BITRATE)) {
                localStream = stream;
                if (useStreamExecutor) {
                    localStream.setExecutor(pcExecutor);
                }
            }
            applyEncodingParameters(options);
            addStream(PeerConnectionChannel.GetMediaStream(stream));
            // Already Initial after the check above; set again so the state change is logged.
            switchState(SessionState.Initial);
            canSendSdp = true;
            createOffer("makeCall");
        });
    }

    /**
     * Turns publish options into codec name lists that onCreateSuccess uses to reorder the SDP. A
     * null or empty list leaves that media's codecs and bitrate as they were. The bitrate comes
     * from the parameter class's static maxBitrate, not from each entry.
     */
    public final void applyEncodingParameters(PublishOptions options) {
        if (options != null
                && options.videoEncodingParameters != null
                && 0 != options.videoEncodingParameters.size()) {
            videoCodecs = new ArrayList<>();
            for (VideoEncodingParameters videoEncodingParam : options.videoEncodingParameters) {
                videoCodecs.add(videoEncodingParam.codec.name);
            }
            setVideoMaxBitrate(VideoEncodingParameters.maxBitrate);
        }
        if (options != null
                && options.audioEncodingParameters != null
                && 0 != options.audioEncodingParameters.size()) {
            audioCodecs = new ArrayList<>();
            for (AudioEncodingParameters audioEncodingParam : options.audioEncodingParameters) {
                audioCodecs.add(audioEncodingParam.codec.name);
            }
            setAudioMaxBitrate(AudioEncodingParameters.maxBitrate);
        }
    }

    /**
     * Answers the record callback once, and only while ICE is CONNECTED or COMPLETED. Empty or
     * missing media info counts as failure, and the callback is cleared either way.
     */
    public final void notifyRecordInfo() {
        if (recordCallback == null) {
            return;
        }
        if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED
                || iceConnectionState == PeerConnection.IceConnectionState.COMPLETED) {
            String mediaInfo = getMediaContentInfo();
            if (mediaInfo == null || mediaInfo.isEmpty()) {
                recordCallback.onFailure(1, "no info");
            } else {
                recordCallback.onSuccess(mediaInfo);
            }
            recordCallback = null;
        }
    }

    /**
     * The four fail/succeed helpers resolve one pending callback and then drop it, so each user
     * callback is answered at most once through them.
     */
    public final void failAcceptCall(int error, String message) {
        CallbackUtils4.notifyFailure(acceptCallTimeout, error, message);
        acceptCallTimeout = null;
    }

    public final void succeedAcceptCall() {
        CallbackUtils4.notifySuccess(acceptCallTimeout);
        acceptCallTimeout = null;
    }

    /**
     * Caller side: applies the remote answer. The state moves to ReceiveAnswer before
     * setRemoteDescription because onSetSuccess and onSetFailure use that state to recognise this
     * step.
     */
    public void confirmCall(SessionDescription sdp, Callback callback) {
        pcExecutor.execute(()-> {
            OwtLog.i(TAG, "confirmCall, callId:" + callId);
            if (sessionState != SessionState.SendOffer) {
                CallbackUtils4.notifyFailure(callback, 1, "state error");
                return;
            }
            confirmCallTimeout = CallbackUtils4.wrapWithTrace(callTimeoutMs, "confirmCall timeout", callback);

            switchState(SessionState.ReceiveAnswer);
            setRemoteDescription(sdp);
            registerStats(false, sdp);
        });
    }

    public void confirmMultiInvite() {
        pcExecutor.execute(()-> {
            // Without a remote peer this only logs an empty device id.
            OwtLog.i(TAG, "confirmMultiInvite, callId:" + callId + ", did=" + (remotePeer != null ? remotePeer.did : ""));
            if (remotePeer != null) {
                signalingClient.confirmMultiInvite(callId, remotePeer.did);
            }
        });
    }

    public final void failConfirmCall(int error, String message) {
        CallbackUtils4.notifyFailure(confirmCallTimeout, error, message);
        confirmCallTimeout = null;
    }

    public final void succeedConfirmCall() {
        CallbackUtils4.notifySuccess(confirmCallTimeout);
        confirmCallTimeout = null;
    }

    public final void failMakeCall(int error, String message) {
        CallbackUtils4.notifyFailure(makeCallTimeout, error, message);
        makeCallTimeout = null;
    }

    public final void cancelMakeCall() {
        CallbackUtils4.notifySuccess(makeCallTimeout);
        makeCallTimeout = null;
    }

    /**
     * Until this side's description is sent, the candidate itself is not signaled: the full local
     * description, which now contains it, is sent instead. After that, candidates are queued and
     * trickled once negotiation completes.
     */
    @Override
    public void onIceCandidate(final IceCandidate iceCandidate) {
        OwtLog.i(TAG, "onIceCandidate, iceCandidate:" + iceCandidate.toString());
        pcExecutor.execute(()-> {
            if (disposed) {
                OwtLog.w(TAG, "onIceCandidate abort, peerconnectionchannel is disposed");
                return;
            }
            // Read by acceptCall to tell whether a local answer already has candidates.
            if (!gathered) {
                gathered = true;
            }
            if (sessionState != SessionState.Initial && sessionState != SessionState.ReceiveOffer) {
                pendingCandidates.add(iceCandidate);
                sendPendingCandidates();
                return;
            }
            final String localDescription = peerConnection.getLocalDescription().description;
            // A plain substring check on the whole SDP text. Example with relay preferred: host
            // candidates only log here, and the first description containing a relay candidate is
            // sent through handleRelaySdp. After that the state is SendOffer or SendAnswer and
            // this branch is no longer reached.
            if (localDescription.contains("relay")) {
                handleRelaySdp(localDescription);
            } else if (preferRelay) {
                OwtLog.i(TAG, "onIceCandidate abort, not relay candidate");
            } else {
                sendLocalSdp(localDescription);
            }
        });
    }

    /**
     * Acts once per channel: notifies the listener and sends the description. relayReceived stays
     * set even if sendSdp dropped it, which lets acceptCall send it later.
     */
    public final void handleRelaySdp(String description) {
        if (relayReceived) {
            return;
        }
        relayReceived = true;
        if (p2pObserver2 != null) {
            p2pObserver2.onRelayReceived(callId);
        }
        sendLocalSdp(description);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        OwtLog.i(TAG, "onIceCandidatesRemoved, " + candidates.length + " candidates");

        pcExecutor.execute(()-> {
            if (disposed) {
                OwtLog.w(TAG, "onIceCandidate abort, peerconnectionchannel is disposed");
                return;
            }
            // Once connected the peer is told; before that, removed candidates are just dropped
            // from the queue so they are never trickled.
            if (sessionState == SessionState.Connected) {
                sendRemovedCandidates(candidates);
            } else {
                for (IceCandidate candidate: candidates) {
                    if (pendingCandidates.contains(candidate)) {
                        pendingCandidates.remove(candidate);
                    }
                }
            }
        });
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        pcExecutor.execute(() -> {
            OwtLog.i(TAG, "onSignalingChange, before:" + this.signalingState + ", now:" + signalingState);
            this.signalingState = signalingState;
        });
    }

    /**
     * The ICE state field is only tracked while recording is enabled, and notifyRecordInfo depends
     * on it.
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        OwtLog.i(TAG, "onIceConnectionChange, state:" + iceConnectionState);
        if (configHelper.getP2PRecordConfig().isRecordEnabled()) {
            pcExecutor.execute(() -> {
                if (iceConnectionState != this.iceConnectionState) {
                    this.iceConnectionState = iceConnectionState;
                    if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                        notifyRecordInfo();
                    }
                }
            });
        }
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        OwtLog.i(TAG, "onRemoveStream, mediaStream:" + mediaStream.toString());
    }

    @Override
    public void onIceConnectionDtlsHandShakeSuccess() {
        pcExecutor.execute(()-> {
            if (disposed()) {
                return;
            }
            OwtLog.i(TAG, "onIceConnectionDtlsHandShakeSuccess");
            if (p2pObserver2 != null) {
                p2pObserver2.onIceConnectionDtlsHandShakeSuccess(callId);
            } else {
                OwtLog.w(TAG, "not found p2PPeerConnectionChannelObserver");
            }
        });
    }

    @Override
    public void onIceConnectionDtlsHandShakeError() {}

    @Override
    public void onIceConnectionDtlsHandShakeStarted() {}

    /**
     * Wraps each added remote stream in a new RemoteStreamInfo2 and hands it to both listeners, if
     * set.
     */
    @Override
    public void onAddStream(MediaStream mediaStream) {
        pcExecutor.execute(()-> {
            if (disposed()) {
                return;
            }
            OwtLog.i(TAG, "onAddStream, mediaStream:" + mediaStream.toString());
            remoteStream = new RemoteStreamInfo2(callId, mediaStream, statsEnabled);
            if (useStreamExecutor) {
                remoteStream.setExecutor(pcExecutor);
            }
            if (p2pObserver2 != null) {
                p2pObserver2.onRemoteStreamPrepared(callId, remoteStream);
            }
            if (extraObserver != null) {
                extraObserver.onRemoteStreamPrepared(callId, remoteStream);
            }
        });
    }

    @Override
    public void onRenegotiationNeeded() {
        OwtLog.i(TAG, "onRenegotiationNeeded");
    }

    @Override
    public void onTrack(RtpTransceiver rtpTransceiver) {
        OwtLog.i(TAG, "onTrack, rtpTransceiver:" + rtpTransceiver.getMid());
    }

    /**
     * Callee side: the caller confirmed the answer. Only from SendAnswer does the session become
     * Connected and negotiated, which releases queued candidates and mute changes.
     */
    public void handleCallerConfirm() {
        pcExecutor.execute(()-> {
            if (disposed()) {
                return;
            }
            OwtLog.i(TAG, "onCallerConfirmCall, callId:" + callId);
            if (sessionState != SessionState.SendAnswer) {
                OwtLog.w(TAG, "onCallerConfirmCall session state is unexcepted, callId:" + callId + ", sessionState:" + sessionState);
                return;
            }
            switchState(SessionState.Connected);
            negotiated = true;
            sendPendingCandidates();
            sendMuteStatus();
        });
    }

    /**
     * Callee side: applies the remote offer and registers receive-side stats. The state moves to
     * ReceiveOffer before setRemoteDescription so onSetSuccess creates the answer. It returns
     * unless in Initial, so a second call after acceptEarlyOffer does nothing, and a stream with
     * neither audio nor video is only logged.
     */
    public final void prepareAnswer(LocalStream stream, SessionDescription offerSdp) {
        CheckCondition.RCHECK(offerSdp);
        if (sessionState != SessionState.Initial) {
            return;
        }
        OwtLog.i(TAG, "prepareAnswer, callId:" + callId);
        if (stream.hasAudio() || stream.hasVideo()) {
            localStream = stream;
            if (useStreamExecutor) {
                localStream.setExecutor(pcExecutor);
            }
            role = CallRole.Accepted;
            switchState(SessionState.ReceiveOffer);
            setRemoteDescription(offerSdp);
            registerStats(false, offerSdp);
        } else {
            OwtLog.w(TAG, "can't prepareAnswer without audio nor video");
        }
    }

    /**
     * Applies an offer before the user accepts. With early offer enabled its candidate lines are
     * removed first, and acceptCall adds them later from the full offer.
     */
    public void acceptEarlyOffer(LocalStream stream, SessionDescription offerSdp) {
        pcExecutor.execute(() -> {
            if (configHelper.getSdkConfig().isEnableP2pEarlyOffer()) {
                String description = removeCandidateLines(offerSdp.description);
                prepareAnswer(stream, new SessionDescription(offerSdp.type, description));
            } else {
                prepareAnswer(stream, offerSdp);
            }
        });
    }

    /**
     * Builds one IceCandidate per candidate line, tagged with the index of the enclosing m=
     * section (counting from 0) and the latest a=mid value. Example: "m=audio ...", "a=mid:0",
     * "a=candidate:1 ..." gives mid "0", index 0 and the whole line as sdp. Lines before any m=
     * get index -1 and mid "".
     */
    public final List<IceCandidate> parseCandidates(String sdp) {
        List<IceCandidate> candidates = new ArrayList<>();
        String[] lines = sdp.split("\r\n");
        String mid = "";
        int mline = -1;

        for (String line : lines) {
            // check for m= line, then increment mline
            if (line.startsWith("m=")) {
                mline ++;
            } else if (line.startsWith("a=mid:")) {
                mid = line.substring(6);
            } else if (line.startsWith("a=candidate:")) {
                IceCandidate candidate = new IceCandidate(mid, mline, line);
                candidates.add(candidate);
            }
        }

        return candidates;
    }

    /**
     * Disposes the base channel; the record callback is only dropped when recording is enabled.
     */
    public void disposeChannel() {
        dispose();
        if (configHelper.getP2PRecordConfig().isRecordEnabled()) {
            recordCallback = null;
        }
    }
}
