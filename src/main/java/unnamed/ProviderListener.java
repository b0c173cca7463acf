package unnamed;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Set;

@ExperimentalApi4
public interface ProviderListener {

    public interface ResultCallback {
        void onResult(@NonNull2 List<ResultItem> list);
    }

    void invokeCallback(@NonNull2 ResultCallback resultCallback) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    boolean shouldIntercept(@NonNull2 Activity activity);

    void updateProviders(@NonNull2 Set<? extends ProviderEntry> set);
}
