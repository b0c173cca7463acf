/*
 * Implements the Holmes facade by forwarding nearly every call to the HolmesTraceManager
 * singleton, filling in defaults where arguments are null: Info level, info event type and event
 * record type. It also issues trace IDs built from the current time and a wrapping sequence
 * counter. It maps each subscription type to a storage, serialization and interval triple. init
 * must store the Application before initHolmes or setHolmesEnable(true) can start the manager;
 * otherwise those calls do nothing.
 */
package com.alibaba.dingtalk.holmes;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.dingtalk.holmesinterface.HolmesInterface;
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair;
import com.alibaba.dingtalk.holmesinterface.OnFlush;
import com.alibaba.doraemon.utils.Base62;

import java.util.List;
import java.util.Map;

import unnamed.CommonParams;
import unnamed.ContextExtra;
import unnamed.GlobalHandler;
import unnamed.HolmesEventType;
import unnamed.HolmesLevel;
import unnamed.HolmesTraceManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.RecordType;
import unnamed.SerializeType;
import unnamed.StorageType2;
import unnamed.SubscriptionType;
import unnamed.TraceParams2;
import unnamed.ViewName;

/**
 * Holmes门面接口的实现
 */
@ViewName("module_holmes_impl")
public class HolmesImpl extends HolmesInterface {

    /**
     * Static companion that exposes the same process start time as the static getProcessStartTime.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * 进程启动时间戳
     */
    private static final long processStartTime = System.currentTimeMillis();

    /**
     * 上下文
     */
    @Nullable
    private Application mApplication;

    /**
     * holmes序列id
     */
    private int sequenceId;

    /**
     * Interval passed for file-backed subscriptions; realtime subscriptions use
     * realtimeIntervalSecond instead.
     */
    private final int defaultIntervalSecond = -1;

    private final int realtimeIntervalSecond = 20;

    /**
     * Never assigned, so it stays 0 and serves as the subtype for every non-duration trace helper
     * below.
     */
    private int eventSubtypeDefault;

    /**
     * Subtypes 1 and 2 mark the begin and end calls of a duration event in holmesTraceBegin and
     * holmesTraceEnd.
     */
    private final int eventSubtypeBegin = 1;

    private final int eventSubtypeEnd = 2;

    /**
     * 返回当前进程启动的时间
     * @return 返回当前进程启动的时间
     */
    public static final long getProcessStartTime() {
        // The value is captured once, when the HolmesImpl class is initialized, and never changes
        // afterwards.
        return processStartTime;
    }

    /**
     * 伴生对象
     */
    public static final class Companion {

        /**
         * 返回当前进程启动的时间
         * @return 返回当前进程启动的时间
         */
        public final long getProcessStartTime() {
            return HolmesImpl.processStartTime;
        }

    }

    @NotNull
    @Override
    public String generateTraceId(@Nullable String prefix) {
        // Synchronized on this instance so the counter is read, reset and incremented as one step
        // across threads.
        synchronized (this) {
            // The counter runs from 1 through 3844 and then wraps: when it already equals 3844 it
            // resets to 0, and the increment below yields 1.
            if (sequenceId >= 3844) {
                sequenceId = 0;
            }
            sequenceId++;
            // The ID is the Base62-encoded current time followed by the Base62-encoded counter.
            // With the prefix "sync" the result is "sync-" plus that string, and a null or empty
            // prefix returns the bare ID. Two calls in the same millisecond differ only by the
            // counter.
            String uid = Base62.encode(System.currentTimeMillis()) + Base62.encode(sequenceId);
            if (TextUtils.isEmpty(prefix)) {
                return uid;
            } else {
                return prefix + "-" + uid;
            }
        }
    }

    @Override
    public void init(@NotNull Application application) {
        // Only stores the Application; nothing starts until initHolmes.
        this.mApplication = application;
    }

    @Override
    public void initHolmes() {
        // Does nothing if init has not been called yet.
        if (mApplication != null) {
            HolmesTraceManager.COMPANION.getInstance().init(mApplication);
        }
    }

    @Override
    public void setHolmesEnable(boolean isEnable) {
        // Passing false does nothing; only true acts, by calling initHolmes.
        if (isEnable) {
            initHolmes();
        }
    }

    @Override
    public void unInitHolmes() {
        HolmesTraceManager.COMPANION.getInstance().unInitHolmes();
    }

