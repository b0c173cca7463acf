package unnamed;

/** Where a top-aligned toast sits: below the status bar, by the toast's top margin and its extra gap. */
public final class ToastOffsets {
    private ToastOffsets() {
    }

    public static int compute(int statusBarHeight, int marginTop, int marginExtra) {
        return statusBarHeight + marginTop + marginExtra;
    }
}
