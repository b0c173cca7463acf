/*
 * Pairs a Status with a token for ProxyApi.TokenResult. The Status constructor leaves the token
 * empty, and the String constructor pairs the token with Status.RESULT_SUCCESS.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.api.Status;

import javax.annotation.Nonnull;

public final class StatusResultImpl implements ProxyApi.TokenResult {
    public final Status status;
    public final String token;

    public StatusResultImpl(@Nonnull Status status) {
        // Both constructors reject a null argument through Preconditions.checkNotNull before any
        // field is assigned.
        Preconditions.checkNotNull(status);
        this.status = status;
        this.token = "";
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    public StatusResultImpl(@Nonnull String str) {
        Preconditions.checkNotNull(str);
        this.token = str;
        this.status = Status.RESULT_SUCCESS;
    }
}
