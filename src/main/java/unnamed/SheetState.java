package unnamed;

/** Where a bottom sheet stands: not shown yet, at its normal height, full height, or closed. Part device. */
public enum SheetState {
    UNKNOWN,
    NORMAL,
    MAX,
    CLOSE
}
