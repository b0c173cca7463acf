package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models; ViewModelProvider creates and keeps them.
 */
public abstract class BaseViewModel extends ViewModel {
    /** Drops in-flight results and listeners; called when the view model is cleared. */
    public void dispose() {
    }

    @Override
    protected void onCleared() {
        dispose();
    }
}
