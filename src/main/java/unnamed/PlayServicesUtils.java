/*
 * Reads a package's info through the Play services package-manager wrapper and pulls the integer
 * meta-data entry under com.google.android.gms.version. Lookups report absence by returning null
 * or -1 instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@ProtectedApi
public class PlayServicesUtils {
    @ProtectedApi
    public static boolean isSupported() {
        // Returns false in every case, whatever the device.
        return false;
    }

    @Nullable
    @ProtectedApi
    public static PackageInfo getPackageInfo(@NonNull Context context, @NonNull String packageName) {
        try {
            // GET_META_DATA is needed so applicationInfo.metaData is filled in; an unknown package
            // name returns null instead of throwing.
            return com.google.android.gms.common.wrappers.Wrappers.packageManager(context).getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @ProtectedApi
    public static int getVersionFromMetadata(@NonNull Context context, @NonNull String packageName) {
        PackageInfo pkg = getPackageInfo(context, packageName);
        if (pkg != null) {
            ApplicationInfo info = pkg.applicationInfo;
            // Either applicationInfo or its metaData can be absent, and both fall through to -1.
            if (info != null && info.metaData != null) {
                // A missing key also yields -1, so callers cannot tell it apart from a missing
                // package.
                return info.metaData.getInt("com.google.android.gms.version", -1);
            }
        }
        return -1;
    }
}
