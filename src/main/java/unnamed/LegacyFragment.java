package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Kept for callers only; its accessors hold no state.
 */
@Deprecated
public class LegacyFragment extends Fragment {

    // ==================== Public API ====================

    /**
     * Always returns null.
     */
    @Deprecated
    @ih8
    public LegacyModel getLegacyModel() {
        return null;
    }

    /**
     * Returns a new default presenter.
     */
    @Deprecated
    @ke8
    public LegacyPresenter getLegacyPresenter() {
        // Each call returns a new presenter, so two calls never share one.
        return new DefaultLegacyPresenter(0);
    }

    /**
     * No-op.
     */
    @Deprecated
    public void setLegacyModel(@ih8 LegacyModel model) {
    }

}
