/*
 * Writes module/action trace messages to one of several outputs. When the app context supplies a
 * TraceSink, the message goes only there. Otherwise it may be echoed to Logcat when Doraemon's
 * running mode is 1, then written as an error into the Doraemon "TRACE" artifact. It is also
 * written into "TRACE2" with "_new_trace" suffixes when the NewTraceSwitch controller held by
 * ControllerRegistry is enabled. Each trace from getTrace or getNewTrace is started there and must
 * be ended by the caller, which the trace methods do in finally blocks.
 */
package com.alibaba.android.dingtalkbase.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.doraemon.trace.Trace;

import java.io.File;

import unnamed.AppContext2;
import unnamed.ControllerRegistry;
import unnamed.Destroyable;
import unnamed.StringUtils;
import unnamed.TraceSink;

/**
 * TraceUtils
 * 基于Doraemon Trace输出tracelog
 *
 */
public class TraceUtils {

    public static final String MODULE_RPC = "rpc";
    public static final String MODULE_BAXIA = "baxia";

    /**
     * Holds the on/off state for the second trace output; isNewTraceOpen and newTraceOpen look up
     * the instance registered in ControllerRegistry, and destroying it turns that output off.
     */
    public static class NewTraceSwitch implements Destroyable {
        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void onDestroy() {
            enabled = false;
        }

        public boolean enabled;
    }


    /**
     * 输出trace日志（推荐使用）
     *
     * @param module  模块名称
     * @param action  事件名称，例如“crypt”
     * @param message 错误信息描述
     */
    public static void trace(String module, String action, String message) {
        TraceSink traceSink = AppContext2.getInstance().getTraceSink();
        if (traceSink != null) {
            traceSink.log(module, action, message);
            return;
        }
        if (Doraemon.getRunningMode() == 1 && message != null) {
            Log.i(module, message);
        }
        // An empty module stops here, after the Logcat echo, so neither trace artifact is touched.
        if (TextUtils.isEmpty(module)) {
            return;
        }
        Trace trace = null;
        try {
            // The trace is started even when the message is empty; it is then just started and
            // ended with no error written.
            trace = getTrace(module, action);
            if (null != trace && !TextUtils.isEmpty(message)) {
                trace.error(message);
            }
        } finally {
            // endTrace runs in finally so a trace started by getTrace is closed even if error()
            // throws.
            if (null != trace) {
                trace.endTrace();
            }
        }
        if (isNewTraceOpen()) {
            Trace newTrace = null;
            try {
                newTrace = getNewTrace(module, action);
                if (null != newTrace && !TextUtils.isEmpty(message)) {
                    newTrace.error(message);
                }
            } finally {
                if (null != newTrace) {
                    newTrace.endTrace();
                }
            }
        }
    }


    /**
     * 获取现在的trace（推荐使用）
     *
     * @param module
     * @param action
     * @return
     */
    @SuppressWarnings("deprecation")
    public static Trace getTrace(String module, String action) {
        Trace trace = (Trace) Doraemon.getArtifact("TRACE");
        String uid = DoraemonUT.getCurrentUserId();
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        if (trace != null) {
            // A null or empty user id is replaced by "0" before being joined with File.separator
            // and the module as the trace location; with no artifact the method returns null and
            // starts nothing.
            trace.startTrace(action, StringUtils.join(uid, File.separator, module));
        }
        return trace;
    }

    private static Trace getNewTrace(String module, String action) {
        // Checked again here, so a call made with the switch off returns null without fetching the
        // artifact.
        if (isNewTraceOpen()) {
            Trace trace;
            String uid = DoraemonUT.getCurrentUserId();
            if (TextUtils.isEmpty(uid)) {
                uid = "0";
            }
            trace = (Trace) Doraemon.getArtifact("TRACE2");
            if (trace != null) {
                // Example: module "rpc" and action "crypt" become "rpc_new_trace" and
                // "crypt_new_trace"; a null value becomes "new_trace".
                if (module != null) {
                    module = module + "_new_trace";
                } else {
                    module = "new_trace";
                }
                if (action != null) {
                    action = action + "_new_trace";
                } else {
                    action = "new_trace";
                }
                trace.startTrace(action, StringUtils.join(uid, File.separator, module));
            }
            return trace;
        } else {
            return null;
        }
    }

    @SuppressWarnings("rawtypes")
    private static boolean isNewTraceOpen() {
        ControllerRegistry mControllerRegistry = ControllerRegistry.getInstance();
        NewTraceSwitch newTraceSwitch = (NewTraceSwitch) mControllerRegistry.getController(NewTraceSwitch.class);
        // A missing controller counts as off.
        return newTraceSwitch != null && newTraceSwitch.isEnabled();
    }


    @SuppressWarnings({"rawtypes","unchecked"})
    public static void newTraceOpen(boolean open) {
        ControllerRegistry mControllerRegistry = ControllerRegistry.getInstance();

        NewTraceSwitch newTraceSwitch = (NewTraceSwitch) mControllerRegistry.getController(NewTraceSwitch.class);
        // If no NewTraceSwitch is registered, the request is dropped and the second output stays
        // off.
        if (newTraceSwitch != null) {
            newTraceSwitch.setEnabled(open);
        }
    }

    private static final String DEFAULT_MODULE = "default";

    @Deprecated
    public static void trace(String key, String message) {
        TraceSink traceSink = AppContext2.getInstance().getTraceSink();
        if (traceSink != null) {
            // The single key serves as both module and action throughout this older form.
            traceSink.log(key, key, message);
            return;
        }
        if (Doraemon.getRunningMode() == 1) {
            Log.i(key, message);
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Trace trace = null;
        try {
            trace = getTrace(key, key);
            if (null != trace && !TextUtils.isEmpty(message)) {
                trace.error(message);
            }
        } finally {
            if (null != trace) {
                trace.endTrace();
            }
        }
        if (isNewTraceOpen()) {
            Trace newTrace = null;
            try {
                newTrace = getNewTrace(key, key);
                if (null != newTrace && !TextUtils.isEmpty(message)) {
                    newTrace.error(message);
                }
            } finally {
                if (null != newTrace) {
                    newTrace.endTrace();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    public static Trace getTrace(String key) {
        Trace trace = (Trace) Doraemon.getArtifact("TRACE");
        String uid = DoraemonUT.getCurrentUserId();
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        if (trace != null) {
            // Same as getTrace(module, action), but the key is the action and DEFAULT_MODULE is
            // the module.
            trace.startTrace(key, StringUtils.join(uid, File.separator, DEFAULT_MODULE));
        }
        return trace;
    }
}
