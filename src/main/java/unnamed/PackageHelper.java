/*
 * Wraps a Context to answer package and permission questions: app-ops package ownership,
 * permission checks, application and package info, label and icon, and whether the calling process
 * is an instant app. Each method fetches the PackageManager from the context per call, and
 * NameNotFoundException for an unknown package propagates to the caller.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import androidx.annotation.NonNull;

@ProtectedApi
public class PackageHelper {

    @NonNull
    public final Context context;

    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Returns true when AppOpsManager.checkPackage accepts the uid and package name, and false
     * when it throws SecurityException. A missing AppOpsManager raises NullPointerException, which
     * is not caught.
     */
    @TargetApi(19)
    public final boolean checkAppOpsPackage(int i, @NonNull String str) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService("appops");
            if (appOpsManager != null) {
                appOpsManager.checkPackage(i, str);
                return true;
            }
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        } catch (SecurityException unused) {
            return false;
        }
    }

    @ProtectedApi
    public int checkCallingPermission(@NonNull String str) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED; outside an incoming IPC
        // call the check applies to this app itself.
        return this.context.checkCallingOrSelfPermission(str);
    }

    @ResultIgnorabilityUnspecified
    @ProtectedApi
    public int checkPackagePermission(@NonNull String str, @NonNull String str2) {
        // The first argument is the permission name and the second the package name, matching
        // PackageManager.checkPermission's order.
        return this.context.getPackageManager().checkPermission(str, str2);
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @ProtectedApi
    public ApplicationInfo getApplicationInfo(@NonNull String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    @NonNull
    @ProtectedApi
    public CharSequence getApplicationLabel(@NonNull String str) throws PackageManager.NameNotFoundException {
        Context context = this.context;
        // Looks up the application info with flags 0, then resolves its label.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(str, 0));
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @ProtectedApi
    public androidx.core.util.Pair<CharSequence, Drawable> getApplicationLabelAndIcon(@NonNull String str) throws PackageManager.NameNotFoundException {
        // One ApplicationInfo lookup serves both the label and the icon.
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(str, 0);
        return new androidx.core.util.Pair<>(this.context.getPackageManager().getApplicationLabel(applicationInfo), this.context.getPackageManager().getApplicationIcon(applicationInfo));
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @ProtectedApi
    public PackageInfo getPackageInfo(@NonNull String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    @ProtectedApi
    public boolean isCallerInstantApp() {
        // When the caller is this process, the context's own instant-app status answers directly.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return com.google.android.gms.common.wrappers.InstantApps.isInstantApp(this.context);
        }
        if (com.google.android.gms.common.util.PlatformVersion.isAtLeastN()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // An unknown calling uid counts as not an instant app; before Android N the method
            // also returns false.
            if (nameForUid == null) {
                return false;
            }
            return this.context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}
