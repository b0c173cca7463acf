/*
 * Keeps login state and session data in one SharedPreferences file named au_preferences, reached
 * through a lazily created singleton. When FeatureSwitches reports dynamic encryption V3 as
 * enabled, the save, clear and update methods hand off to AuthInfoHelper. Otherwise they write
 * string fields through SecureDataCodec.staticEncrypt and read them back with staticDecrypt. Apart
 * from putValue, getStoredValue and getValue, which call initPrefs themselves, the local paths
 * return early or a default while prefs is null, so initPrefs should run first. The open id is
 * cached in plain form under DD_CS_ANDROID_G; when that is empty, it is recovered by decrypting
 * DD_CS_ANDROID_C and written back.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.doraemon.ChannelTypeUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.PrefUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthPreferences {
    /**
     * Lazily created by getInstance; because that method is synchronized, two threads cannot each
     * create their own instance through it.
     */
    public static AuthPreferences instance;
    /**
     * Null until initPrefs runs; each local read and write checks it first or initializes it.
     */
    public SharedPreferences prefs;
    /**
     * Built once by registerPrefListener and kept so reregisterPrefListener can register the same
     * object again; the field also holds a strong reference, which matters because
     * SharedPreferences keeps its listeners weakly.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener authPrefListener;
    /**
     * Set by initPrefs; together with a non-null prefs it turns later initPrefs calls into no-ops.
     */
    public boolean initialized = false;

    public static synchronized AuthPreferences getInstance() {
        if (instance == null) {
            instance = new AuthPreferences();
        }
        return instance;
    }

    /**
     * Maps each top-level key of a JSON object string to its getString value, e.g.
     * {"a":"x","b":"y"} gives a->x and b->y. Null input gives an empty map. A JSONException stops
     * parsing and returns the entries collected so far, which is none when the string itself is
     * not valid JSON.
     */
    public static Map<String, String> parseHostMap(String hostMapStr) {
        Map<String, String> map = new HashMap<>();
        if (hostMapStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(hostMapStr);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    map.put(next, jsonObject.getString(next));
                }
            } catch (JSONException unused) {
            }
        }
        return map;
    }

    /**
     * Every auth log line in this class goes through this call, tagged PrefsTools and auth.
     */
    public final void logAuth(String message) {
        TraceUploader.logTraceWithFlag("PrefsTools", message, "auth", true);
    }

    /**
     * Removes the stored session keys in one batched apply. The U, M and P keys are removed only
     * when ChannelTypeUtils.isGlobal() is true, matching the branch in saveAuthInfo that writes
     * them.
     */
    public final void clearAuthInfo() {
        // With V3 on, the helper owns the data, so nothing in prefs is touched or logged here.
        if (FeatureSwitches.isDynamicEncryptV3Enabled()) {
            AuthInfoHelper.getInstance().clearAuthInfo();
            return;
        }
        if (this.prefs == null) {
            return;
        }
        logAuth("auth info clear");
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.remove("DD_CS_ANDROID_C");
        edit.remove("DD_CS_ANDROID_D");
        edit.remove("DD_CS_ANDROID_A");
        edit.remove("DD_CS_ANDROID_B");
        edit.remove("DD_CS_ANDROID_G");
        edit.remove("DD_CS_ANDROID_H");
        if (ChannelTypeUtils.isGlobal()) {
            edit.remove("DD_CS_ANDROID_U");
            edit.remove("DD_CS_ANDROID_M");
            edit.remove("DD_CS_ANDROID_P");
        }
        // D_A and D_B are also removed in saveAuthInfo, storeToken and (D_A only)
        // clearAccessToken, so a non-V3 write leaves them absent.
        edit.remove("DD_CS_ANDROID_D_A");
        edit.remove("DD_CS_ANDROID_D_B");
        // apply() updates the in-memory map at once and writes to disk in the background, so
        // readers in this process see the removals immediately.
        edit.apply();
        logAuth("clearAuthInfoFromSp, dynamic not enable, remove related key");
    }

    /**
     * Writes a session in one batch: token, uid and nick encrypted, timestamp as a decimal string
     * under G, and expireTime as a long. A null session or null prefs writes nothing.
     */
    public final void saveAuthInfo(UserSession session) {
        if (FeatureSwitches.isDynamicEncryptV3Enabled()) {
            AuthInfoHelper.getInstance().saveCurrentUserAuthInfo(session);
            return;
        }
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return;
        }
        if (session != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("DD_CS_ANDROID_D", SecureDataCodec.staticEncrypt(session.accessToken));
            edit.putString("DD_CS_ANDROID_A", SecureDataCodec.staticEncrypt(session.uid));
            edit.putString("DD_CS_ANDROID_B", SecureDataCodec.staticEncrypt(session.nick));
            // Stored as text because loadOpenId reads G with getString and parseLongSafe; e.g.
            // timestamp 12345 is stored as "12345" and read back as the open id 12345.
            edit.putString("DD_CS_ANDROID_G", String.valueOf(session.timestamp));
            edit.putLong("DD_CS_ANDROID_H", session.expireTime);
            if (ChannelTypeUtils.isGlobal()) {
                edit.putString("DD_CS_ANDROID_U", session.channel);
                edit.putBoolean("DD_CS_ANDROID_P", session.flag);
                String hostMapStr = null;
                if (session.extras != null) {
                    // The extras map is stored as a JSON object string, which
                    // getCurrentUserAuthInfo turns back into a map through parseHostMap.
                    hostMapStr = new JSONObject(session.extras).toString();
                }
                // putString with null acts as remove, so a session without extras drops any
                // earlier host map.
                edit.putString("DD_CS_ANDROID_M", hostMapStr);
            }
            edit.remove("DD_CS_ANDROID_D_A");
            edit.remove("DD_CS_ANDROID_D_B");
            edit.apply();
            logAuth("saveAuthInfoToSp, dynamic not enable, remove related key");
        }
    }

    /**
     * Returns the plain id from G when present. Otherwise it decrypts C, parses it, and caches a
     * positive result back into G so the next call skips decryption. It returns 0 when prefs is
     * null; e.g. with G empty and C decrypting to "987", it returns 987 and stores "987" under G.
     */
    public final long loadOpenId() {
        long longSafe;
        TraceLogger3 traceSpan = null;
        try {
            // Tracing starts only on API 26 and above; below that traceSpan stays null and every
            // trace log call is skipped.
            if (SdkVersionUtil.isAtLeast(26)) {
                traceSpan = TraceUploader.startTraceWithId("[Auth]", "auth", 0L);
            }
            SharedPreferences sharedPreferences = this.prefs;
            if (sharedPreferences == null) {
                if (traceSpan != null) {
                    traceSpan.logInfoForced("sp is null");
                }
                return 0L;
            }
            String openIdStr = sharedPreferences.getString("DD_CS_ANDROID_G", null);
            if (!TextUtils.isEmpty(openIdStr)) {
                // A stored "0" is only logged and is still returned as 0, without falling back to
                // C.
                if ("0".equals(openIdStr) && traceSpan != null) {
                    traceSpan.logInfoForced("key: DD_CS_ANDROID_G is 0");
                }
                return MiscUtils2.parseLongSafe(openIdStr);
            }
            if (traceSpan != null) {
                traceSpan.logInfoForced("key: DD_CS_ANDROID_G is empty");
            }
            String encryptedOpenId = this.prefs.getString("DD_CS_ANDROID_C", null);
            // An empty C is only logged; decryption and parsing still run, and the > 0 check below
            // keeps a non-positive result out of the cache.
            if (TextUtils.isEmpty(encryptedOpenId) && traceSpan != null) {
                traceSpan.logInfoForced("key: DD_CS_ANDROID_C is empty");
            }
            String staticDecrypt = SecureDataCodec.staticDecrypt(encryptedOpenId);
            if (TextUtils.isEmpty(staticDecrypt) && traceSpan != null) {
                traceSpan.logInfoForced("dec open id is empty");
            }
            longSafe = MiscUtils2.parseLongSafe(staticDecrypt);
            // Only positive ids are cached, so a result of 0 or below is recomputed on every call.
            if (longSafe > 0) {
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.putString("DD_CS_ANDROID_G", String.valueOf(longSafe));
                edit.apply();
            } else if (traceSpan != null) {
                traceSpan.logInfoForced("final open id is 0");
            }
            return longSafe;
        } finally {
            // Runs on every return path, the early ones included, with a span that may be null.
            TraceUploader.closeTraceSession(traceSpan);
        }
    }

    /**
     * Same lookup as loadOpenId, but it reads through getValueWithFallback, so a non-main process
     * with an empty cached value consults the multi-process instance. Only the main process writes
     * the recovered id back, via putValue.
     */
    public final long loadOpenIdDynamic() {
        TraceLogger3 traceSpan = null;
        try {
            if (SdkVersionUtil.isAtLeast(26)) {
                traceSpan = TraceUploader.startTraceWithId("[Auth]", "auth", 0L);
                traceSpan.logInfoForced("New id get");
            }
            String valueWithFallback = getValueWithFallback("DD_CS_ANDROID_G");
            if (!TextUtils.isEmpty(valueWithFallback)) {
                if ("0".equals(valueWithFallback) && traceSpan != null) {
                    traceSpan.logInfoForced("key: DD_CS_ANDROID_G is 0");
                }
                return MiscUtils2.parseLongSafe(valueWithFallback);
            }
            if (traceSpan != null) {
                traceSpan.logInfoForced("key: DD_CS_ANDROID_G is empty");
            }
            String valueWithFallback2 = getValueWithFallback("DD_CS_ANDROID_C");
            if (TextUtils.isEmpty(valueWithFallback2) && traceSpan != null) {
                traceSpan.logInfoForced("key: DD_CS_ANDROID_C is empty");
            }
            String staticDecrypt = SecureDataCodec.staticDecrypt(valueWithFallback2);
            if (TextUtils.isEmpty(staticDecrypt) && traceSpan != null) {
                traceSpan.logInfoForced("dec open id is empty");
            }
            long longSafe = MiscUtils2.parseLongSafe(staticDecrypt);
            // Outside the main process a positive id is returned without being cached.
            if (longSafe > 0 && Doraemon.isMainProcess()) {
                putValue("DD_CS_ANDROID_G", String.valueOf(longSafe));
            } else if (traceSpan != null) {
                traceSpan.logInfoForced("final open id is 0");
            }
            return longSafe;
        } finally {
            TraceUploader.closeTraceSession(traceSpan);
        }
    }

    /**
     * Registers, only in the main process, a listener created once that logs each changed key and,
     * for G or C, the new stored value. Any error during registration is printed and ignored.
     */
    public final void registerPrefListener() {
        if (this.prefs != null && Doraemon.isMainProcess()) {
            try {
                if (this.authPrefListener == null) {
                    this.authPrefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                        @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
                        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                            try {
                                AuthPreferences.this.logAuth("auth sp changed " + key);
                                if (("DD_CS_ANDROID_G".equals(key) || "DD_CS_ANDROID_C".equals(key)) && sharedPreferences != null) {
                                    AuthPreferences.this.logAuth("auth sp id " + sharedPreferences.getString(key, null));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                }
                // Registering the same listener object again adds no duplicate, because
                // SharedPreferences keeps its listeners in a map keyed by the listener.
                this.prefs.registerOnSharedPreferenceChangeListener(this.authPrefListener);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-registers the existing listener and never creates one, so it does nothing unless
     * registerPrefListener has already run in the main process.
     */
    public final void reregisterPrefListener() {
        if (Doraemon.isMainProcess()) {
            try {
                if (this.prefs != null && this.authPrefListener != null) {
                    this.prefs.registerOnSharedPreferenceChangeListener(this.authPrefListener);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the key from the cached prefs first. In the main process that result is final even
     * when empty. In another process an empty result is read again through getValue(key, true),
     * the instance from getPrefsMultiProcess.
     */
    public final String getValueWithFallback(String key) {
        String storedValue = getStoredValue(key);
        if (!TextUtils.isEmpty(storedValue) || Doraemon.isMainProcess()) {
            return storedValue;
        }
        return getValue(key, true);
    }

    public final SharedPreferences getPrefsMultiProcess(Context context) {
        // Same au_preferences name as initPrefs, with the extra true flag passed to PrefUtils.
        return PrefUtils.getSharedPreferences(context, "au_preferences", true);
    }

    /**
     * Repeat calls do nothing once initialized with a non-null prefs; otherwise it opens
     * au_preferences and registers the change listener before setting the flag.
     */
    public void initPrefs(Context context) {
        if (!this.initialized || this.prefs == null) {
            this.prefs = PrefUtils.getSharedPreferences(context, "au_preferences");
            registerPrefListener();
            this.initialized = true;
        }
    }

    /**
     * Marks the login failed, then clears the session. Exceptions are swallowed, so a throw in
     * saveLoginStatus also skips clearAuthInfo.
     */
    public void resetAuth() {
        try {
            saveLoginStatus(false);
            clearAuthInfo();
        } catch (Exception unused) {
        }
    }

    /**
     * Saves the session, marks login successful and re-registers the listener, in that order. A
     * null session does nothing, and any exception silently stops the remaining steps.
     */
    public void setAuthInfo(UserSession session) {
        if (session != null) {
            try {
                saveAuthInfo(session);
                saveLoginStatus(true);
                reregisterPrefListener();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Replaces only the M key with the map as JSON. Unlike saveAuthInfo, this writes regardless of
     * channel, and a null map removes the key.
     */
    public void updateGlobalHostMap(Map<String, String> map) {
        if (FeatureSwitches.isDynamicEncryptV3Enabled()) {
            AuthInfoHelper.getInstance().updateGlobalHostMap(map);
            return;
        }
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            String hostMapStr = null;
            if (map != null) {
                hostMapStr = new JSONObject(map).toString();
            }
            edit.putString("DD_CS_ANDROID_M", hostMapStr);
            edit.apply();
            logAuth("updateGlobalHostMap success, hostMapStr = " + hostMapStr);
        } catch (Exception e) {
            logAuth("updateGlobalHostMap fail: " + e.getMessage());
        }
    }

    /**
     * Writes only the U key, regardless of channel; a null unit removes it because putString with
     * null acts as remove.
     */
    public void updateClientGlobalUnit(String clientGlobalUnit) {
        if (FeatureSwitches.isDynamicEncryptV3Enabled()) {
            AuthInfoHelper.getInstance().updateClientGlobalUnit(clientGlobalUnit);
            return;
        }
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("DD_CS_ANDROID_U", clientGlobalUnit);
            edit.apply();
            logAuth("updateClientGlobalUnit success, unit = " + clientGlobalUnit);
        } catch (Exception e) {
            logAuth("updateClientGlobalUnit fail: " + e.getMessage());
        }
    }

    /**
     * Both values are stored encrypted with no V3 check, so they stay in prefs in either mode;
     * clearTempToken removes the same two keys.
     */
    public void saveTempToken(String tempToken, String kickMsg) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("tempToken", SecureDataCodec.staticEncrypt(tempToken));
            edit.putString("kickMsg", SecureDataCodec.staticEncrypt(kickMsg));
            edit.apply();
        } catch (Exception unused) {
        }
    }

    public void clearTempToken() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.remove("tempToken");
            edit.remove("kickMsg");
            edit.apply();
        } catch (Exception unused) {
        }
    }

    /**
     * Marks login successful before writing, so the status reads SUCCESS even if the token write
     * then throws. The exception is swallowed in both branches.
     */
    public void storeToken(String accessToken, String refreshToken, long expireTime) {
        if (FeatureSwitches.isDynamicEncryptV3Enabled()) {
            try {
                saveLoginStatus(true);
                AuthInfoHelper.getInstance().storeToken(accessToken, refreshToken, expireTime);
                return;
            } catch (Exception unused) {
                return;
            }
        }
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return;
        }
        try {
            saveLoginStatus(true);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("DD_CS_ANDROID_A", SecureDataCodec.staticEncrypt(accessToken));
            edit.putString("DD_CS_ANDROID_B", SecureDataCodec.staticEncrypt(refreshToken));
            edit.putLong("DD_CS_ANDROID_H", expireTime);
            edit.remove("DD_CS_ANDROID_D_A");
            edit.remove("DD_CS_ANDROID_D_B");
            edit.apply();
            logAuth("storeToken, dynamic not enable, remove related key");
        } catch (Exception unused2) {
        }
    }

    /**
     * Skips null or empty input, then stores the value encrypted under D with no V3 check.
     */
    public void saveDeviceInfo(String deviceInfo) {
        if (!TextUtils.isEmpty(deviceInfo)) {
            SharedPreferences sharedPreferences = this.prefs;
            if (sharedPreferences == null) {
                return;
            }
            try {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("DD_CS_ANDROID_D", SecureDataCodec.staticEncrypt(deviceInfo));
                edit.apply();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Removes A together with D_A in one apply.
     */
    public void clearAccessToken() {
        if (FeatureSwitches.isDynamicEncryptV3Enabled()) {
            AuthInfoHelper.getInstance().removeAccessToken();
            return;
        }
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.remove("DD_CS_ANDROID_A");
            edit.remove("DD_CS_ANDROID_D_A");
            edit.apply();
            logAuth("removeAccessToken, dynamic not enable, remove related key");
        } catch (Exception unused) {
        }
    }

    /**
     * Stores the numeric code of SUCCESS or FAILED under lgst, which getLoginStatus reads back.
     */
    public final void saveLoginStatus(boolean isSuc) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("lgst", (isSuc ? AuthManager.LoginState.SUCCESS : AuthManager.LoginState.FAILED).code);
        edit.apply();
    }

    /**
     * UNKNOWN's code covers a null prefs, a missing key, or a stored value that throws when read
     * as an int.
     */
    public int getLoginStatus() {
        if (this.prefs == null) {
            return AuthManager.LoginState.UNKNOWN.code;
        }
        try {
            return this.prefs.getInt("lgst", AuthManager.LoginState.UNKNOWN.code);
        } catch (Exception unused) {
            return AuthManager.LoginState.UNKNOWN.code;
        }
    }

    /**
     * Uses the multi-process-aware lookup when the open-id switch is on, and the prefs-only lookup
     * otherwise; both return 0 when they find no positive id to cache.
     */
    public long getOpenId() {
        if (FeatureSwitches.isOpenIdGetOptEnabled()) {
            return loadOpenIdDynamic();
        }
        return loadOpenId();
    }

    /**
     * Decrypts the raw stored string for any key; a missing key passes null to staticDecrypt, and
     * a null prefs or any exception gives null.
     */
    public String getDecryptedValue(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return null;
        }
        try {
            return SecureDataCodec.staticDecrypt(sharedPreferences.getString(key, null));
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Opens prefs from the app context if needed, then writes one string. It returns false and
     * logs the key and message when the write throws. TargetApi(9) marks the use of apply(), which
     * that API level introduced.
     */
    @TargetApi(9)
    public boolean putValue(String key, String value) {
        if (this.prefs == null) {
            initPrefs(Doraemon.getContext());
        }
        try {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString(key, value);
            edit.apply();
            return true;
        } catch (Exception e) {
            logAuth("put " + key + " exp " + e.getMessage());
            return false;
        }
    }

    /**
     * Same lazy init as putValue; returns null when the key is absent or the read throws.
     */
    public String getStoredValue(String key) {
        if (this.prefs == null) {
            initPrefs(Doraemon.getContext());
        }
        try {
            return this.prefs.getString(key, null);
        } catch (Exception e) {
            logAuth("get " + key + " exp " + e.getMessage());
            return null;
        }
    }

    /**
     * With isMultiProcess it reads through getPrefsMultiProcess on each call instead of the cached
     * prefs; otherwise it behaves like getStoredValue.
     */
    public String getValue(String key, boolean isMultiProcess) {
        SharedPreferences prefsMultiProcess;
        if (isMultiProcess) {
            prefsMultiProcess = getPrefsMultiProcess(Doraemon.getContext());
        } else {
            if (this.prefs == null) {
                initPrefs(Doraemon.getContext());
            }
            prefsMultiProcess = this.prefs;
        }
        try {
            return prefsMultiProcess.getString(key, null);
        } catch (Exception e) {
            logAuth("get " + key + " exp " + e.getMessage());
            return null;
        }
    }

    /**
     * Rebuilds a UserSession from the keys saveAuthInfo writes. It returns null when prefs is
     * null, when getOpenId yields 0, or on any exception. Under V3 it returns the helper's result,
     * or null if the helper throws.
     */
    public UserSession getCurrentUserAuthInfo() {
        if (FeatureSwitches.isDynamicEncryptV3Enabled()) {
            try {
                return AuthInfoHelper.getInstance().getCurrentUserAuthInfo();
            } catch (Exception unused) {
                return null;
            }
        }
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return null;
        }
        long openId = getOpenId();
        if (openId == 0) {
            return null;
        }
        try {
            UserSession userSession = new UserSession();
            // The id from getOpenId fills timestamp, mirroring saveAuthInfo, which stores
            // timestamp under G.
            userSession.timestamp = openId;
            userSession.accessToken = SecureDataCodec.staticDecrypt(sharedPreferences.getString("DD_CS_ANDROID_D", null));
            userSession.uid = SecureDataCodec.staticDecrypt(sharedPreferences.getString("DD_CS_ANDROID_A", null));
            userSession.nick = SecureDataCodec.staticDecrypt(sharedPreferences.getString("DD_CS_ANDROID_B", null));
            userSession.expireTime = sharedPreferences.getLong("DD_CS_ANDROID_H", 0L);
            if (ChannelTypeUtils.isGlobal()) {
                String clientGlobalUnit = sharedPreferences.getString("DD_CS_ANDROID_U", null);
                userSession.channel = clientGlobalUnit;
                String hostMapStr = sharedPreferences.getString("DD_CS_ANDROID_M", null);
                // A missing or empty host map leaves extras unset rather than setting an empty
                // map.
                if (!TextUtils.isEmpty(hostMapStr)) {
                    userSession.extras = parseHostMap(hostMapStr);
                }
                boolean isPureGlobalizationUser = sharedPreferences.getBoolean("DD_CS_ANDROID_P", false);
                userSession.flag = isPureGlobalizationUser;
                logAuth("getCurrentUserAuthInfo, clientGlobalUnit = " + clientGlobalUnit + ",hostMapStr = " + hostMapStr + ", isPureGlobalizationUser = " + isPureGlobalizationUser);
            }
            return userSession;
        } catch (Exception unused2) {
            return null;
        }
    }
}
