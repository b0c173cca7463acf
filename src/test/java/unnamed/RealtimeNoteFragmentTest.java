/*
 * Robolectric tests for RealtimeNoteFragment under stub parents. open() builds an activity, adds
 * Host at the top, Sheet as Host's child and the notes fragment as Sheet's child, each with
 * commitNow so views exist when it returns. Host logs every edit call as a string in calls and
 * answers delete confirmations from its confirm flag; Sheet only records closeSheet. Tests call
 * the fragment's commit method or click its finish button, then compare the host's log, the
 * noteCount view and the fragment's marks list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obtaren.qwnote.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live notes panel: it sits in a sheet two levels below its host and hands every edit to
 * the host; its own list follows only what the host accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeNoteFragmentTest {
    /**
     * getNotes builds a new two-note list, n1 "first" and n2 "second", on every call; each edit
     * method appends one line to calls, and confirmDeleteNote returns confirm so a test can refuse
     * a delete.
     */
    public static class Host extends Fragment implements RealtimeNoteHost {
        final List<String> calls = new ArrayList<>();
        boolean confirm = true;

        @Override public List<RealtimeMinutesMark> getNotes() {
            return Arrays.asList(new RealtimeMinutesMark("n1", 1000L, "first", 0, 2), new RealtimeMinutesMark("n2", 2000L, "second", 0, 2));
        }
        @Override public boolean addTextNote(String text) { calls.add("add " + text); return true; }
        @Override public boolean updateNoteText(String noteId, String text) { calls.add("update " + noteId + " " + text); return true; }
        @Override public boolean confirmDeleteNote(String noteId) { calls.add("confirm " + noteId); return confirm; }
        @Override public void removeNoteById(String noteId) { calls.add("remove " + noteId); }
        @Override public void onImageUriSelected(Uri uri) { calls.add("image " + uri); }
        @Override public void saveNotes() { calls.add("save"); }
        @Override public RealtimeNoteHost.HostState getState() { return new RealtimeNoteHost.HostState(); }
    }

    /**
     * closeSheet only sets closed; the composer test reads it.
     */
    public static class Sheet extends Fragment implements SheetClosable {
        boolean closed;

        @Override public void closeSheet() { closed = true; }
    }

    private Host host;
    private Sheet sheet;

    /**
     * Each child fragment manager is taken from a fragment that is already added, so the order
     * host, sheet, notes matters; getChildFragmentManager throws on a fragment not yet attached.
     */
    private RealtimeNoteFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new Host();
        sheet = new Sheet();
        RealtimeNoteFragment notes = new RealtimeNoteFragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        host.getChildFragmentManager().beginTransaction().add(sheet, "sheet").commitNow();
        sheet.getChildFragmentManager().beginTransaction().add(notes, "notes").commitNow();
        return notes;
    }

    @Test
    public void editsGoToTheHostAndOnlyAConfirmedDeleteLeavesTheList() {
        RealtimeNoteFragment notes = open();
        TextView count = notes.requireView().findViewById(R.id.noteCount);
        // Two notes from getNotes.
        assertEquals("2", count.getText().toString());
        RealtimeMinutesMark first = notes.marks.items.get(0).note;

        // " first " trimmed equals the note's current text "first", so nothing reaches the host.
        assertTrue(notes.commitExistingTextNote(first, " first "));
        assertTrue(host.calls.isEmpty());
        // "changed " is trimmed to "changed" before the host's update.
        assertTrue(notes.commitExistingTextNote(first, "changed "));
        assertEquals("update n1 changed", host.calls.get(0));

        // Blank text asks the host to confirm a delete; with confirm false the host refuses, the
        // commit returns false and the list keeps both notes.
        host.confirm = false;
        assertFalse(notes.commitExistingTextNote(first, "  "));
        assertEquals("2", count.getText().toString());
        host.confirm = true;
        // Empty text with confirm true removes n1, leaving n2 first and a count of 1.
        assertTrue(notes.commitExistingTextNote(first, ""));
        assertEquals("1", count.getText().toString());
        assertEquals("n2", notes.marks.items.get(0).note.noteId);
    }

    @Test
    public void theComposerAddsTrimmedTextAndClosesTheSheet() {
        RealtimeNoteFragment notes = open();
        // Whitespace-only text adds nothing, yet the finish click still closes the sheet.
        notes.textEditState.setText("   ");
        notes.requireView().findViewById(R.id.finishButton).performClick();
        assertTrue(host.calls.isEmpty());
        assertTrue(sheet.closed);

        // The composer trims before addTextNote and clears its text afterwards.
        notes.textEditState.setText("  a thought ");
        notes.requireView().findViewById(R.id.finishButton).performClick();
        assertEquals(Arrays.asList("add a thought"), host.calls);
        assertEquals("", notes.textEditState.text);
    }
}
