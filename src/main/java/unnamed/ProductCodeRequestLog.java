package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Built lazily: the request description is formatted only when invoke runs.
 */
public final class ProductCodeRequestLog extends LambdaBase<String> implements Function0<String> {
	public final PaymentRequest request;

	public ProductCodeRequestLog(PaymentRequest paymentRequest) {
		super(0);
		this.request = paymentRequest;
	}

	@Override
	@NonNull2
	public final String invoke() {
		return "→ /r/Adaptor/MarketPurchase/getGooglePlayProductCode\n" + GooglePlayPaymentKt.buildRequestDescription(this.request);
	}
}
