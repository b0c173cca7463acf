/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.network.gateway;

/** The local gateway's settings: whether it answers, and how long its answers live. */
public class LocalGatewayConfig {
    public boolean enable;
    public long maxAgeMillis = 60_000L;

    /** The settings as they stand (off until the cloud turns it on). */
    public static LocalGatewayConfig build() {
        return new LocalGatewayConfig();
    }
}
