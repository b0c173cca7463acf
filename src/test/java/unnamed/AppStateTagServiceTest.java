package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.doraemon.Doraemon;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** NH5: the home screen's tag list, through the tag service AppState.start creates, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTagServiceTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void connect() {
        Application context = RuntimeEnvironment.getApplication();
        Doraemon.init(context);
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
        TrustedCertificates.setTrustedCertificate(context, server.certificatePem());
        BackendServer.Account account = server.account("1001");
        AppConfig.saveUid(account.accountId);
        LiteRpc rpc = LiteRpc.getInstance();
        rpc.initialize(context, AppContextHolder.INSTANCE, new TokenSource(account.accessToken));
        rpc.connect(server.wssUrl());
        waitFor(() -> rpc.getConnectionState() == ConnectionState3.READY);
        AppState.INSTANCE.start(context, null, null);
    }

    @After
    public void release() {
        LiteRpc.getInstance().reset();
        HandlerRegistry.INSTANCE.handlers.clear();
        AppConfig.saveUid("");
        AppState.tagService = null;
        AppState.listService = AppState.listMinutesService = null;
        AppState.searchService = null;
    }

    @Test
    public void listTagsReturnsTheServersTabs() {
        assertNotNull(AppState.tagService);
        assertNotNull(AppState.listService);
        assertNotNull(AppState.searchService);
        AtomicReference<Object> outcome = new AtomicReference<>();
        AppState.tagService.listTags(new ResultCallback20<MinutesTagPage>() {
            @Override
            public void onError(ServiceError error) {
                outcome.set(error);
            }

            @Override
            public void onSuccess(MinutesTagPage page) {
                outcome.set(page);
            }
        });
        waitFor(() -> outcome.get() != null);
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof MinutesTagPage);
        MinutesTagPage page = (MinutesTagPage) outcome.get();
        assertEquals(20, page.maxUserTagCount);
        assertNotNull(page.tags);
        assertTrue(server.calls.stream().anyMatch(c -> c.endsWith("PortalMinutesI/getHomeTabList")));
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 8_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static final class TokenSource implements TrackingState {
        private final String token;

        TokenSource(String token) {
            this.token = token;
        }

        @Override
        public boolean isAvailable() {
            return false;
        }

        @Override
        public Long getTimestamp() {
            return null;
        }

        @Override
        public void setListener(Function1<? super String, Unit> listener) {
            listener.invoke(token);
        }

        @Override
        public String getLabel() {
            return token;
        }
    }
}
