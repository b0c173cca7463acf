package unnamed;

/** Where a bottom sheet stands: not shown yet, at its normal height, full height, or closed. */
public enum SheetState {
    UNKNOWN,
    NORMAL,
    MAX,
    CLOSE
}
