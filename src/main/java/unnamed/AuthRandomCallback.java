/*
 * Handles the random value returned by getRandom during device authentication. On success it
 * encrypts that value with the device secret and sends it as the AUTH command. On failure it logs
 * the error and passes it to the caller unchanged. In both cases protocolState is left as it was.
 */
package unnamed;

import com.android.dingersdk.nativeInterface.DingerAudioTools;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class AuthRandomCallback implements Callback5<String> {
    public final String devSecret;
    public final DingerProtocol protocol;
    public final Callback5<JSONObject> callback;

    public AuthRandomCallback(String devSecret, DingerProtocol protocol, Callback5<JSONObject> callback) {
        this.devSecret = devSecret;
        this.protocol = protocol;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull String t) {
        try {
            // The random value is encrypted with devSecret and goes in "payload". "timestamp" is
            // in milliseconds here, while ConnectRandomCallback sends seconds. "sdk_ver" comes
            // from the native library.
            JSONObject body = (new JSONObject()).put("payload", DingerAudioTools.AESEncrypt(this.devSecret, t)).put("timestamp", String.valueOf(System.currentTimeMillis())).put("sdk_ver", DingerAudioTools.GetSdkVer());
            DingerProtocol target = this.protocol;
            int command = DeviceCommand.AUTH.code;
            // Mask 8 means the caller's callback is checked against
            // DingerSession.Companion.DEFAULT_ALLOWED_CODES. The false argument means AUTH does
            // not need protocolState to be Connected.
            DingerProtocol.sendCommand$default(target, command, body, this.callback, null, false, 8, null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[authDevice] fail(getRandom) sn=")
                .append(this.protocol.sn).append(" code=").append(code).append(" msg=");
        TextBuilderUtils.appendAndLog(builder, msg, "DingerProtocol");
        this.callback.onException(code, msg);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
