package unnamed;

/**
 * Device quirks of the connectivity service. preferConnectedState: whether a network that
 * reports itself unavailable but connected counts as usable (NetworkUtils.isNetworkAvailable).
 * No device is known to need it here, so the platform's answer stands.
 */
public final class NetworkQuirks {
    private NetworkQuirks() {
    }

    public static boolean preferConnectedState() {
        return false;
    }
}
