/*
 * Gives priority 10 on API 26 and later and 9 otherwise, regardless of the job.
 */
package unnamed;

import android.os.Build;

public class SdkVersionPriorityProvider implements JobPriority {
    @Override
    public int getPriority(JobInfo jobInfo) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 10 : 9;
    }
}
