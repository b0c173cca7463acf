/*
 * A RecyclerView adapter for a list of items that rows can delete. Each row inflates one shared
 * layout and puts a content view from the subclass into its frame, and bindItem then fills the
 * content, label and footnote for a position. The adapter keeps the same list instance it was
 * given. addItem and the delete button change that list in place and notify the view, and getItems
 * returns that same list. Row taps go to the listener set through setListener. Deletions are
 * handled inside the adapter and are not reported to that listener.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.obtaren.qwnote.app.R;

import com.alibaba.android.dingtalkui.form.privatewidget.FormFootnoteTextView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormLabelTextView;
import com.alibaba.android.dingtalkui.widget.image.DtDeleteImageButton;

import java.util.List;

/**
 * 文件列表的 adapter
 */
public abstract class AnnexFormAdapter<T> extends RecyclerView.Adapter {
    public static final String LOG_TAG = "AbstractAnnexFormAdapte";
    public Context context;
    public List<T> items;
    /**
     * Stays null until setListener is called, and row taps are ignored while it is null.
     */
    public OnItemClickListener listener;

    public AnnexFormAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but addItem and the delete button call methods on items
        // directly, so those need a non-null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(LOG_TAG, "onCreateViewHolder() called with: parent = [" + parent + "], viewType = [" + viewType + "]");
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the inflated root its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2base_minutes_item_annex_form, parent, false);
        // The listeners capture the holder rather than a position, because one holder is rebound
        // to many positions and the position has to be read at click time.
        final AnnexViewHolder holder = new AnnexViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getBindingAdapterPosition();
                // getBindingAdapterPosition is negative while the row has no adapter position, for
                // example during its removal, so such taps are dropped.
                if (pos < 0 || listener == null) {
                    return;
                }
                listener.onItemClick(view, pos);
            }
        });

        //delete button click listener
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                // The negative check stops a second tap on a row that is already being removed
                // from deleting whatever item now sits at a stale index.
                if (pos < 0) {
                    return;
                }
                // The item is removed from the backing list before notifying, so the count already
                // matches. For example, deleting position 2 of 5 leaves 4 items, and the old
                // positions 3 and 4 become 2 and 3.
                items.remove(pos);
                notifyItemRemoved(pos);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnnexViewHolder viewHolder = (AnnexViewHolder) holder;
        // The cast holds because onCreateViewHolder only ever returns AnnexViewHolder.
        bindItem(viewHolder.content, viewHolder.label, viewHolder.footnote, position);
    }


    /**
     * 创建内容布局
     *
     * @return
     */
    public abstract View createContentView();

    /**
     * Subclasses fill one row for position. contentView is the view createContentView returned for
     * this holder, and the two text views are the layout's title and footnote views.
     */
    public abstract void bindItem(View contentView, TextView labelView, TextView footnoteView, int position);

    public void addItem(T file) {
        if (file != null) {
            // The size before adding is the new item's index. With 3 items the new one lands at
            // index 3. A null file is ignored.
            int size = items.size();
            items.add(file);
            Log.d(LOG_TAG, "addItem: size=[" + items.size() + "]");
            notifyItemInserted(size);
        }
    }


    public Context getContext() {
        return context;
    }

    /**
     * Holds the views of one row. Its constructor calls createContentView once per holder, so
     * every row owns a separate content view.
     */
    public class AnnexViewHolder extends RecyclerView.ViewHolder {
        public FormLabelTextView label;
        public FormFootnoteTextView footnote;
        public FrameLayout container;
        public View content;
        public DtDeleteImageButton deleteButton;

        public AnnexViewHolder(View view) {
            super(view);
            // This local variable shadows the container field. attachView then stores it in the
            // field.
            FrameLayout container = view.findViewById(R.id.v2base_v2base_item_drawable);
            attachView(container, createContentView());
            label = view.findViewById(R.id.v2base_v2base_item_title);
            footnote = view.findViewById(R.id.v2base_v2base_errcode);
            deleteButton = view.findViewById(R.id.v2base_v2base_delete_btn);
        }


        public void attachView(FrameLayout container, View view) {
            this.container = container;
            this.content = view;
            // The content is added with MATCH_PARENT in both directions, so it fills the frame.
            container.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void setListener(OnItemClickListener l) {
        this.listener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
