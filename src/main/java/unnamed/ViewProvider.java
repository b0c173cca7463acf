/*
 * Adds a getter for an item's View to an action-text provider.
 */
package unnamed;

import android.view.View;

@TypeAlias(value = "actionView")
public interface ViewProvider<H> extends ActionTextProvider<H> {
    @PropertyAlias("view")
    View getView(H h);
}
