/*
 * A media3 Buffer with a timestamp, a count and an enabled flag, plus an abstract execute action.
 * clear resets these fields after the base clear.
 */
package unnamed;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

@Keep
public abstract class ResettableItem extends androidx.media3.decoder.Buffer {

    public long timestamp;

    public int count;

    public boolean enabled;

    public interface ItemCallback<S extends ResettableItem> {
        void accept(S item);
    }

    @Override
    @CallSuper
    public void clear() {
        super.clear();
        timestamp = 0;
        count = 0;
        enabled = false;
    }

    public abstract void execute();
}
