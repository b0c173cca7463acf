/*
 * Authorization client contract: authorize starts a request as a Task, and parseResult turns a
 * returned Intent into an AuthorizationResult.
 */
package unnamed;

import com.google.android.gms.tasks.Task;


import android.content.Intent;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.ApiException;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AuthorizationClient2 extends com.google.android.gms.common.api.HasApiKey<com.google.android.gms.auth.api.identity.zbc> {

    @NonNull
    Task<AuthorizationResult> authorize(@NonNull AuthorizationRequest request);

    /**
     * Accepts a null Intent in its signature, and reports failure by throwing ApiException instead
     * of returning null.
     */
    @NonNull
    AuthorizationResult parseResult(@Nullable Intent intent) throws ApiException;

}
