package unnamed;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

/** Whether an OTA upgrade is running, and its state values. */
public final class OtaState {
    public final boolean running;
    @NotNull
    public final Map<String, Object> extras;

    public OtaState(boolean running, @NotNull Map<String, Object> extras) {
        this.running = running;
        this.extras = extras;
    }
}
