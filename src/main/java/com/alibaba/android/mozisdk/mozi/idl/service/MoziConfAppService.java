/*
 * Declares the client side of a remote conference service. Each method takes one request model and
 * a ResultCallback5 typed to its reply, and returns void, so the outcome reaches the caller only
 * through that callback. The interface extends RpcService and holds no state or logic of its own.
 * Many methods share types: several writes reply with the common MoziConfCommonResult, and some
 * lookups by different keys reply with one shared result model. A callback written for one member
 * of such a group can therefore serve the others. Some methods carry the RpcMethodFlag marker and
 * the rest do not.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MeetingEventSubscribeCmd;
import com.alibaba.android.mozisdk.mozi.idl.models.MeetingEventSubscribeResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MeetingEventUnsubscribeCmd;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCancelInviteModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCancelInviteResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCheckMeetingPasswordRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCheckMeetingPasswordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConferenceCreateModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConferenceCreateResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetVoipInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetVoipInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCreateConfChatGroupModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetConfTokenModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetConfTokenResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetEngineIndexModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetEngineIndexResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoByLinkIdModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoWithRoomCodeModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoWithRoomCodeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetMeetingMinutesModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetMeetingMinutesResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetWhiteBoardModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetWhiteBoardResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHangUpCallMePhoneModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupAccessModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupAccessResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupIdsQueryModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupIdsQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupsQueryModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupsQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamUpdateModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziModifyUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryAmountModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryAmountResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConfInfoByLinkIdRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConfInfoByRoomCodeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConfInfoByShareInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConferenceRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConferenceRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryEngineModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryEngineResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomsModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserStatusRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserStatusResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRefuseCommandRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRefuseCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziReportStatusRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziReportStatusResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziResetMemberNickModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareConfToIMModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUniQueryConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUniQueryConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateConfExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateMemberNickModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateRoomInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateUserExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserDefaultOrgSettingsQuery;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserDefaultOrgSettingsQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserSettingsQuery;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserSettingsQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomJoinModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomJoinResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomKeepaliveModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomKeepaliveResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomLeaveModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomLeaveResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomMemberUidsQueryModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomMemberUidsQueryResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomMembersQueryModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomMembersQueryResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomMembersShiftModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomMembersShiftResult;
import com.alibaba.android.mozisdk.mozi.idl.models.NotInOrgMemberModel;
import com.alibaba.android.mozisdk.mozi.idl.models.NotInOrgMemberResult;
import com.alibaba.android.mozisdk.mozi.idl.models.QueryCodeByVirtualModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ReservedConfCalendarListResult;
import com.alibaba.android.mozisdk.mozi.idl.models.ReservedConfCalendarRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoByLInkIdQuery;
import com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery;

import unnamed.RpcService;
import unnamed.RpcMethodFlag;
import unnamed.ResultCallback5;
import unnamed.ServiceDomain;
import unnamed.ServiceName;

/**
 * The domain string "DD" is the same one used on MoziConfAppV2I, but only this interface adds a
 * ServiceName. Keep both values in mind when moving a method between the two interfaces.
 */
@ServiceDomain("DD")
@ServiceName("MoziConfAppI")
public interface MoziConfAppService extends RpcService {
    /**
     * RpcMethodFlag takes no arguments, so it works only as a marker. Flagged methods such as this
     * one have the same request-plus-callback shape as unflagged ones like queryUserSettings.
     */
    @RpcMethodFlag
   void updateMemberNick(MoziUpdateMemberNickModel request, ResultCallback5<MoziConfCommonResult> callback);

    /**
     * Replies with the generic MoziConfCommonResult, like updateMemberNick, rather than a model
     * specific to extensions. The request type is MoziUpdateUserExtensionModel even though the
     * method name says Member.
     */
    @RpcMethodFlag
   void updateMemberExtension(MoziUpdateUserExtensionModel request, ResultCallback5<MoziConfCommonResult> callback);

