package unnamed;

import org.jetbrains.annotations.NotNull;

/** The OTA task the backend created: where the firmware is downloaded from. */
public final class UpgradeResult {
    @NotNull
    public final String url;

    public UpgradeResult(@NotNull String url) {
        this.url = url;
    }

    @NotNull
    public final String getUrl() {
        return url;
    }
}
