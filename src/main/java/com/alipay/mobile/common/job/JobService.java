/*
 * Runs a platform-scheduled job on a background thread: extras flagged as a dynamic job are
 * forwarded as an event keyed by the trigger receiver's class name, otherwise the job is removed,
 * and the job is then marked finished.
 */
package com.alipay.mobile.common.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;

import unnamed.CommonJobScheduler;

@TargetApi(21)
public class JobService extends android.app.job.JobService {

    public static final int JOB_ID = 123934781;

    @Override
    public boolean onStartJob(JobParameters jobParams) {
        AsyncTaskExecutor.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        PersistableBundle bundle = jobParams.getExtras();
                        // getInt yields 0 when the key is absent, so only an explicit 1 takes the
                        // event path.
                        if(bundle.getInt("is_dynamic_job") == 1){
                        	CommonJobScheduler.getInstance().sendEvent(JobTriggerReceiver.class.getName(), new Bundle(bundle));
                        } else {
                        	CommonJobScheduler.getInstance().removeJob(JobService.class.getName());
                        }
                        // Required because onStartJob returned true, which leaves the job open
                        // until this call; false requests no reschedule.
                        JobService.this.jobFinished(jobParams, false);
                    }
                }, "CommonJobScheduler-JobTriggerReceiver");
        
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {

        // Returning false means a job stopped early is not rescheduled.
        return false;
    } 
}
