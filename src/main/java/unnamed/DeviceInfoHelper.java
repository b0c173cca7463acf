/*
 * Static facade over BaseDeviceInfoHelper: most methods forward straight to the matching base
 * method, the three DeviceInfo getters wrap the base load result with DeviceInfo.of, and
 * getDeviceId and getImei run the base lookup but return a fixed constant.
 */
package unnamed;

import android.content.Context;

public class DeviceInfoHelper extends BaseDeviceInfoHelper {

    /**
     * 初始化设备信息
     *
     * @param context Context
     */
    public static void initDeviceInfo(Context context) {
        BaseDeviceInfoHelper.initDeviceInfo(context);
    }

    /**
     * 获取设备号（现在固定返回占位值）
     */
    public static String getDeviceId(Context context) {
        // The base result is discarded, so every caller receives the same string whatever the
        // device reports; getImei below works the same way.
        BaseDeviceInfoHelper.getDeviceId(context);
        return "000000000000000";
    }

    /**
     * 获取设备号（现在固定返回占位值）
     */
    public static String getImei(Context context) {
        BaseDeviceInfoHelper.getImei(context);
        return "000000000000000";
    }

    /**
     * 获取设备ID，线程安全
     *
     * @return String
     */
    public static synchronized String getDeviceUuid(Context context) {
        // Static synchronized locks DeviceInfoHelper.class, so this and getDeviceInfoSync exclude
        // each other but not the unsynchronized getters.
        return BaseDeviceInfoHelper.getDeviceUuid(context);
    }

    /**
     * 获取设备名称
     *
     * @return String
     */
    public static String getDeviceName(Context context) {
        return BaseDeviceInfoHelper.getDeviceName(context);
    }

    /**
     * 获取OAID
     *
     * @return String
     */
    public static String getOaid(Context context) {
        return BaseDeviceInfoHelper.getOaid(context);
    }

    /**
     * 检查是否支持
     *
     * @param context Context
     * @return 是否支持
     */
    public static boolean isSupported(Context context) throws Exception {
        // Any exception from the base check reaches the caller unchanged.
        return BaseDeviceInfoHelper.isSupported(context);
    }

    /**
     * 获取设备信息DeviceInfo
     *
     * @return DeviceInfo
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        // Differs from the Sync and OrNull variants only in which base loader runs; each result is
        // wrapped by DeviceInfo.of.
        return DeviceInfo.of(BaseDeviceInfoHelper.loadDeviceInfo(context));
    }

    /**
     * 线程安全的获取设备信息DeviceInfo
     *
     * @return DeviceInfo
     */
    public static synchronized DeviceInfo getDeviceInfoSync(Context context) {
        return DeviceInfo.of(BaseDeviceInfoHelper.loadDeviceInfoSync(context));
    }

    /**
     * 获取设备信息DeviceInfo
     *
     * @return DeviceInfo
     */
    public static DeviceInfo getDeviceInfoOrNull(Context context) {
        return DeviceInfo.of(BaseDeviceInfoHelper.loadDeviceInfoOrNull(context));
    }
}
