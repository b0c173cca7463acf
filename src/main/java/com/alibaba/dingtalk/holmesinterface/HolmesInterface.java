/*
 * Defines the logging, tracing and subscription API as an open base class in which every method is
 * a no-op default: void methods do nothing, and the rest return a constant, zero or null.
 * getInterfaceImpl asks ModuleRegistry for a registered HolmesInterface service and, when none is
 * found, returns a new instance of this base class, so callers always get a non-null object. Any
 * behavior beyond these defaults must come from a subclass that overrides them. Parameters marked
 * non-null are still checked in several defaults, so passing null there throws even though nothing
 * else happens.
 */
package com.alibaba.dingtalk.holmesinterface;

import android.app.Application;

import java.util.List;
import java.util.Map;

import unnamed.BaseInterface;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ReplaceWith;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.Nullable;
import unnamed.SubscriptionType;
import unnamed.CommonParams;
import unnamed.ContextExtra;
import unnamed.HolmesEventType;
import unnamed.GlobalHandler;
import unnamed.HolmesLevel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Deprecated;
import unnamed.ModuleRegistry;
import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;
import unnamed.RecordType;
import unnamed.ViewName;

@ViewName("module_holmes")
public class HolmesInterface extends BaseInterface {
    @JvmField
    @NotNull
    public static final String REAL_TIME_UPLOAD_ACTION = "com.alibaba.dingtalk.action.RealTimeUpload";

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * The default returns the same constant for every name, so ids from it cannot tell traces
     * apart.
     */
    @NotNull
    public String generateTraceId(@Nullable String name) {
        return "";
    }

    public void holmesFlush(@Nullable OnFlush onFlush) {
    }

    public void holmesLog(@Nullable String module, @Nullable String category, @Nullable HolmesLevel level, 
        @Nullable String tag, int line, @Nullable String lineContent, @Nullable String extraInfo) {
    }

    /**
     * The default returns 0, so a caller that passes this result to holmesRemoveSpecialize or to
     * the template append and remove methods passes 0 unless a subclass overrides this method.
     */
    public long holmesSpecializeTemplate(@Nullable List<String> templatesName, @Nullable String name, 
        @Nullable String method, @Nullable HolmesLevel level, @Nullable String module, @Nullable String category, 
        @Nullable HolmesEventType eventName, int startClue, @Nullable List<? extends HolmesKeyValuePair> endClue) {
        return 0L;
    }

    public void holmesRemoveSpecialize(long id) {
    }

    public void holmesAppendSpecializeTemplate(@Nullable List<String> templatesName, long id) {
    }

    public void holmesRemoveSpecializeTemplate(@Nullable List<String> templatesName, long id) {
    }

    /**
     * The body ignores its arguments, but checkNotNullParameter still throws on a null
     * subscriptionType, so the non-null contract holds even in the default.
     */
    public long holmesStartSubscription(@NotNull SubscriptionType subscriptionType, @Nullable String clue) {
        Intrinsics.checkNotNullParameter(subscriptionType, "subscriptionType");
        return 0L;
    }

    /**
     * Behaves like the two-argument overload: it null-checks subscriptionType, then returns 0
     * whatever fetchParam holds.
     */
    public long holmesStartSubscription(@NotNull SubscriptionType subscriptionType, @Nullable String clue, 
        @Nullable Map<String, String> fetchParam) {
        Intrinsics.checkNotNullParameter(subscriptionType, "subscriptionType");
        return 0L;
    }

    public void holmesFinishSubscription(long id) {
    }

    /**
     * Unlike holmesStartSubscription, this takes no SubscriptionType and checks no argument, so it
     * accepts nulls.
     */
    public long holmesStartSubscriptionRecorded(@Nullable String clue, @Nullable Map<String, String> fetchParam, 
        @Nullable ContextExtra contextExtra) {
        return 0L;
    }

    public void holmesSetSubscriptionForceSubmit(long id) {
    }

    public void holmesSetSubscriptionDropSubmit(long id, boolean dropSubmit) {
    }

