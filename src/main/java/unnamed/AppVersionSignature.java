/*
 * Builds one Glide cache key per package name from the installed version code and keeps it in a
 * shared concurrent map. getVersionSignature reads the map and, only on a miss, calls
 * createVersionSignature. That method gets the PackageInfo from getPackageInfo4 and turns it into
 * a string with buildVersionString. clearCache empties the map, so the next lookup builds a fresh
 * key.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

/**
 * Caches a key per package name that is derived from the application's version code.
 */
public final class AppVersionSignature {
    public static final String TAG = "AppVersionSignature";
    /**
     * Shared by all threads. An entry stays until clearCache, so a key is built at most once per
     * package between clears.
     */
    public static final ConcurrentMap<String, com.bumptech.glide.load.Key> signatureCache = new ConcurrentHashMap<>();

    @Nullable
    public static PackageInfo getPackageInfo4(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
        }
        // Reached only when the package lookup throws; buildVersionString accepts the null.
        return null;
    }

    @NonNull
    public static String buildVersionString(@Nullable PackageInfo packageInfo) {
        if (packageInfo != null) {

            return String.valueOf(packageInfo.versionCode);
        } else {
            // With no package info, a random UUID stands in for the version. Because
            // getVersionSignature caches the key, it stays the same until clearCache.
            return UUID.randomUUID().toString();
        }
    }

    @NonNull
    public static com.bumptech.glide.load.Key getVersionSignature(@NonNull Context context) {
        com.bumptech.glide.load.Key result;
        String packageName = context.getPackageName();
        result = signatureCache.get(packageName);
        if (result == null) {
            result = createVersionSignature(context);
            // Two threads can both miss and each build a key. putIfAbsent keeps whichever was
            // stored first, and the other thread returns that one, so every caller gets the same
            // key.
            final com.bumptech.glide.load.Key alreadyWritten = signatureCache.putIfAbsent(packageName, result);
            if (alreadyWritten != null) {
                result = alreadyWritten;
            }
        }
        return result;
    }

    @NonNull
    public static com.bumptech.glide.load.Key createVersionSignature(@NonNull Context context) {
        final PackageInfo packageInfo = getPackageInfo4(context);
        String versionString = buildVersionString(packageInfo);
        return new com.bumptech.glide.signature.ObjectKey(versionString);
    }


    @VisibleForTesting
    public static void clearCache() {
        signatureCache.clear();
    }
}
