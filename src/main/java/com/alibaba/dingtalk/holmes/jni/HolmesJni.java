/*
 * Exposes a native logging and tracing library to Java through one singleton whose methods are all
 * native declarations. When the class is first initialized, a static block loads three shared
 * libraries in a fixed order and records in a flag whether every load returned without throwing;
 * isLoadLibrarySuccess reports that flag. Most calls take a long handle as their first argument,
 * initHolmes returns a long, and several calls take callback objects instead of returning a
 * result.
 */
package com.alibaba.dingtalk.holmes.jni;

import com.alibaba.dingtalk.holmes.HolmesDebugCallback;
import com.alibaba.dingtalk.holmes.OnQueryLogFilesInfo;
import com.alibaba.dingtalk.holmes.OnQueryModuleStats;
import com.alibaba.dingtalk.holmes.OnSubmitCallback;
import com.alibaba.dingtalk.holmesinterface.HolmesContext;
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair;
import com.alibaba.dingtalk.holmesinterface.OnFlush;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import unnamed.NativeLibraryLoader;
import unnamed.ReceiptLog;
import org.jetbrains.annotations.NotNull;

public final class HolmesJni {
    /**
     * Written once, by the static block. It is false if any of the three loads threw, even when
     * earlier loads succeeded, so it cannot tell which library is missing.
     */
    private static boolean mLoadLibrarySuccess;

    /**
     * Static initializers run in textual order, so this object exists before the static block
     * runs. Any outside access to INSTANCE first completes class initialization, so the load
     * attempt has finished by the time a caller sees it.
     */
    @NotNull
    public static final HolmesJni INSTANCE = new HolmesJni();

    private HolmesJni() {}

    static {
        // Runs once, during class initialization. A load failure is caught here instead of being
        // propagated, so the class still initializes and its native methods stay reachable even
        // when loading failed.
        boolean result;
        try {
            // Order matters: a throw from an earlier load skips the later ones and leaves the flag
            // false.
            NativeLibraryLoader.tryLoadLibrary("c++_shared");
            NativeLibraryLoader.tryLoadLibrary("HolmesJni");
            NativeLibraryLoader.tryLoadLibrary("holmes");
            result = true;
        } catch (Throwable e) {
            // Catching Throwable is what stops an UnsatisfiedLinkError, which is an Error rather
            // than an Exception, from failing class initialization.
            ReceiptLog.INSTANCE.error("loadLibrary error:" + e.getMessage(), e);
            result = false;
        }

        mLoadLibrarySuccess = result;
    }

    /**
     * Check this before making any native call, because invoking a native method whose library was
     * not loaded throws UnsatisfiedLinkError.
     */
    public final boolean isLoadLibrarySuccess() {
        return mLoadLibrarySuccess;
    }

    public final native long getHolmesVersion();

    /**
     * templateNames and keyValuePairs are nullable while every String argument is marked non-null.
     * These annotations are not enforced at runtime, so the native side receives whatever the
     * caller passes.
     */
    public final native long holmesAddTemplateSpecialization(@Nullable List<String> templateNames, long handle, 
        @NotNull String name, @NotNull String method, int level, @NotNull String module, @NotNull String category, 
        int eventType, int traceStep, @Nullable List<? extends HolmesKeyValuePair> keyValuePairs, long timestamp);

    public final native void holmesAppendTemplatesToSpecialization(@Nullable List<String> templateNames, long specializationId);

    public final native void holmesLog(long handle, @NotNull String module, @NotNull String category, int level, 
        @NotNull String tag, int line, @NotNull String lineContent, @NotNull String extraInfo);

    public final native void holmesTemplateTrace(@NotNull String templateName, @Nullable List<? extends HolmesKeyValuePair> keyValuePairs);

    public final native void holmesRemoveSpecialization(long specializationId);

    public final native void holmesRemoveTemplatesFromSpecialization(@Nullable List<String> templateNames, long specializationId);

    public final native long holmesStartSpecialDetecting(long handle, int detectingType, int mode, int options, @NotNull HolmesContext context);

    public final native void holmesFinishSpecialDetecting(long handle, long detectingId);

    public final native void holmesReceiptDetectingSubmit(long handle, long detectingId, int status, boolean dropSubmit);

    public final native long initHolmes(@NotNull String workDirectory, @NotNull String name, @Nullable HolmesKeyValuePair commonParam, long timeOffset);

    public final native void unInitHolmes(long handle);

    public final native void setHolmesInstanceCommonParams(long handle, @Nullable List<? extends HolmesKeyValuePair> commonParams, long timestamp);

    public final native void setHolmesLevel(long handle, int level);

    public final native void setHolmesServerTimeOffset(long offset);

    public final native void setHolmesDebuggable(boolean debuggable);

    public final native void holmesFlush(long handle, @Nullable OnFlush onFlush);

    public final native void holmesRemoveDetectingFilter(long handle, @NotNull String module, @NotNull String category, int level, long detectingId);

    public final native void holmesSetDetectingCommonParam(long handle, long detectingId, @Nullable List<? extends HolmesKeyValuePair> commonParam, long timestamp);

    public final native void holmesUpdateDetectingProperties(long handle, long detectingId, @Nullable List<? extends HolmesKeyValuePair> properties);

    public final native void holmesAddDetectingFilter(long handle, @NotNull String module, @NotNull String category, int level, long detectingId);

    public final native void holmesReceiveClue(long handle, @NotNull String clue, @Nullable List<? extends HolmesKeyValuePair> keyValuePairs);

    public final native void holmesWrite(long handle, int type, int level, @NotNull String content, long timestamp);

    public final native void holmesFlushDirectory(@NotNull String directory);

    public final native void holmesQueryLogFilesInfo(@NotNull String directory, long sinceTime, boolean includeAll, @Nullable OnQueryLogFilesInfo callback);

    public final native void holmesQueryModuleStats(@NotNull String module, @Nullable OnQueryModuleStats callback);

    public final native void setOnDebugCallback(@NotNull HolmesDebugCallback callback);

    public final native void holmesTrace(long handle, @NotNull String module, @NotNull String method, int level, 
        @NotNull String key, @NotNull String content, int eventType, int traceStep, @Nullable List<? extends HolmesKeyValuePair> keyValuePairs, long timestamp);

    public final native void setOnSubmit(@NotNull OnSubmitCallback callback);
}
