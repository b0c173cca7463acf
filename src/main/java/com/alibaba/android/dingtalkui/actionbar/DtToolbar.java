package com.alibaba.android.dingtalkui.actionbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * The UI kit's toolbar (BaseUIActivity's): a Toolbar whose title, back icon and overflow icon take
 * one foreground color (the skin's when set), and whose icons are named drawables of the app.
 */
public class DtToolbar extends Toolbar {
    private ColorStateList foreground;

    public DtToolbar(Context context) {
        super(context);
    }

    public DtToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DtToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The foreground color; null goes back to the title's own color. */
    public void setForegroundSkinColor(@Nullable ColorStateList colors) {
        foreground = colors;
        if (colors != null) {
            setTitleTextColor(colors);
        }
        setBackIconColor(colors);
        tint(getOverflowIcon(), colors);
    }

    public void setBackIconColor(@Nullable ColorStateList colors) {
        tint(getNavigationIcon(), colors);
    }

    public ColorStateList getForgroundColor() {
        if (foreground != null) {
            return foreground;
        }
        TextView title = getTitleTextViewInner();
        return title != null ? title.getTextColors() : null;
    }

    /** The app's drawable of that name, or null. */
    @Nullable
    public Drawable getIconDrawable(@Nullable String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        return id == 0 ? null : androidx.core.content.ContextCompat.getDrawable(getContext(), id);
    }

    /** The view that shows the title (once a title is set). */
    @Nullable
    public TextView getTitleTextViewInner() {
        CharSequence title = getTitle();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && title != null && title.equals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }

    private static void tint(@Nullable Drawable drawable, @Nullable ColorStateList colors) {
        if (drawable != null) {
            DrawableCompat.setTintList(DrawableCompat.wrap(drawable).mutate(), colors);
        }
    }
}
