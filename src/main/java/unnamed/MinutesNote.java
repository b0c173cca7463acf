package unnamed;

import com.obtaren.qwnote.paas.record.idl.MinutesNoteDetailModel;

import java.util.Objects;

/**
 * One note a recorder took during a recording, as the detail's notes tab shows it
 * (NotesAdapter, MinutesDetailNotesFragment): its id, type (1 an image, else text), its time in the
 * recording in ms, and its text or image url.
 */
public final class MinutesNote {
    public final long noteId;
    public final int type;
    public final long timestamp;
    public final String content;

    public MinutesNote(long noteId, int type, long timestamp, String content) {
        this.noteId = noteId;
        this.type = type;
        this.timestamp = timestamp;
        this.content = content;
    }

    /** A loaded note: its time in the recording is its relative time; a missing value counts as 0. */
    public static MinutesNote from(MinutesNoteDetailModel model) {
        return new MinutesNote(model.noteId == null ? 0L : model.noteId, model.type == null ? 0 : model.type,
                model.relativeTimeMs == null ? 0L : model.relativeTimeMs, model.content == null ? "" : model.content);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MinutesNote)) {
            return false;
        }
        MinutesNote that = (MinutesNote) other;
        return noteId == that.noteId && type == that.type && timestamp == that.timestamp && Objects.equals(content, that.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(noteId, type, timestamp, content);
    }

    @Override
    public String toString() {
        return "MinutesNote(noteId=" + noteId + ", type=" + type + ", timestamp=" + timestamp + ")";
    }
}
