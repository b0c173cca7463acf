package unnamed;

import com.alibaba.dingtalk.holmesinterface.HolmesInterface;

/**
 * Writes HolmesManager2's log lines into Holmes at their level (the registered HolmesInterface),
 * the tag as the line's module; a non-empty encrypt part follows the message.
 */
public final class HolmesLogger {
    private HolmesLogger() {
    }

    private static String text(String message, String encrypt) {
        return encrypt == null || encrypt.isEmpty() ? message : message + " " + encrypt;
    }

    public static void debug(String tag, String message, String encrypt) {
        HolmesInterface.getInterfaceImpl().holmesLog(tag, tag, HolmesLevel.HolmesLevelDebug, null, 0, null, text(message, encrypt));
    }

    public static void info(String tag, String message, String encrypt) {
        HolmesInterface.getInterfaceImpl().holmesLogInfo(tag, tag, text(message, encrypt));
    }

    public static void warning(String tag, String message, String encrypt) {
        HolmesInterface.getInterfaceImpl().holmesLogWarn(tag, tag, text(message, encrypt));
    }

    public static void error(String tag, String message, String encrypt) {
        HolmesInterface.getInterfaceImpl().holmesLogError(tag, tag, text(message, encrypt));
    }
}
