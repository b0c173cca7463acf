/*
 * Declares a client keyed by CredentialSaveOptions through HasApiKey, whose save calls return
 * Tasks and whose result Intents are parsed into a Status.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Status;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Saves passwords and account-linking tokens; each save returns a Task of its result type.
 */
public interface CredentialSaveClient extends com.google.android.gms.common.api.HasApiKey<CredentialSaveOptions> {
    /**
     * Accepts a null Intent yet is declared never to return null.
     */
    @NonNull
    Status parseSaveResult(@Nullable Intent intent);

    /**
     * Deprecated; saveAccountLinkingToken is the non-deprecated save call.
     */
    @Deprecated
    @NonNull
    com.google.android.gms.tasks.Task<SavePasswordResult> savePassword(@NonNull SavePasswordRequest savePasswordRequest);

    @NonNull
    com.google.android.gms.tasks.Task<SaveAccountLinkingTokenResult> saveAccountLinkingToken(@NonNull SaveAccountLinkingTokenRequest saveAccountLinkingTokenRequest);
}
