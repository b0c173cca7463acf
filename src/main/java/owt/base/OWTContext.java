package owt.base;

import org.webrtc.mozi.McsConfig;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.PeerConnectionFactory;

/**
 * One conference client's share of the media engine, made by OWT.createOwtContext and
 * released when the client goes: the engine's config, its reader, and the peer connection factory
 * proxy. The engine keeps no native state (its factory handle is 0).
 */
public final class OWTContext {
    public static final String SDK_VERSION = "standin-1";

    private final McsConfig mcsConfig = new McsConfig();
    private final McsConfigHelper mcsConfigHelper = new McsConfigHelper(mcsConfig);
    private final PCFactoryProxy pcFactoryProxy =
            new PCFactoryProxy(new PeerConnectionFactory(), null, mcsConfigHelper);
    private volatile boolean released;

    OWTContext() {}

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public McsConfig getMcsConfig() {
        return mcsConfig;
    }

    public McsConfigHelper getMcsConfigHelper() {
        return mcsConfigHelper;
    }

    public PCFactoryProxy getPCFactoryProxy() {
        return pcFactoryProxy;
    }

    public long getNativeOwtFactory() {
        return mcsConfigHelper.getNativeOwtFactory();
    }

    public void release() {
        released = true;
    }
}
