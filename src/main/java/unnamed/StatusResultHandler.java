package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResultHandler extends AutofillPermissionStateCallbackStub {
	public final TaskSource callback;

	/**
	 * The owner is not kept. Only the callback is stored.
	 */
	public StatusResultHandler(StatusCallbackOwner owner, TaskSource callback) {
		this.callback = callback;
	}

	@Override
	public final void onStatusResult(Status status, int statusCode) {
		TaskResults.completeWithStatus(status, statusCode, this.callback);
	}
}
