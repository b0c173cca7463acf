/*
 * Keeps values in a SparseArray keyed by non-decreasing int times and answers seek(time) with the
 * value in effect at that time. The cursor field remembers the last index found, so nearby seeks
 * take only a few steps, and -1 means no position is set. A value that leaves the buffer is handed
 * to the consumer, whether replaced by put with an equal key, trimmed by discardAfter or
 * discardBefore, or emptied by flush.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseEventBuffer<V> {
    public final ValueConsumer<V> consumer;
    public int cursor = -1;
    public final SparseArray<V> values = new SparseArray<>();

    public SparseEventBuffer() {
        this(new NoopConsumer(0));
    }

    public SparseEventBuffer(ValueConsumer<V> consumer) {
        this.consumer = consumer;
    }

    public void put(int key, V value) {
        if (this.cursor == -1) {
            androidx.media3.common.util.Assertions.checkState(this.values.size() == 0);
            this.cursor = 0;
        }
        if (this.values.size() > 0) {
            SparseArray<V> sparseArray = this.values;
            int lastKey = sparseArray.keyAt(sparseArray.size() - 1);
            // Keys must arrive in non-decreasing order; a smaller key fails this check.
            androidx.media3.common.util.Assertions.checkArgument(key >= lastKey);
            // An equal key replaces the last entry, so the outgoing value goes to the consumer
            // before append overwrites it.
            if (lastKey == key) {
                ValueConsumer<V> valueConsumer = this.consumer;
                SparseArray<V> sparseArray2 = this.values;
                valueConsumer.accept(sparseArray2.valueAt(sparseArray2.size() - 1));
            }
        }
        this.values.append(key, value);
    }

    public void flush() {
        for (int i = 0; i < this.values.size(); i++) {
            this.consumer.accept(this.values.valueAt(i));
        }
        this.cursor = -1;
        this.values.clear();
    }

    public void discardAfter(int time) {
        // Walks back from the end and removes each entry keyed after time, then pulls the cursor
        // back inside the remaining range.
        for (int i = this.values.size() - 1; i >= 0 && time < this.values.keyAt(i); i--) {
            this.consumer.accept(this.values.valueAt(i));
            this.values.removeAt(i);
        }
        this.cursor = this.values.size() > 0 ? Math.min(this.cursor, this.values.size() - 1) : -1;
    }

    /**
     * Keeps the last entry whose key is not after time, so seek(time) still finds a value; e.g.
     * keys {0, 100, 200} with time 150 lose only key 0.
     */
    public void discardBefore(int time) {
        int i = 0;
        // After a removal the next entry moves to index i, so the index stays put.
        while (i < this.values.size() - 1 && time >= this.values.keyAt(i + 1)) {
            this.consumer.accept(this.values.valueAt(i));
            this.values.removeAt(i);
            int i2 = this.cursor;
            if (i2 > 0) {
                this.cursor = i2 - 1;
            }
        }
    }

    public V seek(int time) {
        if (this.cursor == -1) {
            this.cursor = 0;
        }
        // Moves back, then forward, to the last entry whose key is at or before time, or to index
        // 0 if time precedes every key; e.g. keys {0, 100, 200} and time 150 end at index 1.
        while (this.cursor > 0 && time < this.values.keyAt(this.cursor)) {
            this.cursor--;
        }
        while (this.cursor < this.values.size() - 1 && time >= this.values.keyAt(this.cursor + 1)) {
            this.cursor++;
        }
        return this.values.valueAt(this.cursor);
    }

    public V last() {
        SparseArray<V> sparseArray = this.values;
        return sparseArray.valueAt(sparseArray.size() - 1);
    }

    public boolean isEmpty() {
        return this.values.size() == 0;
    }

    public static void acknowledge(Object o) {
    }

    public static void acknowledgeValue(Object o) {
    }
}
