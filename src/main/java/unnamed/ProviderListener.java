/*
 * Contract for a component that delivers a list of results to a callback, decides per Activity
 * whether to intercept it, and receives the current set of provider entries. invokeCallback
 * declares reflection exceptions, so callers must handle class, method, access and invocation
 * failures.
 */
package unnamed;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Set;
import org.jetbrains.annotations.NotNull;

@ExperimentalApi4
public interface ProviderListener {

    public interface ResultCallback {
        void onResult(@NotNull List<ResultItem> list);
    }

    void invokeCallback(@NotNull ResultCallback resultCallback) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    boolean shouldIntercept(@NotNull Activity activity);

    void updateProviders(@NotNull Set<? extends ProviderEntry> set);
}
