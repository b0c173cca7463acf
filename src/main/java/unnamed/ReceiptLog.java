package unnamed;

import android.util.Log;

/**
 * Holmes' own log (init, submits, receipts, volume checks): lines in the Android log under the tag
 * "HolmesReceipt".
 */
public final class ReceiptLog {
    public static final ReceiptLog INSTANCE = new ReceiptLog();
    /** The same log, under the name the Kotlin callers use. */
    public static final ReceiptLog logger = INSTANCE;
    private static final String TAG = "HolmesReceipt";

    private ReceiptLog() {}

    public void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public void error(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public void logException(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public void logSuccess(String msg) {
        Log.i(TAG, "success: " + msg);
    }

    public void logFailure(String msg) {
        Log.w(TAG, "failure: " + msg);
    }
}
