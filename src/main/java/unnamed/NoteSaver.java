package unnamed;

import java.util.List;

public interface NoteSaver {
    void saveDraft(@NonNull2 String noteId, @NonNull2 ResultCallback20<NoteDocument> callback);

    void save(@NonNull2 String noteId, @NonNull2 NoteDocument document, @NonNull2 Visibility2 visibility, @Nullable3 List<String> list, @NonNull2 ResultCallback20<NoteDocument> callback);

    final class DefaultImpls {
        public static void save$default(NoteSaver noteSaver, String str, NoteDocument noteDocument, Visibility2 visibility2, List list, ResultCallback20 resultCallback20, int i, Object obj) {
            // A non-null marker means a super call, which this form cannot handle.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: save");
            }
            // Bit 8 marks the fourth argument, list, as omitted, so it defaults to null.
            if ((i & 8) != 0) {
                list = null;
            }
            noteSaver.save(str, noteDocument, visibility2, list, resultCallback20);
        }
    }
}
