package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * What RealtimeNoteFragment hands its notes to: the fragment two levels above it (the live
 * recording's screen). Every add, edit and delete of a note goes through it.
 */
public interface RealtimeNoteHost {
    /** The session's notes so far. */
    List<RealtimeMinutesMark> getNotes();

    /** False when the note was not taken. */
    boolean addTextNote(String text);

    boolean updateNoteText(String noteId, String text);

    /** True once the note may be deleted (the user confirmed it). */
    boolean confirmDeleteNote(String noteId);

    void removeNoteById(String noteId);

    void onImageUriSelected(Uri uri);

    void saveNotes();

    /** The host's state; DefaultValueProvider reads its enabled flag on each call. */
    HostState getState();

    /** The accessor that DefaultValueProvider calls. */
    static HostState getState(RealtimeNoteHost host) {
        return host.getState();
    }

    /** Whether the host has note taking on (enabled). */
    final class HostState {
        public boolean enabled;
    }
}
