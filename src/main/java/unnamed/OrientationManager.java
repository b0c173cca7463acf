/*
 * Turns raw device orientation readings into one of four right-angle rotations and reports a new
 * value through onRotationChange only after it has held for one second. The inner listener passes
 * each reading through convertOrientation into mSensorFormatOrientation. The inner task then
 * debounces changes on a Handler bound to the main looper. Readings arrive only after start; stop
 * disables the listener, resets the rotation to unknown and drops any pending report.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.OrientationEventListener;

public class OrientationManager implements RotationDetector {
    private Context mContext;
    private DeviceOrientationListener mOrientationListener;
    /**
     * A single task instance is reused, so its pending rotation and scheduled flag persist across
     * readings until stop cancels it.
     */
    private RotationUpdateTask mRunnable = new RotationUpdateTask();
    private int mSensorFormatOrientation;
    private Handler mHandler;
    private final static int ORIENTATION_THRESHOLD = 20;
    private final static long UPDATE_DELAY = 1000;

    public class DeviceOrientationListener extends OrientationEventListener {
        public DeviceOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Readings are unknown while the device lies flat
            if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                mSensorFormatOrientation = convertOrientation(orientation);
                // Readings between the accepted bands map to unknown and are not scheduled, but
                // they still overwrite the value that getRotation returns.
                if (mSensorFormatOrientation >= 0) {
                    mRunnable.schedule(mSensorFormatOrientation);
                }
            }
        }
    }

    public OrientationManager(Context context) {
        mContext = context;
        mSensorFormatOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
        // Posting through the main looper means onRotationChange always runs on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onRotationChange(int degree) {
    }

    @Override
    public void start() {
        if (mOrientationListener == null) {
            mOrientationListener = new DeviceOrientationListener(mContext);
        }
        mOrientationListener.enable();
    }

    @Override
    public void stop() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            // Dropping the listener makes the next start build a fresh one.
            mOrientationListener = null;
        }
        mSensorFormatOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
        mRunnable.cancel();
    }

    public int getRotation() {
        return mSensorFormatOrientation;
    }

    public final int convertOrientation(int orientation) {
        // Each band spans 20 degrees on either side of its right angle, with the ends excluded:
        // 355 or 15 give 0, 95 gives 90, while 130 and exactly 20 give unknown.
        if (orientation > 340 || orientation < ORIENTATION_THRESHOLD) {
            return 0;
        } else if (orientation > 70 && orientation < 110) {
            return 90;
        } else if (orientation > 160 && orientation < 200) {
            return 180;
        } else if (orientation > 250 && orientation < 290) {
            return 270;
        }
        return OrientationEventListener.ORIENTATION_UNKNOWN;
    }

    public class RotationUpdateTask implements Runnable {
        public int pendingRotation;
        public boolean scheduled;

        // Reports the rotation once it has stayed the same for UPDATE_DELAY
        @Override
        public void run() {
            onRotationChange(pendingRotation);
            // Clearing the flag after reporting lets the next reading, even of the same rotation,
            // schedule another report.
            scheduled = false;
        }

        public void cancel() {
            mHandler.removeCallbacks(this);
            scheduled = false;
        }

        public void schedule(int rotation) {
            // A repeat of the rotation already waiting keeps the existing timer, while a different
            // value restarts the full delay; for readings 90, 180, 180 only 180 is reported, one
            // second after it first arrived.
            if (scheduled && rotation == pendingRotation) return;
            pendingRotation = rotation;
            scheduled = true;
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, UPDATE_DELAY);
        }
    }
}
