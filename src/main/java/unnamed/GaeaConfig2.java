/*
 * Every config read returns the caller's fallback value, and every listener, provider and update
 * call returns without side effects. hasValue always answers false, and the subscribe methods
 * always return -1 instead of a real subscription id. Convenience overloads without the trailing
 * boolean pass false and land on the overload that returns the default. The shared instance is not
 * created here; getInstance resolves it through the Companion from GaeaConfigProvider on each
 * call.
 */
package unnamed;

import com.alibaba.dingtalk.gaea.config.ConfigChangeListener;
import com.alibaba.dingtalk.gaea.config.ConfigChangeListener2;
import com.alibaba.dingtalk.gaea.config.ConfigNotifyListener;
import com.alibaba.dingtalk.gaea.config.ConfigUpdateResultListener;

/**
 * Base Gaea config accessor; every lookup returns the given default value
 * and every registration is a no-op.
 */
@ConfigModule("module_gaeaConfig")
public class GaeaConfig2 {
    /**
     * Single shared Companion; the static getInstance below and outside callers both go through
     * it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Nothing is cached in this class; each call asks GaeaConfigProvider for the config it
     * currently holds.
     */
    public static final GaeaConfig2 getInstance() {
        return Companion.getInstance();
    }

    /**
     * Returns false for every module, key, time and default, so callers that check presence first
     * always take their no-value path.
     */
    public boolean hasValue(String module, String key, Long timeNowMs, Object defValue) {
        return false;
    }

    public void registerConfigChangeListener(GaeaConfigKey gaeaConfigKey, ConfigChangeListener2 listener) {
    }

    public void registerConfigChangeListener(String module, String key, ConfigChangeListener2 listener) {
    }

    /**
     * @deprecated use {@code unregisterConfigChangeListener(GaeaConfigKey, ConfigChangeListener2)}
     */
    @Deprecated
    public void removeConfigChangeListener(GaeaConfigKey gaeaConfigKey, ConfigChangeListener listener) {
    }

    /**
     * @deprecated use {@code unregisterConfigChangeListener(String, String, ConfigChangeListener2)}
     */
    @Deprecated
    public void removeConfigChangeListener(String module, String key, ConfigChangeListener listener) {
    }

    /**
     * reset and clear both return without doing anything, so a sequence like clear then read still
     * yields the given defaults.
     */
    public void reset() {
    }

    public void setAccessListener(AccessListener accessListener) {
    }

    /**
     * The provider argument is not stored, so no lookup below ever consults a ValueProvider.
     */
    public void setValueProvider(ValueProvider valueProvider) {
    }

    /**
     * -1 stands for "no subscription"; unsubscribeConfigChange ignores its id, so passing -1 back
     * is harmless.
     */
    public long subscribeConfigChange(GaeaConfigKey gaeaConfigKey, ConfigNotifyListener listener) {
        return -1L;
    }

    public long subscribeModuleConfigChange(String module, String key, ConfigNotifyListener listener) {
        return -1L;
    }

    public void unregisterConfigChangeListener(GaeaConfigKey gaeaConfigKey, ConfigChangeListener2 listener) {
    }

    public void unregisterConfigChangeListener(String module, String key, ConfigChangeListener2 listener) {
    }

    public void unsubscribeConfigChange(long id) {
    }

    public void updateConfig(String module, String key, Boolean value, ConfigUpdateResultListener listener) {
    }

    public void updateConfigValue(String module, String key, String value, ConfigUpdateResultListener listener) {
    }

    /**
     * @deprecated use {@code registerConfigChangeListener(GaeaConfigKey, ConfigChangeListener2)}
     */
    @Deprecated
    public void addConfigChangeListener(GaeaConfigKey gaeaConfigKey, ConfigChangeListener listener) {
    }

    /**
     * @deprecated use {@code registerConfigChangeListener(String, String, ConfigChangeListener2)}
     */
    @Deprecated
    public void addConfigChangeListener(String module, String key, ConfigChangeListener listener) {
    }

    public void clear() {
    }

    /**
     * The timeNowMs argument plays no part in the result; the caller's defaultValue is returned
     * unchanged.
     */
    public boolean getBooleanValue(GaeaConfigKey gaeaConfigKey, long timeNowMs, boolean defaultValue) {
        return defaultValue;
    }

