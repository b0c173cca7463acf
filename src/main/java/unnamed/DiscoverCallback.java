package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/** Receives the supported recorders each background discovery scan found (possibly none). */
public interface DiscoverCallback {
    void onDevicesFound(@NotNull List<DiscoveredDevice> devices);
}
