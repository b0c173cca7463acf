/*
 * Routes log calls either to a pluggable delegate or, when none is set, to the Android system log.
 * The static methods on QwenLog only forward to the Companion instance, which holds the routing.
 * Each level method tags its call with the fixed module name and hands off to one private
 * dispatcher. The dispatcher reads the shared volatile delegate once per call. So a delegate set
 * from any thread takes effect for later calls, and passing null restores the Android fallback.
 */
package com.alibaba.qwen.minicore.log;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

/**
 * Qwen 日志门面
 *
 * 通过 delegate 与业务侧日志系统解耦。
 * 如果未设置 delegate，则降级到 android.util.Log。
 */
public final class QwenLog {

    /**
     * Shared by all callers and written only by setDelegate. It is volatile so a delegate
     * installed on one thread is seen by log calls on other threads without locking.
     */
    private static volatile QwenLogDelegate delegate;
    private static final String DEFAULT_MODULE = "qwen";

    private QwenLog() {
    }

    public static final Companion Companion = new Companion(null);

    @JvmStatic
    public static final void setDelegate(@Nullable QwenLogDelegate delegate) {
        Companion.setDelegate(delegate);
    }

    @JvmStatic
    public static final void v(@NotNull String tag, @NotNull String msg) {
        Companion.v(tag, msg);
    }

    @JvmStatic
    public static final void d(@NotNull String tag, @NotNull String msg) {
        Companion.d(tag, msg);
    }

    @JvmStatic
    public static final void i(@NotNull String tag, @NotNull String msg) {
        Companion.i(tag, msg);
    }

    @JvmStatic
    public static final void w(@NotNull String tag, @NotNull String msg) {
        Companion.w(tag, msg);
    }

    @JvmStatic
    public static final void w(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
        Companion.w(tag, msg, tr);
    }

    @JvmStatic
    public static final void e(@NotNull String tag, @NotNull String msg) {
        Companion.e(tag, msg);
    }

    @JvmStatic
    public static final void e(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
        Companion.e(tag, msg, tr);
    }

    public interface QwenLogDelegate {
        void onLog(int level, @NotNull String module, @NotNull String tag, @NotNull String msg, @Nullable Throwable throwable);
    }

    /**
     * Holds the real logic behind the static wrappers. Callers can use either QwenLog.d(...) or
     * QwenLog.Companion.d(...) with the same effect.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Public overload whose marker argument is ignored; it only delegates to the private
         * constructor, so the single shared instance above can be built.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @JvmStatic
        public final void setDelegate(@Nullable QwenLogDelegate delegate) {
            // Null is allowed and makes every later call fall back to logToAndroid.
            QwenLog.delegate = delegate;
        }

        @JvmStatic
        public final void v(@NotNull String tag, @NotNull String msg) {
            log(Log.VERBOSE, DEFAULT_MODULE, tag, msg, null);
        }

        @JvmStatic
        public final void d(@NotNull String tag, @NotNull String msg) {
            log(Log.DEBUG, DEFAULT_MODULE, tag, msg, null);
        }

        @JvmStatic
        public final void i(@NotNull String tag, @NotNull String msg) {
            log(Log.INFO, DEFAULT_MODULE, tag, msg, null);
        }

        @JvmStatic
        public final void w(@NotNull String tag, @NotNull String msg) {
            log(Log.WARN, DEFAULT_MODULE, tag, msg, null);
        }

        @JvmStatic
        public final void w(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
            log(Log.WARN, DEFAULT_MODULE, tag, msg, tr);
        }

        @JvmStatic
        public final void e(@NotNull String tag, @NotNull String msg) {
            log(Log.ERROR, DEFAULT_MODULE, tag, msg, null);
        }

        @JvmStatic
        public final void e(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
            log(Log.ERROR, DEFAULT_MODULE, tag, msg, tr);
        }

        private void log(int level, @NotNull String module, @NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
            // Copies the volatile field into a local first, so a concurrent setDelegate(null)
            // between the null check and the call cannot cause a NullPointerException. The
            // delegate receives the raw throwable and the "qwen" module, while the fallback drops
            // the module.
            QwenLogDelegate d = delegate;
            if (d != null) {
                d.onLog(level, module, tag, msg, tr);
            } else {
                logToAndroid(level, tag, msg, tr);
            }
        }

        /**
         * Without a throwable the message is printed unchanged. With one, the stack trace text is
         * appended after a newline, so "failed" plus an IOException becomes
         * "failed\njava.io.IOException..." in a single entry at the given level.
         */
        private void logToAndroid(int level, @NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
            if (tr == null) {
                Log.println(level, tag, msg);
            } else {
                Log.println(level, tag, msg + "\n" + Log.getStackTraceString(tr));
            }
        }
    }
}
