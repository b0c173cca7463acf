/*
 * Describes the host of a login session: token, account, user, device and session ids, access
 * token, start and expiry times, and login state. It also declares asynchronous operations that
 * report through ResultCallback18. Optional members have defaults: the setters discard their
 * input, and the getters return null, false or SourceType.OTHER. transformUrl returns its input
 * unchanged. Implementers must supply only the abstract methods.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public interface SessionHost {
    default void clearSession() {
    }

    /**
     * By default both extras and channel are null, so callers must handle null unless the
     * implementation overrides them.
     */
    default Map<String, String> getExtras() {
        return null;
    }

    default String getChannel() {
        return null;
    }

    default boolean isTestMode() {
        return false;
    }

    default SourceType getSource() {
        return SourceType.OTHER;
    }

    /**
     * The default setter drops its argument, so getSource keeps returning OTHER unless both are
     * overridden together.
     */
    default void setSource(SourceType source) {
    }

    default void setExtras(Map<String, String> map) {
    }

    default void setChannel(String str) {
    }

    default String transformUrl(String str) {
        return str;
    }

    void setToken(String str);

    void logout();

    void refresh();

    String getUserId();

    boolean isActive();

    long getStartTime();

    long getExpireTime();

    String getAccessToken();

    Context getContext();

    String getDeviceId();

    boolean isLogin();

    void fetchPage(int i, String str, ResultCallback18<Void> callback);

    void setAccount(String str);

    void uploadFile(DeviceLoginParam deviceLoginParam, ResultCallback18<DeviceInfo2> callback);

    void clearCache();

    String getSessionId();

    void setStartTime(long j);

    void sendMessage(TokenLoginParam tokenLoginParam, ResultCallback18<DeviceInfo2> callback);

    void submitOrder(RequestParams4 requestParams, ResultCallback18<DeviceInfo2> callback);

    void queryStatus(DeviceRecord3 deviceRecord, ResultCallback18<DeviceInfo2> callback);

    void setExpireTime(long j);

    DeviceInfo2 getProfile();

    void syncData(ResultCallback18<Void> callback);
}
