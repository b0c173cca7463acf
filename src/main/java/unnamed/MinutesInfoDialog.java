/*
 * Builds and shows a bottom sheet listing details of a recorded task: title, creator, creation
 * time, duration, file size and recording type. show assembles a vertical column with a header
 * (close button plus centred title) and a padded content area holding one card; buildCard fills
 * the card with rows from buildInfoViews, each made by buildLabeledText, and missing or
 * non-positive values appear as a placeholder string. Pixel sizes come from dpToPx, reached
 * through the shared INSTANCE, and a window-insets listener resets the content's bottom padding to
 * clear the navigation bar.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.obtaren.qwnote.app.R;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.rpc.auth.idl.MinutesUserInfoModel;
import com.obtaren.qwnote.ui.icon.QNIconView;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class MinutesInfoDialog {
    public static final int HEADER_HEIGHT_DP = 76;
    public static final int CLOSE_BUTTON_SIZE_DP = 44;
    public static final int CLOSE_BUTTON_MARGIN_START_DP = 16;
    public static final int ICON_SIZE_DP = 24;
    public static final float TITLE_TEXT_SIZE_SP = 17.0f;
    public static final String TITLE_FONT_FAMILY = "sans-serif-medium";
    public static final int CONTENT_PADDING_HORIZONTAL_DP = 16;
    public static final int CONTENT_PADDING_TOP_DP = 16;
    public static final int CONTENT_PADDING_BOTTOM_DP = 10;
    public static final int CARD_CORNER_RADIUS_DP = 20;
    public static final int CARD_CONTENT_PADDING_DP = 14;
    public static final float TEXT_SIZE_INFO_LABEL = 14.0f;
    public static final int VALUE_TOP_MARGIN_DP = 8;
    public static final int CARD_INFO_ITEM_SPACING_DP = 24;
    public static final int UNIT_SP = 1;
    /**
     * formatDuration uses these three to split a millisecond count into hours, minutes and
     * seconds.
     */
    public static final long MILLIS_PER_SECOND = 1000L;
    public static final long SECONDS_PER_MINUTE = 60L;
    public static final long SECONDS_PER_HOUR = 3600L;
    public static final int BYTES_PER_KB = 1024;
    /**
     * Shared instance through which the static inset helper and the builders call dpToPx.
     */
    public static final MinutesInfoDialog INSTANCE = new MinutesInfoDialog(0);

    public MinutesInfoDialog() {
    }

    public MinutesInfoDialog(int unused) {
    }

    // Entry point for the window insets listener.
    public static WindowInsetsCompat onApplyInsets(Context context, View view, WindowInsetsCompat windowInsetsCompat) {
        applyBottomInset(context, view, windowInsetsCompat);
        return windowInsetsCompat;
    }

    // Entry point for the close button click listener.
    public static void onCloseClick(BottomSheetController cardDialog, View view) {
        dismissDialog(cardDialog, view);
    }

    public static final void dismissDialog(BottomSheetController cardDialog, View view) {
        Intrinsics.checkNotNullParameter(cardDialog, "$dialog");
        cardDialog.dismiss();
    }

    public static final WindowInsetsCompat applyBottomInset(Context context, View view, WindowInsetsCompat windowInsetsCompat) {
        Intrinsics.checkNotNullParameter(context, "$context");
        int insetBottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        // The padding is recomputed from a fixed 10 dp base plus the navigation-bar inset instead
        // of being added to the current padding, so repeated inset dispatches do not stack; e.g.
        // at density 3 with a 63 px bar, the bottom padding is 30 + 63 = 93 px.
        int bottom = INSTANCE.dpToPx(context, 10) + insetBottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return windowInsetsCompat;
    }

    public final void show(Context context, DetailState detailState) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(detailState, "detail");
        // Each call creates a new sheet, so every show builds its views from scratch.
        BottomSheetController cardDialog = new BottomSheetController(context);
        LinearLayout linearLayout = new LinearLayout(context);
        // 1 is LinearLayout.VERTICAL, placing the header above the content area.
        linearLayout.setOrientation(1);
        linearLayout.addView(buildHeader(context, cardDialog));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(1);
        MinutesInfoDialog minutesInfoDialog = INSTANCE;
        // 16 dp on the sides and top and 10 dp at the bottom; the bottom value is only a starting
        // point until the insets listener replaces it.
        linearLayout2.setPadding(minutesInfoDialog.dpToPx(context, 16), minutesInfoDialog.dpToPx(context, 16), minutesInfoDialog.dpToPx(context, 16), minutesInfoDialog.dpToPx(context, 10));
        ViewCompat.setOnApplyWindowInsetsListener(linearLayout2, (v, insets) -> onApplyInsets(context, v, insets));
        linearLayout2.addView(buildCard(context, detailState));
        linearLayout.addView(linearLayout2);
        // Content and background colour are applied before show so the sheet appears fully built.
        cardDialog.setContent(linearLayout);
        int backgroundColor = ContextCompat.getColor(context, R.color.dialog_background);
        cardDialog.card.setCardBackgroundColor(backgroundColor);
        cardDialog.show();
    }

    public final View buildHeader(Context context, BottomSheetController cardDialog) {
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout frameLayout2 = new FrameLayout(context);
        frameLayout2.setBackground(ContextCompat.getDrawable(context, R.drawable.close_button_background));
        // The whole 44 dp container is the tap target, not just the 24 dp icon inside it.
        frameLayout2.setOnClickListener(view -> dismissDialog(cardDialog, view));
        QNIconView qNIconView = new QNIconView(context);
        qNIconView.setIconResource(R.drawable.ic_close);
        MinutesInfoDialog minutesInfoDialog = INSTANCE;
        qNIconView.setIconSize(minutesInfoDialog.dpToPx(context, 24));
        int iconColorResId = R.color.primary_text;
        qNIconView.setIconColor(ResourcesCompat.getColorStateList(context.getResources(), iconColorResId, context.getTheme()));
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dpToPx(context, 24), dpToPx(context, 24));
        iconParams.gravity = Gravity.CENTER;
        frameLayout2.addView(qNIconView, iconParams);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(dpToPx(context, 44), dpToPx(context, 44));
        // Gravity.START makes the button mirror in right-to-left layouts.
        buttonParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        buttonParams.setMarginStart(minutesInfoDialog.dpToPx(context, 16));
        frameLayout.addView(frameLayout2, buttonParams);
        TextView textView = new TextView(context);
        textView.setText(R.string.minutes_info_title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP);
        textView.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
        textView.setTypeface(Typeface.create(TITLE_FONT_FAMILY, Typeface.NORMAL));
        // The title is centred in the full-width frame rather than in the space beside the button,
        // so it stays centred in the sheet.
        textView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        frameLayout.addView(textView, titleParams);
        // Full width and 76 dp tall; the button and title are both vertically centred within this
        // height.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 76)));
        return frameLayout;
    }

    public final View buildCard(Context context, DetailState detailState) {
        CardView cardView = new CardView(context);
        MinutesInfoDialog minutesInfoDialog = INSTANCE;
        cardView.setRadius(minutesInfoDialog.dpToPx(context, 20));
        // Zero elevation keeps the card flat, so only its colour and 20 dp corners set it apart
        // from the sheet.
        cardView.setCardElevation(0.0f);
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.info_card_background));
        cardView.setPreventCornerOverlap(true);
        int i = 0;
        cardView.setUseCompatPadding(false);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        int dpToPx = minutesInfoDialog.dpToPx(context, 14);
        // The same 14 dp padding on all four sides gives the first and last rows their distance
        // from the card edge.
        linearLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        for (Object next : minutesInfoDialog.buildInfoViews(context, detailState)) {
            int nextIndex = i + 1;
            // Guards against the index counter wrapping negative after Integer.MAX_VALUE rows,
            // matching Kotlin's indexed iteration.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            View view = (View) next;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only rows after the first get the 24 dp top margin, so the first row sits directly
            // at the card padding.
            if (i > 0) {
                layoutParams.topMargin = INSTANCE.dpToPx(context, 24);
            }
            linearLayout.addView(view, layoutParams);
            i = nextIndex;
        }
        cardView.addView(linearLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cardView;
    }

    public final List<View> buildInfoViews(Context context, DetailState detailState) {
        PortalTaskModel taskModel = detailState.taskModel;
        MinutesUserInfoModel creator = taskModel.creator;
        String name;
        // Prefer the creator's name, then nickName, then mNickName, skipping blank values.
        resolveName:
        {
            if (creator != null) {
                name = creator.name;
                if (name != null) {
                    if (kotlin.text.StringsKt.isBlank(name)) {
                        name = null;
                    }
                    if (name != null) {
                        break resolveName;
                    }
                }
            }
            // Reached when the creator or its name is missing or blank; nickName is then checked
            // the same way.
            if (creator == null || (name = creator.nickName) == null || kotlin.text.StringsKt.isBlank(name)) {
                name = null;
            }
            // The name == null test keeps a valid nickName from being overwritten; if all three
            // fields are null or blank, name stays null and the row shows the placeholder.
            if (name == null && (creator == null || (name = creator.mNickName) == null || kotlin.text.StringsKt.isBlank(name))) {
                name = null;
            }
        }
        Long startTime = taskModel.startTime;
        // A missing start time becomes 0, which the check below turns into the placeholder.
        long startTimeMs = startTime == null ? 0L : startTime.longValue();
        long durationMs = MinutesDetailModelsKt.getDurationMs(detailState);
        long sizeBytes = MinutesDetailModelsKt.getSizeBytes(detailState);
        View titleView = buildLabeledText(context, R.string.minutes_info_label_title, taskModel.title);
        View creatorView = buildLabeledText(context, R.string.minutes_info_label_creator, name);
        Number valueOf = startTimeMs;
        // Zero or negative values become null so buildLabeledText shows the placeholder instead of
        // a date at the epoch, a 00:00 duration or a 0.0 KB size.
        if (valueOf.longValue() <= 0L) {
            valueOf = null;
        }
        View createdAtView = buildLabeledText(context, R.string.minutes_info_label_created_at, valueOf != null ? formatDateTime(valueOf.longValue()) : null);
        Number valueOf2 = durationMs;
        if (valueOf2.longValue() <= 0L) {
            valueOf2 = null;
        }
        View durationView = buildLabeledText(context, R.string.minutes_info_label_duration, valueOf2 != null ? formatDuration(valueOf2.longValue()) : null);
        Number valueOf3 = sizeBytes;
        if (valueOf3.longValue() <= 0L) {
            valueOf3 = null;
        }
        // Six rows in a fixed order; the recording type is looked up as a string resource instead
        // of being checked for absence like the others.
        return CollectionsKt.listOf(new View[]{titleView, creatorView, createdAtView, durationView,
                buildLabeledText(context, R.string.minutes_info_label_size, valueOf3 != null ? formatSize(valueOf3.longValue()) : null),
                buildLabeledText(context, R.string.minutes_info_label_recording_type, context.getString(RecordingTypeMapper.toStringResId(MinutesDetailModelsKt.getRecordingType(detailState))))});
    }

    public final View buildLabeledText(Context context, @StringRes int labelResId, String value) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        TextView textView = new TextView(context);
        textView.setText(labelResId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_INFO_LABEL);
        textView.setTextColor(ContextCompat.getColor(context, R.color.label_text));
        // Label and value are each limited to one line and cut with an ellipsis at the end, so a
        // long title cannot grow the row.
        textView.setMaxLines(1);
        TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
        textView.setEllipsize(truncateAt);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView2 = new TextView(context);
        // Both null and blank values fall back to the shared empty-value string.
        if (value != null) {
            if (kotlin.text.StringsKt.isBlank(value)) {
                value = null;
            }
            if (value == null) {
                value = context.getString(R.string.minutes_info_empty_value);
            }
        } else {
            value = context.getString(R.string.minutes_info_empty_value);
        }
        textView2.setText(value);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_INFO_LABEL);
        textView2.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
        textView2.setMaxLines(1);
        textView2.setEllipsize(truncateAt);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 8 dp separates the value from its label; rows themselves are spaced 24 dp apart by
        // buildCard.
        layoutParams.topMargin = INSTANCE.dpToPx(context, 8);
        linearLayout.addView(textView2, layoutParams);
        return linearLayout;
    }

    public final int dpToPx(Context context, int i) {
        // Converts with the screen density and rounds to the nearest pixel, e.g. 10 dp at density
        // 2.75 is 27.5, which becomes 28 px.
        return kotlin.math.MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, context.getResources().getDisplayMetrics()));
    }

    public final String formatSize(long j) {
        double bytes = j;
        // Units are binary: 1048576 bytes per MB and 1024 per KB. Anything below 1 MB is shown in
        // KB, e.g. 512000 bytes gives 0.49 MB, so the result is "500.0 KB", while 5242880 gives
        // "5.0 MB".
        double megabytes = bytes / 1048576;
        if (megabytes < 1.0d) {
            // Locale.US keeps the decimal separator a dot whatever the device locale.
            return String.format(Locale.US, "%.1f KB", Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1024)}, 1));
        }
        return String.format(Locale.US, "%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(megabytes)}, 1));
    }

    public final String formatDateTime(long j) {
        // In the device's default locale and time zone.
        String format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(j));
        Intrinsics.checkNotNullExpressionValue(format, "getDateTimeInstance(Date\u2026format(Date(createdAtMs))");
        return format;
    }

    public final String formatDuration(long durationMs) {
        // Negative input is clamped to zero and leftover milliseconds are truncated, e.g. 3725900
        // ms gives 3725 s, which is 1 h 2 min 5 s.
        long totalSeconds = (durationMs < 0L ? 0L : durationMs) / MILLIS_PER_SECOND;
        long hours = totalSeconds / SECONDS_PER_HOUR;
        long minutes = totalSeconds % SECONDS_PER_HOUR / SECONDS_PER_MINUTE;
        long seconds = totalSeconds % SECONDS_PER_MINUTE;
        // An hour field appears only from one hour up: 3725000 ms prints "01:02:05", while 65000
        // ms prints "01:05".
        if (hours > 0L) {
            return String.format(Locale.US, "%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        }
        return String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
    }
}
