package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extras are kept in insertion order.
 */
public abstract class ContextExtras {
    @ye8
    public final Map<ExtraKey<?>, Object> extras = new LinkedHashMap<>();

    @gh8
    public abstract <T> T getExtra(@ye8 ExtraKey<T> extraKey);

    @ye8
    public final Map<ExtraKey<?>, Object> getExtras() {
        return this.extras;
    }

    public static interface ExtraKey<T> {
    }

    /**
     * getExtra always returns null, even if entries are put into this instance's extras map. EMPTY
     * is one shared instance.
     */
    public static final class EmptyExtras extends ContextExtras {
        @ye8
        public static final ContextExtras.EmptyExtras EMPTY = new ContextExtras.EmptyExtras();

        @Override
        @gh8
        public <T> T getExtra(@ye8 ContextExtras.ExtraKey<T> key) {
            return null;
        }
    }
}
