/*
 * Gives a single entry point for user-tracking events and custom monitoring, built on Doraemon's
 * UT helpers, its statistics artifact and the UT debug switch. Static methods forward to the
 * Companion. Each event or monitor call first passes a gate that checks whether QwenMiniCore is
 * initialised and user tracking is enabled in its config; if not, the call is dropped. Register
 * and commit look up the statistics service on every call and do nothing when it is unavailable.
 * The create* helpers only build dimension and measure objects for those two calls and run even
 * when tracking is off.
 */
package com.alibaba.qwen.minicore.ut;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.alibaba.qwen.minicore.QwenMiniCore;
import com.alibaba.qwen.minicore.log.QwenLog;
import com.ut.mini.internal.UTTeamWork;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;

/**
 * UserTrack 封装
 * 提供页面事件、自定义事件、实时调试等能力，底层使用 Doraemon 与 UT SDK。
 */
public final class QwenTracker {

    private static final String TAG = "QwenTracker";
    /**
     * Passed to the UT SDK as the debug upload endpoint, and only by enableRealTimeDebug.
     */
    private static final String DEBUG_API_URL = "https://service-usertrack.example/upload_records_from_client";

    private QwenTracker() {
    }

    /**
     * Single shared instance that carries the logic; the static methods above and below only
     * forward to it.
     */
    public static final Companion Companion = new Companion(null);

    @JvmStatic
    public static final void enableRealTimeDebug(@NotNull String debugKey) {
        Companion.enableRealTimeDebug(debugKey);
    }

    @JvmStatic
    public static final void ctrlClicked(@NotNull String pageName, @NotNull String controlName, @Nullable Map<String, String> extraMap) {
        Companion.ctrlClicked(pageName, controlName, extraMap);
    }

    @JvmStatic
    public static final void customEvent(@NotNull String pageName, @NotNull String eventName, @Nullable Map<String, String> params) {
        Companion.customEvent(pageName, eventName, params);
    }

    @JvmStatic
    public static final void pageEnter(@NotNull String pageName) {
        Companion.pageEnter(pageName);
    }

    @JvmStatic
    public static final void pageLeave(@NotNull String pageName) {
        Companion.pageLeave(pageName);
    }

    @JvmStatic
    public static final void registerMonitor(@NotNull String module, @NotNull String monitorPoint,
                                             @NotNull DimensionSet dimensions, @NotNull MeasureSet measures) {
        Companion.registerMonitor(module, monitorPoint, dimensions, measures);
    }

    @JvmStatic
    public static final void commitMonitor(@NotNull String module, @NotNull String monitorPoint,
                                           @NotNull DimensionValueSet dimensionValues, @NotNull MeasureValueSet measureValues) {
        Companion.commitMonitor(module, monitorPoint, dimensionValues, measureValues);
    }

    @JvmStatic
    @NotNull
    public static final DimensionSet createDimensions(@NotNull String... dimensionNames) {
        return Companion.createDimensions(dimensionNames);
    }

    @JvmStatic
    @NotNull
    public static final MeasureSet createMeasures(@NotNull String... measureNames) {
        return Companion.createMeasures(measureNames);
    }

    @JvmStatic
    @NotNull
    public static final DimensionValueSet createDimensionValues(@Nullable Map<String, String> values) {
        return Companion.createDimensionValues(values);
    }

    @JvmStatic
    @NotNull
    public static final MeasureValueSet createMeasureValues(@Nullable Map<String, Double> values) {
        return Companion.createMeasureValues(values);
    }

    /**
     * Holds the behaviour behind the static wrappers; it has no fields, so all state lives in
     * QwenMiniCore and the SDKs.
     */
    @SourceDebugExtension({"SMAP\nQwenTracker.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QwenTracker.kt\ncom/alibaba/qwen/minicore/ut/QwenTracker$Companion\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 3 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,155:1\n13579#2,2:156\n13579#2,2:158\n215#3,2:160\n215#3,2:162\n*S KotlinDebug\n*F\n+ 1 QwenTracker.kt\ncom/alibaba/qwen/minicore/ut/QwenTracker$Companion\n*L\n93#1:156,2\n101#1:158,2\n109#1:160,2\n117#1:162,2\n*E\n"})
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @JvmStatic
        public final void enableRealTimeDebug(@NotNull String debugKey) {
            // Runs the gate before validating the key, so when tracking is off an empty key is
            // dropped without the empty-key warning.
            if (!checkUserTrackEnabled()) return;
            // Only a zero-length key is rejected; a key of spaces is still passed to the SDK.
            if (debugKey.length() == 0) {
                QwenLog.Companion.w(TAG, "debugKey is empty, skip real time debug");
                return;
            }
            // Options for the UT SDK: upload endpoint, the caller's debug key, and sampling turned
            // on as the string "true".
            Map<String, String> options = new HashMap<>();
            options.put("debug_api_url", DEBUG_API_URL);
            options.put("debug_key", debugKey);
            options.put("debug_sampling_option", "true");
            UTTeamWork.getInstance().turnOnRealTimeDebug(options);
            QwenLog.Companion.i(TAG, "UT RealTimeDebug enabled");
        }

