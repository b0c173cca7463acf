/*
 * Stand-in for the Motu crash reporter's send listener (Alibaba SDK, not served).
 */
package com.alibaba.motu.crashreporter;

public interface ICrashReportSendListener {
    void beforeSend(CrashReport crashReport);

    void afterSend(boolean success, CrashReport crashReport);

    String getName();
}
