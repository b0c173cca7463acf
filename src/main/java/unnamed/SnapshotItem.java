package unnamed;

/** Part notes-home: one item of an ItemSnapshot2 (its items, compared by equals). No member of it is called yet. */
public class SnapshotItem {
}
