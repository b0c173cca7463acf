package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Marks the paragraph the transcript last scrolled to for the reader
 * (MinutesTranscriptFragment.scrollToFollowKey): once the list settled on it, a bar is drawn at
 * that paragraph's start edge; a manual scroll or a new list clears it.
 */
public final class ScrollFollower extends RecyclerView.ItemDecoration {
    static final int BAR_COLOR = 0xFF3370FF;
    static final float BAR_WIDTH_DP = 3f;

    private final RecyclerView list;
    private final MinutesTranscriptAdapter adapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String settledKey;

    public ScrollFollower(RecyclerView list, MinutesTranscriptAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
        paint.setColor(BAR_COLOR);
    }

    /** The list settled on the paragraph with this key. */
    public final void onScrollSettled(String key) {
        settledKey = key;
        list.invalidateItemDecorations();
    }

    public final void reset() {
        if (settledKey != null) {
            settledKey = null;
            list.invalidateItemDecorations();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (settledKey == null) {
            return;
        }
        int position = adapter.indexOfParagraphId(settledKey);
        RecyclerView.ViewHolder holder = position < 0 ? null : parent.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        View item = holder.itemView;
        float width = BAR_WIDTH_DP * parent.getResources().getDisplayMetrics().density;
        canvas.drawRect(item.getLeft(), item.getTop(), item.getLeft() + width, item.getBottom(), paint);
    }
}
