package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Fills a dialog's content area (CommonBottomDialog calls it from createView with its
 * dialog_content frame).
 */
public interface ContentCallback {
    void onCreateContent(Context context, FrameLayout container);
}
