package unnamed;

import java.util.ArrayList;

/** A list that keeps the last capacity elements added: adding to a full list drops the oldest. */
public class BoundedList<T> extends ArrayList<T> {
    public final int capacity;

    public BoundedList(int capacity) {
        super(capacity);
        this.capacity = capacity;
    }

    @Override
    public boolean add(T element) {
        if (size() >= capacity) {
            remove(0);
        }
        return super.add(element);
    }
}
