/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.wifi;

import com.amap.location.support.bean.wifi.AmapDhcpInfo;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;
import java.util.List;

public interface IWifiManager {
    boolean enableWifiAlwaysScan();

    AmapWifi getConnectionInfo();

    String getConnectionMacAddress();

    AmapDhcpInfo getDhcpInfo();

    List<AmapWifi> getScanResults();

    int getWifiStandard();

    boolean isScanAlwaysAvailable();

    boolean isWifiEnabled();

    boolean startScan();

    boolean addWifiChangedListener(AmapWifiListener listener, AmapLooper looper);

    boolean removeWifiChangedListener(AmapWifiListener listener);
}
