/*
 * Declares one generic operation, intern, taking and returning a value of type E.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

@Annotations2
@com.google.errorprone.annotations.DoNotMock("Use Interners.new*Interner")
@Immutable
@ApiMarker
public interface Interner<E> {
    E intern(E e);
}
