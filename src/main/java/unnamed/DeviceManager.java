/*
 * Declares the operations over the active account's bound recorders: querying them, a selected and
 * a preferred device, per-device secrets, and observers told when the list or the selection
 * changes.
 */
package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The account's bound recorders and the selected one (DingerDeviceManager). */
public interface DeviceManager {
    void activateAccount(@NotNull String accountId);

    @Nullable
    DeviceRecord2 getSelectedDevice();

    /**
     * callback is nullable, so a caller may start a query without waiting for its result.
     */
    void queryBoundDevices(@NotNull String reason, @Nullable Callback<List<DeviceRecord2>> callback);

    void clearSelectedDevice();

    void addDeviceListObserver(@NotNull DeviceListObserver observer);

    void removeDeviceListObserver(@NotNull DeviceListObserver observer);

    void addSelectionObserver(@NotNull DeviceSelectionObserver observer);

    void removeSelectionObserver(@NotNull DeviceSelectionObserver observer);

    @Nullable
    DeviceRecord2 getPreferredDevice();

    @Nullable
    String getDeviceSecret(@NotNull String deviceId);

    @NotNull
    List<DeviceRecord2> getDevices();

    void notifyDeviceListChanged();

    void setSelectedDevice(@NotNull String deviceId);
}
