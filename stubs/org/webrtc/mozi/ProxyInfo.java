package org.webrtc.mozi;

/**
 * Stand-in for the native WebRTC/MCS engine's media proxy record: the proxy's type
 * ("http"/"https"/"socks5"), address, port and credentials that the engine's connections go through.
 */
public class ProxyInfo {
    public String type;
    public String address;
    public int port;
    public String user = "";
    public String password = "";

    public ProxyInfo(String type, String address, int port) {
        this.type = type;
        this.address = address;
        this.port = port;
    }

    public ProxyInfo(String type, String address, int port, String user, String password) {
        this(type, address, port);
        this.user = user;
        this.password = password;
    }

    public boolean isValid() {
        return type != null && !type.isEmpty() && address != null && !address.isEmpty() && port > 0 && port < 65536;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }
}
