package com.alibaba.dingtalk.holmes.jni;

import com.alibaba.dingtalk.holmes.HolmesDebugCallback;
import com.alibaba.dingtalk.holmes.OnQueryLogFilesInfo;
import com.alibaba.dingtalk.holmes.OnQueryModuleStats;
import com.alibaba.dingtalk.holmes.OnSubmitCallback;
import com.alibaba.dingtalk.holmesinterface.HolmesContext;
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair;
import com.alibaba.dingtalk.holmesinterface.OnFlush;

import java.util.List;

import unnamed.gh8;
import unnamed.NativeLibraryLoader;
import unnamed.ReceiptLog;
import unnamed.ye8;

/**
 * Singleton bridge to the native Holmes libraries. If loading failed, every native method here
 * throws UnsatisfiedLinkError, so callers should check isLoadLibrarySuccess first.
 */
public final class HolmesJni {
    private static boolean mLoadLibrarySuccess;

    /**
     * Static initializers run in textual order, so this is created before the static block loads
     * the libraries. The constructor does nothing, so that order does no harm.
     */
    @ye8
    public static final HolmesJni INSTANCE = new HolmesJni();

    private HolmesJni() {}

    static {
        boolean result;
        // Keep c++_shared first, because the shared C++ runtime has to be loaded before any
        // library linked against it. If a later load fails, the earlier libraries stay loaded but
        // the flag is still false.
        try {
            NativeLibraryLoader.tryLoadLibrary("c++_shared");
            NativeLibraryLoader.tryLoadLibrary("HolmesJni");
            NativeLibraryLoader.tryLoadLibrary("holmes");
            result = true;
        } catch (Throwable e) {
            ReceiptLog.INSTANCE.error("loadLibrary error:" + e.getMessage(), e);
            result = false;
        }

        // This is the only write, made once during class initialization. Nothing resets it or
        // retries the load.
        mLoadLibrarySuccess = result;
    }

    /**
     * Reports the outcome of that single load attempt.
     */
    public final boolean isLoadLibrarySuccess() {
        return mLoadLibrarySuccess;
    }

    public final native long getHolmesVersion();

    public final native long holmesAddTemplateSpecialization(@gh8 List<String> templateNames, long handle, 
        @ye8 String name, @ye8 String method, int level, @ye8 String module, @ye8 String category, 
        int eventType, int traceStep, @gh8 List<? extends HolmesKeyValuePair> keyValuePairs, long timestamp);

    public final native void holmesAppendTemplatesToSpecialization(@gh8 List<String> templateNames, long specializationId);

    public final native void holmesLog(long handle, @ye8 String module, @ye8 String category, int level, 
        @ye8 String tag, int line, @ye8 String lineContent, @ye8 String extraInfo);

    public final native void holmesTemplateTrace(@ye8 String templateName, @gh8 List<? extends HolmesKeyValuePair> keyValuePairs);

    public final native void holmesRemoveSpecialization(long specializationId);

    public final native void holmesRemoveTemplatesFromSpecialization(@gh8 List<String> templateNames, long specializationId);

    public final native long holmesStartSpecialDetecting(long handle, int detectingType, int mode, int options, @ye8 HolmesContext context);

    public final native void holmesFinishSpecialDetecting(long handle, long detectingId);

    public final native void holmesReceiptDetectingSubmit(long handle, long detectingId, int status, boolean dropSubmit);

    public final native long initHolmes(@ye8 String workDirectory, @ye8 String name, @gh8 HolmesKeyValuePair commonParam, long timeOffset);

    public final native void unInitHolmes(long handle);

    public final native void setHolmesInstanceCommonParams(long handle, @gh8 List<? extends HolmesKeyValuePair> commonParams, long timestamp);

    public final native void setHolmesLevel(long handle, int level);

    public final native void setHolmesServerTimeOffset(long offset);

    public final native void setHolmesDebuggable(boolean debuggable);

    public final native void holmesFlush(long handle, @gh8 OnFlush onFlush);

    public final native void holmesRemoveDetectingFilter(long handle, @ye8 String module, @ye8 String category, int level, long detectingId);

    public final native void holmesSetDetectingCommonParam(long handle, long detectingId, @gh8 List<? extends HolmesKeyValuePair> commonParam, long timestamp);

    public final native void holmesUpdateDetectingProperties(long handle, long detectingId, @gh8 List<? extends HolmesKeyValuePair> properties);

    public final native void holmesAddDetectingFilter(long handle, @ye8 String module, @ye8 String category, int level, long detectingId);

    public final native void holmesReceiveClue(long handle, @ye8 String clue, @gh8 List<? extends HolmesKeyValuePair> keyValuePairs);

    public final native void holmesWrite(long handle, int type, int level, @ye8 String content, long timestamp);

    public final native void holmesFlushDirectory(@ye8 String directory);

    public final native void holmesQueryLogFilesInfo(@ye8 String directory, long sinceTime, boolean includeAll, @gh8 OnQueryLogFilesInfo callback);

    public final native void holmesQueryModuleStats(@ye8 String module, @gh8 OnQueryModuleStats callback);

    public final native void setOnDebugCallback(@ye8 HolmesDebugCallback callback);

    public final native void holmesTrace(long handle, @ye8 String module, @ye8 String method, int level, 
        @ye8 String key, @ye8 String content, int eventType, int traceStep, @gh8 List<? extends HolmesKeyValuePair> keyValuePairs, long timestamp);

    public final native void setOnSubmit(@ye8 OnSubmitCallback callback);
}