    public boolean getBooleanValue(GaeaConfigKey gaeaConfigKey, boolean defaultValue) {
        return defaultValue;
    }

    public boolean getBooleanValue(String module, String key, long timeNowMs, boolean defaultValue) {
        // Adds flag=false and defers to the five-argument overload; for example ("m", "k", 0L,
        // true) returns true.
        return getBooleanValue(module, key, timeNowMs, defaultValue, false);
    }

    public boolean getBooleanValue(String module, String key, long timeNowMs, boolean defaultValue, boolean flag) {
        return defaultValue;
    }

    /** The switch's value, or defaultValue when it is not set. */
    public boolean getBooleanValueWithDefault(String module, String key, boolean defaultValue) {
        // Goes through the three-argument overload, which adds flag=false and returns
        // defaultValue, so a missing switch and a set one read the same here.
        return getBooleanValue(module, key, defaultValue);
    }

    public boolean getBooleanValue(String module, String key, boolean defaultValue) {
        return getBooleanValue(module, key, defaultValue, false);
    }

    public boolean getBooleanValue(String module, String key, boolean defaultValue, boolean flag) {
        return defaultValue;
    }

    public boolean getPreLoginBooleanValue(GaeaConfigKey gaeaConfigKey, boolean defaultValue) {
        return defaultValue;
    }

    public boolean getPreLoginBooleanValue(String module, String key, boolean defaultValue) {
        // Pre-login reads follow the same pattern: flag defaults to false and the four-argument
        // form returns the default.
        return getPreLoginBooleanValue(module, key, defaultValue, false);
    }

    public boolean getPreLoginBooleanValue(String module, String key, boolean defaultValue, boolean flag) {
        return defaultValue;
    }

    public String getPreLoginStringValue(GaeaConfigKey gaeaConfigKey, String defValue) {
        return defValue;
    }

    public String getPreLoginStringValue(String module, String key, String defValue) {
        // For example ("m", "k", "x") passes "x" on with flag=false, and "x" comes back; a null
        // default comes back as null.
        return getPreLoginStringValue(module, key, defValue, false);
    }

    public String getPreLoginStringValue(String module, String key, String defValue, boolean flag) {
        return defValue;
    }

    public String getStringValue(GaeaConfigKey gaeaConfigKey, long timeNowMs, String defValue) {
        return defValue;
    }

    public String getStringValue(GaeaConfigKey gaeaConfigKey, String defValue) {
        return defValue;
    }

    public String getStringValue(String module, String key, long timeNowMs, String defValue) {
        // The string overloads mirror the boolean ones: the time-stamped form adds flag=false and
        // returns defValue.
        return getStringValue(module, key, timeNowMs, defValue, false);
    }

    public String getStringValue(String module, String key, long timeNowMs, String defValue, boolean flag) {
        return defValue;
    }

    public String getStringValue(String module, String key, String defValue) {
        return getStringValue(module, key, defValue, false);
    }

    public String getStringValue(String module, String key, String defValue, boolean flag) {
        return defValue;
    }

    /**
     * Contract for an alternative value source: an enabled check, string and boolean reads with
     * defaults, and a presence test.
     */
    public interface ValueProvider {
        boolean isEnabled();

        String getStringValue(String module, String key, String defValue);

        boolean getBooleanValue(String module, String key, boolean defaultValue);

        boolean contains(String module, String key);
    }

    /**
     * Callback contract for observing reads, receiving the module, key, value read, the flag and
     * the request time.
     */
    public interface AccessListener {
        boolean isEnabled();

        void onStringValue(String module, String key, String value, boolean flag, Long timeNowMs);

        void onBooleanValue(String module, String key, boolean value, boolean flag, Long timeNowMs);
    }

    public static final class Companion {
        public Companion() {
        }

        public final GaeaConfig2 getInstance() {
            // Chains the provider's singleton to its config; the result is whatever getGaeaConfig
            // returns at the moment of the call.
            return GaeaConfigProvider.Companion.getInstance().getGaeaConfig();
        }
    }
}
