/*
 * Appends text, then passes errorLog and the builder's full contents to DingerLogger.logError.
 */
package unnamed;

public final class TextBuilderUtils {
    public static void appendAndLog(StringBuilder builder, String append, String errorLog) {
        builder.append(append);
        DingerLogger.logError(errorLog, builder.toString());
    }
}
