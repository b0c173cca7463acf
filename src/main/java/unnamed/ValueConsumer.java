/*
 * Single-method callback taking one value; @Keep preserves it through code shrinking.
 */
package unnamed;

import androidx.annotation.Keep;

@Keep
public interface ValueConsumer<T> {

    public void accept(T value);

}
