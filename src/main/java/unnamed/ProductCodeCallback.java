/*
 * Completes the product code exchange RPC. The product code and the token are each trimmed and
 * count as absent when null or blank, and both are then logged with the elapsed time. Without a
 * product code the caller gets an invalid-response error; otherwise it gets a ProductCodeResult
 * holding the code and the token. RPC failures are logged and passed on with their own code and
 * message.
 */
package unnamed;

import kotlin.text.StringsKt;
import com.obtaren.qwnote.rpc.market.idl.GetGooglePlayProductCodeResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nQNRpcPaymentBackend.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNRpcPaymentBackend.kt\ncom/obtaren/qwnote/saas/payment/QNRpcPaymentBackend$exchangeProductCode$2\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,279:1\n1#2:280\n*E\n"})
public final class ProductCodeCallback extends RpcCallback<GetGooglePlayProductCodeResponse> {
	public final ResultCallback20<ProductCodeResult> $callback;
	public final RpcPaymentBackend this$0;
	public final long startNanos;

	public ProductCodeCallback(ResultCallback20<ProductCodeResult> resultCallback20, RpcPaymentBackend rpcPaymentBackend, long j) {
		this.$callback = resultCallback20;
		this.this$0 = rpcPaymentBackend;
		this.startNanos = j;
	}

	@Override
	public void onSuccess(@Nullable GetGooglePlayProductCodeResponse result) {
		String gpProductId;
		String strTrim;
		// For example, "  sku1 " becomes "sku1", while "   ", a null field or a null response
		// leaves strTrim null.
		if (result == null || (gpProductId = result.productCode) == null || (strTrim = StringsKt.trim(gpProductId).toString()) == null || StringUtils6.isBlank(strTrim)) {
			strTrim = null;
		}
		String token;
		String strTrim2;
		// The token is optional: a missing one is logged and passed on as null instead of failing
		// the call.
		if (result == null || (token = result.token) == null || (strTrim2 = StringsKt.trim(token).toString()) == null || StringUtils6.isBlank(strTrim2)) {
			strTrim2 = null;
		}
		RpcLogger.INSTANCE.log(new ProductCodeSuccessLog(this.startNanos, strTrim, strTrim2));
		// Only a missing product code fails the call; it still comes after the log line, so
		// rejected replies are logged too.
		if (strTrim == null) {
			this.$callback.onError(RpcPaymentBackend.access$invalidResponse(this.this$0, "product code exchange returned no GP product id"));
			return;
		}
		// The trimmed code goes in the first slot and the token, possibly null, in the fifth.
		this.$callback.onSuccess(new ProductCodeResult(strTrim, null, null, null, strTrim2, 12, null));
	}

	@Override
	public void onFailure(@NotNull String errCode, @NotNull String errMsg, @Nullable Throwable cause) {
		Intrinsics.checkNotNullParameter(errCode, "code");
		Intrinsics.checkNotNullParameter(errMsg, "reason");
		RpcLogger.INSTANCE.log(new ProductCodeErrorLog(this.startNanos, errCode, errMsg, cause));
		this.$callback.onError(new ServiceError(errCode, errMsg, null, 4, null));
	}
}
