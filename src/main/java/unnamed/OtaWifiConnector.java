/*
 * Adapts the module's WifiConnector to the HotspotListener interface, joining a recorder's hotspot
 * by its SSID and password.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;

/** Joins the recorder's hotspot for a firmware transfer through the module's WifiConnector. */
public final class OtaWifiConnector implements WifiConnector2 {
    public final WifiConnector connector;

    public OtaWifiConnector(Context context) {
        this.connector = new WifiConnector(context);
    }

    @Override
    public void connect(HotspotInfo hotspot, HotspotListener listener) {
        connector.connectInternal(hotspot.ssid, hotspot.passwd, (ok, network) -> {
            // Only an explicit true counts as joined; false or a null result goes to onError,
            // while the second callback reports a later loss of the network.
            if (Boolean.TRUE.equals(ok)) {
                listener.onConnected();
            } else {
                listener.onError();
            }
            return Unit.INSTANCE;
        }, () -> {
            listener.onDisconnected();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void disconnect() {
        connector.disconnect();
    }
}
