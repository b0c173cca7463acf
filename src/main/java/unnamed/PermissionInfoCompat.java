/*
 * Splits a permission's protectionLevel into the base protection and the extra flag bits. On API
 * 28 and later, both methods delegate to the platform getters through the nested class. On older
 * releases, they mask protectionLevel with PROTECTION_MASK_BASE instead. The two results cover
 * disjoint bits of the same field, so OR-ing them restores protectionLevel on the masking path.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PermissionInfoCompat {

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface Protection {
    }

    /**
     * The permission protection flags used in {@link PermissionInfo#protectionLevel}.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @SuppressLint("UniqueConstants")
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtectionFlags {
    }

    /**
     * Return the protection level of a permission.
     */
    @SuppressLint("WrongConstant")
    public static int getProtection(@NonNull PermissionInfo permissionInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getProtection(permissionInfo);
        }
        // Keeps only the bits inside the base mask, discarding every flag bit.
        return permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
    }

    /**
     * Return the protection flags of a permission.
     */
    @SuppressLint("WrongConstant")
    public static int getProtectionFlags(@NonNull PermissionInfo permissionInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getProtectionFlags(permissionInfo);
        }
        // The complement of the base mask keeps every bit outside it, which are the flag bits.
        return permissionInfo.protectionLevel & ~PermissionInfo.PROTECTION_MASK_BASE;
    }

    /**
     * Because these calls sit in a separate class reached only after the SDK check, the API 28
     * methods are referenced only on devices that have them.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    public static class Api28Impl {
        @DoNotInline
        public static int getProtection(PermissionInfo info) {
            return info.getProtection();
        }

        @DoNotInline
        public static int getProtectionFlags(PermissionInfo info) {
            return info.getProtectionFlags();
        }
    }
}
