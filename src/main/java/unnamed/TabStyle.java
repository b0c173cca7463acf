package unnamed;

/**
 * A sub tab's look (DtSubTabView): the tab's background and selected background drawables, and
 * the title, pressed subtitle and subtitle colors.
 */
public interface TabStyle {
    int getBackground();

    int getItemStyle();

    int getTitleColor();

    int getPressedSubtitleColor();

    int getSubtitleColor();
}
