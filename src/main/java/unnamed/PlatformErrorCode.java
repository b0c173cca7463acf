/*
 * Extends the common status codes with three platform codes and maps codes to readable names.
 */
package unnamed;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class PlatformErrorCode extends CommonStatusCodes {

    public static final int ERROR_PLATFORM_NOT_SUPPORTED = 36500;

    public static final int ERROR_API_NOT_AVAILABLE = 36501;

    public static final int ERROR_USER_PERMISSION_REQUIRED = 36502;

    public PlatformErrorCode() {
        super();
    }

    @androidx.annotation.NonNull
    public static String getErrorName(int code) {
        switch (code) {
            case 36500:
                return "PLATFORM_NOT_SUPPORTED";
            case 36501:
                return "API_NOT_AVAILABLE";
            case 36502:
                return "USER_PERMISSION_REQUIRED";
            default:
                return CommonStatusCodes.getStatusCodeString(code);
        }
    }
}
