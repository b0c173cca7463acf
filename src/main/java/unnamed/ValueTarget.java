package unnamed;

/** Receives each value that a ConsumerWrapper accepts. */
public interface ValueTarget {
    void deliver(Object value);
}
