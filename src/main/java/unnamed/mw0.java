package unnamed;

/**
 * Adds no members to nb4 and serves only as a separate type.
 */
public interface mw0<T> extends nb4<T> {
}
