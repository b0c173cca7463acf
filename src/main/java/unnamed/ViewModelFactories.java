/*
 * Lazily creates and caches two ViewModelProvider factories in static fields. The Application
 * passed on the first call to getAndroidViewModelFactory is the one kept; later calls ignore their
 * argument and return the cached factory.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactories {
    public static ViewModelProvider.Factory androidViewModelFactory;
    public static ViewModelProvider.Factory newInstanceFactory;

    public static ViewModelProvider.Factory getAndroidViewModelFactory(Application application) {
        if (androidViewModelFactory == null) {
            androidViewModelFactory = new ViewModelProvider.AndroidViewModelFactory(application);
        }
        return androidViewModelFactory;
    }

    public static ViewModelProvider.Factory getNewInstanceFactory() {
        if (newInstanceFactory == null) {
            newInstanceFactory = new ViewModelProvider.NewInstanceFactory();
        }
        return newInstanceFactory;
    }
}
