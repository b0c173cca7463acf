package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/** View helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the visibility of a view that may be missing. */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** Shows the text, or hides the view when there is none (a dialog without a title or message). */
    public static void bindText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        setVisibility(view, TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Shows an HTML message, its links as spans (the caller makes them clickable). */
    public static void setLinkText(TextView view, String html) {
        bindText(view, TextUtils.isEmpty(html) ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    /** Sets the text of a view that may be missing (the list row's titles). */
    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
