/*
 * Robolectric tests of RtcTranslateTaskGateway against a BackendServer started once for the class.
 * Before each test the account is signed in on that server and device 7001 is registered with the
 * account's id as creator; after it the device is removed and the session reset. await wraps one
 * gateway call: it hands in a callback that stores the error or the value and polls until one
 * arrives. Tests then compare the outcome with the device's stored rtcTranslateTask JSON.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.dinger.realtime.CreateRtcTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.realtime.UpdateRtcTranslateTaskRequestModel;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** A bound recorder's RTC translate task is created and updated over the signed-in app's RPC channel. */
@RunWith(RobolectricTestRunner.class)
public class RtcTranslateTaskGatewayTest {
    /** A server of its own, so the bound recorder stays out of the shared server's state. */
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
    public void signIn() {
        account = BackendTestSession.signIn(server);
        // fastjson's JSONObject(true) keeps keys in insertion order.
        JSONObject device = new JSONObject(true);
        device.put("deviceId", 7001);
        // The creator is the signed-in account's id, parsed to a long.
        device.put("creatorUid", Long.parseLong(account.accountId));
        server.devices.put("7001", device);
    }

    @After
    public void release() {
        server.devices.remove("7001");
        BackendTestSession.reset();
    }

    /**
     * A null success value is stored as the string "null" so the wait, which ends on non-null,
     * still ends; an error is stored as the ServiceError itself.
     */
    private static <T> Object await(java.util.function.Consumer<ResultCallback20<T>> call) {
        AtomicReference<Object> out = new AtomicReference<>();
        call.accept(new ResultCallback20<T>() {
            @Override
            public void onError(ServiceError error) {
                out.set(error);
            }

            @Override
            public void onSuccess(T value) {
                out.set(value == null ? "null" : value);
            }
        });
        BackendTestSession.waitFor(() -> out.get() != null);
        return out.get();
    }

    /**
     * Only deviceId varies; requestId and attributes are fixed.
     */
    private static CreateRtcTranslateTaskRequestModel create(long deviceId) {
        CreateRtcTranslateTaskRequestModel request = new CreateRtcTranslateTaskRequestModel();
        request.deviceId = deviceId;
        request.requestId = "req-1";
        request.attributes = Collections.singletonMap("scene", "meeting");
        return request;
    }

    @Test
    public void taskIsCreatedWithItsConferenceAndThenUpdated() {
        RtcTranslateTaskGateway gateway = new RtcTranslateTaskGateway();
        // The explicit type witness fixes T, since the lambda alone does not.
        Object created = RtcTranslateTaskGatewayTest.<RtcTaskCreated>await(callback -> gateway.createTask(create(7001L), callback));

        JSONObject stored = server.devices.get("7001").getJSONObject("rtcTranslateTask");
        // On failure the message shows the error's code and message.
        assertTrue(created instanceof ServiceError ? ((ServiceError) created).code + " " + ((ServiceError) created).message : "",
                created instanceof RtcTaskCreated);
        RtcTaskCreated task = (RtcTaskCreated) created;
        assertEquals(stored.getLongValue("rtcTranslateTaskId"), task.taskId);
        assertEquals(stored.getJSONObject("moziConfCreateResultDTO").getString("conferenceId"), task.confId);
        assertEquals(30L, task.keepAlivePeriodSecond);
        assertNotNull(task.accessInfo);
        assertEquals(account.accountId, task.accessInfo.getNickName());

        UpdateRtcTranslateTaskRequestModel update = new UpdateRtcTranslateTaskRequestModel();
        update.deviceId = 7001L;
        update.rtcTranslateTaskId = task.taskId;
        update.sourceLanguage = "en";
        update.targetLanguage = Collections.singletonList("fr");
        // Success here means any outcome that is not a ServiceError.
        Object updated = RtcTranslateTaskGatewayTest.<Unit>await(callback -> gateway.updateTask(update, callback));
        assertTrue(String.valueOf(updated), !(updated instanceof ServiceError));
        // stored was read before the update and is checked again afterwards, without a new lookup.
        assertEquals("en", stored.getString("sourceLanguage"));
    }

    @Test
    public void unboundDeviceGivesTheServerError() {
        // 9999 is never put in server.devices.
        Object result = RtcTranslateTaskGatewayTest.<RtcTaskCreated>await(callback -> new RtcTranslateTaskGateway().createTask(create(9999L), callback));
        assertEquals("device_not_bound", ((ServiceError) result).code);
    }
}
