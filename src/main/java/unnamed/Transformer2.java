/*
 * Pairs a mapping from an element of type T to a key of type K with an iterator over T elements.
 */
package unnamed;

import java.util.Iterator;
import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;

@SinceKotlin(
   version = "1.1"
)
public interface Transformer2<T, K> {
   K apply(T element);

   @NotNull
   Iterator<T> iterator();
}
