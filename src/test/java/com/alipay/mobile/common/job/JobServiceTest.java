/*
 * Drives the common job scheduler under Robolectric. setUp resets the shared run counter, the
 * latch and the scheduler singleton. startWithSwitch writes the scheduler switch to the default
 * preferences and starts the app state. Each test then schedules CountingJob by class name: with
 * the switch on it finds the pending JobScheduler job and the exact alarm, feeds the alarm's
 * intent to JobTriggerReceiver and checks the job runs once even after a second trigger. With the
 * switch off no job is pending. CountingJob reports back only through the statics RUNS and ran.
 */
package com.alipay.mobile.common.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppState;
import unnamed.CommonJobScheduler;
import unnamed.CommonJobScheduler2;

/** The common job scheduler: a dynamic job armed through JobScheduler and an exact alarm, run once. */
@RunWith(RobolectricTestRunner.class)
public class JobServiceTest {
    /**
     * Static because the scheduler creates CountingJob itself from its class name, so the test
     * cannot hand it an instance; setUp sets it back to zero before each test.
     */
    static final AtomicInteger RUNS = new AtomicInteger();
    /**
     * Replaced by a fresh one-count latch in setUp, so await returns as soon as the first run of
     * CountingJob counts it down.
     */
    static CountDownLatch ran;

    /** The job the scheduler loads by name. */
    public static class CountingJob implements Runnable {
        @Override
        public void run() {
            RUNS.incrementAndGet();
            ran.countDown();
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RUNS.set(0);
        ran = new CountDownLatch(1);
        // Clears the cached singleton so getInstance builds a new scheduler for this test rather
        // than reusing one from a previous test.
        CommonJobScheduler.instance = null;
        // Grants exact-alarm permission in the shadow so the scheduler is allowed to set the exact
        // alarm the first test looks for.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    private void startWithSwitch(boolean enabled) {
        // commit rather than apply, so the switch is written before start reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("job_scheduler_static_enable", enabled).commit();
        AppState.INSTANCE.start(app, null, null);
    }

    @Test
    public void aScheduledJobIsArmedAndRunsOnceWhenTriggered() throws Exception {
        startWithSwitch(true);
        // One hour ahead, so nothing fires by itself during the test; the same value is the key
        // for finding the job's alarm below.
        long at = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
        CommonJobScheduler.getInstance().schedule(7, CountingJob.class.getName(), at);

        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The pending job's id is JobService.JOB_ID plus the id passed to schedule, here 7.
        JobInfo job = jobs.getPendingJob(JobService.JOB_ID + 7);
        assertNotNull(job);
        assertEquals(JobService.class.getName(), job.getService().getClassName());
        assertEquals(CountingJob.class.getName(), job.getExtras().getString(CommonJobScheduler2.RUNNABLE_CLASS_NAME));

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The start also arms the daily static triggers (one falls late in the evening): pick the job's alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            // Matches on the exact trigger time; if several alarms matched, the last one in the
            // list would be kept.
            if (a.getTriggerAtMs() == at) alarm = a;
        }
        assertNotNull(alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        // The alarm reaches the app's receiver, which runs the job; a second trigger of the same
        // job (the JobScheduler path) does not run it again.
        new JobTriggerReceiver().onReceive(app, fired);
        assertTrue(ran.await(30, TimeUnit.SECONDS));
        // Replays the same params bundle through the JobScheduler event path; RUNS staying at 1
        // shows that a job already run is not run again.
        CommonJobScheduler.getInstance().sendEvent("JobScheduler", fired.getBundleExtra(CommonJobScheduler2.EXTRA_PARAMS));
        assertEquals(1, RUNS.get());
    }

    @Test
    public void withTheSwitchOffNothingIsScheduled() {
        startWithSwitch(false);
        CommonJobScheduler.getInstance().schedule(8, CountingJob.class.getName(), System.currentTimeMillis() + 60000L);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // JOB_ID + 8 is the id the job would have had if it had been scheduled.
        assertEquals(null, jobs.getPendingJob(JobService.JOB_ID + 8));
        assertFalse(RUNS.get() > 0);
    }
}
