package unnamed;

import android.content.Context;

/**
 * The IM layer's own provider: the app key that WkManager.setAppKey hands it, and the device id
 * that DeviceIdProvider keeps.
 */
public class DefaultConfigProvider extends WkManager.ConfigProvider {
    public volatile String appKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public String getDeviceId(Context context) {
        return DeviceIdProvider.getDeviceId(context);
    }
}
