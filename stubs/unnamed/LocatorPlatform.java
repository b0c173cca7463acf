/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The host side of the network locator (AmapLocationProxy): usable once the host handed in its
 * listener; the first request's refer level, the accuracy, level, mode and flags it reports are
 * the locator's defaults (0) until the host sets them. */
package unnamed;

public class LocatorPlatform {
    public NetworkLocatorListener listener;
    public int referLevel;
    public float accuracy;
    public int level;
    public int mode;
    public int flags;

    public boolean isAvailable() {
        return listener != null;
    }

    public int getReferLevel() {
        return referLevel;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public int getLevel() {
        return level;
    }

    public int getMode() {
        return mode;
    }

    public int getFlags() {
        return flags;
    }
}
