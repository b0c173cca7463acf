/*
 * Keeps account credentials (account id, access and refresh tokens, expiry and meta link endpoint)
 * in one private SharedPreferences file. The current format is a single string produced by
 * SecurityHelper.encrypt from a fastjson JSON text. load tries that string first. Otherwise it
 * reads an older AES/GCM payload encrypted with an Android keystore key, and then plain preference
 * values; credentials restored from either older format are rewritten into the current format,
 * which also deletes the older keys. Profile fields found while restoring are moved into
 * ProfileStore by saveProfile. That call sets profileSaved and profilePending, which load resets
 * and then reads. Unreadable payloads are removed through clear callbacks that parseCredentials
 * invokes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import com.alibaba.fastjson.JSONException;
import com.alibaba.qwen.minicore.security.SecurityHelper;
import com.alibaba.wireless.security.open.SecException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import okio.ByteString;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.Charsets;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SuppressLint({"ApplySharedPref"})
@SourceDebugExtension({"SMAP\nAccountCredentialsStore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AccountCredentialsStore.kt\ncom/obtaren/qwnote/rpc/auth/SharedPreferencesCredentialsStore\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,373:1\n1#2:374\n*E\n"})
public final class SharedPreferencesCredentialsStore implements CredentialStore {
    // Application context from the constructor, used to open prefs and for every SecurityHelper
    // call.
    public final Context appContext;
    // Single backing file for all formats; every read, write and removal in the class goes through
    // it.
    public final SharedPreferences prefs;
    // Reset by load; set by saveProfile. When true after decrypting the current format, load
    // writes that payload again.
    public boolean profileSaved;
    // Set by saveProfile when profile fields could not be moved into the profile store.
    private boolean profilePending;
    @NotNull
    public final ProfileStore profileStore;
    @Deprecated
    @NotNull
    public static final String TAG = "CredentialsStore";
    @Deprecated
    @NotNull
    public static final String PREFS_NAME = "minutes_lite_account_session";
    @Deprecated
    @NotNull
    public static final String KEY_ACCOUNT_ID = "account_id";
    @Deprecated
    @NotNull
    public static final String KEY_ACCESS_TOKEN = "access_token";
    @Deprecated
    @NotNull
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
    @Deprecated
    @NotNull
    public static final String KEY_ACCESS_TOKEN_EXPIRE_AT = "access_token_expire_at";
    @Deprecated
    @NotNull
    public static final String KEY_META_LINK_ENDPOINT = "meta_link_endpoint";
    @Deprecated
    @NotNull
    public static final String KEY_SECURITY_HELPER_CREDENTIALS = "security_helper_credentials";
    // Base64 ciphertext and base64 IV of the older keystore format; both must be non-empty for
    // load to try decrypting.
    @Deprecated
    @NotNull
    public static final String KEY_ENCRYPTED_CREDENTIALS = "encrypted_credentials";
    @Deprecated
    @NotNull
    public static final String KEY_ENCRYPTED_CREDENTIALS_IV = "encrypted_credentials_iv";
    @Deprecated
    @NotNull
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    @Deprecated
    @NotNull
    public static final String KEY_ALIAS = "minutes_lite_account_credentials";
    @Deprecated
    @NotNull
    public static final String CIPHER_TRANSFORMATION = "AES/GCM/NoPadding";
    // Tag length in bits; decryptLegacyKeystoreCredentials passes the same 128 as a literal.
    @Deprecated
    public static final int GCM_TAG_LENGTH = 128;
    // Only persistSecurityHelperCredentials removes these three keys; clearAllKeys leaves them,
    // while clear wipes the whole file.
    @Deprecated
    @NotNull
    public static final String KEY_COUNTRY_CODE = "country_code";
    @Deprecated
    @NotNull
    public static final String KEY_NATIONAL_NUMBER = "national_number";
    @Deprecated
    @NotNull
    public static final String KEY_NEWLY_REGISTERED = "newly_registered";
    @Deprecated
    @NotNull
    public static final String KEY_NICKNAME = "nickname";
    @Deprecated
    @NotNull
    public static final String KEY_AVATAR_URL = "avatar_url";
    @Deprecated
    @NotNull
    public static final String KEY_INDUSTRY = "industry";
    @Deprecated
    @NotNull
    public static final String KEY_POSITION = "position";
    @Deprecated
    @NotNull
    public static final String KEY_JOB_DESCRIPTION = "job_description";
    @NotNull
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public SharedPreferencesCredentialsStore(@NotNull Context context, @NotNull ProfileStore profileStore) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(profileStore, "profileStore");
        this.profileStore = profileStore;
        this.appContext = context.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = this.appContext.getSharedPreferences(PREFS_NAME, 0);
    }

    // Entry points for the bound function references passed to parseCredentials
    public static final void access$clearUnreadableLegacyKeystoreCredentials(SharedPreferencesCredentialsStore store, String reason) {
        store.clearUnreadableLegacyKeystoreCredentials(reason);
    }

    public static final void access$clearUnreadableSecurityHelperCredentials(SharedPreferencesCredentialsStore store, String reason) {
        store.clearUnreadableSecurityHelperCredentials(reason);
    }

    @Override
    public void saveCredentials(@NotNull StoredCredentials credentials) {
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        if (!persistSecurityHelperCredentials(credentials)) {
            clearAllKeys();
        }
    }

    @Override
    public void clear() {
        // Unlike clearAllKeys, this empties the entire file, including the country code, national
        // number and newly registered keys. The result is only logged.
        if (this.prefs.edit().clear().commit()) {
            LiteRpcLogger.warn(TAG, "credentials storage cleared");
        } else {
            LiteRpcLogger.debug(TAG, "credentials storage clear failed");
        }
    }

    public final void clearAllKeys() {
        // Commits synchronously; the boolean result is ignored.
        this.prefs.edit().remove(KEY_SECURITY_HELPER_CREDENTIALS).remove(KEY_ENCRYPTED_CREDENTIALS).remove(KEY_ENCRYPTED_CREDENTIALS_IV).remove(KEY_ACCOUNT_ID).remove(KEY_ACCESS_TOKEN).remove(KEY_REFRESH_TOKEN).remove(KEY_ACCESS_TOKEN_EXPIRE_AT).remove(KEY_META_LINK_ENDPOINT).remove(KEY_NICKNAME).remove(KEY_AVATAR_URL).remove(KEY_INDUSTRY).remove(KEY_POSITION).remove(KEY_JOB_DESCRIPTION).commit();
    }

    @Override
    @Nullable
    public StoredCredentials load() {
        StoredCredentials restored;
        boolean legacyMissing = false;
        // The flags must be reset here because saveProfile returns early without touching them
        // when no profile fields exist, so values from an earlier load would otherwise carry over.
        this.profileSaved = false;
        this.profilePending = false;
        String secured = this.prefs.getString(KEY_SECURITY_HELPER_CREDENTIALS, null);
        if (!(secured == null || secured.length() == 0)) {
            StoredCredentials decryptSecurityHelperCredentials = decryptSecurityHelperCredentials(secured);
            // Write the payload again without profile fields once they are in the profile store
            if (decryptSecurityHelperCredentials != null && this.profileSaved) {
                persistSecurityHelperCredentials(decryptSecurityHelperCredentials);
            }
            // A null result still returns here without trying older formats; the clear callback
            // has already removed the unreadable current-format payload.
            return decryptSecurityHelperCredentials;
        }
        // Older formats: keystore-encrypted payload, then plain preference values
        String encrypted = this.prefs.getString(KEY_ENCRYPTED_CREDENTIALS, null);
        String iv = this.prefs.getString(KEY_ENCRYPTED_CREDENTIALS_IV, null);
        if ((encrypted == null || encrypted.length() == 0) || iv == null || iv.length() == 0) {
            // Example: ciphertext present but IV empty still takes the plain path. If the plain
            // values are incomplete, clearAllKeys then removes the ciphertext too.
            legacyMissing = true;
        }
        if (legacyMissing) {
            restored = validateCredentials(restorePlainCredentials());
        } else {
            restored = validateCredentials(decryptLegacyKeystoreCredentials(encrypted, iv));
        }
        return restored;
    }

    // Migrates restored credentials into the current format. If that write fails, every key is
    // removed and null is returned. Migration waits while profile fields are not yet in the
    // profile store, so they are kept in the older format.
    public final StoredCredentials validateCredentials(StoredCredentials stored) {
        if (stored == null) {
            return null;
        }
        if (this.profilePending) {
            return stored;
        }
        // The same commit that writes the current payload removes the older keys and profile
        // fields, which is why migration has to wait while profilePending is set.
        if (persistSecurityHelperCredentials(stored)) {
            return stored;
        }
        clearAllKeys();
        return null;
    }

    // Missing strings become "" and then fail the completeness check. The refresh token is
    // required here, while restorePlainCredentials accepts an empty one.
    public final StoredCredentials parseCredentials(com.alibaba.fastjson.JSONObject json, Function1<? super String, Unit> onFailure) {
        if (json == null) {
            onFailure.invoke("missing");
            return null;
        }
        String accountId = json.getString(KEY_ACCOUNT_ID);
        String str = "";
        if (accountId == null) {
            accountId = str;
        }
        String accessToken = json.getString(KEY_ACCESS_TOKEN);
        if (accessToken == null) {
            accessToken = str;
        }
        String refreshToken = json.getString(KEY_REFRESH_TOKEN);
        if (refreshToken != null) {
            str = refreshToken;
        }
        String metaLinkEndpoint = json.getString(KEY_META_LINK_ENDPOINT);
        // Example: a JSON object with account id, access token and a valid wss endpoint but no
        // refresh_token leaves str as "", so onFailure gets "incomplete" and the payload is
        // removed.
        if ((accountId.length() == 0) || accessToken.length() == 0 || str.length() == 0 || !WebSocketUrls.isValidWssUrl(metaLinkEndpoint)) {
            onFailure.invoke("incomplete");
            return null;
        }
        LiteRpcLogger.warn(TAG, "protected credentials restored");
        // Runs before the credentials object is built, so the profile flags are set by the time
        // load or validateCredentials reads them.
        saveProfile(accountId, json.getString(KEY_NICKNAME), json.getString(KEY_AVATAR_URL), json.getString(KEY_INDUSTRY), json.getString(KEY_POSITION), json.getString(KEY_JOB_DESCRIPTION));
        // The expiry stays a nullable Long taken straight from the JSON, with no check that it is
        // positive.
        Long valueOf = json.getLong(KEY_ACCESS_TOKEN_EXPIRE_AT);
        if (metaLinkEndpoint == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return new StoredCredentials(accountId, accessToken, str, metaLinkEndpoint, valueOf);
    }

    @TargetApi(23)
    public final StoredCredentials decryptLegacyKeystoreCredentials(String encrypted, String iv) {
        // Decoding returns null on invalid base64; either failure removes the payload with reason
        // "invalid_base64".
        ByteString ivString = ByteString.decodeBase64(iv);
        byte[] ivBytes = ivString != null ? ivString.toByteArray() : null;
        ByteString encryptedString = ByteString.decodeBase64(encrypted);
        byte[] encryptedBytes = encryptedString != null ? encryptedString.toByteArray() : null;
        if (ivBytes == null || encryptedBytes == null) {
            clearUnreadableLegacyKeystoreCredentials("invalid_base64");
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // Mode 2 is Cipher.DECRYPT_MODE. If the alias has no key, getOrCreateSecretKey makes a
            // new one, and decryption then fails with a GeneralSecurityException, which clears the
            // payload.
            cipher.init(2, getOrCreateSecretKey(), new GCMParameterSpec(128, ivBytes));
            byte[] decrypted = cipher.doFinal(encryptedBytes);
            Intrinsics.checkNotNullExpressionValue(decrypted, "cipher.doFinal(encrypted)");
            return parseCredentials(JsonUtils3.parseObject(new String(decrypted, Charsets.UTF_8)), new ClearLegacyKeystoreFunction(this));
        } catch (GeneralSecurityException error) {
            // Each failure is logged with its exception's simple class name as the reason before
            // the keystore keys are removed; null is returned.
            clearUnreadableLegacyKeystoreCredentials(error.getClass().getSimpleName());
        } catch (IOException error) {
            clearUnreadableLegacyKeystoreCredentials(error.getClass().getSimpleName());
        } catch (JSONException error) {
            clearUnreadableLegacyKeystoreCredentials(error.getClass().getSimpleName());
        }
        return null;
    }

    public final StoredCredentials decryptSecurityHelperCredentials(String str) {
        try {
            SecurityHelper securityHelper = SecurityHelper.INSTANCE;
            Context context = this.appContext;
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            return parseCredentials(JsonUtils3.parseObject(securityHelper.decrypt(context, str)), new ClearSecurityHelperFunction(this));
        } catch (SecException error) {
            // The reason carries the SecurityHelper error code, for example "security_guard_"
            // followed by the code number.
            clearUnreadableSecurityHelperCredentials("security_guard_" + error.getErrorCode());
            return null;
        } catch (JSONException error2) {
            clearUnreadableSecurityHelperCredentials(error2.getClass().getSimpleName());
            return null;
        }
    }

    // Removes only the ciphertext and IV, so plain values and the current-format payload stay in
    // place.
    public final void clearUnreadableLegacyKeystoreCredentials(String reason) {
        LiteRpcLogger.error(TAG, "legacy keystore credentials restore failed, reason=" + reason);
        this.prefs.edit().remove(KEY_ENCRYPTED_CREDENTIALS).remove(KEY_ENCRYPTED_CREDENTIALS_IV).commit();
    }

    // Removes only the current-format payload; older-format keys are left untouched.
    public final void clearUnreadableSecurityHelperCredentials(String reason) {
        LiteRpcLogger.error(TAG, "security helper credentials restore failed, reason=" + reason);
        this.prefs.edit().remove(KEY_SECURITY_HELPER_CREDENTIALS).commit();
    }

    public final StoredCredentials restorePlainCredentials() {
        String accountId = this.prefs.getString(KEY_ACCOUNT_ID, null);
        String str = "";
        if (accountId == null) {
            accountId = str;
        }
        String accessToken = this.prefs.getString(KEY_ACCESS_TOKEN, null);
        if (accessToken == null) {
            accessToken = str;
        }
        String refreshToken = this.prefs.getString(KEY_REFRESH_TOKEN, null);
        if (refreshToken != null) {
            str = refreshToken;
        }
        String metaLinkEndpoint = this.prefs.getString(KEY_META_LINK_ENDPOINT, null);
        // Only account id, access token and a valid wss endpoint are required; an empty refresh
        // token is accepted. Failure removes every key.
        if ((accountId.length() == 0) || accessToken.length() == 0 || !WebSocketUrls.isValidWssUrl(metaLinkEndpoint)) {
            LiteRpcLogger.warn(TAG, "credentials restore skipped, reason=incomplete_or_missing");
            clearAllKeys();
            return null;
        }
        LiteRpcLogger.warn(TAG, "credentials restored from local storage");
        saveProfile(accountId, this.prefs.getString(KEY_NICKNAME, null), this.prefs.getString(KEY_AVATAR_URL, null), this.prefs.getString(KEY_INDUSTRY, null), this.prefs.getString(KEY_POSITION, null), this.prefs.getString(KEY_JOB_DESCRIPTION, null));
        Long valueOf = this.prefs.getLong(KEY_ACCESS_TOKEN_EXPIRE_AT, 0L);
        // A missing expiry reads as the default 0, so any value of 0 or below becomes null.
        Long valueOf2 = valueOf.longValue() > 0 ? valueOf : null;
        if (metaLinkEndpoint == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return new StoredCredentials(accountId, accessToken, str, metaLinkEndpoint, valueOf2);
    }

    // Moves profile fields into the profile store; profileSaved tells whether it now holds the profile
    public final void saveProfile(String accountId, String nickname, String avatarUrl, String industry, String position, String jobDescription) {
        boolean z = false;
        // With no profile fields present, both flags stay as load reset them, so
        // validateCredentials migrates straight away.
        if (nickname == null && avatarUrl == null && industry == null && position == null && jobDescription == null) {
            return;
        }
        // An existing profile for the account is kept and never overwritten; that case also counts
        // as saved.
        if (this.profileStore.load(accountId) == null) {
            ProfileStore profileStore = this.profileStore;
            if (ProfileStore.DefaultImpls.save$default(profileStore, new AccountProfile(accountId, nickname, avatarUrl, industry, position, jobDescription), false, 2, (Object) null)) {
                z = true;
            }
        } else {
            z = true;
        }
        this.profileSaved = z;
        // Example: if save returns false, profileSaved is false and profilePending is true, so
        // validateCredentials returns the credentials without migrating them.
        this.profilePending = !z;
    }

    // Writes only the five credential fields; profile fields never enter the current-format
    // payload. A null expiry is stored as null.
    public final String serializeCredentials(StoredCredentials stored) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put(KEY_ACCOUNT_ID, stored.accountId);
        json.put(KEY_ACCESS_TOKEN, stored.accessToken);
        json.put(KEY_REFRESH_TOKEN, stored.refreshToken);
        json.put(KEY_ACCESS_TOKEN_EXPIRE_AT, stored.accessTokenExpireAtMs);
        json.put(KEY_META_LINK_ENDPOINT, stored.metaLinkEndpoint);
        return json.toJSONString();
    }

    public final boolean persistSecurityHelperCredentials(StoredCredentials stored) {
        try {
            SecurityHelper securityHelper = SecurityHelper.INSTANCE;
            Context context = this.appContext;
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            // Encryption runs before commit, so a SecException leaves storage unchanged. Otherwise
            // the new payload and the removal of every older and profile key land in one commit.
            boolean persisted = this.prefs.edit().putString(KEY_SECURITY_HELPER_CREDENTIALS, securityHelper.encrypt(context, serializeCredentials(stored))).remove(KEY_ENCRYPTED_CREDENTIALS).remove(KEY_ENCRYPTED_CREDENTIALS_IV).remove(KEY_ACCOUNT_ID).remove(KEY_ACCESS_TOKEN).remove(KEY_REFRESH_TOKEN).remove(KEY_ACCESS_TOKEN_EXPIRE_AT).remove(KEY_META_LINK_ENDPOINT).remove(KEY_COUNTRY_CODE).remove(KEY_NATIONAL_NUMBER).remove(KEY_NEWLY_REGISTERED).remove(KEY_NICKNAME).remove(KEY_AVATAR_URL).remove(KEY_INDUSTRY).remove(KEY_POSITION).remove(KEY_JOB_DESCRIPTION).commit();
            if (persisted) {
                LiteRpcLogger.warn(TAG, "security helper credentials persisted");
            } else {
                LiteRpcLogger.debug(TAG, "security helper credentials persistence failed");
            }
            return persisted;
        } catch (SecException error) {
            LiteRpcLogger.debug(TAG, "security helper credentials encryption failed, code=" + error.getErrorCode());
            return false;
        }
    }

    @TargetApi(23)
    public final SecretKey getOrCreateSecretKey() throws GeneralSecurityException, IOException {
        SecretKey secretKey;
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load((KeyStore.LoadStoreParameter) null);
        Object key = keyStore.getKey(KEY_ALIAS, (char[]) null);
        if (key instanceof SecretKey) {
            secretKey = (SecretKey) key;
        } else {
            secretKey = null;
        }
        if (secretKey != null) {
            return secretKey;
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", ANDROID_KEY_STORE);
        KeyGenParameterSpec build = new KeyGenParameterSpec.Builder(KEY_ALIAS, 3).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(\n            KEY\u2026ONE)\n            .build()");
        keyGenerator.init(build);
        SecretKey generateKey = keyGenerator.generateKey();
        Intrinsics.checkNotNullExpressionValue(generateKey, "keyGenerator.generateKey()");
        return generateKey;
    }
}
