/*
 * Declares one method that returns a string label for a given Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextLabelProvider {
    String getLabel(Context context);
}
