package unnamed;

import com.alibaba.wukong.idl.sync.client.SyncService;
import com.alibaba.wukong.idl.sync.models.SyncInfoModel;
import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;

/**
 * The legacy sync task's requests to the sync IDL service (as SyncRpcImpl makes them for the
 * native engine): the data after a position, the server's position, and the ack of a position.
 * Each request is tagged with the unit; a failure to send reaches the callback as an exception
 * with a null code.
 */
public class SyncRequestQueue {

    public void fetch(SyncState2 state, String unit, ResultCallback18<SyncPushPackageModel> callback) {
        try {
            ServiceLocator2.get(SyncService.class).getDiff(SyncState2.toInfoModel(state),
                    new RpcRequestBase<SyncPushPackageModel, SyncPushPackageModel>(callback, unit) {
                        @Override
                        public SyncPushPackageModel convertResult(SyncPushPackageModel rsp) {
                            return rsp;
                        }
                    });
        } catch (Exception e) {
            fail(callback, e);
        }
    }

    public void getState(SyncState2 state, String unit, ResultCallback18<SyncState2> callback) {
        try {
            ServiceLocator2.get(SyncService.class).getState(SyncState2.toInfoModel(state),
                    new RpcRequestBase<SyncInfoModel, SyncState2>(callback, unit) {
                        @Override
                        public SyncState2 convertResult(SyncInfoModel rsp) {
                            return SyncState2.fromModel(rsp);
                        }
                    });
        } catch (Exception e) {
            fail(callback, e);
        }
    }

    public void ack(SyncState2 state, String unit, ResultCallback18<Void> callback) {
        try {
            ServiceLocator2.get(SyncService.class).ackDiff(SyncState2.toInfoModel(state),
                    new RpcRequestBase<Void, Void>(callback, unit) {
                        @Override
                        public Void convertResult(Void rsp) {
                            return rsp;
                        }
                    });
        } catch (Exception e) {
            fail(callback, e);
        }
    }

    public static void fail(ResultCallback18<?> callback, Exception e) {
        TraceUploader.logSyncV2("SyncRequestQueue", "request fail:", e.getMessage());
        if (callback != null) {
            callback.onException(null, e.getMessage());
        }
    }
}
