package unnamed;

import org.jetbrains.annotations.NotNull;

/** Joins the phone to a recorder's Wi-Fi hotspot for a firmware transfer, and leaves it again. */
public interface WifiConnector2 {
    void connect(@NotNull HotspotInfo hotspot, @NotNull HotspotListener listener);

    void disconnect();
}
