/*
 * Callbacks for creating a menu and handling item selection; preparing and closing have empty
 * defaults, so implementers override them only when needed.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

public interface MenuCallbacks {
    void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater);

    boolean onMenuItemSelected(@NonNull MenuItem menuItem);

    default void onPrepareMenu(@NonNull Menu menu) {
    }

    default void onMenuClosed(@NonNull Menu menu) {
    }
}
