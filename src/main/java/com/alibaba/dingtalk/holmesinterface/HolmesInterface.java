package com.alibaba.dingtalk.holmesinterface;

import android.app.Application;

import java.util.List;
import java.util.Map;

import unnamed.BaseInterface;
import kotlin.jvm.internal.Intrinsics;
import unnamed.fda;
import kotlin.jvm.JvmStatic;
import unnamed.gh8;
import unnamed.SubscriptionType;
import unnamed.CommonParams;
import unnamed.ContextExtra;
import unnamed.HolmesEventType;
import unnamed.GlobalHandler;
import unnamed.HolmesLevel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ur2;
import unnamed.ServiceRegistry;
import kotlin.jvm.JvmField;
import unnamed.ye8;
import unnamed.RecordType;
import unnamed.ViewName;

/**
 * Default implementation in which every method does nothing. Results are "", 0L or null, and only
 * some arguments are checked. Real behavior comes only from a HolmesInterface registered in
 * ServiceRegistry and obtained through getInterfaceImpl.
 */
@ViewName("module_holmes")
public class HolmesInterface extends BaseInterface {
    @JvmField
    @ye8
    public static final String REAL_TIME_UPLOAD_ACTION = "com.alibaba.dingtalk.action.RealTimeUpload";

    @ye8
    public static final Companion Companion = new Companion(null);

    /**
     * Returns an empty string rather than null, so callers can use the result without a null
     * check.
     */
    @ye8
    public String generateTraceId(@gh8 String name) {
        return "";
    }

    public void holmesFlush(@gh8 OnFlush onFlush) {
    }

    public void holmesLog(@gh8 String module, @gh8 String category, @gh8 HolmesLevel level, 
        @gh8 String tag, int line, @gh8 String lineContent, @gh8 String extraInfo) {
    }

    /**
     * Always 0L here, so no specialization exists behind the returned id.
     */
    public long holmesSpecializeTemplate(@gh8 List<String> templatesName, @gh8 String name, 
        @gh8 String method, @gh8 HolmesLevel level, @gh8 String module, @gh8 String category, 
        @gh8 HolmesEventType eventName, int startClue, @gh8 List<? extends HolmesKeyValuePair> endClue) {
        return 0L;
    }

    public void holmesRemoveSpecialize(long id) {
    }

    public void holmesAppendSpecializeTemplate(@gh8 List<String> templatesName, long id) {
    }

    public void holmesRemoveSpecializeTemplate(@gh8 List<String> templatesName, long id) {
    }

    /**
     * Only subscriptionType is checked, so clue may be null. Both overloads return 0L.
     */
    public long holmesStartSubscription(@ye8 SubscriptionType subscriptionType, @gh8 String clue) {
        Intrinsics.checkNotNullParameter(subscriptionType, "subscriptionType");
        return 0L;
    }

    public long holmesStartSubscription(@ye8 SubscriptionType subscriptionType, @gh8 String clue, 
        @gh8 Map<String, String> fetchParam) {
        Intrinsics.checkNotNullParameter(subscriptionType, "subscriptionType");
        return 0L;
    }

    public void holmesFinishSubscription(long id) {
    }

    public long holmesStartSubscriptionRecorded(@gh8 String clue, @gh8 Map<String, String> fetchParam, 
        @gh8 ContextExtra contextExtra) {
        return 0L;
    }

    public void holmesSetSubscriptionForceSubmit(long id) {
    }

    public void holmesSetSubscriptionDropSubmit(long id, boolean dropSubmit) {
    }

