package unnamed;

/**
 * A view or screen that follows the app's skin (SkinManager tells its listeners when the skin
 * changes). The permission screens' UI kit uses it.
 */
public interface SkinAware {
    /** Applies the current skin's colors. */
    void onSkinChanged();

    /** Whether the skin applies to this one now. */
    boolean isSkinSupported();

    void setSupportSkin(boolean supported);
}
