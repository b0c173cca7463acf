/*
 * Routes conference operations (joining, leaving, recording, member commands, room creation and
 * access-token retrieval) to RPC service objects obtained from ServiceLocator3 or a
 * ServiceProvider. Most methods follow one pattern: if the needed service is null they report
 * failure code -13000 to the caller's handler and stop; otherwise they forward the request. Some
 * of them first wrap the handler with MessageIdGenerator for message ids and, when the fast-retry
 * flag is on, for retries. Room creation and access-info retrieval do more: they build request
 * models, check responses, and turn the token and configuration into a ScorerDefault through
 * loadAccessInfo. loadAccessInfo also keeps a keyed static-configuration cache through
 * McsConfigUtils. The destroyed flag, set by destroy, stops only the access-info requests.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidResultModel;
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
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziRecordAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziSearchConfMemberService;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.doraemon.Doraemon;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.webrtc.mozi.HardwareInfoHelper;

import owt.base.McsConfigUtils;
import owt.base.utils.GrayUtil;
import androidx.annotation.NonNull;

public class MoziConfRpcServiceImpl implements ConferenceService {
    public static final String TAG = "MoziConfRpcServiceImpl";

    public static final String APP_SERVICE_NULL_MSG = "appService null";
    public static final String RECORD_SERVICE_NULL_MSG = "recordService null";

    /**
     * The three services are looked up once, when the object is created, so a later
     * setServiceProvider call does not replace them; only the core service is resolved on each
     * use, through getCoreService.
     */
    public MoziConfAppService appService = ServiceLocator3.get(MoziConfAppService.class);
    public MoziRecordAppService recordService = ServiceLocator3.get(MoziRecordAppService.class);
    public MoziSearchConfMemberService searchService = ServiceLocator3.get(MoziSearchConfMemberService.class);
    /**
     * Set by destroy and read only by getAccessInfoInternal and getAccessInfoWithRetry, including
     * the self-call retry of the former, so a pending 408 retry stops once the conference is
     * destroyed. Every other method keeps forwarding after destroy.
     */
    public boolean destroyed;
    /**
     * Optional source for the core service; when null, getCoreService falls back to
     * ServiceLocator3.
     */
    public ServiceProvider serviceProvider;
    public ConferenceClient conferenceClient;
    /**
     * Key used to read the cached static-config version before an access-info request, and to read
     * or save static config in loadAccessInfo on that path.
     */
    public String confId;

    /**
     * Applied only to the access-info request of getAccessInfoInternal, through its
     * getRequestBuilder override; other calls keep whatever timeout their builders carry.
     */
    public static final int TIMEOUT_MS = 20000;

    /**
     * Takes the conference id from the client and keeps the client for two uses: createRoom's
     * model conversion, and the gray-rule check that adds device attributes in fetchAccessInfo.
     */
    public MoziConfRpcServiceImpl(@NonNull ConferenceClient conferenceClient) {
        this.conferenceClient = conferenceClient;
        this.confId = ConfHelper.getConfId(conferenceClient);
    }

    /**
     * With this constructor conferenceClient stays null, so fetchAccessInfo never adds device
     * attributes and createRoom passes a null client to ModelConvertor.
     */
    public MoziConfRpcServiceImpl(String confId) {
        this.confId = confId;
    }

    @Override
    public void destroy() {
        // Only marks the instance; nothing is released, and callbacks of requests already sent
        // still run.
        destroyed = true;
    }

    @Override
    public void stopCloudRecord(MoziStopRecordModel req, @NonNull RpcHandler<MoziStopRecordResultModel> handler) {
        // Each forwarding method uses this guard: a missing service is reported as code "-13000"
        // with a short message and a null throwable, and the request is not sent.
        if (recordService == null) {
            handler.onFailure(String.valueOf(-13000), RECORD_SERVICE_NULL_MSG, null);
            return;
        }
        recordService.stopCloudRecord(req, handler);
    }

    @Override
    public void startCloudRecord(MoziStartRecordModel req, @NonNull RpcHandler<MoziStartRecordResultModel> handler) {
        if (recordService == null) {
            handler.onFailure(String.valueOf(-13000), RECORD_SERVICE_NULL_MSG, null);
            return;
        }
        recordService.startCloudRecord(req, handler);
    }

    @Override
    public void heartbeat(MoziHeartbeatModel req, @NonNull RpcHandler<MoziHeartbeatResultModel> handler) {
            if (appService == null) {
                handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
                return;
            }
            appService.heartbeat(req, handler);
    }

    @Override
    public void commandRoom(MoziRoomCommandModel req, @NonNull RpcHandler<MoziRoomCommandResultModel> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.commandRoom(req, handler);
    }

    @Override
    public void updateConfExtension(MoziUpdateConfExtensionModel req,
             @NonNull RpcHandler<MoziConfCommonResult> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.updateConfExtension(req, handler);
    }

    @Override
    public void joinConf(final MoziJoinConfModel joinConfModel, @NonNull final RpcCallback<JoinConfResult> rpcCallback) {
        if (appService == null) {
            rpcCallback.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        // The service's result model is not handed back as is. The inner callback copies its
        // fields into a JoinConfResult before calling the caller, while failures pass through with
        // code, message and throwable unchanged. Retry wrapping is applied when isMultiRpcEnabled
        // is true at call time.
        appService.joinConf(joinConfModel,
                MessageIdGenerator.wrapWithRetry(isMultiRpcEnabled(),
                        new RpcCallback<MoziJoinConfResultModel>() {
                            @Override
                            public void onSuccess(MoziJoinConfResultModel result) {
                                rpcCallback.onSuccess(ModelConvertor.copyFields(result, JoinConfResult.class));
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage, Throwable error) {
                                rpcCallback.onFailure(errorCode, errorMessage, error);
                            }
                        }));
    }

    @Override
    public void joinConfFail(MoziJoinConfFailModel req, @NonNull RpcHandler<MoziJoinConfFailResultModel> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        // joinConfFail, mixStream, leaveConf and closeConf get the retry wrapper when the flag is
        // on; the other plain forwards pass the caller's handler to the service unchanged.
        appService.joinConfFail(req, MessageIdGenerator.wrapWithRetry(isMultiRpcEnabled(), handler));
    }

    @Override
    public void mixStream(MoziMixStreamModel req, @NonNull RpcHandler<MoziConfCommonResult> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        // A fresh id is written into the request on every call, replacing any id the caller set,
        // before the retry wrapper is attached.
        req.requestId = MessageIdGenerator.nextId();
        appService.mixStream(req, MessageIdGenerator.wrapWithRetry(isMultiRpcEnabled(), handler));
    }

    @Override
    public void updateMemberExtension(MoziUpdateUserExtensionModel req,
             @NonNull RpcHandler<MoziConfCommonResult> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.updateMemberExtension(req, handler);
    }

    @Override
    public void queryRoomCodeInfo(MoziQueryRoomCodeInfoModel req, @NonNull RpcHandler<MoziQueryRoomCodeInfoResultModel> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.queryRoomCodeInfo(req, handler);
    }

    @Override
    public void leaveConf(MoziLeaveConfModel req, @NonNull RpcHandler<MoziLeaveConfResultModel> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.leaveConf(req, MessageIdGenerator.wrapWithRetry(isMultiRpcEnabled(), handler));
    }

    @Override
    public void searchConferenceMember(MoziSearchConferenceMemberRequestModel req,
            @NonNull RpcHandler<MoziSearchConferenceMemberResultModel> handler) {
        if (searchService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        searchService.searchConferenceMember(req, handler);
    }

    @Override
    public void kickMembers(MoziKickMembersModel req, @NonNull RpcHandler<MoziKickMembersResultModel> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.kickMembers(req, handler);
    }

    @Override
    public void queryStatus(ConfStatusRequest request, @NonNull RpcHandler<SerializableMarker> handler) {
    }

    @Override
    public void commandMembers(MoziMemberCommandModel req, @NonNull RpcHandler<MoziMemberCommandResultModel> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.commandMembers(req, handler);
    }

    @Override
    public void addMembers(MoziAddMembersModel req, @NonNull RpcCallback<MoziAddMembersResultModel> callback) {
        if (appService == null) {
            callback.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.addMembers(req, callback);
    }

    @Override
    public void queryInfo(SerializedInfo info, @NonNull RpcHandler<SerializableMarker> handler) {
    }

    @Override
    public void getUid(MoziGetUidModel req, @NonNull RpcHandler<MoziGetUidResultModel> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.getUid(req, handler);
    }

    @Override
    public void requestScreenSharing(String confId, @NonNull RpcHandler<Boolean> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.requestScreenSharing(confId, handler);
    }

    @Override
    public void requestScreenSharingV2(MoziRequestScreenSharingModel req, @NonNull RpcHandler<MoziRequestScreenSharingResultModel> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.requestScreenSharingV2(req, handler);
    }

    @Override
    public void getJoinInfo(MoziGetJoinInfoModel req, @NonNull RpcHandler<MoziGetJoinInfoResultModel> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        // Here the handler is wrapped only for message ids, with no retry, whatever the fast-retry
        // flag says.
        appService.getJoinInfo(req, MessageIdGenerator.wrap(handler));
    }

    @Override
    public void closeConf(MoziCloseConfModel req, @NonNull RpcHandler<MoziCloseConfResultModel> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.closeConf(req, MessageIdGenerator.wrapWithRetry(isMultiRpcEnabled(), handler));
    }

    @Override
    public void userStatusChange(MoziUserStatusChangeModel req, @NonNull RpcHandler<MoziUserStatusChangeResultModel> handler) {
        if (appService == null) {
            handler.onFailure(String.valueOf(-13000), APP_SERVICE_NULL_MSG, null);
            return;
        }
        appService.userStatusChange(req, handler);
    }

    public final boolean isMultiRpcEnabled() {
        // Read from the live config on each call rather than cached, so a config change takes
        // effect for the next request. Several methods pass this value to wrapWithRetry, and
        // fetchAccessInfo uses it to choose its retry path.
        return AppContext3.Companion.getConfigHolder().getConfig().rpcFastRetryEnabled;
    }

    @Override
    public void createRoom(final CreateConfRequest request, final ResultCallback16<ConfListener> callback) {
        // The core service is resolved per call; when neither the provider nor the locator has
        // one, the callback fails at once and no model is built.
        MoziCoreAppService coreService = getCoreService();
        if (coreService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.createFailure("no core app service"));
            return;
        }
        // Fields from the client and request are converted first; the request id, protocol version
        // and overuse are then set on top, so these three always come from this call rather than
        // from the converter.
        final MoziCoreCreateRoomModel createConfModel = ModelConvertor.toCreateRoomModel(conferenceClient, request);
        createConfModel.requestId = MessageIdGenerator.nextId();
        createConfModel.protocolVersion = ConfProtocol.SUPPORTED_VERSION;
        createConfModel.overuse = request.overuse;

        //ext bookAttributes
        createConfModel.bookAttributes = request.bookAttributes;

        // The attributes are serialized only for the log line; an absent map logs as an empty
        // string.
        String bookAttributesStr = createConfModel.bookAttributes != null ? JsonUtils3.toJson(request.bookAttributes) : "";
        AppLogger.info(TAG, "createRoom " + createConfModel.mode + ", attributes: " + bookAttributesStr);
        coreService.createRoom(createConfModel,
                MessageIdGenerator.wrap(MessageIdGenerator.wrapWithRetry(isMultiRpcEnabled(), new RpcCallback<MoziCoreCreateRoomResultModel>() {
                    @Override
                    public void onSuccess(MoziCoreCreateRoomResultModel result) {
                        // A response without a room id fails even though the call itself
                        // succeeded; nothing is built from such a result.
                        if (result == null || StringUtils9.isEmpty(result.roomId)) {
                            CallbackUtils3.fail(callback, ErrorFactory.createFailure("invalid response for create conf"));
                            return;
                        }
                        // A response carrying code 50428 is also turned into a failure, with the
                        // response's cause as message, before any listener is created.
                        if (result.code.intValue() == 50428) {
                            ErrorFactory error = ErrorFactory.createWithCode(50428, result.cause);
                            AppLogger.info(TAG, "createRoom failed " + ErrorFactory.formatter.format(error));
                            CallbackUtils3.fail(callback, error);
                            return;
                        }
                        ConfListener confListener = new ConfListener();
                        confListener.conferenceId = result.roomId;
                        // amount and mutualDial go through ConvertUtil2 conversions, while the
                        // other listener fields are copied straight from the response.
                        confListener.amount = ConvertUtil2.parseInt(result.amount);
                        confListener.amountTips = result.amountTips;
                        // The access info uses the scene code as the key, both for the
                        // stored-version lookup and in loadAccessInfo, unlike fetchAccessInfo,
                        // which uses confId. It is null when the response has no token and the
                        // mode is not "p2p".
                        confListener.accessInfo = loadAccessInfo(result.mode, result.getAccessInfoResult,
                                McsConfigUtils.readStaticConfigVersion(request.getSceneCode()), request.getSceneCode());
                        confListener.topic = result.mode;
                        confListener.confProtocolVersion = result.confProtocolVersion;
                        confListener.moziSoundModel = result.moziSoundModel;
                        confListener.mutualDial = ConvertUtil2.toBoolean(result.mutualDial);
                        AppLogger.info(TAG, "createRoom success " + confListener.topic + ", isCallEach=" + confListener.mutualDial);
                        CallbackUtils3.succeed(callback, confListener);
                    }

                    @Override
                    public void onFailure(String errCode, String errMessage, Throwable error) {
                        AppLogger.info(TAG, "createRoom failed " + errCode + ", " + errMessage);
                        // The raw errMessage is set on the error after fromCode, so the caller
                        // sees exactly the message that came back with the failure.
                        ErrorFactory failure = ErrorFactory.fromCode(errCode, errMessage);
                        failure.message = errMessage;
                        CallbackUtils3.fail(callback, failure);
                    }
                })));
    }

    @Override
    public void fetchConferenceAccessInfo(String roomId, String participantId, String meetingPassword,
                                          String serviceVersion, ResultCallback16<ScorerDefault> callback) {
        // Conference access always uses mode "conference"; callers that need another mode call
        // fetchAccessInfo directly.
        fetchAccessInfo(roomId, "conference", participantId, meetingPassword, serviceVersion, callback);
    }

    public void fetchAccessInfo(String roomId, String mode, String participantId,
                                String meetingPassword, final String serviceVersion, final ResultCallback16<ScorerDefault> callback) {
        AppLogger.info(TAG, "isRpcFastRetryEnabled = " + isMultiRpcEnabled());
        MoziCoreGetAccessInfoModel param = new MoziCoreGetAccessInfoModel();
        param.roomId = roomId;
        // The locally stored static-config version goes into the request. loadAccessInfo later
        // compares the version in the response with this same value to choose between the cached
        // and the returned static config.
        param.configSyncVersion = McsConfigUtils.readStaticConfigVersion(confId);
        param.requestId = MessageIdGenerator.nextId();
        param.mode = mode;
        param.participantId = participantId;
        param.meetingPassword = meetingPassword;
        // Device attributes are attached only when a client exists and GrayUtil enables the
        // video-filter performance rule for its session config; otherwise the field is left unset.
        if (conferenceClient != null && GrayUtil.enableVideoFilterPerformanceRule(conferenceClient.getSessionConfig())) {
            // The map is filled in an instance initializer of an anonymous HashMap subclass, which
            // is why serviceVersion must be final.
            param.deviceSpecAttributes = new HashMap<String, String>() {
                {
                    put("device_model_full_attribute_selector", HardwareInfoHelper.getDeviceModel());
                    put("cpu_brand_series_attribute_selector", HardwareInfoHelper.getCpuBrand());
                    // The ABI entry is "64" or "32", as BitnessProbe reports, and the version
                    // entry below is added only when serviceVersion is non-null.
                    put("app_abi_series_attribute_selector",
                            ServiceLocator3.get(BitnessProbe.class).is64Bit() ? "64" : "32");
                    if (serviceVersion != null) {
                        put("owt_version_attribute_selector", serviceVersion);
                    }
                }
            };
        }

        // One trace span covers the whole token fetch, including any retries below; each branch's
        // callbacks finish or fail it before passing the result on.
        final TraceSpan traceHandle = Tracer.Holder.INSTANCE.start(roomId, "app_get_token");

        // With fast retry on, retries come from the MessageIdGenerator retry wrapper; otherwise
        // getAccessInfoInternal retries by itself, and only on "408".
        if (isMultiRpcEnabled()) {
            getAccessInfoWithRetry(param, new ResultCallback16<ScorerDefault>() {
                @Override
                public void onSuccess(ScorerDefault result) {
                    Tracer.Holder.INSTANCE.finish(traceHandle);
                    CallbackUtils3.succeed(callback, result);
                }

                @Override
                public void onFailure(ErrorFactory error) {
                    Tracer.Holder.INSTANCE.fail(traceHandle, error);
                    CallbackUtils3.fail(callback, error);
                }
            });
        } else {
            // Starting with times = 1 gives at most two attempts. A first "408" calls again with
            // times = 0, and a failure on that call is reported whatever its code.
            getAccessInfoInternal(param, new ResultCallback16<ScorerDefault>() {
                @Override
                public void onSuccess(ScorerDefault result) {
                    Tracer.Holder.INSTANCE.finish(traceHandle);
                    CallbackUtils3.succeed(callback, result);
                }

                @Override
                public void onFailure(ErrorFactory error) {
                    Tracer.Holder.INSTANCE.fail(traceHandle, error);
                    CallbackUtils3.fail(callback, error);
                }
            }, 1);
        }
    }

    public final void getAccessInfoInternal(final MoziCoreGetAccessInfoModel request,
            final ResultCallback16<ScorerDefault> callback, final int times) {
        // Checked on every attempt, so a retry started after a 408 also stops when destroy has
        // been called in the meantime.
        if (destroyed) {
            CallbackUtils3.fail(callback, ErrorFactory.createError("conf has been destroyed in getAccessInfoInternal"));
            return;
        }

        MoziCoreAppService coreService = getCoreService();
        if (coreService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.createFailure("no core app service"));
            return;
        }
        AppLogger.info(TAG, "getAccessInfoInternal times = " + times);
        coreService.getAccessInfo(request,
                MessageIdGenerator.wrap(new RpcHandler<MoziCoreGetAccessInfoResultModel>() {
                    @Override
                    public void onSuccess(MoziCoreGetAccessInfoResultModel result) {
                        // A null result always fails, and an empty token fails except in "p2p"
                        // mode, which may succeed without one. This mirrors the check inside
                        // loadAccessInfo.
                        if (result == null || (!StringUtils9.isEqual(request.mode, "p2p") && StringUtils9.isEmpty(result.token))) {
                            AppLogger.info(TAG, "getAccessInfoInternal get token failed, no result");
                            CallbackUtils3.fail(callback, ErrorFactory.createFailure("getAccessInfoInternal get token failed, no result"));
                            return;
                        }

                        AppLogger.info(TAG, "getAccessInfoInternal get token success");
                        // The request's own mode and config version are passed through, with this
                        // instance's confId as the cache key.
                        CallbackUtils3.succeed(callback, loadAccessInfo(request.mode, result, request.configSyncVersion, confId));
                    }

                    @Override
                    public RpcRequest.Builder getRequestBuilder() {
                        // requestBuilder belongs to the handler. When present, its timeout is set
                        // to TIMEOUT_MS (20000 ms) before it is returned; a null builder is
                        // returned as it is.
                        if (requestBuilder != null) {
                            requestBuilder.options.timeoutMs = TIMEOUT_MS;
                        }
                        return requestBuilder;
                    }

                    @Override
                    public void onFailure(String errCode, String errMessage, Throwable t) {
                        // a "408" timeout is retried while attempts remain
                        if (times > 0 && StringUtils9.isEqual(errCode, "408")) {
                            AppLogger.warn(TAG, "getConfTokenInternal get token timeout, retry");
                            // times drops by one on each retry. With the initial value 1 this
                            // retry is the last attempt: a second failure arrives with times = 0
                            // and goes to the else branch.
                            getAccessInfoInternal(request, callback, times - 1);
                        } else {
                            // fromCode builds the error from the code, and the message is then set
                            // to errMessage, so the caller sees the text that came back with the
                            // failure.
                            ErrorFactory error = ErrorFactory.fromCode(errCode, errMessage);
                            error.message = errMessage;
                            AppLogger.info(TAG, "getAccessInfoInternal exception, " + error.toString());
                            CallbackUtils3.fail(callback, error);
                        }
                    }
                })
        );
    }

    public final void getAccessInfoWithRetry(final MoziCoreGetAccessInfoModel request,
            final ResultCallback16<ScorerDefault> callback) {
        if (destroyed) {
            CallbackUtils3.fail(callback, ErrorFactory.createError("conf has been destroyed in getAccessInfoInternal"));
            return;
        }
        MoziCoreAppService coreService = getCoreService();
        if (coreService == null) {
            CallbackUtils3.fail(callback, ErrorFactory.createFailure("no core app service"));
            return;
        }
        AppLogger.info(TAG, "getAccessInfoInternal with retry");
        coreService.getAccessInfo(request,
                MessageIdGenerator.wrap(MessageIdGenerator.wrapWithRetry(true, new RpcHandler<MoziCoreGetAccessInfoResultModel>() {
                    @Override
                    public void onSuccess(MoziCoreGetAccessInfoResultModel result) {
                        if (result == null || (!StringUtils9.isEqual(request.mode, "p2p") && StringUtils9.isEmpty(result.token))) {
                            AppLogger.info(TAG, "getAccessInfoInternal get token failed, no result");
                            CallbackUtils3.fail(callback, ErrorFactory.createFailure("getAccessInfoInternal get token failed, no result"));
                            return;
                        }

                        AppLogger.info(TAG, "getAccessInfoInternal get token success");
                        CallbackUtils3.succeed(callback, loadAccessInfo(request.mode, result, request.configSyncVersion, confId));
                    }

                    @Override
                    public void onFailure(String errCode, String errMessage, Throwable t) {
                        ErrorFactory error = ErrorFactory.fromCode(errCode, errMessage);
                        error.message = errMessage;
                        AppLogger.info(TAG, "getAccessInfoInternal exception, " + error.toString());
                        CallbackUtils3.fail(callback, error);
                    }
                }))
        );
    }

    public final MoziCoreAppService getCoreService() {
        // A provider set through setServiceProvider takes precedence; otherwise the global locator
        // is asked. This runs on every call, so a provider set later affects later requests.
        return serviceProvider == null ?
                ServiceLocator3.get(MoziCoreAppService.class) : serviceProvider.getService(MoziCoreAppService.class);
    }

    /**
     * Returns null when the result is null, or when the token is empty and mode is not "p2p".
     * Otherwise it builds a ScorerDefault whose value is the token and whose key is the merged
     * configuration string.
     */
    public final ScorerDefault loadAccessInfo(String mode, MoziCoreGetAccessInfoResultModel result,
                                      String localConfigSyncVersion, String confId) {
        if (result != null) {
            final boolean enableRfcCollector = AppContext3.Companion.getConfigHolder().getConfig()
                    .isEnabled(ConfigFlags.Keys.ENABLE_MULTI_RPC_CHANNEL);
            final List<?> callProxyModelList = result.callProxyModelList;
            int callProxySize = callProxyModelList != null ? callProxyModelList.size() : 0;
            AppLogger.info(TAG, "loadAccessInfo: enableMultiRpcChannel=" + enableRfcCollector + ", callProxySize=" + callProxySize);

            // When the multi-channel flag is on, the result is attached to MultiRpcChannelHelper
            // before the token check, so this happens even for responses that then yield null.
            if (enableRfcCollector) {
                MultiRpcChannelHelper.attach(result);
            }
            if (TextUtils.equals(mode, "p2p") || !StringUtils9.isEmpty(result.token)) { // 支持 p2p 模式
                ScorerDefault accessInfo = new ScorerDefault();
                accessInfo.value = result.token;
                accessInfo.capabilities = result.capabilities;
                String configSyncVersion = result.configSyncVersion;
                String configContent;
                String source;
                // Example: if the cached version is "7" and the response also says "7", the cached
                // static config for confId is read and the response's staticConfig is ignored. If
                // the response says "8", its staticConfig is used and saved with "8", so the next
                // call with the same key reads it from the cache.
                if (StringUtils9.isEqual(localConfigSyncVersion, configSyncVersion)) {
                    source = "local";
                    configContent = McsConfigUtils.readStaticConfig(confId);
                } else {
                    source = "remote";
                    configContent = result.staticConfig;
                    McsConfigUtils.saveStaticConfigAndVersion(configContent, configSyncVersion, confId);
                }
                AppLogger.info(TAG, "getAccessInfo " + source + " version = " + result.configSyncVersion);
                // The static config, cached or returned, is merged with the response's dynamic
                // config; only the static part is stored, and the dynamic part is merged in anew
                // on every call.
                accessInfo.key = MapUtils2.mergeConfig(configContent, result.dynamicConfig);
                // In any running mode other than 4, a non-empty mock_config.json in the app's
                // external "mozirtc" files directory replaces the merged config entirely, and a
                // short toast is shown.
                if (Doraemon.getRunningMode() != 4) {
                    File configFile = new File(Doraemon.getContext().getExternalFilesDir("mozirtc"), "mock_config.json");
                    String mockConfigContent = FileIo.readFile(configFile);
                    if (!StringUtils9.isEmpty(mockConfigContent)) {
                        Toast.makeText(Doraemon.getContext(), "Mcs Mock Config", Toast.LENGTH_SHORT).show();
                        accessInfo.key = mockConfigContent;
                    }
                }
                return accessInfo;
            }
        }
        return null;
    }

    /**
     * Affects only getCoreService lookups; appService, recordService and searchService were
     * resolved at construction and stay as they are.
     */
    public void setServiceProvider(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}
