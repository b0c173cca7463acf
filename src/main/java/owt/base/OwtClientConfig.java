package owt.base;

import owt.base.utils.GrayField;

/**
 * The OWT client's process-wide settings: what the engine's config hands on (OpenSL ES
 * blacklist, audio device defaults, hardware decoder fallback) and the gray switches read through
 * the host's GrayConfigProvider.
 */
public final class OwtClientConfig {
    /** The gray switches the SDK asks for by name; off unless the provider turns them on. */
    public enum GrayKey {
        FIX_BT_NO_CONNECT_PERMISSION_260910;

        public String key() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }

    private static final OwtClientConfig INSTANCE = new OwtClientConfig();

    public volatile String openslesBlacklist;
    public volatile String audioDeviceDefaultConfig;
    public volatile boolean preferFallbackHardwareDecoder;
    private volatile GrayConfigProvider grayConfigProvider;
    /** The media proxy the engine's connections go through; none unless the host sets one. */
    public volatile org.webrtc.mozi.ProxyInfo proxyInfo;

    private OwtClientConfig() {}

    public static OwtClientConfig get() {
        return INSTANCE;
    }

    /** Keeps the provider and fills this object's gray-marked fields from it. */
    public void setGrayConfigProvider(GrayConfigProvider provider) {
        grayConfigProvider = provider;
        GrayConfigHelper.fillMcsConfig(this, provider);
    }

    public boolean isMediaProxyEnabled() {
        return proxyInfo != null;
    }

    public org.webrtc.mozi.ProxyInfo getProxyInfo() {
        return proxyInfo;
    }

    public boolean getProperty(GrayKey key) {
        GrayConfigProvider provider = grayConfigProvider;
        return provider != null && provider.getBoolean(key.key(), GrayField.Platform.Gaea, false);
    }
}
