package unnamed;

import java.util.AbstractList;

/**
 * protobuf's AbstractProtobufList (package-private in the served protobuf-java), with the members
 * BooleanArrayList calls: the mutable flag given at construction and ensureIsMutable(), its check.
 */
public abstract class AbstractProtobufList<E> extends AbstractList<E> {
    private final boolean isMutable;

    public AbstractProtobufList(boolean isMutable) {
        this.isMutable = isMutable;
    }

    /** Throws UnsupportedOperationException when the list was built immutable. */
    public void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
