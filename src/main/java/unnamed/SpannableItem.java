/*
 * Value holder tying a spannable text to a span action, an int flag set and a click listener, with
 * plain getters and setters.
 */
package unnamed;

import android.text.SpannableString;
import android.view.View;

public class SpannableItem {
    public SpanAction action;
    /**
     * Set only through the four-argument constructor or setFlags; never interpreted here.
     */
    public int flags;
    public View.OnClickListener clickListener;
    public SpannableString text;

    public SpannableItem() {
    }

    /**
     * Delegates with flags fixed at 0, so items built this way carry no flags until setFlags is
     * called.
     */
    public SpannableItem(SpannableString text, SpanAction action, View.OnClickListener clickListener) {
        this(text, action, 0, clickListener);
    }

    public SpannableItem(SpannableString text, SpanAction action, int flags, View.OnClickListener clickListener) {
        this.text = text;
        this.action = action;
        this.flags = flags;
        this.clickListener = clickListener;
    }

    public SpanAction getAction() {
        return this.action;
    }

    public void setAction(SpanAction action) {
        this.action = action;
    }

    public SpannableString getText() {
        return this.text;
    }

    public void setText(SpannableString spannableString) {
        this.text = spannableString;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
