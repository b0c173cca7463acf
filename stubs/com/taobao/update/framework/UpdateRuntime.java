// Stand-in for the Taobao app-update SDK (not served by any registry): the SDK's runtime, which
// holds the app's context and the notification logo.
package com.taobao.update.framework;

import android.app.Application;

import com.alibaba.doraemon.Doraemon;

public final class UpdateRuntime {
    public static int sLogoResourceId;

    private UpdateRuntime() {
    }

    public static Application getContext() {
        return (Application) Doraemon.getContext().getApplicationContext();
    }
}
