/*
 * Sits between WifiTransferManager and the caller's WiFi listener. Each event is passed to that
 * listener when one exists, and the file service is updated alongside it. Progress and results
 * flow into the service's queue with the WiFi flag set. A connect failure tears down all transfers
 * and falls back to a BLE sync using the source captured when the WiFi session began.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class WifiTransferListener implements WifiConnectCallback {
    private final WifiConnectCallback delegate;
    private final DingerDeviceFileService owner;
    private final SyncSource source;

    public WifiTransferListener(WifiConnectCallback delegate, DingerDeviceFileService owner, SyncSource source) {
        this.delegate = delegate;
        this.owner = owner;
        this.source = source;
    }

    /**
     * The manager reference is cleared and the caller told first. stopAllTransfers then empties
     * the queue, so the BLE request that follows is not rejected as busy, and it keeps the batch
     * callback.
     */
    @Override
    public void onConnecting(@NotNull String code, @NotNull String msg) {
        DingerLogger.logError("DingerDeviceFileService",
                "[wifiFileSync] failed sn=" + owner.session.getSerialNumber()
                        + " code=" + code + " msg=" + msg);
        owner.wifiTransfer = null;
        if (delegate != null) delegate.onConnecting(code, msg);
        owner.stopAllTransfers();
        owner.requestFileSync(ConnectivityType.BLE, owner.syncCallback, source);
    }

    @Override
    public void onProgress(long fid, int progress, long totalBytes) {
        if (delegate != null) {
            delegate.onProgress(fid, progress, totalBytes);
        }
        owner.onFileSyncProgress(fid, progress, totalBytes);
    }

    @Override
    public void onDisconnected() {
        owner.wifiTransfer = null;
        if (delegate != null) delegate.onDisconnected();
    }

    @Override
    public void onResult(@NotNull DingerSyncedFile record) {
        if (delegate != null) delegate.onResult(record);
        // Passing true marks the result as delivered over WiFi, so finishFileSync records WIFI
        // mode and starts no BLE transfer for the next pending file.
        owner.onFileSyncSuccess(record, false, true);
    }

    @Override
    public boolean isCredentialValid(@NotNull String ssid, @NotNull String password) {
        return delegate != null && delegate.isCredentialValid(ssid, password);
    }

    @Override
    public void onConnected() {
        if (delegate != null) delegate.onConnected();
    }
}
