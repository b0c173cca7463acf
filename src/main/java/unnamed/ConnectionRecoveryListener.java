/*
 * Ties two Kotlin function callbacks to app lifecycle events: only foreground entry acts, reading
 * the current state through connectionState each time and calling reconnect just when it is
 * DISCONNECTED, while background entry does nothing.
 */
package unnamed;

import com.alibaba.doraemon.lifecycle.APPStateListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ConnectionRecoveryListener implements APPStateListener {
    @NotNull
    public final Function0<ConnectionState3> connectionState;

    @NotNull
    public final Function0<Unit> reconnect;

    public ConnectionRecoveryListener(@NotNull Function0<? extends ConnectionState3> connectionState, @NotNull Function0<Unit> reconnect) {
        Intrinsics.checkNotNullParameter(connectionState, "connectionState");
        Intrinsics.checkNotNullParameter(reconnect, "reconnect");
        // The cast only narrows the wildcard; Function0 just produces values, so reading them as
        // ConnectionState3 holds.
        this.connectionState = (Function0<ConnectionState3>) connectionState;
        this.reconnect = reconnect;

    }

    @Override
    public void onEnterBackground() {
    }

    @Override
    public void onEnterForeground() {
        // Reconnect when the app returns to the foreground while disconnected
        if (this.connectionState.invoke() == ConnectionState3.DISCONNECTED) {
            this.reconnect.invoke();
        }

    }
}
