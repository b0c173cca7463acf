/*
 * Builds and owns one GaeaLwp connection engine behind a lazily created singleton. init runs at
 * most once per initialized cycle: it turns the connection extension's headers, endpoints, proxy,
 * file-transfer, backup and switch-driven extension flags into a GaeaConfig, creates the engine,
 * and attaches log, i18n, token, config, trace and proxy services plus optional fast-config,
 * dual-channel, service-handle and per-URI limit settings. destroy clears the initialized flag and
 * releases the engine, after which init can build a new one. The readiness and token accessors
 * only report real values once init has run.
 */
package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.dingtalk.aladdin.AladdinNative;
import com.dingtalk.aladdin.jni.SiteType;
import com.dingtalk.gaea.GaeaLwp;
import com.dingtalk.gaea.jni.ConfigBackupChannel;
import com.dingtalk.gaea.jni.ConfigBackupSetting;
import com.dingtalk.gaea.jni.ConfigEndPoint;
import com.dingtalk.gaea.jni.ConfigFileDownload;
import com.dingtalk.gaea.jni.ConfigFileSetting;
import com.dingtalk.gaea.jni.ConfigFileUpload;
import com.dingtalk.gaea.jni.ConfigInitFlag;
import com.dingtalk.gaea.jni.ConfigProxyInfo;
import com.dingtalk.gaea.jni.ConfigProxyType;
import com.dingtalk.gaea.jni.GaeaAladdinService;
import com.dingtalk.gaea.jni.GaeaConfig;
import com.dingtalk.gaea.jni.GaeaRegAuthInfo;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * GaeaLwp 实例管理器
 */
public class GaeaManager implements LwpEngineManager {

    /**
     * Created in init from the connection config and its header cache; stays null before that,
     * which getRegAuthInfo and notifyAuthSuccess check for.
     */
    public GaeaRegController tokenService;

    public GaeaLwp lwp;
    /**
     * init switches this false to true and destroy switches it true to false with compareAndSet,
     * so when calls race only one thread builds or tears down the engine.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Set only when the effective init flag is INIT_ALL or INIT_MAIN; read through isMainReady(),
     * which also requires initialized.
     */
    public boolean isMainReady = false;   // 主通道是否已初始化
    /**
     * Starts true and is set to false only in init, when the "did" header holds a placeholder id;
     * no shown code sets it back.
     */
    public boolean deviceIdValid = true;  // 设备ID是否有效

    // 双重检查锁定的单例
    public static volatile GaeaManager instance;

    /**
     * Pattern that registerAll passes to lwp.register.
     */
    public static final String WILDCARD = "*";
    /**
     * Used as the UDP backup channel's timeout and retry interval, and as its retry count when the
     * switch gives no positive count.
     */
    public static final int NO_LIMIT = -1;

