package unnamed;

import android.graphics.Typeface;

/**
 * One row of a list dialog (DialogListAdapter, in DialogFactory's choice dialog and the list
 * dialog builders): its title, whether it can be picked, and the style of its title. A row built
 * without a style shows the list's default text color.
 */
public class DialogItem {
    public static final DialogStyle DEFAULT_STYLE = () -> Typeface.DEFAULT;

    public CharSequence title;
    public DialogStyle style;
    public boolean enabled = true;

    public DialogItem(CharSequence title) {
        this(title, null);
    }

    public DialogItem(CharSequence title, DialogStyle style) {
        this.title = title;
        this.style = style;
    }

    public CharSequence getTitle() {
        return title;
    }

    public DialogStyle getStyle() {
        return style != null ? style : DEFAULT_STYLE;
    }

    public boolean hasCustomStyle() {
        return style != null;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
