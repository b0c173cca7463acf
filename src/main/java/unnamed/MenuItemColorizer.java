package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

/** Tints a toolbar menu item's icon with the toolbar's foreground color. */
public final class MenuItemColorizer {
    public final MenuItem item;
    public final ColorStateList color;
    /** What a tap on the item's own view runs (the screen's menu handling). */
    public androidx.appcompat.widget.Toolbar.OnMenuItemClickListener clickListener;

    public MenuItemColorizer(Context context, MenuItem item, ColorStateList color) {
        this.item = item;
        this.color = color;
    }

    public void apply() {
        Drawable icon = item.getIcon();
        if (icon != null && color != null) {
            icon = androidx.core.graphics.drawable.DrawableCompat.wrap(icon.mutate());
            androidx.core.graphics.drawable.DrawableCompat.setTintList(icon, color);
            item.setIcon(icon);
        }
        android.view.View actionView = item.getActionView();
        if (actionView != null && clickListener != null) {
            actionView.setOnClickListener(view -> clickListener.onMenuItemClick(item));
        }
    }
}
