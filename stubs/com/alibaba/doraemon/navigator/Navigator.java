/*
 * Stand-in for the Doraemon SDK's Navigator artifact ("NAVIGATOR", not served): it keeps the
 * login processor that pages behind a login ask before they open.
 */
package com.alibaba.doraemon.navigator;

import android.content.Context;

public class Navigator {
    private volatile Context mContext;
    private volatile Authenticator mLoginProcesser;

    public Navigator from(Context context) {
        mContext = context;
        return this;
    }

    public Navigator setLoginProcesser(Authenticator authenticator) {
        mLoginProcesser = authenticator;
        return this;
    }

    public Authenticator getLoginProcesser() {
        return mLoginProcesser;
    }

    /** True when no login processor is set or it says the user is logged in; else it is asked to log in. */
    public boolean checkLogin() {
        Authenticator authenticator = mLoginProcesser;
        if (authenticator == null || authenticator.isLogin()) {
            return true;
        }
        authenticator.login(mContext);
        return false;
    }
}
