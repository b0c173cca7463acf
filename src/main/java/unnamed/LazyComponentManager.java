/*
 * Manages components whose classes are registered up front and instantiated only when needed.
 * registerLazyComponent records each class in an insertion-ordered map with an InitStage and
 * NOT_LOADED. setSession, attachView and onResume first create the classes registered for
 * APPLY_CONFIG, CONNECT_SUCCESS and READY. They then forward the callback to every component held
 * by the parent. getComponent creates registered classes on demand when the parent has no match.
 * onDestroy and onPause move lifecycleState, which decides how components created afterwards are
 * torn down.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.doraemon.Doraemon;

import java.util.LinkedHashMap;
import java.util.Map;
import androidx.annotation.Nullable;

public class LazyComponentManager extends ComponentManager implements LazyComponentRegistry {
    /** Component init stage*/
    public enum InitStage {
        /**
         * init when apply config
         */
        APPLY_CONFIG,
        /**
         * init when room connecting success
         */
        CONNECT_SUCCESS,
        /**
         * init when ready
         */
        READY,

        /**
         * init when you want to use
         */
        ON_USE;
        /**
         * Returns a new array in declaration order on each call, so a caller may change it without
         * affecting any other caller.
         */
        public static InitStage[] allStages() {
            return new InitStage[] { APPLY_CONFIG, CONNECT_SUCCESS, READY, ON_USE };
        }
    }
    /** Lifecycle state of lazy-loaded components */
    public final int idleState = 0;
    /**
     * onDestroy sets lifecycleState to destroyedState (1), and onPause sets it to
     * postDestroyedState (2). getComponent reads it to decide what happens to components created
     * after those points.
     */
    public final int destroyedState = 1;
    public final int postDestroyedState = 2;
    public int lifecycleState = idleState;
    /** Component being able to load state*/
    public enum LoadState {
        NOT_LOADED,SUCCESS,FAILED;
        public static LoadState[] allLoadStates() {
            return new LoadState[] { NOT_LOADED, SUCCESS, FAILED };
        }
    }

    /**
     * Holds a mutable load state. createInstanceAndInit updates it in place, so the map entry
     * always shows the latest attempt.
     */
    public static class ComponentInfo {
        /** Init phase of the component*/
        public InitStage stage;
        public LoadState loadState;
        public ComponentInfo(InitStage stage, LoadState loadState) {
            this.stage = stage;
            this.loadState = loadState;
        }
    }
    /** Map save initialization information of all components*/
    public final Map<Class<? extends BaseComponent>, ComponentInfo> componentInfos =
            new LinkedHashMap<>();

    public static final String TAG = "ComponentLazyManager";
    /**
     * Read once in the constructor from the Doraemon running mode. It turns on the circular
     * dependency check in getComponent.
     */
    public final boolean debugMode;
    public final Logger4 logger;
    public LazyComponentManager(@Nullable CallSession clientContext) {
        super(clientContext);
        debugMode = Doraemon.getRunningMode() == Doraemon.MODE_DEBUG;
        logger = new Logger4(TAG, true);
    }

    /**
     * Logs how many registered classes loaded, failed or never loaded, with the simple names of
     * the last two groups. For example, one SUCCESS, one FAILED class X and one NOT_LOADED class Y
     * give totals 3, 1, 1, 1 and the names "X " and "Y ".
     */
    private void logLoadSummary() {
        int loadedSuccessNum = 0;
        StringBuilder loadedFailedServiceName = new StringBuilder();
        int loadedFailedServiceNum = 0;
        StringBuilder notLoadedServiceName = new StringBuilder();
        int notLoadedComponentNum = 0;
        // The total counts every map entry, including a null key that the loop skips. So the total
        // can exceed the sum of the three counts.
        int componentNum = componentInfos.size();

        for (Class<? extends BaseComponent> clazz : componentInfos.keySet()) {
            if (clazz == null) {
                continue;
            }
            ComponentInfo componentInfo = componentInfos.get(clazz);
            if (componentInfo == null) {
                continue;
            }
            if (componentInfo.loadState == LoadState.SUCCESS) {
                loadedSuccessNum++;
            } else if (componentInfo.loadState == LoadState.FAILED) {
                loadedFailedServiceName.append(clazz.getSimpleName()).append(" ");
                loadedFailedServiceNum++;
            } else {
                notLoadedServiceName.append(clazz.getSimpleName()).append(" ");
                notLoadedComponentNum++;
            }
        }
        AppLogger.debug(
                TAG,
                StringUtils.concat(
                        "total lazyLoad component is : ",
                        String.valueOf(componentNum),
                        " loadedSuccessNum is ",
                        String.valueOf(loadedSuccessNum),
                        " loadedFailedServiceNum is : ",
                        String.valueOf(loadedFailedServiceNum),
                        " loadedFailedComponent class is : ",
                        loadedFailedServiceName.toString(),
                        " notLoadedComponentNum is ",
                        String.valueOf(notLoadedComponentNum),
                        " notLoadedServiceName is : ",
                        notLoadedServiceName.toString()));
    }

    @Override
    public void setSession(JSONObject roomInfo) {
        logger.log(" applyConfig ");
        // APPLY_CONFIG classes are created before the loop, so the new components also receive
        // this session.
        loadComponentsForStage(InitStage.APPLY_CONFIG);
        for (BaseComponent component : getComponents()) {
            if (component != null) {
                component.setSession(roomInfo);
            }
        }
    }

    @Override
    public void setVisible(boolean isEnable) {
        logger.log(" onEnableAudioRecord ");
        for (BaseComponent component : getComponents()) {
            component.setVisible(isEnable);
        }
    }

    @Override
    public void addComponent(BaseComponent component) {
        super.addComponent(component);
    }


    @Override
    public <T> T getComponent(Class<? extends BaseComponent> clazz) {
        logger.log(" getComponent ");
        if (clazz == null) {
            return null;
        }
        BaseComponent component = (BaseComponent) super.getComponent(clazz);
        if (component == null) {
            for (Class<? extends BaseComponent> key : componentInfos.keySet()) {
                if (key == null) {
                    continue;
                }
                if (clazz.isAssignableFrom(key)) {
                    component = createInstanceAndInit(key, componentInfos.get(key));
                    if (component != null) {
                        // A component created after destruction is destroyed right away.
                        if (lifecycleState == destroyedState) {
                            component.onDestroy();
                        } else if (lifecycleState == postDestroyedState) {
                            final BaseComponent l = component;
                            MainThread.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (l != null) {
                                        l.onDestroy();
                                        l.onPause();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
        // In debug builds only, a component still marked resolving means the lookup came back into
        // itself, so it fails fast.
        if (debugMode && component != null && component.resolving) {
            throw new IllegalStateException(clazz.getSimpleName() + " has a circular dependency");
        }
        // The cast is unchecked, so a mismatched T throws ClassCastException at the caller, not
        // here.
        return (T) component;
    }

    @Override
    public void sendEvents(Map<String, String> stringInfo, Map<String, Double> valueInfo) {
        logger.log(" collectStats ");
        for (BaseComponent listener : getComponents()) {
            listener.sendEvents(stringInfo, valueInfo);
        }
    }



    @Override
    public void bindModel(RemoteStream2 remoteStream) {
        logger.log(" onStreamAdd ");
        for (BaseComponent component : getComponents()) {
            if (component != null) {
                component.bindModel(remoteStream);
            }
        }
    }

    @Override
    public void attachView(@Nullable CallSession clientContext) {
        logger.log(" onConnected ");
        // CONNECT_SUCCESS classes are created first, so they also receive attachView in the same
        // pass.
        loadComponentsForStage(InitStage.CONNECT_SUCCESS);
        for (BaseComponent component : getComponents()) {
            if (component != null) {
                component.attachView(clientContext);
            }
        }
    }

    /**
     * Also drops the registration keyed by the component's exact runtime class. Later stages and
     * getComponent lookups then will not recreate it.
     */
    @Override
    public void removeComponent(BaseComponent component) {
        super.removeComponent(component);
        if (component != null) {
            componentInfos.remove(component.getClass());
        }
    }

    /**
     * Builds an instance through the class's accessible no-argument constructor. Any Throwable,
     * including errors from the constructor, is logged and turned into a null result.
     */
    public final BaseComponent newComponentInstance(Class<? extends BaseComponent> clazz) {
        if (clazz == null) {
            return null;
        }
        BaseComponent component = null;
        try {
            component = clazz.newInstance();
        } catch (Throwable e) {
            AppLogger.logThrowable(TAG, e);
        }

        return component;
    }

    /**
     * Null arguments are logged and return null with no state change. Otherwise the info becomes
     * SUCCESS and the instance is added to the parent, or it becomes FAILED and an error is
     * logged.
     */
    public final BaseComponent createInstanceAndInit(
            Class<? extends BaseComponent> clazz, ComponentInfo componentInfo) {
        if (clazz == null || componentInfo == null) {
            AppLogger.error(TAG, "createInstanceAndInit error as clazz or componentInfo is null");
            return null;
        }

        BaseComponent component = newComponentInstance(clazz);
        if (component != null) {
            componentInfo.loadState = LoadState.SUCCESS;
            addComponent(component);
        } else {
            componentInfo.loadState = LoadState.FAILED;
            AppLogger.error(TAG, "load class error is : " + clazz.getSimpleName());
        }
        return component;
    }

    /**
     * Only entries whose stage equals the given one are touched. FAILED and NOT_LOADED entries are
     * tried again on each call, while SUCCESS entries are skipped. A null stage matches entries
     * registered with a null stage.
     */
    public final void loadComponentsForStage(@Nullable InitStage stage) {
        for (Class<? extends BaseComponent> key : componentInfos.keySet()) {
            if (key == null) {
                continue;
            }
            ComponentInfo componentInfo = componentInfos.get(key);
            if (componentInfo != null && componentInfo.stage == stage) {
                if (componentInfo.loadState != LoadState.SUCCESS) {
                    createInstanceAndInit(key, componentInfo);
                }
            }
        }
    }

    /**
     * Registering the same class again replaces its info with NOT_LOADED. The LinkedHashMap keeps
     * the class at its first insertion position.
     */
    public void registerLazyComponent(
            @Nullable Class<? extends BaseComponent> key, @Nullable InitStage stage) {
        componentInfos.put(key, new ComponentInfo(stage, LoadState.NOT_LOADED));
    }
    /**
     * The state is changed before the components are destroyed. Any component created through
     * getComponent from here on is destroyed at once. The load summary is logged after all
     * components are destroyed.
     */
    @Override
    public void onDestroy() {
        logger.log(" onDestroy ");
        lifecycleState = destroyedState;
        for (BaseComponent component : getComponents()) {
            if (component != null) {
                component.onDestroy();
            }
        }

        logLoadSummary();
    }

    @Override
    public void unbindModel(RemoteStream2 remoteStream) {
        logger.log(" onStreamRemove ");
        for (BaseComponent component : getComponents()) {}
    }


    /**
     * After this, components created through getComponent get their destroy and pause posted to
     * the main thread.
     */
    @Override
    public void onPause() {
        logger.log(" postDestroy ");
        lifecycleState = postDestroyedState;
        for (BaseComponent component : getComponents()) {
            if (component != null) {
                component.onPause();
            }
        }
    }


    @Override
    public void onResume() {
        logger.log(" onReady ");
        // READY classes are created first, so they also receive onResume in this pass.
        loadComponentsForStage(InitStage.READY);
        for (BaseComponent component : getComponents()) {
            component.onResume();
        }
    }
}
