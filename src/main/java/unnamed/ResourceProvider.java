package unnamed;

/** One theme's resources (ThemeAttributes): icon, layout, background, foreground, item layout. */
public interface ResourceProvider {
    int iconRes();

    int layoutRes();

    int backgroundRes();

    int foregroundRes();

    int itemLayoutRes();
}
