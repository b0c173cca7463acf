package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * The purchase report over the app's RPC link to the backend stand-in: the billing stand-in
 * answers unpaid, and RpcPaymentBackend refuses it; only this test marks a token paid, and then
 * the server's order id comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class RpcPaymentBackendTest {
    /**
     * Fetched when the test object is built, before HomeBackend.start runs in the test.
     */
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        server.paidPurchaseTokens.clear();
        HomeBackend.stop();
    }

    @Test
    public void anUnpaidPurchaseIsRefusedAndAPaidOneGetsItsOrder() {
        HomeBackend.start();
        Object unpaid = submit("qn.pro.monthly", "token-unpaid");
        assertTrue(String.valueOf(unpaid), unpaid instanceof ServiceError);
        assertEquals("GP_PAY_RPC_RESP_INVALID", ((ServiceError) unpaid).code);
        assertEquals("purchase report rejected: success=false", ((ServiceError) unpaid).message);

        server.paidPurchaseTokens.add("token-paid");
        Object paid = submit("qn.pro.monthly", "token-paid");
        // The order id must equal what the server stored for this token.
        assertEquals(server.purchaseOrders.get("token-paid"), paid);
    }

    private static Object submit(String productCode, String token) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        new RpcPaymentBackend().submitPurchase(productCode, token, new ResultCallback20<String>() {
            @Override
            public void onError(ServiceError error) {
                outcome.set(error);
            }

            @Override
            public void onSuccess(String orderId) {
                outcome.set(orderId);
            }
        });
        // Polls until either callback has fired.
        HomeBackend.waitFor(() -> outcome.get() != null);
        return outcome.get();
    }
}
