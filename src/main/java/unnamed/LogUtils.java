/*
 * Appends the message to the given builder, then logs the builder's entire content at info level.
 */
package unnamed;

import owt.base.log.OwtLog;

public final class LogUtils {

    public static void appendAndLog(final StringBuilder sb, final String message, final String tag) {
        sb.append(message);
        OwtLog.i(tag, sb.toString());
    }
}
