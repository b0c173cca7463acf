package unnamed;

/**
 * Holds no state. The int constructor ignores its argument.
 */
@GwtEmulated(emulated = true)
@ExcludeMarker
public abstract class BaseHelper {
    public BaseHelper() {
    }

    public BaseHelper(int i) {
    }
}
