package unnamed;

import com.obtaren.qwnote.rpc.market.idl.MarketPurchaseService;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class DefaultServiceProvider extends LambdaBase<MarketPurchaseService> implements Function0<MarketPurchaseService> {
	public static final DefaultServiceProvider INSTANCE = new DefaultServiceProvider(0);

	public DefaultServiceProvider() {
		super(0);
	}

	@Override
	@NotNull
	public final MarketPurchaseService invoke() {
		// Looks the service up on every call; a lookup failure throws, and resolveService reports
		// it.
		return (MarketPurchaseService) ServiceLookup.fetchService(LiteRpc.Companion, MarketPurchaseService.class);
	}

	public DefaultServiceProvider(int i) {
		super(i);
	}
}
