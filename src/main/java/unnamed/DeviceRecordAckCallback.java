/*
 * Logs the outcome of a device record command sent for a Dinger4GBoundRealtimeMinutesSession,
 * tagging each line with the command name, the session's device id and its task id. Neither
 * outcome changes the session.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DeviceRecordAckCallback implements Callback5<Unit> {
    public final String commandName;
    public final Dinger4GBoundRealtimeMinutesSession session;

    public DeviceRecordAckCallback(String commandName, Dinger4GBoundRealtimeMinutesSession session) {
        this.commandName = commandName;
        this.session = session;
    }

    @Override
    public void onSuccess(@NotNull Unit t) {
        Intrinsics.checkNotNullParameter(t, "t");
        StringBuilder sb = new StringBuilder("[4GBoundSession][4G][deviceRecordCommand] ");
        sb.append(this.commandName);
        sb.append(" ack deviceId=");
        // The device id and task id are read from the session when the reply arrives, not when the
        // command was sent.
        sb.append(this.session.device.getDeviceId());
        sb.append(" taskId=");
        TraceHelper.appendAndLog(sb, this.session.taskId, "Dinger4GBoundSession");
    }

    @Override
    public void onException(@NotNull String code, @NotNull String message) {
        // code and message are written into the line as given, after the command name and the ids.
        StringBuilder sb = CheckedLogBuilder.create(code, "code", message, "message", "[4GBoundSession][4G][deviceRecordCommand] ");
        sb.append(this.commandName);
        sb.append(" failed deviceId=");
        sb.append(this.session.device.getDeviceId());
        sb.append(" taskId=");
        sb.append(this.session.taskId).append(" code=").append(code).append(" msg=");
        TextBuilderUtils.appendAndLog(sb, message, "Dinger4GBoundSession");
    }
}
