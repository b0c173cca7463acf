/*
 * Builds and shows a bottom sheet of export options. show creates a BottomSheetController, stacks
 * a cancel row above a rounded card with one row per ExportOption, sets that as the dialog content
 * and then shows it. Tapping an option row dismisses the sheet and then runs that option's action;
 * tapping the cancel button only dismisses. The class holds no mutable state: every size is a dp
 * value converted to pixels on each call from the context's display metrics, and the static
 * methods are the click and insets callbacks attached to the views built here.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.obtaren.qwnote.ui.icon.QNIconView;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

@SourceDebugExtension({"SMAP\nMinutesExportOptionsDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesExportOptionsDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesExportOptionsDialog\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 4 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,278:1\n1#2:279\n1864#3,3:280\n157#4,8:283\n*S KotlinDebug\n*F\n+ 1 MinutesExportOptionsDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesExportOptionsDialog\n*L\n142#1:280,3\n64#1:283,8\n*E\n"})
public final class MinutesExportOptionsDialogHelper {
    // Minimum bottom padding in dp below the option card; the insets handler never lets the bottom
    // padding go under this value.
    public static final int BOTTOM_PADDING = 34;
    public static final int CANCEL_ROW_HEIGHT = 56;
    public static final int CARD_RADIUS = 24;
    public static final float DIVIDER_HEIGHT = 0.5f;
    @NotNull
    public static final String FONT_FAMILY_MEDIUM = "sans-serif-medium";
    @NotNull
    public static final MinutesExportOptionsDialogHelper INSTANCE = new MinutesExportOptionsDialogHelper(0);
    public static final int ICON_BOX_DP = 44;
    public static final int ICON_SIZE_DEFAULT = 24;
    public static final int ICON_SIZE_SMALL = 24;
    public static final int ICON_SIZE_TINY = 20;
    public static final int PADDING_DP = 16;
    public static final int PADDING_END = 16;
    public static final int PADDING_MEDIUM = 16;
    public static final int PADDING_MEDIUM_ALT = 16;
    public static final int PADDING_MEDIUM_TWO = 16;
    public static final int PADDING_START = 16;
    public static final int ROW_HEIGHT_DP = 76;
    public static final float TEXT_SIZE_DEFAULT = 17.0f;
    public static final float TEXT_SIZE_SP = 17.0f;

    // Puts all option rows, in list order, into one flat CardView with 24 dp corners. Every row
    // except the last gets a divider: with three options getLastIndex is 2, so indices 0 and 1 get
    // a divider and index 2 does not.
    public final View buildItemList(Context context, BottomSheetController dialog, List<ExportOption> list) {
        boolean showDivider;
        CardView card = new CardView(context);
        card.setRadius(dpToPx(context, 24));
        card.setCardElevation(0.0f);
        card.setCardBackgroundColor(ColorCompat.ColorHelper.getColor(context, R.color.card_background));
        card.setPreventCornerOverlap(true);
        card.setUseCompatPadding(false);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(1);
        int nextIndex = 0;
        for (Object element : list) {
            int index = nextIndex;
            nextIndex++;
            // The counter only goes negative if it wrapped past Integer.MAX_VALUE;
            // throwIndexOverflow then throws instead of continuing with a bad index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ExportOption item = (ExportOption) element;
            if (index < CollectionsKt.getLastIndex(list)) {
                showDivider = true;
            } else {
                showDivider = false;
            }
            container.addView(INSTANCE.buildItemRow(context, dialog, item, showDivider));
        }
        // Full width and wrap-content height, so the card grows with the number of rows.
        card.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    // Returns a 56 dp tall FrameLayout wrapper rather than the row itself, so an optional divider
    // can be drawn over the row's bottom edge. The vertically centered row holds a 24 dp option
    // icon, the label and a 20 dp trailing icon, with 16 dp padding at each end.
    public final View buildItemRow(Context context, BottomSheetController dialog, ExportOption item, boolean showDivider) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(0);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(INSTANCE.dpToPx(context, INSTANCE.PADDING_START), 0, INSTANCE.dpToPx(context, INSTANCE.PADDING_END), 0);
        TypedValue ripple = new TypedValue();
        // Resolves the theme's selectableItemBackground and uses its resource id, so the row shows
        // the platform press feedback.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        row.setBackgroundResource(ripple.resourceId);
        // The listener captures this dialog and item, so each row dismisses its own sheet and runs
        // its own action.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MinutesExportOptionsDialogHelper.onItemClick(dialog, item, v);
            }
        });
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(item.iconRes);
        row.addView(imageView, new LinearLayout.LayoutParams(INSTANCE.dpToPx(context, 24), INSTANCE.dpToPx(context, 24)));
        TextView textView = new TextView(context);
        textView.setText(item.label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        textView.setTextColor(ColorCompat.ColorHelper.getColor(context, R.color.text_primary));
        // Width 0 with weight 1 gives the label all the space left between the two icons, which
        // pushes the trailing icon to the end.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMarginStart(INSTANCE.dpToPx(context, INSTANCE.PADDING_MEDIUM));
        row.addView(textView, params);
        QNIconView qnIconView = new QNIconView(context);
        qnIconView.setIconResource(R.drawable.item_icon);
        qnIconView.setIconSize(INSTANCE.dpToPx(context, INSTANCE.ICON_SIZE_TINY));
        row.addView(qnIconView, new LinearLayout.LayoutParams(INSTANCE.dpToPx(context, INSTANCE.ICON_SIZE_TINY), INSTANCE.dpToPx(context, INSTANCE.ICON_SIZE_TINY)));
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, INSTANCE.dpToPx(context, 56)));
        wrapper.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showDivider) {
            View divider = new View(context);
            divider.setBackgroundColor(ColorCompat.ColorHelper.getColor(context, R.color.divider_color));
            // The height is at least 1 px, so the 0.5 dp divider stays visible on low-density
            // screens where it would truncate to 0.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, INSTANCE.dimenToPxAtLeastOne(context, 0.5f));
            // Gravity.BOTTOM places the divider on the row's bottom edge, inset 16 dp on each side.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.setMarginStart(INSTANCE.dpToPx(context, INSTANCE.PADDING_MEDIUM_ALT));
            layoutParams.setMarginEnd(INSTANCE.dpToPx(context, INSTANCE.PADDING_MEDIUM_TWO));
            wrapper.addView(divider, layoutParams);
        }
        return wrapper;
    }

    // Builds the 76 dp header: a 44 dp tappable box holding a 24 dp cancel icon at the start edge,
    // and a title centered across the full width. Only the box reacts to taps. The root gets
    // LinearLayout params because show adds it to a vertical LinearLayout.
    public final View buildCancelRow(Context context, BottomSheetController dialog) {
        FrameLayout root = new FrameLayout(context);
        FrameLayout framelayout = new FrameLayout(context);
        framelayout.setBackground(ColorCompat.DrawableResolver.getDrawable(context, R.drawable.cancel_background));
        framelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MinutesExportOptionsDialogHelper.dismissDialogOnClick(dialog, v);
            }
        });
        QNIconView cancelIcon = new QNIconView(context);
        cancelIcon.setIconResource(R.drawable.cancel_icon);
        cancelIcon.setIconSize(INSTANCE.dpToPx(context, INSTANCE.ICON_SIZE_SMALL));
        cancelIcon.setIconColor(ResourcesCompat.getColorStateList(context.getResources(), R.color.text_primary, context.getTheme()));
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(INSTANCE.dpToPx(context, INSTANCE.ICON_SIZE_DEFAULT), INSTANCE.dpToPx(context, INSTANCE.ICON_SIZE_DEFAULT));
        iconParams.gravity = Gravity.CENTER;
        framelayout.addView(cancelIcon, iconParams);
        FrameLayout.LayoutParams parenParams = new FrameLayout.LayoutParams(INSTANCE.dpToPx(context, 44), INSTANCE.dpToPx(context, 44));
        // Gravity.START makes the box follow the layout direction.
        parenParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        parenParams.setMarginStart(INSTANCE.dpToPx(context, INSTANCE.PADDING_MEDIUM));
        root.addView(framelayout, parenParams);
        TextView cancelText = new TextView(context);
        cancelText.setText(R.string.cancel_text);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        cancelText.setTextColor(ColorCompat.ColorHelper.getColor(context, R.color.text_primary));
        cancelText.setTypeface(Typeface.create(FONT_FAMILY_MEDIUM, Typeface.NORMAL));
        cancelText.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        root.addView(cancelText, textParams);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 76));
        root.setLayoutParams(rootParams);
        return root;
    }

    public MinutesExportOptionsDialogHelper() {
    }

    public static void dismissOnClick(BottomSheetController dialog, View view) {
        dismissDialogOnClick(dialog, view);
    }

    // Sets the view's bottom padding for these insets and returns the same insets object
    // unchanged.
    public static WindowInsetsCompat applyBottomInsets(Context context, View view, WindowInsetsCompat insets) {
        applyBottomInsetsPadding(context, view, insets);
        return insets;
    }

    public static void handleItemClick(BottomSheetController dialog, ExportOption item, View view) {
        onItemClick(dialog, item, view);
    }

    // Dismisses first and then invokes the action, so the sheet is already dismissed even if the
    // action throws.
    public static final void onItemClick(BottomSheetController $dialog, final ExportOption $item, View it) {
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        Intrinsics.checkNotNullParameter($item, "$item");
        $dialog.dismiss();
        $item.action.invoke();
    }

    public static final void dismissDialogOnClick(BottomSheetController $dialog, View it) {
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        $dialog.dismiss();
    }

    // The cast truncates toward zero: 17 dp at density
    // 2.625 gives 44.625, returned as 44.
    public final int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // Uses the same conversion but never returns less than 1: 0.5 dp at density 1.0 gives 0.5,
    // which truncates to 0 and is raised to 1.
    public final int dimenToPxAtLeastOne(Context context, float dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return px < 1 ? 1 : px;
    }

    // An empty list returns before any dialog is created. The dialog must exist before the rows
    // are built, because the rows capture it in order to dismiss it.
    public final void show(@NotNull Context context, @NotNull List<ExportOption> items) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        if (items.isEmpty()) {
            return;
        }
        BottomSheetController dialog = new BottomSheetController(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(1);
        container.addView(buildCancelRow(context, dialog));
        LinearLayout frameLayout2 = new LinearLayout(context);
        frameLayout2.setOrientation(1);
        // Sets 16 dp side padding and 34 dp bottom padding; the insets listener added next
        // rewrites only the bottom value.
        frameLayout2.setPadding(dpToPx(context, PADDING_MEDIUM_TWO), 0, dpToPx(context, PADDING_MEDIUM_TWO), dpToPx(context, BOTTOM_PADDING));
        ViewCompat.setOnApplyWindowInsetsListener(frameLayout2, (view, insets) -> applyBottomInsets(context, view, insets));
        frameLayout2.addView(buildItemList(context, dialog, items));
        container.addView(frameLayout2);
        dialog.setContent(container);
        int cardColor = ColorCompat.ColorHelper.getColor(context, R.color.dialog_background);
        // Colors the dialog's own card, separately from the option card colored in buildItemList.
        dialog.card.setCardBackgroundColor(cardColor);
        dialog.show();
    }

    // Keeps at least the default bottom padding when the system insets are smaller.
    public static final WindowInsetsCompat applyBottomInsetsPadding(Context $context, View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter($context, "$context");
        Insets sys = WindowInsetsHelper.checkedInsets(view, "view", insets, "insets", 2);
        // Example at density 3.0: the 34 dp minimum is 102 px, so a 63 px inset keeps 102 and a
        // 150 px inset gives 150. Left, top and right padding are left as they are.
        int effectiveBottom = Math.max(sys.bottom, INSTANCE.dpToPx($context, BOTTOM_PADDING));
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), effectiveBottom);
        return insets;
    }

    // INSTANCE is created with this constructor, which ignores its argument.
    public MinutesExportOptionsDialogHelper(int i) {
    }
}
