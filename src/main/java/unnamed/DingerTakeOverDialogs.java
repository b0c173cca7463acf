/*
 * Builds and shows a bottom-sheet dialog that lets the user react when the phone described by a
 * TakeoverPrompt holds the device connection. createDialog inflates the layout, fills the title
 * with the bound device name, and builds the body through buildLinkText, which emphasizes the
 * device title and turns the management text into a clickable link. Cancel only dismisses the
 * dialog; confirm passes the prompt to respondTakeoverPrompt; request dismisses and then calls
 * requestTakeover, whose TakeoverCallback reports failures. The static click helpers forward to
 * the same handlers that the button lambdas use.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class DingerTakeOverDialogs {

    @NonNull
    public static final DingerTakeOverDialogs INSTANCE = new DingerTakeOverDialogs(0);

    @NonNull
    public static final String LOG_TAG = "DingerDeviceTakeOverDialog";

    @NonNull
    public static final String LOG_MODULE = "qwen_note_saas";

    /**
     * How many trailing serial characters the body shows. If StringOps.trim yields "SN12345678",
     * the text carries "5678"; a shorter value is shown whole.
     */
    public static final int SUFFIX_LENGTH = 4;

    public DingerTakeOverDialogs() {
    }

    public DingerTakeOverDialogs(int i) {
    }

    /**
     * Bit 8 of i marks the fourth argument as omitted and swaps in NoOpAction.INSTANCE. The
     * three-argument overload passes 8 with null, and obj is ignored.
     */
    public static Dialog createDialog$default(
            Context context,
            CloudFileService dinger,
            TakeoverPrompt prompt,
            Function0 function0,
            int i,
            Object obj
    ) {
        return createDialog(context, dinger, prompt, (i & 8) != 0 ? NoOpAction.INSTANCE : function0);
    }

    @JvmStatic
    @JvmOverloads
    @NonNull
    public static final Dialog createDialog(
            @NonNull Context context,
            @NonNull CloudFileService dinger,
            @NonNull TakeoverPrompt prompt
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dinger, "dinger");
        Intrinsics.checkNotNullParameter(prompt, "takeoverPrompt");
        return createDialog$default(context, dinger, prompt, (Function0) null, 8, (Object) null);
    }

    @JvmStatic
    @JvmOverloads
    @NonNull
    public static final Dialog createDialog(
            @NonNull final Context context,
            @NonNull CloudFileService dinger,
            @NonNull final TakeoverPrompt takeoverPrompt,
            @NonNull Function0<Unit> onOpenTrustedDeviceManagement
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dinger, "dinger");
        Intrinsics.checkNotNullParameter(takeoverPrompt, "takeoverPrompt");
        Intrinsics.checkNotNullParameter(onOpenTrustedDeviceManagement, "onOpenTrustedDeviceManagement");
        // Every later step reads this phone: the name lookup, the serial suffix, the device title
        // and the takeover request all come from it.
        ConnectedPhone phone = takeoverPrompt.connectedPhone;
        CloudFileService targetDinger = dinger;
        Function0<Unit> onManageClicked = onOpenTrustedDeviceManagement;
        FrameLayout container = new FrameLayout(context);
        // The FrameLayout only serves as the parent for resolving the root's layout params.
        // Because attachToRoot is false, the view is set on the dialog below instead.
        View inflated = LayoutInflater.from(context).inflate(AppResources5.ResourceIdsC.dialog_dinger_device_take_over, container, false);
        BottomDialog dialog = new BottomDialog(context);
        Intrinsics.checkNotNullExpressionValue(inflated, "root");
        dialog.setContentView(inflated);
        // Resolved through the passed context, so the theme's dialog background applies to the
        // card once the content view is set.
        int lightBg = ColorResolver.Companion.resolveColor(context, ThemeResources.Ids.dialog_background);
        dialog.getCardView().setCardBackgroundColor(lightBg);
        dialog.setCanceledOnTouchOutside(true);
        // Looked up among the service's devices for this phone. The same name feeds the title, the
        // link text and any failure toast.
        String deviceNickname = DeviceTakeOverDialogKt.findBoundDeviceName(targetDinger.getDevices(), phone);

        TextView nicknameView = inflated.findViewById(AppResources5.DrawableResources.tv_take_over_title);
        nicknameView.setText(context.getString(AppResources5.Ids2.dinger_take_over_title, deviceNickname));
        TextView linkView = inflated.findViewById(AppResources5.DrawableResources.tv_take_over_content);
        String phoneName = phone.phoneName;
        String appType = phone.appType;
        String dingtalkAppName = context.getString(AppResources5.Ids2.dinger_app_name_dingtalk);
        Intrinsics.checkNotNullExpressionValue(dingtalkAppName, "context.getString(R.stri\u2026dinger_app_name_dingtalk)");
        String notebookAppName = context.getString(AppResources5.Ids2.dinger_app_name_note);
        Intrinsics.checkNotNullExpressionValue(notebookAppName, "context.getString(\n     \u2026ennote,\n                )");
        String qwenWorkAppName = context.getString(AppResources5.Ids2.dinger_app_name_qwenwork);
        Intrinsics.checkNotNullExpressionValue(qwenWorkAppName, "context.getString(R.stri\u2026dinger_app_name_qwenwork)");
        // Combines the phone name with the app type and the three localized app names.
        // buildLinkText later colors this exact string where it first appears.
        String deviceTitle = DeviceTakeOverDialogKt.buildDeviceTitle(phoneName, appType, dingtalkAppName, notebookAppName, qwenWorkAppName);
        final String finalNickname = deviceNickname;
        SpannableString spannableText = DingerTakeOverDialogs.INSTANCE.buildLinkText(
                context,
                finalNickname,
                phone.deviceSn,
                deviceTitle,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Dismisses before running the caller's action, so the dialog is gone by
                        // the time that action starts.
                        dialog.dismiss();
                        onManageClicked.invoke();
                        return Unit.INSTANCE;
                    }
                }
        );
        linkView.setText(spannableText);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. The zero highlight
        // color keeps the pressed link from getting a background.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        linkView.setHighlightColor(0);
        View.OnClickListener dismissListener = v -> dismissDialog(dialog, v);
        inflated.findViewById(AppResources5.DrawableResources.btn_take_over_cancel).setOnClickListener(dismissListener);
        // Confirm only answers the prompt (the service ignores it) and dismisses. It sends no
        // takeover request.
        inflated.findViewById(AppResources5.DrawableResources.btn_take_over_confirm)
                .setOnClickListener(v -> onTakeoverConfirmed(targetDinger, takeoverPrompt, dialog, v));
        // Dismisses first and then starts the request; the result arrives later through
        // TakeoverCallback, not here.
        inflated.findViewById(AppResources5.DrawableResources.btn_take_over_request)
                .setOnClickListener(v -> onRequestConfirmed(dialog, context, targetDinger, phone, finalNickname, v));
        dialog.show();
        return dialog;
    }

    public static void dismissOnClick(BottomDialog dialog, View v) {
        dismissDialog(dialog, v);
    }

    public static void takeoverOnClick(CloudFileService dinger, TakeoverPrompt prompt, BottomDialog dialog, View v) {
        onTakeoverConfirmed(dinger, prompt, dialog, v);
    }

    public static void requestOnClick(BottomDialog dialog, Context context, CloudFileService dinger, ConnectedPhone phone, String nickname, View v) {
        onRequestConfirmed(dialog, context, dinger, phone, nickname, v);
    }

    public static final void dismissDialog(BottomDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    public static final void onTakeoverConfirmed(CloudFileService dinger, TakeoverPrompt takeoverPrompt, BottomDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dinger, "$dinger");
        Intrinsics.checkNotNullParameter(takeoverPrompt, "$takeoverPrompt");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dinger.respondTakeoverPrompt(takeoverPrompt);
        dialog.dismiss();
    }

    public static final void onRequestConfirmed(BottomDialog dialog, Context context, CloudFileService dinger, ConnectedPhone phone, String deviceNickname, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(dinger, "$dinger");
        Intrinsics.checkNotNullParameter(phone, "$connectedPhone");
        Intrinsics.checkNotNullParameter(deviceNickname, "$deviceNickname");
        dialog.dismiss();
        INSTANCE.requestTakeover(context, dinger, phone.deviceId, deviceNickname);
    }

    /**
     * Formats the content string from the nickname, serial suffix, device title and management
     * text, colors the first match of deviceTitle, then makes the first match of manageText
     * clickable. If an earlier part of the formatted text already contains the management text,
     * the link lands there. If the management text is absent, the text gets no link.
     */
    public final SpannableString buildLinkText(
            Context context,
            String deviceNickname,
            String deviceSn,
            String deviceTitle,
            Function0<Unit> onManageClicked) {
        String manageText = context.getString(AppResources5.Ids2.dinger_take_over_open_management);
        String linkText = context.getString(
                AppResources5.Ids2.dinger_take_over_content,
                deviceNickname, StringsKt.takeLast(StringOps.trim(deviceSn).toString(), SUFFIX_LENGTH),
                deviceTitle,
                manageText
        );
        SpannableString spannable = new SpannableString(linkText);
        INSTANCE.applyColorSpan(spannable, deviceTitle, ColorResolver.Companion.resolveColor(context, ThemeResources.Ids.text_emphasis));
        // ignoreCase is false, so the match must be exact; a result of -1 means no link is added.
        int linkIndex = StringsKt.indexOf(linkText, manageText, 0, false);
        if (linkIndex >= 0) {
            spannable.setSpan(new TakeoverLinkSpan(onManageClicked, context),
                    linkIndex,
                    linkIndex + manageText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Only starts the request. Success is silent, and a failure shows a toast naming
     * deviceNickname.
     */
    public final void requestTakeover(Context context, CloudFileService dinger, String deviceId, String deviceNickname) {
        dinger.confirmTakeover(deviceId, new TakeoverCallback(deviceId, context, deviceNickname));
    }

    /**
     * Colors only the first exact match. An empty substring is skipped because indexOf would match
     * it at 0 and give a zero-width span; a missing one gives -1 and is skipped too.
     */
    public final void applyColorSpan(SpannableString spannable, String substring, int color) {
        int start = StringsKt.indexOf(spannable, substring, 0, false);
        if (substring.length() > 0 && start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
