/*
 * Checks what DoraemonUT and a monitor-point commit log, by reading Robolectric's captured lines
 * under the UT and Statistics tags. Event lines must carry the user, page, event and args. An
 * interceptor that returns true for a control click keeps that click out of the log. Args from a
 * fetcher that repeat the caller's keys are refused outside release, and in release the fetcher's
 * value wins. Every static setting a test changes is reset after it, including the running mode
 * back to release.
 */
package com.alibaba.doraemon.impl.statistics.ut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.audio.track.OpusRecorderTrack;
import com.alibaba.doraemon.statistics.UtEventInterceptListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

/** User tracking and monitor points: what the app records reaches the statistics layer. */
@RunWith(RobolectricTestRunner.class)
public class DoraemonUTTest {

    @Before
    public void setUp() {
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
        // Cleared so each test reads only the lines it caused.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        DoraemonUT.setUtEventInterceptor(null);
        DoraemonUT.setUtEventCustomArgsFetcher(null);
        DoraemonUT.setCurrentUserId(null);
        Doraemon.setRunningMode(Doraemon.MODE_RELEASE);
    }

    /**
     * Joins every message under the tag, one per line; an empty string means nothing was logged
     * under it.
     */
    private static String logged(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void eventsAreRecordedWithTheUserPageAndArgs() {
        DoraemonUT.setCurrentUserId("u42");
        Map<String, String> args = new HashMap<String, String>();
        args.put("from", "home");
        DoraemonUT.customEvent("Page_Home", "minutes_open", args);
        // An empty map rather than null; the control line still names the page and carries the
        // control as "-record".
        DoraemonUT.ctrlClicked("Page_Home", "record", Collections.<String, String>emptyMap());

        String hits = logged("UT");
        assertTrue(hits, hits.contains("user=u42") && hits.contains("minutes_open") && hits.contains("from=home"));
        assertTrue(hits, hits.contains("Page_Home") && hits.contains("-record"));
    }

    @Test
    public void anInterceptorConsumesTheClick() {
        // Only onCtrlClicked returns true, and ctrlClicked is the only call made, so the single
        // event is consumed before logging.
        DoraemonUT.setUtEventInterceptor(new UtEventInterceptListener() {
            @Override
            public boolean onExposureManual(String pageName, String a1, String a2, String a3, Map<String, String> p) {
                return false;
            }

            @Override
            public boolean onItemClicked(String pageName, String ctrlName, Map<String, String> p) {
                return false;
            }

            @Override
            public boolean onCtrlClicked(String pageName, String ctrlName, Map<String, String> p) {
                return true;
            }

            @Override
            public boolean onCtrlClickedWithBtn(String pageName, String ctrlName, Map<String, String> p) {
                return false;
            }
        });
        // A null args map is accepted on this path; with the click consumed, the UT log stays
        // empty.
        DoraemonUT.ctrlClicked("Page_Home", "record", null);
        assertEquals("", logged("UT"));
    }

    @Test
    public void customArgsMayNotRepeatTheCallersKeysOutsideRelease() {
        // The fetcher supplies "from" for every event type, the same key the caller's map holds.
        DoraemonUT.setUtEventCustomArgsFetcher(type -> new HashMap<String, String>(Collections.singletonMap("from", "fetcher")));
        Map<String, String> args = new HashMap<String, String>(Collections.singletonMap("from", "caller"));
        // In debug mode the repeated key makes ctrlClicked throw IllegalArgumentException before
        // anything is logged.
        Doraemon.setRunningMode(Doraemon.MODE_DEBUG);
        try {
            DoraemonUT.ctrlClicked("Page_Home", "record", args);
            fail("a repeated key is refused outside release");
        } catch (IllegalArgumentException expected) {
            // refused
        }
        Doraemon.setRunningMode(Doraemon.MODE_RELEASE);
        // Back in release the same call is logged, and the fetcher's value is kept over the
        // caller's.
        DoraemonUT.ctrlClicked("Page_Home", "record", args);
        assertTrue(logged("UT").contains("from=fetcher"));
    }

    @Test
    public void aMonitorPointCommitIsRecordedAsRegistered() {
        // WHERE_2 appears in the committed line as wh=2, and the message appears as err_msg.
        OpusRecorderTrack.onError(OpusRecorderTrack.WHERE_2, "no mic");
        List<ShadowLog.LogItem> records = ShadowLog.getLogsForTag("Statistics");
        String all = logged("Statistics");
        assertTrue(all, all.contains("commit Audio/OpusRecorder") && all.contains("wh=2") && all.contains("err_msg=no mic"));
        // Exactly one Statistics line is written for the single error: the commit itself.
        assertEquals(1, records.size());
    }
}
