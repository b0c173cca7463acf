/* Stand-in for a class of the AMap location SDK that no registry serves.
 * One step of the location discern run: started and stopped with the run's scheduler, asked for
 * its result on each request. level is the step's group (first digit of its key), type its key. */
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public abstract class DiscernStep {
    public final AmapLooper looper;
    public final int level;
    public final int type;
    public boolean started;

    protected DiscernStep(AmapLooper looper, int level, int type) {
        this.looper = looper;
        this.level = level;
        this.type = type;
    }

    public final void start() {
        if (!started) {
            started = true;
            onStart();
        }
    }

    public final void stop() {
        if (started) {
            started = false;
            onStop();
        }
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract DiscernResult discern(LocationRequest request);

    public void setResult(DiscernResult result, int code, String message) {
        result.code = code;
        result.message = message;
    }
}
