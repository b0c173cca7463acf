/*
 * Shows an icon with an optional tint and an optional fixed icon size inside a larger view. The
 * size is enforced by symmetric padding, and FIT_CENTER then scales the drawable into the
 * remaining area. The constructor reads the iconSize, iconColor and iconResource attributes.
 * centerIcon runs on every size change and on setIconSize, so it overwrites any other padding
 * whenever iconSize is positive.
 */
package com.obtaren.qwnote.ui.icon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.obtaren.qwnote.R;

public final class QNIconView extends AppCompatImageView {

    /** 当前要求的图标独立尺寸，0 表示完全跟随控件尺寸。 */
    public int iconSize;

    public QNIconView(@NonNull Context context) {
        this(context, null);
    }

    public QNIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QNIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are read against defStyleAttr, and the array is recycled once the three
        // values are taken.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QNIconView, defStyleAttr, 0);
        iconSize = array.getDimensionPixelSize(R.styleable.QNIconView_iconSize, 0);
        ColorStateList tint = array.getColorStateList(R.styleable.QNIconView_iconColor);
        int resId = array.getResourceId(R.styleable.QNIconView_iconResource, 0);
        array.recycle();
        setScaleType(ScaleType.FIT_CENTER);
        // getColorStateList returns null when iconColor is absent, so no tint is applied.
        setImageTintList(tint);
        // An id of 0 means no iconResource attribute, so the initial drawable is left unset.
        if (resId != 0) {
            setIconResource(resId);
        }
    }

    /**
     * 设置图标渲染颜色。
     */
    public void setIconColor(@Nullable ColorStateList color) {
        setImageTintList(color);
    }

    /**
     * 设置图标渲染颜色。
     */
    public void setIconColor(@ColorInt int color) {
        // Wraps the int as a single-state list, so every view state uses the same color.
        setIconColor(ColorStateList.valueOf(color));
    }

    /**
     * 设置图标渲染尺寸，0 表示让图标跟随控件宽高自行适应。
     */
    public void setIconSize(@Dimension int iconSizePx) {
        int oldSize = iconSize;
        // Negative sizes are clamped to 0, which means following the view's size.
        iconSize = Math.max(0, iconSizePx);
        // Going back to 0 on a laid-out view drops the padding that centerIcon applied.
        if (oldSize > 0 && iconSize == 0 && getWidth() > 0 && getHeight() > 0) {
            setPadding(0, 0, 0, 0);
        }
        // Before layout the width is 0, so centerIcon returns early and onSizeChanged applies the
        // padding later.
        centerIcon(getWidth(), getHeight());
    }

    /** The shown drawable and icon size, for Kotlin callers' property syntax (QNTextInputLayout). */
    @Nullable
    public Drawable getIconDrawable() {
        return getDrawable();
    }

    public int getIconSize() {
        return iconSize;
    }

    /**
     * 直接设置图标内容。
     */
    public void setIconDrawable(@Nullable Drawable drawable) {
        setImageDrawable(drawable);
    }

    /**
     * 通过资源 id 更新图标内容。
     */
    public void setIconResource(@DrawableRes int resId) {
        setImageResource(resId);
    }

    // 用内边距把图标限制为指定尺寸并居中
    public final void centerIcon(int width, int height) {
        if (iconSize <= 0 || width <= 0 || height <= 0) {
            return;
        }
        // Integer halves of the leftover space. A 48x40 view with iconSize 24 gets 12 px side and
        // 8 px vertical padding, which leaves 24x24. If iconSize exceeds an axis, padding is 0
        // there and the icon fills that axis.
        int hs = Math.max(0, (width - iconSize) / 2);
        int vs = Math.max(0, (height - iconSize) / 2);
        setPadding(hs, vs, hs, vs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerIcon(w, h);
    }

}
