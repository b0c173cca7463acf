/*
 * Wraps the Play services Identity authorization API in a GoogleApi client that starts
 * authorization calls and turns the returned Intent into a result. Each constructor swaps the
 * caller's options for a copy carrying a generated token, and authorize() copies the request,
 * stamps it with the value from getApiOptions().zbb() and sends it as a read call. parseResult()
 * checks the Intent's "status" extra before it reads "authorization_result", so a failed status is
 * reported even when a result is present.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.zbb;
import com.google.android.gms.auth.api.identity.zbc;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AuthorizationClient extends GoogleApi<zbc> implements AuthorizationClient2 {
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder FACTORY = new ClientBuilderFactory2(0);
    public static final Api API = new Api<>("Auth.Api.Identity.Authorization.API", AuthorizationClient.FACTORY, AuthorizationClient.CLIENT_KEY);

    public AuthorizationClient(@NonNull final Activity activity, @NonNull final zbc authorizationOptions) {
        // Both constructors pass the options through withGeneratedToken, so each client instance
        // carries its own token instead of the caller's options object.
        super(activity, AuthorizationClient.API, withGeneratedToken(authorizationOptions), GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public AuthorizationClient(@NonNull final Context context, @NonNull final zbc authorizationOptions) {
        super(context, AuthorizationClient.API, withGeneratedToken(authorizationOptions), GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    // Copies the given options and attaches a freshly generated token.
    private static zbc withGeneratedToken(final zbc authorizationOptions) {
        final zbb builder = zbb.zbc(authorizationOptions);
        builder.zba(TokenGenerator.generateToken());
        return builder.zbb();
    }

    @Override
    public final Task<AuthorizationResult> authorize(@NonNull final AuthorizationRequest request) {
        Preconditions.checkNotNull(request);
        // The caller's request is not changed; a builder copy receives the options value, so the
        // same request object can go to several clients.
        final AuthorizationRequest.Builder requestBuilder = AuthorizationRequest.zba(request);
        requestBuilder.zbb(getApiOptions().zbb());
        final AuthorizationRequest authorizationRequest = requestBuilder.build();
        final TaskApiCall.Builder<AuthorizationServiceClient, AuthorizationResult> callBuilder = TaskApiCall.builder();
        callBuilder.setFeatures(new Feature[] { AuthorizationFeature.AUTHORIZATION });
        callBuilder.run(new AuthorizationCall(this, authorizationRequest));
        // Missing features are not auto-resolved, so a service that lacks AUTHORIZATION makes the
        // returned task fail.
        callBuilder.setAutoResolveMissingFeatures(false);
        callBuilder.setMethodKey(1534);
        return doRead(callBuilder.build());
    }

    @Override
    public final AuthorizationResult parseResult(@Nullable final Intent intent) throws ApiException {
        // Failures are checked in a fixed order: no Intent gives an internal error, then a missing
        // or undecodable status counts as cancelled, then a non-success status is thrown as it is,
        // and only then is the result read.
        if (intent == null) {
            throw new ApiException(Status.RESULT_INTERNAL_ERROR);
        }
        final byte[] byteArrayExtra = intent.getByteArrayExtra("status");
        final Status status = (byteArrayExtra == null) ? null : SafeParcelableSerializer.deserializeFromBytes(byteArrayExtra, Status.CREATOR);
        if (status == null) {
            throw new ApiException(Status.RESULT_CANCELED);
        }
        if (!status.isSuccess()) {
            throw new ApiException(status);
        }
        final byte[] byteArrayExtra2 = intent.getByteArrayExtra("authorization_result");
        final AuthorizationResult result = (byteArrayExtra2 == null) ? null : SafeParcelableSerializer.deserializeFromBytes(byteArrayExtra2, AuthorizationResult.CREATOR);
        // A success status with no decodable result is reported as an internal error, not as a
        // cancellation.
        if (result == null) {
            throw new ApiException(Status.RESULT_INTERNAL_ERROR);
        }
        return result;
    }
}
