/*
 * Static front for a replaceable logger that defaults to a Logcat-backed LottieLogger; each method
 * forwards to whichever logger is current at call time.
 */
package unnamed;

import com.airbnb.lottie.LottieLogger;
import com.airbnb.lottie.utils.LogcatLogger;

public class LogFacade {
    public static LottieLogger logger = new LogcatLogger();

    /**
     * Replaces the logger for every caller in the process, and takes effect from the next log
     * call.
     */
    public static void setLogger(LottieLogger logger) {
        LogFacade.logger = logger;
    }

    public static void logError(String content, Throwable throwable) {
        logger.error(content, throwable);
    }

    public static void logWarning(String content, Throwable throwable) {
        logger.warning(content, throwable);
    }

    public static void logInfo(String content) {
        logger.warning(content);
    }

    public static void logDebug(String content) {
        logger.debug(content);
    }

    public static void logVerbose(String content, Throwable throwable) {
        logger.debug(content, throwable);
    }
}
