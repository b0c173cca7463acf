/*
 * Wraps a caller's minutes-generation callback. It logs each outcome with the request's deviceId
 * and fid, then passes the result or error on unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class GenerateMinutesCallback implements Callback5<GenerateMinutesResult> {
    public final GenerateMinutesRequest generateRequest;

    public final Callback5<GenerateMinutesResult> callback;

    /** Captures the request for logging in the success and failure paths. */
    public GenerateMinutesCallback(GenerateMinutesRequest generateRequest, Callback5<GenerateMinutesResult> callback) {
        this.generateRequest = generateRequest;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull GenerateMinutesResult t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // Success goes to the error-level logger too, with the returned minutesId and async flag.
        AppLog.logError("DingerFileService", "[generateMinutes] success deviceId=" + this.generateRequest.deviceId + " fid=" + this.generateRequest.fid + " minutesId=" + t.minutesId + " async=" + t.async);
        this.callback.onSuccess(t);
    }

    @Override
    public void onException(@NonNull String code, @NonNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        AppLog.logError("DingerFileService", "[generateMinutes] failed deviceId=" + this.generateRequest.deviceId + " fid=" + this.generateRequest.fid + " code=" + code + " msg=" + msg);
        // Logging comes before forwarding, so the entry is written even if the caller's callback
        // throws.
        this.callback.onException(code, msg);
    }
}
