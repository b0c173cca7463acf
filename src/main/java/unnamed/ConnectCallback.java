/*
 * Finishes a bind once the connect step reports back. On success it logs the serial number and
 * device id, hands the session to the caller and, if remember was set, records it on DingerImpl.
 * On failure it logs, quietly unbinds the half-made session, then reports the error.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ConnectCallback implements Callback5<Unit> {
    public final DingerSessionImpl session;
    public final Callback5<DingerSession> callback;
    public final boolean remember;
    public final DingerImpl dinger;

    public ConnectCallback(DingerSessionImpl dingerSessionImpl, Callback5<DingerSession> callback5, boolean remember, DingerImpl dingerImpl) {
        this.session = dingerSessionImpl;
        this.callback = callback5;
        this.remember = remember;
        this.dinger = dingerImpl;
    }

    @Override
    public void onSuccess(@NotNull Unit t) {
        Intrinsics.checkNotNullParameter(t, "t");
        TextBuilderUtils.appendAndLog(new StringBuilder("[bind] success sn=").append(this.session.serialNumber).append(" deviceId="), this.session.deviceId, "DingerImpl");
        this.callback.onSuccess(this.session);
        if (this.remember) {
            DingerImpl.rememberSession(this.dinger, this.session);
        }
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[bind] fail(connect) sn=");
        StringAppendUtil.appendAll(builder, this.session.serialNumber, " code=", code, " msg=");
        TextBuilderUtils.appendAndLog(builder, msg, "DingerImpl");
        // The half-bound session is unbound first; only then are the error code and message passed
        // on unchanged to the caller.
        DingerImpl.unbindSilently(this.dinger, this.session, this.session.serialNumber);
        this.callback.onException(code, msg);
    }
}
