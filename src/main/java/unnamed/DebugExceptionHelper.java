/*
 * Turns a debug-only failure into a crash. When the running mode is 1 and the debug.dd.ignore
 * property is not 1, failIfDebug throws a RuntimeException carrying the messages and the caller's
 * stack trace.
 */
package unnamed;

import com.alibaba.analytics.utils.SystemProperties;
import com.alibaba.doraemon.Doraemon;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DebugExceptionHelper {
    public static Boolean debugIgnored;

    public static String getStackTraceString(Throwable th) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        th.printStackTrace(pw);
        String result = sw.toString();
        return result;
    }

    public static boolean isDebugIgnored() {
        // The property is read once and cached in debugIgnored; any error while reading it counts
        // as not ignored.
        if (debugIgnored == null) {
            try {
                debugIgnored = "1".equals(SystemProperties.get("debug.dd.ignore", "0"));
            } catch (Throwable throwable) {
                debugIgnored = false;
            }
        }
        return debugIgnored.booleanValue();
    }

    public static void failIfDebug(final String... messages) {
        if (Doraemon.getRunningMode() != 1) {
            return;
        }
        if (isDebugIgnored()) {
            return;
        }
        // Created on the calling thread, so its stack trace shows where failIfDebug was called
        // rather than where the runnable runs.
        final Throwable throwable = new Throwable();
        CallbackDispatcher.runOnMain(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                if (messages != null) {
                    for (String msg : messages) {
                        sb.append(msg);
                    }
                }
                // Messages are joined with no separator, then a newline separates them from the
                // stack trace.
                sb.append("\n");
                throw new RuntimeException(sb.toString() + getStackTraceString(throwable));
            }
        });
    }
}