    @Override
    public void setDebuggable(boolean debuggable) {
        HolmesTraceManager.COMPANION.getInstance().setDebuggable(debuggable);
    }

    @Override
    public void setHolmesLevel(@Nullable HolmesLevel level) {
        // A null level becomes Info before it reaches the manager.
        if (level == null) {
            level = HolmesLevel.HolmesLevelInfo;
        }
        HolmesTraceManager.COMPANION.getInstance().setLevel(level);
    }

    @Override
    public void setHolmesServerTimeOffset(long serverTimeOffset) {
        HolmesTraceManager.COMPANION.getInstance().setServerTimeOffset(serverTimeOffset);
    }

    @Override
    public void setHolmesInstanceCommonParams(@Nullable CommonParams commonParams) {
        // The three overloads set common parameters from a CommonParams object, a map or a
        // key-value list, each through its own manager setter.
        HolmesTraceManager.COMPANION.getInstance().setCommonParams(commonParams);
    }

    @Override
    @Nullable
    public Map<String, String> getHolmesInstanceCommonParams() {
        // Returns the manager's commonParams field itself.
        return HolmesTraceManager.COMPANION.getInstance().commonParams;
    }

    @Override
    public void setHolmesInstanceCommonParams(@Nullable Map<String, String> map) {
        HolmesTraceManager.COMPANION.getInstance().setCommonParamsMap(map);
    }

    @Override
    public void setHolmesInstanceCommonParams(@Nullable List<? extends HolmesKeyValuePair> list) {
        HolmesTraceManager.COMPANION.getInstance().setCommonParamsList(list);
    }

    @Override
    public void setSubmitHandler(@NotNull GlobalHandler globalHandler) {
        HolmesTraceManager.COMPANION.getInstance().setSubmitHandler(globalHandler);
    }

    @Override
    public long holmesStartSubscription(@NotNull SubscriptionType subscriptionType, @Nullable String bizType) {
        // Delegates to the three-argument overload with a null map.
        return holmesStartSubscription(subscriptionType, bizType, null);
    }

    @Override
    public long holmesStartSubscription(@NotNull SubscriptionType subscriptionType, @Nullable String bizType, @Nullable Map<String, String> map) {
        TraceParams2 traceParams = new TraceParams2(bizType, null);
        // Realtime subscriptions keep data in memory as JSON with a 20-second interval. Every
        // other type is stored in a file as binary with defaultIntervalSecond. Both return the
        // manager's result unchanged.
        switch (subscriptionType) {
            case SubscriptionTypeRealtime:
                return HolmesTraceManager.COMPANION.getInstance().startSpecialDetecting(StorageType2.HolmesStorageMemory, SerializeType.HolmesSerializeJson, realtimeIntervalSecond, traceParams);
            default:
                return HolmesTraceManager.COMPANION.getInstance().startSpecialDetecting(StorageType2.HolmesStorageFile, SerializeType.HolmesSerializeBinary, defaultIntervalSecond, traceParams);
        }
    }

    @Override
    public long holmesStartSubscriptionRecorded(@Nullable String bizType, @Nullable Map<String, String> map, @Nullable ContextExtra contextExtra) {
        TraceParams2 traceParams = new TraceParams2(bizType, null);
        // Always uses file storage, binary serialization and defaultIntervalSecond, and also hands
        // contextExtra to the manager.
        return HolmesTraceManager.COMPANION.getInstance().startSpecialDetectingWithExtra(StorageType2.HolmesStorageFile, SerializeType.HolmesSerializeBinary, defaultIntervalSecond, traceParams, contextExtra);
    }

    @Override
    public void holmesSetSubscriptionForceSubmit(long subId) {
        HolmesTraceManager.COMPANION.getInstance().forceCommit(subId);
    }

    @Override
    public void holmesSetSubscriptionDropSubmit(long subId, boolean isDrop) {
        // The drop flag goes to the manager's boolean property setter for this subscription.
        HolmesTraceManager.COMPANION.getInstance().setDetectingBoolProperty(subId, isDrop);
    }

    @Override
    public void holmesSetDetectingCommonParam(long subId, @Nullable List<? extends HolmesKeyValuePair> kvs) {
        HolmesTraceManager.COMPANION.getInstance().setDetectingCommonParamsList(subId, kvs);
    }

