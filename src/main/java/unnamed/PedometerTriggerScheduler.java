/*
 * Computes the next run window for each fixed trigger point that has no job yet in
 * CommonJobScheduler. Each window starts at a randomly jittered time after the point's start and
 * ends at its fixed end time. It moves forward by whole days while isExpired reports it, or once
 * when it is open now and today's state is statusRunning. The result is then passed to the
 * scheduler.
 */
package unnamed;

import com.alipay.mobile.quinox.utils.TraceLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class PedometerTriggerScheduler {
    public PedometerTriggerScheduler() {
    }

    /**
     * Random windows are 19,200,000 ms (5 h 20 min) for point 0 and 6,000,000 ms (1 h 40 min) for
     * point 1, so the start lands before 05:20 or 23:50, about ten minutes ahead of each end time.
     */
    public static final TriggerPoint[] TRIGGER_POINTS = new TriggerPoint[]{new TriggerPoint(0, "00:00:00", "05:30:00", TimeUnit.HOURS.toMillis(5) + TimeUnit.MINUTES.toMillis(20), "com.alibaba.health.pedometer.intergation.trigger.ZeroHourTriggerPoint"), new TriggerPoint(1, "22:10:00", "23:59:59", TimeUnit.HOURS.toMillis(1) + TimeUnit.MINUTES.toMillis(40), "com.alibaba.health.pedometer.intergation.trigger.BgRPCTriggerPoint")};

    public static void scheduleJobs() {
        long now = (new Date()).getTime();
        String today = JobSchedulerState.formatDate(now);
        String prefix = StringConcat2.concat(today, "-");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        Random random = new Random();

        for (TriggerPoint tp : TRIGGER_POINTS) {
            if (CommonJobScheduler.getInstance().getJob(tp.triggerId) == null) {
                int stateVal = JobSchedulerState.getJobValue(today, tp.triggerId);

                try {
                    // Date prefix plus HH:mm:ss must match the yyyy-MM-dd-HH:mm:ss pattern; if it
                    // does not, the ParseException is logged and only this trigger point is
                    // skipped.
                    long startTime = simpleDateFormat.parse(prefix + tp.startTime).getTime();
                    long endTime;
                    if (tp.randomWindowMillis > 0L) {
                        // nextInt's bound is exclusive, giving 0 to randomWindowMillis - 1 ms of
                        // jitter; both windows fit in an int.
                        startTime += (long)random.nextInt((int)tp.randomWindowMillis);
                    }

                    endTime = simpleDateFormat.parse(prefix + tp.endTime).getTime();
                    JobInfo2 info = new JobInfo2(tp.triggerId, tp.className, startTime, endTime - startTime);
                    boolean shouldTrigger = info.isInWindow(now) && stateVal == JobSchedulerState.statusRunning;

                    // shouldTrigger is cleared after the first pass, so only the first shift can
                    // come from the running state; later passes continue only while isExpired
                    // holds, adding one day to start and end each time.
                    for(; info.isExpired(now) || shouldTrigger; shouldTrigger = false) {
                        long oneDay = TimeUnit.DAYS.toMillis(1L);
                        startTime += oneDay;
                        endTime += oneDay;
                        info = new JobInfo2(tp.triggerId, tp.className, startTime, endTime - startTime);
                    }

                    CommonJobScheduler.getInstance().cancel(info);
                } catch (ParseException e) {
                    TraceLogger.w("CommonJobScheduler", e);
                }
            }
        }

    }

    public static class TriggerPoint {
        public final int triggerId;
        public final String startTime;
        public final String endTime;
        public final long randomWindowMillis;
        public final String className;

        public TriggerPoint(int triggerId, String startTime, String endTime, long randomWindowMillis, String className) {
            this.triggerId = triggerId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.randomWindowMillis = randomWindowMillis;
            this.className = className;
        }
    }
}
