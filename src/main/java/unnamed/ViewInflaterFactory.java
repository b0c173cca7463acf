/*
 * Single-method contract for building a View from a tag name, its parent, a context and
 * attributes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

@Deprecated
public interface ViewInflaterFactory {

    View onCreateView(View parent, String name, Context context, AttributeSet attrs);

}