    /**
     * The first null check skips the lock once the instance exists; the second check, inside the
     * class lock, stops two racing threads from each building a manager.
     */
    public static GaeaManager getInstance() {
        if (instance == null) {
            synchronized (GaeaManager.class) {
                if (instance == null) {
                    instance = new GaeaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only if initialized was true, so repeated calls do nothing; afterwards getLwp returns
     * null, registerAll skips, and isMainReady() reports false even though the isMainReady field
     * keeps its value.
     */
    public void destroy() {
        if (initialized.compareAndSet(true, false)) {
            if (null != lwp) {
                lwp.destroy();
                lwp = null;
            }
        }
    }

    /** The Gaea link is up: the first boot is over (its first-boot handling, as the reset allowance, ends). */
    public void clearConfig() {
        // The flag is written only while it still reads true.
        if (LwpSwitch.isFirstGaeaBoot()) {
            new LwpSwitch().setFirstGaeaBoot(false);
        }
    }

    // 以通配符 "*" 注册
    public void registerAll() {
        // Does nothing before init or after destroy, while lwp is null.
        if (null != lwp) {
            lwp.register(WILDCARD);
        }
    }

    /**
     * 初始化 GaeaLwp 及其配置，仅首次调用生效
     */
    public void init(LwpExtension connConfig, ConfigInitFlag initFlag) {
        // Returns before touching initialized, so a later call with a real config can still
        // initialize.
        if (connConfig == null) {
            return;
        }
        // Only the first caller with a non-null config builds the engine; later calls are ignored
        // even if they pass different settings or flags.
        if (initialized.compareAndSet(false, true)) {
            lwp = GaeaLwp.create();
            GaeaConfig config = new GaeaConfig();
            config.appBoostrapInitOpt = true;
            config.masterConnectionDisableOpt = true;
            config.initFlag = initFlag == null ? ConfigInitFlag.FLAG_INIT_ALL : initFlag;
            config.cacheAbsPath = AppConfigUtils.getLwpCacheDir();
            config.defaultMainAddr = "lws://gateway.example:443";
            config.defaultDomain = "gateway.example";
            config.smartHeartbeatEnable = true;
            config.rpcTimeoutHeartbeatDetect = true;
            HeaderCache params = new HeaderCache(connConfig, true);
            // The cast requires getHeaders to return a HashMap; any other Map type throws
            // ClassCastException.
            HashMap<String, String> settings = (HashMap<String, String>) (params.getHeaders());
            String appKey = null;
            // With no headers, appKey stays null, config.appKey and deviceId stay unset, and the
            // null appKey is later passed to AladdinClient.init.
            if (!settings.isEmpty()) {
                appKey = settings.get("app-key");
                config.appKey = appKey;
                config.deviceId = settings.get("did");

                // A placeholder device id does not stop init; it only marks the id invalid and
                // reports it with the tag "init".
                if (AppConfigUtils.isPlaceholderId(config.deviceId)) {
                    deviceIdValid = false;
                    DeviceIdMonitor.report("init");
                }
            }
            // A backup-only init gets backup delay 0. Otherwise createBackupSetting chooses the
            // non-push delay of 1000.
            config.backupSetting = createBackupSetting(initFlag == ConfigInitFlag.FLAG_INIT_BACKUP, false);
            ConfigFileSetting fileSetting = new ConfigFileSetting();
            // 5 * 60 * 1000 = 300000 and 10 * 1024 * 1024 = 10485760.
            fileSetting.maxIdleTimeout = 5 * 60 * 1000;
            fileSetting.hugeFileSize = 10 * 1024 * 1024;
            ConfigFileDownload fileDownload = new ConfigFileDownload();
            // Download fragments time out at 120000, with pools of 4 ordinary and 3 huge-file
            // connections.
            fileDownload.fragTimeout = 2 * 60 * 1000;
            fileDownload.connPoolSize = 4;
            fileDownload.hugeConnPoolSize = 3;
            fileSetting.downloadSetting = fileDownload;
            ConfigFileUpload fileUpload = new ConfigFileUpload();
            // Upload fragment and ci timeouts are both 180000; a fragment is retried up to 5
            // times.
            fileUpload.fragTimeout = 3 * 60 * 1000;
            fileUpload.ciTimeout = 3 * 60 * 1000;
            fileUpload.fragRetryTimes = 5;
            fileUpload.connPoolSize = 4;
            fileUpload.hugeConnPoolSize = 3;
            fileSetting.uploadSetting = fileUpload;
            config.fileSetting = fileSetting;
            // The list is always created but may stay empty. An explicit main or upload URI
            // becomes an endpoint tagged with its site type; when both are absent, the block at
            // 204 supplies an Aladdin service instead.
            config.endPoints = new ArrayList<ConfigEndPoint>();
            URI mainUri = connConfig.getMainUri();
            boolean hasMainUri = false;
            if (null != mainUri) {
                hasMainUri = true;
                ConfigEndPoint endPoint = new ConfigEndPoint(SiteType.KMAINSITE.getValue(), mainUri.toString());
                config.endPoints.add(endPoint);
            }
            URI uploadUri = connConfig.getUploadUri();
            boolean hasUploadUri = false;
            if (null != uploadUri) {
                hasUploadUri = true;
                ConfigEndPoint endPoint = new ConfigEndPoint(SiteType.KUPLOADSITE.getValue(), uploadUri.toString());
                config.endPoints.add(endPoint);
            }
            if (null != connConfig.getProxySetting()) {
                ProxySetting setting = connConfig.getProxySetting();
                int proxyType = setting.getType();
                // Only proxy types A, B and C produce proxyInfo; any other type leaves it null,
                // and the log then shows "null".
                if ((ProxySetting.PROXY_TYPE_A == proxyType
                        || ProxySetting.PROXY_TYPE_B == proxyType)
                        || ProxySetting.PROXY_TYPE_C == proxyType) {
                    config.proxyInfo = new ConfigProxyInfo();
                    config.proxyInfo.type =  ConfigProxyType.forValue(proxyType);
                    config.proxyInfo.address = setting.getAddress();
                    config.proxyInfo.port = setting.getPort();
                    config.proxyInfo.userName = setting.getUserName();
                    config.proxyInfo.password = setting.getPassword();
                }
            }
            // Extension flags are string values "1". The cold-switch root folder is "switches" in
            // the main process and "switches_push" in any other process.
            config.configExtInfo = new HashMap<>();
            // GaeaLwp的冷拨开关
            config.configExtInfo.put("key_gaea_cold_switch_path_root", AppConfigUtils.getCacheDir(Doraemon.isMainProcess() ? "switches" : "switches_push"));
            // 是否开启gaea底层完成 bootstrap 阶段异常拦截
            config.configExtInfo.put("key_gray_create_bootstrap_safely", "1");
            config.configExtInfo.put("key_gray_use_performance_idle_check", "1");
            config.configExtInfo.put("key_gray_auth_token_getting_opt", "1");
            // 快策略过滤规则切换
            boolean fastConfigFilterEnable = LwpSwitch.isFastConfigFilterEnable();
            // The switch is read once into a local, so this extension flag and the
            // FastConfigService at 197 always agree within one init.
            if (fastConfigFilterEnable) {
                config.configExtInfo.put("key_gaea_disable_filter_opt", "1");
            }
            // 限流开关
            if(LwpSwitch.isRateLimitCacheEnable()){
                config.configExtInfo.put("key_gaea_enable_rate_limit_cache", "1");
            }
            // Logs only a validity bit for the device id ("1" valid, "0" placeholder), never the
            // id itself.
            Logger9.logInfoFormat("Init did: %s , backup setting: %s, file setting: %s, proxy: %s",
                    ((!deviceIdValid)?"0":"1"), config.backupSetting.toString(), config.fileSetting.toString(),
                    config.proxyInfo != null ? config.proxyInfo.toString() : "null"
            );
            // Built from the same HeaderCache as the headers, before the engine is initialized; it
            // is attached at 190, after lwp.init.
            tokenService = new GaeaRegController(connConfig, params);

            // Log, i18n and Bifrost config services are set before lwp.init receives the config;
            // token, a second BifrostConfigService, trace and proxy services are set after it.
            lwp.setLogService(LogServiceFactory.create());

            lwp.setI18nService(I18nServiceFactory.create());

            lwp.setBifrostConfig(new BifrostConfigService());
            lwp.init(AppConfigUtils.appContext, config);
            lwp.setTokenService(tokenService);
            lwp.setConfigService(new BifrostConfigService());
            lwp.setTraceService(new TraceService());
            lwp.setProxyService(new GaeaProxyService(connConfig));

            // 快策设置
            if (fastConfigFilterEnable) {
                lwp.setFastConfigService(new FastConfigService(connConfig));
            }

            // Takes the current setting from the DualChannelManager singleton.
            if (LwpSwitch.isDualChannelEnabled()) {
                lwp.updateDualChannelSetting(DualChannelManager.getInstance().getSetting());
            }

            // Runs only when neither an explicit main URI nor an upload URI was given.
            if (!hasMainUri && !hasUploadUri) {
                AladdinClient.getInstance().init(connConfig, appKey);
                AladdinNative aladdinNative = AladdinClient.getInstance().getAladdinNative();
                if (null != aladdinNative) {
                    // On first boot any nonzero handle is accepted; afterwards it must be
                    // positive. For example, a handle of -5 is attached on first boot but skipped
                    // on later boots.
                    if (LwpSwitch.isFirstGaeaBoot()
                            ? 0 != aladdinNative.getAladdinServiceHandle()
                            : aladdinNative.getAladdinServiceHandle() > 0) {
                        long handle = aladdinNative.getAladdinServiceHandle();
                        lwp.setAladdinService(new GaeaAladdinService(handle));
                    }
                }
            }

            // Each non-null result becomes a per-URI limit, with the blacklist flag inverted. For
            // example, limit 10 with blacklisted false calls setUriLimit(key, 10, true). Null
            // results are skipped.
            if (LwpSwitch.isGaeaFlowControlSupport()) {
                Map<String, FlowControlConfig.FlowControlResult> controlResultMap = FlowControlConfig.buildResults();
                if (!controlResultMap.isEmpty()) {
                    Iterator<Map.Entry<String, FlowControlConfig.FlowControlResult>> iterator = controlResultMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, FlowControlConfig.FlowControlResult> result = iterator.next();
                        FlowControlConfig.FlowControlResult single = result.getValue();
                        if (null != single) {
                            lwp.setUriLimit(result.getKey(), single.limit, !single.blacklisted);
                        }
                    }
                }
            }

            // Compares the defaulted flag, so a null argument (treated as INIT_ALL) also marks the
            // main channel ready.
            if (config.initFlag == ConfigInitFlag.FLAG_INIT_ALL || config.initFlag == ConfigInitFlag.FLAG_INIT_MAIN) {
                isMainReady = true;
            }

            LwpSwitch.isProviderActive();
        }
    }

    /**
     * Delay is 0 when useLongPriority is set, otherwise 600 for push and 1000 for non-push; init
     * always passes isPush false. The retry count comes from the switch when positive, so 3 gives
     * 3 while 0 or a negative value gives NO_LIMIT (-1).
     */
    public ConfigBackupSetting createBackupSetting(boolean useLongPriority, boolean isPush) {
        ConfigBackupSetting backupSetting = new ConfigBackupSetting();
        if (useLongPriority) {
            backupSetting.backupDelay = 0;
        } else {
            backupSetting.backupDelay = isPush ? 600 : 1000;  // isPush通道早发备发，非push通道晚点发备发
        }

        ConfigBackupChannel backupChannel = new ConfigBackupChannel();
        backupChannel.timeout = NO_LIMIT;
        backupChannel.retryInterval = NO_LIMIT;
        final int times = LwpSwitch.getUdpChannelRetryTimes();
        backupChannel.retryTimes = times > 0 ? times : NO_LIMIT;
        backupSetting.udpChannel = backupChannel;
        return backupSetting;
    }

    public boolean isDeviceIdValid() {
        return deviceIdValid;
    }

    public boolean isInitialized() {
        return initialized.get();
    }

    // 已初始化且主通道已就绪
    public boolean isMainReady() {
        // The stored field is ignored unless initialized, so a destroyed manager reports not
        // ready.
        if (!isInitialized()) {
            return false;
        }
        return isMainReady;
    }

    public GaeaRegAuthInfo getRegAuthInfo() {

        // Null until init has created tokenService.
        return null != tokenService ? tokenService.getAuthInfo() : null;
    }

    public void notifyAuthSuccess() {
        // No-op before init.
        if (null != tokenService) {
            tokenService.notifyAuthSuccess();
        }
    }
    public GaeaLwp getLwp() {
        // Null before init and after destroy.
        return lwp;
    }
}
