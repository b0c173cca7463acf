/*
 * Stand-in for UT's page helper (com.ut.mini, not served): the name of the page on screen.
 */
package com.ut.mini;

public final class UTPageHitHelper {
    private static final UTPageHitHelper INSTANCE = new UTPageHitHelper();
    private volatile String mCurrentPageName;

    public static UTPageHitHelper getInstance() {
        return INSTANCE;
    }

    public String getCurrentPageName() {
        return mCurrentPageName;
    }

    void setCurrentPageName(String pageName) {
        mCurrentPageName = pageName;
    }
}
