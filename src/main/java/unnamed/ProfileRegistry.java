package unnamed;

import androidx.annotation.UiThread;
import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;
import androidx.webkit.internal.ProfileStoreImpl;
import androidx.webkit.internal.WebViewFeatureInternal;

import java.util.List;

/**
 * 按名称管理{@link Profile}配置的注册表。
 */
@UiThread
public interface ProfileRegistry {

    /**
     * 获取{@link ProfileRegistry}实例
     * <p>
     * 功能不受支持时抛出异常。
     *
     * @return The {@link ProfileStore} (webkit's own registry, which this interface copies).
     */
    static ProfileStore getInstance() {
        // No registry is returned on an unsupported WebView; the call throws instead. Check for
        // multi-profile support first or handle the exception.
        if (!WebViewFeatureInternal.MULTI_PROFILE.isSupported()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        return ProfileStoreImpl.getInstance();
    }

    /**
     * 返回与给定名称关联的{@link Profile}。
     *
     * @param profileName The name of the desired profile.
     * @return The profile associated with the name.
     */
    Profile getProfile(String profileName);

    /**
     * 返回与给定名称关联的{@link Profile}，或者创建该配置。
     *
     * @param profileName The name of the desired profile.
     * @return The existing profile or a newly created profile.
     */
    Profile getOrCreateProfile(String profileName);

    /**
     * 删除给定名称下的配置。
     *
     * @param profileName The name of the profile to remove.
     * @return Whether a profile associated with the name was deleted.
     */
    boolean deleteProfile(String profileName);

    /**
     * 返回所有配置的名称。
     *
     * @return The names of all existing profiles.
     */
    List<String> getAllProfileNames();
}
