package unnamed;

/**
 * Takes the trace lines of TraceUtils in place of the Doraemon trace artifact, when the app sets
 * one on AppContext2.
 */
public interface TraceSink {
    void log(String module, String action, String message);
}
