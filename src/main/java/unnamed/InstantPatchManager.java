/*
 * Gates patch downloads in two ways. downloadByRandom posts a task on a shared handler after a
 * random delay, spreading requests over a window read from a JSON string. isPassTireControl lets a
 * patch through only if its base version equals the installed app version and enough time has
 * passed since the last pass for the same patch MD5, which it stores in preferences. Both methods
 * are synchronized on the class, so within one process the read, check and write of a stored time
 * are not interleaved between calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.instant.data.InstantUpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class InstantPatchManager {
    public static final long MILLIS_PER_MINUTE = 1000 * 60;
    public static final String TIRE_MINUTES_KEY = "dtReqTireMin";
    public static final long DEFAULT_TIRE_MINUTES = 10;
    public static final String RANDOM_MINUTES_KEY = "dtReqRanMin";
    public static final long DEFAULT_RANDOM_MINUTES = 10;


    // 随机延迟一段时间后再执行任务，分散下载
    public static synchronized void downloadByRandom(String jsonStr, final Runnable task) {
        if (task == null) {
            return;
        }

        // 读取随机时间（单位分钟），或者默认值
        long randomMinutes = DEFAULT_RANDOM_MINUTES;
        // Invalid JSON keeps the 10-minute default. A missing key also yields the default through
        // optLong, and an empty string skips parsing.
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject josnOject = new JSONObject(jsonStr);
                randomMinutes = josnOject.optLong(RANDOM_MINUTES_KEY, DEFAULT_RANDOM_MINUTES);
                PatchLogger.log("[InstantPatchManager] downloadByRandom:reqRandomMinutes ", randomMinutes + " min, source: gaea_push");
            }
        } catch (JSONException e) {
            // 这里不做处理，直接用默认时间
        }

        // 根据随机时间，算出实际要延迟的时间
        long randomMills = (long) (Math.random() * randomMinutes * MILLIS_PER_MINUTE);
        // The delay is uniform in [0, randomMinutes × 60,000) ms. Example: the 10-minute default
        // gives at most 599,999 ms, and a value of 0 posts the task with no delay.
        PatchLogger.log("[InstantPatchManager] downloadByRandom:randomMills ", randomMills + " mills; randomMin " + randomMills * 1D / MILLIS_PER_MINUTE + " min, source: gaea_push");

        // The task runs on the thread that owns the provided handler, not on the caller's thread,
        // and this method returns before the task runs.
        HandlerProvider.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PatchLogger.log("[InstantPatchManager] downloadByRandom:random time is ready, do download, source: gaea_push");
                task.run();
            }
        }, randomMills);
    }

    // 每段时间执行一次
    public static synchronized boolean isPassTireControl(String patchInfoStr) {
        // Every early exit returns false without touching the stored time; only the pass branch
        // writes it.
        boolean ret = false;

        Context context = AppContext2.getInstance().getContext();
        if (context == null) {
            PatchLogger.log("[InstantPatchManager] isPassTireControl:false, application is null, source: gaea_push");
            return ret;
        }
        if (TextUtils.isEmpty(patchInfoStr)) {
            PatchLogger.log("[InstantPatchManager] isPassTireControl:false, patchInfoStr is empty, source: gaea_push");
            return ret;
        }

        InstantUpdateInfo patchInfo = InstantUpdateInfo.parseV2(patchInfoStr);
        if (patchInfo == null) {
            PatchLogger.log("[InstantPatchManager] isPassTireControl:false, patchInfo is null, source: gaea_push");
            return ret;
        }
        long minuteTireTime = DEFAULT_TIRE_MINUTES;

        // A null base version makes equals throw, and the catch turns that into false, as it does
        // for a failed package lookup.
        try {
            String currentAppShortVersion = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(currentAppShortVersion, 0);
            if (packageInfo == null || TextUtils.isEmpty(currentAppShortVersion)) {
                PatchLogger.log("[InstantPatchManager] isPassTireControl:false, packageInfo is null, source: gaea_push");
                return ret;
            }
            // 补丁的基线版本需与当前App版本一致
            if (!patchInfo.getBaseVersion().equals(packageInfo.versionName)) {
                PatchLogger.log("[InstantPatchManager] isPassTireControl:false, patch AppVersion not match packageInfo AppVersion, source: gaea_push");
                return ret;
            }
        } catch (Exception ex) {
            PatchLogger.log("[InstantPatchManager] isPassTireControl:false, exception, " + ex.getMessage() + ", source: gaea_push");
            return ret;
        }

        // 读取反压时间（单位分钟）
        try {
            // The raw string is parsed again as JSON only to read the window key; if parsing
            // fails, the window stays at 10 minutes.
            JSONObject josnOject = new JSONObject(patchInfoStr);
            minuteTireTime = josnOject.optLong(TIRE_MINUTES_KEY, DEFAULT_TIRE_MINUTES);
            PatchLogger.log("[InstantPatchManager] isPassTireControl:false, minutesTireTime: ", minuteTireTime + ", source: gaea_push");
        } catch (JSONException e) {
            // 解析失败时使用默认时间
        }

        // Both times come from elapsedRealtime, which starts again at boot. A value saved before a
        // reboot can exceed currentMills, and such a value lets the check pass.
        long currentMills = SystemClock.elapsedRealtime();
        // Stored per patch MD5, so each patch has its own window; 0 means the patch has never
        // passed.
        long lastMills = PatchPreferences.getLong(context, patchInfo.getMd5(), 0L);
        // Example: with a 10-minute window, lastMills 1,000,000 and currentMills 1,500,000 differ
        // by 500,000 and fail. At 1,700,000 the gap is 700,000, so the call passes and 1,700,000
        // is stored, which restarts the window.
        PatchLogger.log("[InstantPatchManager] currentMills: " + currentMills + " ,lastMills: " + lastMills + ", source: gaea_push");
        // The comparison is strict. Example: 10 minutes is 600000 ms. A patch with no saved
        // time (0) passes at once.
        if (lastMills <= 0L || lastMills > currentMills
                || currentMills - lastMills > minuteTireTime * MILLIS_PER_MINUTE) {
            // 超过反压时间，或者没保存过请求时间，则通过
            ret = true;
            // 把当前时间保存下来
            PatchPreferences.putLong(context, patchInfo.getMd5(), currentMills);
            PatchLogger.log("[InstantPatchManager] isPassTireControl:true, go on next step, source: gaea_push");
            return ret;
        }

        // Reached only when the patch already passed within the window.
        PatchLogger.log("[InstantPatchManager] isPassTireControl:false, function ending, source: gaea_push");
        return ret;
    }
}
