package unnamed;

/** An {@link ItemStyle} whose icon, title and subtitle take color values rather than resources. */
public class ColorItemStyle extends ItemStyle {
    public final int iconColor;
    public final int titleColor;
    public final int subtitleColor;

    public ColorItemStyle(int iconColor, int titleColor, int subtitleColor) {
        this.iconColor = iconColor;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }
}
