package unnamed;

import android.text.TextUtils;

/**
 * One row of the list bottom sheets (ListBottomSheetDialog, BottomSheetFragment): title (or a rich
 * title), optional subtitle and icon-font glyph, divider, enabled state, tap foreground and style.
 */
public class ListItem {
    public CharSequence title;
    public CharSequence richTitle;
    public CharSequence subtitle;
    public String icon;
    public boolean dividerVisible = true;
    public boolean enabled = true;
    public boolean foreground = true;
    public ItemStyle style = new ItemStyle();

    public ListItem(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getRichTitle() {
        return richTitle;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public boolean hasSubtitle() {
        return !TextUtils.isEmpty(subtitle);
    }

    public String getIcon() {
        return icon;
    }

    public boolean hasIcon() {
        return !TextUtils.isEmpty(icon);
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasForeground() {
        return foreground;
    }

    public ItemStyle getStyle() {
        return style;
    }
}
