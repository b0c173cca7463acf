package unnamed;

import java.util.Spliterators;
import java.util.function.Consumer;

import org.json.JSONArray;

/**
 * The elements of a JSON array of one type, in order, as a spliterator for StreamSupport.stream
 *; elements of another type are skipped.
 */
public class JsonArrayIterable<T> extends Spliterators.AbstractSpliterator<T> {
    private final JSONArray array;
    private final Class<T> type;
    private int index;

    public JsonArrayIterable(JSONArray array, Class<T> type) {
        super(array == null ? 0 : array.length(), ORDERED);
        this.array = array;
        this.type = type;
    }

    @Override
    public boolean tryAdvance(Consumer<? super T> action) {
        while (array != null && index < array.length()) {
            Object value = array.opt(index++);
            if (type.isInstance(value)) {
                action.accept(type.cast(value));
                return true;
            }
        }
        return false;
    }
}
