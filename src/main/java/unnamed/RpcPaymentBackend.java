/*
 * Payment backend that sends Google Play purchase calls over the market purchase RPC service:
 * product code lookup, upgrade parameter lookup and purchase reporting. Each public call first
 * resolves the service through serviceProvider. If that throws, the caller's callback gets an
 * invalid-response error and nothing is sent. Otherwise the call takes a start time, logs the
 * request lazily and gives a per-call RpcCallback the caller's callback, this backend and the
 * start time, so replies are logged with elapsed time and malformed ones become errors through
 * invalidResponse.
 */
package unnamed;

import com.obtaren.qwnote.rpc.market.idl.MarketPurchaseService;
import com.obtaren.qwnote.rpc.market.idl.PurchaseSubscribeRequest;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RpcPaymentBackend implements PaymentBackend {
    @Deprecated
    @NotNull
    public static final String PRODUCT_CODE_PATH = "/r/Adaptor/MarketPurchase/getGooglePlayProductCode";
    @Deprecated
    @NotNull
    public static final String UPGRADE_PARAM_PATH = "/r/Adaptor/MarketPurchase/getGooglePlayUpgradeParam";
    @Deprecated
    @NotNull
    public static final String PAID_PATH = "/r/Adaptor/MarketPurchase/googlePlayPaid";
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public final Function0<MarketPurchaseService> serviceProvider;
    @NotNull
    public final Function0<String> packageNameProvider;

    public RpcPaymentBackend() {
        // Mask 3 selects both defaults, DefaultServiceProvider2 and DefaultPackageNameProvider.
        this(null, null, 3, null);
    }

    public static final Companion getCompanion() {
        return Companion;
    }

    /**
     * Lets the callback classes build the same GP_PAY_RPC_RESP_INVALID error as this backend.
     */
    public static final ServiceError access$invalidResponse(RpcPaymentBackend backend, String detail) {
        return backend.invalidResponse(detail);
    }

    public RpcPaymentBackend(@NotNull Function0<? extends MarketPurchaseService> serviceProvider, @NotNull Function0<String> packageNameProvider) {
        Intrinsics.checkNotNullParameter(serviceProvider, "serviceProvider");
        Intrinsics.checkNotNullParameter(packageNameProvider, "packageNameProvider");
        this.serviceProvider = (Function0<MarketPurchaseService>) serviceProvider;
        this.packageNameProvider = packageNameProvider;
    }

    public RpcPaymentBackend(Function0 function0, Function0 function02, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 swaps in the default service provider and bit 2 the default package-name provider;
        // for example, mask 2 keeps the given service provider.
        this((i & 1) != 0 ? DefaultServiceProvider2.INSTANCE : function0, (i & 2) != 0 ? DefaultPackageNameProvider.INSTANCE : function02);
    }

    @Override
    public void queryProductCode(@NotNull PaymentRequest request, @NotNull ResultCallback20<ProductCodeResult> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Null means the error was already sent to callback, so returning here avoids reporting a
        // second outcome.
        MarketPurchaseService service = resolveService(callback);
        if (service == null) {
            return;
        }
        // Taken after the service lookup, so logged elapsed times leave the lookup out.
        long startNanos = System.nanoTime();
        RpcLogger.INSTANCE.log(new ProductCodeRequestLog(request));
        service.getGooglePlayProductCode(GooglePlayPaymentKt.toProductCodeParam(request), new ProductCodeCallback(callback, this, startNanos));
    }

    @Override
    public void queryUpgradeParam(@NotNull PaymentRequest request, @NotNull ResultCallback20<ProductCodeResult> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        MarketPurchaseService service = resolveService(callback);
        if (service == null) {
            return;
        }
        long startNanos = System.nanoTime();
        RpcLogger.INSTANCE.log(new UpgradeRequestLog(request));
        // Sends the same parameter shape as the product code lookup, but UpgradeCallback parses
        // the reply into a ProductCodeResult.
        service.getGooglePlayUpgradeParam(GooglePlayPaymentKt.toProductCodeParam(request), new UpgradeCallback(callback, this, startNanos));
    }

    @Override
    public void submitPurchase(@NotNull String productCode, @NotNull String purchaseToken, @NotNull ResultCallback20<String> callback) {
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(callback, "callback");
        MarketPurchaseService service = resolveService(callback);
        if (service == null) {
            return;
        }
        // Read before the timer starts, so a slow package-name lookup is not counted in the
        // elapsed time.
        String packageNameToUse = this.packageNameProvider.invoke();
        long startNanos = System.nanoTime();
        RpcLogger.INSTANCE.log(new PaidRequestLog(productCode, packageNameToUse, purchaseToken));
        PurchaseSubscribeRequest purchaseSubscribeRequest = new PurchaseSubscribeRequest();
        purchaseSubscribeRequest.productCode = productCode;
        purchaseSubscribeRequest.purchaseToken = purchaseToken;
        purchaseSubscribeRequest.packageName = packageNameToUse;
        service.googlePlayPaid(purchaseSubscribeRequest, new PaidCallback(callback, this, startNanos));
    }

    public final ServiceError invalidResponse(String detail) {
        // Used for every problem found locally, from an unavailable service to a reply missing
        // required fields; RPC failures keep their own codes.
        return new ServiceError("GP_PAY_RPC_RESP_INVALID", detail, null, 4, null);
    }

    /**
     * Runs the provider and catches any Throwable. On failure it sends callback an error such as
     * "market purchase rpc unavailable: " plus the exception message and returns null, so callers
     * must stop when they get null.
     */
    public final <T> MarketPurchaseService resolveService(ResultCallback20<T> callback) {
        Object result;
        Function0<MarketPurchaseService> function0 = this.serviceProvider;
        try {
            Result3.Companion companion = Result3.Companion;
            result = function0.invoke();
        } catch (Throwable th) {
            Result3.Companion companion2 = Result3.Companion;
            result = ResultKt.createFailure(th);
        }
        Throwable error = Result3.exceptionOrNull(result);
        if (error != null) {
            callback.onError(invalidResponse("market purchase rpc unavailable: " + error.getMessage()));
            result = null;
        }
        return (MarketPurchaseService) result;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
