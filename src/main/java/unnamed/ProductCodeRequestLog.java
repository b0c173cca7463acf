/*
 * Builds the outgoing log entry for a product code exchange when invoked: the call path followed
 * by GooglePlayPaymentKt.describe of the request.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class ProductCodeRequestLog extends LambdaBase<String> implements Function0<String> {
	public final PaymentRequest request;

	public ProductCodeRequestLog(PaymentRequest paymentRequest) {
		super(0);
		this.request = paymentRequest;
	}

	@Override
	@NotNull
	public final String invoke() {
		return "→ /r/Adaptor/MarketPurchase/getGooglePlayProductCode\n" + GooglePlayPaymentKt.describe(this.request);
	}
}
