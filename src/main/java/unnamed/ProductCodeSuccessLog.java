/*
 * Builds the response log entry for a product code exchange when invoked. It holds the elapsed
 * time, the already trimmed product code and the token passed through RpcLogger.redact; either
 * value may be null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class ProductCodeSuccessLog extends LambdaBase<String> implements Function0<String> {
	public final String $productCode;
	public final String $token;
	public final long $startNanos;

	public ProductCodeSuccessLog(long j, String str, String str2) {
		super(0);
		this.$startNanos = j;
		this.$productCode = str;
		this.$token = str2;
	}

	@Override
	@NotNull
	public final String invoke() {
		return "← /r/Adaptor/MarketPurchase/getGooglePlayProductCode " + GooglePlayPaymentKt.formatElapsed(this.$startNanos) + "\n   productCode=" + this.$productCode + "\n   token=" + RpcLogger.INSTANCE.redact(this.$token);
	}
}
