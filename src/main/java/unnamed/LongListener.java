package unnamed;

/**
 * Receives one long per call (the long counterpart of DoubleListener).
 */
public interface LongListener {
    void acceptLong(long value);
}
