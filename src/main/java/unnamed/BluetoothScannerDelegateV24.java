/*
 * Adapts legacy LeScanCallback listeners to the API 24 BluetoothLeScanner by wrapping each in a
 * ScanCallback, and keeps every scan running for at least SCAN_TIMEOUT_MS. startScan stamps the
 * start time per callback before the base class starts scanning. removeCallback detaches the
 * wrapper at once, so the caller gets no more results. It then stops the real scan either now or,
 * via the main looper, once the full window has passed.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 24)
public class BluetoothScannerDelegateV24 extends ScannerDelegate {

    public static final String TAG = "Bluetooth#ScannerDelegateImplV24";
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the caller's LeScanCallback; an entry lives from startScan until removeCallback
     * reaches its remove call.
     */
    public Map<BluetoothAdapter.LeScanCallback, Long> scanStartTimes = new android.util.ArrayMap<>();
    public static final long SCAN_TIMEOUT_MS = 6000L;

    public BluetoothScannerDelegateV24(BluetoothAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean startScan(List<ScanFilter> filters, BluetoothAdapter.LeScanCallback callback) {
        // The start time must be recorded before delegating, because removeCallback reads it to work
        // out how long to keep scanning.
        scanStartTimes.put(callback, System.currentTimeMillis());
        return super.startScan(filters, callback);
    }

    @Override
    public void removeCallback(@NonNull BluetoothAdapter.LeScanCallback callback) {
        BluetoothAdapter adapter = getBluetoothAdapter();

        // Returns quietly when Bluetooth is unavailable or the callback is not registered, so
        // removing the same callback twice does nothing the second time.
        if (adapter == null || callback == null || !getScanCallbacks().containsKey(callback)) {
            return;
        }

        ScanCallback scanCallback = getScanCallbacks().remove(callback);

        if (scanCallback == null) {
            return;
        }

        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();

        if (scanner == null) {
            return;
        }

        Long startTime = scanStartTimes.remove(callback);
        // 算一下已经耗时了多久
        long spendTime = 0L;
        if (startTime == null) {
            spendTime = 0;
        } else {
            // Holds the time left in the window: removal 2000 ms after start gives 6000 - 2000 =
            // 4000 ms of delay; removal after 7000 ms gives -1000, so the scan stops now. With no
            // recorded start it stays 0 and also stops now.
            spendTime = SCAN_TIMEOUT_MS - (System.currentTimeMillis() - startTime);
        }

        // Detaching before any stop means results arriving during the delay are dropped in
        // onScanResult.
        if (scanCallback instanceof LeScanCallbackAdapter) {
            LeScanCallbackAdapter.clearCallback((LeScanCallbackAdapter) scanCallback);
        }

        if (spendTime <= 0) {
            scanner.stopScan(scanCallback);
        } else {
            // 等扫到6s再停
            mainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            scanner.stopScan(scanCallback);
                                        }
                                    },
                    spendTime);
        }
    }


    @Override
    public ScanCallback createScanCallback(BluetoothAdapter.LeScanCallback callback) {
        return new LeScanCallbackAdapter(callback);
    }


    public static class LeScanCallbackAdapter extends ScanCallback {

        /**
         * Volatile so a detach on one thread is seen by the thread delivering scan results.
         */
        public volatile BluetoothAdapter.LeScanCallback mCallback;


        public LeScanCallbackAdapter(BluetoothAdapter.LeScanCallback callback) {
            mCallback = callback;
        }

        public static void clearCallback(LeScanCallbackAdapter adapter) {
            adapter.detach();
        }

        public final void detach() {
            mCallback = null;
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            DtLogger.trace2(TAG, "onScanFailed#errorCode:" + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Read once into a local so a concurrent detach cannot null the field between the
            // check and the call.
            final BluetoothAdapter.LeScanCallback callback = mCallback;

            if (callback == null) {
                return;
            }

            BluetoothDevice device = result.getDevice();

            if (device == null) {
                return;
            }

            // Passes null when the result carries no scan record or the record has no bytes.
            byte[] scanRecord = (result.getScanRecord() == null || result.getScanRecord().getBytes() == null) ? null : result.getScanRecord().getBytes();
            callback.onLeScan(result.getDevice(), result.getRssi(), scanRecord);
        }

    }

}
