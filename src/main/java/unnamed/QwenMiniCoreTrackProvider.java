/*
 * Singleton tracking provider that forwards page views, control clicks and custom events to the
 * tracker SDK. Every method first checks isTrackingEnabled, which needs the core instance
 * initialized and user tracking enabled in its config. When tracking is off, sendEvent logs a
 * warning and the other methods return silently. Event parameters go through toStringMap before
 * being handed to the tracker.
 */
package unnamed;

import com.alibaba.qwen.minicore.QwenMiniCore;
import com.alibaba.qwen.minicore.ut.QwenTracker;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

/**
 * 基于QwenMiniCore的用户行为跟踪上报
 */
@SourceDebugExtension("SMAP\nQwenMiniCoreTrackProvider.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QwenMiniCoreTrackProvider.kt\ncom/obtaren/qwnote/base/tracker/QwenMiniCoreTrackProvider\n+ 2 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,131:1\n442#2:132\n392#2:133\n1238#3,4:134\n*S KotlinDebug\n*F\n+ 1 QwenMiniCoreTrackProvider.kt\ncom/obtaren/qwnote/base/tracker/QwenMiniCoreTrackProvider\n*L\n122#1:132\n122#1:133\n122#1:134,4\n*E\n")
public final class QwenMiniCoreTrackProvider implements TrackProvider {

    @NotNull
    public static final QwenMiniCoreTrackProvider INSTANCE = new QwenMiniCoreTrackProvider();
    /**
     * MODULE_NAME and COMPONENT_NAME tag every log line written here; EVENT_SOURCE is the first
     * argument of each custom event.
     */
    @NotNull
    public static final String MODULE_NAME = "QwenMiniCore";
    @NotNull
    public static final String COMPONENT_NAME = "TrackProvider";
    @NotNull
    public static final String EVENT_SOURCE = "QwenNote";

    public QwenMiniCoreTrackProvider() {
    }

    /**
     * Substitutes an empty map when the mask's bit 4 is set, meaning the third argument was
     * omitted. For example, mask 4 passes an empty map and mask 0 passes map unchanged.
     */
    public static void trackControlClick$default(QwenMiniCoreTrackProvider provider, String pageName, String ctrlName, Map map, int mask, Object marker) {
        provider.trackControlClick(pageName, ctrlName, (mask & 4) != 0 ? MapsKt.emptyMap() : map);
    }

    /**
     * Delegates to sendEvent, so both entry points share the enabled check and logging.
     */
    @Override
    public void trackEvent(@NotNull String event, @NotNull Map<String, ?> params) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(params, "params");
        sendEvent(event, params);
    }

    /**
     * 发送自定义事件
     *
     * @param event  事件名称
     * @param params 事件参数
     */
    @Override
    public void sendEvent(@NotNull String event, @NotNull Map<String, ?> params) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(params, "params");

        // Unlike the other methods, a disabled tracker is logged here rather than skipped
        // silently.
        if (!isTrackingEnabled()) {
            Logger2.warn(MODULE_NAME, COMPONENT_NAME,
                    "QwenMiniCore UserTrack unavailable, skip track: " + event);
            return;
        }

        Map<String, String> stringParams = toStringMap(params);
        QwenTracker.Companion.customEvent(EVENT_SOURCE, event, stringParams);
        // Logs the original parameters, not their string form.
        Logger2.debug(MODULE_NAME, COMPONENT_NAME, "Track event: " + event + ", params: " + params);
    }

    /**
     * @return true-已初始化且配置开启
     */
    public final boolean isTrackingEnabled() {
        QwenMiniCore qwenMiniCore = QwenMiniCore.getInstance();
        // isInitialized is checked first, so the config is read only from an initialized core.
        return qwenMiniCore.isInitialized() && qwenMiniCore.getConfig().enableUserTrack;
    }

    /**
     * 将参数转换为String(QwenTracker要求)
     */
    public final Map<String, String> toStringMap(Map<String, ?> params) {
        // Sized with mapCapacity to hold every entry without rehashing; LinkedHashMap keeps the
        // caller's iteration order.
        Map<String, String> result = new LinkedHashMap<String, String>(MapsKt.mapCapacity(params.size()));
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Null values become empty strings and others use toString; for example, {count=3,
            // tag=null} becomes {count="3", tag=""}.
            String str = value instanceof String ? (String) value : (value != null ? value.toString() : "");
            result.put(key, str);
        }
        return result;
    }

    /**
     * 开启实时调试模式
     */
    public final void enableRealTimeDebug(@NotNull String debugKey) {
        Intrinsics.checkNotNullParameter(debugKey, "debugKey");
        if (!isTrackingEnabled()) {
            return;
        }

        QwenTracker.Companion.enableRealTimeDebug(debugKey);
        Logger2.info(MODULE_NAME, COMPONENT_NAME, "RealTimeDebug enabled with key: " + debugKey);
    }

    /**
     * 页面进入
     */
    public final void trackPageEnter(@NotNull String pageName) {
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        // Page enter and leave calls are dropped without any log when tracking is off.
        if (!isTrackingEnabled()) {
            return;
        }
        QwenTracker.Companion.pageEnter(pageName);
    }

    /**
     * 页面离开
     */
    public final void trackPageLeave(@NotNull String pageName) {
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        if (!isTrackingEnabled()) {
            return;
        }
        QwenTracker.Companion.pageLeave(pageName);
    }

    /**
     * 点击事件
     *
     * @param pageName 页面名称
     * @param ctrlName 控件名称
     * @param params   扩展参数
     */
    public final void trackControlClick(@NotNull String pageName, @NotNull String ctrlName, @NotNull Map<String, ?> params) {
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        Intrinsics.checkNotNullParameter(ctrlName, "ctrlName");
        Intrinsics.checkNotNullParameter(params, "params");
        if (!isTrackingEnabled()) {
            return;
        }
        // Same string conversion as sendEvent, but with no logging on either path.
        Map<String, String> stringParams = toStringMap(params);
        QwenTracker.Companion.ctrlClicked(pageName, ctrlName, stringParams);
    }
}
