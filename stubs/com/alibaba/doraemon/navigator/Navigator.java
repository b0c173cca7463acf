/*
 * Stand-in for the Doraemon SDK's Navigator artifact ("NAVIGATOR", not served): it takes the
 * login processor that pages behind a login would ask before they open; nothing here opens such
 * pages, so the processor is not kept.
 */
package com.alibaba.doraemon.navigator;

import android.content.Context;

public class Navigator {
    public Navigator from(Context context) {
        return this;
    }

    public Navigator setLoginProcesser(Authenticator authenticator) {
        return this;
    }
}
