package unnamed;

/**
 * A row's resources (DefaultStyleProvider): its icon, title, subtitle and secondary icon. It
 * shared the name BaseIconProvider with the notification icons, so it has its own name.
 */
public abstract class BaseStyleProvider {
    public abstract int getIconRes();

    public abstract int getTitleRes();

    public abstract int getSubtitleRes();

    public abstract int getSecondaryIconRes();
}
