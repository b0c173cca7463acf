/*
 * Bridges a status callback into a Task: each onStatusResult completes the held
 * TaskCompletionSource through TaskUtil, with a result when the status succeeds or an ApiException
 * otherwise. The owner passed to the constructor is not kept.
 */
package unnamed;

import com.google.android.gms.auth.api.phone.SmsCodeAutofillClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultHandler extends AutofillPermissionStateCallbackStub {
	public final TaskCompletionSource callback;

	public StatusResultHandler(SmsCodeAutofillClient owner, TaskCompletionSource callback) {
		this.callback = callback;
	}

	@Override
	public final void onStatusResult(Status status, int statusCode) {
		TaskUtil.setResultOrApiException(status, statusCode, this.callback);
	}
}