    @Override
    public void holmesFinishSubscription(long subId) {
        HolmesTraceManager.COMPANION.getInstance().finishSpecialDetecting(subId);
    }

    @Override
    public void holmesSubscribe(long subId, @NotNull String module, @NotNull String category, @NotNull HolmesLevel level) {
        // Adds a module, category and level filter to the subscription; holmesUnSubscribe removes
        // the filter with the same four values.
        HolmesTraceManager.COMPANION.getInstance().addDetectingFilter(subId, module, category, level);
    }

    @Override
    public void holmesUnSubscribe(long subId, @NotNull String module, @NotNull String category, @NotNull HolmesLevel level) {
        HolmesTraceManager.COMPANION.getInstance().removeDetectingFilter(subId, module, category, level);
    }

    @Override
    public long holmesSpecializeTemplate(@Nullable List<String> files, @Nullable String module, @Nullable String category, @Nullable HolmesLevel level, @Nullable String bizType, @Nullable String eventCode, @Nullable HolmesEventType eventType, int eventSubType, @Nullable List<? extends HolmesKeyValuePair> kvs) {
        // Returns the long the manager produces for the new template; the append and remove
        // methods below identify templates by a long templateId.
        return HolmesTraceManager.COMPANION.getInstance().addTemplateSpecialization(files, module, category, level, bizType, eventCode, eventType, eventSubType, kvs);
    }

    @Override
    public void holmesAppendSpecializeTemplate(@Nullable List<String> files, long templateId) {
        HolmesTraceManager.COMPANION.getInstance().appendTemplates(files, templateId);
    }

    @Override
    public void holmesRemoveSpecializeTemplate(@Nullable List<String> files, long templateId) {
        HolmesTraceManager.COMPANION.getInstance().removeTemplates(files, templateId);
    }

    @Override
    public void holmesRemoveSpecialize(long templateId) {
        HolmesTraceManager.COMPANION.getInstance().removeSpecialization(templateId);
    }

    @Override
    public void holmesLog(@Nullable String logId, @Nullable String module, @Nullable HolmesLevel level, @Nullable String classPath, int lineNumber, @Nullable String method, @Nullable String logcat) {
        if (level == null) {
            level = HolmesLevel.HolmesLevelInfo;
        }
        // lineNumber is boxed because the manager's log accepts a nullable classPath, line and
        // method, which the fixed-level helpers below pass as null.
        HolmesTraceManager.COMPANION.getInstance().log(logId, module, level, classPath, Integer.valueOf(lineNumber), method, logcat);
    }

    @Override
    public void holmesLogFatal(@Nullable String logId, @Nullable String module, @Nullable String logcat) {
        HolmesTraceManager.COMPANION.getInstance().log(logId, module, HolmesLevel.HolmesLevelFatal, null, null, null, logcat);
    }

    @Override
    public void holmesLogError(@Nullable String logId, @Nullable String module, @Nullable String logcat) {
        HolmesTraceManager.COMPANION.getInstance().log(logId, module, HolmesLevel.HolmesLevelError, null, null, null, logcat);
    }

    @Override
    public void holmesLogWarn(@Nullable String logId, @Nullable String module, @Nullable String logcat) {
        HolmesTraceManager.COMPANION.getInstance().log(logId, module, HolmesLevel.HolmesLevelWarning, null, null, null, logcat);
    }

    @Override
    public void holmesLogInfo(@Nullable String logId, @Nullable String module, @Nullable String logcat) {
        HolmesTraceManager.COMPANION.getInstance().log(logId, module, HolmesLevel.HolmesLevelInfo, null, null, null, logcat);
    }

    @Override
    public void holmesTrace(@Nullable String category, @Nullable String code, @Nullable HolmesLevel level, @Nullable String module, @Nullable String bizType, @Nullable HolmesEventType eventType, int eventSubType, @Nullable List<? extends HolmesKeyValuePair> kvs) {
        // A null level and a null event type fall back to Info and the info event; the begin and
        // end helpers rely on this by passing a null level.
        if (level == null) {
            level = HolmesLevel.HolmesLevelInfo;
        }
        if (eventType == null) {
            eventType = HolmesEventType.HolmesInfoEvent;
        }
        HolmesTraceManager.COMPANION.getInstance().trace(category, code, level, module, bizType, eventType, eventSubType, kvs);
    }

