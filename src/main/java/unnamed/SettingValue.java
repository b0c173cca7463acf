package unnamed;

/**
 * A UI kit button's theme (DtTextButton, DtRoundButton, DtProgressButton; defaults in
 * DefaultLayoutConfig): its color, which setColor replaces, its text color and size, and the
 * layout values a theme may give. Sizes are in pixels except the text size, which is in sp.
 */
public interface SettingValue {
    int getOffset();

    int getIconSize();

    int getSize();

    int getTextSize();

    int getLineSpacing();

    int getMarginTop();

    int getMarginBottom();

    int getMarginStart();

    int getMarginEnd();

    int getRadius();

    int getBorderWidth();

    void setElevation(int elevation);

    int getTextColor();

    int getGravity();

    void setColor(int color);

    int getColor();
}
