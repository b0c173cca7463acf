package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/** Told when the list of the account's bound recorders changes. */
public interface DeviceListObserver {
    void onDevicesChanged(@NotNull List<DeviceRecord2> devices);
}
