package unnamed;

/**
 * The proxy the long link goes through (LwpExtension.getProxySetting; GaeaManager
 * hands it to the Gaea engine). Its types are the engine's ConfigProxyType numbers.
 */
public class ProxySetting {
    public static final int PROXY_TYPE_A = 1;
    public static final int PROXY_TYPE_B = 2;
    public static final int PROXY_TYPE_C = 3;

    private final int type;
    private final String address;
    private final int port;
    private final String userName;
    private final String password;

    public ProxySetting(int type, String address, int port, String userName, String password) {
        this.type = type;
        this.address = address;
        this.port = port;
        this.userName = userName;
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
