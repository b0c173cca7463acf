package unnamed;

/** A cursor that steps through its values, says when it is past the last, and starts over. */
public interface ResettableCursor {
    boolean isEnd();

    /** Steps to the next value; false once past the last. */
    boolean next();

    void reset();
}
