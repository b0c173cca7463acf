package unnamed;

import com.alibaba.doraemon.lifecycle.APPStateListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only foreground entry is acted on. The state is read fresh every time.
 */
public final class ConnectionRecoveryListener implements APPStateListener {
    @NonNull2
    public final Function0<ConnectionState3> connectionState;

    @NonNull2
    public final Function0<Unit> reconnect;

    public ConnectionRecoveryListener(@NonNull2 Function0<? extends ConnectionState3> connectionState, @NonNull2 Function0<Unit> reconnect) {
        Intrinsics.checkNotNullParameter(connectionState, "connectionState");
        Intrinsics.checkNotNullParameter(reconnect, "reconnect");
        // Widens nothing. Only invoke is called, and it only reads a value.
        this.connectionState = (Function0<ConnectionState3>) connectionState;
        this.reconnect = reconnect;

    }

    @Override
    public void onEnterBackground() {
    }

    /**
     * Only DISCONNECTED triggers a reconnect. Other states are left alone.
     */
    @Override
    public void onEnterForeground() {
        // Reconnect when the app returns to the foreground while disconnected
        if (this.connectionState.invoke() == ConnectionState3.DISCONNECTED) {
            this.reconnect.invoke();
        }

    }
}
