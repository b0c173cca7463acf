package unnamed;

import static org.junit.Assert.assertEquals;

import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** NH12: a personal hot word added through AppState's hot word service reaches the account on the server. */
@RunWith(RobolectricTestRunner.class)
public class HotWordServiceTest {
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        HomeBackend.stop();
        AppState.hotWordService = null;
    }

    @Test
    public void addedHotWordIsKeptForTheAccount() {
        BackendServer.Account account = HomeBackend.start();
        AtomicReference<Object> outcome = new AtomicReference<>();
        AppState.INSTANCE.getHotWordService().addPersonalHotWord("Qwen", new ResultCallback20<Unit>() {
            @Override
            public void onError(ServiceError error) {
                outcome.set(error);
            }

            @Override
            public void onSuccess(Unit result) {
                outcome.set(result);
            }
        });
        HomeBackend.waitFor(() -> outcome.get() != null);
        assertEquals(Unit.INSTANCE, outcome.get());
        assertEquals(java.util.List.of("Qwen"), server.hotWords.get(account.accountId));
    }
}
