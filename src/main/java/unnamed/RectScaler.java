/*
 * A single-method interface that maps a non-null RectF to a float computed by the implementer.
 */
package unnamed;

import android.graphics.RectF;
import androidx.annotation.NonNull;

public interface RectScaler {
    float scale(@NonNull RectF rectF);
}
