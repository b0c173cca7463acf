/*
 * Holds device state process-wide in static fields: a one-shot refresh flag and an integer model
 * that is compared against the STATE_ constants. All methods synchronize on the class, so the flag
 * and the model are read and written under one lock.
 */
package unnamed;

public class DeviceStatusHolder {

    public static final String TAG = "DeviceStatusModel";

    public static volatile boolean sPendingRefresh = false;

    public static int currentModel;

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_BUSY = 2;

    public static synchronized void requestRefresh() {
        sPendingRefresh = true;
    }

    /**
     * Reads and clears the flag in one locked step, so after any number of requestRefresh calls
     * only the first consumer gets true.
     */
    public static synchronized boolean consumePendingRefresh() {
        boolean result = sPendingRefresh;
        sPendingRefresh = false;
        return result;
    }

    /**
     * Logs each change at error level before storing it; any int is accepted, including values
     * outside the three STATE_ constants.
     */
    public static synchronized void setModel(int model, String reason) {
        AppLogger.error(TAG, "setModel:" + model + " reason: " + reason);
        currentModel = model;
    }

    public static synchronized boolean isStateConnected() {
        return currentModel == STATE_CONNECTED;
    }

    public static synchronized boolean isStateBusy() {
        return currentModel == STATE_BUSY;
    }

    public static synchronized int getModel() {
        return currentModel;
    }

}
