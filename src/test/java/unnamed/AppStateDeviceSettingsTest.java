package unnamed;

import static org.junit.Assert.assertEquals;

import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRecorder;

/**
 * From the start: the recorder is activated in the app's language; the connected recorder's
 * settings (the developer screen's storage type and auto minutes) are saved and read back through
 * the active session, kept by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateDeviceSettingsTest {

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void aSavedSettingIsReadBackThroughTheSession() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026SET1", 0x4478, 0x568, "0123456789abcdef");
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:44");
        // The cast is needed for setDeviceSettingsCallback and deviceId, which the test reaches
        // only on the implementation.
        DingerSessionImpl session = (DingerSessionImpl) AppState.cloudFileService.getActiveSession();
        // The bind activated it in the app's language, of those it offers (zh_CN, en_US).
        assertEquals("en_US", recorder.settings.get("i18n"));

        AtomicReference<Object> saved = new AtomicReference<>();
        session.setDeviceSettingsCallback("auto_generate_minutes", "1", reply(saved));
        HomeBackend.waitFor(() -> saved.get() != null);
        assertEquals(Unit.INSTANCE, saved.get());
        // The walk holds the map's own monitor, so it stays consistent with any writer that locks
        // the same object.
        synchronized (HomeBackend.server().deviceSettings) {
            String kept = null;
            // Keys end in "/" plus the device id. If no key matches, kept stays null and the
            // assertion fails.
            for (Map.Entry<String, Map<String, com.alibaba.fastjson.JSONObject>> device : HomeBackend.server().deviceSettings.entrySet()) {
                if (device.getKey().endsWith("/" + session.deviceId)) {
                    kept = device.getValue().get("auto_generate_minutes").getString("settingValue");
                }
            }
            assertEquals("1", kept);
        }

        AtomicReference<Object> read = new AtomicReference<>();
        // Only auto_generate_minutes was saved, so storage_type is expected back as null.
        session.queryDeviceInfo(Arrays.asList("storage_type", "auto_generate_minutes"), reply(read));
        HomeBackend.waitFor(() -> read.get() != null);
        @SuppressWarnings("unchecked")
        Map<String, String> settings = (Map<String, String>) read.get();
        assertEquals("1", settings.get("auto_generate_minutes"));
        assertEquals(null, settings.get("storage_type"));
    }

    /**
     * Success stores the result. Failure stores "code msg", so a failed assertion shows the error.
     */
    private static <T> Callback5<T> reply(AtomicReference<Object> into) {
        return new Callback5<T>() {
            @Override
            public void onSuccess(T result) {
                into.set(result);
            }

            @Override
            public void onException(String code, String msg) {
                into.set(code + " " + msg);
            }
        };
    }
}
