/*
 * Turns the reply of a device bind call into a BindAndActiveResult for a Callback5, or into an
 * error. The constructor stores the caller's callback with the target, corp id and secret.
 * onSuccess copies these into the result next to the device id, active code and timestamp from the
 * reply. Both onSuccess and onError end in exactly one call on the stored callback.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.BindDeviceModel;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class BindDeviceCallback extends RpcCallback<BindDeviceModel> {
    public final Callback5<BindAndActiveResult> callback;
    public final String bindTarget;
    public final String corpId;
    public final String secret;

    public BindDeviceCallback(Callback5<BindAndActiveResult> callback, String targetId, String corpId, String secret) {
        this.callback = callback;
        this.bindTarget = targetId;
        this.corpId = corpId;
        this.secret = secret;
    }

    @Override
    public void onSuccess(@Nullable BindDeviceModel result) {
        Long timestampMs;
        // A reply counts as valid only with a non-null devId and a non-empty activeCode. Anything
        // else drops through to the error "2" at the end of the method.
        if (result != null && result.devId != null) {
            CharSequence activeCode = result.activeCode;
            if (activeCode != null && activeCode.length() != 0) {
                String devId = String.valueOf(result.devId);
                Map<String, String> extInfo = result.extInfo;
                if (extInfo != null) {
                    String timestamp = extInfo.get("timestamp");
                    if (timestamp != null) {
                        // toLongOrNull yields null for text that is not a whole number. So "12345"
                        // gives 12345, while "abc", a missing key or missing extInfo falls back to
                        // the current time in whole seconds below.
                        timestampMs = StringsKt.toLongOrNull(timestamp);
                    } else {
                        timestampMs = null;
                    }
                } else {
                    timestampMs = null;
                }
                                this.callback.onSuccess(
                    new BindAndActiveResult(devId, result.activeCode,
                        this.corpId, timestampMs != null ? timestampMs.longValue() : System.currentTimeMillis() / 1000,
                        this.bindTarget, 1
                    ,
                        this.secret, 1383
                )
                );
                return;
            }
        }
        this.callback.onException("2", "bindAndActive result is invalid");
    }

    @Override
    public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        ResultError responseData = new ResultError(code, reason);
        Callback5<BindAndActiveResult> callback = this.callback;
        String errorCode = responseData.code;
        // A null code is reported as "2", the same code onSuccess uses for an invalid reply. A
        // null reason falls back to the throwable's message and then to an empty string, so
        // onException never receives null text.
        if (errorCode == null) {
            errorCode = "2";
        }
        String errorMessage = responseData.reason;
        if (errorMessage == null) {
            if (throwable != null) {
                errorMessage = throwable.getMessage();
            } else {
                errorMessage = null;
            }
            if (errorMessage == null) {
                errorMessage = "";
            }
        }
        callback.onException(errorCode, errorMessage);
    }
}
