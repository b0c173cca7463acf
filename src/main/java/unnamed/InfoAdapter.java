/*
 * Exposes an SdkConfig through the InfoProvider interface. Most getters return the matching config
 * field, but the version comes from SdkBridge.getVersionName and test mode from the global
 * FeatureFlags7 flag, so those two do not depend on the wrapped config.
 */
package unnamed;

public class InfoAdapter implements InfoProvider {
    public final SdkConfig config;

    public InfoAdapter(SdkConfig config) {
        this.config = config;
    }

    @Override
    public String getAppKey() {
        return config.appKey;
    }

    @Override
    public boolean isEnabled() {
        return config.enabled;
    }

    @Override
    public String getUserId() {
        return config.userId;
    }

    @Override
    public String getDeviceId() {
        return config.deviceId;
    }

    @Override
    public String getAppId() {
        return config.appId;
    }

    @Override
    public String getAppName() {
        return config.appName;
    }

    @Override
    public String getChannel() {
        return config.channel;
    }

    @Override
    public String getVersion() {
        // Null while SdkBridge has no log writer set.
        return SdkBridge.getVersionName();
    }

    @Override
    public boolean isDebug() {
        return config.debug;
    }

    @Override
    public boolean isTestMode() {
        return FeatureFlags7.testMode;
    }
}
