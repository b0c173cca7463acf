/*
 * Stands in for SessionHost wherever no real session exists: every getter returns null, false or
 * 0, and every setter, action and request does nothing. The ResultCallback18 arguments are never
 * invoked, so a caller that waits for a reply never gets one and must not block on it. isLogin and
 * isActive always report false.
 */
package unnamed;

import android.content.Context;

public class NullAuthManager implements SessionHost {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void syncData(ResultCallback18<Void> callback) {

    }

    @Override
    public void fetchPage(int page, String query, ResultCallback18<Void> callback) {

    }

    @Override
    public void setAccount(String account) {

    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public void setToken(String token) {

    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public long getStartTime() {
        return 0;
    }

    @Override
    public void setStartTime(long startTime) {

    }

    @Override
    public long getExpireTime() {
        return 0;
    }

    @Override
    public void setExpireTime(long expireTime) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void sendMessage(TokenLoginParam message, ResultCallback18<DeviceInfo2> callback) {

    }

    @Override
    public void submitOrder(RequestParams4 requestParams4, ResultCallback18<DeviceInfo2> callback) {

    }

    @Override
    public void queryStatus(DeviceRecord3 deviceRecord3, ResultCallback18<DeviceInfo2> callback) {

    }

    @Override
    public DeviceInfo2 getProfile() {
        return null;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void uploadFile(DeviceLoginParam loginParam, ResultCallback18<DeviceInfo2> callback) {

    }

    @Override
    public void clearCache() {

    }
}
