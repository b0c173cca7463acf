/*
 * Starts Android method tracing when it receives the start action and stops it on the stop action;
 * any other action is only logged. The trace file is named by getTraceFileName and placed in the
 * app's external files directory under "mcs".
 */
package owt.conference.debugger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;

import java.io.File;

import owt.base.log.OwtLog;

public class TracingBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = "TracingBroadcastReceiver";

    public static final String ACTION_START_TRACING = "dingtalk.mcs.start_tracing";
    public static final String ACTION_STOP_TRACING = "dingtalk.mcs.stop_tracing";

    /**
     * Subclasses can override this to write the trace under another file name in the same
     * directory.
     */
    public String getTraceFileName() {
        return "mcs_trace";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        OwtLog.i(TAG, "receive action: " + intent.getAction());
        if (ACTION_START_TRACING.equals(intent.getAction())) {
            // The same path is reused each time, so a new start overwrites the previous trace
            // file.
            File file = new File(context.getExternalFilesDir("mcs"), getTraceFileName());
            Debug.startMethodTracing(file.getAbsolutePath());
        } else if (ACTION_STOP_TRACING.equals(intent.getAction())) {
            Debug.stopMethodTracing();
        }
    }
}
