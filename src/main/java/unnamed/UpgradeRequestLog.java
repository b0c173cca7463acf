/*
 * Builds the outgoing log entry for an upgrade parameter lookup when invoked: the call path
 * followed by GooglePlayPaymentKt.describe of the request.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class UpgradeRequestLog extends LambdaBase<String> implements Function0<String> {
	public final PaymentRequest request;

	public UpgradeRequestLog(PaymentRequest paymentRequest) {
		super(0);
		this.request = paymentRequest;
	}

	@Override
	@NotNull
	public final String invoke() {
		return "→ /r/Adaptor/MarketPurchase/getGooglePlayUpgradeParam\n" + GooglePlayPaymentKt.describe(this.request);
	}
}
