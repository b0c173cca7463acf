/*
 * Builds the service-terms and privacy-policy sentence from string resources, turns both labels in
 * it into tappable links and installs the result on a TextView. buildLinkedText formats the
 * template with the two labels. setLinkSpans then wraps each occurrence of each label in a
 * LinkSpan whose click runs ServiceTermsClick or PrivacyPolicyClick. setupLinkText also sets
 * LinkMovementMethod, which lets the TextView pass taps to the spans.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.obtaren.qwnote.app.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import android.text.Spanned;

public final class ServiceLinkText {

    @NotNull
    public static final ServiceLinkText INSTANCE = new ServiceLinkText();

    public ServiceLinkText() {
    }

    public ServiceLinkText(int i) {
    }

    /**
     * Draws its text in the stored color with an underline, and on a click passes the clicked
     * view's Context to the stored function.
     */
    public static final class LinkSpan extends ClickableSpan {
        public final int color;
        @NotNull
        public final Function1<Context, Unit> onClick;

        public LinkSpan(int i, @NotNull Function1<? super Context, Unit> function1) {
            this.color = i;
            this.onClick = (Function1<Context, Unit>) function1;
        }

        @Override
        public void onClick(@NotNull View view) {
            this.onClick.invoke(view.getContext());
        }

        @Override
        public void updateDrawState(@NotNull TextPaint textPaint) {
            textPaint.setColor(this.color);
            textPaint.setUnderlineText(true);
        }
    }

    public final CharSequence buildLinkedText(Context context) {
        String string = context.getString(ResourceIds.IntegerIds.service_link);
        String string2 = context.getString(ResourceIds.IntegerIds.policy_link);
        // Both labels are formatted into the template, so their offsets are not known here and
        // setLinkSpans finds them by searching the finished text.
        String fullText = context.getString(ResourceIds.IntegerIds.service_policy_text, string, string2);
        SpannableString spannableString = new SpannableString(fullText);
        int linkColor = ColorCompat.ColorHelper.getColor(context, ResourceIds.IdConstants.link_color);
        setLinkSpans(spannableString, string, linkColor, ServiceTermsClick.INSTANCE);
        setLinkSpans(spannableString, string2, linkColor, PrivacyPolicyClick.INSTANCE);
        return spannableString;
    }

    // Marks every occurrence of str in the text as a clickable link.
    public final void setLinkSpans(SpannableString spannableString, String str, int i, Function1<? super Context, Unit> function1) {
        // The search is case-sensitive, and each new search starts just past the previous match,
        // so matches never overlap. For example, the label "aa" in "aaa" is linked once, at offset
        // 0.
        int p3 = StringsKt.indexOf(spannableString, str, 0, false);
        while (p3 >= 0) {
            // Text inserted at either edge does not join the link.
            spannableString.setSpan(new ServiceLinkText.LinkSpan(i, function1), p3, p3 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            p3 = StringsKt.indexOf(spannableString, str, p3 + str.length(), false);
        }
    }

    public final void setupLinkText(@NotNull TextView textView) {
        Context context = textView.getContext();
        textView.setText(buildLinkedText(context));
        // Without this movement method the TextView would not dispatch taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
