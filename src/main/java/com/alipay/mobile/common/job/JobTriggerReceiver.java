/*
 * Handles the trigger broadcast on a background thread: when the intent's extra_params bundle
 * flags a dynamic job, that bundle is sent as an event under this receiver's class name;
 * otherwise, including a null intent or missing bundle, the job registered under that name is
 * removed.
 */
package com.alipay.mobile.common.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;

import unnamed.CommonJobScheduler;

public class JobTriggerReceiver extends BroadcastReceiver {
    
    public static final String ACTION_TRIGGER = "com.alipay.mobile.common.job.Trigger";

    @Override
    public void onReceive(Context context, final Intent receivedIntent) {
        AsyncTaskExecutor.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {

                        if (receivedIntent != null) {
                            Bundle extra =  receivedIntent.getBundleExtra("extra_params");
                        	// The default of 0 makes a missing flag count as not dynamic.
                        	if(extra != null && extra.getInt("is_dynamic_job", 0) == 1){
                        		CommonJobScheduler.getInstance().sendEvent(JobTriggerReceiver.class.getName(), extra);
                        		// Returning here skips the removal below, which runs only for the
                        		// non-dynamic cases.
                        		return;
                            } 
                        }
                        
                        CommonJobScheduler.getInstance().removeJob(JobTriggerReceiver.class.getName());
                    }
                }, "CommonJobScheduler-JobTriggerReceiver");
    }
}
