/*
 * Stand-in for Alipay quinox's ContextHolder (not served): the application context, which this
 * app keeps in the Doraemon facade.
 */
package com.alipay.mobile.quinox.utils;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;

public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return Doraemon.getContext();
    }
}
