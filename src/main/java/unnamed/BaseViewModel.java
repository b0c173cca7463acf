package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models; ViewModelProvider creates and keeps them.
 */
public abstract class BaseViewModel extends ViewModel {
}
