/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The network locator that asks the AMap positioning server; that server cannot be had, so this
 * plain stand-in finds no location. It keeps its started/paused state and the last fix the host
 * reported. */
package unnamed;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

public class OnlineLocator {
    public final NetworkLocatorConfig config;
    public final LocatorPlatform platform;
    public boolean started;
    public boolean paused;
    public AmapLocationNetwork lastReported;

    public OnlineLocator(NetworkLocatorConfig config, LocatorPlatform platform) {
        this.config = config;
        this.platform = platform;
    }

    public void start() {
        started = true;
    }

    public AmapLocationNetwork locate(AmapFps fps, int referLevel, boolean resetReferLevel) {
        return null;
    }

    public void report(AmapFps fps, AmapLocationNetwork lastLocation, String cancelTag) {
        lastReported = lastLocation;
    }

    public void destroy() {
        started = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
