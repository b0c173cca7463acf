/*
 * Maps each registration class to an implementation class and the load phase named by its
 * LoadTiming annotation. It creates implementations through their no-argument constructors when
 * that phase is reached. As a ConferenceClient listener, it loads RUNNING entries when the state
 * becomes Running, and on Ended it unregisters and logs how many entries loaded, failed or were
 * never loaded. PRE entries load through loadPreloadServices, and any entry can be loaded through
 * loadService. Each new instance goes to the ServiceListener.
 */
package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.StringUtils;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import androidx.annotation.NonNull;

/**
 * 服务懒加载实现类
 */
public class LazyServiceManager implements ConferenceClient.StateChangeListener {
    public static final String TAG = "LazyLoadServicesManager";
    /**
     * Keyed by registration class; registering the same key again replaces the entry and resets
     * its state.
     */
    public final Map<Class, ServiceInfo> services = new HashMap<>();
    public final ConferenceClient host;
    public Logger4 logger;
    public final ServiceListener listener;

    public LazyServiceManager(@NonNull ConferenceClient host, @NonNull ServiceListener listener) {
        this.host = host;
        this.listener = listener;
        // Registering in the constructor delivers state changes from construction onward; the
        // listener is removed only on Ended.
        host.addStateChangeListener(this);
        logger = new Logger4(TAG,true);

    }

    /**
     * Only SUCCESS blocks a reload, so FAILED entries are attempted again by any later load call.
     */
    public enum LoadState {
        NOT_LOADED,
        SUCCESS,
        FAILED
    }

    public static class ServiceInfo {
        public Class serviceClass;
        public LoadState state;
        /**
         * Selects which trigger creates the instance: Running state, loadPreloadServices, or only
         * an explicit loadService.
         */
        public LoadTiming.Phase scope;

        public ServiceInfo(Class serviceClass, LoadTiming.Phase scope) {
            this.serviceClass = serviceClass;
            this.scope = scope;
            this.state = LoadState.NOT_LOADED;
        }
    }

