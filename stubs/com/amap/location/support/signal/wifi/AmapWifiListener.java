/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.wifi;

import com.amap.location.support.bean.wifi.AmapWifi;
import java.util.List;

public interface AmapWifiListener {
    void onWifiChanged(List<AmapWifi> wifis);
}