        @JvmStatic
        public final void ctrlClicked(@NotNull String pageName, @NotNull String controlName, @Nullable Map<String, String> extraMap) {
            if (!checkUserTrackEnabled()) return;
            // extraMap is passed through as given, including null.
            DoraemonUT.ctrlClicked(pageName, controlName, extraMap);
        }

        @JvmStatic
        public final void customEvent(@NotNull String pageName, @NotNull String eventName, @Nullable Map<String, String> params) {
            if (!checkUserTrackEnabled()) return;
            DoraemonUT.customEvent(pageName, eventName, params);
        }

        @JvmStatic
        public final void pageEnter(@NotNull String pageName) {
            if (!checkUserTrackEnabled()) return;
            // Page entry and exit are reported as control clicks on the same page under the fixed
            // control names "page_enter" and "page_leave", not as separate page events.
            DoraemonUT.ctrlClicked(pageName, "page_enter", null);
        }

        @JvmStatic
        public final void pageLeave(@NotNull String pageName) {
            if (!checkUserTrackEnabled()) return;
            DoraemonUT.ctrlClicked(pageName, "page_leave", null);
        }

        /**
         * 注册自定义监控点
         */
        @JvmStatic
        public final void registerMonitor(@NotNull String module, @NotNull String monitorPoint,
                                          @NotNull DimensionSet dimensions, @NotNull MeasureSet measures) {
            if (!checkUserTrackEnabled()) return;
            // Resolved on each call; if Doraemon has no Statistics artifact, registration is
            // skipped silently with no log.
            Statistics stat = getStatistics();
            if (stat != null) {
                stat.register(module, monitorPoint, dimensions, measures);
            }
        }

        /**
         * 提交监控数据
         */
        @JvmStatic
        public final void commitMonitor(@NotNull String module, @NotNull String monitorPoint,
                                        @NotNull DimensionValueSet dimensionValues, @NotNull MeasureValueSet measureValues) {
            if (!checkUserTrackEnabled()) return;
            // Same lookup as registerMonitor; a missing Statistics artifact drops the data
            // silently.
            Statistics stat = getStatistics();
            if (stat != null) {
                stat.commit(module, monitorPoint, dimensionValues, measureValues);
            }
        }

        /**
         * 构建维度集合
         */
        @JvmStatic
        @NotNull
        public final DimensionSet createDimensions(@NotNull String... dimensionNames) {
            // Not gated by checkUserTrackEnabled, so it works before init. Names are added in
            // argument order, and createDimensions("page", "net") adds "page" then "net"; with no
            // arguments the set is empty.
            DimensionSet ds = DimensionSet.create();
            for (String name : dimensionNames) {
                ds.addDimension(name);
            }
            return ds;
        }

        /**
         * 构建指标集合
         */
        @JvmStatic
        @NotNull
        public final MeasureSet createMeasures(@NotNull String... measureNames) {
            // Built the same way as createDimensions: each name is added in argument order, and no
            // arguments gives an empty set.
            MeasureSet ms = MeasureSet.create();
            for (String name : measureNames) {
                ms.addMeasure(name);
            }
            return ms;
        }

        /**
         * 构建维度值集合
         */
        @JvmStatic
        @NotNull
        public final DimensionValueSet createDimensionValues(@Nullable Map<String, String> values) {
            DimensionValueSet dimensionValues = DimensionValueSet.create();
            // A null map yields an empty value set instead of throwing.
            if (values != null) {
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    dimensionValues.setValue(key, value);
                }
            }
            return dimensionValues;
        }

        /**
         * 构建指标值集合
         */
        @JvmStatic
        @NotNull
        public final MeasureValueSet createMeasureValues(@Nullable Map<String, Double> values) {
            MeasureValueSet measureValues = MeasureValueSet.create();
            if (values != null) {
                for (Map.Entry<String, Double> entry : values.entrySet()) {
                    String key = entry.getKey();
                    Double value = entry.getValue();
                    // Each value is unboxed, so every entry in the map must hold a non-null
                    // Double.
                    measureValues.setValue(key, value.doubleValue());
                }
            }
            return measureValues;
        }

        // Returns false with a WARN log when QwenMiniCore is not initialised, so each dropped call
        // logs once. Once initialised, it returns the enableUserTrack config flag, and a disabled
        // flag drops calls without any log.
        private boolean checkUserTrackEnabled() {
            QwenMiniCore qmc = QwenMiniCore.Companion.getInstance();
            if (!qmc.isInitialized()) {
                QwenLog.Companion.w(TAG, "QwenMiniCore not initialized. Call QwenMiniCore.getInstance().init() first.");
                return false;
            }
            return qmc.getConfig().enableUserTrack;
        }

        @Nullable
        private Statistics getStatistics() {
            // Looked up by the "STATISTICS" key each time. A null result or an object of another
            // type is treated as unavailable and yields null.
            Object service = Doraemon.getArtifact("STATISTICS");
            if (service instanceof Statistics) {
                return (Statistics) service;
            }
            return null;
        }
    }
}