    /**
     * This settings query and queryUserDefaultOrgSettings below each have their own query and
     * result types. A callback for one cannot be passed to the other.
     */
    void queryUserSettings(MoziUserSettingsQuery request, ResultCallback5<MoziUserSettingsQueryResultModel> callback);

    void queryUserDefaultOrgSettings(MoziUserDefaultOrgSettingsQuery request, ResultCallback5<MoziUserDefaultOrgSettingsQueryResultModel> callback);

    /**
     * joinConf, closeConf and leaveConf each use a dedicated request and result pair instead of
     * the common result. Code handling their replies must read three different models.
     */
    @RpcMethodFlag
   void joinConf(MoziJoinConfModel request, ResultCallback5<MoziJoinConfResultModel> callback);

    /**
     * Flagged like joinConf and leaveConf. It has its own result model, MoziCloseConfResultModel.
     */
    @RpcMethodFlag
   void closeConf(MoziCloseConfModel request, ResultCallback5<MoziCloseConfResultModel> callback);

    @RpcMethodFlag
   void leaveConf(MoziLeaveConfModel request, ResultCallback5<MoziLeaveConfResultModel> callback);

    /**
     * Takes a MoziMemberCommandModel and replies with its own command result. kickMembers, further
     * down, uses a separate pair of types.
     */
    @RpcMethodFlag
   void commandMembers(MoziMemberCommandModel request, ResultCallback5<MoziMemberCommandResultModel> callback);

    /**
     * mixStream is flagged but mixStreamUpdate below is not, although both reply with
     * MoziConfCommonResult. Only the request type and the marker differ between them.
     */
    @RpcMethodFlag
   void mixStream(MoziMixStreamModel request, ResultCallback5<MoziConfCommonResult> callback);

    void mixStreamUpdate(MoziMixStreamUpdateModel request, ResultCallback5<MoziConfCommonResult> callback);

    /**
     * Writes room info and gets back only the common result. The callback therefore carries no
     * room-specific data.
     */
    void updateRoomInfo(MoziUpdateRoomInfoModel request, ResultCallback5<MoziConfCommonResult> callback);

    void getMeetingMinutes(MoziGetMeetingMinutesModel request, ResultCallback5<MoziGetMeetingMinutesResultModel> callback);

    void getWhiteBoard(MoziGetWhiteBoardModel request, ResultCallback5<MoziGetWhiteBoardResultModel> callback);

    /**
     * createConf replies with MoziConferenceCreateResultModel. scheduleConf, further down, uses
     * its own MoziScheduleConfResultModel, so the two results are handled separately.
     */
    void createConf(MoziConferenceCreateModel request, ResultCallback5<MoziConferenceCreateResultModel> callback);

    void hangUpCallMePhone(MoziHangUpCallMePhoneModel request, ResultCallback5<MoziConfCommonResult> callback);

    /**
     * Its request and reply are MoziGetUidModel and MoziGetUidResultModel. Any uid the caller
     * needs has to come out of that result model.
     */
    void getUid(MoziGetUidModel request, ResultCallback5<MoziGetUidResultModel> callback);

    /**
     * Flagged, and paired with its own change result rather than the common one.
     */
    @RpcMethodFlag
    void userStatusChange(MoziUserStatusChangeModel request, ResultCallback5<MoziUserStatusChangeResultModel> callback);

    /**
     * Flagged like joinConf but with separate MoziJoinConfFail types. The result of a join and the
     * report of its failure never share a model.
     */
    @RpcMethodFlag
    void joinConfFail(MoziJoinConfFailModel request, ResultCallback5<MoziJoinConfFailResultModel> callback);

    /**
     * getConfToken and queryEngine each have their own request and result models. Nothing in these
     * signatures ties one call to the other.
     */
    void getConfToken(MoziGetConfTokenModel request, ResultCallback5<MoziGetConfTokenResultModel> callback);

    void queryEngine(MoziQueryEngineModel request, ResultCallback5<MoziQueryEngineResultModel> callback);

