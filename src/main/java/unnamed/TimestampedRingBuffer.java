package unnamed;

import java.util.Arrays;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * A ring buffer that keeps a timestamp for each value inside it. This uses a circular array
 * structure to reduce the number of allocations and doubles its capacity when it is full.
 */
@Keep
public final class TimestampedRingBuffer<V> {

  public static final int DEFAULT_CAPACITY = 10;
  public long[] timestamps;
  public V[] values;

  // Index of the first element.
  public int head;

  // Number of elements inside the buffer.
  public int size;

  public TimestampedRingBuffer() {
    this(DEFAULT_CAPACITY);
  }

  /**
   * Capacity must be at least 1, because doubling a zero capacity stays zero.
   */
  public TimestampedRingBuffer(int capacity) {
    timestamps = new long[capacity];
    values = newArray(capacity);
  }

  /** Creates an array for values. */
  @SuppressWarnings("unchecked")
  public static <V> V[] newArray(int size) {
    // An Object[] cast to V[]. It is only used internally and must not be handed out as a typed
    // array.
    return (V[]) new Object[size];
  }

  public synchronized int getSize() {
    return size;
  }

  public synchronized void add(long timestamp, V value) {
    // If the timestamp of what is about to be inserted is earlier than or equal to the last
    // element inserted into the buffer, the data input has restarted and the contents of the
    // buffer are cleared.
    clearIfNewer(timestamp);
    // Grows before inserting so a free slot always exists.
    grow();
    insert(timestamp, value);
  }

  public final void insert(long timestamp, V value) {
    // For example, length 10, head 7 and size 5 give slot 2.
    int nextElementIndex = (head + size) % values.length;
    timestamps[nextElementIndex] = timestamp;
    values[nextElementIndex] = value;
    ++size;
  }

  public synchronized void clear() {
    head = 0;
    size = 0;
    // Nulling values releases references. Old timestamps stay but are unreachable while size is 0.
    Arrays.fill(values, null);
  }

  public final void clearIfNewer(long newTimestamp) {
    // The newest entry sits at head + size - 1. An equal timestamp also clears the buffer.
    if (size > 0 && newTimestamp <= timestamps[(head + size - 1) % values.length]) {
      clear();
    }
  }

  /** Increases the size of the buffer if needed. */
  @SuppressWarnings("unchecked")
  public final void grow() {
    if (size >= values.length) {
      int newCapacity = values.length * 2;
      long[] newTimestamps = new long[newCapacity];
      Object[] newValues = new Object[newCapacity];

      // Copies from head to the end first and then the wrapped part, so the oldest entry lands at
      // index 0. For example, capacity 4 with head 2 moves old slots 2,3,0,1 to new slots 0,1,2,3.
      for (int i = head, j = 0; i < values.length; ++i, ++j) {
        newTimestamps[j] = timestamps[i];
        newValues[j] = values[i];
      }

      // Copy elements from the beginning of the array before the head.
      for (int i = 0, j = values.length - head; i < head; ++i, ++j) {
        newTimestamps[j] = timestamps[i];
        newValues[j] = values[i];
      }

      timestamps = newTimestamps;
      values = (V[]) newValues;
      // Reached only when full, so the two loops cover every stored slot.
      head = 0;
    }
  }

  /**
   * Removes the entries up to the given timestamp and returns the one closest to it, which may be
   * the first entry after the timestamp.
   */
  @Nullable
  public synchronized V pollNewest(long newestTimeStamp) {
    return pollUpTo(newestTimeStamp, false);
  }

  /**
   * Removes the entries up to the given timestamp and returns the last one removed. Unless
   * {@code atOrBeforeOnly} is set, the first entry after the timestamp is removed and returned too
   * if it is closer to the timestamp than the entry before it.
   */
  @Nullable
  public final V pollUpTo(long timestamp, boolean atOrBeforeOnly) {
    V value = null;
    // Starting at Long.MAX_VALUE means the first entry after the timestamp is always removed when
    // nothing before it was.
    long diff = Long.MAX_VALUE;
    while (size > 0) {
      long newDiff = timestamp - timestamps[head];
      // An entry after the timestamp is taken only if it is strictly closer than the last removed
      // one. Ties keep the earlier entry. For timestamp 100: entries 90 and 104 return 104, while
      // 98 and 105 return 98. After one later entry is taken, diff is negative, so the loop stops.
      if (newDiff < 0 && (atOrBeforeOnly || -newDiff >= diff)) {
        break;
      }
      value = removeHead();
      diff = newDiff;
    }
    return value;
  }

  /**
   * Polls the first entry of the buffer and removes it from the buffer. Returns null if no entries
   * exist.
   */
  @Nullable
  public synchronized V poll() {
    if (size == 0) {
      return null;
    }
    V val = values[head];
    values[head] = null;
    head = ++head % values.length;
    size--;
    return val;
  }

  /**
   * Polls the buffer for entries in ascending order until the given timestamp, the entry at the
   * timestamp is included in the results. If the entry is not found, polls the preceding entry and
   * returns it, removing any preceding entries.
   *
   * <p>Entries after the timestamp will be kept in the buffer.
   */
  @Nullable
  public synchronized V pollAtOrBefore(long timestamp) {
    return pollUpTo(timestamp, true);
  }

  @Nullable
  public final V removeHead() {
    // pollUpTo calls this only while size > 0, so the check guards other callers.
    Preconditions4.checkState(size > 0);
    V ret = values[head];
    values[head] = null;
    head = ++head % values.length;
    size--;
    return ret;
  }
}
