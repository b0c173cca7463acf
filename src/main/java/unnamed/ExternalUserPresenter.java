/*
 * Keeps the conference's member list in step with the SIP and PSTN participants of a call session
 * and with their remote streams. attach takes the session from holder.getVideoSettings(), stores
 * it and the client in the two shared fields, and registers this object on both; onDestroy
 * unregisters it. Session callbacks do their work in runnables passed to MainThread.post. A
 * joining user is first merged into an existing member by session id, and only otherwise added as
 * a new external member. A leaving SIP user's member is removed. Streams from external, PSTN or
 * SIP members are published once per member, with mic and camera flags following the stream
 * status.
 */
package unnamed;

import android.content.Context;

import org.webrtc.mozi.McsEvent;

import owt.base.MediaConstraints;
import owt.base.RemoteStream;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.PRE)
public class ExternalUserPresenter extends BaseService implements CallSession.SessionListener, ConferenceClient.StateChangeListener {

    public static final String LOG_TAG = "ExternalUserService";
    /**
     * Set by attach through bindClients; the callbacks dereference it without a null check.
     */
    public ConferenceClient conferenceClient;
    /**
     * Session taken from holder.getVideoSettings(); it may be null, and each use checks for that.
     */
    public CallSession participantList;
    /**
     * Key in a member's stats reporter holding the id of the stream already published for it; a
     * non-empty value makes later publishMemberStream calls for that member return early.
     */
    public static final String MAIN_STREAM_KEY = "external_user_main_stream";

    private void bindClients(@NonNull ConferenceClient client,
                             @Nullable CallSession list) {
        conferenceClient = client;
        participantList = list;
    }

    /**
     * Needs bindClients to have run first. The session listener is added only when a session
     * exists; the state listener is always added.
     */
    private void registerListeners() {
        if (participantList != null) {
            participantList.addSessionListener(this);
        }
        conferenceClient.addStateChangeListener(this);
    }

    @Override
    public void onStateChanged(ConferenceClient.ConfState from, ConferenceClient.ConfState to) {
        // Only transitions into Calling or Running trigger a merge pass over the session's users;
        // other transitions are ignored.
        if (to == ConferenceClient.ConfState.Calling || to == ConferenceClient.ConfState.Running) {
            if (participantList != null) {
                visitParticipants(participantList);
            }
        }
    }

