/*
 * Writes content to LogWriter tagged with the prefix and index joined, e.g. "net" and 3 give
 * "net3".
 */
package unnamed;

public final class LogHelper2 {
    public static void logIndexed(String prefix, int index, String content) {
        LogWriter.write(content, new StringBuilder(prefix).append(index).toString());
    }
}
