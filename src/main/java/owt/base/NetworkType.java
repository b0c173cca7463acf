package owt.base;

/** The kind of network interface the engine selected; parse reads the engine's text for it. */
public enum NetworkType {
    NONE, WIFI, CELLULAR, ETHERNET, VPN, UNKNOWN;

    public static NetworkType parse(String text) {
        if (text == null || text.isEmpty()) {
            return NONE;
        }
        for (NetworkType type : values()) {
            if (type.name().equalsIgnoreCase(text.trim())) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
