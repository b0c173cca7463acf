package unnamed;

/**
 * A job state that is not complete yet: whether it is active, and the children it holds.
 */
public interface ParentHandle {
    boolean isActive();

    ChildRef getValue();
}
