// Stand-in for the Alibaba Motu crash reporter (not served by any registry): one crash report.
package com.alibaba.motu.crashreporter;

public class CrashReport {
    public final String type;
    public final String content;

    public CrashReport(String type, String content) {
        this.type = type;
        this.content = content;
    }
}