    /**
     * Replies with MoziGetIdentityVerifyUrlResultModel. Whatever the caller needs from the reply
     * is read from that model through the callback.
     */
    void getIdentityVerifyUrl(MoziGetIdentityVerifyUrlRequestModel request, ResultCallback5<MoziGetIdentityVerifyUrlResultModel> callback);

    /**
     * Uses a RequestModel and ResultModel pair, the same naming as getIdentityVerifyUrl and
     * queryUserStatusInfo.
     */
    void reportStatus(MoziReportStatusRequestModel request, ResultCallback5<MoziReportStatusResultModel> callback);

    /**
     * queryConferenceRecord and queryRooms each return a dedicated result model through their
     * callbacks.
     */
    void queryConferenceRecord(MoziQueryConferenceRecordModel request, ResultCallback5<MoziQueryConferenceRecordResultModel> callback);

    void queryRooms(MoziQueryRoomsModel request, ResultCallback5<MoziQueryRoomsResultModel> callback);

    void queryUserStatusInfo(MoziQueryUserStatusRequestModel request, ResultCallback5<MoziQueryUserStatusResultModel> callback);

    /**
     * Sharing replies with MoziConfCommonResult only, so the callback gets no model specific to
     * sharing.
     */
    void shareConfToIM(MoziShareConfToIMModel request, ResultCallback5<MoziConfCommonResult> callback);

    /**
     * queryMeetingGroups and queryMeetingGroupIds use separate query and result types. Switching
     * between them means changing the callback's type argument as well.
     */
    void queryMeetingGroups(MoziMeetingGroupsQueryModel request, ResultCallback5<MoziMeetingGroupsQueryResultModel> callback);

    void queryMeetingGroupIds(MoziMeetingGroupIdsQueryModel request, ResultCallback5<MoziMeetingGroupIdsQueryResultModel> callback);

    /**
     * commandMeetingGroup and accessMeetingGroup (further down) both act on meeting groups, but
     * each has its own request and result models.
     */
    void commandMeetingGroup(MoziMeetingGroupCommandModel request, ResultCallback5<MoziMeetingGroupCommandResultModel> callback);

    void queryAmount(MoziQueryAmountModel request, ResultCallback5<MoziQueryAmountResultModel> callback);

    /**
     * The waiting-room calls each take a dedicated model and reply with a type named with a Result
     * suffix rather than ResultModel. The exception is commandWaitingRoom, whose reply is
     * MoziWaitingRoomCommandResultModel.
     */
    void joinWaitingRoom(MoziWaitingRoomJoinModel request, ResultCallback5<MoziWaitingRoomJoinResult> callback);

    void leaveWaitingRoom(MoziWaitingRoomLeaveModel request, ResultCallback5<MoziWaitingRoomLeaveResult> callback);

    void keepaliveWaitingRoom(MoziWaitingRoomKeepaliveModel request, ResultCallback5<MoziWaitingRoomKeepaliveResult> callback);

    /**
     * queryWaitingRoomMemberUids and queryWaitingRoomMembers have distinct result types. A
     * callback for one cannot receive the other's reply.
     */
    void queryWaitingRoomMemberUids(MoziWaitingRoomMemberUidsQueryModel request, ResultCallback5<MoziWaitingRoomMemberUidsQueryResult> callback);

    void queryWaitingRoomMembers(MoziWaitingRoomMembersQueryModel request, ResultCallback5<MoziWaitingRoomMembersQueryResult> callback);

    void shiftWaitingRoomMembers(MoziWaitingRoomMembersShiftModel request, ResultCallback5<MoziWaitingRoomMembersShiftResult> callback);

    /**
     * Among the waiting-room calls, only this one replies with a type ending in ResultModel. Use
     * MoziWaitingRoomCommandResultModel, not a Result type.
     */
    void commandWaitingRoom(MoziWaitingRoomCommandModel request, ResultCallback5<MoziWaitingRoomCommandResultModel> callback);

    void scheduleConf(MoziScheduleConfModel request, ResultCallback5<MoziScheduleConfResultModel> callback);

