/*
 * Receives callbacks around crash report uploads and only records them as INFO lines through
 * QwenLog under the QwenCrashReport tag. The crash report argument itself is never read, and
 * afterSend logs just the success flag.
 */
package com.alibaba.qwen.minicore.motu;

import com.alibaba.motu.crashreporter.CrashReport;
import com.alibaba.motu.crashreporter.ICrashReportSendListener;
import com.alibaba.qwen.minicore.log.QwenLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class DefaultCrashReportListener implements ICrashReportSendListener {

    private static final String TAG = "QwenCrashReport";
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void beforeSend(@Nullable CrashReport crashReport) {
        QwenLog.Companion.i(TAG, "Crash report sending");
    }

    @Override
    public void afterSend(boolean success, @Nullable CrashReport crashReport) {
        QwenLog.Companion.i(TAG, "Crash report sent, success=" + success);
    }

    @Override
    @NotNull
    public String getName() {
        // Fixed identifier returned to the crash reporter for this listener; it does not depend on
        // any state.
        return "qwen_minicore";
    }
}
