package unnamed;

/**
 * Hears taps on the rows of a {@link RecyclerAdapter}: the row's holder (its adapter position) and
 * the item bound to it.
 */
@SuppressWarnings("rawtypes")
public interface ItemClickListener<T> {
    void onItemClick(RecyclerAdapter.ViewHolder holder, T item);

    void onItemLongClick(RecyclerAdapter.ViewHolder holder, T item);
}
