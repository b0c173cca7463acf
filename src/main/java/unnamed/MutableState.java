package unnamed;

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
}
