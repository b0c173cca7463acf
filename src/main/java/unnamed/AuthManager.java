/*
 * Manages one user's login session: it checks login input, calls the OAuth service to log in,
 * refresh or kick, then registers the access token with LwpManager2 and announces login, logout,
 * kick-out and refresh through local and package-scoped broadcasts. Every path shares one
 * in-memory UserSession, authInfo, which loadAuthInfo fills from AuthPreferences on first use and
 * which is written back on token changes, plus a cached LoginState that isLoggedIn fills on
 * demand. A typical flow is a login RPC, then LoginCallback stores the tokens and calls
 * registerAuth. An UNAUTHORIZED register can lead to refreshToken2, whose success registers again
 * without a further refresh. Many session writes are guarded by either the lock object or the
 * current instance, chosen by useSharedLock.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.doraemon.ChannelTypeUtils;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.StringUtils;
import com.alibaba.wukong.idl.auth.client.OAuthIService;
import com.alibaba.wukong.idl.auth.models.OAuthModel;
import com.alibaba.wukong.idl.auth.models.RefreshTokenModel;
import com.alibaba.wukong.idl.setting.models.CloudSettingModel;
import com.alibaba.wukong.idl.setting.models.CloudSettingPushModel;
import com.alibaba.wukong.idl.setting.models.RegisterModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DeviceInfo2.OnlineState;
import unnamed.NetConstants.StatusCode;

public class AuthManager {

    /**
     * Used for the package name, both kinds of broadcast, preference setup and request building;
     * it must be assigned before initProvider runs.
     */
    public Context context;
    /**
     * Cached login answer: UNKNOWN makes isLoggedIn consult preferences and the session, while
     * SUCCESS or FAILED answer at once. Volatile, so a value written on the task runner or an RPC
     * callback thread is visible to readers on other threads.
     */
    public volatile LoginState loginState = LoginState.UNKNOWN;
    /**
     * The single session object read and changed by every method; within this class it is updated
     * in place (copyFrom, reset, field writes) and never reassigned, so a reference handed to a
     * callback keeps seeing later changes.
     */
    public UserSession        authInfo   = new UserSession();
    /**
     * Set by autoLogin; until then loginWithAccessToken returns without doing anything.
     */
    public AtomicBoolean loginStarted      = new AtomicBoolean();
    /**
     * True from the start of a device login until its registration reports success or an
     * exception; while set, refreshAuth skips refreshing, and its value is passed to registerAuth
     * as isTempLogin.
     */
    public AtomicBoolean deviceLoginRunning = new AtomicBoolean();
    /**
     * Elapsed-realtime milliseconds of the last reload in loadAuthInfo; 0 means no reload yet,
     * which keeps isTokenStale false.
     */
    public long lastRefreshTime = 0L;
    /**
     * Picks the monitor for session writes: true uses lock, false uses the current object in some
     * methods and no monitor at all in others.
     */
    public boolean useSharedLock = true;

    public final Object lock = new Object();

    /**
     * The codes match the values returned by AuthPreferences.getLoginStatus, which isLoggedIn
     * compares against: 1 means success, -1 means failed, and any other value falls through to the
     * next lookup step.
     */
    public enum LoginState {
        UNKNOWN(0), SUCCESS(1), FAILED(-1);

        public int code;

        LoginState(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The context field is set before initProvider, because initProvider reads the field and not
     * its argument.
     */
    public AuthManager(Context context) {
        this.context = context;
        initProvider(context);
        LogoutTracker.initTracking();
    }

    public void onAuthStateChanged() {

    }

    public void onAppBackground() {

    }

    /**
     * The session's timestamp field holds the open id; loginWithDevice and LoginCallback store
     * openId there. Example: account 1001 is logged in and openId is 2002, so logout(true)
     * broadcasts LOGOUT, the callback gets 101011 and the method returns false. The same id, or no
     * login at all, returns true. getAuthInfo may load the session from preferences first.
     */
    public final boolean checkLoginConflict(long openId, ResultCallback18<DeviceInfo2> callback) {
        UserSession authInfo = getAuthInfo();
        long latestId = authInfo != null ? authInfo.getTimestamp() : 0L;
        if (isLoggedIn() && openId != latestId) {
            TraceUploader.logTrace("AuthLg", "[Auth] login err, other already login", "auth");
            logout(true);
            CallbackDispatcher.postError(callback, "101011", "LOGIN_CONFLICT_ERR");
            return false;
        }
        return true;
    }

    /**
     * Checks run in order and only the first failure is reported, or null if all pass. Each
     * message starts with a space because callers append it to "PARAMETER_ERR". Example: an empty
     * name and a zero id give only " domain is empty".
     */
    public final String validateLoginParam(DeviceRecord3 loginParam) {
        String error = null;
        if (loginParam == null) {
            error = " login param is null";
        } else if (TextUtils.isEmpty(loginParam.name)) {
            error = " domain is empty";
        } else if (loginParam.id == 0) {
            error = " openId can not be zero";
        } else if (TextUtils.isEmpty(loginParam.hash)) {
            error = " signature is empty";
        }
        return error;
    }

    /**
     * Same first-failure rule as validateLoginParam, applied to the domain, openId and secretToken
     * fields.
     */
    public final String validateTokenLoginParam(TokenLoginParam loginParam) {
        String error = null;
        if (loginParam == null) {
            error = " login param is null";
        } else if (TextUtils.isEmpty(loginParam.domain)) {
            error = " domain is empty";
        } else if (loginParam.openId == 0) {
            error = " openId can not be zero";
        } else if (TextUtils.isEmpty(loginParam.secretToken)) {
            error = " secretToken is empty";
        }
        return error;
    }

    /**
     * Same first-failure rule, covering url, token, title, timestamp and label in that order, with
     * the messages exactly as written.
     */
    public final String validateRegisterParam(RequestParams4 loginParam) {
        String error = null;
        if (loginParam == null) {
            error = " register param is null";
        } else if (TextUtils.isEmpty(loginParam.url)) {
            error = " org is empty";
        } else if (TextUtils.isEmpty(loginParam.token)) {
            error = " domain is empty";
        } else if (TextUtils.isEmpty(loginParam.title)) {
            error = " appSecret is empty";
        } else if (loginParam.timestamp == 0) {
            error = " openId can not be zero";
        } else if (TextUtils.isEmpty(loginParam.label)) {
            error = " openSecret is empty";
        }
        return error;
    }

    /**
     * Re-sends an auth change to receivers in this app's own package, with session values
     * attached; an empty action sends nothing.
     */
    public final void sendAuthBroadcast(String action, Intent srcIntent) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        TraceUploader.logTraceWithFlag("AuthLg", "[Auth] auth info sync by " + action, "auth", true);
        Intent intent = new Intent();
        // Caller extras are copied first, so the session extras added below replace any keys with
        // the same names.
        if (srcIntent != null && srcIntent.getExtras() != null) {
            intent.putExtras(srcIntent.getExtras());
        }
        // Two-step mapping: the three internal actions become the matching push actions, and any
        // other string, such as ACTION_REFRESH or ACTION_REMOVE from sendAuthAction, is sent
        // unchanged.
        byte actionType = -1;
        switch (action) {
            case "com.alibaba.wukong.auth.LOGIN":
                actionType = 0;
                break;
            case "com.alibaba.wukong.auth.LOGOUT":
                actionType = 1;
                break;
            case "com.alibaba.wukong.auth.KICKOUT":
                actionType = 2;
                break;
            default:
                break;
        }
        switch (actionType) {
            case 0:
                intent.setAction("com.alibaba.dingtalk.push.ACTION_LOGIN");
                break;
            case 1:
                intent.setAction("com.alibaba.dingtalk.push.ACTION_LOGOUT");
                break;
            case 2:
                intent.setAction("com.alibaba.dingtalk.push.ACTION_KICKOUT");
                break;
            default:
                intent.setAction(action);
                break;
        }
        intent.setPackage(context.getPackageName());
        intent.putExtra("DD_MN_ANDROID_APP_UID", CommonUtils.getApplicationUid(context));
        // Each session value is passed through SecureDataCodec.staticEncrypt before it is
        // attached; the numeric timestamp is first turned into its decimal string, for example
        // 1001 becomes "1001". The values are read at send time without taking a lock.
        intent.putExtra("DD_MN_ANDROID_Z",
                SecureDataCodec.staticEncrypt(String.valueOf(authInfo.timestamp)));
        intent.putExtra("DD_MN_ANDROID_Y",
                SecureDataCodec.staticEncrypt(authInfo.accessToken));
        intent.putExtra("DD_MN_ANDROID_X",
                SecureDataCodec.staticEncrypt(authInfo.uid));
        context.sendBroadcast(intent);
    }

    public final void performLogout(boolean doCallback, String msg) {
        // The throwable is created only to record the caller's stack in the trace.
        TraceUploader.logTrace("AuthLg", "[Auth] logout succ " + CommonUtils.getStackMsg(new Throwable("Logout StackTrace")), "auth");
        // isLoggedIn is evaluated before clearProvider, which sets loginState to FAILED. With the
        // order reversed, LOGOUT would be broadcast only when doCallback is true. The session is
        // cleared and LwpManager2.refresh runs on both branches.
        if (doCallback || isLoggedIn()) {
            clearProvider();
            Bundle bundle = null;
            // The message is attached only when it is non-empty; otherwise the LOGOUT broadcast
            // has no bundle.
            if (!TextUtils.isEmpty(msg)) {
                bundle = new Bundle();
                bundle.putString("msg", msg);
            }
            notifyAuthChange("com.alibaba.wukong.auth.LOGOUT", bundle);
        } else {
            clearProvider();
        }
        LwpManager2.refresh();
    }

    /**
     * Decodes the register reply body with the "p" mapper into a RegisterModel, then its nested
     * bytes into a CloudSettingPushModel, and converts and saves each cloud setting. Any exception
     * is printed and swallowed, and the method always returns true, so parsing never changes the
     * outcome of registerAuth.
     */
    public final boolean handleRegisterResult(ZipRequest baseMessage) {
        try {
            byte[] bizBodyCompressed = baseMessage.getBody();
            if (bizBodyCompressed != null) {
                Object regModelObj = MapperFactory.get("p").deserialize(bizBodyCompressed, RegisterModel.class);
                if (regModelObj != null) {
                    RegisterModel registerModel = (RegisterModel) regModelObj;
                    // Code 140001 is only logged as a duplicate registration; processing
                    // continues.
                    if (MiscUtils2.integerOrZero(registerModel.bizErrorCode) == 140001) {
                        TraceUploader.logTrace("AuthLg", "reg did duplicate", "auth");
                    }
                    byte[] cloudSettingModelArrayEncoding = registerModel.cloudSettingBytes;
                    if (cloudSettingModelArrayEncoding != null) {
                        Object cloudSettingPushModelObj = MapperFactory.get("p").deserialize(cloudSettingModelArrayEncoding, CloudSettingPushModel.class);
                        if (cloudSettingPushModelObj != null) {
                            CloudSettingPushModel cloudSettingPushModel = (CloudSettingPushModel) cloudSettingPushModelObj;
                            ArrayList<CloudItem> cloudItems = new ArrayList<>();
                            List<CloudSettingModel> cloudSettingModels = cloudSettingPushModel.cloudSettings;
                            // A null list saves nothing; an empty list still calls saveAll with an
                            // empty list.
                            if (cloudSettingModels != null) {
                                for (CloudSettingModel cloudSettingModel : cloudSettingModels) {
                                    cloudItems.add(CloudSettingConverter.convert(cloudSettingModel));
                                }
                                ServiceProxy.getInstance().saveAll(cloudItems);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Delegates with isTempLogin false; isSilent is passed as the isNotify argument, so true means
     * LOGIN is broadcast on success.
     */
    public final void registerWithParams(String originDid, boolean shouldRefresh, ResultCallback18<DeviceInfo2> callback, boolean isSilent) {
        registerAuth(originDid, shouldRefresh, callback, isSilent, false);
    }

    /**
     * Sends the token through LwpManager2 and turns the reply status into session state and a
     * callback. The id is logged only as its hash code.
     */
    public final void registerAuth(String idStr, boolean shouldRefresh, ResultCallback18<DeviceInfo2> callback, boolean isNotify, boolean isTempLogin) {
        TraceUploader.logTrace("AuthLg", "[Auth] reg start " + (idStr == null ? null : idStr.hashCode()), "auth");
        AuthTracker.getInstance().recordRegister(isTempLogin);
        LwpManager2.sendRequest(idStr, new ResultCallback6<ZipRequest>() {
            @Override
            public void onResult(ZipRequest message) {
                StatusCode statusCode = message.getRouteType();
                // Cloud settings in the body are applied before the status is checked, whatever
                // the outcome.
                handleRegisterResult(message);
                if (statusCode == StatusCode.OK) {
                    TraceUploader.logTrace("AuthLg", "[Auth] reg succ", "auth");
                    authInfo.status = OnlineState.ONLINE;
                    loginState = LoginState.SUCCESS;
                    if (isNotify) {
                        Bundle bundle = new Bundle();
                        // The LOGIN broadcast carries the open id held in timestamp and a fixed
                        // domain.
                        bundle.putLong("openId", authInfo.timestamp);
                        bundle.putString("domain", "dingding");
                        notifyAuthChange("com.alibaba.wukong.auth.LOGIN", bundle);
                    }
                    CallbackDispatcher.postSuccess(callback, authInfo);
                    AuthTracker.getInstance().recordLoginResult(isTempLogin, true, false, String.valueOf(statusCode.code), "");
                } else {
                    TraceUploader.logTrace("AuthLg", StringUtils.getAppendString("[Auth] reg fail ", String.valueOf(statusCode.code), ", direct ", String.valueOf(isTempLogin), ", refresh ", String.valueOf(shouldRefresh)), "auth");
                    byte[] bizBodyCompressed = message.getBody();
                    // The access token is cleared in memory and in preferences first. Then: with
                    // shouldRefresh and isTempLogin, refreshToken2 takes over the callback; with
                    // shouldRefresh alone, only an error is reported and the session stays;
                    // without shouldRefresh, logout(false) runs and then the error. refreshToken2
                    // registers with shouldRefresh false, so a second UNAUTHORIZED logs out
                    // instead of refreshing again.
                    if (statusCode == StatusCode.UNAUTHORIZED) {
                        String errorCode = String.valueOf(statusCode.code);
                        // The error message is the raw body decoded with the platform default
                        // charset, or "UNKNOWN_ERR" when there is no body.
                        String errorMsg = bizBodyCompressed != null ? new String(bizBodyCompressed) : "UNKNOWN_ERR";
                        if (useSharedLock) {
                            synchronized (lock) {
                                resetAccessToken();
                            }
                        } else {
                            resetAccessToken();
                        }
                        if (shouldRefresh) {
                            if (isTempLogin) {
                                refreshToken2(callback);
                            } else {
                                CallbackDispatcher.postError(callback, errorCode, errorMsg);
                            }
                            AuthTracker.getInstance().recordLoginResult(isTempLogin, false, false, errorCode, errorMsg);
                        } else {
                            LogoutTracker.trackLogout("login", errorCode, true);
                            AuthTracker.getInstance().recordLoginResult(isTempLogin, false, true, errorCode, errorMsg);
                            logout(false);
                            CallbackDispatcher.postError(callback, errorCode, errorMsg);
                        }
                    } else {
                        // Other failures keep the user signed in but offline. The callback is
                        // skipped only when all three hold: the switch is on, the status is
                        // REQUEST_TIMEOUT and isTempLogin is false. Example: switch on, timeout,
                        // not temp, so there is no callback and the state is untouched. The same
                        // case with isTempLogin true sets SUCCESS and OFFLINE and reports success.
                        boolean doCallback = false;
                        if (!FeatureSwitches.isLoginRegExpFixEnabled() || statusCode != StatusCode.REQUEST_TIMEOUT || isTempLogin) {
                            doCallback = true;
                        }
                        TraceUploader.logTrace("AuthLg", StringUtils.getAppendString("UNAUTHORIZED do callback ", doCallback ? "1" : "0"), "auth");
                        if (doCallback) {
                            loginState = LoginState.SUCCESS;
                            authInfo.status = OnlineState.OFFLINE;
                            CallbackDispatcher.postSuccess(callback, authInfo);
                        }
                        // Recorded as a successful login whether or not the callback ran.
                        AuthTracker.getInstance().recordLoginResult(isTempLogin, true, false, String.valueOf(statusCode.code), "");
                    }
                }
            }
        });
    }

    @Deprecated
    public void loginWithParam(RequestParams4 loginParam, boolean isSilent, ResultCallback18<DeviceInfo2> callback) {
        String error = validateRegisterParam(loginParam);
        if (error != null) {
            TraceUploader.logTrace("AuthLg", "[Auth] param err", "auth");
            CallbackDispatcher.postError(callback, "101002", "PARAMETER_ERR" + error);
            return;
        }
        authInfo.nick = loginParam.description;
        RpcCallbackWrapper<OAuthModel> callbackWrapper = new RpcCallbackWrapper<OAuthModel>(new LoginCallback(callback, loginParam.token)) {
        };
        ServiceLocator2.get(OAuthIService.class).login(AuthRequestFactory.buildLoginRequest(loginParam, context, isSilent), callbackWrapper);
    }

    /**
     * Validates, rejects a different account that is already signed in, then calls alogin; the
     * reply goes through LoginCallback, which stores the tokens and registers.
     */
    public void loginByAuthCode(DeviceRecord3 loginParam, ResultCallback18<DeviceInfo2> callback) {
        String error = validateLoginParam(loginParam);
        if (error != null) {
            TraceUploader.logTrace("AuthLg", "[Auth] param err", "auth");
            CallbackDispatcher.postError(callback, "101002", "PARAMETER_ERR" + error);
            return;
        }
        if (!checkLoginConflict(loginParam.id, callback)) {
            return;
        }
        TraceUploader.logTrace("AuthLg", "[Auth] alogin start", "auth");
        RpcCallbackWrapper<OAuthModel> callbackWrapper = new RpcCallbackWrapper<OAuthModel>(new LoginCallback(callback, loginParam.name)) {
        };
        ServiceLocator2.get(OAuthIService.class).alogin(AuthRequestFactory.buildAuthCodeRequest(loginParam, context), callbackWrapper);
    }

    @Deprecated
    public void loginWithToken2(TokenLoginParam loginParam, ResultCallback18<DeviceInfo2> callback) {
        String error = validateTokenLoginParam(loginParam);
        if (error != null) {
            TraceUploader.logTrace("AuthLg", "[Auth] param err", "auth");
            CallbackDispatcher.postError(callback, "101002", "PARAMETER_ERR" + error);
            return;
        }
        authInfo.nick = loginParam.accessToken;
        RpcCallbackWrapper<OAuthModel> callbackWrapper = new RpcCallbackWrapper<OAuthModel>(new LoginCallback(callback, loginParam.domain)) {
        };
        ServiceLocator2.get(OAuthIService.class).loginWithToken(AuthRequestFactory.buildTokenRequest(loginParam, context), callbackWrapper);
    }

    /**
     * The whole flow, parameter errors included, runs on the shared task runner, so every result
     * is posted from there. The supplied tokens become the session directly and are persisted, and
     * then the token is registered.
     */
    public void loginWithDevice(DeviceLoginParam loginParam, ResultCallback18<DeviceInfo2> callback) {
        WkManager.getSharedTaskRunner().execute(new Runnable() {
            @Override
            public void run() {
                // All five values are required; the callback gets a bare PARAMETER_ERR with no
                // detail.
                if (loginParam == null || TextUtils.isEmpty(loginParam.domain) || loginParam.openId == 0
                        || TextUtils.isEmpty(loginParam.accessToken) || TextUtils.isEmpty(loginParam.refreshToken)) {
                    CallbackDispatcher.postError(callback, "101002", "PARAMETER_ERR");
                    return;
                }
                if (!checkLoginConflict(loginParam.openId, callback)) {
                    return;
                }
                TraceUploader.logTrace("AuthLg", "[Auth] dlogin start " + loginParam.openId, "auth");
                // Set before the session is written and cleared only by the wrapper's onSuccess
                // and onException below.
                deviceLoginRunning.set(true);
                if(useSharedLock) {
                    synchronized (lock) {
                        authInfo.timestamp = loginParam.openId;
                        authInfo.accessToken = loginParam.accessToken;
                        // The refresh token is kept in the session's uid field; refreshToken2 and
                        // getRefreshToken read it from there.
                        authInfo.uid = loginParam.refreshToken;
                        authInfo.expireTime = loginParam.expireTime;
                        authInfo.loggedIn = true;
                        // Channel, extras and flag are copied only when ChannelTypeUtils.isGlobal
                        // returns true.
                        if (ChannelTypeUtils.isGlobal()) {
                            authInfo.setChannel(loginParam.channel);
                            authInfo.setExtras(loginParam.extras);
                            authInfo.setFlag(loginParam.flag);
                        }
                        AuthPreferences.getInstance().setAuthInfo(authInfo);
                        TraceUploader.logTraceWithFlag("AuthLg", "dlogin store: " + authInfo.timestamp + "," + (authInfo.accessToken == null ? null : authInfo.accessToken.hashCode()), "auth", true);
                    }
                } else {
                    // Same steps as the branch above, under a different monitor.
                    synchronized (this) {
                        authInfo.timestamp = loginParam.openId;
                        authInfo.accessToken = loginParam.accessToken;
                        authInfo.uid = loginParam.refreshToken;
                        authInfo.expireTime = loginParam.expireTime;
                        authInfo.loggedIn = true;
                        if (ChannelTypeUtils.isGlobal()) {
                            authInfo.setChannel(loginParam.channel);
                            authInfo.setExtras(loginParam.extras);
                            authInfo.setFlag(loginParam.flag);
                        }
                        AuthPreferences.getInstance().setAuthInfo(authInfo);
                        TraceUploader.logTraceWithFlag("AuthLg", "dlogin store: " + authInfo.timestamp + "," + (authInfo.accessToken == null ? null : authInfo.accessToken.hashCode()), "auth", true);
                    }
                }
                // Registers with shouldRefresh and isNotify both true. The last argument reads
                // deviceLoginRunning, which this run set to true above, so an UNAUTHORIZED reply
                // goes to refreshToken2 rather than straight to an error.
                registerAuth(loginParam.accessToken, true, new ResultCallback18<DeviceInfo2>() {
                    @Override
                    public void onResult(DeviceInfo2 deviceInfo2, int errCode) {
                        if (callback != null) {
                            callback.onResult(deviceInfo2, errCode);
                        }
                    }

                    @Override
                    public void onSuccess(DeviceInfo2 deviceInfo2) {
                        deviceLoginRunning.set(false);
                        if (callback != null) {
                            callback.onSuccess(deviceInfo2);
                        }
                    }

                    @Override
                    public void onException(String code, String msg) {
                        deviceLoginRunning.set(false);
                        if (callback != null) {
                            callback.onException(code, msg);
                        }
                    }
                }, true, deviceLoginRunning.get());
            }
        });
    }

    /**
     * With openId 0, a nonzero local id triggers logout(false) with no broadcast, and a local id
     * of 0 leaves everything unchanged. A nonzero openId is compared on the task runner.
     */
    public void autoLogin(long openId) {
        // Set first so that loginWithAccessToken, which checks it, can proceed.
        loginStarted.set(true);
        UserSession authInfo = getAuthInfo();
        long localId = authInfo != null ? authInfo.timestamp : 0L;
        if (openId == 0L) {
            if (localId != openId) {
                LogoutTracker.trackLogout("login", "-1", true);
                AuthTracker.getInstance().recordLoginResult(true, false, true, "-2000", "param is 0, local not");
                logout(false);
            }
            return;
        }
        // The local id is captured before the task runs, so a session change in between does not
        // affect the comparison.
        long currentId = localId;
        WkManager.getSharedTaskRunner().execute(new Runnable() {
            @Override
            public void run() {
                TraceLogger3 traceLogger3 = TraceUploader.startTrace("AuthLg", "auth");
                try {
                    traceLogger3.logInfoForced("[Auth] autoLogin start");
                    synchronized (this) {
                        // Example: stored 1001 and openId 1001, so the current access token is
                        // registered; openId 2002 instead leads to logout(true) and a LOGOUT
                        // broadcast.
                        if (currentId == openId) {
                            String pToken = getAccessToken();
                            loginWithAccessToken(pToken);
                        } else {
                            traceLogger3.logError("[Auth] autoLogin fail, not match, except " + currentId + ", but " + openId);
                            AuthTracker.getInstance().recordLoginResult(true, false, true, "-2000", "openId not equal");
                            logout(true);
                        }
                    }
                } finally {
                    // The trace is ended in finally, even if the login steps throw.
                    traceLogger3.endTrace();
                }
            }
        });
    }

    /**
     * doCallback true forces the LOGOUT broadcast even when no one is logged in.
     */
    public synchronized void logout(boolean doCallback) {
        performLogout(doCallback, null);
    }

    /**
     * Never forces the broadcast; msg goes into the LOGOUT bundle only if someone was logged in.
     */
    public final void logoutWithReason(String msg) {
        performLogout(false, msg);
    }

    /**
     * Resolves in up to three steps and caches any definite answer: the cached state, then the
     * persisted status, then the session tokens. Example: UNKNOWN state, persisted status 0 and a
     * session holding only a refresh token, so step 2 returns true and caches SUCCESS. Step 2
     * never caches FAILED, so a missing session is checked again on every call.
     */
    public boolean isLoggedIn() {
        // statusCode records the lookup step reached, for the trace below
        int statusCode = 0;
        try {
            if (loginState == LoginState.SUCCESS) {
                return true;
            } else if (loginState == LoginState.FAILED) {
                return false;
            }
            statusCode = 1;
            int status = AuthPreferences.getInstance().getLoginStatus();
            if (status == LoginState.SUCCESS.code) {
                loginState = LoginState.SUCCESS;
                return true;
            } else if (status == LoginState.FAILED.code) {
                loginState = LoginState.FAILED;
                return false;
            }
            statusCode = 2;
            synchronized (this) {
                UserSession au = getAuthInfo();
                // getAuthInfo may load the session from preferences first; either token being
                // non-empty counts as logged in.
                if (!TextUtils.isEmpty(au.accessToken) || !TextUtils.isEmpty(au.uid)) {
                    loginState = LoginState.SUCCESS;
                    return true;
                }
            }
            return false;
        } finally {
            TraceUploader.logTraceWithFlag("AuthLg", StringUtils.getAppendString("is login status", String.valueOf(loginState.code), ", step ", String.valueOf(statusCode)), "auth", true);
        }
    }

    /**
     * Reads from memory once the session has been loaded, since loadAuthInfo sets loggedIn after
     * any load, even an empty one. Otherwise it uses the persisted id, and failing that it loads
     * the full session. The trace is closed with closeTraceSession on a throw and with endTrace
     * otherwise.
     */
    public long getOpenId() {
        TraceLogger3 traceLogger3 = null;
        long openId;
        try {
            traceLogger3 = TraceUploader.startTraceWithId("AuthLg", "auth", 0L);
            if (authInfo.loggedIn) {
                openId = authInfo.timestamp;
            } else {
                long spId = AuthPreferences.getInstance().getOpenId();
                // An id of 0 counts as absent.
                if (spId != 0L) {
                    traceLogger3.logInfoForced("get sp id " + spId);
                    openId = spId;
                } else {
                    UserSession authInfo = loadAuthInfo(traceLogger3);
                    openId = authInfo != null ? authInfo.timestamp : 0L;
                }
            }
        } catch (Throwable t) {
            TraceUploader.closeTraceSession(traceLogger3);
            throw t;
        }
        traceLogger3.endTrace();
        return openId;
    }

    /**
     * getAuthInfo may reload the session before UserSession.isEnabled decides.
     */
    public synchronized boolean isAuthenticated() {
        UserSession authInfo = getAuthInfo();
        return authInfo != null && authInfo.isEnabled();
    }

    /**
     * While a device login is running, returns without refreshing and without calling the
     * callback. With clearAccess, the access token is dropped first, and ACTION_REMOVE is
     * broadcast if that switch is on.
     */
    public synchronized void refreshAuth(boolean clearAccess, ResultCallback18<DeviceInfo2> callback) {
        if (deviceLoginRunning.get()) {
            TraceUploader.logTrace("AuthLg", "No refresh token by tokenInvalid ", "auth");
            return;
        }
        if (clearAccess) {
            if(useSharedLock) {
                synchronized (lock) {
                    resetAccessToken();
                }
            } else {
                resetAccessToken();
            }
        }
        refreshToken2(callback);
    }

    /**
     * Example: last reload at 100000 ms elapsed; at 159999 this gives false, at 160000 true. A
     * lastRefreshTime of 0 always gives false.
     */
    public final boolean isTokenStale() {
        long now = SystemClock.elapsedRealtime();
        return lastRefreshTime > 0L && (now - lastRefreshTime) >= 60000L;
    }

    /**
     * Returns the shared authInfo after an optional reload. The first call copies the persisted
     * session and sets loggedIn, so later calls skip that branch; loggedIn therefore marks
     * "loaded", not "authenticated". After that, a reload happens only when the switch is on, 60 s
     * have passed since the last reload, and the open id is at most 0 or either token is empty.
     */
    public final UserSession loadAuthInfo(TraceLogger3 traceLogger3) {
        final Object obj = useSharedLock ? lock: this;
        boolean needRefresh = false;
        synchronized (obj) {
            if (!authInfo.loggedIn) {
                UserSession currentAuthInfo = AuthPreferences.getInstance().getCurrentUserAuthInfo();
                authInfo.copyFrom(currentAuthInfo);
                authInfo.loggedIn = true;
                needRefresh = true;
            } else if (FeatureSwitches.isOpenIdGetOptEnabled() && isTokenStale() && (authInfo.timestamp <= 0 || TextUtils.isEmpty(authInfo.accessToken) || TextUtils.isEmpty(authInfo.uid))) {
                authInfo.copyFrom(AuthPreferences.getInstance().getCurrentUserAuthInfo());
                needRefresh = true;
            }
        }
        // The time is recorded only after an actual reload, so a complete session is not reloaded
        // again and the staleness window counts from the last reload.
        if (needRefresh) {
            lastRefreshTime = SystemClock.elapsedRealtime();
            if (traceLogger3 != null) {
                traceLogger3.logInfoForced("latest auth info: " + authInfo.timestamp + "@dingding, " + (authInfo.accessToken == null ? null : authInfo.accessToken.hashCode()) + ", " + authInfo.nick);
            } else {
                TraceUploader.logTrace("AuthLg", "latest auth info: " + authInfo.timestamp + "@dingding, " + (authInfo.accessToken == null ? null : authInfo.accessToken.hashCode()) + ", " + authInfo.nick, "auth");
            }
        }
        return authInfo;
    }

    public UserSession getAuthInfo() {
        return loadAuthInfo(null);
    }

    /**
     * An empty refresh token logs out and posts an UNAUTHORIZED error at once. Otherwise the
     * refresh RPC is sent, and callback2 handles the reply.
     */
    public synchronized void refreshToken2(final ResultCallback18<DeviceInfo2> callback) {
            AuthTracker.getInstance().startRefresh();
            UserSession authInfo = getAuthInfo();
            final String refreshTokenLatest = authInfo == null ? null : authInfo.uid;
            TraceLogger3 traceLogger3 = null;
            boolean tokenEmpty;
            try {
                traceLogger3 = TraceUploader.startTrace("AuthLg", "auth");
                traceLogger3.logInfoForced("[Auth] refresh start " + (refreshTokenLatest == null ? null : refreshTokenLatest.hashCode()));
                tokenEmpty = TextUtils.isEmpty(refreshTokenLatest);
                if (tokenEmpty) {
                    traceLogger3.logError("[Auth] refresh fail, token null");
                    AuthTracker.getInstance().recordRefreshResult(false, true, "-1", "refresh token is empty");
                    LogoutTracker.trackLogout("refresh", "-1", true);
                    logout(false);
                    CallbackDispatcher.postError(callback, StatusCode.UNAUTHORIZED.code + "", "unauthorized, token is empty");
                }
            } catch (Throwable t) {
                TraceUploader.closeTraceSession(traceLogger3);
                throw t;
            }
            // The trace is ended before the empty-token return, so both paths close it.
            traceLogger3.endTrace();
            if (tokenEmpty) {
                return;
            }
            final ResultCallback18 callback2 = new ResultCallback18() {

                @Override
                public void onException(String code, String msg) {
                    // Decides between logging out and going offline. These codes log out:
                    // UNAUTHORIZED's code, 101002, 101004, and anything at or above 110000; for
                    // example "110500" logs out. Any other code keeps the session, marks it
                    // OFFLINE and reports success.
                    long longCode = MiscUtils2.parseLongSafe(code);
                    boolean isLogout = false;
                    if (StatusCode.UNAUTHORIZED.code == longCode || longCode >= 110000 || longCode == 101002 || longCode == 101004) {
                        isLogout = true;
                    }
                    TraceUploader.logTrace("AuthLg", "refresh token fail " + code, "auth");
                    AuthTracker.getInstance().recordRefreshResult(false, isLogout, code, msg);
                    LogoutTracker.trackLogout("refresh", code, isLogout);
                    if (isLogout) {
                        // With the switch on, codes 119988 and 119989 log out with the server
                        // message placed in the LOGOUT bundle; every other logout code uses
                        // logout(false) with no message.
                        if ((longCode == 119988L || longCode == 119989L) && FeatureSwitches.isTokenReasonNotifyEnabled()) {
                            performLogout(false, msg);
                        } else {
                            logout(false);
                        }

                        CallbackDispatcher.postError(callback, code, msg);
                    } else {
                        authInfo.status = OnlineState.OFFLINE;
                        loginState = LoginState.SUCCESS;
                        CallbackDispatcher.postSuccess(callback, authInfo);
                    }
                }

                @Override
                public void onResult(Object o, int code) {
                    OAuthModel authModel = (OAuthModel) o;
                }

                public void onLoginResult(OAuthModel authModel, int code) {

                }

                // Stores and persists the new tokens; a null expertIn becomes expireTime 0 through
                // longOrZero.
                public void onSuccess(OAuthModel model) {
                    if(useSharedLock) {
                        synchronized (lock) {
                            authInfo.accessToken = model.accessToken;
                            authInfo.uid = model.refreshToken;
                            authInfo.expireTime = MiscUtils2.longOrZero(model.expertIn);
                            TraceUploader.logTraceWithFlag("AuthLg", "refresh token succ " + (authInfo.accessToken == null ? null : authInfo.accessToken.hashCode()), "auth", true);
                            AuthPreferences.getInstance().storeToken(authInfo.accessToken, authInfo.uid, authInfo.expireTime);
                        }
                    } else {
                        authInfo.accessToken = model.accessToken;
                        authInfo.uid = model.refreshToken;
                        authInfo.expireTime = MiscUtils2.longOrZero(model.expertIn);
                        TraceUploader.logTraceWithFlag("AuthLg", "refresh token succ " + (authInfo.accessToken == null ? null : authInfo.accessToken.hashCode()), "auth", true);
                        AuthPreferences.getInstance().storeToken(authInfo.accessToken, authInfo.uid, authInfo.expireTime);
                    }
                    // A reply with only a temp token, and both regular tokens empty, saves the
                    // temp token and its message, logs out and reports UNAUTHORIZED with
                    // "tmpTokenLogin".
                    if (!TextUtils.isEmpty(model.tempToken) && TextUtils.isEmpty(model.accessToken) && TextUtils.isEmpty(model.refreshToken)) {
                        AuthPreferences.getInstance().saveTempToken(model.tempToken, model.message);
                        LogoutTracker.trackLogout("refresh", "-2", true);
                        AuthTracker.getInstance().recordRefreshResult(true, true, "-2", "tmpTokenLogin");
                        logout(false);
                        CallbackDispatcher.postError(callback, String.valueOf(StatusCode.UNAUTHORIZED.code), "tmpTokenLogin");
                    } else {
                        AuthTracker.getInstance().recordRefreshResult(true, false, "200", "");
                        // On a normal refresh, ACTION_REFRESH is broadcast and the new access
                        // token is registered with the caller's callback and no LOGIN broadcast.
                        sendAuthAction("com.alibaba.dingtalk.push.ACTION_REFRESH");
                        registerAuth(model.accessToken, false, callback, false, false);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    onSuccess((OAuthModel) o);
                }
            };

            RpcCallbackWrapper<OAuthModel> callbackWrapper = new RpcCallbackWrapper<OAuthModel>(callback2) {
            };

            RefreshTokenModel refreshModel = AuthRequestFactory.buildRefreshRequest(refreshTokenLatest, context);
            // Lets the server answer with the temp-token reply handled in onSuccess.
            refreshModel.tempTokenSupport = Boolean.TRUE;
            ServiceLocator2.get(OAuthIService.class).refreshToken(refreshModel, callbackWrapper);
        }

    public final void logoutNow() {
        logout(false);
    }

    /**
     * getAuthInfo may reload the session from preferences before the token is read.
     */
    public synchronized String getAccessToken() {
        UserSession authInfo = getAuthInfo();
        return authInfo == null ? null : authInfo.accessToken;
    }

    /**
     * Returns the refresh token, which the session keeps in uid.
     */
    public synchronized String getRefreshToken() {
        UserSession authInfo = getAuthInfo();
        return authInfo == null ? null : authInfo.uid;
    }

    /**
     * Writes the value as the session channel in memory and persists it with
     * updateClientGlobalUnit.
     */
    public synchronized void setRefreshToken(String token) {
        authInfo.setChannel(token);
        AuthPreferences.getInstance().updateClientGlobalUnit(token);
    }

    public synchronized Map<String, String> getAuthExtras() {
        UserSession authInfo = getAuthInfo();
        return authInfo == null ? null : authInfo.getExtras();
    }

    /**
     * Updates both the in-memory extras and the persisted host map.
     */
    public synchronized void setAuthExtras(Map<String, String> map) {
        authInfo.setExtras(map);
        AuthPreferences.getInstance().updateGlobalHostMap(map);
    }

    /**
     * Example: an expireTime of 7200 gives "7200"; a session never given an expiry gives "0".
     */
    public synchronized String getExpireIn() {
        UserSession authInfo = getAuthInfo();
        return authInfo == null ? null : String.valueOf(authInfo.expireTime);
    }

    /**
     * Null or empty names are ignored; otherwise the name is logged, kept in memory and persisted
     * with saveDeviceInfo.
     */
    public synchronized void setNickname(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            TraceUploader.logTrace("AuthLg", "[Auth] nickname:" + nickname, "auth");
            authInfo.nick = nickname;
            AuthPreferences.getInstance().saveDeviceInfo(nickname);
        }
    }

    public void initProvider(Context context) {
        // Reads this.context, which the constructor assigns before calling this method.
        AuthPreferences.getInstance().initPrefs(this.context);
    }

    /**
     * Clears the persisted auth first, then the in-memory session and state.
     */
    public void clearProvider() {
        TraceUploader.logTrace("AuthLg", "clear provider", "auth");
        AuthPreferences.getInstance().resetAuth();
        clearAuthCache();
    }

    /**
     * Only the access token is removed; the refresh token in uid stays, so refreshToken2 can still
     * run afterwards.
     */
    public void resetAccessToken() {
        TraceUploader.logTrace("AuthLg", "reset aToken", "auth");
        authInfo.accessToken = null;
        removeAccessToken();
        if (FeatureSwitches.isRemoveNotifyEnabled()) {
            sendAuthAction("com.alibaba.dingtalk.push.ACTION_REMOVE");
        }
    }

    /**
     * Afterwards isLoggedIn returns false at its first step until something sets SUCCESS again.
     */
    public void clearAuthCache() {
        TraceUploader.logTrace("AuthLg", "clear auth cache", "auth");
        if(useSharedLock) {
            synchronized (lock) {
                authInfo.reset();
            }
        } else {
            authInfo.reset();
        }
        // Set outside the monitor; the field is volatile, so other threads see it.
        loginState = LoginState.FAILED;
    }

    public void removeAccessToken() {
        TraceUploader.logTrace("AuthLg", "remove access token", "auth");
        AuthPreferences.getInstance().clearAccessToken();
    }

    public void sendAuthAction(String action) {
        sendAuthBroadcast(action, null);
    }

    public String getDeviceId() {
        return DeviceIdProvider.getDeviceId(context);
    }

    /**
     * Sends the device id through LwpManager2.sendMessage and delivers every result on the main
     * thread. A null callback means the reply is ignored; a null reply is reported with the
     * UNKNOWN code.
     */
    public void deviceLogin(final ResultCallback18<Void> callback) {
        LwpManager2.sendMessage(getDeviceId(), new ResultCallback6<ZipRequest>() {
            @Override
            public void onResult(final ZipRequest message) {
                if (callback == null) {
                    return;
                }

                if (message == null) {
                    CallbackDispatcher.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(String.valueOf(StatusCode.UNKNOWN.code), "unknown");
                        }
                    });
                    return;
                }

                if (message.getRouteType() == StatusCode.OK) {
                    CallbackDispatcher.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(null);
                        }
                    });
                } else {
                    CallbackDispatcher.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // The error code is the reply status's numeric code.
                            callback.onException(String.valueOf(message.getRouteType().code), "device login failed");
                        }
                    });
                }

            }
        });
    }

    /**
     * Only logs and forwards the kick RPC; the local session is not changed here.
     */
    public void kickUser(int uid, String msg, final ResultCallback18<Void> callback) {
        TraceUploader.logTrace("AuthLg", "[Auth] kick " + uid, "auth");
        RpcCallbackWrapper<Void> callbackWrapper = new RpcCallbackWrapper<Void>(callback, true) {
        };
        ServiceLocator2.get(OAuthIService.class).kick(uid, msg, callbackWrapper);
    }

    /**
     * The session is cleared before the KICKOUT notification, so the package broadcast built by
     * sendAuthBroadcast carries the cleared values.
     */
    public synchronized void onKickedOut(String reason) {
        TraceUploader.logTrace("AuthLg", "[Auth] kick out", "auth");
        clearProvider();
        Bundle bundle = null;
        if (!TextUtils.isEmpty(reason)) {
            bundle = new Bundle();
            bundle.putString("msg", reason);
        }
        notifyAuthChange("com.alibaba.wukong.auth.KICKOUT", bundle);
    }

    /**
     * Sends the local broadcast first, then the package broadcast through sendAuthBroadcast, which
     * maps the action and copies this intent's extras.
     */
    public void notifyAuthChange(String action, Bundle bundle) {
        TraceUploader.logTrace("AuthLg", "[Auth] change to " + action, "auth");
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        sendAuthBroadcast(action, intent);
    }

    /**
     * Requires autoLogin to have run first. With an empty access token, a stored refresh token
     * triggers refreshToken2, and with neither token there is only a log line. A non-empty token
     * is registered with shouldRefresh true and isTempLogin false, so an UNAUTHORIZED reply clears
     * the access token and reports an error instead of refreshing.
     */
    public void loginWithAccessToken(String accessToken) {
        if (!loginStarted.get()) {
            return;
        }
        if (TextUtils.isEmpty(accessToken)) {
            if (!TextUtils.isEmpty(authInfo.uid)) {
                refreshToken2(null);
            } else {
                TraceUploader.logTrace("AuthLg", "[Auth] RToken and AToken are null", "auth");
            }
        } else {
            registerAuth(accessToken, true, null, false, false);
        }
    }

    /**
     * Receives login RPC results: on success it stores the tokens and registers them, and on
     * failure it wipes the session and forwards the error to the caller's callback.
     */
    public class LoginCallback implements ResultCallback18 {
        public ResultCallback18<DeviceInfo2> callback;
        public String domain;

        public LoginCallback(ResultCallback18<DeviceInfo2> callback, String domain) {
            this.callback = callback;
            this.domain = domain;
        }

        public void onSuccess(OAuthModel authModel) {
            final Object obj = useSharedLock ? lock : this;
            synchronized (obj) {
                // The open id goes into timestamp, and a null open id becomes 0.
                authInfo.timestamp = MiscUtils2.longOrZero(authModel.openId);
                authInfo.accessToken = authModel.accessToken;
                authInfo.uid = authModel.refreshToken;
                authInfo.expireTime = MiscUtils2.longOrZero(authModel.expertIn);
                authInfo.loggedIn = true;
                AuthPreferences.getInstance().setAuthInfo(authInfo);
                TraceUploader.logTraceWithFlag("AuthLg", "auth callback" + authInfo.timestamp + "," + (authInfo.accessToken == null ? null : authInfo.accessToken.hashCode()), "auth", true);
            }
            // isNotify true broadcasts LOGIN once registration succeeds.
            registerAuth(authModel.accessToken, true, callback, true, false);
        }

        @Override
        public void onResult(Object o, int code) {
            OAuthModel authModel = (OAuthModel) o;
        }

        public void onLoginResult(OAuthModel authModel, int code) {

        }

        @Override
        public void onSuccess(Object o) {
            onSuccess((OAuthModel) o);
        }

        @Override
        public void onException(String code, String msg) {
            // Both the persisted and the in-memory session are cleared before the error is posted,
            // including any session that existed before this login.
            clearProvider();
            CallbackDispatcher.postError(callback, code, msg);
        }
    }

    /**
     * Registers a "DLogout" tracking event with four fields once, then logs one event per logout
     * decision.
     */
    public static class LogoutTracker {
        public static volatile boolean init;

        public static void initTracking() {
            // If registration throws, init stays false; a later initTracking call retries, and
            // trackLogout does nothing until then.
            if (!init) {
                try {
                    HashSet<String> list = new HashSet<>();
                    HashSet<String> policys = new HashSet<>();
                    policys.add("ver");
                    policys.add("bizType");
                    policys.add("code");
                    policys.add("ret");
                    UserTrackLogger.register("DLogout", policys, list);
                    init = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        /**
         * Does nothing before init. Callers in this class pass whether a logout follows, and that
         * value is recorded as "1" or "0" in "ret".
         */
        public static void trackLogout(String bizType, String code, boolean when) {
            if (init) {
                try {
                    HashMap<String, String> args = new HashMap<>();
                    args.put("ver", "1.0");
                    args.put("bizType", bizType);
                    args.put("code", code);
                    args.put("ret", when ? "1" : "0");
                    UserTrackLogger.track("DLogout", args, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
