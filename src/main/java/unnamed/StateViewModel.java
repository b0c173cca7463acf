/*
 * Exposes whether app bootstrap has completed as LiveData, starting from AppBootstrap.initialized
 * and switching to true once requestUpdate succeeds.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StateViewModel extends AndroidViewModel {
    @NotNull
    public final MutableState<Boolean> mutableState;
    @NotNull
    public final LiveData<Boolean> state;

    public StateViewModel(@NotNull Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        MutableState<Boolean> mutableState = new MutableState<>(AppBootstrap.initialized);
        this.mutableState = mutableState;
        this.state = mutableState;
    }

    @NotNull
    public final LiveData<Boolean> getState() {
        return this.state;
    }

    public final void requestUpdate() {
        // Short-circuits in order: a true state does nothing, missing privacy consent skips
        // initialize, and a false result from initialize leaves the state false so a later call
        // can retry.
        if (!Intrinsics.areEqual(this.mutableState.getValue(), Boolean.TRUE) && PrivacyConsentStore.INSTANCE.isAgreed(getApplication()) && AppBootstrap.INSTANCE.initialize(getApplication())) {
            this.mutableState.setValue(true);
        }
    }
}
