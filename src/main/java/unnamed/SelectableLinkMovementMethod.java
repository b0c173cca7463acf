/*
 * Shared LinkMovementMethod that, before Android V, sends taps landing outside the laid-out text
 * to plain Touch handling with the selection cleared, bypassing link handling. All other events,
 * and every event from V on, go to LinkMovementMethod.
 */
package unnamed;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BuildCompat;

/**
 * 支持可选模式的LinkMovementMethod
 */
public class SelectableLinkMovementMethod extends LinkMovementMethod {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static SelectableLinkMovementMethod instance;

    private SelectableLinkMovementMethod() {

    }

    @NonNull
    public static SelectableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new SelectableLinkMovementMethod();
        }
        return instance;
    }

    @OptInMarker(markerClass = BuildCompat.PrereleaseSdkCheck.class)
    @Override
    public boolean onTouchEvent(@Nullable TextView widget,
                                @Nullable Spannable buffer,
                                @Nullable MotionEvent event) {
        // From Android V on, touches behave exactly as in LinkMovementMethod.
        if (!BuildCompat.isAtLeastV()) {
            // Only DOWN and UP are tested; moves and other actions always fall through to super.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates by subtracting padding and
                // adding scroll. A tap at x = 10 with left padding 16 and no scroll becomes x =
                // -6, left of any line whose left edge is at 0 or more.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                // Outside means above or below the layout, or beyond the horizontal extent of the
                // text on the nearest line.
                if (y < 0 || y > layout.getHeight()
                    || x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                    Selection.removeSelection(buffer);
                    return Touch.onTouchEvent(widget, buffer, event);
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

}
