/*
 * Keeps a per-session file recording whether the app was last paused or resumed, which readState
 * reads back. attach registers lifecycle callbacks, and the paused flag makes pauses and resumes
 * alternate. Each transition queues a write on a single-thread executor, so writes land in call
 * order. onEnded unregisters the callbacks, schedules deletion of the file and then shuts the
 * executor down.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompatAdapter;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.json.JSONObject;

/**
 * 将 Activity 前后台切换状态记录到文件
 */
public class SensitiveAppStateMonitor extends SessionExtra {
    public static final String TAG = "SensitiveAppLifecycle";
    public static final String APP_STATE_KEY = "app_state";
    public static final String RESUME_PREFIX = "resume_";
    public static final String PAUSE_PREFIX = "pause_";
    public File stateFile; // 存储文件
    public ActivityLifecycleCallbacksCompatAdapter lifecycleCallbacks = new ActivityLifecycleCallbacksCompatAdapter() {
        @Override
        public void onActivityResumed(Activity activity) {
            SensitiveAppStateMonitor.this.onResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            SensitiveAppStateMonitor.this.onPaused(activity);
        }
    };
    /**
     * The single thread keeps writes and the final deletion in submission order. After shutdown,
     * the Safely helpers ignore new work.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Set by a recorded pause and cleared by a recorded resume, so only one pause is written
     * before the next resume.
     */
    public boolean paused;

    @Nullable
    public static SensitiveAppStateMonitor from(ConferenceClient ctx) {
        return ctx == null ? null : SessionExtra.get(ctx, SensitiveAppStateMonitor.class);
    }

    public static String getStatePath(String sessionId) {
        // The path is the log directory, then sensitive_app_states/, then the id. writeState
        // passes the session tag, so readers must pass that same tag.
        return LogSystem.getInstance(AppContext3.ConfigHolder.getInstance().getContext())
                .getLogDir().getAbsolutePath() + "/sensitive_app_states/" + sessionId;
    }

    public static String readState(String sessionId) {
        File stateFile = new File(getStatePath(sessionId));
        if (!stateFile.exists()) {
            return "";
        }
        return MapUtils2.toMap(FileIo.read(stateFile)).get(APP_STATE_KEY);
    }

    @Override
    public void attach(@NonNull ConferenceClient ctx) {
        super.attach(ctx);
        LifecycleMonitor lifecycle = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (lifecycle != null) {
            lifecycle.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }


    @Override
    public void onEnded() {
        LifecycleMonitor lifecycle = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (lifecycle != null) {
            lifecycle.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        // This is scheduled before shutdown because scheduleSafely returns null once the executor
        // is shut down. Under the default scheduled-executor policy, the delayed deletion still
        // runs after shutdown, after any queued writes.
        scheduleSafely(new Runnable() {
            @Override
            public void run() {
                File file = stateFile;
                if (file != null) {
                    FileUtils.deleteRecursively(file);
                }
            }
        }, 200L, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    public final void executeSafely(Runnable task) {
        if (executor.isShutdown()) {
            return;
        }
        try {
            executor.execute(task);
        } catch (Throwable e) {
            AppLogger.errorWithTrace(TAG, "execute failed " + e.getMessage(), e);
        }
    }

    public final ScheduledFuture<?> scheduleSafely(Runnable task, long delay, TimeUnit unit) {
        if (executor.isShutdown()) {
            return null;
        }
        try {
            return executor.schedule(task, delay, unit);
        } catch (Throwable e) {
            AppLogger.errorWithTrace(TAG, "schedule failed " + e.getMessage(), e);
            return null;
        }
    }

    public void onPaused(Activity activity) {
        // Finishing activities are skipped, and a second pause before any resume is ignored.
        // Example: pausing A writes pause_A, pausing B next is ignored, and resuming B writes
        // resume_B.
        if (activity == null || activity.isFinishing() || paused) {
            return;
        }
        paused = true;
        writeState(PAUSE_PREFIX + activity.getClass().getSimpleName());
    }

    public void onResumed(Activity activity) {
        // A resume with no recorded pause writes nothing, so the first resume after attach is not
        // recorded.
        if (!paused || activity == null) {
            return;
        }
        paused = false;
        writeState(RESUME_PREFIX + activity.getClass().getSimpleName());
    }

    public final void writeState(String state) {
        executeSafely(new Runnable() {
            @Override
            public void run() {
                // The file is resolved from the session tag on the first write and reused after
                // that.
                if (stateFile == null) {
                    stateFile = new File(getStatePath(session.getSessionTag()));
                }
                File parentFile = stateFile.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // Stores a JSON object with one key, for example
                // {"app_state":"pause_MainActivity"}, which readState parses back.
                FileIo.write(stateFile, new JSONObject(Collections.singletonMap(APP_STATE_KEY, state)).toString());
            }
        });
    }
}
