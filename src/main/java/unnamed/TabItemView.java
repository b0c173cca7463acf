package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;

/**
 * A tab of the UI kit's tab bars (TabItemWithIconView): its title, icons, text colors for the
 * normal and selected states, and backgrounds.
 */
public interface TabItemView {
    View getContainer();

    void setTextSizes(int textSize, int iconSize);

    void setLeftIconText(String leftIconText);

    void setTextColors(ColorStateList colorNormal, ColorStateList colorSelect);

    void setRightIconText(String rightIconText);

    void setBgResIds(int bgNormal, int selectedBg);

    void setTitle(CharSequence title);

    void setTypeface(Typeface typeface);

    void setCustomTextColor(ColorStateList allTextColor);

    void applyTextColor();

    void applyNormalColors();

    void setBgRes(int bgResId);
}
