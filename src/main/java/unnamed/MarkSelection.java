package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes RealtimeNoteFragment shows, one RealtimeNoteState per note id in the order received;
 * a note that comes again under its id updates its row's state.
 */
public final class MarkSelection {
    public final ArrayList<RealtimeNoteState> items = new ArrayList<>();

    /** Adds the note, or updates the row with its id; true when anything changed. */
    public boolean toggle(RealtimeMinutesMark mark) {
        for (RealtimeNoteState state : items) {
            if (state.note.noteId.equals(mark.noteId)) {
                if (state.note.equals(mark)) {
                    return false;
                }
                state.setNote(mark);
                return true;
            }
        }
        items.add(new RealtimeNoteState(mark));
        return true;
    }

    /** Shows exactly these notes (rows kept by id); true when anything changed. */
    public boolean replaceAll(List<RealtimeMinutesMark> marks) {
        boolean changed = marks.size() != items.size();
        ArrayList<RealtimeNoteState> next = new ArrayList<>();
        for (int i = 0; i < marks.size(); i++) {
            RealtimeMinutesMark mark = marks.get(i);
            RealtimeNoteState state = find(mark.noteId);
            if (state == null) {
                state = new RealtimeNoteState(mark);
                changed = true;
            } else if (!state.note.equals(mark)) {
                state.setNote(mark);
                changed = true;
            }
            changed |= i < items.size() && items.get(i) != state;
            next.add(state);
        }
        items.clear();
        items.addAll(next);
        return changed;
    }

    public boolean removeById(String noteId) {
        RealtimeNoteState state = find(noteId);
        return state != null && items.remove(state);
    }

    public List<RealtimeNoteState> snapshot() {
        return new ArrayList<>(items);
    }

    private RealtimeNoteState find(String noteId) {
        for (RealtimeNoteState state : items) {
            if (state.note.noteId.equals(noteId)) {
                return state;
            }
        }
        return null;
    }
}
