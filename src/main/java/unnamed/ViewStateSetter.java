/*
 * Interface for setting a view's visibility and alpha through an implementation the caller
 * chooses.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewStateSetter {
   void setViewVisibility(@NonNull View view, int visibility);

   void setViewAlpha(@NonNull View view, float alpha);
}
