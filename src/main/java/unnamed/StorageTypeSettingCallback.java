package unnamed;

import java.util.Map;

/**
 * Reads the recorder's "storage_type" setting as whether cloud storage is on: any stored type but
 * "-1" (or a blank one) is on.
 */
public final class StorageTypeSettingCallback implements Callback5<Map<String, String>> {
    public final Callback5<Boolean> callback;

    public StorageTypeSettingCallback(Callback5<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Map<String, String> settings) {
        String type = settings.get("storage_type");
        callback.onSuccess(type != null && !StringUtils6.isBlank(type) && !"-1".equals(type.trim()));
    }

    @Override
    public void onException(String code, String msg) {
        callback.onException(code, msg);
    }
}
