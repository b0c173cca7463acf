package unnamed;

import org.jetbrains.annotations.NotNull;

/** Told each time a recorder session gets a new device status (DingerSession.addStatusListener). */
public interface ResultListener2 {
    void onStatus(@NotNull DeviceStatus status);
}
