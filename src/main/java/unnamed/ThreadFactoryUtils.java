package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.threadpool.Thread;

/**
 * Doraemon worker threads: a THREAD artifact whose tasks run in the group of the given name.
 */
public final class ThreadFactoryUtils {
    private ThreadFactoryUtils() {
    }

    public static Thread newThread(String group) {
        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        return thread.addThread2Group(group);
    }

    /** Pixels for dp density-independent pixels on the context's screen (the system's when null). */
    public static int dp2px(Context context, float dp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
