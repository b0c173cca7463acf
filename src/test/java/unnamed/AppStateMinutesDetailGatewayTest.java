package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** The gateway the app's start installs loads a minutes' task from the backend stand-in over LiteRPC. */
@RunWith(RobolectricTestRunner.class)
public class AppStateMinutesDetailGatewayTest {
    private static BackendServer server;
    private DetailBackendSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = DetailBackendSession.start(server);
    }

    @After
    public void release() {
        session.release();
    }

    @Test
    public void installedGatewayLoadsTheTaskFromTheServer() {
        assertTrue(AppState.minutesDetailGateway instanceof RpcMinutesDetailGateway);
        JSONObject minutes = server.addMinutes(session.account.accountId, "Weekly sync");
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
        DetailBackendSession.waitFor(() -> outcome.get() != null);
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof PortalTaskModel);
        PortalTaskModel task = (PortalTaskModel) outcome.get();
        assertEquals(uuid, task.uuid);
        assertEquals("Weekly sync", task.title);
        assertTrue(server.calls.contains("/r/Adaptor/PortalMinutesI/minutesDetailV2"));
    }
}
