package unnamed;

/**
 * What the transcript page (MinutesDetailOriginalFragment) shows around its tabs.
 */
public final class MinutesDetailPageTabsKt {
    private MinutesDetailPageTabsKt() {
    }

    /** The tab bar shows with both tabs; with only one, a line names it instead. */
    public static boolean shouldShowTip(DetailState state) {
        boolean hasTranscript = DetailViewModelAccess.hasTranscript(state);
        return hasTranscript != state.hasNoteTab;
    }

    /**
     * The more menu is offered while not editing (the done button stands there then) and while the
     * minutes is not being worked on; the menu needs a transcript or the notes tab.
     */
    public static boolean shouldShowMoreButton(DetailUiState status, boolean editing, boolean hasTranscript, String tab) {
        if (editing || (status != null && status.isBusy())) {
            return false;
        }
        return hasTranscript || "note".equals(tab);
    }
}
