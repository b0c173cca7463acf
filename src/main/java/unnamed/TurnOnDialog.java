/*
 * Builds a bottom sheet with a save-transcript switch, a tappable link to default settings, a
 * cancel button and a turn-on button, and wires them to the three callbacks given at construction.
 * Tapping turn-on disables the controls and calls onTurnOn with the switch state and a
 * TurnOnCallback. A false return re-enables the controls and shows a failure toast, while a true
 * return leaves the outcome to the callback. Closing the sheet triggers the dismiss listener,
 * which calls onDismiss. setLoading is the only place the switch, link and turn-on button are
 * enabled or disabled.
 */
package unnamed;

import kotlin.text.StringsKt;
import com.obtaren.qwnote.app.R;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obtaren.qwnote.ui.widget.QNSwitcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * 隐身模式开启 Bottom Sheet，包含保存对话设置开关和开启按钮。
 */
public final class TurnOnDialog {
    public final BottomSheetController dialog;
    /**
     * Takes the switch state and a completion callback. Its Boolean return is checked at once,
     * while the later outcome arrives through the callback.
     */
    public final Function2<Boolean, Function1<? super Boolean, Unit>, Boolean> onTurnOn;
    public final Function0<Unit> onOpenDefaultSettings;
    public final Function0<Unit> onDismiss;

    public final QNSwitcher saveTranscriptSwitch;
    public final TextView defaultSettingsLink;
    public final Button incognitoTurnOnButton;

    public TurnOnDialog(
            @NotNull Context context,
            boolean saveTranscriptDefault,
            @NotNull Function2<? super Boolean, ? super Function1<? super Boolean, Unit>, Boolean> onTurnOn,
            @NotNull Function0<Unit> onOpenDefaultSettings,
            @NotNull Function0<Unit> onDismiss
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onTurnOn, "onTurnOn");
        Intrinsics.checkNotNullParameter(onOpenDefaultSettings, "onOpenDefaultSettings");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");

        // The unchecked cast only narrows the wildcard generic types; the object stays the same.
        this.onTurnOn = (Function2<Boolean, Function1<? super Boolean, Unit>, Boolean>) (Function2) onTurnOn;
        this.onOpenDefaultSettings = onOpenDefaultSettings;
        this.onDismiss = onDismiss;

        this.dialog = new BottomSheetController(context);
        // The temporary FrameLayout gives inflate a parent for layout parameters, while
        // attachToRoot false keeps the view detached so setContent can place it.
        var view = LayoutInflater.from(context).inflate(
                R.layout.dialog_realtime_incognito,
                new FrameLayout(context),
                false
        );

        this.saveTranscriptSwitch = (QNSwitcher) view.findViewById(
                R.id.realtime_incognito_save_transcript
        );

        this.defaultSettingsLink = view.findViewById(
                R.id.realtime_incognito_default_settings
        );
        this.defaultSettingsLink.setText(buildLinkText(context));
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the tint shown on press.
        this.defaultSettingsLink.setMovementMethod(LinkMovementMethod.getInstance());
        this.defaultSettingsLink.setHighlightColor(Color.TRANSPARENT);

        this.incognitoTurnOnButton = view.findViewById(
                R.id.realtime_incognito_turn_on
        );

        // Runs before the change listener is attached, so initSwitch sets the content description
        // itself.
        initSwitch(saveTranscriptDefault);

        saveTranscriptSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateContentDescription(isChecked);
        });

        final var closeButton = (Button) view.findViewById(R.id.realtime_incognito_cancel);
        closeButton.setOnClickListener((view2) -> {
            dialog.dismiss();
        });

        incognitoTurnOnButton.setOnClickListener((view3) -> {
            // Disabling the controls first also blocks the link, because its span checks
            // isEnabled.
            setLoading(true);

            var isSuccess = this.onTurnOn.invoke(
                    saveTranscriptSwitch.isChecked(),
                    new TurnOnCallback(this)
            );
            // A false return means immediate failure; after a true return, TurnOnCallback later
            // dismisses the sheet or re-enables the controls.
            if (!isSuccess.booleanValue()) {
                setLoading(false);
                showToast(context);
            }
        });

        dialog.setContent(view);
        dialog.draggable = true;
        // Taps outside the sheet do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setWrapContent(true);
        // Runs onDismiss for any dismissal, including the link path and a successful turn-on.
        dialog.setOnDismissListener((dia) -> {
                    this.onDismiss.invoke();
                }
        );
    }

    public final CharSequence buildLinkText(Context context) {
        var linkText = context.getString(
                R.string.realtime_incognito_default_settings_link
        );
        var fullText = context.getString(
                R.string.realtime_incognito_default_settings_tip,
                linkText
        );
        // Finds the link text inside the formatted tip, case-sensitively. For example, a tip
        // "Change it in Settings" with link "Settings" gives start 13, so the span covers 13 to
        // 21.
        var start = StringsKt.indexOf(
                fullText,
                linkText,
                0,
                false);

        // If the tip does not contain the link text, plain text with no clickable part is
        // returned.
        if (start < 0) {
            return fullText;
        }
        var spannable = new SpannableString(fullText);
        spannable.setSpan(
                new ClickableSpan() {
                    public void onClick(@NotNull View widget) {
                        Intrinsics.checkNotNullParameter(widget, "widget");
                        // Ignores taps while setLoading has disabled the link view.
                        if (!widget.isEnabled()) return;
                        dialog.dismiss();
                        onOpenDefaultSettings.invoke();
                    }

                    public void updateDrawState(@NotNull TextPaint ds) {
                        Intrinsics.checkNotNullParameter(ds, "ds");
                        ds.setColor(ColorCompat.ColorHelper.getColor(
                                context,
                                R.color.realtime_incognito_link
                        ));
                        // The link color comes from a color resource, and the default underline is
                        // removed.
                        ds.setUnderlineText(false);
                    }
                },
                start,
                start + linkText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * true disables the switch, the link and the turn-on button together; the cancel button stays
     * usable.
     */
    public final void setLoading(boolean value) {
        saveTranscriptSwitch.setEnabled(!value);
        defaultSettingsLink.setEnabled(!value);
        incognitoTurnOnButton.setEnabled(!value);
    }

    public final void show() {
        dialog.show();
    }

    public final void showToast(Context context) {
        // Called only when onTurnOn returns false right away; the remaining arguments are passed
        // to ToastUtils as written.
        ToastUtils.showResourceWithDefaults(
                context,
                R.string.realtime_incognito_turn_on_failed,
                0,
                null,
                0,
                24,
                null
        );
    }

    /**
     * Chooses the on or off description text so that accessibility services announce the switch
     * state.
     */
    public final void updateContentDescription(boolean value) {
        var string = saveTranscriptSwitch.getContext().getString(
                value ? R.string.realtime_incognito_save_transcript_on : R.string.realtime_incognito_save_transcript_off
        );
        saveTranscriptSwitch.setContentDescription(string);
    }

    public final void initSwitch(boolean value) {
        saveTranscriptSwitch.setChecked(value);
        updateContentDescription(value);
    }
}
