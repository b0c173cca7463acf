package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * Abstract base with no state whose two constructors do nothing.
 */
@GwtCompatible(emulated = true)
@NonNullDefaults
public abstract class BaseHelper {
    public BaseHelper() {
    }

    public BaseHelper(int i) {
    }
}
