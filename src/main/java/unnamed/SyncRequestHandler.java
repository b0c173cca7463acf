/*
 * Adapts a typed RPC result callback to one of three sync listener kinds: get diff, get state or
 * ack diff. Each constructor fills just one listener field, and notifySuccess and notifyFailure
 * check the fields in that fixed order and call only the first non-null one. onSuccess serializes
 * the response to bytes before passing it on, and onException turns the server code and reason
 * into a SERVER-domain SyncError. onResult does nothing.
 */
package unnamed;

import com.alibaba.android.sync.SyncErrClientCode;
import com.alibaba.android.sync.SyncErrDomain;
import com.alibaba.android.sync.SyncError;
import com.alibaba.android.sync.SyncRpcAckDiffListener;
import com.alibaba.android.sync.SyncRpcGetDiffListener;
import com.alibaba.android.sync.SyncRpcGetStateListener;
import org.jetbrains.annotations.Nullable;

public class SyncRequestHandler<T> implements ResultCallback18<T> {
    public static final String TAG = "SyncRequestHandler";
    @Nullable
    public SyncRpcGetDiffListener diffListener;
    @Nullable
    public SyncRpcGetStateListener stateListener;
    @Nullable
    public SyncRpcAckDiffListener ackListener;

    public SyncRequestHandler(@Nullable SyncRpcGetDiffListener l) {
        diffListener = l;
    }

    public SyncRequestHandler(@Nullable SyncRpcGetStateListener l) {
        stateListener = l;
    }

    public SyncRequestHandler(@Nullable SyncRpcAckDiffListener l) {
        ackListener = l;
    }

    @Override
    public void onResult(T data, int n) {
    }

    /**
     * Reads error.code and error.reason for logging before notifying the listener, so callers pass
     * a non-null SyncError.
     */
    public final void notifyFailure(@androidx.annotation.Nullable SyncError error) {
        if (diffListener != null) {
            TraceUploader.logSyncV2(TAG, "get diff callbackFail, code: ", error.code, ", reason:", error.reason);
            diffListener.onFailure(error);
        } else if (stateListener != null) {
            TraceUploader.logSyncV2(TAG, "get state callbackFail, code: ", error.code, ", reason:", error.reason);
            stateListener.onFailure(error);
        } else if (ackListener != null) {
            TraceUploader.logSyncV2(TAG, "ack diff callbackFail, code: ", error.code, ", reason:", error.reason);
            ackListener.onFailure(error);
        }
    }

    public final void notifySuccess(byte[] bytes) {
        if (diffListener != null) {
            TraceUploader.logSyncV2(TAG, "get diff callbackSuccess");
            diffListener.onSuccess(bytes);
        } else if (stateListener != null) {
            TraceUploader.logSyncV2(TAG, "get state callbackSuccess");
            stateListener.onSuccess(bytes);
        } else if (ackListener != null) {
            TraceUploader.logSyncV2(TAG, "ack diff callbackSuccess");
            // The ack listener takes no payload, so the serialized bytes are dropped for it.
            ackListener.onSuccess();
        }
    }

    @Override
    public void onException(String code, String reason) {
        // With all three listeners null, the exception is only logged and then discarded.
        if (diffListener == null && stateListener == null && ackListener == null) {
            TraceUploader.logSyncV2(TAG, "onException, but listener both null!!!");
            return;
        }
        SyncError error = new SyncError();
        error.domain = SyncErrDomain.SERVER;
        // The string code is converted to an int, with Integer.MIN_VALUE supplied as the default.
        error.code = MiscUtils2.parseIntOrDefault(code, Integer.MIN_VALUE);
        error.reason = reason;
        notifyFailure(error);
    }

    @Override
    public void onSuccess(T rsp) {
        if (diffListener == null && stateListener == null && ackListener == null) {
            TraceUploader.logSyncV2(TAG, "onSuccess, but listener both null!!!");
            return;
        }

        try {
            // A throw from serialize or from the listener's own onSuccess lands in this catch,
            // where it is reported as a SYNC_DATA_PACK failure whose domain is left unset.
            notifySuccess(MiscUtils2.getDefaultLogger().serialize(rsp, false));
        } catch (Exception e) {
            TraceUploader.logSyncV2(TAG, "cast error, ", e.getMessage());
            SyncError e1 = new SyncError();
            e1.code = SyncErrClientCode.SYNC_DATA_PACK.getValue();
            e1.reason = e.getMessage();
            notifyFailure(e1);
        }
    }
}
