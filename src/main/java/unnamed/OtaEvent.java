package unnamed;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

/** A snapshot of the OTA coordinator's state values, sent to its listeners on each change. */
public final class OtaEvent {
    @NotNull
    public final Map<String, Object> values;

    public OtaEvent(@NotNull Map<String, Object> values) {
        this.values = values;
    }
}
