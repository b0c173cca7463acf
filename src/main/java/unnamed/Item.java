package unnamed;

/**
 * An entry a StateListener is told was inserted, removed or changed. No caller reads a member of
 * it.
 */
public interface Item {
}
