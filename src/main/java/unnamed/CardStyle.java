package unnamed;

/**
 * The look of one audio memo card on the home gallery: its icon and the
 * background, title and text colours, all resource ids. RotatingIconCycle holds the six styles
 * that AudioMemoStyleAssigner hands out in turn.
 */
public final class CardStyle {
    public final int iconRes;
    public final int backgroundColorRes;
    public final int titleColorRes;
    public final int textColorRes;

    public CardStyle(int iconRes, int backgroundColorRes, int titleColorRes, int textColorRes) {
        this.iconRes = iconRes;
        this.backgroundColorRes = backgroundColorRes;
        this.titleColorRes = titleColorRes;
        this.textColorRes = textColorRes;
    }
}
