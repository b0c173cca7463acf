/*
 * Declares four ways to build a view of type V, from a bare Context up to attributes plus a
 * default style attribute and a style resource.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ViewFactory<V extends View> {
  V createView(Context context, AttributeSet attrs, int defStyle, int defStyleRes);

  V createViewWithAttrs(Context context, AttributeSet attrs);

  V createViewSimple(Context context);

  V createViewWithStyle(Context context, AttributeSet attrs, int defStyleRes);
}
