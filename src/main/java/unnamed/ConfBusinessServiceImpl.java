/*
 * Keeps per-conference function entitlement state and serves it, mostly on the main thread. attach
 * must run first, because it builds the maps, listener lists, status-level table and status
 * manager that every other method reads. Function details arrive three ways: updateLicense and
 * setAllowedTags merge them through updateFunctionDetails, which rejects status or limit drops
 * unless the id was passed to removeFunction, while initFunctionDetails clears the map and refills
 * it directly. Registered listeners hear about ready functions and changed details. Trial counts
 * and amount data are fetched by RPC and cached in trialResults and businessData.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziBizFunctionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfLicenseInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryAmountModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryAmountResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziActionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziListFunctionDetailsModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziListFunctionDetailsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryFunctionDetailsModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryFunctionTrialInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryFunctionTrialInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziStartTrialFunctionRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziStartTrialFunctionResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziVersionModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfFunctionService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 鉴权取功能的能力
 */
@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class ConfBusinessServiceImpl extends BaseService implements MoziConfService {

    public static final String TAG4 = "ConfBusinessServiceImpl";
    public static final int UNSET_VERSION = -1;

    /**
     * Callbacks told when a stored detail's status or limit changes. The copy-on-write list lets
     * notification loops iterate a snapshot while listeners add or remove themselves.
     */
    public List<MoziConfService.FunctionDetailCallback> functionChangeListeners;
    /**
     * Callbacks given the id of each function that initFunctionDetails receives with status 0 or
     * -1.
     */
    public List<MoziConfService.StringCallback> functionReadyListeners;
    /**
     * One shared result object: loadFunctions fills this same instance and hands it out, and
     * setListener writes into it as well.
     */
    public FunctionListResult businessData;
    public MoziActionInfoModel actionInfo;
    public MoziVersionModel versionModel;
    /**
     * Highest license version applied so far. It is null until updateLicense accepts its first
     * version; after that only larger versions are taken.
     */
    public Long licenseVersion = null;
    /**
     * Trial counts per function id, with first holding the quota and second the remaining count.
     * Filled by loadCounts and loadFeature and read by getCounts.
     */
    public Map<String, MoziConfService.IntPair> trialResults = new HashMap<>();
    /**
     * Function models keyed by functionKey, rebuilt on each updateFunctions call.
     */
    public Map<String, MoziBizFunctionModel> bizFunctionModels;
    //功能权限详情
    public Map<String, MoziFunctionDetailModel> functionDetails;
    /**
     * Ids exempt from downgrade rejection in updateFunctionDetails. Created lazily by
     * removeFunction, so null means no id is exempt.
     */
    public Set<String> privilegedFunctionIds;
    /**
     * Maps a status to the level isDowngrade compares. A status missing from the table uses its
     * own value as its level.
     */
    public SparseIntArray priorityLevels;
    /**
     * Set by updateFunctions; findFunction asserts it before it reads bizFunctionModels.
     */
    public boolean functionDataReady;
    public ConferenceClient conferenceInfo;
    public FunctionStatusManager statusManager;

    /**
     * Must come before every other call, because the maps, lists and status table used elsewhere
     * are created only here. Calling it again discards all cached state.
     */
    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient conferenceInfo) {
        this.context = context;
        this.holder = conferenceInfo;
        this.conferenceInfo=conferenceInfo;
        businessData = new FunctionListResult();
        bizFunctionModels = new HashMap<>();
        functionDetails = new HashMap<>();
        functionChangeListeners = new CopyOnWriteArrayList<>();
        functionReadyListeners = new CopyOnWriteArrayList<>();
        // 状态等级映射，用于判断状态是否降级
        priorityLevels = new SparseIntArray();
        // Swaps the levels of statuses 1 and 2: status 2 gets level 1, status 1 gets level 2, and
        // 0 or -1 keep their own value.
        priorityLevels.put(2, 1);
        priorityLevels.put(1, 2);
        statusManager = new FunctionStatusManager(conferenceInfo);
    }

    /**
     * Ignores a null listener. Otherwise it copies only the amount and its tips into businessData
     * and leaves the other fields as last loaded.
     */
    @Override
    public void setListener(ConfListener listener) {
        if (listener == null) {
            return;
        }
        businessData.setAmount(listener.amount);
        businessData.setAmountTips(listener.amountTips);
        DebugLog2.log(TAG4, StringUtils9.concat("syncConfBusinessData: ", String.valueOf(businessData.getState())));
    }

    /**
     * Queries the amount for the given org. On success it writes membership, amount, tips and
     * alert model into businessData and passes that same object to the callback. A missing service
     * or a null result reports an error instead.
     */
    @Override
    public void loadFunctions(String newOrgId, final ResultCallback16<FunctionListResult> callback) {
        DebugLog2.log(TAG4, "rpcLoadConfBusinessData， orgId = " + newOrgId);
        MoziConfAppService service = ServiceLocator3.get(MoziConfAppService.class);
        if (service == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.fromMessage("no app service"));
            return;
        }

        MoziQueryAmountModel request = new MoziQueryAmountModel();
        // Without an attached conference the request goes out with neither a conference id nor an
        // org id.
        if (conferenceInfo != null) {
            request.conferenceId = conferenceInfo.getConfId();
            request.orgId = newOrgId;
        }

        service.queryAmount(request, new RpcHandler<MoziQueryAmountResultModel>() {
            @Override
            public void onSuccess(MoziQueryAmountResultModel result) {
                if (result == null) {
                    CallbackUtils3.notifyError(callback, ErrorFactory.fromMessage("resultModel is null"));
                    return;
                }
                businessData.setBusinessOrgMember(ConvertUtil2.toBoolean(result.isBusinessOrgMember));
                businessData.setAmount(ConvertUtil2.toInt(result.amount));
                businessData.setAmountTips(result.amountTips);
                businessData.setAlertPushModel(result.alertPushModel);
                DebugLog2.log(TAG4, StringUtils9.concat("rpcLoadConfBusinessData success: ", String.valueOf(businessData.getState())));
                CallbackUtils3.notifySuccess(callback, businessData);
            }

            @Override
            public void onFailure(String code, String msg, Throwable e) {
                ErrorFactory error = ErrorFactory.of(code, msg);
                DebugLog2.log(TAG4, StringUtils9.concat("rpcLoadConfBusinessData failed: ", ErrorFactory.Companion.describe(error)));
                CallbackUtils3.notifyError(callback, error);
            }
        });
    }

    @Override
    public int getState() {
        return businessData.getState();
    }

    /**
     * Applies a pushed license only when its version is non-negative and newer than the last
     * applied one. For example, with 5 applied, version 5 is dropped and 6 is taken.
     */
    @Override
    public void updateLicense(MoziConfLicenseInfoModel conf) {
        if (conf.version == null || conf.version < 0) {
            DebugLog2.log("ConfBusinessServiceImpl", "updateLicenseInfo version is invalid");
            return;
        }
        if (licenseVersion != null && (conf.version <= licenseVersion)) {
            DebugLog2.log("ConfBusinessServiceImpl", "updateLicenseInfo ignore old version, current version is " + licenseVersion);
            return;
        }
        // The version is recorded before the details are merged, so a later push with the same
        // version is ignored even if some entries here were skipped as downgrades.
        licenseVersion = conf.version;

        this.actionInfo = conf.actionInfo;
        this.versionModel = conf.versionModel;

        // Merged entry by entry with downgrade checks, unlike initFunctionDetails, which replaces
        // the map.
        updateFunctionDetails(conf.functionDetailList);
        ConfHelper.setLicenseMap(conferenceInfo, conf.licenseMap);
    }

    /**
     * Returns the cached trial pair, or null until a load or trial for this id has succeeded.
     */
    @Override
    public MoziConfService.IntPair getCounts(String functionId) {
        return trialResults.get(functionId);
    }

    /**
     * True once any function detail is stored. initFunctionDetails empties the map first, so this
     * reads false until its response arrives.
     */
    @Override
    public boolean isLicensed() {
        return !functionDetails.isEmpty();
    }

    @Override
    public String getCurrentOrgId() {
        return businessData.getOrgId();
    }

    /**
     * Main-thread read of the detail map; a null or empty id returns null without a lookup.
     */
    @Override
    public MoziFunctionDetailModel getFunctionDetail(String functionId) {
        RuntimeCheck2.checkMainThreadWithMsg("ConfBusinessServiceImplgetFunctionDetailModel");
        if (StringUtils9.isEmpty(functionId)) {
            return null;
        }
        return functionDetails.get(functionId);
    }

    @Override
    public void removeDetailListener(MoziConfService.FunctionDetailCallback listener) {
        if (listener != null) {
            functionChangeListeners.remove(listener);
        }
    }

    /**
     * Adds a non-null listener once; adding the same listener again does nothing.
     */
    @Override
    public void addDetailListener(MoziConfService.FunctionDetailCallback listener) {
        if (listener != null && !functionChangeListeners.contains(listener)) {
            functionChangeListeners.add(listener);
        }
    }

    /**
     * Fetches a function's trial quota and remaining count, caches them in trialResults and passes
     * the same pair to the callback. It needs an attached conference for the conference id. Both
     * counts are converted to long and then narrowed to int by the cast.
     */
    @Override
    public void loadCounts(final String functionId, final ResultCallback16<IntPair> callback) {
        DebugLog2.log(TAG4, "loadTrialInfo " + functionId);
        MoziQueryFunctionTrialInfoRequestModel request = new MoziQueryFunctionTrialInfoRequestModel();
        request.conferenceId = conferenceInfo.getConfId();
        request.functionId = functionId;
        request.requestId = MessageIdGenerator.nextId();

        ServiceLocator2.get(MoziConfFunctionService.class).queryFunctionTrialInfo(request, new RpcHandler<MoziQueryFunctionTrialInfoResultModel>() {
            @Override
            public void onSuccess(MoziQueryFunctionTrialInfoResultModel model) {
                DebugLog2.log(TAG4, "loadTrialInfo success, " + model.trialLeft + "/" + model.trialQuota);
                IntPair counts = new IntPair();
                counts.first = (int) ConvertUtil2.toLong(model.trialQuota);
                counts.second = (int) ConvertUtil2.toLong(model.trialLeft);
                trialResults.put(functionId, counts);
                CallbackUtils3.notifySuccess(callback, counts);
            }

            @Override
            public void onFailure(@Nullable String code, @Nullable String msg, @Nullable Throwable e) {
                ErrorFactory error = ErrorFactory.create(code, msg);
                error.reason = msg;
                DebugLog2.log(TAG4, "loadTrialInfo failed ".concat(ErrorFactory.Companion.describe(error)));
                CallbackUtils3.notifyError(callback, error);
            }
        });
    }

    /**
     * Starts a trial of the function. On success it stores the new quota and remaining count as
     * loadCounts does, but reports success with a null value, so callers read the counts through
     * getCounts.
     */
    @Override
    public void loadFeature(String functionId, final ResultCallback16 callback) {
        DebugLog2.log(TAG4, "startTrial " + functionId);
        MoziStartTrialFunctionRequestModel request = new MoziStartTrialFunctionRequestModel();
        request.conferenceId = conferenceInfo.getConfId();
        request.functionId = functionId;
        request.requestId = MessageIdGenerator.nextId();
        ServiceLocator2.get(MoziConfFunctionService.class).startTrialFunction(request, new RpcHandler<MoziStartTrialFunctionResultModel>() {
            @Override
            public void onSuccess(MoziStartTrialFunctionResultModel model) {
                DebugLog2.log(TAG4, "startTrial success, " + model.trialLeft + "/" + model.trialQuota);
                IntPair counts = new IntPair();
                counts.first = (int) ConvertUtil2.toLong(model.trialQuota);
                counts.second = (int) ConvertUtil2.toLong(model.trialLeft);
                trialResults.put(functionId, counts);
                CallbackUtils3.notifySuccess(callback, null);
            }

            @Override
            public void onFailure(@Nullable String code, @Nullable String msg, @Nullable Throwable e) {
                ErrorFactory error = ErrorFactory.create(code, msg);
                error.reason = msg;
                DebugLog2.log(TAG4, "startTrial failed ".concat(ErrorFactory.Companion.describe(error)));
                CallbackUtils3.notifyError(callback, error);
            }
        });
    }

    @Override
    public void removeStringListener(MoziConfService.StringCallback listener) {
        if (listener != null) {
            functionReadyListeners.remove(listener);
        }
    }

    @Override
    public void addStringListener(MoziConfService.StringCallback listener) {
        if (listener != null && !functionReadyListeners.contains(listener)) {
            functionReadyListeners.add(listener);
        }
    }

    /**
     * Main-thread lookup by functionKey that asserts updateFunctions has run. An empty id fails
     * the check and returns null.
     */
    @Override
    public MoziBizFunctionModel findFunction(String functionId) {
        RuntimeCheck2.checkMainThreadWithMsg("ConfBusinessServiceImpl#getFunctionModel");
        RuntimeCheck2.check(functionDataReady, "ConfBusinessServiceImpl#getFunctionModel: Data is unavailable now.");
        if (StringUtils9.isEmpty(functionId)) {
            RuntimeCheck2.check(false, "ConfBusinessServiceImpl#getFunctionModel: Invalid argument.");
            return null;
        }

        return bizFunctionModels.get(functionId);
    }

    /**
     * A stored detail decides first: status 1 or 2 means enabled, anything else means disabled.
     * Without a detail it falls back to the function model, and an id with no model counts as
     * enabled. For example, detail status 0 gives false even if the model's enable is true.
     */
    @Override
    public boolean isEnabled(String functionId) {
        MoziFunctionDetailModel detail = getFunctionDetail(functionId);
        if (detail != null) {
            return detail.status == 1
                    || detail.status == 2;
        }

        MoziBizFunctionModel function = findFunction(functionId);
        return function == null || ConvertUtil2.toBoolean(function.enable);
    }

    /**
     * Stores nothing; it returns a flag from the same sources as isEnabled. With a detail, any
     * status but -1 gives true; otherwise it returns the model's enable value, or the enable
     * argument when no model exists.
     */
    @Override
    public boolean setEnabled(String functionId, boolean enable) {
        MoziFunctionDetailModel detail = getFunctionDetail(functionId);
        if (detail != null) {
            return detail.status != -1;
        }

        MoziBizFunctionModel function = findFunction(functionId);
        return function != null ? function.enable : enable;
    }

    /**
     * Marks the id as exempt from downgrade rejection in updateFunctionDetails rather than
     * deleting anything. An empty id is ignored.
     */
    @Override
    public void removeFunction(String functionId) {
        if (StringUtils9.isEmpty(functionId)) {
            return;
        }
        if (privilegedFunctionIds == null) {
            privilegedFunctionIds = new HashSet<>();
        }
        privilegedFunctionIds.add(functionId);
    }

    @Nullable
    @Override
    public FunctionStatusManager getConfSession() {
        return statusManager;
    }

    @Override
    public MoziActionInfoModel getActionInfo() {
        return this.actionInfo;
    }

    /**
     * Replaces the function models with the given list, keyed by functionKey, so a repeated key
     * keeps the last model. Null entries are skipped.
     */
    @Override
    public void updateFunctions(List<MoziBizFunctionModel> originFuncList, boolean initDetails) {
        DebugLog2.log(TAG4, "initBizFunctionData initDetails=" + initDetails);
        RuntimeCheck2.checkMainThreadWithMsg("ConfBusinessServiceImpl#setFunctionData");
        // Set before the null check, so findFunction's readiness check passes even when the list
        // was null and the map is empty.
        functionDataReady = true;
        bizFunctionModels.clear();
        if (originFuncList == null) {
            DebugLog2.log("ConfBusinessServiceImpl#setFunctionData", "Null functions data.");
            return;
        }
        for (MoziBizFunctionModel model : originFuncList) {
            if (model == null) {
                continue;
            }
            DebugLog2.log(TAG4, "initBizFunctionData key=" + model.functionKey + " enabled=" + model.enable);
            bizFunctionModels.put(model.functionKey, model);
        }

        // With initDetails set, the detail map is cleared and refetched asynchronously.
        if (initDetails) {
            initFunctionDetails();
        }
        // Refreshes the AiMinutes trial counts unless the OFFLINE_AI_MINUTES_DIRECT remote flag is
        // on. No callback is passed, so the result only lands in trialResults.
        if (!holder.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OFFLINE_AI_MINUTES_DIRECT)) {
            loadCounts(MoziConfService.ConfFeature.AiMinutes.key, null);
        }
    }

    /**
     * Empties the detail map and refetches the full list. On success the action and version models
     * are replaced even when the list is empty. Each detail is put directly, without downgrade
     * checks or change events, and ready listeners hear each id whose status is 0 or -1.
     */
    public final void initFunctionDetails() {
        // Cleared before the service lookup, so a missing service leaves no details and isLicensed
        // returns false.
        functionDetails.clear();
        MoziConfFunctionService service = ServiceLocator2.get(MoziConfFunctionService.class);
        if (service == null) {
            DebugLog2.log(TAG4, "initBizFunctionConfig service is null");
            return;
        }

        MoziListFunctionDetailsModel model = new MoziListFunctionDetailsModel();
        model.conferenceId = conferenceInfo.getConfId();
        model.requestId = UUID.randomUUID().toString();
        service.listFunctionDetails(model, new RpcHandler<MoziListFunctionDetailsResultModel>() {
            @Override
            public void onSuccess(MoziListFunctionDetailsResultModel result) {
                DebugLog2.log(TAG4, "initBizFunctionConfig listFunctionDetails success");
                actionInfo = result.actionInfo;
                versionModel = result.versionModel;
                List<MoziFunctionDetailModel> details = result.functionDetailList;
                if (details == null || details.isEmpty()) {
                    DebugLog2.log(TAG4, "initBizFunctionConfig listFunctionDetails function list is null or empty");
                    return;
                }
                for (MoziFunctionDetailModel detail : details) {
                    functionDetails.put(detail.functionId, detail);

                    DebugLog2.log(TAG4, "onLoadSuccess id=" + detail.functionId + " status=" + detail.status + " limit=" + detail.limit);
                    if (detail.status == 0 || detail.status == -1) {
                        notifyFunctionReady(detail.functionId);
                    }
                }
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMsg, @Nullable Throwable e) {
                DebugLog2.log(TAG4, "initBizFunctionConfig listFunctionDetails failure code=" + errorCode + " reason=" + errorMsg);
            }
        });
    }

    /**
     * Queries details for only the given function ids and merges them through
     * updateFunctionDetails. An empty list fails a check and sends nothing.
     */
    @Override
    public void setAllowedTags(List<String> ids) {
        if (CollectionUtils2.isEmpty(ids)) {
            RuntimeCheck2.check(false, "Empty function IDs");
            return;
        }
        MoziConfFunctionService service = ServiceLocator2.get(MoziConfFunctionService.class);
        if (service == null) {
            DebugLog2.log(TAG4, "initBizFunctionConfig service is null");
            return;
        }

        MoziQueryFunctionDetailsModel model = new MoziQueryFunctionDetailsModel();
        model.requestId = MessageIdGenerator.nextId();
        model.conferenceId = conferenceInfo.getConfId();
        model.functionIds = ids;
        service.queryFunctionDetails(model, new RpcHandler<MoziListFunctionDetailsResultModel>() {
            @Override
            public void onSuccess(MoziListFunctionDetailsResultModel result) {
                DebugLog2.log(TAG4, "queryFunctionDetails success");
                // The action and version models are overwritten only when no conference is
                // attached or the FIX_BIZ_VERSION_MODEL flag is off. With the flag on, they keep
                // the values set by other paths.
                if (conferenceInfo == null || !conferenceInfo.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.FIX_BIZ_VERSION_MODEL)) {
                    actionInfo = result.actionInfo;
                    versionModel = result.versionModel;
                }
                updateFunctionDetails(result.functionDetailList);
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String reason, @Nullable Throwable exception) {
                DebugLog2.log(TAG4, "queryFunctionDetails failure code=" + errorCode + " reason=" + reason);
            }
        });
    }

    /**
     * Merges details into the map one at a time. Entries that are null or lack an id are skipped.
     * An existing entry whose status or limit would drop stays in place unless its id was passed
     * to removeFunction. An accepted entry replaces the old one and notifies change listeners when
     * the status or limit text differs.
     */
    public final void updateFunctionDetails(List<MoziFunctionDetailModel> functionList) {
        if (functionList == null) {
            DebugLog2.log(TAG4, "updateFunctionDetails function list is null");
            return;
        }
        for (MoziFunctionDetailModel detail : functionList) {
            if (detail == null) {
                continue;
            }
            String functionId = detail.functionId;
            if (TextUtils.isEmpty(functionId)) {
                continue;
            }
            MoziFunctionDetailModel previous = functionDetails.get(functionId);
            if (previous != null) {
                // The status comparison needs both values; if either is null, only the limit check
                // applies.
                if (previous.status != null && detail.status != null) {
                    // Example: previous status 1 (level 2) to new status 2 (level 1) is a
                    // downgrade; previous 2 to new 1 is not.
                    if (isDowngrade(detail.status, previous.status)) {
                        DebugLog2.log(TAG4, "updateFunctionDetails " + functionId
                                + " status downgrade from " + previous.status
                                + " to " + detail.status);
                        if (privilegedFunctionIds == null || !privilegedFunctionIds.contains(functionId)) {
                            RuntimeCheck2.check(false, "privilege status downgrade");
                            continue;
                        }
                    }

                    // Runs before the limit check, so the status manager hears about a status
                    // change even when that check then skips the entry.
                    if (statusManager != null && !detail.status.equals(previous.status)) {
                        statusManager.onFunctionStatusChanged(functionId);
                    }
                }

                // Limits are strings parsed as longs with a default of 0, and a new limit of -1
                // never counts as a drop. For example, 100 to 50 is rejected and 100 to -1 is
                // accepted.
                long previousLimit = ConvertUtil2.parseLongOrDefault(previous.limit, 0L);
                long newLimit = ConvertUtil2.parseLongOrDefault(detail.limit, 0L);
                if (newLimit != -1 && previousLimit > newLimit) {
                    DebugLog2.log(TAG4, "updateFunctionDetails " + functionId
                            + " limit downgrade from " + previousLimit
                            + " to " + newLimit);
                    if (privilegedFunctionIds == null || !privilegedFunctionIds.contains(functionId)) {
                        RuntimeCheck2.check(false, "privilege limit downgrade");
                        continue;
                    }
                }
            }

            DebugLog2.log(TAG4, "updateFunctionDetails id=" + detail.functionId + " status=" + detail.status + " limit=" + detail.limit);
            functionDetails.put(functionId, detail);
            notifyFunctionChangedIfNeeded(functionId, previous, detail);
        }
    }

    /**
     * True when the first status's level is below the second's, looked up in priorityLevels with
     * each status as its own default. For example, isDowngrade(2, 1) compares 1 with 2 and returns
     * true, while isDowngrade(0, -1) compares 0 with -1 and returns false.
     */
    public final boolean isDowngrade(int before, int after) {
        return priorityLevels.get(before, before) < priorityLevels.get(after, after);
    }

    /**
     * Fires change listeners only when the status or the limit differs. Objects.equals treats two
     * nulls as equal, so a first-time entry with a non-null status always differs from the null
     * before-state.
     */
    public final void notifyFunctionChangedIfNeeded(String functionId, @Nullable MoziFunctionDetailModel before, @Nullable MoziFunctionDetailModel after) {
        Integer beforeStatus = before == null ? null : before.status;
        Integer afterStatus = after == null ? null : after.status;
        String beforeLimit = before == null ? null : before.limit;
        String afterLimit = after == null ? null : after.limit;

        if (!Objects.equals(beforeStatus, afterStatus)
                || !Objects.equals(beforeLimit, afterLimit)) {
            notifyFunctionStatusChanged(functionId, before, after);
        }
    }

    /**
     * Iterates the copy-on-write list's snapshot, so a listener may unregister during its own
     * callback without disturbing the loop.
     */
    public final void notifyFunctionReady(String functionId) {
        for (MoziConfService.StringCallback listener : functionReadyListeners) {
            listener.onResult(functionId);
        }
    }

    public final void notifyFunctionStatusChanged(String functionId
            , MoziFunctionDetailModel before, MoziFunctionDetailModel after) {
        for (MoziConfService.FunctionDetailCallback listener : functionChangeListeners) {
            listener.onDetailResult(functionId, before, after);
        }
    }

    @Override
    public MoziVersionModel getVersion() {
        return versionModel;
    }

    /**
     * Marks the service destroyed and shuts down the status manager. The cached maps and listeners
     * are left as they are.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        if (statusManager != null) {
            statusManager.destroy();
        }

    }
}
