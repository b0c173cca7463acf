package unnamed;

import org.jetbrains.annotations.Nullable;

/** Told when the current (selected) recorder changes; null when none is selected. */
public interface DeviceSelectionObserver {
    void onSelectionChanged(@Nullable DeviceRecord2 device);
}
