/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.guard;

import org.json.JSONException;
import org.json.JSONObject;

/** What the guarder found: its type code, the GNSS error code and the fix times it compared. */
public class LocationGuarderStatus {
    public int typeCode;
    public int gnssErrorCode;
    public long lastLocationTime;
    public long lastSubLocationTime;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", typeCode);
            json.put("gnssError", gnssErrorCode);
            json.put("lastLocation", lastLocationTime);
            json.put("lastSubLocation", lastSubLocationTime);
        } catch (JSONException e) {
            // put with a non-null key and a number does not throw
        }
        return json;
    }
}