    public void holmesTemplateTrace(@gh8 String templateName, @gh8 List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    public void holmesTrace(@gh8 String module, @gh8 String method, @gh8 HolmesLevel level, 
        @gh8 String key, @gh8 String content, @gh8 HolmesEventType eventType, int traceStep, 
        @gh8 List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    public void holmesTraceBegin(@gh8 String module, @gh8 String method, @gh8 String key, 
        @gh8 String content, @gh8 List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    public void holmesTraceEnd(@gh8 String module, @gh8 String method, @gh8 String key, 
        @gh8 String content, @gh8 List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    public void holmesTraceEvent(@gh8 String module, @gh8 String method, @gh8 String key, 
        @gh8 String content, @gh8 List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    public void holmesTraceMetaData(@gh8 String module, @gh8 String method, @gh8 String key, 
        @gh8 String content, @gh8 List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    public void holmesSubscribe(long id, @ye8 String module, @ye8 String category, @ye8 HolmesLevel level) {
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(level, "level");
    }

    public void holmesUnSubscribe(long id, @ye8 String module, @ye8 String category, @ye8 HolmesLevel level) {
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(level, "level");
    }

    public void holmesSetDetectingCommonParam(long id, @gh8 List<? extends HolmesKeyValuePair> commonParam) {
    }

    public void setHolmesLevel(@gh8 HolmesLevel level) {
    }

    public void setHolmesInstanceCommonParams(@gh8 CommonParams commonParams) {
    }

    public void setHolmesInstanceCommonParams(@gh8 Map<String, String> commonParams) {
    }

    public void setHolmesEnable(boolean status) {
    }

    public void setDebuggable(boolean debuggable) {
    }

    @ur2(
        message = "this function is deprecated!",
        replaceWith = @fda(
            expression = "setHolmesInstanceCommonParams(keyValues: Map<String, Any>?)",
            imports = {}
        )
    )
    public void setHolmesInstanceCommonParams(@gh8 List<? extends HolmesKeyValuePair> commonParams) {
    }

    /**
     * Returns null, so callers of the default implementation must handle a missing directory.
     */
    @gh8
    public String getWorkDirectory() {
        return null;
    }

    /**
     * Returns null, not an empty map.
     */
    @gh8
    public Map<String, String> getHolmesInstanceCommonParams() {
        return null;
    }

    public void setHolmesServerTimeOffset(long timeStamp) {
    }

    public void setSubmitHandler(@ye8 GlobalHandler globalHandler) {
        Intrinsics.checkNotNullParameter(globalHandler, "globalHandler");
    }

    /**
     * Only the argument is checked. Nothing is set up, and initHolmes is also a no-op in this
     * default.
     */
    @Override
    public void init(@ye8 Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public void initHolmes() {
    }

    public void unInitHolmes() {
    }

    public void holmesWrite(@gh8 RecordType type, @gh8 HolmesLevel level, @gh8 String content) {
    }

    public void holmesLogDebug(@gh8 String tag, @gh8 String tag1, @gh8 String msg) {
    }

    public void holmesLogInfo(@gh8 String tag, @gh8 String tag1, @gh8 String msg) {
    }

    public void holmesLogWarn(@gh8 String tag, @gh8 String tag1, @gh8 String msg) {
    }

    public void holmesLogError(@gh8 String tag, @gh8 String tag1, @gh8 String msg) {
    }

    public void holmesLogFatal(@gh8 String tag, @gh8 String tag1, @gh8 String msg) {
    }

    public void holmesTraceInfo(@gh8 String module, @gh8 String method, @gh8 String content,
                                @gh8 String key, @gh8 HolmesEventType eventType, @gh8 List<? extends HolmesKeyValuePair> params) {
    }

    public void holmesTraceWarn(@gh8 String module, @gh8 String method, @gh8 String content,
                                @gh8 String key, @gh8 HolmesEventType eventType, @gh8 List<? extends HolmesKeyValuePair> params) {
    }

    public void holmesTraceError(@gh8 String module, @gh8 String method, @gh8 String content,
                                 @gh8 String key, @gh8 HolmesEventType eventType, @gh8 List<? extends HolmesKeyValuePair> params) {
    }

    /**
     * Never returns null. Without a registered implementation each call returns a fresh no-op
     * instance, so results should not be compared by identity or used to hold state.
     */
    @JvmStatic
    @ye8
    public static HolmesInterface getInterfaceImpl() {
        return HolmesInterface.Companion.resolveInterfaceImpl();
    }

    public static final class Companion {
        public Companion() {}

        // Falls back to the default no-op implementation when no registered one exists
        @JvmStatic
        @ye8
        public HolmesInterface resolveInterfaceImpl() {
            HolmesInterface obj = ServiceRegistry.getInstance().getService(HolmesInterface.class);
            // The result is not cached, so a service registered later is picked up on the next
            // call.
            return obj == null ? new HolmesInterface() : obj;
        }

        /**
         * The marker is ignored. This overload lets the static Companion field be built with null.
         */
        public Companion(DefaultConstructorMarker marker) {}
    }
}
