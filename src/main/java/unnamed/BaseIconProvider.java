package unnamed;

/** A notification's icons (NotifyIconProvider): the drawable of each state. */
public abstract class BaseIconProvider {
    public abstract int getPrimaryIconRes();

    public abstract int getSecondaryIconRes();

    public abstract int getTertiaryIconRes();

    public abstract int getFallbackIconRes();

    public abstract int getActiveIconRes();
}
