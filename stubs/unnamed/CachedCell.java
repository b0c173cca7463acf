/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

/**
 * A cell's position as the offline store learned it from a network fix: key, position (degrees
 * times the locator's scale), accuracy, signal level, the Wi-Fi keys seen with it, time (s).
 */
public class CachedCell {
    public final boolean main;
    public final boolean fromServer;
    public final long cellKey;
    public final int latitude;
    public final int longitude;
    public final int accuracy;
    public final int level;
    public final String wifis;
    public final long time;

    public CachedCell(boolean main, boolean fromServer, long cellKey, int latitude, int longitude, int accuracy,
            int level, String wifis, long time) {
        this.main = main;
        this.fromServer = fromServer;
        this.cellKey = cellKey;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.level = level;
        this.wifis = wifis;
        this.time = time;
    }
}
