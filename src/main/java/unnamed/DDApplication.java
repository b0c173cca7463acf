/*
 * Application class that holds an injected component and the app-wide ViewModelStore, and exposes
 * plain methods that forward to the framework's lifecycle callbacks. getViewModelStore returns
 * null until init creates the store. onCreateCompat runs the framework onCreate and then, if a
 * component is set, notifies it. On low-memory and trim requests, when the memory-trim switch is
 * on, it starts a task on a low-priority thread from the shared thread artifact.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.google.android.play.core.splitcompat.SplitCompatApplication;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class DDApplication extends SplitCompatApplication implements ViewModelStoreOwner {
    public static final String TAG = "DDApplication";
    public ApplicationComponent component;
    public ViewModelStore viewModelStore;

    public static ApplicationComponent getComponent(DDApplication app) {
        return app.component;
    }

    public void init(ApplicationComponent component) {
        this.component = component;
        component.inject(this);
        viewModelStore = new ViewModelStore();
    }

    public Context getAppContext() {
        Context context = super.getApplicationContext();
        // Falls back to this object when no application context is available yet.
        return context != null ? context : this;
    }

    public Resources getAppResources() {
        return super.getResources();
    }

    /**
     * Fetches the shared artifact on every call and sets its group and low priority before
     * returning it.
     */
    public final com.alibaba.doraemon.threadpool.Thread getThreadArtifact() {
        com.alibaba.doraemon.threadpool.Thread threadArtifact =
                (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        threadArtifact.addThread2Group("ApplicationMemTrim");
        threadArtifact.setPriority(Priority.LOW);
        return threadArtifact;
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onCreateCompat() {
        super.onCreate();
        // Without init the component callback is skipped, but the framework onCreate has still
        // run.
        if (this.component == null) {
            return;
        }
        this.component.onApplicationCreate();
    }

    @Override
    @NonNull
    public ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }

    public void handleLowMemory() {
        super.onLowMemory();
        if (MemoryTrimSwitch.isEnabled()) {
            getThreadArtifact().start(new Runnable() {
                public void run() {
                    if (DDApplication.getComponent(DDApplication.this) == null) {
                        return;
                    }
                }
            });
        }
    }

    public void handleTerminate() {
        super.onTerminate();
    }

    public void handleTrimMemory(int level) {
        super.onTrimMemory(level);
        if (MemoryTrimSwitch.isEnabled()) {
            getThreadArtifact().start(new Runnable() {
                public void run() {
                    if (DDApplication.getComponent(DDApplication.this) == null) {
                        return;
                    }
                }
            });
        }
    }

}
