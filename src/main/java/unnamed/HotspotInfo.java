package unnamed;

/** The recorder's Wi-Fi access point as it reports it: name, password, its address and port. */
public final class HotspotInfo {
    public final String ssid;
    public final String passwd;
    public final String ip;
    public final int port;

    public HotspotInfo(String ssid, String passwd, String ip, int port) {
        this.ssid = ssid;
        this.passwd = passwd;
        this.ip = ip;
        this.port = port;
    }
}
