/*
 * Turns a source value into a result, given the Kotlin property it concerns.
 */
package unnamed;

import kotlin.reflect.KProperty;
import kotlin.SinceKotlin;
import androidx.annotation.NonNull;

@SinceKotlin(version = "1.4")
public interface Converter<T, D> {
    D run(T source, @NonNull KProperty<?> handle);
}
