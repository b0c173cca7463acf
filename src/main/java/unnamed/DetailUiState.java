package unnamed;

/**
 * The state of a minutes record as PortalTaskStatusKt.resolveStatus reads it from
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

    /**
     * Whether a list row's placeholder thumbnail (MinutesFallbackThumbnailDrawable) shows its summary
     * card: once the transcription is done; before, it shows placeholder bars.
     */
    public final boolean panelTone() {
        return isTerminal();
    }
}
