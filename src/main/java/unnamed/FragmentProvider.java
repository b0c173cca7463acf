package unnamed;

import android.view.ViewGroup;

/**
 * Creates the returned instance for the given parent ViewGroup.
 */
public interface FragmentProvider {
    @ke8
    androidx.fragment.app.n createFragment(@ke8 ViewGroup parent);
}
