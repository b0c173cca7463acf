package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract session. The optional hooks default to a null description, ignored callbacks and
 * inactive, until a subclass overrides them.
 */
public abstract class MediaSession {

    public abstract void createOffer(@NotNull SingleArgFunction<? super ConnectionState2, UnitResult> sessionCallback);

    public abstract void sendMessage(@NotNull String message);

    public abstract void sendBinary(@NotNull byte[] data);

    public abstract void attachRenderer(@NotNull RenderSurface renderer);

    @NotNull
    public abstract ConnectionState2 getLocalDescription();

    public abstract void createAnswer(@NotNull SingleArgFunction<? super byte[], UnitResult> callback);

    public abstract boolean isReady();

    @Nullable
    public String getDescription() {
        return null;
    }

    public void setOnError(@Nullable NoArgFunction<UnitResult> callback) {
    }

    public void setOnClosed(@Nullable NoArgFunction<UnitResult> callback) {
    }

    public boolean isActive() {
        return false;
    }
}
