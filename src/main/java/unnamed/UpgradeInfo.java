package unnamed;

/** The recorder's answer to a firmware query: whether it takes the upgrade, its version, where to resume. */
public final class UpgradeInfo {
    public final boolean upgrade;
    public final String currentVersion;
    public final int offset;

    public UpgradeInfo(boolean upgrade, String currentVersion, int offset) {
        this.upgrade = upgrade;
        this.currentVersion = currentVersion;
        this.offset = offset;
    }
}
