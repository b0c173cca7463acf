/*
 * Bridges a sync engine's RPC interface to the app's SyncService. Three methods decode serialized
 * request bytes into a SyncInfoModel and send getDiff, ackDiff or getState; responses and errors
 * reach the caller's listener through a SyncRequestHandler. Subscribe and unsubscribe register or
 * drop per-topic push handling through SyncHelper, and d returns LwpManager2.getTimestamp().
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.sync.SyncPushListener;
import com.alibaba.android.sync.SyncRpc;
import com.alibaba.android.sync.SyncRpcAckDiffListener;
import com.alibaba.android.sync.SyncRpcGetDiffListener;
import com.alibaba.android.sync.SyncRpcGetStateListener;
import com.alibaba.wukong.idl.sync.client.SyncService;
import com.alibaba.wukong.idl.sync.models.SyncInfoModel;
import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;
import androidx.annotation.NonNull;

public class SyncRpcImpl implements SyncRpc {

    public static final String TAG = "SyncRpcImpl";

    @Override
    public void f(String unit, SyncPushListener listener) {
        // A null listener is only logged and reported; the call still goes on and passes the null
        // to the handler.
        if(null == listener) {
            TraceUploader.logSyncV2(TAG, "native SyncPushListener is null");
            SyncLoadReporter.getInstance().reportDataError("SyncPushListener");
        }

        // 特殊处理hulk
        Object handler;
        // The unit "hulk" gets its own handler type; every other unit gets a TopicPushHandler
        // built with the unit name.
        if (TextUtils.equals(unit, "hulk")) {
            handler = new HulkPushHandler(listener);
        } else {
            handler = new TopicPushHandler(unit, listener);
        }


        TraceUploader.logSyncV2(TAG, "subscribe topic:", unit
            , ", object:", handler.hashCode());
        SyncHelper.checkHandler(unit);
    }

    @Override
    public void g(String unit) {
        TraceUploader.logSyncV2(TAG, "unsubscribe topic:", unit);
        // Unsubscribing only logs and removes the unit's handler from SyncHelper; no request is
        // sent.
        SyncHelper.removeHandler(unit);
    }

    @Override
    public void c(byte[] data, SyncRpcGetDiffListener listener) {
        if(null == listener) {
            TraceUploader.logSyncV2(TAG, "native GetDiffListener is null");
            SyncLoadReporter.getInstance().reportDataError("GetDiffListener");
        }

        // The handler is created before the try block so that decoding, lookup and send failures
        // can all be routed to it.
        final SyncRequestHandler<SyncPushPackageModel> handler = new SyncRequestHandler<>(listener);
        try {
            final SyncInfoModel modelInfo = (SyncInfoModel) MiscUtils2.getDefaultLogger().deserialize(
                data,
                SyncInfoModel.class);

            // The request is tagged with the decoded model's unit and passes the response through
            // unchanged. Its id is logged so the call can be matched in traces.
            RpcRequestBase<SyncPushPackageModel, SyncPushPackageModel> request = new RpcRequestBase<SyncPushPackageModel, SyncPushPackageModel>(handler, modelInfo.unit) {
                @Override
                public SyncPushPackageModel convertResult(SyncPushPackageModel rsp) {
                    return rsp;
                }
            };
            TraceUploader.logSyncV2(TAG, "getDiff, handler id:", request.getRequestId());
            SyncService service = ServiceLocator2.get(SyncService.class);
            service.getDiff(modelInfo, request);
        } catch (Exception e) {
            // Any exception, including a failed cast or a null model, becomes onException with a
            // null first argument and the exception message. The caller's listener therefore sees
            // an error instead of a thrown exception.
            handler.onException(null, e.getMessage());
        }
    }

    @Override
    public void a(byte[] data, SyncRpcAckDiffListener listener) {
        if(null == listener) {
            TraceUploader.logSyncV2(TAG, "native AckDiffListener is null");
            SyncLoadReporter.getInstance().reportDataError("AckDiffListener");
        }

        // Same flow as c, but for acknowledging a diff; the response type is Void, so success
        // carries no payload.
        final SyncRequestHandler<Void> handler = new SyncRequestHandler(listener);
        try {
            final SyncInfoModel modelInfo = (SyncInfoModel) MiscUtils2.getDefaultLogger().deserialize(
                data,
                SyncInfoModel.class);

            RpcRequestBase<Void, Void> request = new RpcRequestBase<Void, Void>(handler, modelInfo.unit) {
                @Override
                public Void convertResult(Void rsp) {
                    return rsp;
                }
            };

            TraceUploader.logSyncV2(TAG, "ackDiff, handler id:", request.getRequestId());

            SyncService service = ServiceLocator2.get(SyncService.class);
            service.ackDiff(modelInfo, request);
        } catch (Exception e) {
            handler.onException(null, e.getMessage());
        }

    }

    @Override
    public void e(byte[] data, SyncRpcGetStateListener listener) {
        if(null == listener) {
            TraceUploader.logSyncV2(TAG, "native GetStateListener is null");
            SyncLoadReporter.getInstance().reportDataError("GetStateListener");
        }

        // Same flow again for getState, whose response is itself a SyncInfoModel.
        final SyncRequestHandler<SyncInfoModel> handler = new SyncRequestHandler(listener);
        try {
            final SyncInfoModel modelInfo = (SyncInfoModel) MiscUtils2.getDefaultLogger().deserialize(
                data,
              SyncInfoModel.class);

            RpcRequestBase<SyncInfoModel, SyncInfoModel> request = new RpcRequestBase<SyncInfoModel, SyncInfoModel>(handler, modelInfo.unit) {
                @Override
                public SyncInfoModel convertResult(SyncInfoModel rsp) {
                    return rsp;
                }
            };
            TraceUploader.logSyncV2(TAG, "getState, handler id:", request.getRequestId());

            SyncService service = ServiceLocator2.get(SyncService.class);
            service.getState(modelInfo,  request);
        } catch (Exception e) {
            handler.onException(null, e.getMessage());
        }
    }
    /**
     * Lets other code report an exception to a handler in the same way the three request methods
     * do.
     */
    public final void handleException(@NonNull SyncRequestHandler handler, @NonNull Exception e) {
        handler.onException(null, e.getMessage());
    }

    @Override
    public long d() {
        return LwpManager2.getTimestamp();
    }
}
