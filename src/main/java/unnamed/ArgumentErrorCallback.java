/*
 * Deferred error reply: running it reports code 1 with an image-operation-failed message to the
 * held responder, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentErrorCallback extends Lambda<Unit> implements Function0<Unit> {
    public final ResultCallback9 responder;

    public ArgumentErrorCallback(ResultCallback9 responder) {
        super(0);
        this.responder = responder;
    }

    public final void reportArgumentError() {
        // UtilPlugin.runImageTask posts this when a task throws IllegalArgumentException; code 1
        // equals ERROR_FAILED.
        responder.onErrorCode(1, "Image operation failed");
    }

    @Override
    public Unit invoke() {
        reportArgumentError();
        return Unit.INSTANCE;
    }
}
