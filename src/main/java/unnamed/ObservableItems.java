/*
 * Declares a list of items that can be watched: callers register or remove a Listener, whose
 * callbacks receive StreamItem values whatever T is.
 */
package unnamed;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ObservableItems<T> {

    void addListener(@Nullable ObservableItems.Listener listener);

    @NonNull
    List<T> getItems();

    void removeListener(@Nullable ObservableItems.Listener listener);

    public interface Listener {
        void onItemAdded(@Nullable StreamItem item);

        void onItemRemoved(@Nullable StreamItem item);
    }
}
