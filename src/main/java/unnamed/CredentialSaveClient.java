package unnamed;

import android.content.Intent;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Status;

/**
 * Saves passwords and account-linking tokens; each save returns a t4c of its result type.
 */
public interface CredentialSaveClient extends com.google.android.gms.common.api.d<CredentialSaveOptions> {
    /**
     * Reads a Status from the given Intent, which may be null.
     */
    @ke8
    Status parseSaveResult(@Nullable2 Intent intent);

    @Deprecated
    @ke8
    t4c<SavePasswordResult> savePassword(@ke8 SavePasswordRequest savePasswordRequest);

    @ke8
    t4c<SaveAccountLinkingTokenResult> saveAccountLinkingToken(@ke8 SaveAccountLinkingTokenRequest saveAccountLinkingTokenRequest);
}