    @Override
    public void holmesTraceInfo(@Nullable String category, @Nullable String code, @Nullable String module, @Nullable String bizType, @Nullable HolmesEventType eventType, @Nullable List<? extends HolmesKeyValuePair> kvs) {
        // Logs at Info level with the info event and subtype 0.
        holmesTrace(category, code, HolmesLevel.HolmesLevelInfo, module, bizType, HolmesEventType.HolmesInfoEvent, eventSubtypeDefault, kvs);
    }

    @Override
    public void holmesTraceBegin(@Nullable String category, @Nullable String code, @Nullable String module, @Nullable String bizType, @Nullable List<? extends HolmesKeyValuePair> kvs) {
        // Starts a duration event: the null level becomes Info inside holmesTrace, and the subtype
        // is eventSubtypeBegin (1).
        holmesTrace(category, code, null, module, bizType, HolmesEventType.HolmesDurationEvent, eventSubtypeBegin, kvs);
    }

    @Override
    public void holmesTraceEnd(@Nullable String category, @Nullable String code, @Nullable String module, @Nullable String bizType, @Nullable List<? extends HolmesKeyValuePair> kvs) {
        // Same as holmesTraceBegin, but with eventSubtypeEnd (2).
        holmesTrace(category, code, null, module, bizType, HolmesEventType.HolmesDurationEvent, eventSubtypeEnd, kvs);
    }

    @Override
    public void holmesTraceWarn(@Nullable String category, @Nullable String code, @Nullable String module, @Nullable String bizType, @Nullable HolmesEventType eventType, @Nullable List<? extends HolmesKeyValuePair> kvs) {
        // Warning level, info event, subtype 0.
        holmesTrace(category, code, HolmesLevel.HolmesLevelWarning, module, bizType, HolmesEventType.HolmesInfoEvent, eventSubtypeDefault, kvs);
    }

    @Override
    public void holmesTraceError(@Nullable String category, @Nullable String code, @Nullable String module, @Nullable String bizType, @Nullable HolmesEventType eventType, @Nullable List<? extends HolmesKeyValuePair> kvs) {
        // Error level, info event, subtype 0.
        holmesTrace(category, code, HolmesLevel.HolmesLevelError, module, bizType, HolmesEventType.HolmesInfoEvent, eventSubtypeDefault, kvs);
    }

    @Override
    public void holmesTraceEvent(@Nullable String category, @Nullable String code, @Nullable String module, @Nullable String bizType, @Nullable List<? extends HolmesKeyValuePair> kvs) {
        holmesTrace(category, code, HolmesLevel.HolmesLevelInfo, module, bizType, HolmesEventType.HolmesInfoEvent, eventSubtypeDefault, kvs);
    }

    @Override
    public void holmesTraceMetaData(@Nullable String category, @Nullable String code, @Nullable String module, @Nullable String bizType, @Nullable List<? extends HolmesKeyValuePair> kvs) {
        // Same as holmesTraceEvent, but recorded as a metadata event.
        holmesTrace(category, code, HolmesLevel.HolmesLevelInfo, module, bizType, HolmesEventType.HolmesMetadataEvent, eventSubtypeDefault, kvs);
    }

    @Override
    public void holmesTemplateTrace(@Nullable String module, @Nullable List<? extends HolmesKeyValuePair> kvs) {
        HolmesTraceManager.COMPANION.getInstance().traceTemplate(module, kvs);
    }

    @Override
    public void holmesFlush(@Nullable OnFlush onFlush) {
        HolmesTraceManager.COMPANION.getInstance().flush(onFlush);
    }

    @Override
    public void holmesWrite(@Nullable RecordType type, @Nullable HolmesLevel level, @Nullable String logcat) {
        // A null type and a null level default to the event record type and Info.
        if (type == null) {
            type = RecordType.HolmesRecordEvent;
        }
        if (level == null) {
            level = HolmesLevel.HolmesLevelInfo;
        }
        // The length passed is String.length of logcat, or 0 when it is null: "abc" passes 3.
        HolmesTraceManager.COMPANION.getInstance().write(type, level, logcat, logcat != null ? logcat.length() : 0);
    }

    @Override
    @Nullable
    public String getWorkDirectory() {
        // Returns the manager's Holmes directory path.
        return HolmesTraceManager.COMPANION.getInstance().getHolmesDir();
    }


}
