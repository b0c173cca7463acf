package unnamed;

/**
 * Base of the tree's streams (ObjectStream, IntStream): S is the stream's own type, so the mode
 * switches return the same kind of stream, and spliterator() hands out its elements.
 */
public interface ObjectStreamBase<T, S extends ObjectStreamBase<T, S>> {

    S sequential();

    S parallel();

    ElementSink<T> spliterator();
}
