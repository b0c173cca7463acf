package unnamed;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;

/**
 * The process-wide holder of the application context (Kotlin object with a companion).
 */
public final class AppGlobals {
    public static final Companion Companion = new Companion();
    private static final AppGlobals INSTANCE = new AppGlobals();

    public Context getContext() {
        return Doraemon.getContext();
    }

    public static final class Companion {
        public AppGlobals get() {
            return INSTANCE;
        }
    }
}
