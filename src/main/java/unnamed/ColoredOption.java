package unnamed;

import android.content.res.ColorStateList;

/** One skinnable color of a view: its skin group and the view's own colors. */
public final class ColoredOption {
    public final String group;
    public final ColorStateList colors;

    public ColoredOption(String group, ColorStateList colors) {
        this.group = group;
        this.colors = colors;
    }

    /** The skin's color for the group when the skin has one, else the view's own default color. */
    public int getColor() {
        int own = colors == null ? 0 : colors.getDefaultColor();
        return group == null ? own : SkinManager.SingletonHolder.INSTANCE.getInt(group, own);
    }
}
