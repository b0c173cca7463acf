/*
 * Two kinds, VADStream and SIGNAL; copyValues builds a new array of both in declaration order.
 */
package unnamed;

public enum SignalKind {
    VADStream(0),    // voice activity detection
    SIGNAL(0);

    SignalKind() {
    }

    public static final SignalKind[] copyValues() {
        return new SignalKind[]{VADStream, SIGNAL};
    }

    SignalKind(int value) {
    }
}
