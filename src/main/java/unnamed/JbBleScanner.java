/*
 * Wraps BLE scanning behind one shared instance and registers a CallbackWrapper for each caller
 * callback, which the adapter helper drives during the scan. The wrapper passes found devices to
 * the caller, on a given Handler when one is supplied. On request it also adds scan records to the
 * shared scanRecords list, and it logs scan failures and the scan's duration at stop. The
 * callbacks map links each caller callback to its wrapper, so stopScan needs the same callback
 * object that was passed to startScan.
 */
package unnamed;

import androidx.collection.ArrayMap;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class JbBleScanner {

    public static final String EMPTY_TAG = "";
    public BluetoothAdapterHelper adapterHelper = BluetoothAdapterHelper.getInstance();
    /**
     * Keyed by the caller's callback with one wrapper per key. Lookups rely on that callback's
     * equals and hashCode.
     */
    public Map<ScanCallback2, CallbackWrapper> callbacks = new ArrayMap<>();

    /**
     * Shared by every wrapper whose storeRecord flag was true. It is created with a bound of 20.
     */
    public BoundedList<ScanRecord2> scanRecords = new BoundedList<>(20);


    /**
     * INSTANCE is built when Holder is first initialised, which happens on the first getInstance
     * call. JVM class initialisation runs that once.
     */
    public static class Holder {
        public static final JbBleScanner INSTANCE = new JbBleScanner();

        public static JbBleScanner get() {
            return INSTANCE;
        }
    }

    public static JbBleScanner getInstance() {
        return Holder.get();
    }

    public int getConnectionState(Context context) {
        return adapterHelper.getConnectionState(context);
    }


    public final CallbackWrapper createCallback(List<ScanFilter2> filters,
                                                boolean logEnabled,
                                                boolean storeRecord,
                                                Handler targetHandler,
                                                ScanCallback2 callback) {
        return new CallbackWrapper(filters, logEnabled, storeRecord, targetHandler, callback);
    }

    public List<ScanRecord2> getScanRecords() {
        return scanRecords;
    }


    public void startScan(Context context,
                          List<ScanFilter2> filters, ScanCallback2
                                  callback) {
        // The defaults are logging on, no record storage and a null handler, so results are
        // handled on whichever thread delivers them.
        startScan(context, filters, true, false, null, callback);
    }

    public void startScan(Context context,
                          List<ScanFilter2> filters,
                          boolean logEvent,
                          boolean storeRecord,
                          Handler targetHandler,
                          ScanCallback2 callback) {

        //假如重复调用同一callback，则先stop上一次的。
        if (callbacks.containsKey(callback)) {
            // Stopping first ends the earlier scan and logs its duration. Otherwise the put below
            // would overwrite the map entry, and the old wrapper could no longer be reached by
            // stopScan.
            stopScan(callback);
        }

        //注册callback

        CallbackWrapper cb = createCallback(filters, logEvent, storeRecord, targetHandler, callback);
        // The wrapper is stored before the scan starts, so stopScan can find it.
        callbacks.put(callback, cb);

        adapterHelper.startScan(context, filters, cb);

    }

    public void stopScan(ScanCallback2 callback) {
        // remove returns null for an unknown or already stopped callback. That case is only
        // logged, so calling stop twice is harmless.
        CallbackWrapper cb = callbacks.remove(callback);
        if (cb == null) {
            DtLogger.trace2(EMPTY_TAG, "unknown callback");
            return;
        }

        adapterHelper.stopScan(cb);
        // The logged duration runs from the wrapper's creation to this call.
        cb.reportStop();

    }

    public JbBleScanner() {

    }

    public class CallbackWrapper implements ScanCallback2 {

        public List<ScanFilter2> filters;
        public ScanCallback2 callback;
        /**
         * Empty until a filter matches in handleDevice. Once it is set, the self-filtering loop no
         * longer runs.
         */
        public String filterName;

        public long startTime;
        public boolean logEnabled;
        public boolean collectRecords;
        public Handler handler;


        public CallbackWrapper(List<ScanFilter2> filters, boolean logEvent, boolean storeRecord,
                               Handler targetHandler, ScanCallback2 callback) {
            this.filters = filters;
            this.callback = callback;
            this.logEnabled = logEvent;
            this.collectRecords = storeRecord;
            this.startTime = System.currentTimeMillis();
            this.handler = targetHandler;
        }


        @Override
        public void onScanFailed(int errorCode) {

            // Failures go to the caller on the calling thread, without the handler, and the error
            // code is then logged.
            callback.onScanFailed(errorCode);

            EventParams event = new EventParams();
            event.put("sensor_error", String.valueOf(errorCode));
            logEvent(event);
        }

        @Override
        public void onDeviceFound(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {

            // With no handler the device is handled on the current thread. Otherwise it is posted,
            // and the final parameters let the Runnable capture them.
            if (handler == null) {
                handleDevice(device, rssi, scanRecord);
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    handleDevice(device, rssi, scanRecord);
                }
            });


        }

        public final void logEvent(EventParams event) {
            if (!logEnabled) {
                return;
            }
            DtLogger.trace2(EMPTY_TAG, "analyse onEvent=scan, " + event);
        }

        public void reportStop() {
            EventParams event = new EventParams();
            if (!TextUtils.isEmpty(filterName)) {
                event.put("filter", filterName);
            }
            // For example, a wrapper created at 1000 ms and stopped at 6500 ms logs a duration of
            // "5500".
            long duration = System.currentTimeMillis() - startTime;
            event.put("duration", String.valueOf(duration));
            logEvent(event);
        }


        public final void handleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {

            // Records are stored, and the scan is noted, before any filtering.
            storeRecord(device, rssi, scanRecord);

            BluetoothBondHelper.noteDeviceScanned();

            //是否需要自行过滤
            if (filters == null || filters.isEmpty() || !TextUtils.isEmpty(filterName)) {

                //不需要，或者已经过滤得到对应的filter
                callback.onDeviceFound(device, rssi, scanRecord);
                return;
            }

            //自行过滤
            callback.onDeviceFound(device, rssi, scanRecord);

            // The loop does not break, so when several filters match, the last one's toString
            // becomes filterName.
            for (ScanFilter2 filter : filters) {
                if (filter.matches(device)) {
                    filterName = filter.toString();
                }
            }
        }

        public final void storeRecord(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if(!this.collectRecords){
                return;
            }


            ScanRecord2 record = ScanRecord2.of(device, rssi, scanRecord);

            // Removing first drops any record that equals the new one under ScanRecord2's
            // equality, so repeat sightings replace the stored record instead of piling up.
            scanRecords.remove(record);
            scanRecords.add(record);

        }

    }
}
