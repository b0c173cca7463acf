package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.dingtalk.holmes.LogFilesInfo;
import com.alibaba.dingtalk.holmes.ModuleStats;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * Holmes's log-volume check, which starts with Holmes: a module counts as abnormal only when
 * both its share of records and of text reach the minimum share (a white-listed module: its own
 * allowance); an abnormal module uploads the day's log and raises the alarm, whose time is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class HolmesTraceManagerTest {
    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void onlyAModuleOverItsShareInRecordsAndTextRaisesTheVolumeAlarm() {
        BackendServer server = BackendTestSession.server();
        BackendTestSession.signIn();
        HolmesTraceManager manager = HolmesTraceManager.COMPANION.getInstance();
        BackendTestSession.waitFor(() -> manager.enabled);
        SharedPreferences prefs = manager.context.getSharedPreferences(HolmesTraceManager.SP_NAME, Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        LogFilesInfo.FileInfo file = new LogFilesInfo.FileInfo(manager.getHolmesDir() + "/trace_big", 90L << 20);
        int uploads = server.clientLogs.size();

        manager.checkAbnormalModule(stats(module("rpc", 60, 10), module("lwp", 35, 35)), file);
        assertFalse(prefs.contains(HolmesTraceManager.KEY_VOLUME_ALARM_TIME));

        manager.checkAbnormalModule(stats(module("rpc", 25, 30), module("lwp", 75, 70)), file);
        BackendTestSession.waitFor(() -> prefs.contains(HolmesTraceManager.KEY_VOLUME_ALARM_TIME));
        assertEquals(uploads + 1, server.clientLogs.size());
    }

    private static ModuleStats.ModuleInfo module(String name, double recordPct, double textPct) {
        return new ModuleStats.ModuleInfo(name, (long) recordPct, recordPct, (long) textPct, textPct);
    }

    private static ModuleStats stats(ModuleStats.ModuleInfo... modules) {
        return new ModuleStats(Arrays.asList(modules), 100L, 100L);
    }
}
