/*
 * Lookup contract keyed by HeaderKey: test registration, resolve a value, or obtain its Header.
 */
package unnamed;

public interface Registry2 {
    boolean isRegistered(HeaderKey key);

    <T> T resolve(HeaderKey<T> key);

    <T> Header<T> lookupHandle(HeaderKey<T> key);
}
