/*
 * Persists and restores the signed-in user's auth data in a shared-preferences file named
 * au_preferences, under DD_CS_ANDROID_* keys. Two values are stored twice: once with
 * SecureDataCodec static encryption and once with dynamic encryption under the alias auth. Reads
 * prefer the dynamic copy and fall back to the static one. Each public entry point first calls
 * ensurePrefs, so the preferences open lazily even if init was never called, and it returns
 * quietly if they are still null. A dynamic-decrypt error that isCopyErrorCode accepts is a copy
 * case: the result is blanked or null, and reportCopyCase sends an event.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.doraemon.ChannelTypeUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.PrefUtils;
import com.alibaba.wireless.security.open.SecException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AuthInfoHelper {

    /**
     * Stays null until init or ensurePrefs assigns it; every method checks it after ensurePrefs
     * and does nothing when it is still null.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Writes both values statically encrypted (A, B) and dynamically encrypted (D_A, D_B), plus
     * the expiry under H, in one editor so apply stores them together. Having both forms lets
     * getCurrentUserAuthInfo fall back to the static pair when the dynamic one cannot be read.
     */
    public void storeToken(String accessToken, String refreshToken, long expireTime) {
        logMessage("storeToken, begin");
        ensurePrefs();
        if (sharedPreferences == null) {
            logMessage("storeToken, but mSharedPrefs is null");
            return;
        }

        // Only hash codes reach the log, never the token text.
        logTokenHashes("storeToken", accessToken, refreshToken);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DD_CS_ANDROID_A", SecureDataCodec.staticEncrypt(accessToken));
        editor.putString("DD_CS_ANDROID_B", SecureDataCodec.staticEncrypt(refreshToken));
        logMessage("storeToken, static encrypt success");
        editor.putString("DD_CS_ANDROID_D_A", SecureDataCodec.dynamicEncrypt("auth", accessToken));
        editor.putString("DD_CS_ANDROID_D_B", SecureDataCodec.dynamicEncrypt("auth", refreshToken));
        logMessage("storeToken, dynamic encrypt success");

        editor.putLong("DD_CS_ANDROID_H", expireTime);

        // apply writes to disk asynchronously, but the in-memory preferences show the new values
        // immediately.
        editor.apply();
    }

    public void updateClientGlobalUnit(String unit) {
        logMessage("updateClientGlobalUnit begin");
        ensurePrefs();
        if (sharedPreferences == null) {
            logMessage("updateClientGlobalUnit, but mSharedPrefs is null");
            return;
        }
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // On the global channel, getCurrentUserAuthInfo reads this back into the session
            // channel.
            editor.putString("DD_CS_ANDROID_U", unit);
            editor.apply();
            logMessage("updateClientGlobalUnit success, unit = " + unit);
        } catch (Exception e) {
            logMessage("updateClientGlobalUnit fail: " + e.getMessage());
        }
    }

    public void updateGlobalHostMap(Map<String, String> hostMap) {
        logMessage("updateGlobalHostMap begin");
        ensurePrefs();
        if (sharedPreferences == null) {
            logMessage("updateGlobalHostMap, but mSharedPrefs is null");
            return;
        }
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A null map leaves hostMapStr null, and on Android putString with a null value
            // removes the key, so the stored host map is cleared.
            String hostMapStr = null;
            if (hostMap != null) {
                hostMapStr = new JSONObject(hostMap).toString();
            }
            editor.putString("DD_CS_ANDROID_M", hostMapStr);
            editor.apply();
            logMessage("updateGlobalHostMap success, hostMapStr = " + hostMapStr);
        } catch (Exception e) {
            logMessage("updateGlobalHostMap fail: " + e.getMessage());
        }
    }

    /**
     * Stores a whole session. On the global channel it also stores the description as unit (U),
     * the enabled flag (P) and extras as JSON (M). It then stores the static access token (D), the
     * timestamp as a string (G), the expiry (H), and uid and nick in static (A, B) and dynamic
     * (D_A, D_B) form.
     */
    public void saveCurrentUserAuthInfo(UserSession current) {
        logMessage("saveCurrentUserAuthInfo begin");
        ensurePrefs();
        if (sharedPreferences == null) {
            logMessage("saveCurrentUserAuthInfo begin, but mSharedPrefs is null");
            return;
        }
        if (current == null) {
            logMessage("saveCurrentUserAuthInfo begin, but param current is null");
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (ChannelTypeUtils.isGlobal()) {
            String globalUnit = current.getDescription();
            editor.putString("DD_CS_ANDROID_U", globalUnit);
            boolean isPureGlobalizationUser = current.isEnabled();
            editor.putBoolean("DD_CS_ANDROID_P", isPureGlobalizationUser);
            // M is written only when extras is non-null, so an older host map stays in place
            // otherwise.
            if (current.getExtras() != null) {
                String hostInfoStr = new JSONObject(current.getExtras()).toString();
                editor.putString("DD_CS_ANDROID_M", hostInfoStr);
            }
        }
        editor.putString("DD_CS_ANDROID_D", SecureDataCodec.staticEncrypt(current.accessToken));
        editor.putString("DD_CS_ANDROID_G", String.valueOf(current.timestamp));
        editor.putLong("DD_CS_ANDROID_H", current.expireTime);

        logTokenHashes("saveCurrentUserAuthInfo", current.uid, current.nick);
        editor.putString("DD_CS_ANDROID_A", SecureDataCodec.staticEncrypt(current.uid));
        editor.putString("DD_CS_ANDROID_B", SecureDataCodec.staticEncrypt(current.nick));
        logMessage("saveCurrentUserAuthInfo begin, static encrypt success");
        editor.putString("DD_CS_ANDROID_D_A", SecureDataCodec.dynamicEncrypt("auth", current.uid));
        editor.putString("DD_CS_ANDROID_D_B", SecureDataCodec.dynamicEncrypt("auth", current.nick));
        logMessage("saveCurrentUserAuthInfo begin, dynamic encrypt success");

        editor.apply();
    }

    /**
     * Rebuilds a session from the stored keys. It returns null when preferences are missing or
     * AuthPreferences reports open id 0; otherwise the open id becomes the session timestamp.
     */
    public UserSession getCurrentUserAuthInfo() {
        logMessage("getCurrentUserAuthInfo begin");
        ensurePrefs();
        if (sharedPreferences == null) {
            logMessage("getCurrentUserAuthInfo, but mSharedPrefs is null");
            return null;
        }
        final long openId = AuthPreferences.getInstance().getOpenId();
        if (0L == openId) {
            logMessage("getCurrentUserAuthInfo, but open id is 0");
            return null;
        }
        UserSession session = new UserSession();
        session.timestamp = openId;
        try {
            if (ChannelTypeUtils.isGlobal()) {
                session.channel = sharedPreferences.getString("DD_CS_ANDROID_U", null);
                String hostMapStr = sharedPreferences.getString("DD_CS_ANDROID_M", null);
                if (!TextUtils.isEmpty(hostMapStr)) {
                    session.extras = AuthPreferences.parseHostMap(hostMapStr);
                }
                session.flag = sharedPreferences.getBoolean("DD_CS_ANDROID_P", false);
                logMessage(
                    "getCurrentUserAuthInfo, clientGlobalUnit = " + session.channel + ","
                        + "hostMapStr = " + hostMapStr
                        + ", isPureGlobalizationUser = " + session.flag);
            }
            // The dynamic pair is used only if both entries decrypt to non-empty strings;
            // otherwise both uid and nick come from the static pair. For example, if D_A decrypts
            // but D_B is absent, rToken is empty and fillStaticEncryptToken overwrites both.
            String dynamicEncryptAToken = sharedPreferences.getString("DD_CS_ANDROID_D_A", null);
            String dynamicEncryptRToken = sharedPreferences.getString("DD_CS_ANDROID_D_B", null);

            String aToken;
            if (!TextUtils.isEmpty(dynamicEncryptAToken)) {
                logMessage("getCurrentUserAuthInfo, and dynamicEncryptAToken is not empty");
                aToken = SecureDataCodec.dynamicDecrypt("auth", dynamicEncryptAToken);
            } else {
                logMessage("getCurrentUserAuthInfo, and dynamicEncryptAToken is empty");
                aToken = "";
            }
            String rToken;
            if (!TextUtils.isEmpty(dynamicEncryptRToken)) {
                logMessage("getCurrentUserAuthInfo, and dynamicEncryptRToken is not empty");
                rToken = SecureDataCodec.dynamicDecrypt("auth", dynamicEncryptRToken);
            } else {
                logMessage("getCurrentUserAuthInfo, and dynamicEncryptRToken is empty");
                rToken = "";
            }
            if (TextUtils.isEmpty(aToken) || TextUtils.isEmpty(rToken)) {
                logMessage("getCurrentUserAuthInfo, and dynamic data is empty, fill with static data");
                fillStaticEncryptToken(session);
            } else {
                logMessage("getCurrentUserAuthInfo, and get valid dynamic decrypt token");
                session.uid = aToken;
                session.nick = rToken;
            }
        } catch (SecException e) {
            logMessage("getCurrentUserAuthInfo, and dynamic decrypt fail: " + e.getErrorCode());
            int errorCode = e.getErrorCode();
            if (isCopyErrorCode(errorCode)) {
                session.timestamp = 0L;
                session.uid = "";
                session.nick = "";
                logMessage("getCurrentUserAuthInfo, and it is a copy case");
                reportCopyCase(openId, errorCode);
            } else {
                logMessage("getCurrentUserAuthInfo, and dynamic decrypt fail, fill with static data");
                fillStaticEncryptToken(session);
            }
        }

        // These reads sit after the try block, so the access token and expiry are filled even in
        // the copy case; a missing H gives 0.
        session.accessToken = SecureDataCodec.staticDecrypt(sharedPreferences.getString("DD_CS_ANDROID_D", null));
        session.expireTime = sharedPreferences.getLong("DD_CS_ANDROID_H", 0L);

        logTokenHashes("getCurrentUserAuthInfo", session.uid, session.nick);

        return session;
    }

    /**
     * Overwrites uid and nick from the statically encrypted A and B entries, and leaves the
     * session untouched when preferences are null.
     */
    public final void fillStaticEncryptToken(@NonNull UserSession session) {
        ensurePrefs();
        if (sharedPreferences == null) {
            logMessage("fillStaticEncryptToken, but mSharedPrefs is null");
            return;
        }
        session.uid = SecureDataCodec.staticDecrypt(sharedPreferences.getString("DD_CS_ANDROID_A", null));
        session.nick = SecureDataCodec.staticDecrypt(sharedPreferences.getString("DD_CS_ANDROID_B", null));
    }

    /**
     * Removes only the A entries, static and dynamic; B, D_B and all other keys remain.
     */
    public void removeAccessToken() {
        logMessage("removeAccessToken, begin");
        ensurePrefs();
        if (sharedPreferences == null) {
            logMessage("removeAccessToken, but mSharedPrefs is null");
            return;
        }
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("DD_CS_ANDROID_A");
            editor.remove("DD_CS_ANDROID_D_A");
            editor.apply();
            logMessage("removeAccessToken, success");
        } catch (Exception e) {
            logMessage("removeAccessToken fail: " + e.getMessage());
        }
    }

    /**
     * Removes every auth key, and the U, M and P keys only on the global channel, the same
     * condition under which saveCurrentUserAuthInfo writes them.
     */
    public void clearAuthInfo() {
        logMessage("clearAuthInfo, begin");
        ensurePrefs();
        if (sharedPreferences == null) {
            logMessage("clearAuthInfo, but mSharedPrefs is null");
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("DD_CS_ANDROID_C");
        editor.remove("DD_CS_ANDROID_D");
        editor.remove("DD_CS_ANDROID_A");
        editor.remove("DD_CS_ANDROID_B");
        editor.remove("DD_CS_ANDROID_D_A");
        editor.remove("DD_CS_ANDROID_D_B");
        editor.remove("DD_CS_ANDROID_G");
        editor.remove("DD_CS_ANDROID_H");
        if (ChannelTypeUtils.isGlobal()) {
            editor.remove("DD_CS_ANDROID_U");
            editor.remove("DD_CS_ANDROID_M");
            editor.remove("DD_CS_ANDROID_P");
        }
        editor.apply();
        logMessage("clearAuthInfo success");
    }

    /**
     * Opens the same au_preferences file that ensurePrefs would; once the field is set,
     * ensurePrefs leaves it unchanged.
     */
    public void init(Context context) {
        sharedPreferences = PrefUtils.getSharedPreferences(context, "au_preferences");
    }

    /**
     * Dynamically decrypts orgin under alias. It returns fallback when the dynamic-encrypt V3
     * switch is off, when orgin is empty, when the result is empty, or when decryption throws a
     * non-copy error. A copy-case error returns null after reporting it with the current open id.
     */
    @Nullable
    public String decryptWithFallback(String alias, String orgin, String fallback) {
        logMessage("dynamicDecryptWithCopyPrevention begin");
        if (fallback != null) {
            logMessage("dynamicDecryptWithCopyPrevention fallback: " + fallback.hashCode());
        } else {
            logMessage("dynamicDecryptWithCopyPrevention fallback is null");
        }

        final boolean encryptEnable = FeatureSwitches.isDynamicEncryptV3Enabled();
        if (!encryptEnable) {
            logMessage("dynamicDecryptWithCopyPrevention, dynamic encrypt not enable, return fallback");
            return fallback;
        }

        if (TextUtils.isEmpty(orgin)) {
            logMessage("dynamicDecryptWithCopyPrevention, and data is empty, return fallback");
            return fallback;
        }

        // Starts as fallback because a throwing dynamicDecrypt never assigns result, which leaves
        // fallback as the answer for non-copy errors.
        String result = fallback;
        try {
            result = SecureDataCodec.dynamicDecrypt(alias, orgin);
            if (TextUtils.isEmpty(result)) {
                result = fallback;
                logMessage("dynamicDecryptWithCopyPrevention success, but result is empty, return fallback");
            } else {
                logMessage("dynamicDecryptWithCopyPrevention success");
            }
        } catch (SecException e) {
            logMessage("dynamicDecryptWithCopyPrevention fail: " + e.getErrorCode());
            int errorCode = e.getErrorCode();
            if (isCopyErrorCode(errorCode)) {
                final long uid = AuthPreferences.getInstance().getOpenId();
                reportCopyCase(uid, errorCode);
                result = null;
            }
        }
        if (result != null) {
            logMessage("dynamicDecryptWithCopyPrevention result: " + result.hashCode());
        } else {
            logMessage("dynamicDecryptWithCopyPrevention result is null");
        }
        return result;
    }

    /**
     * For a signed-in user whose D_A is empty, back-fills the dynamic entries from the static
     * ones. Each value is statically decrypted and then dynamically re-encrypted; an empty value
     * removes its dynamic key instead of storing anything.
     */
    public void fillDynamicEncryptAuth() {
        logMessage("fill dynamic encrypt begin");
        ensurePrefs();
        if (sharedPreferences == null) {
            logMessage("fill dynamic encrypt fail, and mSharedPrefs is null");
            return;
        }
        String dynamicEAToken = sharedPreferences.getString("DD_CS_ANDROID_D_A", null);
        // A non-empty D_A alone ends the method; D_B is not looked at.
        if (!TextUtils.isEmpty(dynamicEAToken)) {
            logMessage("fillDynamicEncryptAuthWithStaticEncryptAuth already and return");
            return;
        }
        // if user is not sign in, we do not do this
        long uid = AuthPreferences.getInstance().getOpenId();
        if (0L == uid) {
            logMessage("fill dynamic encrypt fail, has not login");
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String eAToken = SecureDataCodec.staticDecrypt(sharedPreferences.getString("DD_CS_ANDROID_A", null));
        if (!TextUtils.isEmpty(eAToken)) {
            editor.putString("DD_CS_ANDROID_D_A", SecureDataCodec.dynamicEncrypt("auth", eAToken));
        } else {
            editor.remove("DD_CS_ANDROID_D_A");
        }
        String eRToken = SecureDataCodec.staticDecrypt(sharedPreferences.getString("DD_CS_ANDROID_B", null));
        if (!TextUtils.isEmpty(eRToken)) {
            editor.putString("DD_CS_ANDROID_D_B", SecureDataCodec.dynamicEncrypt("auth", eRToken));
        } else {
            editor.remove("DD_CS_ANDROID_D_B");
        }
        logTokenHashes("fillDynamicEncryptAuthWithStaticEncryptAuth", eAToken, eRToken);
        editor.apply();
    }

    /**
     * Logs hashCode values so the same token can be matched across calls without writing it out;
     * null is logged as empty.
     */
    public final void logTokenHashes(String tag, String accessToken, String refreshToken) {
        if (accessToken != null) {
            logMessage(tag + ", aToken=" + accessToken.hashCode());
        } else {
            logMessage(tag + ", aToken empty");
        }
        if (refreshToken != null) {
            logMessage(tag + ", rToken=" + refreshToken.hashCode());
        } else {
            logMessage(tag + ", rToken empty");
        }
    }

    /**
     * True only when the copy-prevention switch is on and the code is 422 or within 461..476
     * inclusive: 470 gives true, 477 gives false. With the switch off every code gives false, so
     * callers fall back instead of blanking.
     */
    public final boolean isCopyErrorCode(int code) {
        if (!FeatureSwitches.isCopyPreventionEnabled()) {
            return false;
        }
        return (422 == code) || (code >= 461 && code <= 476);
    }

    /**
     * Sends the open id and error code as string parameters, under an event name obtained by
     * statically decrypting a constant.
     */
    public final void reportCopyCase(long uid, int error) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("errorCode", String.valueOf(error));
        EventReporter.report(SecureDataCodec.staticDecrypt("PpVbl/akKHczxVa+xjvmZyfSkN3NwO1/Cz3Vam/sXVdTS5T8LSqP9Bc4TnxJPMEi9yBLGxLMnXNlEFK4d7axCt10mpfDR2VolSoqSMvdyPhQ5wfKx4iy/u+C0FGOIEUuC9O26bmAK7Z3nsFcqyszt2p2baavylu4fdydE5rWV0k="),
                params, 1);
    }


    /**
     * Synchronized so that concurrent first calls open the preferences only once; the statically
     * obtained context covers the case where init was never called.
     */
    public final synchronized void ensurePrefs() {
        if (sharedPreferences == null) {
            sharedPreferences = PrefUtils.getSharedPreferences(Doraemon.getContext(), "au_preferences");
        }
    }

    public final void logMessage(String message) {
        TraceUploader.logTraceWithFlag("AuthInfoHelper", message, "dda", true);
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    public static volatile AuthInfoHelper instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static AuthInfoHelper getInstance() {
        if (instance == null) {
            synchronized (AuthInfoHelper.class) {
                if (instance == null) {
                    instance = new AuthInfoHelper();
                }
            }
        }
        return instance;
    }

}
