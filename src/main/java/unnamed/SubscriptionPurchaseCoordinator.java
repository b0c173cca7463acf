/*
 * Runs a subscription purchase as a chain of asynchronous callbacks. purchase checks the signed-in
 * account and claims the active slot, queryPurchase asks the backend for the product code,
 * fetchProductDetails looks the product up through the gateway, startPurchase dispatches the
 * billing request, and uploadReceipt sends the purchase token to the backend. Each step receives
 * the same PendingCallback, and errors and the final order ID are reported on it. Failed uploads
 * are retried through the RetryScheduler with a growing attempt number until reportFailure gives
 * up; the static activeCallback is shared by every coordinator instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;

@SourceDebugExtension("SMAP\nQNSubscriptionPurchaseCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNSubscriptionPurchaseCoordinator.kt\ncom/obtaren/qwnote/saas/payment/QNSubscriptionPurchaseCoordinator\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,449:1\n1#2:450\n*E\n")
public final class SubscriptionPurchaseCoordinator {

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * reportFailure writes the same limit of 10 and delay of 3000 ms inline, so changing these
     * constants alone does not change retry behaviour.
     */
    public static final int MAX_RETRY_ATTEMPTS = 10;
    public static final long RETRY_DELAY_MS = 3000L;

    @NonNull
    public static final String EMPTY_STRING = "";

    @NonNull
    public static final String LOG_TAG = "SubscriptionPurchase";

    @NonNull
    public static final Companion COMPANION = new Companion(null);

    // Only the most recent purchase flow stays active; starting a new one cancels the previous.
    @NonNull
    public static final AtomicReference<PendingCallback> activeCallback = new AtomicReference<>(null);

    @NonNull
    public final PermissionDataSource gateway;

    @NonNull
    public final PaymentBackend backend;

    @NonNull
    public final RetryScheduler retryScheduler;

    @NonNull
    public final Function0<String> accountIdProvider;
    /**
     * Chooses the query path in queryPurchase: true asks for the product code directly, and false
     * asks for upgrade parameters and converts them.
     */
    public final boolean useDirectQuery;

    public SubscriptionPurchaseCoordinator(@NonNull PermissionDataSource gateway, @NonNull PaymentBackend backend, @NonNull RetryScheduler retryScheduler, @NonNull Function0<String> accountIdProvider, boolean useDirectQuery) {
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(backend, "backend");
        Intrinsics.checkNotNullParameter(retryScheduler, "retryScheduler");
        Intrinsics.checkNotNullParameter(accountIdProvider, "accountIdProvider");
        this.gateway = gateway;
        this.backend = backend;
        this.retryScheduler = retryScheduler;
        this.accountIdProvider = accountIdProvider;
        this.useDirectQuery = useDirectQuery;
    }

    /**
     * Each bit in mask replaces one argument with its default: 2 for the backend, 4 for the retry
     * scheduler, 8 for the account provider, and 16 forces useDirectQuery to true. For mask 6 the
     * backend and scheduler are replaced, while the given account provider and flag are kept.
     */
    public SubscriptionPurchaseCoordinator(PermissionDataSource gateway, PaymentBackend backend, RetryScheduler retryScheduler, Function0 accountIdProvider, boolean useDirectQuery, int mask, DefaultConstructorMarker marker) {
        // The defaults: the market server's RPC backend, retries on the main thread, the signed-in
        // account, and the product code query.
        this(gateway, (mask & 2) != 0 ? new RpcPaymentBackend() : backend,
                (mask & 4) != 0 ? DefaultRetryScheduler.INSTANCE : retryScheduler,
                (mask & 8) != 0 ? (Function0<String>) () -> AppConfig.accountId : accountIdProvider,
                (mask & 16) != 0 || useDirectQuery);
    }

    /**
     * Static bridges that forward to the instance methods of the same names.
     */
    public static final void access$startPurchase(SubscriptionPurchaseCoordinator coordinator, EventDispatcher4 launcher, ProductCodeResult productDetails, SubscriptionOffer offer, String accountId, PendingCallback pendingCallback) {
        coordinator.startPurchase(launcher, productDetails, offer, accountId, pendingCallback);
    }

    public static final void access$fetchProductDetails(SubscriptionPurchaseCoordinator coordinator, EventDispatcher4 launcher, PaymentRequest params, ProductCodeResult productDetails, String accountId, PendingCallback pendingCallback) {
        coordinator.fetchProductDetails(launcher, params, productDetails, accountId, pendingCallback);
    }

    public static final void access$uploadReceipt(SubscriptionPurchaseCoordinator coordinator, ProductCodeResult productDetails, PurchaseRecord record, PendingCallback pendingCallback, int attempt) {
        coordinator.uploadReceipt(productDetails, record, pendingCallback, attempt);
    }

    public static final void access$reportFailure(SubscriptionPurchaseCoordinator coordinator, ProductCodeResult productDetails, PurchaseRecord record, PendingCallback pendingCallback, int attempt, String errorCode, String detail) {
        coordinator.reportFailure(productDetails, record, pendingCallback, attempt, errorCode, detail);
    }

    /**
     * Bit 8 of mask makes attempt default to 0, the first upload.
     */
    public static void uploadReceipt$default(SubscriptionPurchaseCoordinator coordinator, ProductCodeResult productDetails, PurchaseRecord record, PendingCallback pendingCallback, int attempt, int mask, Object marker) {
        coordinator.uploadReceipt(productDetails, record, pendingCallback, (mask & 8) != 0 ? 0 : attempt);
    }

    public final void queryPurchase(PaymentRequest params, ResultCallback20<ProductCodeResult> callback) {
        // The request is converted once here, and the same status info goes to whichever backend
        // query is used.
        PaymentRequest statusInfo = PurchaseCoordinatorKt.toStatusInfo(params);
        if(this.useDirectQuery) {
            this.backend.queryProductCode(statusInfo, callback);
            return;
        }
        this.backend.queryUpgradeParam(statusInfo, new QueryCallbackAdapter(callback));
    }

    public final void startPurchase(EventDispatcher4 launcher, ProductCodeResult productDetails, SubscriptionOffer offer, String accountId, PendingCallback pendingCallback) {
        // An account ID carried by the product details takes precedence over the signed-in one.
        // The old product ID is sent only when an upgrade mode is set, so a plain purchase never
        // carries a product to replace.
        launcher.dispatch(new BillingPurchaseRequest(productDetails.productId, offer.offerToken, (productDetails.accountId == null ? accountId : productDetails.accountId), (productDetails.upgradeMode == null ? null : productDetails.oldProductId), productDetails.upgradeMode), new PurchaseVerifyCallback(productDetails, pendingCallback, this));
    }

    public final void fetchProductDetails(EventDispatcher4 launcher, PaymentRequest params, ProductCodeResult productDetails, String accountId, PendingCallback pendingCallback) {
        // The gateway is queried for this single product; ProductQueryCallback receives the result
        // and continues to startPurchase.
        this.gateway.checkPermissionAvailability(CollectionsKt.listOf(productDetails.productId), new ProductQueryCallback(pendingCallback, this, launcher, productDetails, accountId, params));
    }

    public final void uploadReceipt(ProductCodeResult productDetails, PurchaseRecord record, PendingCallback pendingCallback, int attempt) {
        // The backend answers with an order ID; a transport error and a blank order ID both go
        // through reportFailure, so either one can be retried.
        this.backend.submitPurchase(productDetails.productId, record.purchaseToken, new ResultCallback20<String>() {
            @Override
            public void onError(@NonNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                SubscriptionPurchaseCoordinator.this.reportFailure(productDetails, record, pendingCallback, attempt, "GP_PAY_RECEIPT_UPLOAD_FAILED", "code=" + error.code + " reason=" + error.message);
            }

            @Override
            public void onSuccess(@NonNull String value) {
                Intrinsics.checkNotNullParameter(value, "value");
                if(StringUtils6.isBlank(value)) {
                    SubscriptionPurchaseCoordinator.this.reportFailure(productDetails, record, pendingCallback, attempt, "GP_PAY_RPC_RESP_INVALID", "blank orderId");
                    return;
                }
                // Only a non-blank order ID completes the flow.
                pendingCallback.onSuccess(value);
            }
        });
    }

    public final void reportFailure(ProductCodeResult productDetails, PurchaseRecord record, PendingCallback pendingCallback, int attempt, String errorCode, String detail) {
        // Attempts count from 0, so the upload runs at most 11 times: a failure at attempt 10 logs
        // attempts=11 and reports errorCode as the final result. An earlier failure, for example
        // at attempt 0, logs attempt=1 and schedules a RetryAction that uploads again with attempt
        // 1 after 3000 ms.
        if(attempt >= 10) {
            PaymentLogger.error("", "SubscriptionPurchase", "[report] gave up productCode=" + productDetails.productId + " attempts=" + (attempt + 1) + " terminalCode=" + errorCode + " " + detail);
            PurchaseCoordinatorKt.reportMessage(pendingCallback, errorCode);
            return;
        }
        PaymentLogger.warn("", "SubscriptionPurchase", "[report] failed productCode=" + productDetails.productId + " attempt=" + (attempt + 1) + " " + detail);
        this.retryScheduler.schedule(3000L, new RetryAction(pendingCallback, this, productDetails, record, attempt));
    }

    public final void purchase(@NonNull EventDispatcher4 launcher, @NonNull PaymentRequest params, @NonNull ResultCallback25 handler) {
        Intrinsics.checkNotNullParameter(launcher, "launcher");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(handler, "handler");
        String accountId = (String)this.accountIdProvider.invoke();
        // Without a non-blank account the handler is told directly; no PendingCallback is created
        // and the active flow stays untouched.
        if(accountId == null || StringUtils6.isBlank(accountId)) {
            PurchaseCoordinatorKt.reportMessage(handler, "GP_PAY_NOT_LOGIN");
            return;
        }
        PendingCallback pendingCallback = new PendingCallback(handler);
        // The swap is atomic, so when two purchases start together each one receives a distinct
        // previous value, and each replaced flow is cancelled by exactly one caller.
        PendingCallback previous = (PendingCallback)SubscriptionPurchaseCoordinator.activeCallback.getAndSet(pendingCallback);
        if(previous != null) {
            previous.cancel();
        }
        queryPurchase(params, new ResultCallback20<ProductCodeResult>() {
            @Override
            public void onSuccess(@NonNull ProductCodeResult value) {
                Intrinsics.checkNotNullParameter(value, "value");
                SubscriptionPurchaseCoordinator.this.fetchProductDetails(launcher, params, value, accountId, pendingCallback);
            }

            @Override
            public void onError(@NonNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // Query failures are reported as RPC errors, unlike the gateway and billing steps,
                // which report launch errors.
                PurchaseCoordinatorKt.reportRpcError(pendingCallback, error);
            }
        });
    }
}
