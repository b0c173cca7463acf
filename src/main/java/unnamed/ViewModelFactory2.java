/*
 * Creates the fragment's view model. create accepts ItemConfigViewModel or any supertype of it,
 * builds a new ItemConfigViewModel around the shared cloud file service from AppState, and throws
 * IllegalArgumentException for any other class.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory2 implements ViewModelProvider.Factory {
    public ViewModelFactory2() {
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        if (!modelClass.isAssignableFrom(ItemConfigViewModel.class)) {
            throw new IllegalArgumentException("Unsupported ViewModel: " + modelClass.getName());
        }
        CloudFileService cloudFileService = AppState.cloudFileService;
        return (T) new ItemConfigViewModel(cloudFileService);
    }

    /**
     * The int argument is ignored; the fragment passes 0.
     */
    public ViewModelFactory2(int unused) {
    }
}
