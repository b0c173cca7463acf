package unnamed;

import org.jetbrains.annotations.NotNull;

/** Told of each OTA state change. */
public interface OtaEventListener {
    void onOtaEvent(@NotNull OtaEvent event);
}
