/*
 * Fills TextViews with agreement text that has tappable links to the terms of service and the
 * privacy policy. setUserAgreement builds the text piece by piece and appends each link label
 * through appendClickableSpan, using a UrlSpan that opens its URL through WebLauncher. The two
 * overseas methods instead load one full sentence, search it for the two label strings, and attach
 * an ActionSpan whose Function0 asks AppState to open the page. Every method ends by installing
 * LinkMovementMethod, because ClickableSpans receive no taps without it.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.obtaren.qwnote.webview.WebLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import android.text.Spanned;

@SourceDebugExtension("SMAP\n"
    + "QNPrivacyAgreementDialog.kt\n"
    + "Kotlin\n"
    + "*S Kotlin\n"
    + "*F\n"
    + "+ 1 QNPrivacyAgreementDialog.kt\n"
    + "com/obtaren/qwnote/app/login/QNAccountAgreementText\n"
    + "+ 2 fake.kt\n"
    + "kotlin/jvm/internal/FakeKt\n"
    + "*L\n"
    + "1#1,265:1\n"
    + "1#2:266\n"
    + "*E\n")
public final class PrivacyAgreementHelper {

    /**
     * The class keeps no state, so this one shared instance can serve every TextView.
     */
    @NotNull
    public static final PrivacyAgreementHelper instance = new PrivacyAgreementHelper(0);

    public PrivacyAgreementHelper() {}

    /**
     * The int argument is ignored. This is the constructor used to create instance.
     */
    public PrivacyAgreementHelper(int unused) {}

    /**
     * Records the builder's length before appending, so the span covers exactly the new label. For
     * example, a builder holding 10 chars plus a 6-char label gets a span over 10..16. The span
     * end is read right after the append, so the span must be set before anything else is added.
     */
    public final void appendClickableSpan(
        SpannableStringBuilder spannableStringBuilder,
        CharSequence serviceAgreement,
        String url,
        int color) {

        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(serviceAgreement);
        // Text inserted at either edge is not linked.
        spannableStringBuilder
            .setSpan(new PrivacyAgreementHelper.UrlSpan(url, color), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The order of appends fixes the final text: prefix, terms link, separator, then privacy link,
     * each added at the end of the builder.
     */
    public final void setUserAgreement(@NotNull TextView textView) {

        Intrinsics.checkNotNullParameter(textView, "textView");
        Context context = textView.getContext();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context.getString(com.obtaren.qwnote.app.ResourceIds.IntegerIds.agreement_prefix));
        String linkText = context.getString(com.obtaren.qwnote.app.ResourceIds.IntegerIds.service_agreement);
        // A Kotlin null check on the loaded string. It throws with this message if getString
        // returned null.
        Intrinsics.checkNotNullExpressionValue(linkText, "context.getString(R.stri\u2026ccount_service_agreement)");
        this.appendClickableSpan(spannableStringBuilder,
            linkText,
            AppState.termsOfServiceUrl,
            androidx.core.content.ContextCompat.getColor(context, com.obtaren.qwnote.app.ResourceIds.IdConstants.agreement_link));
        spannableStringBuilder.append(context.getString(com.obtaren.qwnote.app.ResourceIds.IntegerIds.agreement_separator));
        linkText = context.getString(com.obtaren.qwnote.app.ResourceIds.IntegerIds.privacy_policy);
        Intrinsics.checkNotNullExpressionValue(linkText, "context.getString(R.stri\u2026e_account_privacy_policy)");
        this.appendClickableSpan(spannableStringBuilder,
            linkText,
            AppState.privacyPolicyUrl,
            androidx.core.content.ContextCompat.getColor(context, com.obtaren.qwnote.app.ResourceIds.IdConstants.agreement_link));
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Color 0 is fully transparent, so tapping a link shows no highlight background.
        textView.setHighlightColor(0);
    }

    /**
     * The sentence is loaded whole and links are set on the label texts found inside it, so the
     * translated sentence must contain each label exactly as its own resource spells it.
     */
    public final void setOverseasAgreement(@NotNull TextView textView) {

        Intrinsics.checkNotNullParameter(textView, "textView");
        Context context = textView.getContext();
        String fullText = context.getString(com.obtaren.qwnote.app.ResourceIds.IntegerIds.overseas_agreement);
        Intrinsics.checkNotNullExpressionValue(fullText, "context.getString(R.stri\u2026count_overseas_agreement)");
        String termsText = context.getString(com.obtaren.qwnote.app.ResourceIds.IntegerIds.overseas_terms_of_service);
        Intrinsics.checkNotNullExpressionValue(termsText, "context.getString(R.stri\u2026verseas_terms_of_service)");
        String privacyText = context.getString(com.obtaren.qwnote.app.ResourceIds.IntegerIds.overseas_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(privacyText, "context.getString(R.stri\u2026_overseas_privacy_policy)");
        int color = androidx.core.content.ContextCompat.getColor(context, com.obtaren.qwnote.app.ResourceIds.IdConstants.overseas_link);
        // The SpannableString keeps fullText unchanged. Spans only mark ranges inside it.
        SpannableString spannableString = new SpannableString(fullText);
        Number number = null;
        // A case-sensitive search from index 0 for the first occurrence only. If the label appears
        // twice, only the first copy becomes a link.
        Number index = kotlin.text.StringsKt.indexOf(fullText, termsText, 0, false);
        // A missing label gives -1, which is turned into null here. No span is then set, and the
        // sentence still shows without that link.
        if (index.intValue() < 0) {
            index = null;
        }

        if (index != null) {
            int start = index.intValue();
            // The span ends at start plus label length. For example, a label found at 12 with
            // length 16 covers 12..28.
            spannableString
                .setSpan(new ActionSpan(color, new OpenServiceTermsAction(context)), start, termsText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Searches the full text again from 0, independent of where the terms label was found.
        index = kotlin.text.StringsKt.indexOf(fullText, privacyText, 0, false);
        if (index.intValue() >= 0) {
            number = index;
        }

        // number is still null unless the privacy label was found by the search above.
        if (number != null) {
            int start = number.intValue();
            // The flag 33 is the numeric value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag
            // the terms span uses.
            spannableString
                .setSpan(new ActionSpan(color, new OpenPrivacyPolicyAction(context)),
                    start,
                    privacyText.length() + start,
                    33);
        }

        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Unlike setUserAgreement, a tapped link here shows a highlight in the link_highlight
        // color.
        textView.setHighlightColor(androidx.core.content.ContextCompat.getColor(context, com.obtaren.qwnote.app.ResourceIds.IdConstants.link_highlight));
    }

    /**
     * Uses the same search-and-span steps as setOverseasAgreement, but over the footer string and
     * with the overseas terms and privacy actions.
     */
    public final void setOverseasFooter(@NotNull TextView textView) {

        Intrinsics.checkNotNullParameter(textView, "textView");
        Context context = textView.getContext();
        String fullText = context.getString(com.obtaren.qwnote.app.ResourceIds.IntegerIds.overseas_terms_footer);
        Intrinsics.checkNotNullExpressionValue(fullText, "context.getString(R.stri\u2026nt_overseas_terms_footer)");
        String termsText = context.getString(com.obtaren.qwnote.app.ResourceIds.IntegerIds.overseas_terms_of_service);
        Intrinsics.checkNotNullExpressionValue(termsText, "context.getString(R.stri\u2026verseas_terms_of_service)");
        String privacyText = context.getString(com.obtaren.qwnote.app.ResourceIds.IntegerIds.overseas_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(privacyText, "context.getString(R.stri\u2026_overseas_privacy_policy)");
        int color = androidx.core.content.ContextCompat.getColor(context, com.obtaren.qwnote.app.ResourceIds.IdConstants.overseas_link);
        SpannableString spannableString = new SpannableString(fullText);
        Number number = null;
        Number index = kotlin.text.StringsKt.indexOf(fullText, termsText, 0, false);
        if (index.intValue() < 0) {
            index = null;
        }

        if (index != null) {
            int start = index.intValue();
            spannableString
                .setSpan(new ActionSpan(color, new OpenOverseasTermsAction(context)), start, termsText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        index = kotlin.text.StringsKt.indexOf(fullText, privacyText, 0, false);
        if (index.intValue() >= 0) {
            number = index;
        }

        if (number != null) {
            int start = number.intValue();
            spannableString
                .setSpan(new ActionSpan(color, new OpenOverseasPrivacyAction(context)), start, privacyText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(androidx.core.content.ContextCompat.getColor(context, com.obtaren.qwnote.app.ResourceIds.IdConstants.link_highlight));
    }

    /**
     * A clickable span that hands the tap to a Function0 instead of opening a URL. The tapped View
     * is null-checked but otherwise unused.
     */
    public static final class ActionSpan extends ClickableSpan {

        public final int color;

        @NotNull
        public final Function0<Unit> onClickAction;

        public ActionSpan(int color, @NotNull Function0<Unit> onClickAction) {
            super();
            Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
            this.color = color;
            this.onClickAction = onClickAction;
        }

        @Override
        public void onClick(@NotNull View widget) {

            Intrinsics.checkNotNullParameter(widget, "widget");
            onClickAction.invoke();
        }

        /**
         * Draws the link in the given color with no underline, replacing ClickableSpan's default
         * link styling.
         */
        @Override
        public void updateDrawState(@NotNull TextPaint drawState) {

            Intrinsics.checkNotNullParameter(drawState, "drawState");
            drawState.setColor(color);
            drawState.setUnderlineText(false);
        }
    }

    /**
     * Opens its URL with the Context of the tapped view, so the span holds no Context of its own.
     */
    public static final class UrlSpan extends ClickableSpan {

        @NotNull
        public final String url;
        public final int color;

        public UrlSpan(@NotNull String url, int color) {
            super();
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
            this.color = color;
        }

        @Override
        public void onClick(@NotNull View widget) {

            Intrinsics.checkNotNullParameter(widget, "widget");
            WebLauncher webLauncher = WebLauncher.INSTANCE;
            Context context = widget.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "widget.context");
            webLauncher.openUrl(context, url);
        }

        /**
         * Draws the link in the given color with no underline, replacing ClickableSpan's default
         * link styling.
         */
        @Override
        public void updateDrawState(@NotNull TextPaint drawState) {

            Intrinsics.checkNotNullParameter(drawState, "drawState");
            drawState.setColor(color);
            drawState.setUnderlineText(false);
        }
    }
}
