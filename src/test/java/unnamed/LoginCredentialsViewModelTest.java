package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** The typed-credentials screen's save: the session takes the typed endpoint, and the next start connects LiteRPC to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginCredentialsViewModelTest {
    private final BackendServer server = BackendTestSession.server();

    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void savedEndpointIsWhereTheNextStartConnects() {
        BackendServer.Account account = BackendTestSession.signIn();
        String typed = server.wssUrl() + "/typed";
        LoginCredentialsViewModel model = new LoginCredentialsViewModel();
        AtomicReference<Object> refused = new AtomicReference<>();
        model.saveCredentials(account.accountId, "https://not-a-websocket", callback(refused));
        assertEquals("invalid_endpoint", ((ServiceError) refused.get()).code);
        AtomicReference<Object> saved = new AtomicReference<>();
        model.saveCredentials(" " + account.accountId + " ", typed, callback(saved));
        BackendTestSession.waitFor(() -> saved.get() != null);
        assertEquals(Unit.INSTANCE, saved.get());
        assertEquals(typed, model.getCredentials().metaLinkEndpoint);

        LiteRpc.getInstance().reset();
        AccountService2.Companion.instance = null;
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
        assertEquals(typed, LiteRpc.getInstance().wsUrl);
        BackendTestSession.waitFor(() -> LiteRpc.getInstance().getConnectionState() == ConnectionState3.READY);
        assertTrue(AppState.INSTANCE.isLoggedIn());
    }

    private static ResultCallback20<Unit> callback(AtomicReference<Object> outcome) {
        return new ResultCallback20<Unit>() {
            @Override
            public void onError(ServiceError error) {
                outcome.set(error);
            }

            @Override
            public void onSuccess(Unit result) {
                outcome.set(result);
            }
        };
    }
}
