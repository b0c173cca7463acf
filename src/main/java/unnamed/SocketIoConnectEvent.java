/*
 * Tracking event named socketio_connect. Its attributes are host, token_id taken from gatewayInfo,
 * and is_secure written as "true" or "false"; host is also kept for getHost.
 */
package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

public class SocketIoConnectEvent extends BaseTrackingEvent {


    public final String host;

    public SocketIoConnectEvent(String host, String gatewayInfo, boolean isSecure) {
        super(new EventInfo(
            "socketio_connect",
            2L,
            buildAttrs("host", host,
               "token_id", gatewayInfo,
               "is_secure", isSecure ? "true" : "false")));
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
