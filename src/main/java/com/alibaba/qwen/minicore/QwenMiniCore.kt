/*
 * Sets up the app's SDK stack once per process. init stores the application and config, optionally
 * starts SecurityGuard, and configures Doraemon with a translated running mode and a navigator
 * login handler. In the main process it then starts user tracking and crash reporting. The
 * initialized flag is raised only after these steps, and onUserLogin checks it and the stored
 * config before forwarding a non-empty uid to UserTrackRuntime.
 */
package com.alibaba.qwen.minicore

import android.app.Application
import android.content.Context
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Authenticator
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.qwen.minicore.log.QwenLog
import com.alibaba.wireless.security.open.SecException
import com.alibaba.wireless.security.open.SecurityGuardManager
import com.taobao.dp.DeviceSecuritySDK
import com.taobao.dp.client.IInitResultListener

/**
 * QwenMiniCore 统一初始化入口。
 *
 * 调用 init() 完成初始化，按配置初始化 SecurityGuard、Doraemon、用户行为统计和崩溃上报，
 * 并提供登录后设置用户信息的接口。
 */
class QwenMiniCore private constructor() {

    companion object {
        private const val TAG = "QwenMiniCore"

        // 线程安全的懒加载单例
        private val INSTANCE: QwenMiniCore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { QwenMiniCore() }

        @JvmStatic
        fun getInstance(): QwenMiniCore = INSTANCE
    }

    @Volatile
    private var initialized: Boolean = false

    private var configValue: QwenMiniCoreConfig? = null

    var application: Application? = null
        private set

    /**
     * Throws until init has stored a config; the config is stored before the SDK steps, so it
     * stays readable even if init later throws.
     */
    val config: QwenMiniCoreConfig
        get() = configValue ?: throw IllegalStateException("QwenMiniCore not initialized. Call init() first.")

    /**
     * 是否已经初始化完成
     */
    fun isInitialized(): Boolean = initialized

    /**
     * 初始化 QwenMiniCore。
     *
     * @param application Application 实例
     * @param config      初始化配置 [QwenMiniCoreConfig]
     */
    fun init(application: Application, config: QwenMiniCoreConfig) {
        // A second call returns without replacing the stored application or config, even when it
        // passes different ones.
        if (initialized) {
            QwenLog.w(TAG, "QwenMiniCore already initialized, skip.")
            return
        }

        this.application = application
        this.configValue = config

        if (config.enableSecurityGuard) {
            // A SecException here becomes an IllegalStateException and aborts init before Doraemon
            // starts, leaving initialized false.
            initSecurityGuard(application, config.mtlAppKey)
        }

        // Must come before user tracking, which reads the Doraemon running mode set here and
        // fetches the STATISTICS artifact.
        initDoraemon(application, config)

        // 判断是否为主进程
        val isMainProcess: Boolean = Doraemon.isMainProcess()
        if (isMainProcess) {
            // 只有主进程才初始化用户行为统计和崩溃上报
            if (config.enableUserTrack) {
                UserTrackRuntime.initialize(application, config)
            }
            if (config.enableCrashReport) {
                CrashReportRuntime.INSTANCE.initialize(application, config)
            }
        }

        // Set only after every enabled step has returned, so a throw leaves it false and a later
        // init call runs all steps again.
        initialized = true

        val modeName: String = getModeName(config.runningMode)
        QwenLog.i(
            TAG,
            "QwenMiniCore initialized successfully. mode=$modeName, securityGuard=${config.enableSecurityGuard}"
        )
    }

    private fun initDoraemon(application: Application, config: QwenMiniCoreConfig) {
        Doraemon.setRunningMode(convertRunningMode(config.runningMode))
        Doraemon.init(application)

        val navigator = Doraemon.getArtifact("NAVIGATOR") as Navigator
        // Navigator login checks always see a logged-in user, and a login request does nothing.
        navigator.from(application).setLoginProcesser(object : Authenticator {
            override fun login(context: Context?) {
            }

            override fun isLogin(): Boolean {
                return true
            }
        })
    }

    /**
     * 登录后调用，配置 uid。
     *
     * @param uid 用户 ID，为空字符串时忽略。
     *
     * 行为说明：
     * 1. 仅在 init 完成且 [QwenMiniCoreConfig.enableUserTrack] 为 true 时生效；
     * 2. 内部调用 [UserTrackRuntime.onUserLogin]，设置 uid 并执行用户登录上报。
     */
    fun onUserLogin(uid: String) {
        if (!initialized) {
            QwenLog.w(TAG, "QwenMiniCore not initialized yet.")
            return
        }
        val cfg = configValue ?: return
        if (!cfg.enableUserTrack) {
            return
        }
        if (uid.isEmpty()) return
        UserTrackRuntime.onUserLogin(uid)
    }

    fun onUserLogout() {
    }
    /**
     * 将 QwenMiniCoreConfig 的 runningMode 转换为 Doraemon 的运行模式
     */
    private fun convertRunningMode(runningMode: Int): Int {
        // Example: runningMode 1, logged as GRAY, becomes Doraemon mode 2. An unknown value such
        // as 7 falls back to 1, the same as 0, while getModeName logs it as UNKNOWN.
        return when (runningMode) {
            0 -> 1
            1 -> 2
            2 -> 4
            else -> 1
        }
    }
    /**
     * 初始化安全组件 SecurityGuard。
     */
    private fun initSecurityGuard(application: Application, appKey: String) {
        try {
            // 先初始化 SecurityGuardManager
            SecurityGuardManager.getInitializer().initialize(application)

            // 获取 SecurityGuardManager 实例
            if (SecurityGuardManager.getInstance(application) == null) return

            // 初始化设备安全 SDK
            val deviceSecuritySDK = DeviceSecuritySDK.getInstance(application)
            // Reached only when SecurityGuardManager returns an instance; otherwise the method
            // returns without a log or exception. The SDK starts asynchronously with an empty
            // callback, so init continues without waiting for its result.
            deviceSecuritySDK.initAsync(appKey, 0, null, object : IInitResultListener {
                override fun onInitFinished(key: String?, status: Int) {
                    // SDK 初始化完成
                }
            })
        } catch (e: SecException) {
            // SecurityGuard 初始化失败，直接抛出异常
            QwenLog.e(TAG, "SecurityGuard init failed", e)
            throw IllegalStateException("SecurityGuard initialization failed", e)
        }
    }

    private fun getModeName(runningMode: Int): String {
        return when (runningMode) {
            0 -> "DEBUG"
            1 -> "GRAY"
            2 -> "RELEASE"
            else -> "UNKNOWN"
        }
    }
}
