package unnamed;

/**
 * When the detail page starts reading a minutes' transcript (its
 * ParagraphViewModel): the detail has a transcript tab and the task is past creation and
 * recording. An unknown status (null) does not hold it back.
 */
public final class DetailUiPolicy {
    private DetailUiPolicy() {
    }

    public static boolean isRefreshable(DetailState detail, DetailUiState uiState) {
        return DetailViewModelAccess.hasTranscript(detail) && uiState != DetailUiState.CREATED && uiState != DetailUiState.RECORDING;
    }
}
