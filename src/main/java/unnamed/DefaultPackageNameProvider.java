/*
 * Zero-argument function that returns the application's package name from the Doraemon context, or
 * null when reading it throws. Its shared INSTANCE is the package-name source that
 * RpcPaymentBackend uses by default.
 */
package unnamed;

import com.alibaba.doraemon.Doraemon;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nQNRpcPaymentBackend.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNRpcPaymentBackend.kt\ncom/obtaren/qwnote/saas/payment/QNRpcPaymentBackend$2\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,279:1\n1#2:280\n*E\n"})
public final class DefaultPackageNameProvider extends LambdaBase<String> implements Function0<String> {
	public static final DefaultPackageNameProvider INSTANCE = new DefaultPackageNameProvider(0);

	public DefaultPackageNameProvider() {
		super(0);
	}

	@Override
	@Nullable
	public final String invoke() {
		RpcPaymentBackend.getCompanion();
		Object packageName;
		// Any Throwable is wrapped as a failure result and turned into null below, so the caller
		// never sees the exception.
		try {
			Result3.Companion companion = Result3.Companion;
			packageName = Doraemon.getContext().getPackageName();
		} catch (Throwable th) {
			Result3.Companion companion2 = Result3.Companion;
			packageName = ResultKt.createFailure(th);
		}
		return (String) (Result3.isFailure(packageName) ? null : packageName);
	}

	public DefaultPackageNameProvider(int i) {
		super(i);
	}
}
