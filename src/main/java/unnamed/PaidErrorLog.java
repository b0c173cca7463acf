/*
 * Builds the failure log line for the purchase report call only when invoke runs. The line holds
 * the path, the elapsed time since the start timestamp, the error code, the reason and a
 * description of the cause.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class PaidErrorLog extends LambdaBase<String> implements Function0<String> {
	public final Throwable $cause;
	public final String $errCode;
	public final String $errMsg;
	public final long $startNanos;

	public PaidErrorLog(long j, String str, String str2, Throwable th) {
		super(0);
		this.$startNanos = j;
		this.$errCode = str;
		this.$errMsg = str2;
		this.$cause = th;
	}

	@Override
	@NotNull
	public final String invoke() {
		return "✗ /r/Adaptor/MarketPurchase/googlePlayPaid " + GooglePlayPaymentKt.formatElapsed(this.$startNanos) + "\n   code=" + this.$errCode + " reason=" + this.$errMsg + GooglePlayPaymentKt.describeThrowable(this.$cause);
	}
}
