/*
 * Deferred delivery of a downloaded image: running it passes the held RemoteImageFile to the held
 * one-argument callback. UtilPlugin.fetchImage builds one after a background download and sends it
 * through postIfAlive, so the callback runs on the web view's thread.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageResultCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<? super RemoteImageFile, Unit> callback;
    public final RemoteImageFile image;

    public ImageResultCallback(Function1<? super RemoteImageFile, Unit> callback, RemoteImageFile image) {
        super(0);
        this.callback = callback;
        this.image = image;
    }

    public final void invokeCallback() {
        callback.invoke(image);
    }

    @Override
    public Unit invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }
}
