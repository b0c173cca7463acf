package com.alibaba.qwen.minicore;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.qwen.minicore.ut.QwenTracker;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.SdkConfig;

/** The statistics channel starts with the app (AppState.start) and records what the app tracks. */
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
        // The channel opens once a process: an earlier test's start in this JVM must not have opened it.
        ReflectionHelpers.setField(QwenMiniCore.getInstance(), "initialized", false);
        AppState.INSTANCE.start(app, params, null);

        assertTrue(QwenMiniCore.getInstance().isInitialized());
        assertTrue(logged("Statistics"), logged("Statistics").contains("appKey=key-1"));

        QwenTracker.Companion.customEvent("Page_Home", "minutes_open", Collections.singletonMap("from", "home"));
        String hits = logged("UT");
        assertTrue(hits, hits.contains("Page_Home") && hits.contains("minutes_open") && hits.contains("from=home"));
    }
}
