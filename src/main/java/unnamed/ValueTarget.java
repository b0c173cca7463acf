package unnamed;

/** Receives each value that a ConsumerWrapper accepts (part libs-a). */
public interface ValueTarget {
    void deliver(Object value);
}
