package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.rtk.EphemerisListener;
import com.amap.location.support.rtk.EphemerisManager;
import com.amap.location.support.util.TextUtils;

/**
 * Tracks ephemeris file updates and the RTK navigation setup state for GNSS.
 */
public class EphemerisTracker {
    public boolean started;
    public AmapLooper looper;

    /**
     * Instance fields, not static constants. STATE_READY is the only value isRtkNavReady accepts.
     */
    public final int STATE_IDLE = 0;
    public final int STATE_READY = 1;
    public int rtkNavState = STATE_IDLE;
    public String filePath;
    public EphemerisListener listener = new EphemerisListener() {
      @Override
      public void onChange(String filePath, String ephemeris) {
        // An empty path is ignored and leaves all state unchanged.
        if (!TextUtils.isEmpty(filePath)) {
          // Only set up RTK navigation again when the file changed or the last setup failed.
          if (!filePath.equals(EphemerisTracker.this.filePath) || !EphemerisTracker.this.isRtkNavReady()) {
            try {
              // The cache is updated before setup, so it holds the new ephemeris even if
              // setupRTKnav throws and rtkNavState is reset to idle.
              EphemerisCache.ephemeris = ephemeris;
              EphemerisTracker.this.rtkNavState = AmapContext.getNativeAbility().setupRTKnav(filePath);
            } catch (Throwable e) {
              EphemerisTracker.this.rtkNavState = STATE_IDLE;
            }
          }

          // Recorded even after a failed setup. The next call for the same path retries only while
          // isRtkNavReady is false.
          EphemerisTracker.this.filePath = filePath;
          ALLog.i("gnssalgo", " Ephemeris filePath:" + filePath + ", " + ephemeris + ", rtkNavOk :" + EphemerisTracker.this.rtkNavState);
        }
      }
    };

    public EphemerisTracker(AmapLooper looper) {
        this.looper = looper;
    }

    public void start() {
        // Repeated start calls register the listener only once.
        if (started) {
            return;
        }
        EphemerisManager.getInstance().addListener(listener, looper);
        started = true;
    }

    public void stop() {
        if (!started) {
            return;
        }
        EphemerisManager.getInstance().removeListener(listener);
        // Resetting to idle makes the first callback after a restart rerun setup, even for an
        // unchanged file.
        rtkNavState = STATE_IDLE;
        started = false;
    }

    public boolean isRtkNavReady() {
        return rtkNavState == STATE_READY;
    }
}
