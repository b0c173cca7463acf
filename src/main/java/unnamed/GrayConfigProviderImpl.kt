/*
 * Answers flag queries from fixed rules: the field overload unpacks key, platform and default, and
 * every lookup ignores the platform.
 */
package unnamed

import owt.base.GrayConfigProvider
import owt.base.utils.GrayField

/**
 * 灰度配置 Provider 实现：仅 COMPAT_ONE_RTC_260829 固定开启，其余返回默认值。
 */
class GrayConfigProviderImpl : GrayConfigProvider {
    override fun getBoolean(field: GrayField): Boolean {
        return getBoolean(field.key, field.platform, field.defaultValue)
    }

    override fun getBoolean(key: String?, platform: GrayField.Platform?, defaultValue: Boolean): Boolean {
        return when (key) {
            ConfConfig.FeatureKeys.COMPAT_ONE_RTC_260829.key() -> true
            else -> defaultValue
        }
    }

    /**
     * String flags have no overrides, so the caller's default, null included, is returned.
     */
    override fun getString(key: String?, platform: GrayField.Platform?, defaultValue: String?): String? {
        return defaultValue
    }

}
