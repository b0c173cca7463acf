/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.cell;

public interface ITelephonyManager {
    int getNetworkType();

    /** The network's generation class (2G/3G/4G/5G as 2..5, 0 when unknown). */
    int getNetworkCoarseType();

    String getNetworkOperator();
}
