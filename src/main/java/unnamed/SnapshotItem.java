package unnamed;

/** One item of an ItemSnapshot2 (its items, compared by equals). No member of it is called yet. */
public class SnapshotItem {
}
