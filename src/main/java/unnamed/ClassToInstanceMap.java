/*
 * A map keyed by class token whose values are instances of that class, with putInstance and
 * getInstance typed by the class argument instead of plain Map calls.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import javax.annotation.CheckForNull;

@Immutable
@com.google.errorprone.annotations.DoNotMock("Use ImmutableClassToInstanceMap or MutableClassToInstanceMap")
@ElementTypesAreNonnullByDefault
public interface ClassToInstanceMap<B> extends Map<Class<? extends B>, B> {
  @CanIgnoreReturnValue
  <T extends B> @CheckForNull T putInstance(Class<T> type, @ParametricNullness T value);

  <T extends B> @CheckForNull T getInstance(Class<T> type);
}
