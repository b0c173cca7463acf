/*
 * Writes every debug callback to ReceiptLog. Only when the level equals errorLevel (40) does it
 * also report the raw message to VolumeReporter, along with the level text "40" and the
 * holmesError tag.
 */
package com.alibaba.dingtalk.holmes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ReceiptLog;
import unnamed.VolumeReporter;

/**
 * 调试接口回调
 */
public final class HolmesDebugCallback implements OnDebugCallback {

    /**
     * debugLevel等于这个值时触发埋点
     */
    public final int errorLevel = 40;

    /**
     * 埋点时的级别
     */
    @NotNull
    public final String errorLevelText = String.valueOf(errorLevel);

    /**
     * 埋点的错误码
     */
    @NotNull
    public final String errorTag = "holmesError";

    /**
     * 调试日志回调，错误级别的日志会额外上报
     * @param debugLevel 日志级别
     * @param log 日志内容
     */
    @Override
    public void onCallback(int debugLevel, @Nullable String log) {
        // A null log prints as empty here but is still passed as null to report.
        ReceiptLog.INSTANCE.log("debugLevel " + debugLevel + ", message " + (log != null ? log : ""));
        if (debugLevel == errorLevel) {
            VolumeReporter.INSTANCE.report(log, errorLevelText, errorTag);
        }
    }

}
