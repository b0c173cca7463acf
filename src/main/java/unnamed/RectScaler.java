package unnamed;

import android.graphics.RectF;

public interface RectScaler {
    /**
     * Single method, so a lambda can map a RectF to a float.
     */
    float scale(@ke8 RectF rectF);
}
