/*
 * Immutable options that copy a ConfigBuilder's enabled flag into forceSaveDialog and its label
 * into logSessionId, with DEFAULT built from an untouched ConfigBuilder. consumerPackage is always
 * null, so toBundle, equals and hashCode carry a fixed null for it, and only the other two fields
 * can set two instances apart.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import androidx.annotation.Nullable;

@Deprecated
public final class CredentialSaveOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    public static final CredentialSaveOptions DEFAULT;
    public final String consumerPackage = null;
    public final boolean forceSaveDialog;
	@Nullable
    public final String logSessionId;

    static {
        ConfigBuilder configBuilder = new ConfigBuilder();
        // DEFAULT takes whatever initial values ConfigBuilder's fields hold.
        DEFAULT = new CredentialSaveOptions(configBuilder);
    }

    public CredentialSaveOptions(ConfigBuilder configBuilder) {
        this.forceSaveDialog = configBuilder.enabled;
        this.logSessionId = configBuilder.label;
    }

    public static String getConsumerPackage(CredentialSaveOptions saveOptions) {
        String str = saveOptions.consumerPackage;
        return null;
    }

    public static String getLogSessionId(CredentialSaveOptions saveOptions) {
        return saveOptions.logSessionId;
    }

    public static boolean isForceSaveDialog(CredentialSaveOptions saveOptions) {
        return saveOptions.forceSaveDialog;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The consumer_package key is still written, with a null value, so the bundle always holds
        // all three keys.
        bundle.putString("consumer_package", null);
        bundle.putBoolean("force_save_dialog", this.forceSaveDialog);
        bundle.putString("log_session_id", this.logSessionId);
        return bundle;
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CredentialSaveOptions)) {
            return false;
        }
        CredentialSaveOptions credentialSaveOptions = (CredentialSaveOptions) object;
        String str = credentialSaveOptions.consumerPackage;
        return BundleHelper.objectsEqual(null, null) && this.forceSaveDialog == credentialSaveOptions.forceSaveDialog && BundleHelper.objectsEqual(this.logSessionId, credentialSaveOptions.logSessionId);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three slots that equals compares, so equal options give equal hash
        // codes.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.forceSaveDialog), this.logSessionId});
    }

}
