/*
 * Logging and event-reporting entry points whose bodies are empty, so every call does nothing.
 */
package unnamed;

public class AnalyserLog {

    public static final String TAG = "WifiAnalyser";

    public static void logMessage(String tag, int priority, String message) {
    }

    public static void logEvent(String category, String action, int count, int value, String label) {
    }
}
