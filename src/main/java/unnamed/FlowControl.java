package unnamed;

/** The long link's flow control answers (FlowController). */
public final class FlowControl {
    private FlowControl() {
    }

    /** A request that is limited is answered locally with body (TOO_MANY_REQUESTS) and not sent. */
    public static final class Decision {
        public final boolean limited;
        public final byte[] body;

        public Decision(boolean limited, byte[] body) {
            this.limited = limited;
            this.body = body;
        }
    }
}
