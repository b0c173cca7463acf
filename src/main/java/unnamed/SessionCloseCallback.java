/*
 * Reports a close attempt back to its Dinger4GBoundRealtimeMinutesSession with the attempt number,
 * whether the device answered or failed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SessionCloseCallback implements Callback5<DeviceStatus> {
    public final int attempt;
    public final Dinger4GBoundRealtimeMinutesSession session;

    public SessionCloseCallback(Dinger4GBoundRealtimeMinutesSession session, int attempt) {
        this.session = session;
        this.attempt = attempt;
    }

    @Override
    public void onSuccess(@NotNull DeviceStatus status) {
        Intrinsics.checkNotNullParameter(status, "t");
        // The returned status is not inspected; success and failure both end in the same
        // onCloseResult call, which gets only the attempt number.
        Dinger4GBoundRealtimeMinutesSession.access$onCloseResult(this.session, this.attempt);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "msg");
        Dinger4GBoundRealtimeMinutesSession.access$onCloseResult(this.session, this.attempt);
    }
}
