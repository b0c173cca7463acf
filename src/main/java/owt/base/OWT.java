package owt.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.NativeLibraryLoader;

/**
 * The OWT SDK's entry point: initialises the media engine once per process, running
 * the host's init tasks, and makes the per-client engine contexts. The engine is
 * Java code, so no native library is loaded; a library loader set by the host is kept
 * for a native engine.
 */
public final class OWT {
    private static final OWT INSTANCE = new OWT();

    private final List<Runnable> initTasks = new ArrayList<>();
    private volatile boolean initialised;
    private volatile boolean debug;
    private volatile EglBase rootEgl;
    private volatile NativeLibraryLoader libraryLoader;
    private volatile Context context;

    private OWT() {}

    public static OWT getInstance() {
        return INSTANCE;
    }

    /** The first call runs the init tasks added so far, in order; later calls do nothing. */
    public void initialise(Context context) {
        List<Runnable> tasks;
        synchronized (this) {
            if (initialised) {
                return;
            }
            this.context = context == null ? null : context.getApplicationContext();
            org.webrtc.mozi.ContextUtils.initialize(this.context);
            tasks = new ArrayList<>(initTasks);
            initTasks.clear();
            initialised = true;
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public boolean isInitialised() {
        return initialised;
    }

    /** A task added after initialisation runs at once. */
    public void addInitTask(Runnable task) {
        synchronized (this) {
            if (!initialised) {
                initTasks.add(task);
                return;
            }
        }
        task.run();
    }

    public OWTContext createOwtContext() {
        if (!initialised) {
            throw new IllegalStateException("OWT is not initialised");
        }
        return new OWTContext();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setRootEgl(EglBase rootEgl) {
        this.rootEgl = rootEgl;
    }

    public EglBase getRootEgl() {
        return rootEgl;
    }

    public void setLibraryLoader(NativeLibraryLoader loader) {
        this.libraryLoader = loader;
    }
}
