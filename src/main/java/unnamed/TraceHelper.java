/*
 * Appends a long to the caller's builder and logs the whole text as an error under the given tag.
 */
package unnamed;

public final class TraceHelper {
    public static void appendAndLog(StringBuilder sb, long value, String tag) {
        sb.append(value);
        DingerLogger.logError(tag, sb.toString());
    }
}