    @Override
    public void onUserJoined(RemoteUser pstnAdapter) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // Drops the join if no session is bound or the audio state is not yet available.
                if (participantList == null || conferenceClient.getAudioState() == null) {
                    return;
                }
                // True means the user is handled. In cloud calls that holds for any non-null user
                // whether or not a merge happened, so only non-cloud calls with no matching member
                // get past this line.
                if (handleUserJoin(pstnAdapter)) {
                    return;
                }
                // 对于此处的非PSTN用户, 移动端当成外部用户进行新增
                ConfMember externalMember = createExternalMemberFor(pstnAdapter);
                // Null when the uid or session id is empty or the uid is not a SIP address; such
                // users are dropped without a log.
                if (externalMember != null) {
                    AppLogger.info(LOG_TAG, "external user join " + externalMember.memberInfo.userId);
                    externalMember.setAttendState(ConfMember.AttendState.Active);
                    conferenceClient.getAudioState().addMember(externalMember);
                }
            }
        });
    }

    @Override
    public void onUserLeft(RemoteUser pstnAdapter) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // Only users whose uid is a SIP address are processed on leave.
                if (pstnAdapter == null || !PstnUtils.isSipAddress(pstnAdapter.getUid())
                    || conferenceClient.getAudioState() == null) {
                    return;
                }
                // Merge the session into an existing member before looking up the external member
                handleUserJoin(pstnAdapter);

                // Looked up by session id, which the merge just above may have copied onto an
                // existing member, so merged members are removed as well as created external ones.
                ConfMember externalMember =
                    conferenceClient.getAudioState().findMemberBySessionId(pstnAdapter.getSessionId());
                if (externalMember != null) {
                    AppLogger.info(LOG_TAG, "external user leave " + externalMember.getUid());
                    externalMember.setAttendState(ConfMember.AttendState.Leaved);
                    conferenceClient.getAudioState().removeMember(externalMember);

                    // 若PSTN 通道离开房间, 结束会议
                    if (conferenceClient.getStreamInfo().isCloudCall()) {
                        conferenceClient.terminate();
                    }
                }
            }
        });
    }

    /**
     * Keeps a published member's mic and camera flags in step with its stream; of its callbacks,
     * only onTrackChanged acts.
     */
    private final class StreamObserver implements RemoteStream.StreamObserver {

        private final StreamSessionAdapter adapter;
        private final ConfMember member;

        StreamObserver(StreamSessionAdapter adapter, ConfMember member) {
            this.adapter = adapter;
            this.member = member;
        }

        @Override
        public void onActiveChanged(boolean isActive) {
            // do nothing
        }

        @Override
        public void onEnded() {
            // do nothing
        }

        @Override
        public void onUpdated() {
            // do nothing
        }

        @Override
        public void onReceivingStateChanged(RemoteStream.ReceivingState receivingState) {
            // do nothing
        }

        @Override
        public void onTrackChanged(String mid, MediaConstraints.TrackKind trackKind,
                                   boolean isEnabled) {
            // Status is re-read when the posted runnable runs. Inactive turns both flags off,
            // Active turns both on, and any other status leaves the mic on and the camera off.
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter.getMediaStream() != null) {
                        member.setMicOpen(adapter.getMediaStream().getStatus()
                            != RemoteStream.StreamStatus.Inactive);
                        member.setCameraOpen(adapter.getMediaStream().getStatus() == RemoteStream.StreamStatus.Active);
                    }
                }
            });
        }
    }

    @Override
    public void onRemoteStreamAdded(RemoteStream2 stream) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // Streams that are not StreamSessionAdapter instances, or that carry no media
                // stream, are ignored.
                StreamSessionAdapter adapter = SafeCasts.castOrNull(stream, StreamSessionAdapter.class);
                if (adapter != null && adapter.getMediaStream() != null) {
                    // The origin is matched against local streams first, and against remote
                    // streams only if that finds nothing.
                    ConfMember member = conferenceClient.findLocalStream(adapter.getOrigin());
                    if (member == null) {
                        member = conferenceClient.findRemoteStream(adapter.getOrigin());
                    }
                    if (member != null && (member.isExternalUser() || member.isPstnMember() || member.isSipUser())) {
                        publishMemberStream(member, adapter);
                    }
                }
            }
        });
    }

    @Override
    public void onStreamRemoved(RemoteStream2 stream) {
        // do nothing
    }

    /**
     * Builds a non-self member from a SIP user. userId comes from PstnUtils.extractUid on the uid,
     * uid and session id are copied, and display name and device type are fixed to SIP and sip.
     * Returns null for a null user, an empty uid or session id, or a uid that is not a SIP
     * address.
     */
    public final ConfMember createExternalMemberFor(RemoteUser pstnAdapter) {
        if (pstnAdapter == null || StringUtils9.isEmpty(pstnAdapter.getUid())
            || StringUtils9.isEmpty(pstnAdapter.getSessionId())
            || !PstnUtils.isSipAddress(pstnAdapter.getUid())) {
            return null;
        }

        MeetingUser room = new MeetingUser();
        room.userId = PstnUtils.extractUid(pstnAdapter.getUid());
        room.uid = pstnAdapter.getUid();
        room.sessionId = pstnAdapter.getSessionId();
        room.displayName = "SIP";
        room.deviceType = "sip";

        ConfMember.Builder builder = new ConfMember.Builder(conferenceClient);
        builder.memberInfo = room;
        builder.selfFlag = false;
        ConfMember externalMember = builder.build();

        return externalMember;
    }

    /**
     * parts comes from PstnUtils.parsePstnInfo. When its key equals the SIP user extracted from
     * the participant's uid, the member found by parts.value receives the participant's session
     * id. Returns true only when that member exists. participant must be non-null once parts has a
     * key.
     */
    public final boolean mergePstnParticipant(KeyValuePair parts, RemoteUser participant) {
        if (parts != null && parts.key != null &&
            parts.key.equals(PstnUtils.extractSipUser(participant.getUid()))) {
            ConfMember remoteMember = conferenceClient.findLocalStream(parts.value);
            if (remoteMember != null) {
                remoteMember.setSessionId(participant.getSessionId());
                return true;
            }
        }

        return false;
    }

    /**
     * Wraps the participant in a PstnUserAdapter for findStreamBy and copies the session id onto
     * the member it finds. Returns false for a null or non-SIP participant, or when no member
     * matches.
     */
    public final boolean mergePstnMember(RemoteUser participant) {
        if (participant == null || !PstnUtils.isSipAddress(participant.getUid())) {
            return false;
        }

        PstnUserAdapter adapter = new PstnUserAdapter(participant);
        ConfMember remoteMember = conferenceClient.findStreamBy(adapter);
        if (remoteMember != null) {
            AppLogger.info(LOG_TAG, StringUtils9.concat("handlePstnParticipants: mergePstnMember = ",
                String.valueOf(remoteMember.getMemberInfo())));
            remoteMember.setSessionId(participant.getSessionId());
            return true;
        }
        return false;
    }

    /**
     * Cloud calls try the parsed PSTN pair but return true for any non-null user, regardless of
     * the merge result; a null user there yields false. Other calls return whether mergePstnMember
     * matched.
     */
    public final boolean handleUserJoin(RemoteUser adapter) {
        if (conferenceClient.getStreamInfo().isCloudCall()) {
            if (adapter != null) {
                KeyValuePair pstnParticipant =
                    PstnUtils.parsePstnInfo(conferenceClient);
                mergePstnParticipant(pstnParticipant, adapter);
                return true;
            }
        } else {
            return mergePstnMember(adapter);
        }
        return false;
    }

    @Override
    public void onStatusChanged(int status) {
        // do nothing
    }

    /**
     * Non-cloud calls merge every user through mergePstnMember, with the visitor always returning
     * false. Cloud calls parse the PSTN pair once, hand each merge result back to visitUsers, and
     * do nothing when the pair is null.
     */
    public final void visitParticipants(CallSession participantList) {
        if (participantList == null) {
            return;
        }

        if (!conferenceClient.getStreamInfo().isCloudCall()) {
            participantList.visitUsers(new Visitor2<RemoteUser>() {
                @Override
                public boolean visit(RemoteUser remoteUser) {
                    mergePstnMember(remoteUser);
                    return false;
                }
            });

            return;
        }

        KeyValuePair pstnParticipant =
            PstnUtils.parsePstnInfo(conferenceClient);
        if (pstnParticipant != null) {
            participantList.visitUsers(new Visitor2<RemoteUser>() {
                @Override
                public boolean visit(RemoteUser remoteUser) {
                    return mergePstnParticipant(pstnParticipant, remoteUser);
                }
            });
        }

    }

    @Override
    public void onSessionEvent(String eventType, String[] messages) {
        // do nothing
    }

    @Override
    public void onMcsEvent(McsEvent event) {

    }

    /**
     * Returns early for a null member, adapter or media stream.
     */
    public final void publishMemberStream(ConfMember member, final StreamSessionAdapter adapter) {
        if (member == null || adapter == null || adapter.getMediaStream() == null) {
            return;
        }

        AppLogger.info(LOG_TAG, "external user publish " + member.getUid());

        // Once-only guard: the first call stores the stream id, and later calls for the same
        // member stop here. The guard applies only when the member has a stats reporter.
        if (member.getStatsReporter() != null) {
            if (!StringUtils9.isEmpty(member.getStatsReporter().getString(MAIN_STREAM_KEY))) {
                return;
            }
            member.getStatsReporter().putString(MAIN_STREAM_KEY, adapter.getStreamId());
        }

        // Same mapping as StreamObserver.onTrackChanged, applied once now so the flags are set
        // before the first track event.
        member.setMicOpen(adapter.getMediaStream().getStatus() != RemoteStream.StreamStatus.Inactive);
        member.setCameraOpen(adapter.getMediaStream().getStatus() == RemoteStream.StreamStatus.Active);
        adapter.getMediaStream().addObserver(new StreamObserver(adapter, member));

        // Mute-all is applied only when the video settings report started, the MoziRemoteService
        // feature exists, and stream info says mute all.
        if (conferenceClient.getVideoSettings() != null &&
            conferenceClient.getVideoSettings().isStarted()) {
            MoziRemoteService service =
                conferenceClient.getFeature(MoziRemoteService.class);

            if (service != null && conferenceClient.getStreamInfo() != null &&
                conferenceClient.getStreamInfo().isMuteAll()) {
                AppLogger.info(LOG_TAG, "mute external user " + member.getUid());
                service.saveEntityFlagged(member.getMemberInfo(), true, null);
            }
        }

    }

    /**
     * Mirrors registerListeners; destroyed is an inherited flag.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        if (participantList != null) {
            participantList.removeSessionListener(this);
        }
        conferenceClient.removeStateChangeListener(this);
    }

    /**
     * Stores context and holder, then binds the holder as client and its getVideoSettings() result
     * as session before registering the listeners.
     */
    @Override
    public void attach(@NonNull Context context,
                       @NonNull ConferenceClient holder) {
        this.context = context;
        this.holder = holder;
        CallSession participantList = holder.getVideoSettings();
        bindClients(holder, participantList);
        registerListeners();
    }

    @Override
    public void onSignalHeartbeatTimeout() {

    }

    @Override
    public void onSignalHeartbeatAlive() {

    }

}
