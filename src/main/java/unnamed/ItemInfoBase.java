package unnamed;

/**
 * The snapshot of an info-flow item (Snapshot).
 */
public class ItemInfoBase {
}
