/*
 * Stand-in for the Doraemon SDK's navigator login hook (not served).
 */
package com.alibaba.doraemon.navigator;

import android.content.Context;

public interface Authenticator {
    void login(Context context);

    boolean isLogin();
}
