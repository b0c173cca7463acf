/*
 * A deprecated Fragment whose legacy hooks are placeholders: the model getter returns null, the
 * setter discards its argument, and each presenter request builds a new DefaultLegacyPresenter
 * with argument 0.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public class LegacyFragment extends Fragment {

    // ==================== Public API ====================

    /**
     * Always returns null.
     */
    @Deprecated
    @Nullable
    public LegacyModel getLegacyModel() {
        return null;
    }

    /**
     * Returns a new default presenter.
     */
    @Deprecated
    @NonNull
    public LegacyPresenter getLegacyPresenter() {
        return new DefaultLegacyPresenter(0);
    }

    /**
     * No-op.
     */
    @Deprecated
    public void setLegacyModel(@Nullable LegacyModel model) {
    }

}
