/*
 * Builds the response log entry for a purchase report when invoked: elapsed time, success flag and
 * order id. Both fields print as null when the response is null, so a missing response can be
 * logged without throwing.
 */
package unnamed;

import com.obtaren.qwnote.rpc.market.idl.GooglePlayOperateResponse;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class PaidResponseLog extends LambdaBase<String> implements Function0<String> {
	public final GooglePlayOperateResponse $response;
	public final long $startNanos;

	public PaidResponseLog(long j, GooglePlayOperateResponse googlePlayOperateResponse) {
		super(0);
		this.$startNanos = j;
		this.$response = googlePlayOperateResponse;
	}

	@Override
	@NotNull
	public final String invoke() {
		return "← /r/Adaptor/MarketPurchase/googlePlayPaid " + GooglePlayPaymentKt.formatElapsed(this.$startNanos) + "\n   success=" + (this.$response != null ? this.$response.success : null) + " orderId=" + (this.$response != null ? this.$response.orderId : null);
	}
}
