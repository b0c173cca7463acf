/*
 * Checks under Robolectric that starting the app state with release params and then signing in
 * logs "login uid=" with the account id under the "Statistics" tag. It then checks that an
 * exception nobody catches on a fresh thread is logged as sending and sent under "QwenCrashReport"
 * and as a crash in that thread under "MotuCrash". Every check reads ShadowLog through logged, so
 * the test clears the log first. tearDown resets the backend test session so this sign-in does not
 * carry over into other tests.
 */
package com.alibaba.qwen.minicore;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.backend.BackendServer;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BackendTestSession;
import unnamed.SdkConfig;

/**
 * The app's start opens crash reporting (QwenMiniCore -> CrashReportRuntime -> DoraemonUT's
 * Motu reporter with the app's DefaultCrashReportListener), and a sign-in hands the account's uid
 * to the user tracking (QwenMiniCore.onUserLogin).
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportRuntimeTest {

    @After
    public void tearDown() {
        BackendTestSession.reset();
    }

    /**
     * Joins every message logged under the tag, one per line, so an assertion can search it with
     * contains and print the whole log as its failure message.
     */
    private static String logged(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void signInReachesTheTrackerAndACrashReachesTheReportListener() throws Exception {
        // Earlier tests in the same JVM may have logged under the same tags, so clearing first
        // makes the contains checks refer to this run only.
        ShadowLog.clear();
        Application app = BackendTestSession.configure();
        // The params AppBootstrap passes (a release build, with its app key).
        SdkConfig.SdkInitParams params = new SdkConfig.SdkInitParams(AppConfig.Environment.valueOf("RELEASE"), "<APP_ID>",
                null, null, "key-1", AppConfig.ReleaseChannel.RELEASE, AppConfig.AppMode.STANDARD,
                AppConfig.AppType.QWEN_NOTE_APP, null, false, 780, null);
        AppState.INSTANCE.start(app, params, null);
        BackendServer.Account account = BackendTestSession.signIn();
        String statistics = logged("Statistics");
        assertTrue(statistics, statistics.contains("login uid=" + account.accountId));

        // Nothing inside the thread catches this exception, so it goes to whatever
        // uncaught-exception handler the start left in place.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("test crash");
        }, "crash-test");
        crashing.start();
        // Waits at most 60 seconds for the thread to die; join returns quietly on timeout, so a
        // hang shows up only as the log assertions below failing.
        crashing.join(60_000);
        String reports = logged("QwenCrashReport");
        assertTrue(reports, reports.contains("Crash report sending") && reports.contains("Crash report sent"));
        assertTrue(logged("MotuCrash").contains("crash in crash-test"));
    }
}
