package unnamed;

/** Makes the trace a long-link request carries (LwpConnectionManager, with the trace switch on). */
public final class TraceFactory {
    private TraceFactory() {
    }

    public static LwpTrace create() {
        return new LwpTrace(IdGenerator.next().getKey());
    }
}
