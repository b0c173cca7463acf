/*
 * Checks TraceUtils.trace both ways. With no sink it logs one line under the "Trace" tag that
 * contains user/module#tag and ends with the message. With a sink set on AppContext2, the sink
 * gets the module, action and message, and nothing is logged. The sink is cleared after each test
 * so it never reaches the default-path test.
 */
package com.alibaba.android.dingtalkbase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext2;
import unnamed.AppState;

/** The trace log the base layers write (IPC, RPC): per module and user, or to a sink the app sets. */
@RunWith(RobolectricTestRunner.class)
public class TraceUtilsTest {

    @Before
    public void setUp() {
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
        // Cleared so only this test's log lines are counted.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        AppContext2.getInstance().setTraceSink(null);
    }

    @Test
    public void aTraceLineIsWrittenUnderTheUserAndModule() {
        TraceUtils.trace("ipc", "ipc_trace_tag", "service bound");
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("Trace");
        assertEquals(1, lines.size());
        // The line carries the user field, 0 here, then module#tag; the message is checked as its
        // ending.
        assertTrue(lines.get(0).msg, lines.get(0).msg.contains("0/ipc#ipc_trace_tag") && lines.get(0).msg.endsWith("service bound"));
    }

    @Test
    public void aSinkTakesTheTraceInstead() {
        final List<String> seen = new ArrayList<String>();
        // The sink gets the three parts as separate arguments, which the test joins as
        // module/action:message.
        AppContext2.getInstance().setTraceSink((module, action, message) -> seen.add(module + "/" + action + ":" + message));
        TraceUtils.trace("rpc", "send", "hello");
        assertEquals(1, seen.size());
        assertEquals("rpc/send:hello", seen.get(0));
        // Once a sink is set, the log under the Trace tag stays empty.
        assertTrue(ShadowLog.getLogsForTag("Trace").isEmpty());
    }
}
