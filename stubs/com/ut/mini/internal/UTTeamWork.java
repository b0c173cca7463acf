/*
 * Stand-in for UT's team-work settings (com.ut.mini, not served): the collector hosts are kept
 * but never contacted; exposure tracking is not available.
 */
package com.ut.mini.internal;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public final class UTTeamWork {
    private static final UTTeamWork INSTANCE = new UTTeamWork();
    private volatile String mTnetHost;
    private volatile String mHttpsHost;

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    public void setHostPort4Tnet(Context context, String host, int port) {
        mTnetHost = host + ":" + port;
    }

    public void setHostPort4TnetIpv6(Context context, String host, int port) {
    }

    public void setHost4Https(Context context, String host) {
        mHttpsHost = host;
    }

    public boolean startExpoTrack(Activity activity) {
        return false;
    }

    public void turnOnRealTimeDebug(Map<String, String> options) {
    }
}
