/*
 * Builds the outgoing log entry for a purchase report only when invoke runs, one field per line.
 * The purchase token goes through RpcLogger.redact before it is shown.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class PaidRequestLog extends LambdaBase<String> implements Function0<String> {
	public final String $packageName;
	public final String $productCode;
	public final String $purchaseToken;

	public PaidRequestLog(String str, String str2, String str3) {
		super(0);
		this.$productCode = str;
		this.$packageName = str2;
		this.$purchaseToken = str3;
	}

	@Override
	@NotNull
	public final String invoke() {
		return "→ /r/Adaptor/MarketPurchase/googlePlayPaid\n   productCode=" + this.$productCode + "\n   packageName=" + this.$packageName + "\n   purchaseToken=" + RpcLogger.INSTANCE.redact(this.$purchaseToken);
	}
}
