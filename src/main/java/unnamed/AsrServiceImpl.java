/*
 * Client side of a meeting's transcription and summary features. Each request method builds a Mozi
 * request model with a fresh id from MessageIdGenerator and the value of holder.getUserId() as
 * conferenceId. It sends the model through an RPC interface fetched from ServiceLocator2 and turns
 * the RPC outcome into success or failure on the caller's ResultCallback16 via CallbackUtils3. Two
 * pieces of state are shared: `state`, which updateSettings replaces from conference info, and
 * `licenseCache`, which fetchLicense fills per scene. attach must run before anything that reads
 * holder; it registers for push messages and conference state changes, then push types 890000 and
 * 101009 drive listener fan-out and license re-checks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziConfTranscribeLicenseInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesTextChangeMessage;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziTranscribeSettingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeShareRangeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeShareRangeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAIAgentAppI;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfFunctionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 实现会议纪要服务
 *
 */
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class AsrServiceImpl extends BaseService implements AsrController, PushDispatcher.MessageListener, ConferenceClient.StateChangeListener {

    /**
     * Log tag used for every log line written by this class.
     */
    public static final String TAG8   = "AsrServiceImpl";

    /**
     * 缓存纪要总开关状态
     */
    public AsrInfo state = new AsrInfo();
    /**
     * Notified by updateSettings with the old and new AsrInfo. Copy-on-write lists let
     * notification loops iterate a snapshot while listeners add or remove themselves.
     */
    public final List<AsrInfoListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Receives a result only after a remote license fetch succeeds; answers served from
     * licenseCache do not reach these listeners.
     */
    public final List<LicenseListener> licenseListeners = new CopyOnWriteArrayList<>();
    /**
     * Receives push type 890000 text-change messages whose conferenceId matches
     * holder.getUserId().
     */
    public final List<TextChangeListener> minutesListeners = new CopyOnWriteArrayList<>();

    /**
     * 缓存最近一次查询结果
     */
    public Map<String, MoziQueryLicenseInfoResultModel> licenseCache = new HashMap<>(); // 按场景缓存license余额查询结果

    /**
     * These static accessors return the live objects rather than copies, so changes made through
     * them are seen by getAsrInfo, getLicenseInfoSync and the notification loops.
     */
    public static AsrInfo accessState(AsrServiceImpl service) {
        return service.state;
    }

    public static Map accessLicenseCache(AsrServiceImpl service) {
        return service.licenseCache;
    }

    public static List accessLicenseListeners(AsrServiceImpl service) {
        return service.licenseListeners;
    }

    /**
     * Null and already-registered listeners are ignored, so a listener added twice is still called
     * once per event. The same guard applies to the other two add methods.
     */
    @Override
    public void addAsrInfoListener(AsrInfoListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void removeAsrInfoListener(AsrInfoListener listener) {
        if (listener != null) {
            stateListeners.remove(listener);
        }
    }

    @Override
    public void addLicenseListener(LicenseListener listener) {
        if (listener != null && !licenseListeners.contains(listener)) {
            licenseListeners.add(listener);
        }
    }

    @Override
    public void removeLicenseListener(LicenseListener listener) {
        if (listener != null) {
            licenseListeners.remove(listener);
        }
    }
    @Override
    public void addTextChangeListener(TextChangeListener listener) {
        if (listener != null && !minutesListeners.contains(listener)) {
            minutesListeners.add(listener);
        }
    }

    @Override
    public void removeTextChangeListener(TextChangeListener listener) {
        if (listener != null) {
            minutesListeners.remove(listener);
        }
    }

    @NonNull
    @Override
    public AsrInfo getAsrInfo() {
        return state;
    }

    /**
     * Sets only scene and autoStart; receiverType keeps whatever value a new StartAsrRequest
     * holds, and startAsr sends that value as shareRange.
     */
    @Override
    public void setAsrEnabled(String scene, boolean enabled, ResultCallback16 callback) {
        StartAsrRequest request = new StartAsrRequest();
        request.scene = scene;
        request.autoStart = enabled;
        startAsr(request, callback);
    }

    /**
     * The success path ignores the returned model and reports null. The failure path copies
     * errorMsg into error.detail so callers see the server text.
     */
    @Override
    public void startAsr(StartAsrRequest request, ResultCallback16 callback) {
        AppLogger.info(TAG8, "startAsr, " + request);
        MoziStartTranscribeRequestModel requestModel = new MoziStartTranscribeRequestModel();
        requestModel.requestId = MessageIdGenerator.nextId();
        requestModel.conferenceId = holder.getUserId();
        requestModel.scene = request.scene;
        requestModel.autoStart = request.autoStart;
        requestModel.shareRange = request.receiverType;

        MoziConfAIAgentAppI aiService = ServiceLocator2.get(MoziConfAIAgentAppI.class);
        aiService.startTranscribe(requestModel, new RpcHandler<MoziStartTranscribeResultModel>() {
            @Override
            public void onSuccess(MoziStartTranscribeResultModel result) {
                AppLogger.info(TAG8, "startAsr success");
                CallbackUtils3.notifySuccess(callback, null);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, Throwable throwable) {
                AppLogger.info(TAG8, "startAsr failed " + errorCode + ", " + errorMsg);
                ErrorFactory error = ErrorFactory.fromCode(errorCode, errorMsg);
                error.detail = errorMsg;
                CallbackUtils3.notifyFailure(callback, error);
            }
        });
    }

    /**
     * Sends an updateShareRange call with the new receiverType under scene "ai_agent" and returns
     * no data. The local `state` is not changed here; it changes only when updateSettings later
     * sees new conference info.
     */
    @Override
    public void queryReceiverInfo(int receiverType, ResultCallback16 callback) {
        AppLogger.info(TAG8, "updateReceiverType :" + receiverType);
        MoziUpdateTranscribeShareRangeRequestModel model = new MoziUpdateTranscribeShareRangeRequestModel();
        model.requestId = MessageIdGenerator.nextId();
        model.conferenceId = holder.getUserId();
        model.scene = "ai_agent";
        model.shareRange = receiverType;
        // Reuses the cached role ids so that only the share range changes on the server.
        // sendRoleSubResourceIds does the reverse, keeping the cached range.
        model.roleSubResourceIds = state.roleSubResourceIds;

        MoziConfAIAgentAppI aiService = ServiceLocator2.get(MoziConfAIAgentAppI.class);
        aiService.updateShareRange(model, new RpcHandler<MoziUpdateTranscribeShareRangeResultModel>() {
            @Override
            public void onSuccess(MoziUpdateTranscribeShareRangeResultModel result) {
                AppLogger.info(TAG8, "updateReceiverType success");
                CallbackUtils3.notifySuccess(callback, null);
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                // Unlike startAsr, this path does not copy errorMsg into error.detail.
                ErrorFactory error = ErrorFactory.fromCode(errorCode, errorMsg);
                AppLogger.info(TAG8, "updateReceiverType failed " + error);
                CallbackUtils3.notifyFailure(callback, error);
            }
        });
    }

    @Override
    public void queryLicenseInfo(String scene, ResultCallback16<MoziQueryLicenseInfoResultModel> callback) {
        // Passes cache=true, so a scene already in licenseCache is answered at once without an RPC
        // and without notifying licenseListeners.
        fetchLicense(scene, true, callback);
    }

    /**
     * Local lookup only: an empty scene or a scene never fetched gives null.
     */
    @Override
    public MoziQueryLicenseInfoResultModel getLicenseInfoSync(String scene) {
        return StringUtils9.isEmpty(scene) ? null : licenseCache.get(scene);
    }

    /**
     * Asks the server whether a summary may be created for the scene. A null result counts as
     * false.
     */
    @Override
    public void checkAsrPermission(String scene, ResultCallback16<Boolean> callback) {
        AppLogger.info(TAG8, "queryTranscribe, scene:" + scene);
        MoziQueryTranscribeRequestModel requestModel = new MoziQueryTranscribeRequestModel();
        requestModel.requestId = MessageIdGenerator.nextId();
        requestModel.conferenceId = holder.getUserId();
        requestModel.scene = scene;

        MoziConfAIAgentAppI aiService = ServiceLocator2.get(MoziConfAIAgentAppI.class);
        aiService.queryTranscribe(requestModel, new RpcHandler<MoziQueryTranscribeResultModel>() {
            @Override
            public void onSuccess(MoziQueryTranscribeResultModel result) {
                boolean canCreateSummary = result != null && result.canCreateSummary;
                AppLogger.info(TAG8, "queryTranscribe success, canCreateSummary: " + canCreateSummary);
                // Sets the flag on the current AsrInfo in place instead of replacing it, so
                // stateListeners are not notified. updateSettings carries this flag over into each
                // new AsrInfo.
                AsrInfo current = state;
                if (current != null) {
                    current.canCreateSummary = canCreateSummary;
                }
                CallbackUtils3.notifySuccess(callback, canCreateSummary);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, Throwable throwable) {
                AppLogger.info(TAG8, "queryTranscribe failed " + errorCode + ", " + errorMsg);
                ErrorFactory error = ErrorFactory.fromCode(errorCode, errorMsg);
                error.detail = errorMsg;
                CallbackUtils3.notifyFailure(callback, error);
            }
        });
    }

    /**
     * Sends only allowAllParticipantsStart (true maps to 1, false to 0); the other setting fields
     * stay as a new MoziTranscribeSettingModel holds them.
     */
    @Override
    public void setAutoSummary(boolean auto, ResultCallback16 callback) {
        AppLogger.info(TAG8, "enableParticipantsStartAsr :" + auto);
        MoziUpdateTranscribeSettingRequestModel model = new MoziUpdateTranscribeSettingRequestModel();
        model.requestId = MessageIdGenerator.nextId();
        model.conferenceId = holder.getUserId();
        model.scene = "ai_agent";
        model.settingModel = new MoziTranscribeSettingModel();
        model.settingModel.allowAllParticipantsStart = auto ? 1 : 0;

        MoziConfAIAgentAppI aiService = ServiceLocator2.get(MoziConfAIAgentAppI.class);
        aiService.updateTranscribeSetting(model, new RpcHandler<MoziUpdateTranscribeSettingResultModel>() {
            @Override
            public void onSuccess(MoziUpdateTranscribeSettingResultModel result) {
                AppLogger.info(TAG8, "enableParticipantsStartAsr success");
                CallbackUtils3.notifySuccess(callback, null);
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                ErrorFactory error = ErrorFactory.fromCode(errorCode, errorMsg);
                AppLogger.info(TAG8, "enableParticipantsStartAsr failed " + error);
                CallbackUtils3.notifyFailure(callback, error);
            }
        });
    }

    /**
     * Sends retainOriginalAudio as the string "1" or "0". This is the only request here that also
     * inspects a successful RPC reply for a business code.
     */
    @Override
    public void setAsrAutoStart(boolean autoStart, ResultCallback16 callback) {
        AppLogger.info(TAG8, "updateRetainOriginalAudio :" + autoStart);
        MoziUpdateTranscribeSettingRequestModel model = new MoziUpdateTranscribeSettingRequestModel();
        model.requestId = MessageIdGenerator.nextId();
        model.conferenceId = holder.getUserId();
        model.scene = "ai_agent";
        model.settingModel = new MoziTranscribeSettingModel();
        model.settingModel.retainOriginalAudio = autoStart ? "1" : "0";

        MoziConfAIAgentAppI aiService = ServiceLocator2.get(MoziConfAIAgentAppI.class);
        aiService.updateTranscribeSetting(model, new RpcHandler<MoziUpdateTranscribeSettingResultModel>() {
            @Override
            public void onSuccess(MoziUpdateTranscribeSettingResultModel result) {
                // A delivered but null reply, or a reply whose code fails ResponseCodes.isOkCode,
                // becomes a failure carrying result.cause, even though the transport succeeded.
                if (result == null) {
                    AppLogger.error(TAG8, "updateRetainOriginalAudio empty result");
                    CallbackUtils3.notifyFailure(callback, ErrorFactory.fromMessage("empty result"));
                    return;
                }
                if (!ResponseCodes.isOkCode(result.code)) {
                    ErrorFactory error = ErrorFactory.fromCode(result.code, result.cause);
                    error.detail = result.cause;
                    AppLogger.error(TAG8, "updateRetainOriginalAudio biz failed " + error);
                    CallbackUtils3.notifyFailure(callback, error);
                    return;
                }
                AppLogger.info(TAG8, "updateRetainOriginalAudio success");
                CallbackUtils3.notifySuccess(callback, null);
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                ErrorFactory error1 = ErrorFactory.fromCode(errorCode, errorMsg);
                error1.detail = errorMsg;
                AppLogger.info(TAG8, "updateRetainOriginalAudio failed " + error1);
                CallbackUtils3.notifyFailure(callback, error1);
            }
        });
    }

    /**
     * Sends a pauseTranscribe request whose scene is the autoMode argument. The reply model is
     * discarded.
     */
    @Override
    public void requestSummary(String autoMode, ResultCallback16 callback) {
        AppLogger.info(TAG8, "pauseAsr, scene:" + autoMode);
        MoziPauseTranscribeRequestModel model = new MoziPauseTranscribeRequestModel();
        model.requestId = MessageIdGenerator.nextId();
        model.conferenceId = holder.getUserId();
        model.scene = autoMode;

        MoziConfAIAgentAppI aiService = ServiceLocator2.get(MoziConfAIAgentAppI.class);
        aiService.pauseTranscribe(model, new RpcHandler<MoziPauseTranscribeResultModel>() {
            @Override
            public void onSuccess(MoziPauseTranscribeResultModel result) {
                AppLogger.info(TAG8, "pauseAsr success");
                CallbackUtils3.notifySuccess(callback, null);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, Throwable throwable) {
                AppLogger.info(TAG8, "pauseAsr failed " + errorCode + ", " + errorMsg);
                ErrorFactory error = ErrorFactory.fromCode(errorCode, errorMsg);
                error.detail = errorMsg;
                CallbackUtils3.notifyFailure(callback, error);
            }
        });
    }

    /**
     * Replaces the role id list while keeping the cached share range. A null list is passed
     * through as is.
     */
    @Override
    public void sendRoleSubResourceIds(@Nullable List<String> roleSubResourceIds, ResultCallback16 callback) {
        AppLogger.info(TAG8, "updateViewPermission :" + roleSubResourceIds);
        MoziUpdateTranscribeShareRangeRequestModel model = new MoziUpdateTranscribeShareRangeRequestModel();
        model.requestId = MessageIdGenerator.nextId();
        model.conferenceId = holder.getUserId();
        model.scene = "ai_agent";
        model.shareRange = state.receiverType;
        model.roleSubResourceIds = roleSubResourceIds;

        MoziConfAIAgentAppI aiService = ServiceLocator2.get(MoziConfAIAgentAppI.class);
        aiService.updateShareRange(model, new RpcHandler<MoziUpdateTranscribeShareRangeResultModel>() {
            @Override
            public void onSuccess(MoziUpdateTranscribeShareRangeResultModel result) {
                AppLogger.info(TAG8, "updateViewPermission success");
                CallbackUtils3.notifySuccess(callback, null);
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                ErrorFactory error = ErrorFactory.fromCode(errorCode, errorMsg);
                AppLogger.info(TAG8, "updateViewPermission failed " + error);
                CallbackUtils3.notifyFailure(callback, error);
            }
        });
    }

    /**
     * Does not call the transcription RPC. It asks the PermissionService feature for
     * "ai_agent_summary_permission" and fails at once if the conference holds no such feature.
     */
    @Override
    public void fetchAsrStatus(ResultCallback16 callback) {
        AppLogger.info(TAG8, "requestStartAsr");

        PermissionService permissionService = holder.getFeature(PermissionService.class);
        if (permissionService == null) {
            AppLogger.info(TAG8, "requestStartAsr permissionService is null");
            CallbackUtils3.notifyFailure(callback, ErrorFactory.fromMessage("permissionService is null"));

            return;
        }
        ArrayList<String> permissionList = new ArrayList<>(1);
        permissionList.add("ai_agent_summary_permission");
        permissionService.requestPermission(permissionList, false, null, new ResultCallback16() {
            @Override
            public void onError(ErrorFactory error) {
                AppLogger.info(TAG8, "requestStartAsr failure ".concat(ErrorFactory.describe(error)));
                CallbackUtils3.notifyFailure(callback, error);
            }

            @Override
            public void onSuccess(Object result) {
                AppLogger.info(TAG8, "requestStartAsr success");
                // The permission result object is dropped; the caller always receives null on
                // success.
                CallbackUtils3.notifySuccess(callback, null);
            }
        });
    }

    /**
     * Server status codes 1, 2 and 3 map to Active, Paused and Ended. Every other value, including
     * 0 and negative numbers, maps to Default.
     */
    public final AsrState toAsrStatus(int status) {
        switch (status) {
            case 1:
                return AsrState.Active;
            case 2:
                return AsrState.Paused;
            case 3:
                return AsrState.Ended;
            default:
                return AsrState.Default;
        }
    }

    /**
     * Does nothing when any level of confInfo.confSettingModel.aiAgentSummarySetting is missing.
     */
    public final void updateSettings(MoziConfInfoModel confInfo) {
        if (confInfo == null || confInfo.confSettingModel == null || confInfo.confSettingModel.aiAgentSummarySetting == null) {
            return;
        }

        // 根据会议设置中的纪要配置更新当前状态，未变化时不通知
        int receiverType = ConvertUtil2.toInt(confInfo.confSettingModel.aiAgentSummarySetting.receiverType);
        String receiverNick = confInfo.confSettingModel.aiAgentSummarySetting.receiverNick;
        int startType = ConvertUtil2.toInt(confInfo.confSettingModel.aiAgentSummarySetting.startType);
        long creator = ConvertUtil2.toLong(confInfo.confSettingModel.aiAgentSummarySetting.creator);
        long closer = ConvertUtil2.toLong(confInfo.confSettingModel.aiAgentSummarySetting.closer);
        // Only a value that converts to 1 counts as allowed. For example, 0 or 2 both give false.
        boolean allowAll = ConvertUtil2.toInt(confInfo.confSettingModel.aiAgentSummarySetting.allowAllParticipantsStart) == 1;
        String settingValue = confInfo.confSettingModel.aiAgentSummarySetting.value;
        AsrState asrState = toAsrStatus(confInfo.confSettingModel.aiAgentSummarySetting.status);
        int autoStartFailedCode = ConvertUtil2.toInt(confInfo.confSettingModel.aiAgentSummarySetting.autoStartFailedCode);
        List<String> roleSubResourceIds = confInfo.confSettingModel.aiAgentSummarySetting.roleSubResourceIds;
        String receiverTypeChangeScene = confInfo.confSettingModel.aiAgentSummarySetting.receiverTypeChangeScene;
        String retainOriginalAudio = confInfo.confSettingModel.aiAgentSummarySetting.retainOriginalAudio;
        // Field-by-field comparison against the current snapshot. owner and canCreateSummary are
        // not compared, so a change in the owner alone does not produce a new state or notify
        // anyone.
        if (state == null || state.receiverType != receiverType || !TextUtils.equals(state.receiverNick, receiverNick) ||
                state.startType != startType || state.creator != creator || state.closer != closer || state.allowAllParticipantsStart != allowAll ||
                !TextUtils.equals(state.settingValue, settingValue) ||
                state.autoStartFailedCode != autoStartFailedCode || state.asrState != asrState ||
                !TextUtils.equals(state.receiverTypeChangeScene, receiverTypeChangeScene) ||
                !TextUtils.equals(state.retainOriginalAudio, retainOriginalAudio) ||
                !CollectionUtils2.isSameList(roleSubResourceIds, state.roleSubResourceIds)){
            // A fresh object is built instead of mutating `state`, so listeners that hold the old
            // AsrInfo still see its previous values.
            AsrInfo newState = new AsrInfo();
            newState.receiverType = receiverType;
            newState.receiverNick = receiverNick;
            newState.startType = startType;
            newState.creator = creator;
            newState.closer = closer;
            newState.allowAllParticipantsStart = allowAll;
            newState.asrState = asrState;
            newState.settingValue = settingValue;
            // canCreateSummary does not come from conference info; it is copied so the value set
            // by checkAsrPermission survives a settings update.
            newState.canCreateSummary = state.canCreateSummary;
            newState.autoStartFailedCode = autoStartFailedCode;
            // The owner is read from the stream info on each rebuild, with 0L used when ownerUid
            // does not parse.
            newState.owner = ConvertUtil2.parseLongOrDefault(holder.getStreamInfo().ownerUid, 0L);
            newState.roleSubResourceIds = roleSubResourceIds;
            newState.receiverTypeChangeScene = receiverTypeChangeScene;
            newState.retainOriginalAudio = retainOriginalAudio;

            AsrInfo old = state;
            // `state` is swapped before the alert check and the listener loop, so code that calls
            // getAsrInfo during those steps sees the new values.
            state = newState;
            AppLogger.info(TAG8, "asr info change, from " + old + " to " + newState);

            // Code 100 makes the alert check run with force=true, which skips the check if
            // "ongoing_conf_alert" is already cached.
            if (autoStartFailedCode == 100) {
                // 会议纪要开启失败，提醒授权
                tryShowOngoingAlert(true);
            }

            // Listeners run synchronously on the caller's thread, in registration order.
            for (AsrInfoListener listener : stateListeners) {
                listener.onAsrInfoChanged(old, newState);
            }
        }
    }

    @Override
    public boolean isAsrRunning () {
        if (state.asrState != AsrState.Default) {
            return true;
        }

        // 优先使用缓存的授权余额
        MoziQueryLicenseInfoResultModel model = getLicenseInfoSync("ongoing_conf_alert");
        if (model != null) {
            return model.remain > 0;
        }

        // 否则读取license开关
        String value = ConfHelper.getLicenseValue(holder, "has_transcribe_license");
        if (StringUtils9.isEmpty(value)) {
            return false;
        }
        return "1".equals(value);
    }

    public final void clearLicenseCache() {
        // Drops every scene, so the next fetchLicense or queryLicenseInfo for any scene goes to
        // the server.
        licenseCache.clear();
    }

    /**
     * With cache=true a cached scene is returned without an RPC. With cache=false the server is
     * always asked and the entry is overwritten. An empty scene fails before any lookup.
     */
    public final void fetchLicense(final String scene, boolean cache, final ResultCallback16<MoziQueryLicenseInfoResultModel> callback) {
        AppLogger.info(TAG8, "queryLicense " + scene);
        if (StringUtils9.isEmpty(scene)) {
            CallbackUtils3.notifyFailure(callback, ErrorFactory.fromMessage("no scene params"));
            return;
        }
        MoziQueryLicenseInfoResultModel licenseModel = getLicenseInfoSync(scene);
        if (cache && licenseModel != null) {
            AppLogger.info(TAG8, "queryLicense, return cache");
            CallbackUtils3.notifySuccess(callback, licenseModel);
            return;
        }
        MoziQueryLicenseInfoRequestModel request = new MoziQueryLicenseInfoRequestModel();
        request.conferenceId = holder.getUserId();
        request.requestId = MessageIdGenerator.nextId();
        request.licenseAlertScene = scene;

        MoziConfFunctionService aiService = ServiceLocator2.get(MoziConfFunctionService.class);
        aiService.queryTranscribeLicenseInfo(request, new RpcHandler<MoziQueryLicenseInfoResultModel>() {
            @Override
            public void onSuccess(MoziQueryLicenseInfoResultModel result) {
                AppLogger.info(TAG8, "queryTranscribeLicenseInfo success, remain: " + result.remain);
                // The cache is written before listeners and the callback run, so any of them that
                // calls getLicenseInfoSync gets this result. A failed fetch leaves the old entry
                // in place.
                licenseCache.put(scene, result);
                for (LicenseListener listener : licenseListeners) {
                    listener.onLicenseResult(scene, result);
                }
                CallbackUtils3.notifySuccess(callback, result);
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                AppLogger.info(TAG8, "queryTranscribeLicenseInfo failed " + errorCode + ", " + errorMsg);
                ErrorFactory error = ErrorFactory.fromCode(errorCode, errorMsg);
                error.detail = errorMsg;
                CallbackUtils3.notifyFailure(callback, error);
            }
        });
    }

    /**
     * Runs only while the conference is Running and the current stream's uid equals the owner uid.
     * With force=true it stops if "ongoing_conf_alert" is already cached. With force=false it
     * always refetches, because the cache flag passed on is false. Any fetched result reaches
     * licenseListeners only, since the callback is null.
     */
    public final void tryShowOngoingAlert(boolean force) {
        if (holder.getState() == ConferenceClient.ConfState.Running &&
                StringUtils9.isEqual(holder.getCurrentStream().getUid(), holder.getStreamInfo().ownerUid)) {
            if (!force || getLicenseInfoSync("ongoing_conf_alert") == null) {
                if (getAsrInfo().asrState != AsrState.Default) {
                    return; // 已开启，不需提醒
                }

                // The setting value is parsed into a FeatureFlag with Disabled passed as the
                // fallback. A license fetch follows only for Disabled or for autoStartFailedCode
                // 100.
                ControlSetting.FeatureFlag flag = ControlSetting.FeatureFlag.INSTANCE.fromValue(getAsrInfo().settingValue, ControlSetting.FeatureFlag.Disabled);
                if (flag == ControlSetting.FeatureFlag.Disabled || getAsrInfo().autoStartFailedCode == 100) {
                    fetchLicense("ongoing_conf_alert", force, null);
                }
            }
        }
    }

    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient holder) {
        this.context = context;
        this.holder = holder;
        PushDispatcher.getInstance().addListener(this);
        updateSettings(holder.getStreamInfo().getConfInfo());
        this.holder.addStateChangeListener(this);
    }

    @Override
    public void onStop2() {
        // Re-reads conference info so `state` follows settings that changed while running.
        // Listeners are notified only if a compared field differs.
        updateSettings(holder.getStreamInfo().getConfInfo());
    }

    @Override
    public void onMessage(MoziMessage msg) {
        if (msg == null || holder == null) {
            return;
        }
        switch (msg.type) {
            case 890000:
                // With no text listeners the payload is never cast or read.
                if (CollectionUtils2.isEmpty(minutesListeners)) {
                    break;
                }
                // Casting assumes the message is a RawMessage carrying this payload type; anything
                // else throws ClassCastException.
                MoziMinutesTextChangeMessage newMinutesMsg = (MoziMinutesTextChangeMessage) ((MoziMessage.RawMessage) msg).payload;
                if (StringUtils9.isEqual(newMinutesMsg.conferenceId, holder.getUserId())) {
                    AppLogger.infoAll(TAG8, newMinutesMsg);
                    for (TextChangeListener listener : minutesListeners) {
                        listener.onTextChanged(newMinutesMsg);
                    }
                }
                break;
            case 101009:
                MoziConfTranscribeLicenseInfoModel message = (MoziConfTranscribeLicenseInfoModel) ((MoziMessage.RawMessage) msg).payload;
                if (StringUtils9.isEqual(message.conferenceId, holder.getUserId())) {
                    LogUtils.appendAndLog(new StringBuilder("minutes license info changed "), message.conferenceId, TAG8);
                    // The owner refetches the balance through tryShowOngoingAlert(false),
                    // bypassing the cache. Other participants clear the cache, so their next query
                    // goes to the server.
                    if (StringUtils9.isEqual(holder.getCurrentStream().getUid(), holder.getStreamInfo().ownerUid)) {
                        tryShowOngoingAlert(false);
                    } else {
                        clearLicenseCache();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops push delivery. The state-change listener added in attach is not removed here.
        destroyed = true;
        PushDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
        // Entering Running starts a forced alert check; other transitions are ignored.
        if (newState == ConferenceClient.ConfState.Running) {
            // 会议开始后，检测是否需要授权
            tryShowOngoingAlert(true);
        }
    }
}
