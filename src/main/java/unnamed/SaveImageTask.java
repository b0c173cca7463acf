/*
 * Background step of saving an image: on the executor thread it writes the downloaded file to the
 * gallery through ImageFileManager, deletes the temporary download whether or not that succeeds,
 * then posts a SaveImageResultCallback with the saved path. Exceptions from saving leave invoke so
 * UtilPlugin.runImageTask can turn them into error replies.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveImageTask extends Lambda<Unit> implements Function0<Unit> {
    public final UtilPlugin plugin;
    public final RemoteImageFile image;
    public final ResultCallback9 responder;

    public SaveImageTask(UtilPlugin plugin, RemoteImageFile image, ResultCallback9 responder) {
        super(0);
        this.plugin = plugin;
        this.image = image;
        this.responder = responder;
    }

    public final void saveAndReply() {
        try {
            String savedPath;
            try {
                ImageFileManager helper = ImageFileManager.INSTANCE;
                Context tmpContext = plugin.getWebView().getContext();
                savedPath = helper.saveToGallery(tmpContext, image);
            } finally {
                // Runs even when saveToGallery throws, so a failed save still removes the
                // temporary file; the result of delete is ignored.
                image.file.delete();
            }
            plugin.postIfAlive(new SaveImageResultCallback(responder, savedPath));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Unit invoke() {
        saveAndReply();
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
