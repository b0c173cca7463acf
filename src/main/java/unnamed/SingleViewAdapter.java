/*
 * Shows one fixed view as a RecyclerView's only item; nothing is bound, since the view keeps its
 * own content.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter with one item: the given view (DtSubTabView's scrolling tab row). */
public class SingleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final View view;

    public SingleViewAdapter(View view) {
        this.view = view;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view may have only one parent, so it is first detached from any earlier one; the
        // RecyclerView could not add it while it is still attached.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
