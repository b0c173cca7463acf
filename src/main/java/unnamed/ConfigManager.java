/*
 * Process-wide registry of configuration-change listeners. notifyConfigChanged schedules one
 * executor task that hands a non-empty key/value map to every registered ResponseHandler in turn.
 * applyConfig forwards a non-empty map to IpcPushManager only when that manager reports debug
 * mode.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigManager {

    public static final String FC_INDEX_VERSION_KEY = "fc-v2-idx-ver";
    public static final String FC_INDEX_DATA_KEY = "fc-v2-idx-data";
    public static final String CS_INDEX_URL_KEY = "cs-idx-url";
    public static final String CS_INDEX_VERSION_KEY = "cs-idx-ver";

    public static ConfigManager instance;

    /**
     * Copy-on-write list, so the notify task can iterate while other threads add or remove
     * listeners without a ConcurrentModificationException.
     */
    public final List<ResponseHandler> listeners = new CopyOnWriteArrayList<>();

    public TaskScheduler2 executor = new DefaultTaskExecutor();

    /**
     * Synchronized lazy creation, so concurrent first calls get the same instance.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void notifyConfigChanged(Map<String, String> config) {
        if (config == null || config.isEmpty()) {
            return ;
        }
        LwpLogger.logInfoMessage("[Conf] notify conf change");
        executor.scheduleNow(new TaskScheduler2.Task("conf") {
            @Override
            public void run() {
                // Each listener gets the same map. An exception from one listener is logged and
                // the loop goes on with the next.
                for(ResponseHandler listener: listeners) {
                    try {
                        listener.handleResponse(config);
                    } catch (Exception e) {
                        LwpLogger.logErrorThrowable("[Conf] conf listener notify err", e);
                    }
                }
            }
        });
    }

    public boolean applyConfig(Map<String, String> config) {
        boolean hasConfig = (config != null && !config.isEmpty());
        boolean isDebugMode = IpcPushManager.getInstance().isDebugMode();

        if (hasConfig && isDebugMode) {
            IpcPushManager.getInstance().notifyConfigChanged(config);
        }
        // True only when the map was forwarded; for example, a non-empty map outside debug mode
        // gives false.
        return hasConfig && isDebugMode;
    }

    public void addListener(ResponseHandler listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ResponseHandler listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
