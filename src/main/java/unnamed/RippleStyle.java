package unnamed;

/**
 * A tag's colors and corner (RippleBackground): the background, normal and pressed, and the
 * text, normal and pressed (the colors the ripple's state list carries).
 */
public class RippleStyle {
    public final int normalColor;
    public final int pressedColor;
    public final int defaultRippleColor;
    public final int pressedRippleColor;
    public final float cornerRadius;

    public RippleStyle(int normalColor, int pressedColor, int defaultRippleColor, int pressedRippleColor, float cornerRadius) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.defaultRippleColor = defaultRippleColor;
        this.pressedRippleColor = pressedRippleColor;
        this.cornerRadius = cornerRadius;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public int getDefaultRippleColor() {
        return defaultRippleColor;
    }

    public int getPressedRippleColor() {
        return pressedRippleColor;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }
}
