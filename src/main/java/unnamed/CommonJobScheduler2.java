/*
 * Runs two kinds of jobs, each armed through three parallel triggers: an in-process timer, an
 * exact RTC_WAKEUP alarm broadcast and a persisted JobScheduler job. Static jobs live in
 * staticJobs. cancel(JobInfo2) adds one, scheduleNextCheck arms triggers for the earliest pending
 * time, and removeJob runs jobs whose window is open, records them in JobSchedulerState and
 * re-arms. Dynamic jobs carry a runnable class name in a Bundle: schedule arms per-jobId triggers,
 * and sendEvent instantiates the class and runs it once per unique id, so the first trigger to
 * fire wins. Both paths only log while jobSwitchEnabled is false; it starts false and is loaded
 * from preferences by cancelAll.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;

import com.alipay.mobile.common.job.JobService;
import com.alipay.mobile.common.job.JobTriggerReceiver;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class CommonJobScheduler2 extends CommonJobScheduler {

    private static final String TAG = "CommonJobScheduler";

    /**
     * 传递的参数名称
     */
    public static final String JOB_ID = "job_id";
    public static final String UNIQUE_JOB_ID = "unique_job_id";
    /**
     * Key under which the whole extras Bundle is attached to the dynamic alarm broadcast Intent.
     */
    public static final String EXTRA_PARAMS = "extra_params";
    /**
     * Set to 1 to mark a dynamic job; sendEvent ignores any bundle where this reads as anything
     * else, including a missing key, which reads as 0.
     */
    public static final String IS_DYNAMIC_JOB = "is_dynamic_job";
    public static final String RUNNABLE_CLASS_NAME = "runnable_class_name";

    /**
     * 保存静态定时信息
     */
    public Map<Integer, JobInfo2> staticJobs = new ConcurrentHashMap<>();
    /**
     * Monitor guarding staticTimer, so cancelling the old timer and storing its replacement happen
     * as one step.
     */
    public final byte[] lock = new byte[0];
    /**
     * The single pending in-process timer for static jobs; each re-arm cancels it before
     * scheduling a new one.
     */
    public TimerTask staticTimer = null;

    /**
     * 保存动态定时信息
     */
    public Map<Integer, TimerTask> dynamicTimers = new HashMap<>();
    /**
     * Unique ids of dynamic runs already started; add returning false is what stops the second and
     * third trigger of the same run.
     */
    public Set<String> triggeredUniqueIds = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Loaded from default shared preferences in cancelAll; while false, schedule and
     * cancel(JobInfo2) only log a warning.
     */
    public boolean jobSwitchEnabled = false;
    /**
     * Set on the first scheduleStaticAlarm call, so component enabling is attempted at most once
     * per instance.
     */
    public boolean componentsEnabled = false;

    /**
     * Looks up a static job by id; an expired job is removed and marked done in JobSchedulerState
     * as a side effect, and null is returned as if it were absent.
     */
    @Override
    public JobInfo2 getJob(int jobId) {
        JobInfo2 job = staticJobs.get(jobId);
        if (job != null && job.isExpired(System.currentTimeMillis())) {
            removeExpiredJob(job);
            return null;
        }
        return job;
    }

    /**
     * Reads the switch synchronously, with false when the preference is unset. It then hands
     * PedometerTriggerScheduler.scheduleJobs and the purge of expired JobSchedulerState entries to
     * a background task.
     */
    @Override
    public void cancelAll() {
        jobSwitchEnabled = PreferenceManager.getDefaultSharedPreferences(ContextHolder.getContext()).getBoolean("job_scheduler_static_enable", false);
        TraceLogger.i(TAG, "jobEnableSwitch:" + jobSwitchEnabled);
        AsyncTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PedometerTriggerScheduler.scheduleJobs();
                JobSchedulerState.purgeExpiredEntries();
            }
        }, "CommonJobScheduler-Init");
    }

    /**
     * Arms a dynamic job that will load runnableClassName by reflection at triggerAtMillis;
     * scheduling the same jobId again replaces its earlier timer, alarm and JobScheduler entry.
     */
    @Override
    public void schedule(int jobId, String runnableClassName, long triggerAtMillis) {
        if (jobSwitchEnabled) {
            TraceLogger.i(TAG, "schedule dynamic job, jobId=" + jobId + ", runnableClassName:" + runnableClassName);
            scheduleDynamicAlarm(jobId, triggerAtMillis, runnableClassName);
        } else {
            TraceLogger.w(TAG, "job switch closed.");
        }
    }

    /**
     * Stores the job as a static job keyed by jobId, replacing any earlier job with that id, then
     * re-arms triggers for the earliest pending job.
     */
    @Override
    public void cancel(JobInfo2 job) {
        if (jobSwitchEnabled) {
            staticJobs.put(job.jobId, job);
            scheduleNextCheck();
            TraceLogger.i(TAG, "scheduleStatic " + job.toString());
        } else {
            TraceLogger.w(TAG, "job switch closed.");
        }
    }

    /**
     * 执行动态任务，每个唯一ID只执行一次
     *
     * @param from      引发执行的源头，Timer、Alarm、JobScheduler
     * @param jobParams 动态任务
     */
    @Override
    public void sendEvent(String from, Bundle jobParams) {
        // from is only logged; it does not change which path runs.
        TraceLogger.i(TAG, "tryTriggerDynamicJob, source:" + from);
        if (jobParams != null && jobParams.getInt(IS_DYNAMIC_JOB, 0) == 1) {
            String className = jobParams.getString(RUNNABLE_CLASS_NAME);
            String uniqueJobId = jobParams.getString(UNIQUE_JOB_ID);
            if (uniqueJobId != null && className != null) {
                // add is atomic on the synchronized set, so only the first of the timer, alarm or
                // JobScheduler deliveries for one unique id runs the class; later deliveries fall
                // through silently.
                if (triggeredUniqueIds.add(uniqueJobId)) {
                    // The class needs a public no-arg constructor and must implement Runnable. Any
                    // failure, including a bad cast or an exception thrown from run, is only
                    // logged, and the id stays marked so it is not retried.
                    try {
                        TraceLogger.i(TAG, "start job " + className);
                        ((Runnable) Class.forName(className).newInstance()).run();
                    } catch (Throwable e) {
                        TraceLogger.w(TAG, e);
                    }
                }
            }
        }
    }

    /**
     * 遍历staticJobs找出目标任务
     * 找出目标之后从staticJobs移除该任务，执行任务，然后计算最近一个任务的执行时机，存在多个的话选最小值
     * 存入闹钟，等待执行
     *
     * @param from           引发执行的源头，Timer、Alarm、JobScheduler
     */
    @Override
    public synchronized void removeJob(String from) {
        // Runs every static job whose window contains now, drops expired ones, then re-arms for
        // whatever is left; synchronized keeps two triggers from running this pass at once.
        TraceLogger.i(TAG, "tryTriggerStaticJob, source:" + from);
        long now = System.currentTimeMillis();
        // Iterates a snapshot, because jobs are removed from staticJobs inside the loop.
        Map<Integer, JobInfo2> tmpJobs = new HashMap<>(staticJobs);
        for (JobInfo2 job : tmpJobs.values()) {
            // An expired job is dropped and marked done without running.
            if (job.isExpired(now)) {
                removeExpiredJob(job);
                continue;
            }

            // 找到目标进行执行
            if (job.isInWindow(now)) {
                TraceLogger.i(TAG, "find target " + job.toString() + ", start it.");
                // Removed before running, so the job is not picked again on the next pass even if
                // run throws.
                staticJobs.remove(job.jobId);
                Runnable task = job.getRunnable();
                if (task != null) {
                    // Also excludes any other code that locks the same Runnable instance while the
                    // job runs.
                    synchronized (task) {
                        try {
                            // Runs only while the stored value for this jobId under
                            // JobSchedulerState.formatDate(now) is still the default; any other
                            // value means the job was already recorded for that key, so it is
                            // skipped.
                            if (JobSchedulerState.getJobValue(JobSchedulerState.formatDate(now), job.jobId) == JobSchedulerState.defaultValue) {
                                TraceLogger.i(TAG, "execute " + job.toString());
                                task.run();
                            } else {
                                TraceLogger.w(TAG, "already finished " + job.toString() + ", skip it.");
                            }
                        } finally {
                            // In finally, so statusRunning is saved whether the task ran, was
                            // skipped or threw; expired jobs get statusDone instead.
                            JobSchedulerState.saveJobValue(job, JobSchedulerState.statusRunning);
                        }
                    }
                }
            }
        }

        // Re-arms the pedometer jobs first, then arms the next static check for jobs still in
        // staticJobs.
        PedometerTriggerScheduler.scheduleJobs();
        // 继续检查是否有遗漏的任务
        scheduleNextCheck();
    }

    /**
     * 计算最近一个需要执行的任务时间
     * 存入JobScheduler
     */
    public final void scheduleNextCheck() {
        // With no static jobs nothing is armed, and triggers armed earlier are left in place.
        if (staticJobs.isEmpty()) {
            return;
        }

        long now = System.currentTimeMillis();
        long triggerAt = -1;
        long maximumLatency = -1;

        for (JobInfo2 job : staticJobs.values()) {
            if (job.isExpired(now)) {
                continue;
            }

            // Overdue jobs are clamped to now, so they give a zero delay and scheduleStaticAlarm
            // runs them at once.
            long jobTargetTime = Math.max(job.triggerAtMillis, now);
            // -1 marks that nothing has been picked yet. The loop keeps the earliest target time
            // and, among jobs tied at that time, the smallest tolerance. Example: targets 200
            // (latency 5), 100 (latency 50) and 100 (latency 20) give triggerAt 100 and
            // maximumLatency 20.
            if (triggerAt == -1) {
                triggerAt = jobTargetTime;
                maximumLatency = job.maxExecutionDelayMillis;
            } else if (triggerAt == jobTargetTime && job.maxExecutionDelayMillis < maximumLatency) {
                maximumLatency = job.maxExecutionDelayMillis;
            } else if (jobTargetTime < triggerAt) {
                triggerAt = jobTargetTime;
                maximumLatency = job.maxExecutionDelayMillis;
            }
        }

        // Still -1 when every job is expired; such jobs are skipped here, not removed.
        if (triggerAt != -1) {
            scheduleStaticAlarm(now, triggerAt, maximumLatency);
        }
    }

    /**
     * 同时设置Timer、闹钟和JobScheduler，到达目标时间后执行动态任务
     */
    public final void scheduleDynamicAlarm(int jobId, long triggerAtMillis, String runnableClassName) {
        // 唯一ID
        final Bundle extras = new Bundle();
        long now = System.currentTimeMillis();
        // jobId joined with the scheduling time, e.g. jobId 7 at 1000 ms gives "7-1000". Each call
        // therefore gets a fresh id, and a rescheduled job can run again.
        String uniqueJobId = jobId + "-" + now;
        extras.putString(CommonJobScheduler2.UNIQUE_JOB_ID, uniqueJobId);
        extras.putInt(CommonJobScheduler2.JOB_ID, jobId);
        extras.putInt(CommonJobScheduler2.IS_DYNAMIC_JOB, 1);
        extras.putString(CommonJobScheduler2.RUNNABLE_CLASS_NAME, runnableClassName);

        // Negative when triggerAtMillis has already passed; the value is passed unchanged to the
        // timer and to JobScheduler.
        long realTimeDelta = triggerAtMillis - now;
        // Start Timer Task.
        synchronized (dynamicTimers) {
            // Cancels the earlier in-process timer for this jobId, so only the newest schedule
            // fires from the timer.
            TimerTask timerTask = dynamicTimers.get(jobId);
            if (timerTask != null) {
                timerTask.cancel();
            }
            timerTask = AsyncTaskExecutor.getInstance().scheduleTimer(new Runnable() {
                @Override
                public void run() {
                    sendEvent("Timer", extras);
                }
            }, "CommonJobScheduler-Timer", realTimeDelta);
            dynamicTimers.put(jobId, timerTask);
        }

        /**** Schedule Alarm ****/
        AlarmManager alarmManager = (AlarmManager) ContextHolder.getContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            Intent baseIntent = new Intent("com.alipay.mobile.common.job.Trigger");
            baseIntent.setPackage(ContextHolder.getContext().getPackageName());
            baseIntent.putExtra(EXTRA_PARAMS, extras);
            // A fixed base offset by jobId gives each jobId its own PendingIntent slot;
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
            int requestCode = 323332333 + jobId;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ContextHolder.getContext(), requestCode, baseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                // Removes any alarm already set for this slot before setting the new exact wakeup
                // alarm; any failure is only logged.
                alarmManager.cancel(pendingIntent);
                pendingIntent = PendingIntent.getBroadcast(ContextHolder.getContext(), requestCode, baseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
            } catch (Throwable e) {
                TraceLogger.w(TAG, e);
            }
        }

        /**** Schedule JobScheduler ****/
        // Bundle参数传递
        PersistableBundle params = new PersistableBundle();
        // JobScheduler extras must be a PersistableBundle, so the same four keys are written again
        // here.
        params.putString(CommonJobScheduler2.UNIQUE_JOB_ID, uniqueJobId);
        params.putInt(CommonJobScheduler2.JOB_ID, jobId);
        params.putInt(CommonJobScheduler2.IS_DYNAMIC_JOB, 1);
        params.putString(CommonJobScheduler2.RUNNABLE_CLASS_NAME, runnableClassName);

        // Per-jobId JobScheduler id, cancelled before scheduling so each jobId has at most one
        // pending job.
        int jobRequestCode = jobId + 123934781;

        JobInfo.Builder builder = new JobInfo.Builder(jobRequestCode, new ComponentName(ContextHolder.getContext().getPackageName(), JobService.class.getName()));
        JobScheduler jobScheduler = (JobScheduler) ContextHolder.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            try {
                jobScheduler.cancel(jobRequestCode);
                // Persisted across reboots; runs no earlier than the delay and at most 5 minutes
                // after it, with no network, charging or idle requirement.
                jobScheduler.schedule(builder.setPersisted(true)
                        .setMinimumLatency(realTimeDelta)
                        .setOverrideDeadline(realTimeDelta + TimeUnit.MINUTES.toMillis(5L))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                        .setRequiresCharging(false).setRequiresDeviceIdle(false)
                        .setExtras(params).build());
            } catch (Throwable e) {
                TraceLogger.w(TAG, e);
            }
        }
    }

    /**
     * 转换为真实时间之后进行运行
     *
     * @param triggerAtMillis JobSchedule使用，表示到达某个时机进行执行
     * @param maximumLatency  JobSchedule使用，表示超过某个时机执行容忍期
     */
    public final void scheduleStaticAlarm(long now, long triggerAtMillis, long maximumLatency) {
        // Enabling is tried once per instance. The flag is set first, so a failed attempt is not
        // retried. State 0 resets to the manifest default.
        if (!componentsEnabled) {
            componentsEnabled = true;
            Context context = ContextHolder.getContext();
            PackageManager pm = context.getPackageManager();
            // A null PackageManager still uses up the one attempt, since componentsEnabled is
            // already true.
            if (pm != null) {
                try {
                    pm.setComponentEnabledSetting(new ComponentName(context.getPackageName(), JobService.class.getName()), 0, PackageManager.DONT_KILL_APP);
                    pm.setComponentEnabledSetting(new ComponentName(context.getPackageName(), JobTriggerReceiver.class.getName()), 0, PackageManager.DONT_KILL_APP);
                } catch (Throwable throwable) {
                }
            }
        }

        long realTimeDelta = triggerAtMillis - now;
        // 存在目标任务，若当前时间已经在目标任务时间，直接进行执行
        if (realTimeDelta <= 0) {
            // Zero or negative delay triggers removeJob on a background task instead of arming
            // anything; triggers armed earlier stay as they were.
            AsyncTaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    removeJob(CommonJobScheduler2.class.getName());
                }
            }, "CommonJobScheduler-Immediately");
            return;
        }

        // Start Timer Task.
        synchronized (lock) {
            // Only one static timer is ever pending; the previous one is cancelled before it is
            // replaced.
            if (staticTimer != null) {
                staticTimer.cancel();
            }
            staticTimer = AsyncTaskExecutor.getInstance().scheduleTimer(new Runnable() {
                @Override
                public void run() {
                    removeJob("Timer");
                }

            }, "CommonJobScheduler-Timer", realTimeDelta);
        }

        /**** Schedule Alarm ****/
        AlarmManager alarmManager = (AlarmManager) ContextHolder.getContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            Intent baseIntent = new Intent("com.alipay.mobile.common.job.Trigger");
            baseIntent.setPackage(ContextHolder.getContext().getPackageName());
            // The static alarm uses the fixed base request code and no extras, so each call
            // replaces the single static alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ContextHolder.getContext(), 323332333, baseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                alarmManager.cancel(pendingIntent);
                pendingIntent = PendingIntent.getBroadcast(ContextHolder.getContext(), 323332333, baseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
            } catch (Throwable e) {
                TraceLogger.w(TAG, e);
            }
        }

        /**** Schedule JobScheduler ****/
        JobInfo.Builder builder = new JobInfo.Builder(123934781, new ComponentName(ContextHolder.getContext().getPackageName(), JobService.class.getName()));
        JobScheduler jobScheduler = (JobScheduler) ContextHolder.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            try {
                // One fixed JobScheduler id serves all static jobs; cancelling it first leaves at
                // most one pending static job.
                jobScheduler.cancel(123934781);
                // Deadline is the delay plus the chosen tolerance; e.g. a delay of 60000 with
                // maximumLatency 30000 gives an override deadline of 90000 ms.
                jobScheduler.schedule(builder.setPersisted(true)
                        .setMinimumLatency(realTimeDelta)
                        .setOverrideDeadline(realTimeDelta + maximumLatency)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                        .setRequiresCharging(false).setRequiresDeviceIdle(false)
                        .build());
            } catch (Throwable e) {
                TraceLogger.w(TAG, e);
            }
        }
    }

    /**
     * Drops the job and records statusDone in JobSchedulerState; both getJob and removeJob call
     * it.
     */
    public final void removeExpiredJob(JobInfo2 job) {
        TraceLogger.i(TAG, "find expired job " + job.jobId + ", remove it.");
        staticJobs.remove(job.jobId);
        JobSchedulerState.saveJobValue(job, JobSchedulerState.statusDone);
    }
}
