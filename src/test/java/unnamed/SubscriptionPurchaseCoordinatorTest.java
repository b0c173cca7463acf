/*
 * Drives SubscriptionPurchaseCoordinator through one store purchase. purchase builds a
 * PermissionDataSource that answers every billing call at once, and passes the coordinator an
 * RpcPaymentBackend talking to the HomeBackend server, a retry scheduler that records each delay
 * and runs the action immediately, and an account-id supplier. It then waits until the result
 * callback fills the outcome. Tests share server state and the coordinator's static
 * activeCallback, so release resets both and stops the server after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * The subscription purchase flow against the backend stand-in: the server names the store
 * product, the store (this test's billing client) lists its monthly offer and reports it bought,
 * but the market server answers the purchase unpaid, so after its ten retries the flow ends
 * refused; a user who is not signed in is refused before anything is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPurchaseCoordinatorTest {
    private final BackendServer server = HomeBackend.server();
    /**
     * Each delay the coordinator asked for. The scheduler runs the action without waiting, so ten
     * entries mean ten retries that took no real time.
     */
    private final List<Long> retryDelays = new CopyOnWriteArrayList<>();
    /**
     * Every request the store was asked to launch; its offerToken shows which offer the
     * coordinator chose.
     */
    private final List<BillingPurchaseRequest> launched = new CopyOnWriteArrayList<>();

    @After
    public void release() {
        server.marketProducts.clear();
        // activeCallback is static, so a callback left here would still be set when the next test
        // starts.
        SubscriptionPurchaseCoordinator.activeCallback.set(null);
        HomeBackend.stop();
    }

    @Test
    public void aStorePurchaseTheServerDoesNotConfirmEndsRefused() {
        HomeBackend.start();
        // The key is the five fields of the PaymentRequest built in purchase, joined by slashes;
        // the value is the product id the billing client lists below.
        server.marketProducts.put("qn/pro/1/2/1", "qn.pro.monthly");
        String[] outcome = purchase(AppConfig.accountId);
        assertEquals("GP_PAY_RECEIPT_UPLOAD_FAILED", outcome[0]);
        assertEquals(1, launched.size());
        // The product lists the yearly offer first, yet the launched token is the monthly one.
        assertEquals("monthly-token", launched.get(0).offerToken);
        assertEquals(10, retryDelays.size());
        // The first retry is scheduled 3000 ms out.
        assertEquals(Long.valueOf(3000L), retryDelays.get(0));
    }

    @Test
    public void noPurchaseWithoutASignedInAccount() {
        // The account supplier returns an empty id, and the flow ends with GP_PAY_NOT_LOGIN before
        // the store is asked to launch anything.
        String[] outcome = purchase("");
        assertEquals("GP_PAY_NOT_LOGIN", outcome[0]);
        assertEquals(0, launched.size());
    }

    private String[] purchase(String accountId) {
        PermissionDataSource store = new PermissionDataSource() {
            @Override
            public void queryPermissionList(ResultCallback20<List<PurchaseRecord>> callback) {
                callback.onSuccess(List.of());
            }

            @Override
            public void requestPermission(Activity activity, BillingPurchaseRequest request, ResultCallback20<PurchaseRecord> callback) {
                launched.add(request);
                // Reports the purchase as bought at once, for the requested product only, with
                // purchase token store-token.
                callback.onSuccess(new PurchaseRecord(List.of(request.productId), 1, "store-token", false));
            }

            @Override
            public void checkPermissionAvailability(List<String> featureIds, ResultCallback20<QNBillingSubscriptions> callback) {
                SubscriptionOffer monthly = new SubscriptionOffer("monthly", null, "monthly-token", List.of(new OfferPhase("P1M", 1)));
                SubscriptionOffer yearly = new SubscriptionOffer("yearly", null, "yearly-token", List.of(new OfferPhase("P1Y", 1)));
                callback.onSuccess(new QNBillingSubscriptions(List.of(new SubscriptionProduct("qn.pro.monthly", List.of(yearly, monthly))), List.of()));
            }
        };
        SubscriptionPurchaseCoordinator coordinator = new SubscriptionPurchaseCoordinator(store, new RpcPaymentBackend(),
                (delay, action) -> {
                    retryDelays.add(delay);
                    action.invoke();
                }, () -> accountId, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String[]> outcome = new AtomicReference<>();
        coordinator.purchase(PurchaseCoordinatorKt.purchaseFlowLauncher(store, activity), new PaymentRequest("qn", "pro", 1, 2, 1),
                new ResultCallback25() {
                    @Override
                    public void onSuccess(String orderId) {
                        outcome.set(new String[] {"paid", orderId});
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        outcome.set(new String[] {errorCode, errorMessage});
                    }
                });
        // Polls until either onSuccess or onFailure has stored a result.
        HomeBackend.waitFor(() -> outcome.get() != null);
        return outcome.get();
    }
}
