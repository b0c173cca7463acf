/*
 * Receives the result of an account change events request and hands the status, the response and
 * the stored TaskCompletionSource to TaskUtil.setResultOrApiException. The client argument is not
 * kept.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskUtil;

import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.common.api.Status;
import androidx.annotation.Nullable;

public final class AccountChangeCallback extends AccountChangeEventsCallbackStub {

    public final TaskCompletionSource callback;

    public AccountChangeCallback(final GoogleApi client, final TaskCompletionSource callback) {
        this.callback = callback;
    }

    @Override
    public final void onAccountChangeEvents(final Status status, @Nullable final AccountChangeEventsResponse accountChangeEventsResponse) {
        TaskUtil.setResultOrApiException(status, accountChangeEventsResponse, this.callback);
    }
}
