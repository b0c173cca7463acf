package unnamed;

import android.widget.TextView;

/** Room around each line's baseline for the text input's taller cursor: extra line spacing of that size. */
public final class TextBaselinePadding {
    private TextBaselinePadding() {
    }

    public static void setBaselinePadding(TextView textView, int paddingPx) {
        textView.setLineSpacing(paddingPx, 1f);
    }
}
