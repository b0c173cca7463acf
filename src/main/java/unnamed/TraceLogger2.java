package unnamed;

/**
 * A logger the host may install in the IM layer (WkManager.setConnectionHandler); while one is
 * set, TraceUploader hands it every trace line instead of writing its own trace sessions.
 */
public interface TraceLogger2 {
    void log(String bizType, String tag, String msg);

    void logError(String bizType, String tag, String msg);
}
