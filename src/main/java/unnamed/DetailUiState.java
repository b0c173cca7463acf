package unnamed;

/**
 * Part notes-home: the state of a minutes record as PortalTaskStatusKt.resolveStatus reads it from
 * businessType, status and summaryExtractStatus. Terminal means the transcription is done (the
 * summary states refine it); busy means the server is still working on it.
 */
public enum DetailUiState {
    CREATED,
    RECORDING,
    TRANSCRIBING,
    TRANSCRIPTION_FAILED,
    TRANSCRIPTION_COMPLETED,
    SUMMARY_GENERATING,
    SUMMARY_COMPLETED,
    SUMMARY_FAILED;

    public final boolean isTerminal() {
        return this == TRANSCRIPTION_COMPLETED || this == SUMMARY_GENERATING || this == SUMMARY_COMPLETED || this == SUMMARY_FAILED;
    }

    /** A record can be shared once its transcription is done. */
    public final boolean isShareable() {
        return isTerminal();
    }

    public final boolean isBusy() {
        return this == TRANSCRIBING || this == SUMMARY_GENERATING;
    }

    /** The colour of a list row's placeholder thumbnail: red while recording or failed, grey while working, blue when done. */
    public final int panelTone() {
        if (this == RECORDING || this == TRANSCRIPTION_FAILED) {
            return 0xFFD83931;
        }
        return isTerminal() ? 0xFF3370FF : 0xFF8F959E;
    }
}
