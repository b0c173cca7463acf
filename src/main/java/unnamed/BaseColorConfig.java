package unnamed;

/**
 * A button theme made of three colors: the primary color is the button's color until setColor
 * replaces it, the secondary color is the text color of a filled theme, and a non-zero accent
 * color gives the theme a border (an outlined button). Without a fill the text shows in the
 * button's color.
 */
public abstract class BaseColorConfig extends DefaultLayoutConfig {
    public Integer color;

    public abstract int getPrimaryColor();

    public abstract int getSecondaryColor();

    public abstract int getAccentColor();

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color != null ? color : getPrimaryColor();
    }

    @Override
    public int getTextColor() {
        return getColor();
    }

    @Override
    public int getBorderWidth() {
        return getAccentColor() != 0 ? ConfigStore2.getDimen(ResourceIds3.ResourceIds2.buttonBorderWidth) : 0;
    }
}
