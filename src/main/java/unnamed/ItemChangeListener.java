/*
 * Callbacks for a Layer being added or removed, one method each.
 */
package unnamed;

public interface ItemChangeListener {
    void onAdded(Layer layer);

    void onRemoved(Layer layer);
}
