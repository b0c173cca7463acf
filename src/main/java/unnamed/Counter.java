/*
 * Interface, kept from code shrinking by @Keep, for a long count that can be read, reset and
 * updated.
 */
package unnamed;

import androidx.annotation.Keep;

@Keep
public interface Counter {
    long getCount();

    void reset();

    void update(long first, long second);
}
