/*
 * Builds the response log entry for the upgrade parameter call when invoked. It shows the elapsed
 * time, the raw current and upgrade product codes, upgrade mode and base plan id, and the redacted
 * extrasOf value labelled token. It ends with the parsed result's string form. Raw fields print as
 * null when the reply is null, and the parsed value prints as null when parsing failed.
 */
package unnamed;

import com.obtaren.qwnote.rpc.market.idl.GooglePlayProductCodeResponse;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class UpgradeResponseLog extends LambdaBase<String> implements Function0<String> {
	public final ProductCodeResult $param;
	public final GooglePlayProductCodeResponse $response;
	public final long $startNanos;

	public UpgradeResponseLog(long j, GooglePlayProductCodeResponse googlePlayProductCodeResponse, ProductCodeResult upgradeParam) {
		super(0);
		this.$startNanos = j;
		this.$response = googlePlayProductCodeResponse;
		this.$param = upgradeParam;
	}

	@Override
	@NotNull
	public final String invoke() {
		return "← /r/Adaptor/MarketPurchase/getGooglePlayUpgradeParam " + GooglePlayPaymentKt.formatElapsed(this.$startNanos) + "\n   raw currentProductCode=" + (this.$response != null ? this.$response.currentProductCode : null) + " upgradeProductCode=" + (this.$response != null ? this.$response.upgradeProductCode : null) + "\n   raw upgradeMode=" + (this.$response != null ? this.$response.upgradeMode : null) + " basePlanId=" + (this.$response != null ? this.$response.basePlanId : null) + " token=" + RpcLogger.INSTANCE.redact(ProductCodeResponses.extrasOf(this.$response)) + "\n   parsed " + this.$param;
	}
}
