/*
 * Static Android helpers: a main-thread check, a cached lookup of the app's target SDK version,
 * two string-array comparisons, a non-empty check and an activity-liveness check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

public class AndroidUtils {

    /**
     * -1 means not read yet; volatile makes a value cached by one thread visible to others.
     * Concurrent first calls may each query PackageManager, but they store the same value.
     */
    public static volatile int targetSdkVersionCache = -1;

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * On a null context, missing package info or any exception nothing is cached and -1 is
     * returned, so a later call tries again.
     */
    public static int getTargetSdkVersion(Context context) {
        if(targetSdkVersionCache != -1) {
            return targetSdkVersionCache;
        }
        if(context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if(packageManager != null) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    if(packageInfo != null) {
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        if(applicationInfo != null) {
                            targetSdkVersionCache = applicationInfo.targetSdkVersion;
                        }
                    }
                }
            }
            catch(Throwable t) {
                //fail silent
            }
        }

        return targetSdkVersionCache;
    }

    /**
     * True when every element of array2 occurs in array1, ignoring counts: {"a"} contains
     * {"a","a"}. An empty array2 gives true; a null array on either side gives false.
     */
    public static boolean containsAll(String[] array1, String[] array2) {
        if(array1 == null || array2 == null) {
            return false;
        }
        else {
            List<String> list = Arrays.asList(array1);
            List<String> list2 = Arrays.asList(array2);
            return list.containsAll(list2);
        }
    }

    /**
     * Compares as multisets: the inputs are copied so sorting leaves them unchanged. {"b","a","a"}
     * matches {"a","b","a"} but not {"a","b","b"}.
     */
    public static boolean haveSameElements(String[] first, String[] second) {
        if(first == null || second == null) {
            return false;
        }

        if(second.length != first.length) {
            return false;
        }

        String[] firstCopy = new String[first.length];
        String[] secondCopy = new String[second.length];
        System.arraycopy(first, 0, firstCopy, 0, first.length);
        System.arraycopy(second, 0, secondCopy, 0, second.length);
        Arrays.sort(firstCopy);
        Arrays.sort(secondCopy);
        return Arrays.equals(firstCopy, secondCopy);
    }

    public static boolean isNotEmpty(String[] items) {
        return items != null && items.length > 0;
    }

    public static boolean isXiaomi() {
        // the manufacturer check is evaluated but its result is not used
        "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
        return false;
    }
    
    /**
     * An activity counts as alive only when it is non-null and neither destroyed nor finishing.
     */
    public static boolean isActivityAlive(@Nullable Activity mActivity) {
        return mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing();
    }
}
