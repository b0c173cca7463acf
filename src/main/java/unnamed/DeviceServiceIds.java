package unnamed;

/** The recorder service ids whose binding brings data onto home (the discovery sheet's refresh after a connect). */
public final class DeviceServiceIds {
    public static final DeviceServiceIds INSTANCE = new DeviceServiceIds();

    private DeviceServiceIds() {
    }

    /** A recorder model the app knows (CloudInfo names it); an absent or unknown id needs no refresh. */
    public boolean shouldRefresh(Integer devServId) {
        return devServId != null && CloudInfo.Companion.of(devServId) != CloudInfo.OTHER;
    }
}
