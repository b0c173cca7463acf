/*
 * Turns conference-control requests into RPC calls and reports each outcome through a
 * ResultCallback16. The requests cover inviting members, writing conference and member extension
 * values, focus, mute and camera commands, host and co-host changes, room locks, kicks and nick
 * changes. The ConferenceClient stored by attach supplies the conference id, the self participant,
 * stream info and the config-params service that most requests are sent through. Privileged
 * requests first pass a host or co-host check, which reports its own failure. Member commands are
 * funnelled through process, and most RPCs are bracketed by a TraceSpan that is finished or failed
 * in the response handler.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRefuseCommandRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRefuseCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateConfExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateMemberAttributesModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateMemberNickModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateUserExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfMemberAppI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Instance state is confSession and groupEnabled, both set together by attach; methods that test
 * confSession for null report a notReady error when it has not been attached.
 */
@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class ControlServiceImpl extends BaseService implements MoziRemoteService {
    /**
     * Serves both as the log tag for every message in this class and as the value getServiceName
     * returns.
     */
    public static final String TAG10 = "ControlServiceImpl";
    /**
     * Key under which stream ids are packed into a command's text, used by the mute, unmute and
     * unmute-all paths.
     */
    public static final String STREAM_IDS_KEY = "streamIds";
    /**
     * Session given to attach; read by nearly every method for the conference id (getUserId), the
     * self participant, stream info and the config-params service.
     */
    public ConferenceClient confSession;
    /**
     * Cached from ConfSwitches when the session is set; it gates group-nick lookup on two invite
     * paths and the re-adding of callees in removeGroupMember.
     */
    public boolean groupEnabled;

    /**
     * Stores the session and recomputes groupEnabled from it in the same step, so the flag cannot
     * describe a different session than confSession.
     */
    private void setConfSession(@NonNull ConferenceClient confSession) {
        this.confSession = confSession;
        groupEnabled = ConfSwitches.isGroupEnabled(confSession);
    }

    /**
     * The context and holder fields belong to the base class; the same holder also becomes
     * confSession here, which is what the rest of this class reads.
     */
    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient holder) {
        this.context = context;
        this.holder = holder;
        setConfSession(holder);
    }

    @Override
    public String getServiceName() {
        return TAG10;
    }

    /**
     * Invites callees from the request's callee list. Each callee uid is marked as inviting in the
     * InviteTracker before the addMembers RPC is sent; success reports null and failure reports
     * the converted RPC error.
     */
    @Override
    public void sendSyncModel(PstnInviteRequest request, ResultCallback16 callback) {

        // A null request or an empty callee list fails with an invalid error before any tracker
        // mark or RPC happens.
        if (request == null || CollectionUtils2.isEmpty(request.getCalleeList())) {
            CallbackUtils3.fail(callback, ErrorFactory.invalid("invalid request"));
            return;
        }
        // The located MoziConfAppService is used only as an availability check; the addMembers
        // call itself goes through confSession.getConfigParams().
        MoziConfAppService confAppService = ServiceLocator3.get(MoziConfAppService.class);
        if (confAppService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app service"));
            return;
        }

        AppLogger.info(TAG10, StringUtils9.concat("invite: ", request.toString()));
        // Marks are set before the request goes out, so the tracker holds the pending state while
        // the RPC is in flight.
        for (MemberEntry callee : request.getCalleeList()) {
            addGroupMember(callee.getUid());
        }
        MoziAddMembersModel payload = new MoziAddMembersModel();
        payload.conferenceId = confSession.getUserId();
        // The whole request, not just the uids, is converted into the user models that make up
        // addedCalleeList.
        payload.addedCalleeList = ModelConvertor.toSipUserModels(confSession, request);
        // The span opened here is closed in exactly one of the two handlers below: finish on
        // success, fail on error.
        final TraceSpan trackingSession = Tracer.Holder.INSTANCE.start(confSession, "app_add_member");
        confSession.getConfigParams().addMembers(payload, new RpcCallback<MoziAddMembersResultModel>() {
            @Override
            public void onSuccess(MoziAddMembersResultModel model) {
                Tracer.Holder.INSTANCE.finish(trackingSession);
                CallbackUtils3.succeed(callback, null);
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                // The same converted error is logged, attached to the span and handed to the
                // caller.
                ErrorFactory error = ErrorFactory.fromRpc(code, msg);
                AppLogger.info(TAG10, StringUtils9.concat("invite failed: ",
                        ErrorFactory.Companion.formatError(error)));
                Tracer.Holder.INSTANCE.fail(trackingSession, error);
                CallbackUtils3.fail(callback, error);
            }
        });
    }

    /**
     * Writes one conference extension pair after a permission gate. Keys in
     * ExtensionKeys.PUBLIC_KEYS skip the host check; any other key needs checkHostPermission to
     * pass. For example, fetchSince(42) arrives here as "orgId" = "42" and is host-gated unless
     * "orgId" is a public key. The write itself is delegated to updateConfExtension and its
     * outcome forwarded unchanged.
     */
    @Override
    public void queryByKeys(String key, String value, ResultCallback16 callback) {
        // A blank key fails with an invalid error; the value is not checked and may be empty or
        // null.
        if (StringUtils9.isBlank(key)) {
            CallbackUtils3.fail(callback, ErrorFactory.invalid("extension key can't be empty"));
            return;
        }
        AppLogger.info(TAG10, StringUtils9.concat("updateConfExtension, ", key, " = ", value));
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        // On a public key the || short-circuits and the check is skipped. On any other key,
        // checkHostPermission has already failed the callback when it returns false, so the method
        // only needs to return.
        if (!isPublicExtensionKey(key) && !checkHostPermission(callback)) {
            return;
        }
        // The wrapper only forwards success data and errors to the caller's callback.
        updateConfExtension(key, value, new ResultCallback16() {
            @Override
            public void onSuccess(Object data) {
                CallbackUtils3.succeed(callback, data);
            }

            @Override
            public void onError(ErrorFactory error) {
                CallbackUtils3.fail(callback, error);
                ConferenceListener.getInstance();
            }
        });
    }

    /**
     * Plain membership test; a key absent from PUBLIC_KEYS, including null, counts as non-public.
     */
    public final boolean isPublicExtensionKey(String key) {
        return ExtensionKeys.PUBLIC_KEYS.contains(key);
    }

    /**
     * Sends a single key/value pair as the conference extension with no permission check of its
     * own; callers that need one, such as queryByKeys, run it first. A null RPC result fails as
     * unavailable, an OK code succeeds with null, and any other code becomes an error built from
     * the result's code and cause.
     */
    @Override
    public void updateConfExtension(final String key, final String value, final ResultCallback16 callback) {
        if (StringUtils9.isBlank(key)) {
            CallbackUtils3.fail(callback, ErrorFactory.invalid("extension key can't be empty"));
            return;
        }
        AppLogger.info(TAG10, StringUtils9.concat("updateConfExtension, ", key, " = ", value));
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        // Unlike the invite paths, the service here comes from the session's config params rather
        // than the service locator.
        ConferenceService confAppService = confSession.getConfigParams();
        if (confAppService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app service"));
            return;
        }
        MoziUpdateConfExtensionModel payload = new MoziUpdateConfExtensionModel();
        payload.conferenceId = confSession.getUserId();
        // The extension map holds exactly this one pair; sendHeaders is the variant that sends
        // several pairs at once.
        payload.extension = MapUtils2.ofPair(key, value);
        final TraceSpan trackingSession = Tracer.Holder.INSTANCE.start(confSession, "app_update_conf_extension");
        confAppService.updateConfExtension(payload, new RpcHandler<MoziConfCommonResult>() {
            @Override
            public void onSuccess(MoziConfCommonResult moziConfCommonResult) {
                Tracer.Holder.INSTANCE.finish(trackingSession);
                // A successful transport call can still carry no result; that case is reported as
                // unavailable rather than as success.
                if (moziConfCommonResult == null) {
                    AppLogger.info(TAG10, StringUtils9.concat("updateConfExtension failed, ",
                            key, " = ", value));
                    CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app result"));
                    return;
                }
                // Only isOkCode decides between success and failure; a non-OK code is logged with
                // its cause and turned into an error.
                if (ResponseCodes.isOkCode(moziConfCommonResult.code)) {
                    AppLogger.info(TAG10, StringUtils9.concat("updateConfExtension success, ",
                            key, " = ", value));
                    CallbackUtils3.succeed(callback, null);
                } else {
                    AppLogger.info(TAG10, StringUtils9.concat("updateConfExtension failed, ",
                            key, " = ", value, " : ", String.valueOf(moziConfCommonResult.code),
                            ",", moziConfCommonResult.cause));
                    ErrorFactory error = ErrorFactory.create(moziConfCommonResult.code,
                            moziConfCommonResult.cause);
                    // The server's cause text is also stored on the error's cause field, in
                    // addition to being passed to create.
                    error.cause = moziConfCommonResult.cause;
                    CallbackUtils3.fail(callback, error);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                // The span receives the fromRpc conversion while the caller receives the fromCodes
                // conversion of the same code and message.
                Tracer.Holder.INSTANCE.fail(trackingSession, ErrorFactory.fromRpc(code, msg));
                AppLogger.info(TAG10, StringUtils9.concat("updateConfExtension failed, ",
                        key, " = ", value, " : ", code, ",", msg));
                CallbackUtils3.fail(callback, ErrorFactory.Companion.fromCodes(code, msg));
            }
        });
    }

    /**
     * Writes one extension pair for one member through updateMemberExtension. There is no
     * permission check here; updateSelfExtension and sendEntityMeta decide who may call it. Result
     * handling matches updateConfExtension: a null result is unavailable, a non-OK code is an
     * error, and anything else succeeds with null.
     */
    public final void updateUserExtension(@NonNull MeetingUser user, String key, String value, final ResultCallback16 callback) {
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        ConferenceService confAppService = confSession.getConfigParams();
        if (confAppService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app service"));
            return;
        }
        MoziUpdateUserExtensionModel payload = new MoziUpdateUserExtensionModel();
        payload.conferenceId = confSession.getUserId();
        // The users and extenions lists are parallel, with entry i of extenions applying to entry
        // i of users; each holds exactly one element here.
        payload.users = new LinkedList<>();
        payload.users.add(ModelConvertor.toConfUserModel(user));
        payload.extenions = new LinkedList<>();
        // The pair is built as a HashMap and then converted with MapUtils2.ofMap into the element
        // type the model's list expects.
        HashMap<String, String> extension = MapUtils3.singletonMap(key, value);
        payload.extenions.add(MapUtils2.ofMap(extension));
        // A request id is attached only when the session's switch asks for one; otherwise
        // requestId stays unset.
        if (ConfSwitches.useRequestId(confSession)) {
            payload.requestId = MessageIdGenerator.nextId();
        }
        final TraceSpan trackingSession = Tracer.Holder.INSTANCE.start(confSession, "app_update_member_extension");
        confAppService.updateMemberExtension(payload, new RpcHandler<MoziConfCommonResult>() {
            @Override
            public void onSuccess(MoziConfCommonResult moziConfCommonResult) {
                Tracer.Holder.INSTANCE.finish(trackingSession);
                if (moziConfCommonResult == null) {
                    CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app result"));
                    return;
                }

                // Any non-OK code fails with an error carrying the server's code and cause, and
                // returns before the success report below.
                if (!ResponseCodes.isOkCode(moziConfCommonResult.code)) {
                    ErrorFactory error = ErrorFactory.create(moziConfCommonResult.code,
                            moziConfCommonResult.cause);
                    error.cause = moziConfCommonResult.cause;
                    CallbackUtils3.fail(callback, error);
                    return;
                }
                CallbackUtils3.succeed(callback, null);
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                Tracer.Holder.INSTANCE.fail(trackingSession, ErrorFactory.fromRpc(code, msg));
                CallbackUtils3.fail(callback, ErrorFactory.Companion.fromCodes(code, msg));
            }
        });
    }

    /**
     * Invites members given as bare uids. Only uids that already have a local stream in the
     * session are marked as inviting in the tracker; all uids are still sent. When groupEnabled is
     * set, group nicks are filled into the outgoing models before the addMembers RPC.
     */
    @Override
    public void sendEntityPayload(DataMessage invitedObject, ResultCallback16 callback) {
        // A null object or an empty uid list fails with an invalid error before the session is
        // touched.
        if (null == invitedObject || CollectionUtils2.isEmpty(invitedObject.getUids())) {
            CallbackUtils3.fail(callback, ErrorFactory.invalid("invalid request"));
            return;
        }

        DebugLog2.debug(TAG10, StringUtils9.concat("inviteLegacy: ", StringUtils9.join(",", invitedObject.getUids())));
        // A uid whose findLocalStream returns null is still invited but gets no inviting mark.
        for (String uid : invitedObject.getUids()) {
            if (confSession.findLocalStream(uid) != null) {
                addGroupMember(uid);
            }
        }
        final MoziConfAppService confAppService =
                ServiceLocator3.get(MoziConfAppService.class);
        if (confAppService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app service"));
            return;
        }
        MoziAddMembersModel payload = new MoziAddMembersModel();
        payload.conferenceId = confSession.getUserId();
        // The models are built from the uid list alone, so their nick fields start empty unless
        // the converter sets them.
        payload.addedCalleeList = ModelConvertor.toUserModelsByIds(confSession, invitedObject.getUids());
        // updateGroupNicks makes a synchronous request, so this call blocks on that lookup before
        // the invite is sent.
        if (groupEnabled) {
            updateGroupNicks(confSession, invitedObject.getUids(), payload.addedCalleeList);
        }
        final TraceSpan trackingSession = Tracer.Holder.INSTANCE.start(confSession, "app_add_member");
        ConferenceListener.getInstance();
        confSession.getConfigParams().addMembers(payload, new RpcCallback<MoziAddMembersResultModel>() {
            @Override
            public void onSuccess(MoziAddMembersResultModel model) {
                Tracer.Holder.INSTANCE.finish(trackingSession);
                ConferenceListener.getInstance();
                CallbackUtils3.succeed(callback, null);
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                ErrorFactory error = ErrorFactory.fromRpc(code, msg);
                DebugLog2.debug(TAG10, StringUtils9.concat("inviteLegacy failed: ",
                        ErrorFactory.Companion.formatError(error)));
                Tracer.Holder.INSTANCE.fail(trackingSession, error);
                ConferenceListener.getInstance();
                CallbackUtils3.fail(callback, error);
            }
        });
    }

    /**
     * Invites a list of InviteObject entries and reports back an optional alert text. Every
     * invitee uid is marked as inviting, and those that already have a local stream are remembered
     * in addMembers. After the RPC, any remembered member the server did not confirm has its mark
     * cleared through notifyRemovedMembers.
     */
    @Override
    public void sendText(final Notification2 invitation, final ResultCallback16<String> callback) {
        if (null == invitation || CollectionUtils2.isEmpty(invitation.getInvitees())) {
            CallbackUtils3.fail(callback, ErrorFactory.invalid("invalid request"));
            return;
        }
        DebugLog2.debug(TAG10, StringUtils9.concat("invite: ", StringUtils9.join(",", invitation.getUids())));
        // Holds only the invitees already present as local streams; these are the members checked
        // against the server's success list later.
        final List<ConfMember> addMembers = new ArrayList<>();
        final Map<String, ConfMember.AttendState> states = new HashMap<>();
        //批量设置AudioState
        confSession.getAudioState().beginBatch();
        // The stream lookups and inviting marks run between beginBatch and endBatch on the audio
        // state.
        for (InviteObject invitee : invitation.getInvitees()) {
            ConfMember stream = confSession.findLocalStream(invitee.uid);
            if (stream != null) {
                addMembers.add(stream);
            }
            // Every invitee is marked, whether or not a local stream was found for it.
            addGroupMember(invitee.uid);
        }

        // The batch is closed before any of the early returns below, so none of them leaves it
        // open.
        confSession.getAudioState().endBatch();
        final MoziConfAppService confAppService =
                ServiceLocator3.get(MoziConfAppService.class);
        if (confAppService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app service"));
            return;
        }
        MoziAddMembersModel payload = new MoziAddMembersModel();
        payload.conferenceId = confSession.getUserId();
        List<MoziConfUserModel> calleeModels = ModelConvertor.toConfUserModels(confSession, invitation.getInvitees());
        // If conversion yields no models, the request fails as unavailable and no RPC is sent.
        if (calleeModels == null || calleeModels.isEmpty()) {
            DebugLog2.debug(TAG10, "invite callee list is null or empty");
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("empty callee list"));
            return;
        }
        payload.addedCalleeList = calleeModels;
        if (groupEnabled) {
            // Nick fill-in runs on the same calleeModels list that was stored in the payload, so
            // any nick it writes is part of the request.
            updateGroupNicks(confSession, invitation.getUids(), calleeModels);
        }
        final TraceSpan trackingSession = Tracer.Holder.INSTANCE.start(confSession, "app_add_member");
        ConferenceListener.getInstance();
        confSession.getConfigParams().addMembers(payload, new RpcCallback<MoziAddMembersResultModel>() {
            @Override
            public void onSuccess(MoziAddMembersResultModel model) {
                // A null model is reported as success with a null message; the span finish and
                // member cleanup below are not reached on this path.
                if (model == null) {
                    DebugLog2.debug(TAG10, "invite result model is null");
                    CallbackUtils3.succeed(callback, null);
                    return;
                }
                Tracer.Holder.INSTANCE.finish(trackingSession);
                ConferenceListener.getInstance();
                // Remembered members whose uid is missing from successUserIds are cleared; a null
                // list clears every remembered member.
                notifyRemovedMembers(addMembers, states, model.successUserIds);
                String retMsg = null;
                // alertPushModel wins when it is non-empty. Otherwise alertMessage is used only
                // when alertType is exactly 0, and in every other case the message is null. For
                // example, an empty alertPushModel with alertType 0 returns alertMessage, and the
                // same with alertType 1 returns null.
                if (!TextUtils.isEmpty(model.alertPushModel)) {
                    retMsg = model.alertPushModel;
                } else if (model.alertType != null && model.alertType == 0) {
                    retMsg = model.alertMessage;
                }
                CallbackUtils3.succeed(callback, retMsg);
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                ErrorFactory error = ErrorFactory.fromRpc(code, msg);
                DebugLog2.debug(TAG10, StringUtils9.concat("invite failed: ",
                        ErrorFactory.Companion.formatError(error)));
                Tracer.Holder.INSTANCE.fail(trackingSession, error);
                ConferenceListener.getInstance();
                // On failure, null is passed as the success list, so every remembered member has
                // its mark cleared.
                notifyRemovedMembers(addMembers, states, null);
                CallbackUtils3.fail(callback, error);
            }
        });
    }

    /**
     * Fills empty nicks in the callee models from a synchronous group-nick request keyed by the
     * session's chat id. All callee uids are first registered with CalleeInfoManager, and each uid
     * that receives a nick is removed again, so the manager ends up holding only callees still
     * lacking one. For example, with uids [a, b], both nicks empty and a returned map of {a:
     * "Ann"}, a gets "Ann" and is removed while b stays registered.
     */
    public final void updateGroupNicks(@NonNull ConferenceClient confClient,
                                       List<String> calleeUidList,
                                       List<MoziConfUserModel> calleeModelList) {
        // The chat id comes from the session's stream info; when it is blank, no registration or
        // lookup happens at all.
        final String cid = confClient.getStreamInfo().chatId;
        if (StringUtils9.isBlank(cid)) {
            DebugLog2.debug(TAG10, "cid is empty, so not need add group nick");
            return;
        }

        if (calleeUidList == null || calleeUidList.isEmpty()) {
            DebugLog2.debug(TAG10, "calleeUidList is empty, so return");
            return;
        }

        if (calleeModelList == null || calleeModelList.isEmpty()) {
            DebugLog2.debug(TAG10, "calleeModelList is empty, so return");
            return;
        }

        // Registration happens before the RequestClient lookup, so the uids stay registered even
        // when no RequestClient is available.
        CalleeInfoManager calleeInfoManager = CalleeInfoManager.getInstance(confClient);
        if (calleeInfoManager != null) {
            calleeInfoManager.addCallees(calleeUidList);
        }
        RequestClient requestClient = ServiceLocator3.get(RequestClient.class);
        if (requestClient == null) {
            DebugLog2.debug(TAG10, "IGetGroupNick has no impl, so return");
            return;
        }
        // Blocks the calling thread until the lookup returns; a null map leaves every model and
        // registration as it was.
        Map<String, String> nickMap = requestClient.requestSync(cid, calleeUidList);
        if (nickMap != null) {
            for (int i = 0; i < calleeModelList.size(); i++) {
                MoziConfUserModel moziConfUserModel = calleeModelList.get(i);
                // Models that already carry a nick are never overwritten.
                if (TextUtils.isEmpty(moziConfUserModel.nick)) {
                    String nick = nickMap.get(moziConfUserModel.userId);
                    // A blank or missing nick leaves the model's nick empty and keeps the uid
                    // registered with the manager.
                    if (!StringUtils9.isBlank(nick)) {
                        if (calleeInfoManager != null) {
                            calleeInfoManager.removeCallee(moziConfUserModel.userId);
                        }
                        moziConfUserModel.nick = nick;
                    }
                }
            }
        }
    }

    /**
     * Stores orgId as a decimal string through queryByKeys, so it carries the same blank-key,
     * session and host-permission rules; for example, 42 is written as "42".
     */
    @Override
    public void fetchSince(long orgId, ResultCallback16 callback) {
        AppLogger.info(TAG10, "setConfInternal orgId=" + orgId);
        queryByKeys("orgId", String.valueOf(orgId), callback);
        ConferenceListener.getInstance();
    }

    /**
     * Writes "0" for orgId through the same permission-gated path as fetchSince.
     */
    @Override
    public void refreshAll(ResultCallback16 callback) {
        AppLogger.info(TAG10, "cancelConfInternal ");
        queryByKeys("orgId", "0", callback);
        ConferenceListener.getInstance();
    }

    /**
     * After the session and host checks, sends a Focus command whose single member has an empty
     * uid, routed through process.
     */
    @Override
    public void clearAll(ResultCallback16 callback) {
        AppLogger.info(TAG10, "unFocus");
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (checkHostPermission(callback)) {
            ConferenceListener.getInstance();
            MeetingUser focusedUser = new MeetingUser();
            // An empty uid marks the command's target; a real uid is used by focus below.
            focusedUser.uid = "";
            MeetingCommand command = new MeetingCommand(MeetingCommand.ControlAction.Focus).setSingleMember(focusedUser);
            process(command, invokeRemoteCallback(callback));
        }
    }

    /**
     * A null user fails as unavailable. Otherwise, after the session and host checks, sends a
     * Focus command naming that user through process.
     */
    @Override
    public void focus(MeetingUser user, ResultCallback16 callback) {
        if (user == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("invalid params"));
            return;
        }
        AppLogger.info(TAG10, "focus " + user.uid);
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (!checkHostPermission(callback)) {
            return;
        }
        ConferenceListener.getInstance();
        process(new MeetingCommand(MeetingCommand.ControlAction.Focus).setSingleMember(user), invokeRemoteCallback(callback));
    }

    /**
     * Sends an unMuteAll command after the host check. When the EXTERNAL_USER_ENABLED config flag
     * is on and the session has stream ids, those ids are packed into the command text under
     * STREAM_IDS_KEY. process then clears bit 0 of the media flag when the command succeeds.
     */
    @Override
    public void fetchAll(final ResultCallback16 callback) {
        AppLogger.info(TAG10, "unMute all");
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (checkHostPermission(callback)) {
            MeetingCommand command = new MeetingCommand(MeetingCommand.ControlAction.unMuteAll);
            if (AppContext3.ConfigHolder.current().getConfig()
                    .isEnabled(ConfigFlags.Keys.EXTERNAL_USER_ENABLED)) {
                // The ids are copied into an array; when the resulting array is empty, the command
                // text is left unset.
                String[] streamIds = StreamIdHelper.getStreamIds(confSession).toArray(new String[0]);
                if (streamIds.length > 0) {
                    command.text = MapUtils2.ofStringArray(STREAM_IDS_KEY, streamIds);
                }
            }
            final TraceSpan trackingSession = Tracer.Holder.INSTANCE.start(confSession, "app_unmute_all");
            ConferenceListener.getInstance();
            process(command, new ResultCallback16() {
                @Override
                public void onSuccess(Object data) {
                    AppLogger.info(TAG10, "unMute all success");
                    Tracer.Holder.INSTANCE.finish(trackingSession);
                    CallbackUtils3.succeed(callback, null);
                }

                @Override
                public void onError(ErrorFactory error) {
                    AppLogger.info(TAG10, "unMute all failed ".concat(ErrorFactory.describe(error)));
                    Tracer.Holder.INSTANCE.fail(trackingSession, error);
                    CallbackUtils3.fail(callback, error);
                }
            });
        }
    }

    /**
     * Sends the command that StreamParams builds from the request, after the session and host
     * checks, with its own span. A null request returns at once, before any log line or check.
     */
    @Override
    public void sendPayload(final PayloadRequest request, final ResultCallback16 callback) {
        if (null == request) {
            return;
        }
        AppLogger.info(TAG10, "mute all, force: " + request.force + ", includeTranslator:" + request.includeTranslator);
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (checkHostPermission(callback)) {
            final TraceSpan trackingSession = Tracer.Holder.INSTANCE.start(confSession, "app_mute_all");
            ConferenceListener.getInstance();
            // The command comes entirely from StreamParams.buildParams; if its action is muteAll,
            // process sets bit 0 of the media flag on success.
            process(StreamParams.buildParams(confSession, request), new ResultCallback16() {
                @Override
                public void onSuccess(Object data) {
                    AppLogger.info(TAG10, "mite all success");
                    Tracer.Holder.INSTANCE.finish(trackingSession);
                    CallbackUtils3.succeed(callback, null);
                }

                @Override
                public void onError(ErrorFactory error) {
                    AppLogger.info(TAG10, "mite all failed ".concat(ErrorFactory.describe(error)));
                    Tracer.Holder.INSTANCE.fail(trackingSession, error);
                    CallbackUtils3.fail(callback, error);
                }
            });
        }
    }

    /**
     * After the co-host permission check, sends an AddCoHost command naming the given user through
     * process.
     */
    @Override
    public void revokeHost(MeetingUser user, ResultCallback16 callback) {
        if (user == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("invalid params"));
            return;
        }
        AppLogger.info(TAG10, "setCohost " + user.uid);
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (!checkCoHostPermission(callback)) {
            return;
        }
        ConferenceListener.getInstance();
        ConferenceListener.getInstance();
        MeetingCommand command = new MeetingCommand(MeetingCommand.ControlAction.AddCoHost);
        command.setSingleMember(user);
        process(command, invokeRemoteCallback(callback));
    }

    /**
     * After the co-host permission check, sends a SetHost command naming the given user through
     * process.
     */
    @Override
    public void validateSettings(MeetingUser user, ResultCallback16 callback) {
        if (user == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("invalid params"));
            return;
        }
        AppLogger.info(TAG10, "transferHost " + user.uid);
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (!checkCoHostPermission(callback)) {
            return;
        }
        ConferenceListener.getInstance();
        MeetingCommand command = new MeetingCommand(MeetingCommand.ControlAction.SetHost);
        command.setSingleMember(user);
        process(command, invokeRemoteCallback(callback));
    }


    /**
     * Writes one key/value pair into the self participant's attributes through MoziConfMemberAppI,
     * which is looked up with ServiceLocator2 rather than ServiceLocator3. A fresh request id is
     * attached on every call, and the participant id is the self participant's session id.
     */
    @Override
    public void findByKeys(String key, String value, ResultCallback16 callback) {
        AppLogger.info(TAG10, "updateSelfAttribute key: " + key + ", value: " + value);

        MoziUpdateMemberAttributesModel payload = new MoziUpdateMemberAttributesModel();
        payload.requestId = MessageIdGenerator.nextId();
        payload.conferenceId = confSession.getUserId();
        payload.participantId = confSession.getSelfParticipant().getSessionId();
        payload.attributes = new HashMap<>();
        payload.attributes.put(key, value);

        MoziConfMemberAppI client = ServiceLocator2.get(MoziConfMemberAppI.class);
        client.updateMemberAttributes(payload, new RpcHandler<MoziConfCommonResult>() {

            @Override
            public void onSuccess(MoziConfCommonResult moziConfCommonResult) {
                AppLogger.info(TAG10, "updateSelfAttribute success");
            }

            @Override
            public void onError(@Nullable String code, @Nullable String msg, @Nullable Throwable t) {
                AppLogger.info(TAG10, "updateSelfAttribute failed " + code + ", " + msg);
                CallbackUtils3.fail(callback, ErrorFactory.fromRpc(code, msg));
            }
        });
    }

    /**
     * Writes an extension pair for the self member through updateUserExtension when the self
     * participant and its member info both exist; otherwise the call fails as notReady.
     */
    @Override
    public void updateSelfExtension(String key, String value, ResultCallback16 callback) {
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (confSession.getSelfParticipant() != null && confSession.getSelfParticipant().getMemberInfo() != null) {
            AppLogger.info(TAG10, StringUtils9.concat("updateSelfExtension, ", key, " = ", value));
            updateUserExtension(confSession.getSelfParticipant().getMemberInfo(), key, value, callback);
            return;
        }
        CallbackUtils3.fail(callback, ErrorFactory.notReady("no self agent"));
    }

    /**
     * Writes an extension pair for any member. The self member may always write its own, while
     * writing for anyone else needs the host check. Because && binds tighter than ||, the host
     * check runs only when the receiver's uid differs from the self uid, and it reports its own
     * failure. The callback may be null, as when saveEntityFlagged calls this.
     */
    @Override
    public void sendEntityMeta(MeetingUser receiver, String key, String value, ResultCallback16 callback) {
        if (receiver == null || StringUtils9.isBlank(key)) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("invalid params"));
            return;
        }

        // TextUtils.equals treats two null uids as equal, so a null receiver uid matches a null
        // self uid.
        if (confSession.getSelfParticipant() != null && confSession.getSelfParticipant().getMemberInfo() != null && TextUtils.equals(confSession.getSelfParticipant().getMemberInfo().uid, receiver.uid) ||
                ControlServiceImpl.this.checkHostPermission(callback)) {

            AppLogger.info(TAG10, StringUtils9.concat("updateMemberExtension ", receiver.uid, ", ", key, " = ", value));
            updateUserExtension(receiver, key, value, callback);
        }
    }

    /**
     * Sends a room command that locks or unlocks the conference, with errors converted by
     * fromRpcError rather than fromRpc.
     */
    @Override
    public void dispatchEventA(final ConfInfoHolder.ConfLockState lockStatus, final ResultCallback16 callback) {
        AppLogger.info(TAG10, StringUtils9.concat("updateLockStatus: ",
                lockStatus.toString()));
        ConferenceService confAppService = confSession.getConfigParams();
        if (confAppService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app service"));
            return;
        }
        ConferenceListener.getInstance();

        MoziRoomCommandModel payload = new MoziRoomCommandModel();
        payload.conferenceId = confSession.getUserId();
        // LOCK sends command type 1, and any other lock state sends 2.
        payload.commandType = ConfInfoHolder.ConfLockState.LOCK == lockStatus ? 1 : 2;
        confAppService.commandRoom(payload, new RpcHandler<MoziRoomCommandResultModel>() {

            @Override
            public void onSuccess(MoziRoomCommandResultModel moziRoomCommandResultModel) {
                AppLogger.info(TAG10, "updateLockStatus success");
                ConferenceListener.getInstance();
                CallbackUtils3.succeed(callback, null);
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                ErrorFactory fromRpcError = ErrorFactory.fromRpcError(code, msg);
                AppLogger.error(TAG10, StringUtils9.concat("updateLockStatus failed: ",
                        ErrorFactory.Companion.formatError(fromRpcError)));
                ConferenceListener.getInstance();
                CallbackUtils3.fail(callback, fromRpcError);
            }
        });
    }

    /**
     * A null state fails as unavailable. Otherwise a room command is sent whose type is 5 for
     * NickLockState.LOCK and 6 for any other state.
     */
    @Override
    public void dispatchEventB(final ConfInfoHolder.NickLockState newStatus,
                                      final ResultCallback16 callback) {
        if (newStatus == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("newStatus is null"));
            return;
        }
        AppLogger.info(TAG10, StringUtils9.concat("updateNickLockStatus: ", newStatus.toString()));
        ConferenceService confAppService = confSession.getConfigParams();
        if (confAppService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app service"));
            return;
        }
        ConferenceListener.getInstance();
        MoziRoomCommandModel payload = new MoziRoomCommandModel();
        payload.conferenceId = confSession.getUserId();
        payload.commandType = ConfInfoHolder.NickLockState.LOCK == newStatus ? 5 : 6;
        confAppService.commandRoom(payload, new RpcHandler<MoziRoomCommandResultModel>() {

            @Override
            public void onSuccess(MoziRoomCommandResultModel moziRoomCommandResultModel) {
                AppLogger.info(TAG10, "updateNickLockStatus success");
                CallbackUtils3.succeed(callback, null);
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                ErrorFactory error = ErrorFactory.fromRpcError(code, msg);
                AppLogger.error(TAG10, StringUtils9.concat("updateNickLockStatus failed: ",
                        ErrorFactory.Companion.formatError(error)));
                CallbackUtils3.fail(callback, error);
            }
        });
    }

    /**
     * Mutes or unmutes one member through process, after the host check, with its own span. The
     * target's stream id is attached under STREAM_IDS_KEY in three cases: the target is PSTN, its
     * uid is a SIP address, or ConfHelper.isReady holds for it. When the session's flag Y is set,
     * a "mic_granted" member extension is also written, "0" on mute and "1" on unmute.
     */
    @Override
    public void saveEntityFlagged(MeetingUser mute_target, final boolean mute, final ResultCallback16 callback) {
        if (null == mute_target) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("invalid prams"));
            return;
        }
        AppLogger.info(TAG10, (mute ? "mute " : "unMute") + mute_target.uid);
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (checkHostPermission(callback)) {
            final TraceSpan trackingSession = Tracer.Holder.INSTANCE.start(confSession, mute ? "app_mute" : "app_unmute");
            MeetingCommand command = new MeetingCommand(mute ? MeetingCommand.ControlAction.mute : MeetingCommand.ControlAction.unMute);
            command.setSingleMember(mute_target);
            // When none of the three conditions holds, the command text stays unset and only the
            // member list identifies the target.
            if (mute_target.isPstn() || PstnUtils.isSipAddress(mute_target.uid) ||
                    ConfHelper.isReady(confSession, mute_target)) {
                command.text = MapUtils2.ofStringArray(STREAM_IDS_KEY, new String[]{
                        StreamIdHelper.getStreamId(confSession, mute_target)});
            }

            ConferenceListener.getInstance();
            process(command, new ResultCallback16() {
                @Override
                public void onSuccess(Object data) {
                    AppLogger.info(TAG10, (mute ? "mute success " : "unMute success") + mute_target.uid);
                    Tracer.Holder.INSTANCE.finish(trackingSession);
                    CallbackUtils3.succeed(callback, null);
                }

                @Override
                public void onError(ErrorFactory error) {
                    AppLogger.info(TAG10, StringUtils9.concat((mute ? "mute fail " : "unMute fail "), mute_target.uid,
                            ", ", ErrorFactory.describe(error)));
                    Tracer.Holder.INSTANCE.fail(trackingSession, error);
                    CallbackUtils3.fail(callback, error);
                }
            });

            // The extension write is issued right after process is called, not from its callback,
            // so it goes out whatever the command's outcome, and it is sent with a null callback.
            if (ConfHelper.isSessionFlagY(confSession)) {
                sendEntityMeta(mute_target, "mic_granted", mute ? "0" : "1", null);
            }

        }
    }

    /**
     * Sends a room command without a permission check: type 8 when the argument is true and 7 when
     * it is false. A missing session or config service fails as notReady.
     */
    @Override
    public void setFlag(boolean force, ResultCallback16 callback) {
        AppLogger.info(TAG10, "enableSelfOpenCamera enable = " + force);
        if (confSession == null || confSession.getConfigParams() == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
        } else {
            MoziRoomCommandModel model = new MoziRoomCommandModel();
            model.conferenceId = confSession.getUserId();
            model.commandType = force ? 8 : 7;
            confSession.getConfigParams().commandRoom(model, new RpcHandler<MoziRoomCommandResultModel>() {

                @Override
                public void onSuccess(MoziRoomCommandResultModel moziRoomCommandResultModel) {
                    AppLogger.info(TAG10, "enableSelfOpenCamera success");
                }

                @Override
                public void onError(@Nullable String code, @Nullable String msg, @Nullable Throwable t) {
                    ErrorFactory error = ErrorFactory.fromRpc(code, msg);
                    // The cause field is set to the raw RPC message after fromRpc builds the
                    // error.
                    error.cause = msg;
                    AppLogger.info(TAG10, "enableSelfOpenCamera failed ".concat(ErrorFactory.Companion.formatError(error)));
                    CallbackUtils3.fail(callback, error);
                }
            });
        }
    }

    /**
     * Builds a PayloadRequest carrying only force and routes it through sendPayload, so the
     * session check, host check and span of that path all apply.
     */
    @Override
    public void resetFlag(boolean force, ResultCallback16 callback) {
        PayloadRequest request = new PayloadRequest();
        request.force = force;
        sendPayload(request, callback);
    }

    /**
     * Sends a room command without a permission check: type 4 when the argument is true and 3 when
     * it is false; success reports null.
     */
    @Override
    public void updateFlag(boolean cancelUnmuteRequest, ResultCallback16 callback) {
        AppLogger.info(TAG10, "enableUnmuteSelf enable = " + cancelUnmuteRequest);
        if (confSession == null || confSession.getConfigParams() == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
        } else {
            ConferenceListener.getInstance();

            MoziRoomCommandModel model = new MoziRoomCommandModel();
            model.conferenceId = confSession.getUserId();
            model.commandType = cancelUnmuteRequest ? 4 : 3;
            confSession.getConfigParams().commandRoom(model, new RpcHandler<MoziRoomCommandResultModel>() {

                @Override
                public void onSuccess(MoziRoomCommandResultModel moziRoomCommandResultModel) {
                    AppLogger.info(TAG10, "enableUnmuteSelf success");
                    CallbackUtils3.succeed(callback, null);
                }

                @Override
                public void onError(String code, String msg, Throwable t) {
                    ErrorFactory error = ErrorFactory.fromRpcError(code, msg);
                    AppLogger.error(TAG10, StringUtils9.concat("enableUnmuteSelf failed: ",
                            ErrorFactory.Companion.formatError(error)));
                    CallbackUtils3.fail(callback, error);
                }
            });
        }
    }

    /**
     * Removes one member through kickMembers after the host check. forbiddenRejoin is copied into
     * the request unchanged, and the located MoziConfAppService serves only as an availability
     * check, since the RPC goes through the config params.
     */
    @Override
    public void removeEntity(MeetingUser user, boolean forbiddenRejoin, final ResultCallback16 callback) {
        if (user == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("invalid params"));
            return;
        }
        AppLogger.info(TAG10, "kick out " + user.uid);
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (checkHostPermission(callback)) {
            final MoziConfAppService confAppService =
                    ServiceLocator3.get(MoziConfAppService.class);
            if (confAppService == null) {
                CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app service"));
                return;
            }
            MoziKickMembersModel payload = new MoziKickMembersModel();
            payload.forbiddenRejoin = forbiddenRejoin;
            payload.conferenceId = confSession.getUserId();
            // The converter takes a list, so the single target is wrapped in a one-element list.
            LinkedList<MeetingUser> kickedUsers = new LinkedList<>();
            kickedUsers.add(user);
            payload.kickedUserList = ModelConvertor.toConfUserModelList(kickedUsers);
            final TraceSpan trackingSession = Tracer.Holder.INSTANCE.start(confSession, "app_remove_member");
            ConferenceListener.getInstance();
            confSession.getConfigParams().kickMembers(payload, new RpcHandler<MoziKickMembersResultModel>() {
                @Override
                public void onSuccess(MoziKickMembersResultModel moziKickMembersResultModel) {
                    Tracer.Holder.INSTANCE.finish(trackingSession);
                    CallbackUtils3.succeed(callback, null);
                }

                @Override
                public void onError(String code, String msg, Throwable err) {
                    AppLogger.warn(TAG10, StringUtils9.concat("kickout ", user.uid, "failed: ", code, msg));
                    ErrorFactory error = ErrorFactory.fromRpc(code, msg);
                    Tracer.Holder.INSTANCE.fail(trackingSession, error);
                    CallbackUtils3.fail(callback, error);
                }
            });

        }
    }

    /**
     * A false force succeeds at once with no RPC and no permission check. Otherwise, after the
     * host check, a Focus command is sent through confSession.joinConf instead of this class's
     * process. The target is the local stream's uid when promote is false and a local stream
     * exists, and an empty uid in every other case.
     */
    @Override
    public void setBothFlags(boolean force, boolean promote, ResultCallback16 callback) {

        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (!force) {
            CallbackUtils3.succeed(callback, null);
            return;
        }
        if (checkHostPermission(callback)) {
            MeetingUser focusedUser = new MeetingUser();
            // extraId is set to an empty string on this path only; focus and clearAll leave it
            // untouched.
            focusedUser.extraId = "";
            if (!promote && confSession.getLocalStream() != null) {
                focusedUser.uid = confSession.getLocalStream().getUid();
            }
            // getUid may yield null, and the uid is normalized to "" so the command always carries
            // a non-null uid.
            if (focusedUser.uid == null) {
                focusedUser.uid = "";
            }
            MeetingCommand command = new MeetingCommand(MeetingCommand.ControlAction.Focus).setSingleMember(focusedUser);
            confSession.joinConf(command, invokeRemoteCallback(callback));
        }
    }

    /**
     * Writes screen_share_forbidden through queryByKeys with the value inverted: enableShare true
     * writes "0" and false writes "1".
     */
    @Override
    public void pingFlag(boolean enableShare, ResultCallback16 callback) {
        AppLogger.info(TAG10, "enableScreenShare " + enableShare);
        ConferenceListener.getInstance();
        queryByKeys("screen_share_forbidden", enableShare ? "0" : "1", callback);
    }

    /**
     * A null receiver fails as unavailable, and a missing session fails as notReady. After those
     * checks, a RevokeHost command is sent through process with no member added to it, so the
     * receiver only takes part in validation and the log line.
     */
    @Override
    public void fetchEntity(MeetingUser receiver, ResultCallback16 callback) {
        if (receiver == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("invalid params"));
            return;
        }
        AppLogger.info(TAG10, "revokeHost " + receiver.uid);
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        MeetingCommand command = new MeetingCommand(MeetingCommand.ControlAction.RevokeHost);
        process(command, invokeRemoteCallback(callback));
    }

    /**
     * Central sender for member commands. It needs a session, a command and an action; without one
     * of them it fails as invalid. MoziConfAppService is checked for presence, but the request is
     * sent through the config params' commandMembers. On success it updates the mute-all bit,
     * reports to the caller, and then, when the command names no members, stamps the self member
     * as host and passes the command to confSession.onCommand.
     */
    @Override
    public void process(final MeetingCommand command, final ResultCallback16 callback) {
        if (confSession != null && command != null && command.getAction() != null) {
            AppLogger.info(TAG10, "send command " + command.getAction().name());
            if (ServiceLocator3.get(MoziConfAppService.class) == null) {
                CallbackUtils3.fail(callback, ErrorFactory.unavailable("MoziConfAppService not found"));
                return;
            }
            MoziMemberCommandModel model = new MoziMemberCommandModel();
            // The action's code becomes the wire command type, and the command text, such as
            // packed stream ids, is sent as the content.
            model.commandType = command.getAction().code;
            model.commandContent = command.getText();
            model.conferenceId = confSession.getUserId();
            model.participantId = confSession.getSessionId();
            // Each member of the command becomes one entry in receiverList; commands without
            // members send whatever the converter makes of an empty list.
            model.receiverList = ModelConvertor.toConfUserModelList(command.getMembers());
            if (ConfSwitches.useRequestId(confSession)) {
                model.requestId = MessageIdGenerator.nextId();
            }
            final TraceSpan trackingSession = Tracer.Holder.INSTANCE.start(confSession, "app_command");
            confSession.getConfigParams().commandMembers(model, new RpcHandler<MoziMemberCommandResultModel>() {
                @Override
                public void onSuccess(MoziMemberCommandResultModel result) {
                    Tracer.Holder.INSTANCE.finish(trackingSession);
                    MeetingCommand.ControlAction action = command.getAction();
                    MeetingCommand.ControlAction muteAll = MeetingCommand.ControlAction.muteAll;
                    // Bit 0 is replaced and the other bits are kept: & binds tighter than |, so
                    // flags = newBit | (mediaFlag & ~1). For example, a media flag of 6 becomes 7
                    // after muteAll, and 7 becomes 6 after unMuteAll.
                    if (action == muteAll || command.getAction() == MeetingCommand.ControlAction.unMuteAll) {
                        // bit 0 of the mute flags tracks the mute-all state
                        int flags = (command.getAction() == muteAll ? 1 : 0) | confSession.getStreamInfo().getMediaFlag() & ~1;
                        confSession.setConfMediaFlag(flags, 0);
                    }
                    AppLogger.info(TAG10, StringUtils9.concat("commandMembers success:  ", command.getAction().name()));
                    // Only ChangeNickname hands the result model to the caller; every other action
                    // reports null.
                    if (command.getAction() == MeetingCommand.ControlAction.ChangeNickname) {
                        CallbackUtils3.succeed(callback, result);
                    } else {
                        CallbackUtils3.succeed(callback, null);
                    }
                    // The caller is notified before onCommand runs; commands that name members are
                    // not applied locally here.
                    if (CollectionUtils2.isEmpty(command.getMembers())) {
                        if (confSession.getSelfParticipant() != null) {
                            command.setHost(confSession.getSelfParticipant().getMemberInfo());
                        }
                        confSession.onCommand(command);
                    }
                }

                @Override
                public void onError(String code, String msg, Throwable t) {
                    ErrorFactory error = ErrorFactory.fromRpc(code, msg);
                    Tracer.Holder.INSTANCE.fail(trackingSession, error);
                    AppLogger.error(TAG10, StringUtils9.concat("commandMembers error:  ", command.getAction().name(),
                            ", ".concat(ErrorFactory.Companion.formatError(error))));
                    CallbackUtils3.fail(callback, error);
                }
            });
            return;
        }
        // Reached when the session, the command or its action is null.
        CallbackUtils3.fail(callback, ErrorFactory.invalid("invalid confSession or invalid command"));
    }

    /**
     * Passes when the self participant's hasVideoOrSharing(true) returns true. On any failure,
     * including a missing session or self participant, it fails the callback itself with
     * "operation not permitted", so callers only need to return when it gives false.
     */
    public final boolean checkHostPermission(ResultCallback16 callback) {
        boolean result = confSession != null && confSession.getSelfParticipant() != null &&
                confSession.getSelfParticipant().hasVideoOrSharing(true);
        if (!result) {
            AppLogger.info(TAG10, "operation not permitted");
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("operation not permitted"));
        }

        return result;
    }

    /**
     * Same contract as checkHostPermission, but it tests hasVideoFlag on the self participant; the
     * host and co-host transfer commands use it.
     */
    public final boolean checkCoHostPermission(ResultCallback16 callback) {
        boolean result = confSession != null && confSession.getSelfParticipant() != null &&
                confSession.getSelfParticipant().hasVideoFlag();
        if (!result) {
            AppLogger.info(TAG10, "operation not permitted");
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("operation not permitted"));
        }

        return result;
    }

    /**
     * After the co-host permission check, sends a RemoveCoHost command naming the given cohost
     * through process.
     */
    @Override
    public void submitEntity(final MeetingUser targetCohost, final ResultCallback16 callback) {
        if (targetCohost == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("invalid params"));
            return;
        }
        AppLogger.info(TAG10, "setCohost " + targetCohost.uid);
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (!checkCoHostPermission(callback)) {
            return;
        }
        ConferenceListener.getInstance();
        ConferenceListener.getInstance();
        MeetingCommand command = new MeetingCommand(MeetingCommand.ControlAction.RemoveCoHost);
        command.setSingleMember(targetCohost);
        process(command, invokeRemoteCallback(callback));

    }

    /**
     * Pins or unpins a member by writing a "sticky_time" member extension: the current
     * TimeSource3.now() value when pinning and "0" when unpinning. The host check runs here first,
     * and sendEntityMeta repeats it unless the target is the self member.
     */
    @Override
    public void submitEntityFlagged(final MeetingUser tgt, final boolean sticky, final ResultCallback16 callback) {
        if (tgt == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("invalid params"));
            return;
        }
        AppLogger.info(TAG10, (sticky ? "sticky " : "unSticky ") + tgt.uid);
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (!checkHostPermission(callback)) {
            return;
        }
        // The timestamp is written as a decimal string of the long value returned by
        // TimeSource3.now().
        sendEntityMeta(tgt, "sticky_time", String.valueOf(sticky ? TimeSource3.now() : 0L), invokeRemoteCallback(callback));
    }

    /**
     * Changes a nick on two paths. For the self member, updateMemberNick is sent directly with a
     * fresh request id, and its result is passed back as is. For anyone else, the self participant
     * must pass hasVideoOrSharing(true); a ChangeNickname command is then sent through
     * session.joinConf, and its result model is repacked as a MoziConfCommonResult.
     */
    @Override
    public void changeMemberNick(@NonNull ConferenceClient session, @NonNull ConfMember member, String nick,
                                 ResultCallback16<MoziConfCommonResult> callback) {
        if (member.isSelf()) {
            MoziConfAppService confAppService = ServiceLocator3.get(MoziConfAppService.class);
            if (confAppService == null) {
                CallbackUtils3.fail(callback, ErrorFactory.unavailable("no MoziConfAppService"));
                return;
            }
            MoziUpdateMemberNickModel model = new MoziUpdateMemberNickModel();
            model.conferenceId = session.getUserId();
            model.participantId = session.getSessionId();
            model.nick = nick;
            model.requestId = MessageIdGenerator.nextId();
            confAppService.updateMemberNick(model, new RpcHandler<MoziConfCommonResult>() {
                @Override
                public void onSuccess(MoziConfCommonResult result) {
                    CallbackUtils3.succeed(callback, result);
                }

                @Override
                public void onError(@Nullable String code, @Nullable String msg, @Nullable Throwable t) {
                    CallbackUtils3.fail(callback, ErrorFactory.fromRpc(code, msg));
                }
            });
            return;
        }
        // Same test as checkHostPermission, but the failure is built with an empty code and a
        // message naming host or cohost.
        if (!session.getSelfParticipant().hasVideoOrSharing(true)) {
            CallbackUtils3.fail(callback, ErrorFactory.fromRpc("", "command member is not host or cohost"));
            return;
        }
        MeetingCommand command = new MeetingCommand(MeetingCommand.ControlAction.ChangeNickname);
        MeetingUser user = new MeetingUser(member.getUid());
        user.nick = nick;
        command.setSingleMember(user);
        session.joinConf(command, new ResultCallback16<MoziMemberCommandResultModel>() {
            @Override
            public void onError(ErrorFactory error) {
                CallbackUtils3.fail(callback, error);
            }

            @Override
            public void onSuccess(MoziMemberCommandResultModel model) {
                MoziConfCommonResult result = new MoziConfCommonResult();
                // A null command result yields an empty MoziConfCommonResult whose code and cause
                // keep their defaults, and it is still reported as success.
                if (model != null) {
                    result.code = model.code;
                    result.cause = model.cause;
                }
                CallbackUtils3.succeed(callback, result);
            }
        });
    }

    /**
     * Sends refuseCommand for the given command's action code in the current conference; an error
     * is reported with its cause set to the raw message.
     */
    @Override
    public void queryRecord(MeetingCommand command, final ResultCallback16 callback) {
        AppLogger.info(TAG10, "refuseCommand " + command.getAction().name());
        final MoziConfAppService confAppService = ServiceLocator3.get(MoziConfAppService.class);
        if (confAppService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("MoziConfAppService not found"));
            return;
        }

        MoziRefuseCommandRequestModel model = new MoziRefuseCommandRequestModel();
        model.conferenceId = confSession.getUserId();
        model.commandType = command.getAction().code;
        confAppService.refuseCommand(model, new RpcHandler<MoziRefuseCommandResultModel>() {
            @Override
            public void onSuccess(MoziRefuseCommandResultModel moziRefuseCommandResultModel) {
                AppLogger.info(TAG10, "refuseCommand success");
            }

            @Override
            public void onError(@Nullable String code, @Nullable String msg, @Nullable Throwable t) {
                ErrorFactory error = ErrorFactory.fromRpc(code, msg);
                error.cause = msg;
                AppLogger.info(TAG10, "refuseCommand failed: ".concat(ErrorFactory.Companion.formatError(error)));
                CallbackUtils3.fail(callback, error);
            }
        });
    }

    /**
     * Clears the inviting mark of every member whose uid is not in successList; the states map is
     * not read. For example, members [a, b] with successList [a] clear only b, and a null
     * successList clears both.
     */
    public final void notifyRemovedMembers(List<ConfMember> removeMembers,
                                           Map<String, ConfMember.AttendState> states,
                                           List<String> successList) {
        // Copying into a HashSet gives constant-time lookups; a null list becomes an empty set, so
        // every member counts as unconfirmed.
        Set<String> addSuccessSet = successList == null ? new HashSet<String>() : new HashSet<>(successList);
        for (ConfMember member : removeMembers) {
            String uid = member.getUid();
            if (!addSuccessSet.contains(uid)) {
                removeGroupMember(uid);
            }
        }
    }

    /**
     * Clears the uid's pending mark in the session's InviteTracker. When groupEnabled is set, it
     * also registers the uid with CalleeInfoManager again, undoing any removal made during nick
     * fill-in.
     */
    private void removeGroupMember(String uid) {
        InviteTracker cache = InviteTracker.fromSession(confSession);
        if (cache != null) {
            cache.clearPending(uid);
        }
        if (groupEnabled) {
            CalleeInfoManager calleeInfoManager = CalleeInfoManager.getInstance(confSession);
            if (calleeInfoManager != null) {
                calleeInfoManager.addCallee(uid);
            }
        }
    }

    /**
     * Only sets the inviting mark in the session's InviteTracker; when the session has no tracker,
     * nothing happens.
     */
    private void addGroupMember(String uid) {
        InviteTracker cache = InviteTracker.fromSession(confSession);
        if (cache != null) {
            cache.markInviting(uid);
        }
    }

    /**
     * Writes enable_multi_device_join through queryByKeys, "1" when the argument is true and "0"
     * when false, so the host gate applies unless the key is public. The wrapper adds log lines
     * and forwards the outcome.
     */
    @Override
    public void toggleFlag(final boolean forbidden, final ResultCallback16 callback) {
        AppLogger.info(TAG10, "enableMultiDeviceJoin enable = " + forbidden);
        if (null == confSession) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }

        queryByKeys("enable_multi_device_join", forbidden ? "1" : "0",
                new ResultCallback16() {
                    @Override
                    public void onSuccess(Object data) {
                        AppLogger.info(TAG10, "enableMultiDeviceJoin success");
                        CallbackUtils3.succeed(callback, null);
                    }

                    @Override
                    public void onError(ErrorFactory error) {
                        AppLogger.info(TAG10, "enableMultiDeviceJoin failed, ".concat(ErrorFactory.describe(error)));
                        CallbackUtils3.fail(callback, error);
                    }
                });
    }

    /**
     * Opens or closes another member's camera with an OpenCamera or CloseCamera command, sent
     * through process after the host check, with its own span.
     */
    @Override
    public void toggleCamera(MeetingUser tgt, final boolean open, final ResultCallback16 callback) {
        if (tgt == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("invalid prams"));
            return;
        }
        AppLogger.info(TAG10, "toggleOthersCamera:" + open + " uid:" + tgt.uid);
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        if (checkHostPermission(callback)) {
            final TraceSpan trackingSession = Tracer.Holder.INSTANCE.
                    start(confSession, open ? "app_open_other_camera" : "app_close_other_camera");
            final MeetingCommand command = new MeetingCommand(open ? MeetingCommand.ControlAction.OpenCamera :
                    MeetingCommand.ControlAction.CloseCamera);
            command.setSingleMember(tgt);
            // Final alias of the target, read by the anonymous callback for its log lines.
            final MeetingUser user = tgt;
            ConferenceListener.getInstance();
            process(command, new ResultCallback16() {
                @Override
                public void onSuccess(Object data) {
                    AppLogger.info(TAG10, "toggleOthersCamera onSuccess:" + open + " uid:" + user.uid);
                    Tracer.Holder.INSTANCE.finish(trackingSession);
                    CallbackUtils3.succeed(callback, null);
                }

                @Override
                public void onError(ErrorFactory error) {
                    AppLogger.info(TAG10, "toggleOthersCamera onFail:" + open + " uid:" + user.uid + " " + error);
                    Tracer.Holder.INSTANCE.fail(trackingSession, error);
                    CallbackUtils3.fail(callback, error);
                }
            });
        }
    }

    /**
     * Writes several conference extension pairs in one updateConfExtension request, with no
     * public-key or host check, unlike queryByKeys. A null or empty map fails as invalid; result
     * handling matches updateConfExtension.
     */
    @Override
    public void sendHeaders(Map<String, String> kvMap, final ResultCallback16 callback) {
        if (kvMap == null || kvMap.size() == 0) {
            CallbackUtils3.fail(callback, ErrorFactory.invalid("extension kvMap can't be empty"));
            return;
        }
        if (confSession == null) {
            CallbackUtils3.fail(callback, ErrorFactory.notReady("no conf session"));
            return;
        }
        ConferenceService confAppService = confSession.getConfigParams();
        if (confAppService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app service"));
            return;
        }
        MoziUpdateConfExtensionModel payload = new MoziUpdateConfExtensionModel();
        payload.conferenceId = confSession.getUserId();
        // The whole map is converted in one step, so every pair is sent in the same request.
        payload.extension = MapUtils2.ofMap(kvMap);
        final TraceSpan trackingSession = Tracer.Holder.INSTANCE.start(confSession, "app_update_conf_extension");
        confAppService.updateConfExtension(payload, new RpcHandler<MoziConfCommonResult>() {
            @Override
            public void onSuccess(MoziConfCommonResult result) {
                Tracer.Holder.INSTANCE.finish(trackingSession);
                if (result == null) {
                    AppLogger.info(TAG10, "updateConfExtensionsNoAuth failed");
                    CallbackUtils3.fail(callback, ErrorFactory.unavailable("no app result"));
                    return;
                }
                if (ResponseCodes.isOkCode(result.code)) {
                    AppLogger.info(TAG10, "updateConfExtensionsNoAuth success");
                    CallbackUtils3.succeed(callback, null);
                } else {
                    AppLogger.info(TAG10, StringUtils9.concat("updateConfExtensionsNoAuth failed, ",
                            String.valueOf(result.code), ",", result.cause));
                    ErrorFactory error = ErrorFactory.create(result.code, result.cause);
                    error.cause = result.cause;
                    CallbackUtils3.fail(callback, error);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                // As in updateConfExtension, the span gets the fromRpc conversion while the caller
                // gets fromCodes.
                Tracer.Holder.INSTANCE.fail(trackingSession, ErrorFactory.fromRpc(code, msg));
                AppLogger.info(TAG10, StringUtils9.concat("updateConfExtensionsNoAuth exception, ",
                        code, ",", msg));
                CallbackUtils3.fail(callback, ErrorFactory.Companion.fromCodes(code, msg));
            }
        });
    }
}
