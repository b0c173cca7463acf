/*
 * Keeps the privacy-policy consent flag as one boolean in a private SharedPreferences file, read
 * by isAgreed and set to true by setAgreed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Stores whether the user has agreed to the application privacy policy.
 */
public final class PrivacyConsentStore {

    @NotNull
    public static final String PREF_NAME = "qwennote_privacy_consent";

    @NotNull
    public static final String KEY_PRIVACY_AGREED = "privacy_policy_agreed";

    /**
     * Shared instance; the public constructor still lets callers create others, which all read the
     * same file.
     */
    @NotNull
    public static final PrivacyConsentStore INSTANCE = new PrivacyConsentStore();

    public PrivacyConsentStore() {
        super();
    }

    /**
     * Returns false until setAgreed has written the key.
     */
    public final boolean isAgreed(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getBoolean(KEY_PRIVACY_AGREED, false);
    }

    /**
     * Writes agreement synchronously so callers can rely on the return value.
     */
    @SuppressLint("ApplySharedPref")
    public final boolean setAgreed(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only true is ever written, and commit's result is false if the write fails.
        return getPreferences(context)
                .edit()
                .putBoolean(KEY_PRIVACY_AGREED, true)
                .commit();
    }

    public final SharedPreferences getPreferences(Context context) {
        // The application context is used so every caller gets the same preferences file, whatever
        // context it passes in.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
