/*
 * Builds a non-null Fragment to be placed inside the given parent view.
 */
package unnamed;

import android.view.ViewGroup;
import androidx.annotation.NonNull;

public interface FragmentProvider {
    @NonNull
    androidx.fragment.app.Fragment createFragment(@NonNull ViewGroup parent);
}
