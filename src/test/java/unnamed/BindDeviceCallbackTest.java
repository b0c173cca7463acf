package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device.client.DeviceIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.client.DeviceMonitorIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.BindAndActiveModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.QueryUserBindDevicesRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.QueryUserBindDevicesResultModel;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D2: bind and activate a recorder through the device RPC service and the bind callback, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceCallbackTest {
    private String accountId;

    @Before
    public void signIn() {
        accountId = BackendTestSession.signIn().accountId;
    }

    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void bindAndActivateListsTheRecorderAsBound() {
        BindAndActiveModel model = new BindAndActiveModel();
        model.corpId = "corp-1";
        model.deviceType = "13";
        model.activeInfo = "cipher".getBytes(StandardCharsets.UTF_8);
        model.desc = "SN-TEST-1";
        model.nick = "Recorder";
        model.devServid = 1383;
        model.bindTargetType = 1;
        model.bindTargetId = accountId;
        AtomicReference<Object> outcome = new AtomicReference<>();
        ServiceLookup.fetchService(LiteRpc.Companion, DeviceIService.class).bindAndActive(model,
                new BindDeviceCallback(new Callback5<BindAndActiveResult>() {
                    @Override
                    public void onSuccess(BindAndActiveResult result) {
                        outcome.set(result);
                    }

                    @Override
                    public void onException(String code, String msg) {
                        outcome.set(code + ": " + msg);
                    }
                }, "cipher-hex", "corp-1", accountId));
        BackendTestSession.waitFor(() -> outcome.get() != null);
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof BindAndActiveResult);
        BindAndActiveResult result = (BindAndActiveResult) outcome.get();
        assertFalse(result.activeCode.isEmpty());
        assertEquals(accountId, result.bindTargetId);
        assertEquals("cipher-hex", result.secret);

        AtomicReference<QueryUserBindDevicesResultModel> bound = new AtomicReference<>();
        ServiceLookup.fetchService(LiteRpc.Companion, DeviceMonitorIService.class).queryUserBindDevices(
                new QueryUserBindDevicesRequestModel(), new RpcCallback<QueryUserBindDevicesResultModel>() {
                    @Override
                    public void onSuccess(QueryUserBindDevicesResultModel value) {
                        bound.set(value);
                    }
                });
        BackendTestSession.waitFor(() -> bound.get() != null);
        assertEquals(1, bound.get().deviceModel.size());
        assertEquals("SN-TEST-1", bound.get().deviceModel.get(0).sn);
        assertEquals(result.devId, String.valueOf(bound.get().deviceModel.get(0).deviceId));
    }
}
