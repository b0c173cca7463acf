/*
 * Contract for persisting a note by id, either as a draft or with a document, visibility and
 * optional string list, with the outcome delivered to a ResultCallback20.
 */
package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NoteSaver {
    void saveDraft(@NotNull String noteId, @NotNull ResultCallback20<ShareScope> callback);

    void save(@NotNull String noteId, @NotNull ShareScope document, @NotNull Visibility2 visibility, @Nullable List<String> list, @NotNull ResultCallback20<ShareScope> callback);

    final class DefaultImpls {
        /**
         * Bit 8 marks the list argument as omitted, so it becomes null. A non-null marker means a
         * super call and is refused.
         */
        public static void save$default(NoteSaver noteSaver, String noteId, ShareScope noteDocument, Visibility2 visibility2, List list, ResultCallback20 resultCallback20, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: save");
            }
            if ((mask & 8) != 0) {
                list = null;
            }
            noteSaver.save(noteId, noteDocument, visibility2, list, resultCallback20);
        }
    }
}