    /**
     * getJoinInfo and getJoinInfoByLinkId take different request models but both reply with
     * MoziGetJoinInfoResultModel. A single ResultCallback5<MoziGetJoinInfoResultModel> can serve
     * either.
     */
    void getJoinInfo(MoziGetJoinInfoModel request, ResultCallback5<MoziGetJoinInfoResultModel> callback);

    void getJoinInfoByLinkId(MoziGetJoinInfoByLinkIdModel request, ResultCallback5<MoziGetJoinInfoResultModel> callback);

    /**
     * Like the join-info pair above, queryScheduleConfInfo and queryScheduleConfByLinkId differ
     * only in the query type. Both deliver MoziScheduleConfQueryResultModel.
     */
    void queryScheduleConfInfo(ScheduleConfInfoQuery request, ResultCallback5<MoziScheduleConfQueryResultModel> callback);

    void queryScheduleConfByLinkId(ScheduleConfInfoByLInkIdQuery request, ResultCallback5<MoziScheduleConfQueryResultModel> callback);

    /**
     * The request and reply types here, NotInOrgMemberModel and NotInOrgMemberResult, lack the
     * Mozi prefix used by most other types in this interface.
     */
    void getNotInOrgMembers(NotInOrgMemberModel request, ResultCallback5<NotInOrgMemberResult> callback);

    void kickMembers(MoziKickMembersModel request, ResultCallback5<MoziKickMembersResultModel> callback);

    /**
     * initializeUserPermission, cancelUserPermission and acknowledgeUserPermission take the same
     * MoziModifyUserPermissionModel and reply with MoziConfCommonResult. The method called, not
     * the request type, picks the operation, and one request instance fits any of the three.
     */
    void initializeUserPermission(MoziModifyUserPermissionModel request, ResultCallback5<MoziConfCommonResult> callback);

    void cancelUserPermission(MoziModifyUserPermissionModel request, ResultCallback5<MoziConfCommonResult> callback);

    void acknowledgeUserPermission(MoziModifyUserPermissionModel request, ResultCallback5<MoziConfCommonResult> callback);

    /**
     * Uses its own MoziRefuseCommand request and result pair. It shares no types with the command
     * methods such as commandRoom or commandMembers.
     */
    void refuseCommand(MoziRefuseCommandRequestModel request, ResultCallback5<MoziRefuseCommandResultModel> callback);

    void commandRoom(MoziRoomCommandModel request, ResultCallback5<MoziRoomCommandResultModel> callback);

    /**
     * addMembers and kickMembers each reply with a dedicated result model rather than the common
     * result.
     */
    void addMembers(MoziAddMembersModel request, ResultCallback5<MoziAddMembersResultModel> callback);

    /**
     * Replies with MoziConfCommonResult, like the other update methods except updateMemberNick's
     * flagged siblings, which also use it.
     */
    void updateConfExtension(MoziUpdateConfExtensionModel request, ResultCallback5<MoziConfCommonResult> callback);

    /**
     * Password checking uses a RequestModel and ResultModel pair. Its outcome is read from
     * MoziCheckMeetingPasswordResultModel in the callback.
     */
    void checkMeetingPassword(MoziCheckMeetingPasswordRequestModel request, ResultCallback5<MoziCheckMeetingPasswordResultModel> callback);

    /**
     * queryRoomCodeInfo and queryCodeByVirtual take different request types but both deliver
     * MoziQueryRoomCodeInfoResultModel. Result handling can be shared between them.
     */
    void queryRoomCodeInfo(MoziQueryRoomCodeInfoModel request, ResultCallback5<MoziQueryRoomCodeInfoResultModel> callback);

    void queryCodeByVirtual(QueryCodeByVirtualModel request, ResultCallback5<MoziQueryRoomCodeInfoResultModel> callback);

