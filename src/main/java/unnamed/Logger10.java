/*
 * Minimal tagged logger: every Logger10 instance forwards to one static LogPrinter set through
 * setPrinter. Each level method does nothing until a printer is set, and instances hold only their
 * tag.
 */
package unnamed;

import java.util.logging.Level;

public class Logger10 {

    public interface LogPrinter {
        /**
         * Every constant passes 0 and the constructor ignores it, so levels differ only by name
         * and ordinal.
         */
        static enum LogLevel {
            OFF(0),
            SEVERE(0),
            WARNING(0),
            INFO(0),
            CONFIG(0),
            FINE(0),
            FINER(0),
            FINEST(0),
            ALL(0);

            LogLevel() {
            }

            LogLevel(int value) {
            }
        }

        void print(LogLevel logLevel, String tag, String message);
    }

    public static LogPrinter printer = null;

    public static Logger10 getLogger(String TAG) {
        return new Logger10(TAG);
    }

    public static boolean isLoggable(Level level) {
        // Returns true for every level; any filtering is left to the printer.
        return true;
    }

    public static void setPrinter(LogPrinter p) {
        printer = p;
    }

    public String tag = null;

    public Logger10(String TAG) {
        tag = TAG;
    }

    public void config(String message) {
        if (printer == null) return;
        printer.print(LogPrinter.LogLevel.CONFIG, tag, message);
    }

    public void fine(String message) {
        if (printer == null) return;
        printer.print(LogPrinter.LogLevel.FINE, tag, message);
    }

    public void finer(String message) {
        if (printer == null) return;
        printer.print(LogPrinter.LogLevel.FINER, tag, message);
    }

    public void finest(String message) {
        if (printer == null) return;
        printer.print(LogPrinter.LogLevel.FINEST, tag, message);
    }

    public void info(String message) {
        if (printer == null) return;
        printer.print(LogPrinter.LogLevel.INFO, tag, message);
    }

    /**
     * The level argument is ignored and the text is always printed at WARNING, as message + ",
     * exception:" + throwable.toString(). Once a printer is set, a null throwable throws
     * NullPointerException.
     */
    public void warningWithException(Level level, String message, Throwable throwable) {
        if (printer == null) return;
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append(", exception:");
        sb.append(throwable.toString());
        printer.print(LogPrinter.LogLevel.WARNING, tag, sb.toString());
    }

    public void severe(String message) {
        if (printer == null) return;
        printer.print(LogPrinter.LogLevel.SEVERE, tag, message);
    }

    public void warning(String message) {
        if (printer == null) return;
        printer.print(LogPrinter.LogLevel.WARNING, tag, message);
    }
}
