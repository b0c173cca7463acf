/*
 * A mutable holder for a device's serial, display name and string extras, with plain getters and
 * setters.
 */
package unnamed;

import java.util.Map;

public class SessionDetails extends BaseInfo {
    public String deviceSn;
    public String deviceName;
    /**
     * The map reference is stored as given, so changes the caller makes to it afterwards show up
     * here.
     */
    public Map<String, String> extras;

    /**
     * No argument is checked, so any of the three may be null.
     */
    public SessionDetails(String deviceSn, String deviceName, Map<String, String> extras) {
        this.deviceSn = deviceSn;
        this.deviceName = deviceName;
        this.extras = extras;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }
}
