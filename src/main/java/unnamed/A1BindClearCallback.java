/*
 * Passes the result of the unbind request started by clearA1Bind on to the JS responder. On
 * success it logs the sn and devId, then finishes the responder. On failure it forwards the
 * message, with the code parsed as an integer.
 */
package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class A1BindClearCallback implements Callback<Unit> {
    public final ResultCallback9 responder;
    public final String sn;
    public final String devId;

    public A1BindClearCallback(String sn, String devId, ResultCallback9 responder) {
        this.sn = sn;
        this.devId = devId;
        this.responder = responder;
    }

    @Override
    public void onSuccess(@NotNull Unit t) {
        Log.i("MinutesLiteBle", "clearA1Bind sn=" + this.sn + " devId=" + this.devId);
        ResponseUtil.finish(this.responder);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        ResultCallback9 callback = this.responder;
        // A non-numeric code such as "E12" parses to null, so the error is reported with code 3.
        Integer parsedCode = StringsKt.toIntOrNull(code);
        callback.onErrorCode(parsedCode != null ? parsedCode.intValue() : 3, msg);
    }
}
