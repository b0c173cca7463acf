package unnamed;

/**
 * A view whose visibility a config binds: forced gone while the bound value says hidden.
 */
public interface VisibilityBindableView {
    void setForceGone(boolean forceGone);
}
