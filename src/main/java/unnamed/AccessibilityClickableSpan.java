/*
 * A span that forwards a click to an accessibility node by performing a stored action on it. It
 * passes the span's id in a bundle so the receiving action can tell which span was clicked. All
 * three values are fixed at construction.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * An implementation of ClickableSpan used to identify an accessibility click action.
 */
public final class AccessibilityClickableSpan extends ClickableSpan {

    // region Fields
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static final String SPAN_ID_KEY = "ACCESSIBILITY_CLICKABLE_SPAN_ID";

    public final int actionId;
    public final androidx.core.view.accessibility.AccessibilityNodeInfoCompat host;

    public final int spanId;
    // endregion

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public AccessibilityClickableSpan(int spanId, @NonNull androidx.core.view.accessibility.AccessibilityNodeInfoCompat clickHost, int actionId) {
        super();
        this.spanId = spanId;
        this.host = clickHost;
        this.actionId = actionId;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Bundle args = new Bundle();
        args.putInt(SPAN_ID_KEY, spanId);
        // The span id travels under SPAN_ID_KEY so the handler of actionId on host can read it;
        // the result of performAction is ignored.
        host.performAction(actionId, args);
    }
}
