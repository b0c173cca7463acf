/*
 * Stand-in for Alibaba's UT analytics SDK (com.ut.mini, which no registry serves): the app's
 * user-tracking calls. Hits are written to the Android log under "UT" instead of being uploaded.
 */
package com.ut.mini;

import android.app.Application;
import android.util.Log;

public final class UTAnalytics {
    public static final String TAG = "UT";
    private static final UTAnalytics INSTANCE = new UTAnalytics();

    private final UTTracker mTracker = new UTTracker();
    private volatile IUTApplication mApplication;
    private volatile boolean mAutoPageTrack = true;

    private UTAnalytics() {
    }

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public UTTracker getDefaultTracker() {
        return mTracker;
    }

    public void setAppApplicationInstance(Application application, IUTApplication utApplication) {
        mApplication = utApplication;
        Log.i(TAG, "app version=" + utApplication.getUTAppVersion() + " channel=" + utApplication.getUTChannel());
    }

    public void turnOffAutoPageTrack() {
        mAutoPageTrack = false;
    }

    public void updateUserAccount(String nick, String userId, String openId) {
        mTracker.setUser(userId);
    }
}
