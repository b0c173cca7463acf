/*
 * Finishes a bind after the 4G rebuild step. On success, the caller gets the session returned by
 * that step, and if remember is set, DingerImpl records it. On failure, the serial number, code
 * and message are logged and the error is passed on.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class Rebuild4GCallback implements Callback5<DingerSession> {
    public final Callback5<DingerSession> callback;
    public final boolean remember;
    public final DingerImpl dinger;
    public final DingerSessionImpl session;

    public Rebuild4GCallback(Callback5<DingerSession> callback5, boolean remember, DingerImpl dingerImpl, DingerSessionImpl dingerSessionImpl) {
        this.callback = callback5;
        this.remember = remember;
        this.dinger = dingerImpl;
        this.session = dingerSessionImpl;
    }

    @Override
    public void onSuccess(@NotNull DingerSession t) {
        Intrinsics.checkNotNullParameter(t, "t");
        this.callback.onSuccess(t);
        if (this.remember) {
            // The session remembered is the one from the rebuild result; the session field is used
            // only for the serial number in failure logs.
            DingerImpl.rememberSession(this.dinger, t);
        }
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[bind] fail(rebuild 4G) sn=");
        StringAppendUtil.appendAll(builder, this.session.serialNumber, " code=", code, " msg=");
        TextBuilderUtils.appendAndLog(builder, msg, "DingerImpl");
        this.callback.onException(code, msg);
    }
}
