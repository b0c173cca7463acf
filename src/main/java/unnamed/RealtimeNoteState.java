package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One row of the live notes list: the note as last received, and the text typed into it and not
 * yet committed (editedText, null when none). Subscribers get each new note.
 */
public final class RealtimeNoteState {
    private static final AtomicLong NEXT_ID = new AtomicLong();

    /** The adapter's stable item id: one per row for as long as the row lives. */
    public final long id = NEXT_ID.incrementAndGet();
    public RealtimeMinutesMark note;
    public String editedText;
    private final CopyOnWriteArrayList<Function1<? super RealtimeMinutesMark, Unit>> subscribers = new CopyOnWriteArrayList<>();

    public RealtimeNoteState(RealtimeMinutesMark note) {
        this.note = note;
    }

    public void setNote(RealtimeMinutesMark next) {
        note = next;
        for (Function1<? super RealtimeMinutesMark, Unit> subscriber : subscribers) {
            subscriber.invoke(next);
        }
    }

    /** The host took the edit: the note shows the text and the draft is dropped. */
    public void commitEdit(String text) {
        editedText = null;
        setNote(new RealtimeMinutesMark(note.noteId, note.relativeTimeMs, text, note.state, note.noteType));
    }

    /** Returns the call that ends the subscription. */
    public Function0<Unit> subscribe(Function1<? super RealtimeMinutesMark, Unit> subscriber) {
        subscribers.add(subscriber);
        return () -> {
            subscribers.remove(subscriber);
            return Unit.INSTANCE;
        };
    }
}
