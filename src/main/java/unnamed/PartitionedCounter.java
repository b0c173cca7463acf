/*
 * Derives power-of-two segment capacities from an initial exponent and reports a count as
 * baseCount plus the cell for the current level. Subclasses supply resize.
 */
package unnamed;

public abstract class PartitionedCounter {

    public static final int DEFAULT_CELLS = 16;
    public static final int CELL_COUNT = 8;

    public static final int MIN_LOG_CAPACITY = 4;
    public static final int MAX_LOG_CAPACITY = 30;

    public final int initialLog;
    public long[] cells;
    public int level;
    public int baseCount;

    public PartitionedCounter() {
        this.initialLog = MIN_LOG_CAPACITY;
    }

    public PartitionedCounter(int capacity) {
        if (capacity < 0)
            throw new IllegalArgumentException("Illegal Capacity: "+ capacity);
        // Rounds capacity up to a power-of-two exponent of at least 4. For capacity 100, 32 -
        // nlz(99) = 32 - 25 = 7, giving 128. For capacity 0 or 1 the result is 0, which is raised
        // to 4.
        this.initialLog = Math.max(MIN_LOG_CAPACITY, 32 - Integer.numberOfLeadingZeros(Math.max(capacity, 1) - 1));
    }

    public boolean isEmpty() {
        return level == 0 && baseCount == 0;
    }

    // Base count plus the count recorded for the current level.
    public long count() {
        long sum = baseCount;
        if (level != 0) {
            sum += cells[level];
        }
        return sum;
    }

    public int segmentCapacity(int index) {
        int log2;
        if (index == 0 || index == 1) {
            log2 = initialLog;
        } else {
            // Segments 0 and 1 both use initialLog, and each later index doubles, capped at 2^30.
            // With initialLog 4, index 3 gives 2^6 = 64.
            log2 = Math.min(initialLog + index - 1, MAX_LOG_CAPACITY);
        }
        return 1 << log2;
    }

    public abstract void resize();
}
