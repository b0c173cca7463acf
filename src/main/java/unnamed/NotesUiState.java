/*
 * Four states of the notes tab; the private constructor confines subclasses to the nested ones,
 * two shared stateless instances and two carrying data.
 */
package unnamed;

import java.util.List;

/** What the notes tab shows: loading, no notes, a failure's message, or the notes. */
public abstract class NotesUiState {
    private NotesUiState() {
    }

    public static final class Loading extends NotesUiState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class Empty extends NotesUiState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }

    public static final class Error extends NotesUiState {
        /**
         * Copied from the ServiceError's message when a load fails.
         */
        public final String message;

        public Error(String message) {
            this.message = message;
        }
    }

    public static final class Success extends NotesUiState {
        /**
         * NotesViewModel builds this only from a non-empty list, posting Empty otherwise.
         */
        public final List<MinutesNote> notes;

        public Success(List<MinutesNote> notes) {
            this.notes = notes;
        }
    }
}
