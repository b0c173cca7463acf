package unnamed;

public interface ResultCallback4 {
    /**
     * Receives a device upgrade request together with a callback for the resulting DownloadTask2.
     * Both arguments are marked non-null.
     */
    void onResult(@NonNull2 DeviceUpgradeRequest deviceUpgradeRequest, @NonNull2 Callback5<DownloadTask2> callback5);
}
