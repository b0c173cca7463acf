/*
 * Reads Holmes tuning values from DoraemonSwitch AB keys under the GENERAL module and caches each
 * one in a lazy property. Each lazy block asks the switch for a string and passes its own default,
 * parses it, and falls back to a hard-coded value if parsing throws. Callers only see the public
 * getters, and each value is fixed after its first read in the process. Sizes are stored in bytes
 * after multiplying by 1048576, and throttle minutes are turned into milliseconds.
 */
package com.alibaba.dingtalk.holmes.utils

import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.DoraemonSwitch
import unnamed.AppModule
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alibaba.fastjson.annotation.JSONField

class HolmesGrayUtils {
    companion object {
        // 日志长度上限的最小值，也是默认值
        const val logSizeFloor = (1 shl 12)

        /**
         * The JvmName renames the delegated property's JVM getter so it does not clash with the
         * public getLogSizeMaxLimit() method. Values below the floor are rejected: a config of
         * "2000" keeps 4096, "8192" gives 8192, and "abc" throws NumberFormatException and keeps
         * 4096.
         */
        @get:JvmName("logSizeMaxLimitLazy") private val logSizeMaxLimit by lazy {
            var value = logSizeFloor
            try {
                val configValue = DoraemonSwitch.getAbKeyString(
                    AppModule.GENERAL.value,
                    logSizeMaxLimitKey,
                    logSizeFloor.toString()
                )
                Integer.parseInt(configValue).takeIf { it >= logSizeFloor }?.let { parsedValue ->
                    value = parsedValue
                }
            } catch (ignored: Exception) {
                // ignored
            }
            value
        }

        const val uploadMaxFileSizeKey = "holmes_upload_max_file_size_android"
        const val logSizeMaxLimitKey = "config_log_size_max_limit_android"

        fun getLogSizeMaxLimit(): Int {
            return logSizeMaxLimit
        }

        // 是否打开本地时间提示，运行模式不为4时默认打开
        private val localTimeTipsEnabled by lazy {
            // If the switch has no value, the feature defaults to on unless the running mode is 4.
            DoraemonSwitch.isFeatureOpen(
                AppModule.GENERAL.value,
                localTimeTipsKey,
                Doraemon.getRunningMode() != 4
            )
        }
        const val localTimeTipsKey = "enable_local_time_tips_android"

        fun isLocalTimeTipsEnabled(): Boolean {
            return localTimeTipsEnabled
        }

        /**
         * The result is discarded; the call only forces the lazy switch read to happen now instead
         * of at the first later use.
         */
        fun checkLocalTimeTips() {
            isLocalTimeTipsEnabled()
        }

        // 检查周期，默认60
        @get:JvmName("volumeCheckIntervalLazy") private val volumeCheckInterval by lazy {
            var value: Long = 60

            try {
                val configValue = DoraemonSwitch.getAbKeyString(
                    AppModule.GENERAL.value,
                    volumeCheckIntervalKey,
                    "60"
                )
                // A non-numeric string throws here and leaves 60; no range check is applied, so
                // "0" or negative values pass through.
                value = configValue.toLong()
            } catch (ignored: Exception) {
            }

            value
        }

        fun getVolumeCheckInterval(): Long {
            return volumeCheckInterval
        }

        /**
         * The lazy blocks use their own literals, so changing these default constants alone does
         * not change the fallback values.
         */
        const val volumeCheckIntervalDefault = 60L
        /**
         * 1048576 bytes per configured unit, so a config of "5" becomes 5242880 bytes.
         */
        const val tbKbConvert = 1024 * 1024L
        /**
         * 60000 ms per minute, used to turn the throttle config into milliseconds.
         */
        const val minuteConvert = 60 * 1000L
        const val volumeCheckIntervalKey = "holmes_volume_exception_check_interval_android"

        // 是否执行单次最小执行文件大小，默认5MB
        @get:JvmName("volumeMinFileSizeLazy") private val volumeMinFileSize by lazy {
            var value: Long = 5 * tbKbConvert

            try {
                val configValue = DoraemonSwitch.getAbKeyString(
                    AppModule.GENERAL.value,
                    volumeMinFileSizeKey,
                    "5"
                )
                // Long multiplication, so a large config value can exceed the int range without
                // overflowing, for example "3000" gives 3145728000.
                value = configValue.toLong() * tbKbConvert
            } catch (ignored: Exception) {
            }

            value
        }
        const val volumeMinFileSizeDefault = 5L
        const val volumeMinFileSizeKey = "holmes_volume_exception_min_file_size_android"


        fun getVolumeMinFileSize(): Long {
            return volumeMinFileSize
        }

        // 是否执行单次最大执行文件大小，默认80MB
        @get:JvmName("volumeMaxFileSizeLazy") private val volumeMaxFileSize by lazy {
            var value: Long = 80 * tbKbConvert

            try {
                val configValue = DoraemonSwitch.getAbKeyString(
                    AppModule.GENERAL.value,
                    volumeMaxFileSizeKey,
                    "80"
                )
                value = configValue.toLong() * tbKbConvert
            } catch (ignored: Exception) {
            }

            value
        }
        const val volumeMaxFileSizeDefault = 80L
        const val volumeMaxFileSizeKey = "holmes_volume_exception_max_file_size_android"

        fun getVolumeMaxFileSize(): Long {
            return volumeMaxFileSize
        }

        // 模块数量过低，百分比最小默认值
        @get:JvmName("modulePercentMinLazy") private val modulePercentMin by lazy {
            var value: Int = 20

            try {
                val configValue = DoraemonSwitch.getAbKeyString(
                    AppModule.GENERAL.value,
                    modulePercentMinKey,
                    "20"
                )
                // Taken as-is with no bounds check, so values outside 0–100 are kept.
                value = configValue.toInt()
            } catch (ignored: Exception) {
            }

            value
        }
        const val modulePercentMinDefault = 20
        const val modulePercentMinKey = "holmes_module_exception_percent_min_value_android"

        fun getModulePercentMin(): Int {
            return modulePercentMin
        }

        // 模块白名单配置（JSON数组）
        @get:JvmName("moduleWhiteListLazy") private val moduleWhiteList by lazy {
            var list: List<ModuleWhiteItem>? = null
            try {
                // The switch default is used only when the key is unset. If the configured JSON is
                // malformed, parsing throws and the result is an empty list, not the three-entry
                // default.
                val parsedList: List<ModuleWhiteItem>? = JSON.parseObject(
                    DoraemonSwitch.getAbKeyString(
                        AppModule.GENERAL.value,
                        moduleWhiteListKey,
                        defaultModuleWhiteListJson
                    ),
                    TypeRefModuleWhiteItem()
                )

                list = parsedList
            } catch (ignored: Exception) {
            }

            // A JSON "null" parses to null, which also turns into an empty list, so callers never
            // receive null.
            list ?: emptyList()
        }
        const val moduleWhiteListKey = "holmes_module_white_list_android"
        const val defaultModuleWhiteListJson =
            "[{\"white_module\":\"lwp\",\"allow_percent\":40},{\"white_module\":\"gaea_config\",\"allow_percent\":50},{\"white_module\":\"TheOneRiver\",\"allow_percent\":80}]"

        fun getModuleWhiteList(): List<ModuleWhiteItem> {
            return moduleWhiteList
        }

        // 告警阈值间隔
        @get:JvmName("alarmThrottleMillisLazy") private val alarmThrottleMillis by lazy {
            var value: Long = 360 * minuteConvert

            try {
                val configValue = DoraemonSwitch.getAbKeyString(
                    AppModule.GENERAL.value,
                    alarmThrottleKey,
                    "360"
                )
                // With the default "360", this is 360 × 60000 = 21600000 ms (six hours).
                value = configValue.toLong() * minuteConvert
            } catch (ignored: Exception) {
            }

            value
        }
        const val alarmThrottleMinutesDefault = 360L
        const val alarmThrottleKey = "holmes_volume_exception_alarm_throttle_minutes_android"

        fun getAlarmThrottleMillis(): Long {
            return alarmThrottleMillis
        }

        /**
         * An anonymous-style subclass captures List<ModuleWhiteItem> as a generic type at runtime,
         * so fastjson builds ModuleWhiteItem elements instead of plain maps.
         */
        private class TypeRefModuleWhiteItem :
            TypeReference<List<ModuleWhiteItem>>() {
        }

    }

    // 白名单配置
    data class ModuleWhiteItem(
        @JSONField(name = "white_module")
        val whiteModule: String,
        @JSONField(name = "allow_percent")
        val allowPercent: Int
    )
}
