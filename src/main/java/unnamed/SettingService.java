package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Recorder settings kept on the backend, with a local cache (DingerSettingStore). */
public interface SettingService {
    void saveSetting(@NotNull String deviceId, @NotNull String settingKey, @NotNull String settingValue, @NotNull Callback5<Unit> callback);

    void getAllSettings(@NotNull String deviceId, @NotNull Callback5<Map<String, String>> callback);

    void loadAllSettings(@NotNull String deviceId, @NotNull Callback5<Map<String, String>> callback);

    void clear();

    void putSetting(@NotNull String deviceId, @NotNull String settingKey, @Nullable String settingValue);

    void getEncryptSecret(@NotNull String deviceId, int type, @NotNull String accountId, @NotNull Callback5<String> callback);

    void getSettings(@NotNull String deviceId, @NotNull List<String> settingKeys, @NotNull Callback5<Map<String, String>> callback);

    void isStorageEnabled(@NotNull String deviceId, @NotNull Callback5<Boolean> callback);
}
