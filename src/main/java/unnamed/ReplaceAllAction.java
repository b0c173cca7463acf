package unnamed;

import java.util.concurrent.ConcurrentMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

/**
 * ConcurrentMapHelper.replaceAll's step for one entry: replaces its value with the function's
 * result through ConcurrentMapHelper.replaceValue.
 */
public final class ReplaceAllAction implements BiConsumer {
    public final ConcurrentMap map;
    public final BiFunction function;

    public ReplaceAllAction(ConcurrentMap map, BiFunction function) {
        this.map = map;
        this.function = function;
    }

    @Override
    public void accept(Object key, Object value) {
        ConcurrentMapHelper.replaceValue(map, function, key, value);
    }
}
