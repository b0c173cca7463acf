/*
 * Stand-in for UT's tracker (com.ut.mini, not served): keeps the current page and its properties
 * and writes each hit, with the page and user, to the Android log under "UT".
 */
package com.ut.mini;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UTTracker {
    private final Map<String, String> mNextPageProperties = new HashMap<String, String>();
    private volatile String mUser;
    private volatile Object mPage;
    private volatile String mPageName;

    void setUser(String user) {
        mUser = user;
    }

    public void send(Map<String, String> hit) {
        Log.i(UTAnalytics.TAG, "hit user=" + mUser + " page=" + mPageName + " " + hit);
    }

    public void pageAppear(Object page) {
        pageAppearDonotSkip(page, page == null ? null : page.getClass().getSimpleName());
    }

    public void pageAppearDonotSkip(Object page, String pageName) {
        mPage = page;
        mPageName = pageName;
        UTPageHitHelper.getInstance().setCurrentPageName(pageName);
        Log.i(UTAnalytics.TAG, "page enter " + pageName);
    }

    public void pageDisAppear(Object page) {
        Map<String, String> properties;
        synchronized (mNextPageProperties) {
            properties = new HashMap<String, String>(mNextPageProperties);
            mNextPageProperties.clear();
        }
        Log.i(UTAnalytics.TAG, "page leave " + mPageName + " " + properties);
        if (page == mPage) {
            mPage = null;
        }
    }

    public void updatePageName(Object page, String pageName) {
        if (page == mPage) {
            mPageName = pageName;
            UTPageHitHelper.getInstance().setCurrentPageName(pageName);
        }
    }

    public void updatePageProperties(Object page, Map<String, String> properties) {
        if (properties != null) {
            synchronized (mNextPageProperties) {
                mNextPageProperties.putAll(properties);
            }
        }
    }

    public void updateNextPageProperties(Map<String, String> properties) {
        updatePageProperties(null, properties);
    }

    public void skipPage(Object page) {
        if (page == mPage) {
            mPage = null;
        }
    }

    public void skipPageBack(android.app.Activity activity) {
        skipPage(activity);
    }

    public void setExposureTag(android.view.View view, String spm, String spmUrl, Map<String, String> properties) {
        if (view != null) {
            view.setTag(spm == null ? null : spm + "|" + spmUrl + "|" + properties);
        }
    }
}
