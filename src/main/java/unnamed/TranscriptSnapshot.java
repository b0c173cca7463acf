package unnamed;

/**
 * What ParagraphViewModel.applyDetail last applied to the transcript page: the
 * bound file, the item's status flags and the history mode. Two snapshots are equal when all of
 * these are, so an unchanged detail is not applied again.
 */
public final class TranscriptSnapshot {
    public final String fileId;
    public final boolean waiting;
    public final boolean transcribing;
    public final boolean finished;
    public final boolean failed;
    public final HistoryMode mode;

    public TranscriptSnapshot(String fileId, boolean waiting, boolean transcribing, boolean finished, boolean failed, HistoryMode mode) {
        this.fileId = fileId;
        this.waiting = waiting;
        this.transcribing = transcribing;
        this.finished = finished;
        this.failed = failed;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TranscriptSnapshot)) {
            return false;
        }
        TranscriptSnapshot that = (TranscriptSnapshot) other;
        return java.util.Objects.equals(fileId, that.fileId) && waiting == that.waiting && transcribing == that.transcribing
                && finished == that.finished && failed == that.failed && mode == that.mode;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(fileId, waiting, transcribing, finished, failed, mode);
    }
}
