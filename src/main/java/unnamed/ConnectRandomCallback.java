/*
 * Second step of connectDevice, run after getRandom answers. On success it builds the
 * CONNECT_DEVICE request and sends it, with a Cmd307Callback to finish the connection. The request
 * carries the corp id, the random value encrypted with the device secret, the phone model, a
 * timestamp in seconds and the SDK version. If getRandom failed, it logs the device id and error,
 * then routes through handleConnectFailure so protocolState ends as ConnectFailed.
 */
package unnamed;

import com.android.dingersdk.nativeInterface.DingerAudioTools;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ConnectRandomCallback implements Callback5<String> {
public final String corpId;
public final String devSecret;
public final DingerProtocol protocol;
public final String deviceId;
public final Callback5<JSONObject> callback;

public ConnectRandomCallback(String corpId, String devSecret, DingerProtocol protocol, String deviceId,
                      Callback5<JSONObject> callback) {
        this.corpId = corpId;
        this.devSecret = devSecret;
        this.protocol = protocol;
        this.deviceId = deviceId;
        this.callback = callback;
        }

@Override
public void onSuccess(@NotNull String t) {
        try {
        // The timestamp is whole seconds: a clock reading of 1234567 ms gives "1234", because the
        // division truncates.
        JSONObject body = (new JSONObject()).put("corp_id", this.corpId)
        .put("token", DingerAudioTools.AESEncrypt(this.devSecret, t))
        .put("model", DeviceInfo4.getDeviceName())
        .put("timestamp", String.valueOf(System.currentTimeMillis() / (long)1000))
        .put("sdk_ver", DingerAudioTools.GetSdkVer());
        DingerProtocol target = this.protocol;
        int command = DeviceCommand.CONNECT_DEVICE.code;
        // Sending CONNECT_DEVICE makes sendCommandInternal clear the packet parser and record the
        // msgId in pendingConnectMsgId. The reply can therefore also be picked out of raw BLE
        // frames.
        DingerProtocol.sendCommand$default(target, command, body,
        new Cmd307Callback(this.protocol, this.deviceId,
        this.callback),
         null, false, 8, null);
        } catch (Throwable e) {
        throw sneakyThrow(e);
        }

        }

@Override
public void onException(@NotNull String code, @NotNull String msg) {
        StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[connectDevice] fail(getRandom) sn=");
        builder.append(this.protocol.sn);
        builder.append(" deviceId=");
        StringAppendUtil.appendAll(builder, this.deviceId, " code=", code, " msg=");
        TextBuilderUtils.appendAndLog(builder, msg, "DingerProtocol");
        // With no random value there is nothing to encrypt, so the whole connect attempt is marked
        // failed rather than retried.
        this.protocol.handleConnectFailure("connectDevice_getRandom_failed", code, msg, this.callback);
        }

// Rethrows checked exceptions without declaring them.
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
        }
        }
