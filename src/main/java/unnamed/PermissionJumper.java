/*
 * Opens a system settings screen where the user can grant a permission to this app, falling back
 * step by step. gotoPermissionPage first tries a screen dedicated to the given permission, then a
 * vendor screen chosen once from the device manufacturer, then the default helper's screen, and
 * finally shows a toast. Every launch goes through startActivitySafely, which turns any failure
 * into false.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 权限跳转工具类
 */
public class PermissionJumper {
    
    /**
     * Last resort in gotoVendorSettings; its intent is started without a resolve check.
     */
    public static final IntentProvider DEFAULT_HELPER = new DefaultPermissionHelper();
    /**
     * Stays null for a manufacturer not matched below, in which case gotoVendorSettings goes
     * straight to the default helper.
     */
    public static IntentProvider VENDOR_HELPER;
    
    // 初始化特定厂商的权限helper
    static {
        // String.valueOf keeps a null MANUFACTURER from throwing in the switch. Matching is exact
        // and case-sensitive, so for example "xiaomi" selects no vendor helper.
        switch (String.valueOf(Build.MANUFACTURER)) {
            case "Huawei":
                VENDOR_HELPER = new HuaweiPermissionIntentProvider();
                break;
            case "Meizu":
                VENDOR_HELPER = new MeizuPermissionHelper();
                break;
            case "Xiaomi":
                VENDOR_HELPER = new MiuiPermissionIntentProvider();
                break;
            case "OPPO":
                VENDOR_HELPER = new PermissionManagerIntentProvider();
                break;
        }
    }
    
    public static boolean gotoVendorSettings(Context context) {
        boolean result = false;
        
        if (VENDOR_HELPER != null) {
            // The vendor intent is resolved first, so a screen missing on this device returns
            // false and the default helper is tried, instead of the failure surfacing from
            // startActivity.
            result = startActivitySafely(context, VENDOR_HELPER.createIntent(context), true);
        }
        
        if (!result) {
            result = startActivitySafely(context, DEFAULT_HELPER.createIntent(context), false);
        }
        
        return result;
    }
    
    /**
     * 跳转到权限设置页面
     */
    public static boolean gotoPermissionPage(Context context, String permission) {
        // A null context returns false before any intent is built or any toast is shown.
        if (context == null) return false;
        
        boolean success = gotoSpecialPermission(context, permission);
        
        if (!success) {
            success = gotoVendorSettings(context);
        }
        
        if (!success) {
            // Reached only when every route has failed, so the user sees a message instead of
            // nothing.
            Toast.makeText(context, ResourceIds.Strings.toastMessageId, Toast.LENGTH_SHORT).show();
        }
        
        Log2.log("gotoPermissionPage, result=" + success);
        return success;
    }
    
    /**
     * 跳转到特殊权限设置
     */
    public static boolean gotoSpecialPermission(Context context, String permission) {
        // A null or empty permission returns false, which sends gotoPermissionPage on to the
        // vendor route.
        if (TextUtils.isEmpty(permission)) return false;
        
        switch (permission) {
            // Each case targets this app through a package: URI, so the settings screen opens on
            // this app's own entry.
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                // 悬浮窗权限
                Intent floatWinIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 
                    Uri.parse("package:" + context.getPackageName()));
                return startActivitySafely(context, floatWinIntent, false);
                
            case Manifest.permission.WRITE_SETTINGS:
                // 修改系统设置权限
                Intent writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, 
                    Uri.parse("package:" + context.getPackageName()));
                return startActivitySafely(context, writeSettingsIntent, false);
                
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                // 安装未知应用权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent installIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, 
                        Uri.parse("package:" + context.getPackageName()));
                    return startActivitySafely(context, installIntent, false);
                }
                break;
        }
        
        // Any other permission has no dedicated screen here.
        return false;
    }
    
    /**
     * 标准的Intent启动方法
     */
    public static boolean startIntent(Context context, Intent intent) {
        return startActivitySafely(context, intent, false);
    }
    
    /**
     * 安全启动Activity
     */
    public static boolean startActivitySafely(Context context, Intent intent, boolean shouldResolve) {
        if (intent == null) return false;
        
        try {
            // Resolving with MATCH_DEFAULT_ONLY lets a caller reject an intent that no activity
            // handles before launching it.
            if (shouldResolve) {
                PackageManager pm = context.getPackageManager();
                ActivityInfo info = intent.resolveActivityInfo(pm, PackageManager.MATCH_DEFAULT_ONLY);
                if (info == null) return false;
            }
            
            // The flags are added to the caller's intent itself. NEW_TASK is required when the
            // context is not an Activity, and CLEAR_TOP reuses an existing instance of the target
            // in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
