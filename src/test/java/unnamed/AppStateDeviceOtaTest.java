package unnamed;

import static org.junit.Assert.assertEquals;

import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRecorder;

/**
 * D12 from the start: the app's recorder module upgrades the connected recorder's firmware (the
 * backend's upgrade task and package, the blocks over BLE) until the recorder runs the new version
 * and the app waits for it to restart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateDeviceOtaTest {

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void anUpgradeRunsToTheNewFirmware() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026OTA1", 0x4479, 0x568, "0123456789abcdef");
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:45");
        List<OtaEvent> events = new CopyOnWriteArrayList<>();
        AppState.cloudFileService.addOtaListener(events::add);

        AtomicReference<Object> started = new AtomicReference<>();
        AppState.cloudFileService.startOtaUpgrade(new DeviceUpgradeRequest(session.getDeviceId(), false, "2.0.0", 0, "ble"),
                new Callback5<kotlin.Unit>() {
                    @Override
                    public void onSuccess(kotlin.Unit result) {
                        started.set(result);
                    }

                    @Override
                    public void onException(String code, String msg) {
                        started.set(code + " " + msg);
                    }
                });
        HomeBackend.waitFor(() -> started.get() != null);
        assertEquals(kotlin.Unit.INSTANCE, started.get());
        // The recorder installs the image; the app then waits for it to restart and connect again.
        HomeBackend.waitFor(() -> {
            for (OtaEvent event : events) {
                if ("processing".equals(event.values.get("installing_device_update"))) {
                    return true;
                }
            }
            return false;
        });
        assertEquals("2.0.0", recorder.firmwareVersion);
    }
}
