/*
 * Reads the app's own icon and version name from the package manager, through the shared INSTANCE.
 * Neither method keeps any state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nQwenNoteAppInfo.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QwenNoteAppInfo.kt\ncom/obtaren/qwnote/saas/settings/QwenNoteAppInfo\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,32:1\n1#2:33\n*E\n")
public final class AppInfo2 {
    @NotNull
    public static final AppInfo2 INSTANCE = new AppInfo2(0);

    public AppInfo2() {
    }

    @NotNull
    public final Drawable loadIcon2(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The icon comes from the app's own ApplicationInfo, resolved by the Context's
        // PackageManager, so it is the application icon rather than an activity icon.
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        Intrinsics.checkNotNullExpressionValue(icon, "context.applicationInfo.\u2026n(context.packageManager)");
        return icon;
    }

    @Nullable
    public final String getVersionName(@NotNull Context context) {
        String versionName;
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Android 13 (TIRAMISU) and later use the PackageInfoFlags overload; older releases
            // use the int overload. Both request flags 0, so no extra package data is loaded.
            PackageInfo packageInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L)) : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup that throws NameNotFoundException is treated as having no version name.
            versionName = null;
        }
        // A null name, or one that StringUtils6.isBlank accepts, returns null, so callers see
        // either a real name or null.
        if (versionName == null || StringUtils6.isBlank(versionName)) {
            return null;
        }
        return versionName;
    }

    /**
     * Used only to build INSTANCE; the int is not read.
     */
    public AppInfo2(int ignored) {
    }
}