    @Override
    public void onStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
        // States other than Running and Ended are ignored.
        if (newState == ConferenceClient.ConfState.Running) {
            loadRunningServices();
        } else if (newState == ConferenceClient.ConfState.Ended) {
            if (host != null) {
                host.removeStateChangeListener(this);
            }
            logLoadSummary();
        }
    }

    /**
     * Any state besides SUCCESS and FAILED counts as not loaded; names are space-separated with a
     * trailing space.
     */
    public final void logLoadSummary() {

        int totalServicesNum = services.size();
        int loadedSuccessNum = 0;
        int loadedFailedServiceNum = 0;
        int notLoadedServiceNum = 0;
        StringBuilder loadedFailedServiceName = new StringBuilder();
        StringBuilder notLoadedServiceName = new StringBuilder();

        for (ServiceInfo info : services.values()) {

            if (info == null) {
                continue;
            }
            if (info.state == LoadState.SUCCESS) {
                loadedSuccessNum++;
            } else if (info.state == LoadState.FAILED) {
                loadedFailedServiceNum++;
                if (info.serviceClass != null) {
                    loadedFailedServiceName.append(info.serviceClass.getSimpleName());
                    loadedFailedServiceName.append(" ");

                }
            } else {
                notLoadedServiceNum++;
                if (info.serviceClass != null) {
                    notLoadedServiceName.append(info.serviceClass.getSimpleName());
                    notLoadedServiceName.append(" ");
                }
            }
        }
        AppLogger.debug(TAG, StringUtils9.concat("total servicesNum is : ", String.valueOf(totalServicesNum), " loadedSuccessNum is ", String.valueOf(loadedSuccessNum), " loadedFailedServiceNum is : ", String.valueOf(loadedFailedServiceNum), " loadedFailedServiceNum class is : ", loadedFailedServiceName.toString(), " notLoadedServiceNum is ", String.valueOf(notLoadedServiceNum), " notLoadedServiceName is : ", notLoadedServiceName.toString()));

    }

    /**
     * Class.newInstance needs an accessible no-argument constructor; on failure the error is
     * logged, then an IllegalStateException is thrown when the running mode is 1, otherwise null
     * is returned.
     */
    public final <T extends BaseService> T createInstance(Class<T> serviceImplClass) {
        if (serviceImplClass == null) {
            return null;
        }
        try {
            return serviceImplClass.newInstance();
        } catch (Throwable e) {
            AppLogger.errorWithTrace(TAG, "createInstance: " + serviceImplClass.getName() + "failed:", e);
            if (Doraemon.getRunningMode() == 1) {
                throw new IllegalStateException(StringUtils.getAppendString("serviceImplClass: ", serviceImplClass.getName(), " must has default no arguments constructor"));
            } else {
                return null;
            }
        }
    }



    /**
     * Null is returned for a null or unregistered class and also for an entry already loaded, so
     * null does not mean creation failed.
     */
    public BaseService loadService(Class serviceImpl) {
        logger.log(" loadService ");

        if (serviceImpl == null) {
            return null;
        }
        ServiceInfo serviceInfoList = services.get(serviceImpl);
        if (serviceInfoList != null) {

            return loadServiceInternal(serviceImpl, serviceInfoList);
        }
        return null;
    }

    /**
     * The instance is not stored here, only returned and passed to the listener; an entry already
     * in SUCCESS yields null instead of the earlier instance.
     */
    public final BaseService loadServiceInternal(Class registerClass, @NonNull ServiceInfo serviceInfoList) {
        if (serviceInfoList.state == LoadState.SUCCESS) {

            AppLogger.debug(TAG, "service : "+ serviceInfoList.serviceClass+ " has loaded already");
            return null;
        }
        BaseService instance = createInstance(serviceInfoList.serviceClass);
        if (instance != null) {
            serviceInfoList.state = LoadState.SUCCESS;
            if (listener != null) {
                listener.onServiceLoaded(registerClass, instance);
            }

        } else {
            serviceInfoList.state = LoadState.FAILED;
        }
        return instance;
    }

    public final void loadRunningServices() {
        logger.log(" loadServicesOnConfRunning ");
        // Entries with other phases are skipped; FAILED RUNNING entries are retried on each
        // Running transition.
        for (Class registerClass : services.keySet()) {
            ServiceInfo infoList = services.get(registerClass);
            if (infoList != null && infoList.scope == LoadTiming.Phase.RUNNING) {
                loadServiceInternal(registerClass, infoList);
            }
        }


    }

    /**
     * 加载预加载阶段的服务
     */
    public void loadPreloadServices() {
        logger.log(" loadServicesOnPreload ");
        for (Class registerClass : services.keySet()) {
            ServiceInfo infoList = services.get(registerClass);
            // Same walk as loadRunningServices, limited to PRE entries.
            if (infoList != null && infoList.scope == LoadTiming.Phase.PRE) {
                loadServiceInternal(registerClass, infoList);
            }
        }

    }

    /**
     * Null arguments are ignored. A missing LoadTiming annotation throws in running mode 1;
     * otherwise the entry defaults to WHEN_USE.
     */
    public void register(Class registerClass, Class serviceImplClass) {
        if (registerClass == null || serviceImplClass == null) {

            return;
        }

        Annotation annotation = serviceImplClass.getAnnotation(LoadTiming.class);
        LoadTiming lifeScope = annotation instanceof LoadTiming ? (LoadTiming) annotation : null;
        if ((annotation == null || lifeScope == null) &&
                Doraemon.getRunningMode() == 1) {
            throw new IllegalStateException(StringUtils.getAppendString("serviceImpl: ", serviceImplClass.getName(),
                    " must specify a ServiceLoadRestrict scope"));
        }

        LoadTiming.Phase scopeStatus = lifeScope != null ? lifeScope.value() : LoadTiming.Phase.WHEN_USE;


        ServiceInfo serviceInfo = new ServiceInfo(serviceImplClass, scopeStatus);
        services.put(registerClass, serviceInfo);
    }


    public interface ServiceListener {
        void onServiceLoaded(Class registerClass, BaseService instance);
    }
}
