package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/** The list bottom sheets' adapter: one {@link ListItemViewHolder} row per {@link ListItem}. */
public class ListAdapter extends RecyclerAdapter<ListItem> {

    public ListAdapter(List<ListItem> items) {
        super(items);
    }

    @NonNull
    @Override
    public ViewHolder<ListItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds3.LayoutIds.listItem, parent, false));
    }
}
