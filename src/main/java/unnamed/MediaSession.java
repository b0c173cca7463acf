/*
 * Abstract base for a session that sends text and binary messages, reports state changes and
 * received bytes through callbacks, and attaches a renderer. Subclasses must implement these. The
 * description, error and close hooks and isActive have defaults that do nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MediaSession {

    public abstract void setOnStateChanged(@NotNull Function1<? super ConnectionState2, Unit> sessionCallback);

    public abstract void sendMessage(@NotNull String message);

    public abstract void sendBinary(@NotNull byte[] data);

    public abstract void attachRenderer(@NotNull TransportListener renderer);

    @NotNull
    public abstract ConnectionState2 getConnectionState();

    public abstract void setOnDataReceived(@NotNull Function1<? super byte[], Unit> callback);

    public abstract boolean isReady();

    @Nullable
    public String getDescription() {
        return null;
    }

    /**
     * The default drops the callback, so it never fires unless a subclass overrides this method.
     */
    public void setOnError(@Nullable Function0<Unit> callback) {
    }

    public void setOnClosed(@Nullable Function0<Unit> callback) {
    }

    public boolean isActive() {
        return false;
    }
}
