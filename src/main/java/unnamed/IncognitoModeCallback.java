/*
 * Turns a string-map reply into a Boolean incognito flag for a Callback5<Boolean>. Failures pass
 * straight through with their code and message, and on success only the "enable_incognito_mode"
 * entry is read.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nA1RpcServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$queryDeviceIncognitoMode$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2003:1\n1#2:2004\n*E\n"})
public final class IncognitoModeCallback implements Callback5<Map<String, String>> {
    // The downstream receiver; each method of this adapter calls it once.
    public final Callback5<Boolean> callback;

    public IncognitoModeCallback(Callback5<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callback.onException(code, msg);
    }

    @Override
    public void onSuccess(@NotNull Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "t");
        Callback5<Boolean> callback = this.callback;
        // "1" or any letter case of "true" gives true (for example "TRUE"), any other present
        // value such as "0" gives false, and a missing key passes null instead of false, so
        // receivers must accept a null result.
        String value = map.get("enable_incognito_mode");
        callback.onSuccess(value != null ? Boolean.valueOf(value.equals("1") || value.equalsIgnoreCase("true")) : null);
    }
}
