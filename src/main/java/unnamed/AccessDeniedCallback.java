/*
 * Deferred error reply: running it reports code 4 with an image-access-denied message to the held
 * responder, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccessDeniedCallback extends Lambda<Unit> implements Function0<Unit> {
    public final ResultCallback9 responder;

    public AccessDeniedCallback(ResultCallback9 responder) {
        super(0);
        this.responder = responder;
    }

    public final void reportAccessDenied() {
        // Code 4 is the same value as UtilPlugin's ERROR_PERMISSION_DENIED.
        responder.onErrorCode(4, "Image access denied");
    }

    @Override
    public Unit invoke() {
        reportAccessDenied();
        return Unit.INSTANCE;
    }
}
