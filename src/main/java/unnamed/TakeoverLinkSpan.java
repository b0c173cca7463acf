/*
 * Clickable text span that runs its action when tapped and draws in the theme's link color without
 * an underline.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class TakeoverLinkSpan extends ClickableSpan {

    public final Function0<Unit> action;

    public final Context context;

    public TakeoverLinkSpan(Function0<Unit> action, Context context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        this.action.invoke();
    }

    /**
     * Called by the text framework before drawing, so the color is resolved through the stored
     * context each time. Turning the underline off replaces ClickableSpan's default underlined
     * look.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setColor(ColorResolver.Companion.resolveColor(this.context, ThemeResources.Ids.link_text));
        ds.setUnderlineText(false);
    }
}
