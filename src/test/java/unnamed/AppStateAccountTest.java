package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** N2: the account service AppState.start creates signs in over the HTTP account API and hands the session to LiteRPC. */
@RunWith(RobolectricTestRunner.class)
public class AppStateAccountTest {
    private final BackendServer server = BackendTestSession.server();

    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void storedSessionConnectsLiteRpcOnTheNextStart() {
        BackendServer.Account account = BackendTestSession.signIn();
        assertEquals(account.accountId, AppConfig.accountId);
        // The next start of the app: a fresh account service reads the stored session.
        LiteRpc.getInstance().reset();
        AccountService2.Companion.instance = null;
        AppConfig.saveUid("");
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
        assertTrue(AppState.INSTANCE.isLoggedIn());
        assertEquals(account.accountId, AppConfig.accountId);
        BackendTestSession.waitFor(() -> LiteRpc.getInstance().getConnectionState() == ConnectionState3.READY);
    }

    @Test
    public void phoneSignInWithTheSmsCodeCreatesTheAccount() {
        BackendTestSession.configure();
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
        AccountService2 service = (AccountService2) AppState.accountService;
        AccountPhoneNumber phone = new AccountPhoneNumber("86", "13800000000");
        AtomicReference<Object> sent = new AtomicReference<>();
        service.sendVerificationCode(phone, callback(sent));
        BackendTestSession.waitFor(() -> sent.get() != null);
        assertTrue(String.valueOf(sent.get()), sent.get() instanceof VerificationCodeReceipt);
        AtomicReference<Object> signedIn = new AtomicReference<>();
        service.signInWithCode(phone, server.phoneCodes.get("13800000000"), callback(signedIn));
        BackendTestSession.waitFor(() -> signedIn.get() != null);
        AccountLoginResult result = (AccountLoginResult) signedIn.get();
        assertTrue(result.newlyRegistered);
        assertEquals(server.phones.get("13800000000"), service.getAccountId());
        BackendTestSession.waitFor(() -> LiteRpc.getInstance().getConnectionState() == ConnectionState3.READY);
    }

    @Test
    public void wrongPasswordReportsTheServersCodeAndStaysSignedOut() {
        BackendTestSession.configure();
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
        AtomicReference<Object> outcome = new AtomicReference<>();
        ((AccountService2) AppState.accountService).loginWithEmail(BackendTestSession.EMAIL, "wrong", callback(outcome));
        BackendTestSession.waitFor(() -> outcome.get() != null);
        assertEquals("invalid_credentials", ((ServiceError) outcome.get()).code);
        assertFalse(AppState.INSTANCE.isLoggedIn());
        assertEquals("", AppConfig.accountId);
    }

    private static <T> ResultCallback<T> callback(AtomicReference<Object> outcome) {
        return new ResultCallback<T>() {
            @Override
            public void onError(ServiceError error) {
                outcome.set(error);
            }

            @Override
            public void onSuccess(T result) {
                outcome.set(result);
            }
        };
    }
}
