/*
 * Callbacks for a run of itemCount positions, starting at positionStart, that changed or was
 * removed.
 */
package unnamed;

public interface RangeObserver {
    public void onRangeChanged(int positionStart, int itemCount);
    public void onRangeRemoved(int positionStart, int itemCount);
}
