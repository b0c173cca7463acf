/*
 * Completes the purchase report RPC. It logs the response with its elapsed time and passes either
 * the extracted order id or an error to the caller's callback. A reply with no order id becomes an
 * invalid-response error that shows the success flag.
 */
package unnamed;

import com.obtaren.qwnote.rpc.market.idl.GooglePlayOperateResponse;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaidCallback extends RpcCallback<GooglePlayOperateResponse> {
	public final ResultCallback20<String> $callback;
	public final RpcPaymentBackend this$0;
	/**
	 * System.nanoTime value from before the request, used only to report elapsed time in the logs.
	 */
	public final long startNanos;

	public PaidCallback(ResultCallback20<String> resultCallback20, RpcPaymentBackend rpcPaymentBackend, long j) {
		this.$callback = resultCallback20;
		this.this$0 = rpcPaymentBackend;
		this.startNanos = j;
	}

	@Override
	public void onSuccess(@Nullable GooglePlayOperateResponse result) {
		String strExtractOrderId = GooglePlayPaymentKt.orderIdOf(result);
		RpcLogger.INSTANCE.log(new PaidResponseLog(this.startNanos, result));
		// No order id means the report was not accepted. The message carries the success flag, or
		// null when there is no response.
		if (strExtractOrderId == null) {
			this.$callback.onError(RpcPaymentBackend.access$invalidResponse(this.this$0, "purchase report rejected: success=" + (result != null ? result.success : null)));
			return;
		}
		this.$callback.onSuccess(strExtractOrderId);
	}

	@Override
	public void onFailure(@NotNull String errCode, @NotNull String errMsg, @Nullable Throwable cause) {
		Intrinsics.checkNotNullParameter(errCode, "code");
		Intrinsics.checkNotNullParameter(errMsg, "reason");
		RpcLogger.INSTANCE.log(new PaidErrorLog(this.startNanos, errCode, errMsg, cause));
		// RPC failures keep their own code and message instead of the invalid-response code.
		this.$callback.onError(new ServiceError(errCode, errMsg, null, 4, null));
	}
}
