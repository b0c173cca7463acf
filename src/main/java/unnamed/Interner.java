package unnamed;

/**
 * intern returns the instance callers should use in place of e.
 */
@Annotations2
@DeprecatedReplacement("Use Interners.new*Interner")
@Immutable
@ApiMarker
public interface Interner<E> {
    E intern(E e);
}
