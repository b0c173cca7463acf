package unnamed;

import android.os.Build;

/**
 * The phone's maker, as the conference audio settings pick a vendor's echo-cancellation switch
 * (AudioEffectService): read from Build.MANUFACTURER, case ignored.
 */
public final class DeviceBrand {
    private DeviceBrand() {
    }

    private static boolean is(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        return is("HUAWEI");
    }

    public static boolean isHonor() {
        return is("HONOR");
    }

    public static boolean isXiaomi() {
        return is("Xiaomi");
    }

    public static boolean isOppo() {
        return is("OPPO");
    }

    public static boolean isVivo() {
        return is("vivo");
    }
}
