package unnamed;

/** Is handed each element in turn; returning true stops the walk. */
public interface Visitor2<T> {
    boolean visit(T value);
}
