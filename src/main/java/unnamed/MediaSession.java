package unnamed;

/**
 * Abstract session. The optional hooks default to a null description, ignored callbacks and
 * inactive, until a subclass overrides them.
 */
public abstract class MediaSession {

    public abstract void createOffer(@NonNull2 SingleArgFunction<? super ConnectionState2, UnitResult> sessionCallback);

    public abstract void sendMessage(@NonNull2 String message);

    public abstract void sendBinary(@NonNull2 byte[] data);

    public abstract void attachRenderer(@NonNull2 RenderSurface renderer);

    @NonNull2
    public abstract ConnectionState2 getLocalDescription();

    public abstract void createAnswer(@NonNull2 SingleArgFunction<? super byte[], UnitResult> callback);

    public abstract boolean isReady();

    @Nullable3
    public String getDescription() {
        return null;
    }

    public void setOnError(@Nullable3 NoArgFunction<UnitResult> callback) {
    }

    public void setOnClosed(@Nullable3 NoArgFunction<UnitResult> callback) {
    }

    public boolean isActive() {
        return false;
    }
}
