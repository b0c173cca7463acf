package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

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

/** The gateway the app's start installs loads a minutes' detail from the backend stand-in over LiteRPC. */
@RunWith(RobolectricTestRunner.class)
public class AppStateMinutesDetailGatewayTest {
    private static BackendServer server;
    private BackendServer.Account account;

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
        AppState.minutesDetailGateway = null;
        Context context = RuntimeEnvironment.getApplication();
        Doraemon.init(context);
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
        TrustedCertificates.setTrustedCertificate(context, server.certificatePem());
        account = server.account("1001");
        AppConfig.saveUid(account.accountId);
        LiteRpc rpc = LiteRpc.getInstance();
        rpc.initialize(context, AppContextHolder.INSTANCE, new TokenSource(account.accessToken));
        rpc.connect(server.wssUrl());
        waitFor(() -> rpc.getConnectionState() == ConnectionState3.READY);
    }

    @After
    public void release() {
        LiteRpc.getInstance().reset();
        HandlerRegistry.INSTANCE.handlers.clear();
        AppConfig.saveUid("");
        AppState.minutesDetailGateway = null;
    }

    @Test
    public void installedGatewayLoadsTheTaskFromTheServer() {
        AppState.installMinutesDetailGateway();
        assertTrue(AppState.minutesDetailGateway instanceof RpcMinutesDetailGateway);
        JSONObject minutes = server.addMinutes(account.accountId, "Weekly sync");
        String uuid = minutes.getString("taskUuid");
        AtomicReference<Object> outcome = new AtomicReference<>();
        AppState.minutesDetailGateway.loadPortalTask(uuid, new ResultCallback<PortalTaskModel>() {
            @Override
            public void onError(ServiceError error) {
                outcome.set(error);
            }

            @Override
            public void onSuccess(PortalTaskModel result) {
                outcome.set(result);
            }
        });
        waitFor(() -> outcome.get() != null);
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof PortalTaskModel);
        PortalTaskModel task = (PortalTaskModel) outcome.get();
        assertEquals(uuid, task.uuid);
        assertEquals("Weekly sync", task.title);
        assertNotNull(server.calls);
        assertTrue(server.calls.contains("/r/Adaptor/PortalMinutesI/minutesDetailV2"));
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
}
