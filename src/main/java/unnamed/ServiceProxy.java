/*
 * Forwards every InnerService call to a delegate that ServiceFactory supplies when the proxy is
 * created; setInnerService can replace it. When the delegate is null, each method with a callback
 * reports code "400" and a fixed message through CallbackDispatcher.postError. Methods that return
 * a value give null, 0 or false, and the rest do nothing. getInstance creates a new shared proxy
 * only if the public static field has been set to null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ServiceProxy implements InnerService {
    /**
     * Created eagerly when the class loads, so getInstance normally just returns it; since the
     * field is public and writable, getInstance rebuilds it when it finds null.
     */
    public static ServiceProxy instance = new ServiceProxy();
    /**
     * Read once per proxy, when the proxy is created; if ServiceFactory returns null, every method
     * uses its fallback until setInnerService supplies a delegate.
     */
    public InnerService innerService = ServiceFactory.getInnerService();

    /**
     * Synchronized on the class, so two threads that both find null still create only one
     * replacement.
     */
    public static synchronized ServiceProxy getInstance() {
        if (instance == null) {
            instance = new ServiceProxy();
        }
        return instance;
    }

    /**
     * Accepts null, which sends every later call to its fallback; calls already forwarded are not
     * affected.
     */
    public void setInnerService(InnerService innerService) {
        this.innerService = innerService;
    }

    @Override
    public CloudItem getRecord(String id, String type) {
        // The result is null both when no delegate exists and when the delegate itself returns
        // null, so callers cannot tell the two apart.
        if (this.innerService == null) {
            return null;
        }
        return this.innerService.getRecord(id, type);
    }

    @Override
    public void uploadFile(String filePath, String meta, String dispositionType, CloudItem.Filter filter, boolean autoDel, ResultCallback18<CloudItem> callback) {
        if (this.innerService == null) {
            // With no delegate, the failure goes to the callback through CallbackDispatcher and
            // nothing is thrown; every callback method here uses the same code and message.
            CallbackDispatcher.postError(callback, "400", "mInnerService is null");
        } else {
            this.innerService.uploadFile(filePath, meta, dispositionType, filter, autoDel, callback);
        }
    }

    @Override
    public void requestKey(InnerService.Params params, ResultCallback18<String> callback) {
        if (this.innerService == null) {
            CallbackDispatcher.postError(callback, "400", "mInnerService is null");
        } else {
            this.innerService.requestKey(params, callback);
        }
    }

    @Override
    public void notifyChange(long meta, String deviceId) {
        // With no delegate, the change notification is dropped and the caller is not told.
        if (this.innerService != null) {
            this.innerService.notifyChange(meta, deviceId);
        }
    }

    @Override
    public void modifyFile(InnerService.Params params, String filePath, String meta, CloudItem.Filter filter, ResultCallback18<CloudItem> callback) {
        if (this.innerService == null) {
            CallbackDispatcher.postError(callback, "400", "mInnerService is null");
        } else {
            this.innerService.modifyFile(params, filePath, meta, filter, callback);
        }
    }

    @Override
    public void queryFiles(String[] fileIds, String[] filePaths, ResultCallback18<List<CloudItem>> callback) {
        if (this.innerService == null) {
            CallbackDispatcher.postError(callback, "400", "mInnerService is null");
        } else {
            this.innerService.queryFiles(fileIds, filePaths, callback);
        }
    }

    @Override
    public void downloadUrl(String filePath, String fileId, ResultCallback18<String> callback) {
        if (this.innerService == null) {
            CallbackDispatcher.postError(callback, "400", "mInnerService is null");
        } else {
            this.innerService.downloadUrl(filePath, fileId, callback);
        }
    }

    @Override
    public long getVersion() {
        // With no delegate the version reads as 0.
        if (this.innerService == null) {
            return 0;
        }
        return this.innerService.getVersion();
    }

    @Override
    public boolean saveAll(ArrayList<CloudItem> arrayList) {
        // false here means either that no delegate is set or that the delegate reported failure.
        if (this.innerService == null) {
            return false;
        }
        return this.innerService.saveAll(arrayList);
    }

    @Override
    public void removeBefore(long timestamp) {
        // With no delegate nothing is removed and the caller is not told.
        if (this.innerService != null) {
            this.innerService.removeBefore(timestamp);
        }
    }

    @Override
    public void syncAll(ResultCallback18<Void> callback) {
        if (this.innerService == null) {
            CallbackDispatcher.postError(callback, "400", "mInnerService is null");
        } else {
            this.innerService.syncAll(callback);
        }
    }

    @Override
    public void deleteFile(InnerService.Params params, String filePath, ResultCallback18<Void> callback) {
        if (this.innerService == null) {
            CallbackDispatcher.postError(callback, "400", "mInnerService is null");
        } else {
            this.innerService.deleteFile(params, filePath, callback);
        }
    }

    @Override
    public void addListener(ChangeListener listener) {
        // A listener added while no delegate is set is not kept anywhere, so it is not registered
        // when a delegate is set later.
        if (this.innerService != null) {
            this.innerService.addListener(listener);
        }
    }

    @Override
    public void removeListener(ChangeListener listener) {
        // With no delegate there is nothing to remove from, so the call does nothing.
        if (this.innerService != null) {
            this.innerService.removeListener(listener);
        }
    }
}
