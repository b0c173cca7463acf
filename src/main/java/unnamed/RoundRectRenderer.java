/*
 * On API 17 and up, o() installs a global RoundRectDrawable painter that draws with
 * Canvas.drawRoundRect, using one radius for both axes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.RequiresApi;

@RequiresApi(17)
public class RoundRectRenderer extends fx0 {
    @Override
    public void o() {
        RoundRectDrawable.painter = new RoundRectDrawable.RoundRectPainter() {
            @Override
            public void draw(Canvas canvas, RectF bounds, float radius, Paint paint) {
                canvas.drawRoundRect(bounds, radius, radius, paint);
            }
        };
    }
}
