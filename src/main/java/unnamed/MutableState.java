package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * The view models' observable state holder: a MutableLiveData that starts empty or with a value.
 */
public class MutableState<T> extends MutableLiveData<T> {
    public MutableState() {
        super();
    }

    public MutableState(T value) {
        super(value);
    }

    /** Sets the value now on the main thread; from other threads it is posted to the main thread. */
    public final void update(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public final T current() {
        return getValue();
    }
}
