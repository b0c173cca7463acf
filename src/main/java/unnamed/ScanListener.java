/*
 * Three callbacks: completion, a changed index, and a changed start–end range.
 */
package unnamed;

public interface ScanListener {
    void onDone();

    void onIndexChanged(int i);

    void onRangeChanged(int start, int end);
}
