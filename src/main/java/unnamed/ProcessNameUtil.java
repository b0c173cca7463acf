/*
 * Finds the current process name and classifies the process by the part after the colon. The name
 * is looked up once and cached in a static field. The lookup tries ActivityThread by reflection,
 * then ActivityManager's running-process list, then /proc/<pid>/cmdline, and settles on an empty
 * string if all of them fail. getProcessType splits that name and matches the suffix against the
 * registered Item types.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public class ProcessNameUtil extends Object {

    /**
     * Cached result. An empty value does not count as cached, so a failed lookup is retried on the
     * next call.
     */
    public static String processName;


    /**
     * get current process type
     */
    public static @NotNull
    Item getProcessType(@Nullable Context context) {
        // For "app:remote" the suffix "remote" is looked up. A name with no colon, or with more
        // than one, yields MAIN.
        String[] split = getProcessName(context).split(":");
        if (split.length == 2) {
            return findProcessType(split[1]);
        } else {
            return Item.MAIN;
        }
    }


    /**
     * get current process name
     */
    public static @NotNull
    String getProcessName(@Nullable Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameFromActivityThread();
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameFromActivityManager(context);
        }
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameFromCmdline();
        }
        if (processName == null) {
            processName = "";
        }
        return processName;
    }

    /**
     * Exact, case-sensitive match on getName. Null entries are skipped, and a name with no match
     * returns OTHER.
     */
    public static Item findProcessType(String real_name) {
        for (Item processType : ItemRegistry.getAll()) {
            if (processType == null) continue;
            String name = processType.getName();
            if (TextUtils.equals(name, real_name)) {
                return processType;
            }
        }
        return Item.OTHER;
    }


    public static @Nullable
    String getProcessNameFromActivityManager(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        try {
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> infoList = activityManager.getRunningAppProcesses();
            if (infoList != null) {
                for (ActivityManager.RunningAppProcessInfo info : infoList) {
                    // Finds this process by pid. Any failure while querying is swallowed and
                    // yields null.
                    if (info != null && info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }


    public static @Nullable
    String getProcessNameFromCmdline() {
        String processName = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(
                    "/proc/" + android.os.Process.myPid() + "/cmdline"));
            // cmdline separates arguments with NUL characters, and trim also strips those because
            // they sort below the space character.
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable ignored) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable ignored) {
            }
        }
        return processName;
    }


    @SuppressLint("PrivateApi")
    public static @Nullable
    String getProcessNameFromActivityThread() {
        try {
            @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method mtd_currentProcessName = clazz.getDeclaredMethod("currentProcessName");
            mtd_currentProcessName.setAccessible(true);
            // currentProcessName is static, so it is invoked with a null receiver; any reflection
            // failure yields null.
            return (String) mtd_currentProcessName.invoke(null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static boolean isMainProcess() {
        // Classifies using the context held by ItemRegistry; only the MAIN type counts as the main
        // process.
        Context context = ItemRegistry.getContext();
        return Item.MAIN == getProcessType(context);
    }
}
