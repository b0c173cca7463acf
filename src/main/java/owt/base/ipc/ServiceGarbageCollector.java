/*
 * Batches ids of services to be removed and hands each batch to a GarbageService, whose registered
 * implementation unregisters every id from the IPCContext. Adds run as tasks on the context's
 * executor, so the queue is changed from there. startCollecting must run before any batch is sent;
 * until then mGarbageService is null and ids only accumulate.
 */
package owt.base.ipc;

import android.os.SystemClock;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class ServiceGarbageCollector {
    private static final String TAG = "ServiceGarbageCollector";
    private static final int GC_THRESHOLD_OBJ_COUNT = 5;
    private static final int GC_THRESHOLD_INTERVAL = 2000;
    private IPCContext mIPCContext;
    private List<String> mCollectServiceIdList;
    private GarbageService mGarbageService;
    private long mLastCollectTime;

    private void maybeFireGc() {
        if (this.mGarbageService != null) {
            if (this.mCollectServiceIdList.size() != 0) {
                long now = SystemClock.elapsedRealtime();
                // Sends when the queue holds more than five ids or more than 2000 ms have passed
                // since the last send. Example: mLastCollectTime starts at 0, so once
                // elapsedRealtime exceeds 2000 the first add sends at once; a second add 500 ms
                // later is held until a later add finds six ids queued or 2000 ms elapsed.
                if (this.mCollectServiceIdList.size() > 5 || now - this.mLastCollectTime > 2000L) {
                    this.mGarbageService.onCollected(this.mCollectServiceIdList);
                    this.mCollectServiceIdList.clear();
                    this.mLastCollectTime = now;
                }

            }
        }
    }

    public ServiceGarbageCollector(IPCContext ipcContext) {
        this.mIPCContext = ipcContext;
        this.mCollectServiceIdList = new LinkedList<>();
    }

    public void onCollected(final String serviceId) {
        this.mIPCContext.getExecutor().execute(new Runnable() {
            public void run() {
                ServiceGarbageCollector.this.mCollectServiceIdList.add(serviceId);
                ServiceGarbageCollector.this.maybeFireGc();
            }
        });
    }

    public void startCollecting() {
        this.mIPCContext.registerService(ServiceGarbageCollector.GarbageService.class, new ServiceGarbageCollector.GarbageService() {
            public void onCollected(List<String> serviceIds) {
                if (serviceIds != null) {
                    if (mIPCContext.getConfiguration().printIPCLog) {
                        Log.i("ServiceGarbageCollector", "collect garbage service " + serviceIds);
                    }

                    Iterator<String> iterator = serviceIds.iterator();

                    while(iterator.hasNext()) {
                        String serviceId = iterator.next();
                        mIPCContext.unregisterService(serviceId);
                    }

                }
            }
        }, true);
        this.mGarbageService = this.mIPCContext.getService(ServiceGarbageCollector.GarbageService.class);
    }

    public interface GarbageService {
        void onCollected(List<String> serviceIds);
    }
}
