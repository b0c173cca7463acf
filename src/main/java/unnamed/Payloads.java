package unnamed;

/**
 * Checks on a use-case answer (Request2.Payload), as NotNullFunction passes one through.
 */
public final class Payloads {
    private Payloads() {
    }

    /** Throws NullPointerException for a missing answer. */
    public static void validate(Request2.Payload payload) {
        if (payload == null) {
            throw new NullPointerException("payload is null");
        }
    }
}
