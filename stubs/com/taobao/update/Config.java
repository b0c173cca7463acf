// Stand-in for the Taobao app-update SDK (not served by any registry): the settings the app gives
// the updater (its channel id, logo, the classes that show the update, its logger).
package com.taobao.update;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.taobao.update.adapter.UpdateLog;

public class Config {
    public final Application application;
    public String ttid;
    public String group;
    public int logoResourceId;
    public boolean forceInstallAfaterDownload;
    public boolean autoStart;
    public boolean foregroundRequest;
    public Class<?> uiToastClass;
    public Class<?> uiNotifyClass;
    public Class<?> uiSysNotifyClass;
    public Class<?> uiConfirmClass;
    public UpdateLog logImpl;

    public Config(Application application) {
        this.application = application;
    }

    /** The installed app's version name ("0" when the package has none). */
    public String appVersion() {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return info.versionName == null ? "0" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
