package unnamed;

/**
 * A UI kit button's look: its theme (colors, text) and its shape. The pressed color darkens the
 * button's color and the disabled color fades it; the loading indicator takes the text color.
 */
public class ButtonStyle {
    public static final int PRESSED_OVERLAY = 0x1A000000;
    public static final float DISABLED_ALPHA = 0.4F;

    public final SettingValue theme;
    public final FrameDimensions shape;

    public ButtonStyle(SettingValue theme, FrameDimensions shape) {
        this.theme = theme;
        this.shape = shape;
    }

    public SettingValue getTheme() {
        return theme;
    }

    public FrameDimensions getShape() {
        return shape;
    }

    public int getNormalColor() {
        return theme.getColor();
    }

    public int getPressedColor() {
        return ColorUtils.compositeColors(PRESSED_OVERLAY, getNormalColor(), 5);
    }

    public int getDisabledColor() {
        return ColorUtils.multiplyAlpha(getNormalColor(), DISABLED_ALPHA);
    }

    public int getTextColor() {
        return theme.getTextColor();
    }

    /** In sp. */
    public int getTextSize() {
        return theme.getTextSize();
    }

    public int getLoadingColor() {
        return getTextColor();
    }

    /** A theme whose text shows in the button's own color (outlined, text) is not filled. */
    public boolean isFilled() {
        return getTextColor() != getNormalColor();
    }
}
