/*
 * A mutable holder for one millisecond timestamp; @Keep stops shrinkers from removing or renaming
 * it.
 */
package unnamed;

import androidx.annotation.Keep;

@Keep
public final class TimestampHolder {
    public long timestampMillis;
}
