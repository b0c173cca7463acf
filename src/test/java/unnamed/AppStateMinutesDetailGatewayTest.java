package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** The gateway the app's start installs loads a minutes' detail from the backend stand-in over LiteRPC. */
@RunWith(RobolectricTestRunner.class)
public class AppStateMinutesDetailGatewayTest {
    private final BackendServer server = BackendTestSession.server();
    private BackendServer.Account account;

    @Before
    public void signIn() {
        account = BackendTestSession.signIn();
        AppState.minutesDetailGateway = null;
    }

    @After
    public void release() {
        BackendTestSession.reset();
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
        BackendTestSession.waitFor(() -> outcome.get() != null);
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof PortalTaskModel);
        PortalTaskModel task = (PortalTaskModel) outcome.get();
        assertEquals(uuid, task.uuid);
        assertEquals("Weekly sync", task.title);
        assertNotNull(server.calls);
        assertTrue(server.calls.contains("/r/Adaptor/PortalMinutesI/minutesDetailV2"));
    }

}
