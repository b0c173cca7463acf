/*
 * Reads the app's version name, version code and label from PackageManager and keeps them in a
 * static three-slot array. loaded turns true only after the read succeeds, so a failed read is
 * logged and retried on the next call. Every call returns the same array instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import com.amap.location.support.log.ALLog;

public class PackageVersionInfo {
    /**
     * Slot 0 holds the version name, slot 1 the version code as text and slot 2 the application
     * label; each is an empty string until read.
     */
    public static String[] versionInfo = new String[]{"", "", ""};
    public static volatile boolean loaded = false;

    public static String[] getVersionInfo() {
        if (loaded) {
            return versionInfo;
        }

        Context context = AppContextHolder3.appContext;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);

            versionInfo[0] = packageInfo.versionName;
            versionInfo[1] = String.valueOf(packageInfo.versionCode);
            PackageItemInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null) {
                // A missing application info or a null label leaves slot 2 empty, yet the read
                // still counts as done.
                CharSequence label = applicationInfo.loadLabel(context.getPackageManager());
                if (label != null) {
                    versionInfo[2] = label.toString();
                }
            }
            loaded = true;
        } catch (Exception e) {
            ALLog.d(e);
        }

        return versionInfo;
    }
}
