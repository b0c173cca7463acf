/*
 * Walks an integer progression from first toward last by step, yielding last as the final value.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends kotlin.collections.IntIterator {

    private final int last;
    private boolean inRange;
    private final int step;
    private int nextValue;

    public final int getStep() {
        return this.step;
    }

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = false;
        // An empty range such as first 5, last 1, step 1 sets inRange false and nextValue to last,
        // so nextInt throws NoSuchElementException at once.
        z = step > 0 ? first <= last : first >= last;
        this.inRange = z;
        this.nextValue = true ^ z ? last : first;
    }

    @Override
    public boolean hasNext() {
        return this.inRange;
    }

    @Override
    public int nextInt() {
        int value = this.nextValue;
        // Stopping relies on nextValue hitting last exactly: first 1, last 5, step 2 yields 1, 3,
        // 5.
        if (value == this.last) {
            if (this.inRange) {
                this.inRange = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + this.nextValue;
        }
        return value;
    }

}
