/*
 * Binds a list of DropMenuItem entries to drop-down menu rows, creating DtDropMenuItemView rows,
 * or the DtSmallDropMenuItemView variant when small is set, and filling each one from its entry in
 * getView. getView also records each row by position in viewCache, which getCachedView and
 * peekCachedView read back, so those return only rows that have already been bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.android.dingtalkui.popuplist.DtDropMenuItemView;
import com.alibaba.android.dingtalkui.popuplist.DtSmallDropMenuItemView;

import java.util.List;

/**
 * 下拉菜单项的适配器, entry类型为 {@link DropMenuItem}
 */
public class DropMenuAdapter extends BaseAdapter {

    public Context context;
    public List<DropMenuItem> items;
    /**
     * Created lazily by the first getView; maps a position to the last view bound there, and a
     * recycled view can appear under several positions.
     */
    public SparseArray<DtDropMenuItemView> viewCache;

    /**
     * Applied only when a row is created, so a change affects only rows made afterwards.
     */
    public String iconColor;

    public DtDropMenuItemView getCachedView(int position) {
        if (viewCache != null) {
            return viewCache.get(position);
        } else {
            return null;
        }
    }

    /**
     * Unlike getCachedView, it dereferences viewCache directly and so requires getView to have run
     * at least once.
     */
    public DtDropMenuItemView peekCachedView(int position) {
        return viewCache.get(position);
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    /**
     * Plain data for one row; the shorter constructors default gravity and redCount to 0 and
     * enabled to false, and drawable and customizer are set only by assigning the fields.
     */
    public static class DropMenuItem {
        public int id;
        public String text;
        public int gravity;
        public Drawable drawable;
        public int iconRes;
        public String iconFont;
        public int redCount;
        public boolean enabled;
        public IconCustomizer customizer;

        public DropMenuItem(int id, String text, int gravity, int iconRes, String iconFont, int redCount, boolean enabled) {
            this.id = id;
            this.text = text;
            this.gravity = gravity;
            this.iconRes = iconRes;
            this.iconFont = iconFont;
            this.redCount = redCount;
            this.enabled = enabled;
        }

        /**
         * Same as the first constructor with gravity fixed at 0.
         */
        public DropMenuItem(int id, String text, int iconRes, String iconFont, int redCount, boolean enabled) {
            this.gravity = 0;
            this.id = id;
            this.text = text;
            this.iconRes = iconRes;
            this.iconFont = iconFont;
            this.redCount = redCount;
            this.enabled = enabled;
        }

        public DropMenuItem(int id, String text, int iconRes, String iconFont) {
            this(id, text, 0, iconRes, iconFont, 0, false);
        }

        public DropMenuItem(int id, String text, int gravity) {
            this(id, text, gravity, 0, null, 0, false);
        }

        /**
         * Text-only entry with iconRes 0 and a null iconFont.
         */
        public DropMenuItem(int id, String text) {
            this(id, text, 0, null);
        }
    }


    public DropMenuAdapter(Context context, List<DropMenuItem> items) {
        this.context = context;
        this.items = items;
    }
    /**
     * The field initializer for small runs inside this(context, items), before the assignment
     * below, so the argument is the value that sticks.
     */
    public DropMenuAdapter(Context context, List<DropMenuItem> items, boolean small) {
        this(context,items);
        this.small = small;
    }

    public boolean small = false;

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the rows if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        DtDropMenuItemView view;
        // A recycled convertView keeps the class it was created with, so changing small does not
        // convert existing rows.
        if (convertView == null) {
            if(small) {
                view = new DtSmallDropMenuItemView(context);
            } else {
                view = new DtDropMenuItemView(context);
            }
            view.setIconSkinColor(iconColor);
        } else {
            view = (DtDropMenuItemView) convertView;
        }
        if(viewCache == null) {
            viewCache = new SparseArray<>();
        }
        // Records this row for the position, replacing any earlier view stored under it.
        viewCache.append(position, view);
        if (items != null && position >= 0 && position < items.size()) {
            DropMenuItem item = items.get(position);
            view.setMenuId(item.id);
            // Icon precedence: an explicit drawable, then a positive iconRes, then the customizer,
            // and only then iconFont, which may be null.
            if(item.drawable != null) {
                view.setDrawable(item.drawable);
            } else if (item.iconRes > 0) {
                view.setIcon(item.iconRes);
            } else {
                if(item.customizer != null) {
                    item.customizer.customize(view);
                } else {
                    view.setIconFont(item.iconFont);
                }
            }
            view.setText(item.text);
            view.setRedCount(item.redCount);
            view.setTextGravity(item.gravity);
        } else {
            // An out-of-range position yields a blank row with no icon, text or badge count.
            view.setIcon(0);
            view.setText("");
            view.setRedCount(0);
        }
        return view;
    }

    /**
     * Hook for entries that draw their own icon; getView consults it only when drawable is null
     * and iconRes is not positive.
     */
    public interface IconCustomizer {
        void customize(DtDropMenuItemView view);
    }
}
