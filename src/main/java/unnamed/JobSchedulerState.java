/*
 * Records an integer status for each scheduled job in a private preferences file, keyed by the
 * job's trigger day (yyyy-MM-dd) and its job id. saveJobValue writes and getJobValue reads under
 * the same key from jobKey, with 0 meaning no record. purgeExpiredEntries trims keys whose leading
 * date is more than 15 days old, so the file does not grow without bound.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class JobSchedulerState {
    public static int statusRunning = 1;
    public static int statusDone = 2;
    public static int defaultValue = 0;
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The preferences file is opened once, when the class is first loaded, and is shared by every
     * method here.
     */
    public static SharedPreferences preferences =
            ContextHolder.getContext()
                    .getSharedPreferences("job_scheduler_state_sp", Context.MODE_PRIVATE);

    /**
     * Date comes first so purgeExpiredEntries can read the first 10 characters as the day; for
     * example, date D and job 7 give "D_job_7".
     */
    public static String jobKey(String date, int jobId) {
        return date + "_job_" + jobId;
    }

    // Drops entries whose date prefix is older than 15 days.
    public static void purgeExpiredEntries() {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor edit = preferences.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            // Keys of 10 characters or fewer cannot carry a date plus suffix, so they are left
            // untouched.
            if (key.length() > 10) {
                try {
                    String datePart = key.substring(0, 10);
                    // Parsing gives midnight local time of that day, so age is counted from the
                    // start of the day; 15 days is 1,296,000,000 ms.
                    Date parsedDate = dateFormat.parse(datePart);
                    long dateMs = parsedDate.getTime();
                    long now = System.currentTimeMillis();
                    long diff = now - dateMs;
                    boolean isOld = diff > TimeUnit.DAYS.toMillis(15);
                    if (isOld) {
                        edit.remove(key);
                    }
                } catch (Throwable e) {
                    // A key whose prefix does not parse is logged and kept, and the loop goes on
                    // with the other keys.
                    TraceLogger.w("CommonJobScheduler", e);
                }
            }
        }
        // All removals are batched in one editor and written once, asynchronously.
        edit.apply();
    }


    public static String formatDate(long triggerAtMillis) {
        return dateFormat.format(triggerAtMillis);
    }

    public static void saveJobValue(JobInfo2 jobInfo, int status) {
        // The key uses the day the job is due, not the day the status is saved.
        String date = formatDate(jobInfo.triggerAtMillis);
        String key = jobKey(date, jobInfo.jobId);
        preferences.edit().putInt(key, status).apply();
    }

    public static int getJobValue(String date, int jobId) {
        String key = jobKey(date, jobId);
        return preferences.getInt(key, defaultValue);
    }
}
