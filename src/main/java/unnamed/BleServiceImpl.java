/*
 * Implements TaskService by handing almost every call to a BleClient that init builds from the
 * given context. When the client is null, the methods that return a BleResult give one carrying
 * NOT_INITIALIZED, the boolean queries give false and the list queries give null. reset, clear,
 * isActive and isClosed instead build a client on demand from the context stored by init. The
 * class also times Bluetooth discovery: a successful queryEntries stores the start time and posts
 * a main-thread timeout, and a later createEntryWithCount cancels that timeout and records the
 * elapsed time. That timing needs a non-zero configured timeout.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.dingtalkbase.utils.ConvertVoUtil;

import java.util.List;

public class BleServiceImpl implements TaskService {

    public static final String TAG = "Bluetooth#BetterBleServiceImpl";

    public Context context;
    public BleClient bleClient;
    public String address;
    /**
     * Wall-clock millis when the last successful discovery started; 0 means no discovery is being
     * timed. queryEntries sets it and createEntryWithCount clears it.
     */
    public long discoveryStartTime;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread. removeMessages(0)
     * cancels it because a runnable posted with postDelayed is sent as a message with what 0.
     */
    public Handler handler;

    @Override
    public void init(Context ctx) {
        this.context = ctx;
        this.bleClient = new BleClient(ctx);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void stop() {
        if (bleClient != null) {
            bleClient.stop(true);
        }
    }

    @Override
    public void onDestroy() {
        if (bleClient != null) {
            bleClient.release();
        }
    }

    @Override
    public BleResult createEntry(String id, String group, String key, String value, boolean flag) {
        if (bleClient != null) {
            return bleClient.createEntry(id, group, key, value, flag);
        } else {
            return new BleResult(false, true, ResultCode.NOT_INITIALIZED);
        }
    }

    @Override
    public boolean isEnabled() {
        if (bleClient != null) {
            return bleClient.isEnabled();
        }
        return false;
    }

    @Override
    public boolean matches(String id, String group, String key) {
        if (bleClient != null) {
            return bleClient.matches(id, group, key);
        }
        return false;
    }

    @Override
    public BleResult createEntryWithValue(String id, String group, String key, Object value) {
        if (bleClient != null) {
            return bleClient.createEntryWithValue(id, group, key, value);
        } else {
            return new BleResult(false, true, ResultCode.NOT_INITIALIZED);
        }
    }

    @Override
    public void reset() {
        if (bleClient != null) {
            bleClient.reset();
        } else {
            // Builds the client on demand from the context that init stored, and calls
            // resetAfterCreate on the fresh client rather than reset.
            bleClient = new BleClient(context);
            bleClient.resetAfterCreate();
        }
    }

    @Override
    public void clear() {
        if (bleClient != null) {
            bleClient.clear();
        } else {
            bleClient = new BleClient(context);
            bleClient.clear();
        }
    }

    @Override
    public List<BleDevice> listEntries() {
        if (bleClient != null) {
            return bleClient.listEntries();
        }

        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }

    @Override
    public BleResult createEntryFull(String id, String group, String key, Object value,
                                     BleWriteCallback callback) {
        if (bleClient != null) {
            return bleClient.createEntryFull(id, group, key, value, callback);
        } else {
            return new BleResult(false, true, ResultCode.NOT_INITIALIZED);
        }
    }

    @Override
    public BleResult getEntryById(String id) {
        if (bleClient != null) {
            return bleClient.getEntryById(id);
        }
        return new BleResult(false, true, ResultCode.NOT_INITIALIZED);
    }

    @Override
    public BleResult createEntryWithType(String id, int type, LogSink logSink) {

        if (bleClient != null) {
            return bleClient.createEntryWithType(id, type, logSink);
        } else {
            return new BleResult(false, true, ResultCode.NOT_INITIALIZED);
        }
    }

    @Override
    public BleResult createEntryWithCount(String address, int count) {
        if (bleClient != null) {
            // Only records when a discovery is being timed and timing is enabled. Example:
            // discovery started at 1000 ms and the connect comes at 4500 ms, so 3500 is recorded
            // as a "hit".
            if (discoveryStartTime != 0 && handler != null && getScanTimeout() != 0) {
                handler.removeMessages(0);
                long cost = System.currentTimeMillis() - discoveryStartTime;
                Analytics2.record("hit", cost);
                DtLogger.trace2(TAG, StringConcat2.concat("connectBluetoothDevice  address=", address));
                // Zeroing the start time stops a second connect from recording the same discovery
                // again.
                discoveryStartTime = 0;
            }
            return bleClient.createEntryWithCount(address, count);
        } else {
            return new BleResult(false, true, ResultCode.NOT_INITIALIZED);
        }
    }

    @Override
    public BleResult queryEntries(String[] ids, boolean flag, int count) {
        if (bleClient != null) {
            BleResult result = bleClient.queryEntries(ids, flag, count);
            // Timing starts only on success, so a failed start keeps any earlier start time and
            // pending timeout.
            if (result.success) {
                discoveryStartTime = System.currentTimeMillis();
                // Replaces any pending timeout, so the timer runs from this latest successful
                // start.
                scheduleTimeout();
            }
            DtLogger.trace2(TAG, "startBluetoothDevicesDiscovery " + result);
            return result;
        } else {
            return new BleResult(false, true, ResultCode.NOT_INITIALIZED);
        }
    }

    @Override
    public BleResult getEntry(String id) {
        if (bleClient != null) {
            return bleClient.getEntry(id);
        } else {
            return new BleResult(false, true, ResultCode.NOT_INITIALIZED);
        }
    }

    @Override
    public boolean hasPending() {
        if (bleClient != null) {
            return bleClient.hasPending();
        }

        return false;
    }

    @Override
    public void flush() {
        if (bleClient != null) {
            // Releases the client in the same way as onDestroy.
            bleClient.release();
        }
    }

    @Override
    public BleResult createEntryPair(String id, String group) {
        if (bleClient != null) {
            return bleClient.createEntryPair(id, group);
        }
        return new BleResult(false, true, ResultCode.NOT_INITIALIZED);
    }

    @Override
    public void setListener(ReportCallback callback) {
        if (bleClient != null) {
            bleClient.setListener(callback);
        }
    }

    @Override
    public List<BleDevice> listAllEntries() {
        if (bleClient != null) {
            return bleClient.listAllEntries();
        }
        return null;
    }

    @Override
    public boolean isActive() {
        if (bleClient != null) {
            return bleClient.isActive();
        } else {
            // Built on demand so that this state query still gets an answer from a client when
            // init has made none.
            bleClient = new BleClient(context);
            return bleClient.isActive();
        }
    }

    @Override
    public boolean isClosed() {
        if (bleClient != null) {
            return bleClient.isClosed();
        } else {
            bleClient = new BleClient(context);
            return bleClient.isClosed();
        }
    }

    @Override
    public BleResult getEntryByKey(String id, String group, String key) {
        if (bleClient != null) {
            return bleClient.getEntryByKey(id, group, key);
        } else {
            return new BleResult(false, true, ResultCode.NOT_INITIALIZED);
        }
    }

    @Override
    public void remove(String address) {
        if (bleClient != null) {
            bleClient.remove(address);
        }
        // The address is stored even when no client exists.
        this.address = address;
    }

    @Override
    public BleResult createEntryFrom(String id, BleFilter filter) {
        if (bleClient != null) {
            return bleClient.createEntryFrom(id, filter);
        } else {
            return new BleResult(false, true, ResultCode.NOT_INITIALIZED);
        }
    }

    @Override
    public boolean isReady() {
        return BluetoothUtils2.isReady(context);
    }

    @Override
    public int size() {
        ConnectionState state = BluetoothUtils2.getState();
        // The result is the enum position of the current connection state, so reordering the
        // ConnectionState constants changes what callers receive.
        return state.ordinal();
    }

    // The timeout is parsed from the configured value.
    public final long getScanTimeout() {
        // Reads a value from the "general" config group, with a default of "30000", which is 30 s
        // when postDelayed uses it as a delay. A value of 0 turns off both the timeout and the
        // "hit" recording.
        return ConvertVoUtil.toLong(BluetoothBondHelper.getConfig("general",
                "fix_230105_ta_ble_scan_analyse_delay_android", "30000"));
    }

    public final void scheduleTimeout() {
        if (handler == null) {
            return;
        }
        long timeout = getScanTimeout();
        if (timeout == 0) {
            return;
        }
        // Drops any earlier pending timeout so that only one is ever queued.
        handler.removeMessages(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Records -1 as the cost, which marks a discovery that saw no connect within the
                // timeout.
                Analytics2.record("timeout", -1L);
                DtLogger.trace2(TAG, "timeout ");
            }
        }, timeout);
    }
}
