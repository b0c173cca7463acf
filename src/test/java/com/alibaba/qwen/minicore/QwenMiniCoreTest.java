package com.alibaba.qwen.minicore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.qwen.minicore.ut.QwenTracker;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.SdkConfig;

/** I2: the statistics channel starts with the app (AppState.start) and records what the app tracks. */
@RunWith(RobolectricTestRunner.class)
public class QwenMiniCoreTest {

    private static String logged(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void theAppsStartOpensTheChannelAndEventsAreRecorded() {
        ShadowLog.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The params AppBootstrap passes (a release build).
        SdkConfig.SdkInitParams params = new SdkConfig.SdkInitParams(AppConfig.Environment.valueOf("RELEASE"), "<APP_ID>",
                null, null, "key-1", AppConfig.ReleaseChannel.RELEASE, AppConfig.AppMode.STANDARD,
                AppConfig.AppType.QWEN_NOTE_APP, null, false, 780, null);
        AppState.INSTANCE.start(app, params, null);

        assertTrue(QwenMiniCore.getInstance().isInitialized());
        // An earlier start in the same JVM may have opened the channel already (it opens once).
        assertEquals("key-1", QwenMiniCore.getInstance().getConfig().mtlAppKey);

        QwenTracker.Companion.customEvent("Page_Home", "minutes_open", Collections.singletonMap("from", "home"));
        String hits = logged("UT");
        assertTrue(hits, hits.contains("Page_Home") && hits.contains("minutes_open") && hits.contains("from=home"));
    }
}
