/*
 * Declares every conference call as an asynchronous request whose answer comes back through a
 * callback, never as a return value. Most calls take one of the Mozi IDL models imported here and
 * answer through an RpcHandler typed by the matching result model. A few calls differ: they use
 * RpcCallback or ResultCallback16, take plain strings, or answer this package's own types. Callers
 * must therefore match each method's callback type rather than assume one shape for all.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateConfExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateUserExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.request.CreateConfRequest;

/**
 * The conference's RPC service (MoziConfRpcServiceImpl implements it over the Mozi IDL
 * services): join, leave, close, heartbeats, room and member commands, records, screen sharing,
 * the room's creation and its access info. P2pSession and the per-conference services reach it
 * through their session.
 */
public interface ConferenceService {
    /**
     * Takes no request and no callback, unlike every other method in the service.
     */
    void destroy();
    void stopCloudRecord(MoziStopRecordModel req, RpcHandler<MoziStopRecordResultModel> handler);
    void startCloudRecord(MoziStartRecordModel req, RpcHandler<MoziStartRecordResultModel> handler);
    void heartbeat(MoziHeartbeatModel req, RpcHandler<MoziHeartbeatResultModel> handler);
    void commandRoom(MoziRoomCommandModel req, RpcHandler<MoziRoomCommandResultModel> handler);
    /**
     * Answers with MoziConfCommonResult, as mixStream and updateMemberExtension do, so one handler
     * of that type can serve all three updates.
     */
    void updateConfExtension(MoziUpdateConfExtensionModel req, RpcHandler<MoziConfCommonResult> handler);
    /**
     * Unlike most calls, this answers through an RpcCallback. Its result is JoinConfResult, a type
     * of this package rather than an IDL result model.
     */
    void joinConf(MoziJoinConfModel joinConfModel, RpcCallback<JoinConfResult> rpcCallback);
    void joinConfFail(MoziJoinConfFailModel req, RpcHandler<MoziJoinConfFailResultModel> handler);
    void mixStream(MoziMixStreamModel req, RpcHandler<MoziConfCommonResult> handler);
    void updateMemberExtension(MoziUpdateUserExtensionModel req, RpcHandler<MoziConfCommonResult> handler);
    void queryRoomCodeInfo(MoziQueryRoomCodeInfoModel req, RpcHandler<MoziQueryRoomCodeInfoResultModel> handler);
    void leaveConf(MoziLeaveConfModel req, RpcHandler<MoziLeaveConfResultModel> handler);
    void searchConferenceMember(MoziSearchConferenceMemberRequestModel req, RpcHandler<MoziSearchConferenceMemberResultModel> handler);
    void kickMembers(MoziKickMembersModel req, RpcHandler<MoziKickMembersResultModel> handler);
    /**
     * ConfStatusRequest has no fields of its own, so only the request's type identifies the query.
     * The answer is typed only as SerializableMarker, so a handler sees no specific result fields
     * without a cast.
     */
    void queryStatus(ConfStatusRequest request, RpcHandler<SerializableMarker> handler);
    void commandMembers(MoziMemberCommandModel req, RpcHandler<MoziMemberCommandResultModel> handler);
    /**
     * Like joinConf, this answers through an RpcCallback instead of an RpcHandler.
     */
    void addMembers(MoziAddMembersModel req, RpcCallback<MoziAddMembersResultModel> callback);
    /**
     * Like queryStatus, the answer is typed only as SerializableMarker, here for a SerializedInfo
     * request.
     */
    void queryInfo(SerializedInfo info, RpcHandler<SerializableMarker> handler);
    void getUid(MoziGetUidModel req, RpcHandler<MoziGetUidResultModel> handler);
    /**
     * Takes just the conference id and answers a bare Boolean. requestScreenSharingV2 takes a full
     * request model and answers its own result model.
     */
    void requestScreenSharing(String confId, RpcHandler<Boolean> handler);
    void requestScreenSharingV2(MoziRequestScreenSharingModel req, RpcHandler<MoziRequestScreenSharingResultModel> handler);
    void getJoinInfo(MoziGetJoinInfoModel req, RpcHandler<MoziGetJoinInfoResultModel> handler);
    void closeConf(MoziCloseConfModel req, RpcHandler<MoziCloseConfResultModel> handler);
    void userStatusChange(MoziUserStatusChangeModel req, RpcHandler<MoziUserStatusChangeResultModel> handler);
    /**
     * Answers a ConfListener through ResultCallback16. Its conferenceId, accessInfo and topic are
     * what the sessions read, and topic is "p2p" for a peer-to-peer call. The room is created with
     * ConfProtocol.SUPPORTED_VERSION as its protocol version.
     */
    void createRoom(CreateConfRequest request, ResultCallback16<ConfListener> callback);
    /**
     * Takes four plain strings instead of a request model: room id, participant id, meeting
     * password and service version. The access info arrives as a ScorerDefault through
     * ResultCallback16.
     */
    void fetchConferenceAccessInfo(String roomId, String participantId, String meetingPassword, String serviceVersion, ResultCallback16<ScorerDefault> callback);
}
