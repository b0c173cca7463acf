/*
 * Gathers identifiers, app details and device state into a new HashMap under keys A1 to A15, with
 * no A12. The rooted, emulator and debuggable checks are written as "1" or "0". The target SDK,
 * process id and current time in milliseconds become decimal strings by appending "", and A15 is
 * the fixed string "2.2.3". Each call builds a new map, so A10 holds the time of that call.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

import java.util.HashMap;
import java.util.Map;

public class ReportParams {

    public static final String KEY_A1 = "A1";
    public static final String KEY_A2 = "A2";
    public static final String KEY_A3 = "A3";
    public static final String KEY_A4 = "A4";
    public static final String KEY_A5 = "A5";
    public static final String KEY_A6 = "A6";
    public static final String KEY_A7 = "A7";
    public static final String KEY_A8 = "A8";
    public static final String KEY_A9 = "A9";
    public static final String KEY_A10 = "A10";
    public static final String KEY_A11 = "A11";
    public static final String KEY_A13 = "A13";
    public static final String KEY_A14 = "A14";
    public static final String KEY_A15 = "A15";

    public static Map<String, String> collect(Context context) {
        Map<String, String> params = new HashMap<>();
        // Helper results are stored unchanged; a null from any helper is kept as a null value,
        // which HashMap allows.
        params.put(KEY_A1, SystemInfo.INSTANCE.getFirstId());
        params.put(KEY_A2, AppUtils.getVersionName(context));
        params.put(KEY_A3, AppUtils.getTargetSdkVersion(context) + "");
        params.put(KEY_A4, DeviceStatus.isRooted(context) ? "1" : "0");
        params.put(KEY_A5, DeviceStatus.isEmulator(context) ? "1" : "0");
        params.put(KEY_A6, DeviceStatus.isDebuggable(context) ? "1" : "0");
        // 7 PID
        params.put(KEY_A7, Process.myPid() + "");
        params.put(KEY_A8, AppUtils.getProcessName(context));
        params.put(KEY_A9, AppUtils.getPackageName(context));
        // 10 客户端时间
        params.put(KEY_A10, System.currentTimeMillis() + "");
        params.put(KEY_A11, SystemInfo.INSTANCE.getSecondId());
        params.put(KEY_A13, SdkInfo.getRegion());
        params.put(KEY_A14, SdkInfo.getChannel());
        params.put(KEY_A15, "2.2.3");
        return params;
    }

}
