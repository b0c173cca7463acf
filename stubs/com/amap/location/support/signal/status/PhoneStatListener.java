/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.status;

import org.json.JSONObject;

/** Hears the phone-state changes in its mask (getAction: screen, location switch, network ...). */
public interface PhoneStatListener {
    long getAction();

    void onChange(long action, JSONObject detail);
}
