/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.fusion;

import org.json.JSONObject;

/** The host's listener for the SDK's status changes and data reports. */
public interface IStatusListener {
    void onStatusChanged(String type, int code, int subCode, JSONObject detail);

    void onDataReport(String type, long start, long end, byte[] data);
}
