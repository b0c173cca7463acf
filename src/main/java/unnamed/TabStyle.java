package unnamed;

/**
 * A sub tab's look (DtSubTabView): the tab's background and selected background drawables, and
 * the title, pressed subtitle and subtitle colors. ThemeAttributes and ResourceIdProvider2 name
 * the same five ids otherwise (ResourceProvider, am3).
 */
public interface TabStyle {
    int getBackground();

    int getItemStyle();

    int getTitleColor();

    int getPressedSubtitleColor();

    int getSubtitleColor();
}
