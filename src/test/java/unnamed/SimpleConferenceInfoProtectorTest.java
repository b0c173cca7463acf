package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import owt.base.OwtSessionConfig;

/**
 * The room sync: the conference client hands each stream push to the consistency protector with
 * the room's total version; a push in sequence runs and advances the version, a stale one is
 * dropped, and one past a gap runs and schedules a refresh of the stream list.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleConferenceInfoProtectorTest {
    @Test
    public void streamPushesApplyInVersionOrderAndAGapSchedulesARefresh() throws Exception {
        ConferenceSession session = new ConferenceSession(
                new JSONObject("{\"id\":\"p1\",\"room\":{\"id\":\"r1\",\"participants\":[{\"id\":\"p1\"}]}}"),
                true, false, false, false, false, false, null);
        SimpleConferenceInfoProtector protector = new SimpleConferenceInfoProtector(session,
                (method, params, callback) -> { },
                update -> { }, id -> { }, update -> { }, (type, info) -> { }, id -> { },
                Collections::emptyList, Collections::emptyList, new OwtSessionConfig(), Runnable::run);
        List<String> applied = new ArrayList<>();

        protector.reportEvent(() -> applied.add("s1"), "doAddStream", new JSONObject().put("total_ver", 1));
        protector.reportEvent(() -> applied.add("stale"), "doAddStream", new JSONObject().put("total_ver", 1));
        assertEquals(Long.valueOf(1), session.getProperty(SessionProperty.STREAMS_VER));
        assertNull(protector.streamsState.refreshFuture);

        protector.reportEvent(() -> applied.add("s4"), "doAddStream", new JSONObject().put("total_ver", 4));

        assertEquals(java.util.Arrays.asList("s1", "s4"), applied);
        assertEquals(4, protector.streamsState.pendingVersion);
        assertNotNull(protector.streamsState.refreshFuture);
        protector.streamsState.refreshFuture.cancel(false);
    }
}
