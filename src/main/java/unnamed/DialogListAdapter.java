/*
 * Adapts a list of dialog items to list rows. getView inflates a row layout once and keeps its
 * views in a holder stored as the view tag, so recycled rows skip the lookups. Each row shows the
 * item's title in the item's style, falls back to a default text colour when the item has no
 * custom style, and hides the divider on the last row. A null list or an out-of-range position
 * gives a count of zero, a null item or an enabled row instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import androidx.annotation.NonNull;

public class DialogListAdapter extends BaseAdapter {
    public static final String TAG = "DtCommonDialogListAdapter";
    public Context context;
    public List<DialogItem> items;

    /**
     * View holder for one row. getView fills its three view fields before bind or the colour
     * helpers are called.
     */
    public class Accessor {
        public FrameLayout iconContainer;
        public View divider;
        public TextView titleView;

        public Accessor() {
        }

        /**
         * Colours are applied only while the adapter's context is non-null, because the colour
         * lookup needs it.
         */
        public final void applyDefaultTextColor() {
            if (getContext(DialogListAdapter.this) != null) {
                titleView.setTextColor(ColorCompat.ColorHelper.getColor(DialogListAdapter.this.context, ResourceIds3.ResourceIds.defaultText));
            }
        }

        public void applyStyle(DialogStyle dialogStyle) {
            if (getContext(DialogListAdapter.this) != null) {
                titleView.setTextColor(ColorCompat.ColorHelper.getColor(DialogListAdapter.this.context, dialogStyle.getTextColor()));
                titleView.setTypeface(dialogStyle.getTypeface());
            }
        }

        /**
         * The item's style is applied before the title. getView may then overwrite the text colour
         * with the default.
         */
        public void bind(DialogItem dialogItem) {
            applyStyle(dialogItem.getStyle());
            titleView.setText(dialogItem.getTitle());
        }
    }

    public DialogListAdapter(@NonNull Context context, @NonNull List<DialogItem> list) {
        this.context = context;
        this.items = list;
    }

    /**
     * Static accessor that the inner holder uses to reach the adapter's context.
     */
    public static Context getContext(DialogListAdapter adapter) {
        return adapter.context;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, which lets items switch
        // themselves off.
        return false;
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.items != null && position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Accessor holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(ResourceIds3.Layouts.dialogListItem, parent, false);
            holder = new Accessor();
            holder.iconContainer = (FrameLayout) convertView.findViewById(ResourceIds3.DrawableIds.iconContainer);
            holder.titleView = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.title);
            holder.divider = convertView.findViewById(ResourceIds3.DrawableIds.divider);
            convertView.setTag(holder);
            // The background is set only when a row is first inflated. Recycled rows keep the
            // colour they were given then.
            if (FeatureFlags5.getInstance().isDinguiDarkModeOptEnabled()) {
                convertView.setBackgroundColor(ColorCompat.ColorHelper.getColor(this.context, ResourceIds3.ResourceIds.listBackground));
            }
        } else {
            holder = (Accessor) convertView.getTag();
        }
        // For an out-of-range position the view is returned unbound and still shows whatever a
        // recycled row last held.
        if (this.items != null && position >= 0 && position < this.items.size()) {
            DialogItem dialogItem = this.items.get(position);
            if (dialogItem != null) {
                holder.bind(dialogItem);
                if (!dialogItem.hasCustomStyle()) {
                    holder.applyDefaultTextColor();
                }
            }
            // The last row hides its divider. Both branches set it
            // because recycled rows keep the old state.
            if (position == this.items.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        DialogItem dialogItem;
        if (this.items != null && position >= 0 && position < this.items.size() && (dialogItem = this.items.get(position)) != null) {
            return dialogItem.isEnabled();
        }
        // A null list, an out-of-range position and a null item all count as enabled.
        return true;
    }
}
