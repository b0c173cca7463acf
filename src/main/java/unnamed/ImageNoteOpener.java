/*
 * Adapts RealtimeNoteFragment.openImageNote to a two-argument Kotlin function for the note
 * adapter, taking the note id first and the image URL second.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ImageNoteOpener extends FunctionReferenceImpl implements Function2 {
    public ImageNoteOpener(Object receiver) {
        super(2, receiver, RealtimeNoteFragment.class, "openImageNote", "openImageNote(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object noteId, Object imageUrl) {
        invoke((String) noteId, (String) imageUrl);
        // Function2 must return an object, so the Unit singleton stands for the fragment method's
        // void result.
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull String noteId, @NotNull String imageUrl) {
        // A null id or URL throws here, before the fragment is called.
        Intrinsics.checkNotNullParameter(noteId, "p0");
        Intrinsics.checkNotNullParameter(imageUrl, "p1");
        ((RealtimeNoteFragment) this.receiver).openImageNote(noteId, imageUrl);
    }
}
