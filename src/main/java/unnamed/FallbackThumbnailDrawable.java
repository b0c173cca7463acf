package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Part notes-home: the list row's thumbnail while a recording has no cover (or its cover fails to
 * load): a panel in the row state's tone with the title's first letter.
 */
public final class FallbackThumbnailDrawable extends Drawable {
    public final String title;
    public final String info;
    public final String summary;
    public final int tone;
    private final Paint panel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letter = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FallbackThumbnailDrawable(Context context, String title, String info, String summary, int tone) {
        this.title = title;
        this.info = info;
        this.summary = summary;
        this.tone = tone;
        this.panel.setColor(tone);
        this.letter.setColor(0xFFFFFFFF);
        this.letter.setTextAlign(Paint.Align.CENTER);
        this.letter.setTextSize(18 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), this.panel);
        if (!this.title.isEmpty()) {
            canvas.drawText(this.title.substring(0, 1), getBounds().exactCenterX(),
                    getBounds().exactCenterY() - (this.letter.descent() + this.letter.ascent()) / 2, this.letter);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.panel.setAlpha(alpha);
        this.letter.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.panel.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
