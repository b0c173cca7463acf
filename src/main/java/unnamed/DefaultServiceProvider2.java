/*
 * Zero-argument function that looks up the MarketPurchaseService RPC proxy through ServiceLookup
 * on each invoke. Its INSTANCE is RpcPaymentBackend's default service source, and
 * RpcPaymentBackend catches anything the lookup throws.
 */
package unnamed;

import com.obtaren.qwnote.rpc.market.idl.MarketPurchaseService;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class DefaultServiceProvider2 extends LambdaBase<MarketPurchaseService> implements Function0<MarketPurchaseService> {
	public static final DefaultServiceProvider2 INSTANCE = new DefaultServiceProvider2(0);

	public DefaultServiceProvider2() {
		super(0);
	}

	@Override
	@NotNull
	public final MarketPurchaseService invoke() {
		return (MarketPurchaseService) ServiceLookup.fetchService(LiteRpc.Companion, MarketPurchaseService.class);
	}

	public DefaultServiceProvider2(int i) {
		super(i);
	}
}
