package unnamed;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

@Keep
public abstract class ResettableItem extends ResettableBase {

    public long timestamp;

    public int count;

    public boolean enabled;

    public interface ItemCallback<S extends ResettableItem> {
        void accept(S item);
    }

    @Override
    @CallSuper
    public void reset() {
        // @CallSuper: overriding subclasses must call this so these fields return to their
        // defaults.
        flags = 0;
        timestamp = 0;
        count = 0;
        enabled = false;
    }

    public abstract void execute();
}
