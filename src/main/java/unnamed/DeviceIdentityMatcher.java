package unnamed;

/**
 * Compares recorder ids. A recorder advertises only the last four characters of its serial number,
 * so a short id matches a full one that ends with it; ids are compared ignoring case, and a blank
 * id matches nothing.
 */
public final class DeviceIdentityMatcher {
    public static final DeviceIdentityMatcher INSTANCE = new DeviceIdentityMatcher();

    private DeviceIdentityMatcher() {
    }

    public static boolean matches(String a, String b) {
        if (a == null || b == null || a.trim().isEmpty() || b.trim().isEmpty()) {
            return false;
        }
        String x = a.trim().toUpperCase(java.util.Locale.ROOT);
        String y = b.trim().toUpperCase(java.util.Locale.ROOT);
        return x.length() >= y.length() ? x.endsWith(y) : y.endsWith(x);
    }

    /** A device id is valid when it is not blank. */
    public boolean isValidDeviceId(String deviceId) {
        return deviceId != null && !deviceId.trim().isEmpty();
    }

    public boolean matchDeviceId(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    /** Serial numbers match as matches() says: a short advertised id matches the full one it ends. */
    public boolean matchSerialNumber(String a, String b) {
        return matches(a, b);
    }
}
