/*
 * Collects conference media statistics through a ConferenceStatsTracker and reports them on a
 * private single-thread scheduler. startStats reads the stats configuration, schedules reportLogs
 * at the upload interval and starts the tracker. reportLogs drains pending log items, writes them
 * to the rotating event log and passes built reports to the listener. stopStats stops the tracker,
 * runs one last report on the executor and waits briefly for it before shutting the executor down.
 * The started flag turns repeated start or stop calls into no-ops.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.webrtc.mozi.CallSessionFileRotatingLogSink;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.StatsConfig;

import owt.base.OwtSessionConfig;
import owt.base.log.OwtLog;
import owt.base.statistics.LogItem;
import owt.base.utils.SdkStats;
import owt.base.utils.SdkStatsList;
import owt.base.utils.ThreadUtils;

public class StatsReporter implements McsStatsObserver {
    public static final long DEFAULT_INTERVAL_MS = 1000;
    public static final long SAMPLE_INTERVAL_MS = 2000;

    /**
     * The same executor is handed to the tracker and runs every scheduled and final report.
     */
    public final ScheduledExecutorService executor;
    public final McsConfigHelper configHelper;
    public StatsListener statsListener;
    public ConferenceStatsTracker statsSession;
    public boolean started;
    /**
     * Starts at 120 seconds and is replaced by the configured value in startStats.
     */
    public long uploadIntervalMs = 120 * DEFAULT_INTERVAL_MS;
    /**
     * Detail level passed to LogItem.buildReport, also replaced from configuration in startStats.
     */
    public long statsLevel = 1;
    public OwtSessionConfig sessionConfig;

    public StatsReporter(OwtSessionConfig sessionConfig, McsConfigHelper mcsConfigHelper) {
        this.sessionConfig = sessionConfig;
        this.executor = Executors.newSingleThreadScheduledExecutor(ThreadUtils.createThreadFactory("owt-stats"));
        this.statsSession = new ConferenceStatsTracker(this.executor, new Object(), sessionConfig, false, mcsConfigHelper);
        // Registering as observer is how the tracker's MCS events reach onMcsEvent.
        this.statsSession.setObserver(this);
        this.configHelper = mcsConfigHelper;
    }

    public static void triggerReport(StatsReporter statsReporter) {
        statsReporter.reportLogs();
    }

    private void reportLogs() {
        List<LogItem> pollLogItems = this.statsSession.pollLogItems();
        // With no new items, neither the event log nor the listener is touched.
        if (pollLogItems.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        boolean hasStats = false;
        SdkStatsList sdkStatsList = new SdkStatsList();
        // Every item goes into the event log text, but only items whose built report holds at
        // least one log entry join the list for the listener.
        for (LogItem next : pollLogItems) {
            String json = next.toJsonString();
            sb.append("\n" + "McsStats:").append(json);
            SdkStats sdkStats = new SdkStats();
            next.buildReport(sdkStats, this.statsLevel);

            if (sdkStats.getLogs().size() > 0) {
                sdkStats.setCatgory("McsStats");
                sdkStats.setBiz("McsSdk");
                sdkStats.setFormate("JSON");
                sdkStatsList.addStats(sdkStats);
                hasStats = true;
            }
        }
        // The listener is called only when at least one report was built, while the event log
        // below is written either way.
        if (this.statsListener != null) {
            if (hasStats) {
                this.statsListener.onStatsReport(sdkStatsList);
            }
        }
        CallSessionFileRotatingLogSink.eventTrack(sb.toString());
    }


    @Override
    public void onMcsEvent(McsEvent mcsEvent) {
        if (this.statsListener != null) {
            // JSON errors from the listener are printed and swallowed, so they never propagate
            // back into the tracker's callback.
            try {
                this.statsListener.onMcsEvent(mcsEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ConferenceStatsTracker getStatsSession() {
        return this.statsSession;
    }

    public void setStatsListener(StatsListener statsReporterListener) {
        this.statsListener = statsReporterListener;
    }

    public void startStats() {
        // Guards against scheduling a second periodic report task.
        if (this.started) {
            return;
        }
        this.started = true;
        StatsConfig statsConfig = this.configHelper.getStatsConfig();
        this.statsLevel = statsConfig.getLevel();
        this.uploadIntervalMs = statsConfig.getUploadIntervalMs();
        // The first report runs one interval after start and then every interval; e.g. 60000 ms
        // reports at 60 s, 120 s and so on.
        this.executor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                StatsReporter.triggerReport(StatsReporter.this);
            }
        }, this.uploadIntervalMs, this.uploadIntervalMs, TimeUnit.MILLISECONDS);
        long statsIntervalMs = statsConfig.getStatsIntervalMs();
        // an externally set interval is kept only when the session config prefers it
        if (!this.statsSession.isStatsIntervalUpdated() || !this.sessionConfig.getProperty(OwtSessionConfig.GrayKey.PREFER_EXTERNAL_STAT_INTERVAL)) {
            this.statsSession.updateStatsInterval(statsIntervalMs);
        }
        // The tracker is started only after its interval has been settled above.
        this.statsSession.startStats();
    }

    public void stopStats() {
        if (!this.started) {
            return;
        }
        this.started = false;
        // The tracker is stopped before the final drain, and the executor is shut down only after
        // that drain has been submitted and waited for.
        this.statsSession.stopStats();
        shutdownLogConsumer();
        this.executor.shutdown();
    }

    public final void shutdownLogConsumer() {
        try {
            // Submits one last report and waits at most 2000 ms for it; a timeout only stops the
            // wait, and any error is logged rather than thrown.
            if (!this.executor.isShutdown()) {
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                this.executor.submit(new Runnable() {
                    public void run() {
                        StatsReporter.triggerReport(StatsReporter.this);
                        countDownLatch.countDown();
                    }
                });
                org.webrtc.mozi.ThreadUtils.awaitUninterruptibly(countDownLatch, 2000);
            }
        } catch (Throwable th) {
            OwtLog.e("OWT", "fail to shutdown event tracking log consumer, " + th.getMessage());
            Log.d("OWT", th.getMessage(), th);
        }
    }

    public void forceStats() {
        // Skipped before start or after shutdown; otherwise waits up to 1000 ms for the tracker to
        // signal that the forced collection finished.
        if (!this.started || this.executor.isShutdown()) {
            return;
        }
        try {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            this.statsSession.forceStats(new Runnable() {
                public void run() {
                    countDownLatch.countDown();
                }
            });
            org.webrtc.mozi.ThreadUtils.awaitUninterruptibly(countDownLatch, 1000);
        } catch (Throwable th) {
            OwtLog.e("OWT", "fail to forceStats, " + th.getMessage());
        }
    }

    /**
     * 统计监听
     */
    public interface StatsListener {
        /**
         * Called from reportLogs on the stats executor, and only with reports that each hold at
         * least one log entry.
         */
        void onStatsReport(SdkStatsList sdkStatsList);

        void onMcsEvent(McsEvent mcsEvent) throws JSONException;
    }
}
