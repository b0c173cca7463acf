package unnamed;

/**
 * One theme's resources (ThemeAttributes): a sub tab's look (TabStyle) under other names: the
 * layout and item layout ids are its background drawables, icon, background and foreground its
 * title, pressed subtitle and subtitle colors (the slots that ResourceIdProvider2 gives one value).
 */
public interface ResourceProvider extends TabStyle {
    int iconRes();

    int layoutRes();

    int backgroundRes();

    int foregroundRes();

    int itemLayoutRes();

    @Override
    default int getBackground() {
        return layoutRes();
    }

    @Override
    default int getItemStyle() {
        return itemLayoutRes();
    }

    @Override
    default int getTitleColor() {
        return iconRes();
    }

    @Override
    default int getPressedSubtitleColor() {
        return backgroundRes();
    }

    @Override
    default int getSubtitleColor() {
        return foregroundRes();
    }
}
