/*
 * Logs the outcome of a manual connect request for one device: the session's device id on success,
 * or the error code and message on failure.
 */
package unnamed;

public final class ConnectDeviceCallback implements Callback<DingerSession> {
    public final DeviceRecord2 device;

    public ConnectDeviceCallback(DeviceRecord2 device) {
        this.device = device;
    }

    @Override
    public void onSuccess(DingerSession session) {
        Logger2.info("RealtimeMinutes", "MinutesHome", "[connectNewlyBoundFourGDevice] success deviceId=" + session.getDeviceId());
    }

    @Override
    public void onException(String errorCode, String msg) {
        StringBuilder builder = LogMessageBuilder.build(errorCode, "code", msg, "msg", "[connectNewlyBoundFourGDevice] failed deviceId=");
        // The failure line names the stored device's devId, because onException receives no
        // session to read an id from.
        StringAppendUtil.appendAll(builder, device.devId, " code=", errorCode, " msg=");
        Logger2.warn("RealtimeMinutes", "MinutesHome", builder.append(msg).toString());
    }
}