    public void holmesTemplateTrace(@Nullable String templateName, @Nullable List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    public void holmesTrace(@Nullable String module, @Nullable String method, @Nullable HolmesLevel level, 
        @Nullable String key, @Nullable String content, @Nullable HolmesEventType eventType, int traceStep, 
        @Nullable List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    public void holmesTraceBegin(@Nullable String module, @Nullable String method, @Nullable String key, 
        @Nullable String content, @Nullable List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    public void holmesTraceEnd(@Nullable String module, @Nullable String method, @Nullable String key, 
        @Nullable String content, @Nullable List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    public void holmesTraceEvent(@Nullable String module, @Nullable String method, @Nullable String key, 
        @Nullable String content, @Nullable List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    public void holmesTraceMetaData(@Nullable String module, @Nullable String method, @Nullable String key, 
        @Nullable String content, @Nullable List<? extends HolmesKeyValuePair> keyValuePairs) {
    }

    /**
     * The three parameters are null-checked in order, so a null module throws before category or
     * level is examined. The id is not checked. holmesUnSubscribe repeats the same checks in the
     * same order.
     */
    public void holmesSubscribe(long id, @NotNull String module, @NotNull String category, @NotNull HolmesLevel level) {
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(level, "level");
    }

    public void holmesUnSubscribe(long id, @NotNull String module, @NotNull String category, @NotNull HolmesLevel level) {
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(level, "level");
    }

    public void holmesSetDetectingCommonParam(long id, @Nullable List<? extends HolmesKeyValuePair> commonParam) {
    }

    public void setHolmesLevel(@Nullable HolmesLevel level) {
    }

    /**
     * Three overloads take a CommonParams, a Map and a deprecated List. A bare null argument from
     * Java matches all three, so it does not compile without a cast.
     */
    public void setHolmesInstanceCommonParams(@Nullable CommonParams commonParams) {
    }

    public void setHolmesInstanceCommonParams(@Nullable Map<String, String> commonParams) {
    }

    public void setHolmesEnable(boolean status) {
    }

    public void setDebuggable(boolean debuggable) {
    }

    @Deprecated(
        message = "this function is deprecated!",
        replaceWith = @ReplaceWith(
            expression = "setHolmesInstanceCommonParams(keyValues: Map<String, Any>?)",
            imports = {}
        )
    )
    public void setHolmesInstanceCommonParams(@Nullable List<? extends HolmesKeyValuePair> commonParams) {
    }

    /**
     * Returns null in the default, as getHolmesInstanceCommonParams does, so callers must handle a
     * missing work directory and missing common params.
     */
    @Nullable
    public String getWorkDirectory() {
        return null;
    }

    @Nullable
    public Map<String, String> getHolmesInstanceCommonParams() {
        return null;
    }

    public void setHolmesServerTimeOffset(long timeStamp) {
    }

    /**
     * Only checks that globalHandler is non-null; the handler is not stored.
     */
    public void setSubmitHandler(@NotNull GlobalHandler globalHandler) {
        Intrinsics.checkNotNullParameter(globalHandler, "globalHandler");
    }

    /**
     * Overrides the BaseInterface hook with a null check on application and nothing else.
     */
    @Override
    public void init(@NotNull Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * initHolmes and unInitHolmes take no arguments and do nothing in the default, so calling them
     * repeatedly or in either order has no effect here.
     */
    public void initHolmes() {
    }

    public void unInitHolmes() {
    }

    public void holmesWrite(@Nullable RecordType type, @Nullable HolmesLevel level, @Nullable String content) {
    }

    /**
     * The five level-specific log methods share one signature with two tag parameters, and all of
     * them do nothing in the default.
     */
    public void holmesLogDebug(@Nullable String tag, @Nullable String tag1, @Nullable String msg) {
    }

    public void holmesLogInfo(@Nullable String tag, @Nullable String tag1, @Nullable String msg) {
    }

    public void holmesLogWarn(@Nullable String tag, @Nullable String tag1, @Nullable String msg) {
    }

    public void holmesLogError(@Nullable String tag, @Nullable String tag1, @Nullable String msg) {
    }

    public void holmesLogFatal(@Nullable String tag, @Nullable String tag1, @Nullable String msg) {
    }

    /**
     * These three trace helpers put content before key, the reverse of holmesTrace's order, so
     * positional arguments must follow each method's own order.
     */
    public void holmesTraceInfo(@Nullable String module, @Nullable String method, @Nullable String content,
                                @Nullable String key, @Nullable HolmesEventType eventType, @Nullable List<? extends HolmesKeyValuePair> params) {
    }

    public void holmesTraceWarn(@Nullable String module, @Nullable String method, @Nullable String content,
                                @Nullable String key, @Nullable HolmesEventType eventType, @Nullable List<? extends HolmesKeyValuePair> params) {
    }

    public void holmesTraceError(@Nullable String module, @Nullable String method, @Nullable String content,
                                 @Nullable String key, @Nullable HolmesEventType eventType, @Nullable List<? extends HolmesKeyValuePair> params) {
    }

    /**
     * Each call queries the registry again. When nothing is registered it builds a new default
     * instance every time, so results should not be compared by identity.
     */
    @JvmStatic
    @NotNull
    public static HolmesInterface getInterfaceImpl() {
        return HolmesInterface.Companion.resolveInterfaceImpl();
    }

    /**
     * The one shared Companion is created through the marker constructor with a null argument.
     */
    public static final class Companion {
        public Companion() {}

        // Falls back to the default no-op implementation when no registered one exists
        @JvmStatic
        @NotNull
        public HolmesInterface resolveInterfaceImpl() {
            HolmesInterface registered = ModuleRegistry.getInstance().getService(HolmesInterface.class);
            return registered == null ? new HolmesInterface() : registered;
        }

        /**
         * Ignores the marker argument and behaves exactly like the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {}
    }
}
