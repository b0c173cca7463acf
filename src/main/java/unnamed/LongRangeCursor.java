/*
 * Abstract cursor that steps one value at a time through the inclusive range min to max. reset
 * puts current one below min, so the first next() lands on min, and isEnd becomes true once
 * current passes max.
 */
package unnamed;

import java.util.NoSuchElementException;
import androidx.annotation.Keep;

@Keep
public abstract class LongRangeCursor implements ResettableCursor {
    public final long min;
    public final long max;
    public long current;

    public LongRangeCursor(long min, long max) {
        this.min = min;
        this.max = max;
        reset();
    }

    @Override
    public boolean isEnd() {
        return current > max;
    }

    /**
     * Throws until next() has moved current into range, and again after the cursor runs past max.
     */
    public final void requireValid() {
        if (current < min || current > max) {
            throw new NoSuchElementException();
        }
    }

    public final long getCurrent() {
        return current;
    }

    @Override
    public boolean next() {
        current++;
        return !isEnd();
    }

    @Override
    public void reset() {
        // Example: for min 5, reset sets current to 4, and next() moves it to 5 and returns true.
        current = min - 1;
    }
}
