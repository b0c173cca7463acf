package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app kit's view helper (ViewHelper.Default): a kit text control takes the
 * theme's primary text colour unless its layout gave it one.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static final class Default {
        private Default() {
        }

        public static void applyTheme(TextView view, AttributeSet attrs) {
            if (attrs != null) {
                TypedArray given = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
                boolean hasColor = given.hasValue(0);
                given.recycle();
                if (hasColor) {
                    return;
                }
            }
            TypedArray theme = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
            if (theme.hasValue(0)) {
                view.setTextColor(theme.getColorStateList(0));
            }
            theme.recycle();
        }
    }
}
