package unnamed;

import android.annotation.SuppressLint;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

public abstract class AbstractSender<I> {

    @NonNull
    public abstract ActivityResultContract<I, ?> getConverter();

    @ExperimentalApi
    public abstract void close();

    /**
     * Passes null as the ActivityOptionsCompat, so subclasses must accept a null callback in
     * dispatchWithCallback.
     */
    public void dispatch(@SuppressLint("UnknownNullness") I message) {
        dispatchWithCallback(message, null);
    }

    public abstract void dispatchWithCallback(@SuppressLint("UnknownNullness") I message, @Nullable ActivityOptionsCompat callback);
}
