package unnamed;

/**
 * A layer that an ItemChangeListener is told was added or removed.
 */
public class Layer {
}
