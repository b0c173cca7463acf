/*
 * Three history modes, each fixing whether history is recorded, tabs are hidden and sync is
 * allowed. STANDARD and INCOGNITO_RETAINED carry identical flags, while INCOGNITO_CHAPTERS_ONLY
 * inverts all three; all() returns a new array on each call.
 */
package unnamed;

public enum HistoryMode {
    STANDARD(true, false, true),
    INCOGNITO_RETAINED(true, false, true),
    INCOGNITO_CHAPTERS_ONLY(false, true, false);

    public final boolean recordsHistory;
    public final boolean hidesTabs;
    public final boolean allowsSync;

    HistoryMode(boolean recordsHistory, boolean hidesTabs, boolean allowsSync) {
        this.recordsHistory = recordsHistory;
        this.hidesTabs = hidesTabs;
        this.allowsSync = allowsSync;
    }

    public static final HistoryMode[] all() {
        return new HistoryMode[]{STANDARD, INCOGNITO_RETAINED, INCOGNITO_CHAPTERS_ONLY};
    }

    public final boolean getAllowsSync() {
        return allowsSync;
    }

    public final boolean getHidesTabs() {
        return hidesTabs;
    }

    public final boolean getRecordsHistory() {
        return recordsHistory;
    }
}
