package unnamed;

/**
 * The base of NullSafeEquals (guava's Objects helpers); it adds no members of its own.
 */
public abstract class ObjectsSupport {
}
