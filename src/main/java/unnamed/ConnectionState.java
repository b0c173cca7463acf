package unnamed;

/**
 * The long link's network-state model (AppConfigUtils, RouterManager, the connection managers and
 * listeners): the network the phone is on and the kind of network.
 */
public final class ConnectionState {
    private ConnectionState() {
    }

    /** The network kind by its name: none, Wi-Fi, or a cellular generation ("2G" ... "5G", "xG_n"). */
    public enum NetworkType3 {
        NONE("none"), WIFI("wifi"), G2("2G"), G3("3G"), G4("4G"), G5("5G"), OTHER("other");

        public final String typeName;

        NetworkType3(String typeName) {
            this.typeName = typeName;
        }

        /** The kind with this name; a cellular name that is not listed is OTHER, an empty one NONE. */
        public static NetworkType3 fromName(String name) {
            if (name == null || name.isEmpty()) {
                return NONE;
            }
            for (NetworkType3 type : values()) {
                if (type.typeName.equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return OTHER;
        }
    }

    /** Which transports are usable: none, Wi-Fi, cellular, or both at once. */
    public enum NetworkType2 {
        NONE, WIFI, CELLULAR, DUAL
    }

    /** One reading of the current network: its kind, its name (SSID or operator), subtype and local address. */
    public static final class NetworkInfo2 {
        public NetworkType3 type;
        public String name;
        public String subtype;
        public String localIp;
        /** Whether the system gave an active network for this reading (its info was not null). */
        public boolean connected;
        /** How many links came up on this reading (markConnected); the master takes more than 3 with a failing master as a network to report. */
        public int connectCount;

        public NetworkInfo2(NetworkType3 type, String name) {
            this.type = type;
            this.name = name;
        }

        public void markConnected() {
            connectCount++;
        }

        public int getFailCount() {
            return connectCount;
        }
    }

    /**
     * What a link hears when the phone's network changes (Transmission takes it; the connection
     * manager hands the new network to its connections). A link that follows the network itself
     * ignores it.
     */
    public interface Listener {
        default void onNetworkChange(NetworkInfo2 current) {
        }
    }
}
