/*
 * Polls Bluetooth audio availability on a background HandlerThread and reports one BluetoothRoute
 * to the DetectorBase device list through addDevice and removeDevice. startDetection creates the
 * thread on first use and posts refreshRunnable. That runnable calls refreshBluetoothState and
 * reschedules itself every 4000 ms until a device query throws and sets bluetoothError. When the
 * OwtClientConfig flag is set, each pass checks the available communication devices together with
 * the BLUETOOTH_CONNECT permission; otherwise it uses the AudioManager SCO and A2DP flags. With
 * config.delayed, add and remove calls are posted to the main thread instead of running on the
 * polling thread.
 */
package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import owt.base.OwtClientConfig

/**
 * 蓝牙设备检测器
 *
 * 支持两种检测方式:
 * 1. 灰度开启 (FIX_BT_NO_CONNECT_PERMISSION_260910): 使用 getAvailableCommunicationDevices()
 * 2. 降级方案: 使用 AudioManager 的 Bluetooth SCO/A2DP 检查
 *
 * @param context 上下文
 * @param config 配置
 *
 */
@RequiresSdk(Build.VERSION_CODES.S)
class GuaranteedBluetoothDetector(
    private val context: Context,
    private val config: AudioDeviceManager.Config
) : DetectorBase(AudioDevice2.Bluetooth) {

    companion object {
        const val TAG = "GuaranteedBluetoothDetector"
    }

    /**
     * Resolved on first access, which normally happens on the polling thread inside
     * refreshBluetoothState.
     */
    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * handlerThread and handler are created together by ensureHandlerThread and cleared together
     * in onRelease; before startDetection the handler is null, so the safe calls on it do nothing.
     */
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    /**
     * Created the first time a device is seen and reused afterwards, so the instance that was
     * added is the same one later matched against connectedDevices.
     */
    private var audioRoute: BluetoothRoute? = null
    /**
     * Set when a device query throws; it stops the 4-second rescheduling and is not cleared in
     * this class, so each later startDetection runs just one pass.
     */
    private var bluetoothError = false

    init {
        // 如果灰度开启，获取默认蓝牙适配器
        if (OwtClientConfig.get().getProperty(OwtClientConfig.GrayKey.FIX_BT_NO_CONNECT_PERMISSION_260910)) {
            // onCreate fetches the adapter again whatever the flag says.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        }
    }

    /**
     * 检测循环（每 4 秒）
     */
    private val refreshRunnable = object : Runnable {
        // The pass runs before the check, so a pass that hits an exception still finishes and only
        // the next scheduling is skipped.
        override fun run() {
            refreshBluetoothState()
            if (!bluetoothError) {
                handler?.postDelayed(this, 4000)
            }
        }
    }

    override fun onCreate() {
        // 获取默认蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }

    /**
     * Removes the route and pending callbacks before quitting the looper. Because handlerThread is
     * nulled, a later startDetection builds a fresh thread.
     */
    override fun onRelease() {
        releaseBase()
        stopDetection()
        handlerThread?.quitSafely()
        handlerThread = null
        handler = null
    }

    override fun startDetection() {
        ensureHandlerThread()

        // 灰度关键路径:重新注册 runnable
        if (OwtClientConfig.get().getProperty(OwtClientConfig.GrayKey.FIX_BT_NO_CONNECT_PERMISSION_260910)) {
            // With the flag on, a pending pass is removed first, so repeated startDetection calls
            // keep a single self-rescheduling loop instead of stacking several.
            handler?.removeCallbacks(refreshRunnable)
        }

        // Delayed mode waits 1000 ms before the first pass; otherwise the pass runs as soon as the
        // looper takes it.
        if (config.delayed) {
            handler?.postDelayed(refreshRunnable, 1000)
        } else {
            handler?.post(refreshRunnable)
        }
    }

    override fun refreshConnection() {
        AppLogger.info(TAG, "refreshConnection")
        // refreshDevices comes from DetectorBase and runs only when config.refreshOnConnect is
        // set.
        if (config.refreshOnConnect) {
            refreshDevices()
        }
    }

    override fun stopDetection() {
        // A null token removes every pending callback and message on this handler, including
        // refreshRunnable, which ends the polling loop.
        handler?.removeCallbacksAndMessages(null)
        // The route is removed on the calling thread here, regardless of config.delayed.
        audioRoute?.let { removeDevice(it) }
    }

    /**
     * 检查是否有蓝牙设备
     *
     * @param audioManager AudioManager 实例
     * @return true 表示有蓝牙设备
     */
    private fun hasCommunicationDevice(audioManager: AudioManager): Boolean {
        // Returns true on the first TYPE_BLUETOOTH_SCO entry, and other device types are ignored.
        // An exception counts as no device and also sets bluetoothError, which ends polling after
        // the current pass.
        try {
            val devices = audioManager.getAvailableCommunicationDevices()
            if (devices.size > 0) {
                for (device in devices) {
                    if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog2.debug(TAG, "checkoutBluetoothDevice error ${e.message}")
            bluetoothError = true
        }
        return false
    }

    /**
     * 确保 HandlerThread 已启动
     */
    private fun ensureHandlerThread() {
        // A second call keeps the existing thread and handler.
        if (handlerThread != null) return
        handlerThread = HandlerThread("mcs_device_performance_tracker")
        handlerThread?.start()
        // The handler uses the new thread's looper, so every refresh pass runs off the main
        // thread.
        handler = Handler(handlerThread!!.looper)
    }

    /**
     * 检测蓝牙设备状态
     *
     */
    private fun refreshBluetoothState() {
        DebugLog2.debug(TAG, "realRefreshBluetoothRejectGuaranteed")

        if (OwtClientConfig.get().getProperty(OwtClientConfig.GrayKey.FIX_BT_NO_CONNECT_PERMISSION_260910)) {
            // 灰度路径: 使用 getAvailableCommunicationDevices()，即使无 BLUETOOTH_CONNECT 权限也能检测
            val hasDevice = hasCommunicationDevice(audioManager)
            val hasConnectPermission = Checks.isPermissionGranted(
                context, null, Manifest.permission.BLUETOOTH_CONNECT
            )

            // Adds the route only if an SCO device is listed, SCO is off and BLUETOOTH_CONNECT is
            // missing. For example, device present + SCO off + permission denied adds the route,
            // while device present + permission granted falls to the removal branch.
            if (hasDevice && !audioManager.isBluetoothScoOn && !hasConnectPermission) {
                DebugLog2.debug(TAG, "bluetooth device available.")
                if (audioRoute == null) {
                    audioRoute =BluetoothRoute(context)
                }
                // addDevice is called again on every 4-second pass while the condition holds, not
                // only when the state changes.
                if (config.delayed) {
                    MainThread.getHandler().post { postConnect() }
                } else {
                    postConnect()
                }
            } else if ((!hasDevice || hasConnectPermission) && connectedDevices.contains(audioRoute)) {
                DebugLog2.debug(TAG, "bluetooth device not available.")
                if (config.delayed) {
                    MainThread.getHandler().post { postDisconnect() }
                } else {
                    removeDevice(audioRoute)
                }
                // reset runs right away even in delayed mode, before the posted postDisconnect
                // reaches the main thread.
                audioRoute?.reset()
            }
        } else {
            // 降级路径: 使用 AudioManager 的 Bluetooth SCO/A2DP 检查
            if (audioManager == null) return

            // SCO未连接,A2DP已连接
            if (!audioManager.isBluetoothScoOn && audioManager.isBluetoothA2dpOn) {
                if (hasCommunicationDevice(audioManager)) {
                    DebugLog2.debug(TAG, "bluetooth device available.")
                    if (audioRoute == null) {
                        audioRoute =BluetoothRoute(context)
                    }
                    if (config.delayed) {
                        MainThread.getHandler().post { postConnectA2dp() }
                    } else {
                        postConnectA2dp()
                    }
                }
            } else if (!audioManager.isBluetoothScoOn && !audioManager.isBluetoothA2dpOn) {
                DebugLog2.debug(TAG, "bluetooth device not available.")
                // Removal additionally requires the route to be connected.
                if (connectedDevices.contains(audioRoute)) {
                    // 判断是否有bt设备被占用，如果有则不重置状态
                    if (!hasCommunicationDevice(audioManager)) {
                        if (config.delayed) {
                            MainThread.getHandler().post { postDisconnectSco() }
                        } else {
                            removeDevice(audioRoute)
                        }
                        audioRoute?.reset()
                    }
                }
            } else if (audioManager.isBluetoothScoOn && audioManager.isBluetoothA2dpOn) {
                DebugLog2.debug(TAG, "bluetooth device in use.")
            }
        }
    }

    /**
     * The flag path uses postConnect and postDisconnect, and the fallback path uses
     * postConnectA2dp and postDisconnectSco; each pair just adds or removes audioRoute.
     */
    private fun postConnect() {
        addDevice(audioRoute)
    }

    private fun postDisconnect() {
        removeDevice(audioRoute)
    }

    private fun postDisconnectSco() {
        removeDevice(audioRoute)
    }

    private fun postConnectA2dp() {
        addDevice(audioRoute)
    }
}
