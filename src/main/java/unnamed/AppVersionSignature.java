package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Caches a key per package name that is derived from the application's version code.
 */
public final class AppVersionSignature {
    public static final String TAG = "AppVersionSignature";
    public static final ConcurrentMap<String, ww5> signatureCache = new ConcurrentHashMap<>();

    @ih8
    public static PackageInfo getPackageInfo4(@ke8 Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
        }
        return null;
    }

    @ke8
    public static String buildVersionString(@ih8 PackageInfo packageInfo) {
        // Without package info, each call yields a new random UUID. Only the cache keeps the key
        // stable.
        if (packageInfo != null) {

            return String.valueOf(packageInfo.versionCode);
        } else {
            return UUID.randomUUID().toString();
        }
    }

    @ke8
    public static ww5 getVersionSignature(@ke8 Context context) {
        ww5 result;
        String packageName = context.getPackageName();
        result = signatureCache.get(packageName);
        if (result == null) {
            result = createVersionSignature(context);
            // Concurrent callers may each build a value, but the first stored one wins and every
            // caller returns it.
            final ww5 alreadyWritten = signatureCache.putIfAbsent(packageName, result);
            if (alreadyWritten != null) {
                result = alreadyWritten;
            }
        }
        return result;
    }

    @ke8
    public static ww5 createVersionSignature(@ke8 Context context) {
        final PackageInfo packageInfo = getPackageInfo4(context);
        String versionString = buildVersionString(packageInfo);
        return new oj8(versionString);
    }


    /**
     * The next lookup rebuilds the key. If package info is still unavailable, that key is a new
     * random one.
     */
    @r4d
    public static void clearCache() {
        signatureCache.clear();
    }
}