    /**
     * Unlike getJoinInfo and getJoinInfoByLinkId, this lookup by room code has its own result
     * model, MoziGetJoinInfoWithRoomCodeResultModel, so it cannot share their callback.
     */
    void getJoinInfoWithRoomCode(MoziGetJoinInfoWithRoomCodeModel request, ResultCallback5<MoziGetJoinInfoWithRoomCodeResultModel> callback);

    /**
     * queryConfInfoByLinkId and queryConfInfoByRoomCode differ only in request model. Both reply
     * with MoziQueryConfInfoByShareInfoResultModel.
     */
    void queryConfInfoByLinkId(MoziQueryConfInfoByLinkIdRequestModel request, ResultCallback5<MoziQueryConfInfoByShareInfoResultModel> callback);

    void queryConfInfoByRoomCode(MoziQueryConfInfoByRoomCodeRequestModel request, ResultCallback5<MoziQueryConfInfoByShareInfoResultModel> callback);

    /**
     * Flagged, and its request and result types use a MoziCore prefix instead of the plain Mozi
     * prefix found elsewhere here.
     */
    @RpcMethodFlag
    void getVoipInfo(MoziCoreGetVoipInfoModel request, ResultCallback5<MoziCoreGetVoipInfoResultModel> callback);

    void accessMeetingGroup(MoziMeetingGroupAccessModel request, ResultCallback5<MoziMeetingGroupAccessResultModel> callback);

    /**
     * The request is a ReservedConfCalendarRequestModel, and the callback's type argument is
     * ReservedConfCalendarListResult even though the method name ends in Model.
     */
    void getReservedConfCalendarModel(ReservedConfCalendarRequestModel request, ResultCallback5<ReservedConfCalendarListResult> callback);

    /**
     * The only method here that takes a bare String and replies with a Boolean instead of request
     * and result models. requestScreenSharingV2 below uses MoziRequestScreenSharing models for its
     * request and reply.
     */
    void requestScreenSharing(String request, ResultCallback5<Boolean> callback);

    void requestScreenSharingV2(MoziRequestScreenSharingModel request, ResultCallback5<MoziRequestScreenSharingResultModel> callback);

    /**
     * Replies with MoziGetEngineIndexResultModel, a type separate from queryEngine's
     * MoziQueryEngineResultModel.
     */
    void getEngineIndex(MoziGetEngineIndexModel request, ResultCallback5<MoziGetEngineIndexResultModel> callback);

    /**
     * Creating the chat group replies only with MoziConfCommonResult. The callback gets no
     * group-specific model.
     */
    void createConfChatGroup(MoziCreateConfChatGroupModel request, ResultCallback5<MoziConfCommonResult> callback);

    /**
     * Has its own MoziUniQueryConf request and result pair, separate from the other conference
     * lookups above.
     */
    void uniQueryConf(MoziUniQueryConfModel request, ResultCallback5<MoziUniQueryConfResultModel> callback);

    /**
     * resetMemberNick and updateMemberNick both reply with MoziConfCommonResult but take different
     * request models. Only updateMemberNick carries RpcMethodFlag.
     */
    void resetMemberNick(MoziResetMemberNickModel request, ResultCallback5<MoziConfCommonResult> callback);

    /**
     * Replies with MoziCancelInviteResultModel, not the common result, unlike most single-action
     * writes here.
     */
    void cancelInvite(MoziCancelInviteModel request, ResultCallback5<MoziCancelInviteResultModel> callback);

    /**
     * Subscribing returns MeetingEventSubscribeResult, but unsubscribeMeetingEvent below replies
     * with MoziConfCommonResult. The two halves of the pair use different callback types.
     */
    void subscribeMeetingEvent(MeetingEventSubscribeCmd request, ResultCallback5<MeetingEventSubscribeResult> callback);

    void unsubscribeMeetingEvent(MeetingEventUnsubscribeCmd request, ResultCallback5<MoziConfCommonResult> callback);

    /**
     * heartbeat has its own MoziHeartbeat request and result models. MoziConfAppV2I declares a
     * separate heartbeatSubscriptionCheck with different types.
     */
    void heartbeat(MoziHeartbeatModel request, ResultCallback5<MoziHeartbeatResultModel> callback);
}
