/*
 * Each call to getInstance hands back one conference engine per process; the first call builds it
 * as a ConfEngineImpl, with a double-checked lock so that threads racing on first use still share
 * one engine. Companion and ConfigHolder only forward to that engine and keep no state of their
 * own. ConfigHolder asks the engine for its config and context on every call and does not cache
 * them. Every conference operation is left abstract, and most report back through
 * ResultCallback16.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;

import java.util.List;

import owt.base.GrayConfigProvider;

/**
 * The conference engine (the Kotlin code calls it AppEnvironment2): one per process, made on first
 * use; ConfEngineImpl is the engine. It creates, joins, activates and closes conferences and hands
 * out the active one. ConfigHolder gives the engine's config and context to the SDK's classes.
 */
public abstract class AppContext3 {
    /**
     * The field is volatile so that a thread passing the unlocked null check sees a fully built
     * engine, not a half-constructed one.
     */
    private static volatile AppContext3 instance;

    public static final Companion Companion = new Companion();
    /**
     * This is an alias, not a second object, so code holding provider or Companion reaches the
     * same forwarding methods.
     */
    public static final Companion provider = Companion;

    public static AppContext3 getInstance() {
        // The outer check skips the lock once the engine exists, so later calls pay no
        // synchronisation cost.
        if (instance == null) {
            synchronized (AppContext3.class) {
                // The inner check runs under the class lock, so a second thread that waited on the
                // lock does not build another engine.
                if (instance == null) {
                    instance = new ConfEngineImpl();
                }
            }
        }
        return instance;
    }

    public static final class Companion {
        public AppContext3 getInstance() {
            // Companion's get and getInstance both go through the static getInstance, so calling
            // either may be what first creates the engine.
            return AppContext3.getInstance();
        }

        public AppContext3 get() {
            return AppContext3.getInstance();
        }

        public ConfigHolder getConfigHolder() {
            return ConfigHolder.INSTANCE;
        }
    }

    /** The engine's config and context, as the SDK's classes read them. */
    public static final class ConfigHolder {
        /**
         * The three static accessors, getInstance, get and current, all return this one instance.
         */
        public static final ConfigHolder INSTANCE = new ConfigHolder();

        public static ConfigHolder getInstance() {
            return INSTANCE;
        }

        public static ConfigHolder get() {
            return INSTANCE;
        }

        public static ConfigHolder current() {
            return INSTANCE;
        }

        public ConfigFlags getConfig() {
            // The config is read from the engine at each call, so it follows whatever the engine
            // currently holds; the call also creates the engine if none exists yet.
            return AppContext3.getInstance().getEngineConfig();
        }

        /**
         * getConfigs is only a second name for getConfig.
         */
        public ConfigFlags getConfigs() {
            return getConfig();
        }

        public Context getContext() {
            // Like getConfig, this goes through the singleton each time and does not store the
            // context.
            return AppContext3.getInstance().getContextValue();
        }
    }

    /** The active conference, under the names the SDK's classes ask for it by. */
    public ConferenceClient getConfContext() {
        // Both getConfConfContext accessors return getActiveConf, so a subclass's override of
        // getActiveConf decides what getConfContext and getConferenceClient both return.
        return getActiveConf();
    }

    public ConferenceClient getConferenceClient() {
        return getActiveConf();
    }

    public abstract Context getContextValue();

    public abstract ServiceLocator3 getServiceLocator();

    public abstract void initEngine(Context context, EngineConfigProvider provider, boolean lazyLoad);

    public abstract void addLazyTask(LazyTask lazyTask, boolean isFirst);

    /**
     * Takes an incoming conference before the engine accepts it: the first interceptor
     * that returns true keeps the conference pending (ConfEngineImpl.handleIncomingConf).
     */
    public interface Interceptor {
        boolean intercept(ConferenceClient conf);
    }

    public abstract void addInterceptor(Interceptor interceptor);

    public abstract void removeInterceptor(Interceptor interceptor);

    public abstract void addEngineListener(EngineListener listener);

    public abstract void removeEngineListener(EngineListener listener);

    public abstract void addSignalingListener(SignalingListener listener);

    public abstract void init(Context context);

    public abstract void initWithConfig(Context context, ConfigFlags config);

    public abstract ConfigFlags getEngineConfig();

    public abstract void setGrayConfig(GrayConfigProvider configProvider);

    public abstract ConferenceClient getActiveConf();

    public abstract ConferenceClient getPendingConf();

    public abstract void createBlankConfInternal(NewBlankConfRequest request, ResultCallback16<ConferenceClient> callback);

    /** Closes the conference named by paramHolder.value, with paramHolder.alias as the reason. */
    public abstract void handleRequest(ParamHolder paramHolder, ResultCallback16 resultCallback);

    public abstract void createBlankConf(ConfType confType, ResultCallback16<ConferenceClient> callback);

    public abstract void createBlankConfWithName(ConfType confType, String nickname, ResultCallback16<ConferenceClient> callback);

    public abstract void createBlankConfWithOptions(ConfType confType, String nickname, String options, ResultCallback16<ConferenceClient> callback);

    public abstract void prepareCreateConf(CreateConfRequest request, ResultCallback16<ConferenceClient> callback);

    public abstract void createConf(CreateConfRequest request, ResultCallback16<ConferenceClient> callback);

    public abstract void joinConf(JoinConfRequest request, ResultCallback16<ConferenceClient> callback);

    public abstract void activateConf(ConferenceClient conf, ResultCallback16 callback);

    public abstract void activateBlankConf(ConferenceClient conf, ResultCallback16 callback);

    public abstract void createConfByRtcMode(CreateConfRequest request, ResultCallback16<ConferenceClient> callback);

    public abstract boolean isSupported();

    public abstract void notifySignalingListeners(ConferenceClient conf);

    public abstract void getCompatibility(List<String> calleeList, ResultCallback16<EngineIndexResult> callback);

    public abstract void getCompatibilityV2(String bizType, List<String> calleeList, ResultCallback16<EngineIndexResult> callback);

    public abstract void getIdentifyVerifyUrl(String conferenceId, ResultCallback16<String> callback);

    public abstract void checkJoinInfo(String conferenceId, ResultCallback16<MoziGetJoinInfoResultModel> callback);

    public abstract void checkMultiClient(String conferenceId, ResultCallback16<Boolean> callback);

    public abstract void findOtherClientUser(String conferenceId, ResultCallback16<MoziConfUserModel> callback);
}
