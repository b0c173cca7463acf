package unnamed;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbstractSender<I> {

    @NonNull
    public abstract MessageConverter<I, ?> getConverter();

    @ExperimentalApi
    public abstract void close();

    /**
     * Same as dispatchWithCallback with a null callback, so no completion is reported.
     */
    public void dispatch(@SuppressLint("UnknownNullness") I message) {
        dispatchWithCallback(message, null);
    }

    public abstract void dispatchWithCallback(@SuppressLint("UnknownNullness") I message, @Nullable SendCallback callback);
}
