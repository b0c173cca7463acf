/*
 * Each getter checks the delegate on every call and forwards to it when there is one, else it
 * returns the base class's own answer; updateHeaders, which returns nothing, simply does nothing
 * without a delegate.
 */
package unnamed;

import java.util.Map;

/**
 * What WkManager.setProvider installs: every question goes to the provider that was passed in,
 * and a missing provider answers with ConfigProvider's defaults ("not provided").
 */
public class ConfigProviderWrapper extends WkManager.ConfigProvider {
    /**
     * This field is final, so the wrapper never switches providers; a null delegate is allowed and
     * keeps the wrapper on the base class's answers for its whole life.
     */
    public final WkManager.ConfigProvider delegate;

    public ConfigProviderWrapper(WkManager.ConfigProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getLanguage() {
        return delegate == null ? super.getLanguage() : delegate.getLanguage();
    }

    @Override
    public String getCustomUserAgent() {
        return delegate == null ? super.getCustomUserAgent() : delegate.getCustomUserAgent();
    }

    @Override
    public int getPlatform() {
        return delegate == null ? super.getPlatform() : delegate.getPlatform();
    }

    @Override
    public String getAppKey() {
        return delegate == null ? super.getAppKey() : delegate.getAppKey();
    }

    @Override
    public String getDeviceModel() {
        return delegate == null ? super.getDeviceModel() : delegate.getDeviceModel();
    }

    @Override
    public String getUserAgent() {
        return delegate == null ? super.getUserAgent() : delegate.getUserAgent();
    }

    @Override
    public Map<String, String> getHeaders() {
        return delegate == null ? super.getHeaders() : delegate.getHeaders();
    }

    @Override
    public boolean isRemoteEnabled() {
        return delegate == null ? super.isRemoteEnabled() : delegate.isRemoteEnabled();
    }

    @Override
    public void updateHeaders(Map<String, String> map) {
        // Headers go to the delegate only; with no delegate the map is dropped rather than passed
        // to the base class.
        if (delegate != null) {
            delegate.updateHeaders(map);
        }
    }
}
