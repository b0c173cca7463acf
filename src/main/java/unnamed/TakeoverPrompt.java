package unnamed;

import org.jetbrains.annotations.NotNull;

/** A takeover question for the user: another phone holds the recorder; what started the connect. */
public final class TakeoverPrompt {
    @NotNull
    public final ConnectedPhone connectedPhone;
    @NotNull
    public final SwitchMode trigger;

    public TakeoverPrompt(@NotNull ConnectedPhone connectedPhone, @NotNull SwitchMode trigger) {
        this.connectedPhone = connectedPhone;
        this.trigger = trigger;
    }
}
