/*
 * Completes the upgrade parameter RPC. toProductCodeInfo parses the reply, the raw and parsed
 * forms are logged with the elapsed time, and the caller gets the parsed ProductCodeResult. When
 * parsing yields null, the caller gets an invalid-response error listing the new and current
 * product codes and the upgrade mode, each null when there is no response.
 */
package unnamed;

import com.obtaren.qwnote.rpc.market.idl.GooglePlayProductCodeResponse;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpgradeCallback extends RpcCallback<GooglePlayProductCodeResponse> {
	public final ResultCallback20<ProductCodeResult> $callback;
	public final RpcPaymentBackend this$0;
	public final long startNanos;

	public UpgradeCallback(ResultCallback20<ProductCodeResult> resultCallback20, RpcPaymentBackend rpcPaymentBackend, long j) {
		this.$callback = resultCallback20;
		this.this$0 = rpcPaymentBackend;
		this.startNanos = j;
	}

	@Override
	public void onSuccess(@Nullable GooglePlayProductCodeResponse result) {
		ProductCodeResult productInfo = GooglePlayPaymentKt.toProductCodeInfo(result);
		RpcLogger.INSTANCE.log(new UpgradeResponseLog(this.startNanos, result, productInfo));
		if (productInfo == null) {
			this.$callback.onError(RpcPaymentBackend.access$invalidResponse(this.this$0, "upgrade param rejected: new=" + (result != null ? result.upgradeProductCode : null) + " old=" + (result != null ? result.currentProductCode : null) + " mode=" + (result != null ? result.upgradeMode : null)));
			return;
		}
		this.$callback.onSuccess(productInfo);
	}

	@Override
	public void onFailure(@NotNull String errCode, @NotNull String errMsg, @Nullable Throwable cause) {
		Intrinsics.checkNotNullParameter(errCode, "code");
		Intrinsics.checkNotNullParameter(errMsg, "reason");
		RpcLogger.INSTANCE.log(new UpgradeErrorLog(this.startNanos, errCode, errMsg, cause));
		// RPC failures are logged and passed on with their own code and message.
		this.$callback.onError(new ServiceError(errCode, errMsg, null, 4, null));
	}
}
