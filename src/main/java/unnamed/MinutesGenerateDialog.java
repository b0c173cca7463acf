/*
 * Builds and drives a two-level bottom-sheet flow for generating minutes. A main sheet offers a
 * manual/default mode choice, template, switch and language rows, and a generate button. Secondary
 * single-choice selector sheets open from the template and language rows. Choices are kept in
 * shared fields (selectedTemplate, languageKey, isSwitchOn, isDefaultMode), which refreshState
 * turns into check icons and enabled rows, and which the generate click packs into a
 * DingerGenerateMinutesOptions for onGenerate. bindConfig swaps in the available templates and languages
 * and may run before or after showMainSheet, since it only updates rows that already exist; at
 * most one selector is tracked in currentSheet.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.obtaren.qwnote.ui.icon.QNIconView;
import com.obtaren.qwnote.ui.widget.QNListActionItemView;
import com.obtaren.qwnote.ui.widget.QNListSwitcherItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import org.jetbrains.annotations.NotNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

@SourceDebugExtension("SMAP\nMinutesGenerateDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesGenerateDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesGenerateDialog\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 4 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,692:1\n1#2:693\n1549#3:694\n1620#3,3:695\n1549#3:698\n1620#3,3:699\n1855#3,2:702\n157#4,8:704\n157#4,8:712\n*S KotlinDebug\n*F\n+ 1 MinutesGenerateDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesGenerateDialog\n*L\n332#1:694\n332#1:695,3\n355#1:698\n355#1:699,3\n380#1:702,2\n262#1:704,8\n407#1:712,8\n*E\n")
public final class MinutesGenerateDialog {
    /**
     * Layout sizes in dp, text sizes and weights for the view builders below; the builders pass
     * the same numbers as literals, so editing a constant here alone leaves the layout as it is.
     */
    @Deprecated
    public static final int MODE_ROW_HEIGHT = 72;
    @Deprecated
    public static final int HORIZONTAL_PADDING = 16;
    @Deprecated
    public static final int TITLE_TOP_MARGIN = 2;
    @Deprecated
    public static final float TITLE_TEXT_SIZE = 17.0f;
    @Deprecated
    public static final int ICON_SIZE = 24;
    @Deprecated
    public static final float DESCRIPTION_TEXT_SIZE = 13.0f;
    @Deprecated
    public static final int DESCRIPTION_LINE_SPACING = 18;
    @Deprecated
    public static final int TITLE_LINE_SPACING = 24;
    @Deprecated
    public static final int SPACING_SMALL = 8;
    @Deprecated
    public static final int ROW_HEIGHT = 56;
    @Deprecated
    public static final int ROW_PADDING = 16;
    @Deprecated
    public static final int ROW_MARGIN_START = 16;
    @Deprecated
    public static final int SPACING_TINY = 8;
    @Deprecated
    public static final int FOOTER_BUTTON_HEIGHT = 48;
    @Deprecated
    public static final float BUTTON_TEXT_SIZE = 17.0f;
    @Deprecated
    public static final int SELECTOR_ROW_HEIGHT = 64;
    /**
     * The selector's scroll area shows at most this many 64 dp rows before its content scrolls.
     */
    @Deprecated
    public static final int MAX_VISIBLE_OPTIONS = 6;
    @Deprecated
    @NotNull
    public static final String MEDIUM_FONT_FAMILY = "sans-serif-medium";
    @Deprecated
    public static final float FULL_WEIGHT = 1.0f;
    /**
     * Alpha used by setRowEnabled for rows that are disabled.
     */
    @Deprecated
    public static final float DISABLED_ALPHA = 0.38f;
    @Deprecated
    public static final int HEADER_HEIGHT = 76;
    @Deprecated
    public static final int ICON_TOUCH_SIZE = 44;
    @Deprecated
    public static final int FOOTER_ICON_SIZE = 24;
    @Deprecated
    public static final float FOOTER_TEXT_SIZE = 17.0f;
    @Deprecated
    public static final int SECTION_ICON_SIZE = 24;
    @Deprecated
    public static final int SECTION_SPACING = 8;
    @Deprecated
    public static final int SECTION_BOTTOM_PADDING = 14;
    @Deprecated
    public static final int SECTION_TOP_PADDING = 16;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Fallback config with no templates, no languages and the switch off; the constructor starts
     * from it, so the template and language rows stay disabled until bindConfig supplies lists.
     */
    @NotNull
    public static final GenerateConfig DEFAULT_CONFIG;
    /**
     * Selector sheet currently open above the main sheet, or null; it blocks a second selector and
     * is closed together with the main sheet.
     */
    @Nullable
    public BottomSheetController currentSheet;
    /**
     * True while a generation runs; refreshState then disables every row and the generate button.
     */
    public boolean isBusy;
    /**
     * Template picked in the selector or chosen by bindConfig; null shows Auto on the row and
     * sends an empty key.
     */
    @Nullable
    public MinutesTemplate selectedTemplate;
    /**
     * Switch state, written by the switch's change listener and by bindConfig, and sent as the
     * text "true" or "false".
     */
    public boolean isSwitchOn;
    /**
     * Check icons of the manual (off) and default (on) mode rows; refreshState keeps exactly one
     * of them visible.
     */
    @Nullable
    public ImageView offCheckIcon;
    @Nullable
    public ImageView onCheckIcon;
    /**
     * Rows are kept so bindConfig, the selectors and refreshState can update them in place; they
     * stay null until createContentLayout runs.
     */
    @Nullable
    public QNListActionItemView templateRow;
    @Nullable
    public QNListSwitcherItemView switchRow;
    @Nullable
    public QNListActionItemView languageRow;
    @Nullable
    public AppCompatButton generateButton;
    @NotNull
    public final Context context;
    @NotNull
    public final Function1<DingerGenerateMinutesOptions, Unit> onGenerate;
    @NotNull
    public final Function0<Unit> onDismiss;
    @NotNull
    public final BottomSheetController dialog;
    /**
     * Currently bound template list, language list and switch default.
     */
    @NotNull
    public GenerateConfig config;
    /**
     * True when the default mode row is chosen, false for manual; it decides what the generate
     * click sends and whether the option rows are enabled.
     */
    public boolean isDefaultMode;
    /**
     * Chosen language key, where the empty string means Auto.
     */
    @NotNull
    public String languageKey;

    static {
        EmptyList emptyList;
        DEFAULT_CONFIG = new GenerateConfig(emptyList = EmptyList.INSTANCE, emptyList, emptyList, false);
    }

    /**
     * Creates the main sheet at once, so dismissAll and showMainSheet always have it. Starts in
     * default mode with the fallback config and Auto language; no views exist until showMainSheet.
     */
    public MinutesGenerateDialog(@NotNull Context context, @NotNull Function1<? super DingerGenerateMinutesOptions, Unit> onGenerate, @NotNull Function0<Unit> onDismiss) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onGenerate, "onGenerate");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        this.context = context;
        this.onGenerate = (Function1<DingerGenerateMinutesOptions, Unit>) onGenerate;
        this.onDismiss = onDismiss;
        this.dialog = createSheetDialog();
        this.config = DEFAULT_CONFIG;
        this.isDefaultMode = true;
        this.languageKey = "";
    }

    /**
     * Sends options for the current mode. In default mode it passes the template key ("" when none
     * is chosen), the language key and the switch text, with mask 2 leaving the second argument to
     * its default. In manual mode, mask 15 leaves all four to their defaults. For example, no
     * template, language "en" and switch on give ("", default, "en", "true").
     */
    public static final void onGenerateClicked(MinutesGenerateDialog minutesGenerateDialog, View view) {
        Intrinsics.checkNotNullParameter(minutesGenerateDialog, "this$0");
        MinutesTemplate template;
        String templateKey;
        minutesGenerateDialog.onGenerate.invoke(minutesGenerateDialog.isDefaultMode
                ? new DingerGenerateMinutesOptions((templateKey = (template = minutesGenerateDialog.selectedTemplate) != null ? template.key : null) == null ? "" : templateKey, null, minutesGenerateDialog.languageKey,
                String.valueOf(minutesGenerateDialog.isSwitchOn), 2, null) : new DingerGenerateMinutesOptions(null, null, null, null, 15, null));
    }

    public static final void onLanguageRowClicked(MinutesGenerateDialog minutesGenerateDialog, View view) {
        Intrinsics.checkNotNullParameter(minutesGenerateDialog, "this$0");
        minutesGenerateDialog.showLanguageSelector();
    }

    public static final void onModeRowClicked(Function0 onClick, View view) {
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        onClick.invoke();
    }

    public static final void onOptionRowClicked(Function0 onClick, View view) {
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        onClick.invoke();
    }

    /**
     * Only stores the value; refreshState is not needed because no enabled state depends on the
     * switch.
     */
    public static final void onSwitchChanged(MinutesGenerateDialog minutesGenerateDialog, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(minutesGenerateDialog, "this$0");
        Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
        minutesGenerateDialog.isSwitchOn = isChecked;
    }

    /**
     * Lets a tap anywhere on the row flip the switch; the resulting change event is what updates
     * isSwitchOn through onSwitchChanged.
     */
    public static final void onSwitchRowClicked(QNListSwitcherItemView qNListSwitcherItemView, View view) {
        Intrinsics.checkNotNullParameter(qNListSwitcherItemView, "$this_apply");
        qNListSwitcherItemView.getSwitcher().setChecked(!qNListSwitcherItemView.getSwitcher().isChecked());
    }

    public static final void onTemplateRowClicked(MinutesGenerateDialog minutesGenerateDialog, View view) {
        Intrinsics.checkNotNullParameter(minutesGenerateDialog, "this$0");
        minutesGenerateDialog.showTemplateSelector();
    }

    public static final void onCloseClicked(BottomSheetController targetDialog, View view) {
        Intrinsics.checkNotNullParameter(targetDialog, "$targetDialog");
        targetDialog.dismiss();
    }

    /**
     * However the main sheet closes, an open selector is closed and forgotten first, and only then
     * is the owner told through onDismiss.
     */
    public static final void onMainDialogDismissed(MinutesGenerateDialog minutesGenerateDialog, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(minutesGenerateDialog, "this$0");
        Dialog dialog = minutesGenerateDialog.currentSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
        minutesGenerateDialog.currentSheet = null;
        minutesGenerateDialog.onDismiss.invoke();
    }

    /**
     * Listener form of applySelectorFooterInsets that hands the same insets on, unconsumed.
     */
    public static WindowInsetsCompat selectorFooterInsetsListener(MinutesGenerateDialog minutesGenerateDialog, View view, WindowInsetsCompat windowInsetsCompat) {
        applySelectorFooterInsets(minutesGenerateDialog, view, windowInsetsCompat);
        return windowInsetsCompat;
    }

    // Pads the spacer by the navigation bar inset and grows its height to match.
    public static final WindowInsetsCompat applySelectorFooterInsets(MinutesGenerateDialog minutesGenerateDialog, View view, WindowInsetsCompat windowInsetsCompat) {
        Intrinsics.checkNotNullParameter(minutesGenerateDialog, "this$0");
        int bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        // The bottom padding is replaced rather than added to, so repeated inset dispatches do not
        // pile up.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int spacing = minutesGenerateDialog.toPx(8);
        // The height is the inset plus 8 dp, so the spacer keeps its 8 dp above the navigation
        // bar; e.g. a 63 px inset at density 3 gives 63 + 24 = 87 px.
        layoutParams.height = view.getPaddingBottom() + spacing;
        view.setLayoutParams(layoutParams);
        return windowInsetsCompat;
    }

    /**
     * Clears currentSheet only while it still points at this selector, so a late dismiss from an
     * older selector cannot drop the reference to a newer one.
     */
    public static final void onSelectorDismissed(MinutesGenerateDialog minutesGenerateDialog, BottomSheetController selector, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(minutesGenerateDialog, "this$0");
        Intrinsics.checkNotNullParameter(selector, "$selector");
        if (minutesGenerateDialog.currentSheet == selector) {
            minutesGenerateDialog.currentSheet = null;
        }
    }

    /**
     * Listener form of applyFooterInsets that hands the same insets on, unconsumed.
     */
    public static WindowInsetsCompat footerInsetsListener(int basePadding, View view, WindowInsetsCompat windowInsetsCompat) {
        applyFooterInsets(basePadding, view, windowInsetsCompat);
        return windowInsetsCompat;
    }

    public static final GenerateConfig access$getConfig$p(MinutesGenerateDialog minutesGenerateDialog) {
        return minutesGenerateDialog.config;
    }

    public static final GenerateConfig getDefaultConfig() {
        return DEFAULT_CONFIG;
    }

    public static final QNListActionItemView access$getLanguageRow$p(MinutesGenerateDialog minutesGenerateDialog) {
        return minutesGenerateDialog.languageRow;
    }

    public static final MinutesTemplate access$getSelectedTemplate$p(MinutesGenerateDialog minutesGenerateDialog) {
        return minutesGenerateDialog.selectedTemplate;
    }

    public static final QNListActionItemView access$getTemplateRow$p(MinutesGenerateDialog minutesGenerateDialog) {
        return minutesGenerateDialog.templateRow;
    }

    public static final String access$resolveLanguageName(MinutesGenerateDialog minutesGenerateDialog, String key) {
        return minutesGenerateDialog.resolveLanguageName(key);
    }

    public static final void access$refreshState(MinutesGenerateDialog minutesGenerateDialog) {
        minutesGenerateDialog.refreshState();
    }

    public static final void access$setDefaultMode$p(MinutesGenerateDialog minutesGenerateDialog, boolean defaultMode) {
        minutesGenerateDialog.isDefaultMode = defaultMode;
    }

    public static final void access$setLanguageKey$p(MinutesGenerateDialog minutesGenerateDialog, String languageKey) {
        minutesGenerateDialog.languageKey = languageKey;
    }

    public static final void access$setSelectedTemplate$p(MinutesGenerateDialog minutesGenerateDialog, MinutesTemplate minutesTemplate) {
        minutesGenerateDialog.selectedTemplate = minutesTemplate;
    }

    // Keeps the footer's own bottom padding and adds the navigation bar inset.
    public static final WindowInsetsCompat applyFooterInsets(int basePadding, View view, WindowInsetsCompat windowInsetsCompat) {
        // basePadding is read once, when the listener is installed, so each dispatch starts again
        // from the original padding instead of adding to the last result; e.g. 8 dp at density 2
        // (16 px) plus a 48 px inset gives 64 px.
        int bottom = basePadding + windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return windowInsetsCompat;
    }

    /**
     * Builds the language row showing the resolved name of languageKey, and stores it so
     * bindConfig and the language selector can change its text later; each call replaces the
     * stored row.
     */
    public final View languageRow() {
        QNListActionItemView qNListActionItemView = new QNListActionItemView(this.context);
        qNListActionItemView.setItemTitle(R.string.qwennote_generate_minutes_dialog_language_title);
        qNListActionItemView.setItemActionText(resolveLanguageName(this.languageKey));
        styleActionRow(qNListActionItemView);
        MinutesGenerateDialog owner = this;
        qNListActionItemView.setOnClickListener(view -> onLanguageRowClicked(owner, view));
        this.languageRow = qNListActionItemView;
        return qNListActionItemView;
    }

    /**
     * Builds a 72 dp radio-style row with the check icon at the start, then a title and
     * description filling the rest. The icon is hidden with INVISIBLE rather than GONE, so the
     * text never shifts when the choice changes. The icon is also hidden from accessibility,
     * because ModeRowAccessibilityDelegate reports the checked state on the row. The returned pair
     * lets the caller keep the icon for refreshState.
     */
    public final SelectableModeRow modeRow(@StringRes int titleRes, @StringRes int descriptionRes, boolean checked, Function0<Unit> onClick) {
        ImageView checkView = new ImageView(this.context);
        checkView.setImageResource(R.drawable.ic_check);
        checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        checkView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setClickable(true);
        linearLayout.setFocusable(true);
        linearLayout.setBackground(ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.bg_list_item));
        linearLayout.setPadding(toPx(16), 0, toPx(16), 0);
        linearLayout.setOnClickListener(view -> onModeRowClicked(onClick, view));
        linearLayout.addView(checkView, new LinearLayout.LayoutParams(toPx(24), toPx(24)));
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        linearLayout2.setOrientation(1);
        linearLayout2.addView(textViewFromRes(titleRes, 17.0f, R.color.qn_common_primary_text, 24));
        TextView descriptionView = textViewFromRes(descriptionRes, 13.0f, R.color.qn_common_secondary_text, 18);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = toPx(2);
        linearLayout2.addView(descriptionView, params);
        // Zero width with weight 1 makes the text column take all the width left after the icon.
        ViewGroup.MarginLayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        params2.setMarginStart(toPx(16));
        linearLayout.addView(linearLayout2, params2);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(72)));
        ViewCompat.setAccessibilityDelegate(linearLayout, new ModeRowAccessibilityDelegate(checkView));
        return new SelectableModeRow(linearLayout, checkView);
    }

    /**
     * Builds a 64 dp selector row with a title, an optional description and a trailing check shown
     * only on the selected option. A blank description adds no second line, so language options
     * show only a title.
     */
    public final View optionRow(SelectorOption option, boolean selected, Function0<Unit> onClick) {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setClickable(true);
        linearLayout.setFocusable(true);
        linearLayout.setBackground(ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.bg_list_item));
        linearLayout.setPadding(toPx(16), 0, toPx(16), 0);
        linearLayout.setOnClickListener(view -> onOptionRowClicked(onClick, view));
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        linearLayout2.setOrientation(1);
        linearLayout2.addView(textView(option.title, 17.0f, R.color.qn_common_primary_text, 24));
        String subtitle = option.description;
        if (StringsKt.isBlank(subtitle)) {
            subtitle = null;
        }
        if (subtitle != null) {
            TextView textView = textView(subtitle, 13.0f, R.color.qn_common_secondary_text, 18);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = toPx(2);
            linearLayout2.addView(textView, params);
        }
        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(R.drawable.ic_check);
        // INVISIBLE keeps the check's space, so titles line up whether or not a row is selected.
        imageView.setVisibility(!selected ? View.INVISIBLE : View.VISIBLE);
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewGroup.MarginLayoutParams params2 = new LinearLayout.LayoutParams(toPx(24), toPx(24));
        params2.setMarginStart(toPx(16));
        linearLayout.addView(imageView, params2);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(64)));
        return linearLayout;
    }

    /**
     * Builds the switch row from isSwitchOn. The checked state is set before the listener is
     * attached, so the initial value does not pass through onSwitchChanged.
     */
    public final View switchRow() {
        QNListSwitcherItemView qNListSwitcherItemView = new QNListSwitcherItemView(this.context);
        qNListSwitcherItemView.setItemTitle(R.string.qwennote_generate_minutes_dialog_switch_title);
        styleSwitchRow(qNListSwitcherItemView);
        qNListSwitcherItemView.setChecked(this.isSwitchOn);
        MinutesGenerateDialog owner = this;
        qNListSwitcherItemView.setOnCheckedChangeListener((button, checked) -> onSwitchChanged(owner, button, checked));
        qNListSwitcherItemView.setOnClickListener(view -> onSwitchRowClicked(qNListSwitcherItemView, view));
        this.switchRow = qNListSwitcherItemView;
        return qNListSwitcherItemView;
    }

    /**
     * Builds the template row showing the selected template's title, or Auto when there is no
     * template or its title is null, and keeps the row for later updates.
     */
    public final View templateRow() {
        QNListActionItemView qNListActionItemView = new QNListActionItemView(this.context);
        qNListActionItemView.setItemTitle(R.string.qwennote_generate_minutes_dialog_template_title);
        MinutesTemplate minutesTemplate = this.selectedTemplate;
        String strString;
        if (minutesTemplate == null || (strString = minutesTemplate.title) == null) {
            strString = qNListActionItemView.getContext().getString(R.string.qwennote_common_auto);
            Intrinsics.checkNotNullExpressionValue(strString, "context.getString(R.string.qwennote_common_auto)");
        }
        qNListActionItemView.setItemActionText(strString);
        styleActionRow(qNListActionItemView);
        MinutesGenerateDialog owner = this;
        qNListActionItemView.setOnClickListener(view -> onTemplateRowClicked(owner, view));
        this.templateRow = qNListActionItemView;
        return qNListActionItemView;
    }

    /**
     * Builds the 76 dp header of a sheet: a 44 dp close target at the start holding a 24 dp icon,
     * and a centred title. The close button dismisses the sheet passed in, so the same builder
     * serves the main sheet and every selector.
     */
    public final View buildDialogHeader(BottomSheetController bottomSheetController, @StringRes int titleRes) {
        FrameLayout frameLayout = new FrameLayout(this.context);
        FrameLayout frameLayout2 = new FrameLayout(this.context);
        frameLayout2.setBackground(ContextCompat.getDrawable(frameLayout2.getContext(), R.drawable.bg_close_button));
        frameLayout2.setContentDescription(frameLayout2.getContext().getString(R.string.qwennote_common_tip_close));
        frameLayout2.setClickable(true);
        frameLayout2.setFocusable(true);
        frameLayout2.setOnClickListener(view -> onCloseClicked(bottomSheetController, view));
        QNIconView qNIconView = new QNIconView(this.context);
        qNIconView.setIconResource(R.drawable.ic_close);
        qNIconView.setIconSize(toPx(24));
        qNIconView.setIconColor(ContextCompat.getColorStateList(qNIconView.getContext(), R.color.qn_common_primary_text));
        qNIconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(toPx(24), toPx(24));
        layoutParams.gravity = Gravity.CENTER;
        frameLayout2.addView(qNIconView, layoutParams);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(toPx(44), toPx(44));
        // Gravity.START keeps the close button on the leading edge in right-to-left layouts.
        layoutParams2.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        layoutParams2.setMarginStart(toPx(16));
        frameLayout.addView(frameLayout2, layoutParams2);
        TextView textViewFromRes = textViewFromRes(titleRes, 17.0f, R.color.qn_common_primary_text, 24);
        textViewFromRes.setTypeface(Typeface.create(MEDIUM_FONT_FAMILY, Typeface.NORMAL));
        textViewFromRes.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, toPx(24));
        layoutParams3.gravity = Gravity.CENTER;
        frameLayout.addView(textViewFromRes, layoutParams3);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(76)));
        return frameLayout;
    }

    public final int resolveColor(int colorRes) {
        return ContextCompat.getColor(this.context, colorRes);
    }

    /**
     * Used for the main sheet and for each selector, so all of them show the page background
     * colour on their card.
     */
    public final BottomSheetController createSheetDialog() {
        BottomSheetController bottomSheetController = new BottomSheetController(this.context);
        int pageBackground = R.color.qn_common_page_bg;
        int color = ContextCompat.getColor(this.context, pageBackground);
        bottomSheetController.card.setCardBackgroundColor(color);
        return bottomSheetController;
    }

    /**
     * Closes the selector first, then the main sheet; if showMainSheet installed its listener,
     * that listener also fires onDismiss.
     */
    public final void dismissAll() {
        Dialog dialog = this.currentSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.currentSheet = null;
        this.dialog.dismiss();
    }

    /**
     * Converts dp to px and truncates toward zero; e.g. 16 dp at density 2.75 is
     * 44 px.
     */
    public final int toPx(int i) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, this.context.getResources().getDisplayMetrics());
    }

    /**
     * Turns a language key into a display name, and blank keys show Auto. Underscores become
     * hyphens so a key like "pt_BR" parses as a tag. "zh" or "cn" in any case maps to simplified
     * Chinese and "en" to English; other keys go through forLanguageTag. The name is in the
     * device's default locale, e.g. "fr" shows "French" on an English device. When the tag yields
     * no language, or the name is blank or only repeats the tag, the raw key is returned.
     */
    public final String resolveLanguageName(String key) {
        if (StringsKt.isBlank(key)) {
            String string = this.context.getString(R.string.qwennote_common_auto);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.qwennote_common_auto)");
            return string;
        }
        String languageTag = key.replace('_', '-');
        Locale locale = Locale.ROOT;
        // Lowercased with the root locale, so the comparisons below do not depend on the device
        // locale.
        String lowerCase = languageTag.toLowerCase(locale);
        Locale forLanguageTag = lowerCase.equals("zh") || lowerCase.equals("cn") ? Locale.SIMPLIFIED_CHINESE : lowerCase.equals("en") ? Locale.ENGLISH : Locale.forLanguageTag(languageTag);
        String displayName = forLanguageTag.getDisplayName(Locale.getDefault());
        String language = forLanguageTag.getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "locale.language");
        if (!StringsKt.isBlank(language)) {
            Intrinsics.checkNotNullExpressionValue(displayName, "it");
            if (StringsKt.isBlank(displayName) || displayName.equalsIgnoreCase(languageTag)) {
                displayName = null;
            }
        } else {
            displayName = null;
        }
        if (displayName == null) {
            return key;
        }
        return displayName;
    }

    /**
     * Pushes the shared state into whatever views exist, null-checking each one so it may run
     * before the sheet is built. The mode icons are mutually exclusive, and the option rows need
     * default mode and no running generation. The template and language rows also need a non-empty
     * list, while the generate button depends only on isBusy.
     */
    public final void refreshState() {
        ImageView imageView = this.offCheckIcon;
        if (imageView != null) {
            imageView.setVisibility(this.isDefaultMode ? View.INVISIBLE : View.VISIBLE);
        }

        ImageView imageView2 = this.onCheckIcon;
        if (imageView2 != null) {
            imageView2.setVisibility(this.isDefaultMode ? View.VISIBLE : View.INVISIBLE);
        }

        QNListActionItemView n = this.templateRow;
        if (n != null) {
            setRowEnabled(n, !this.isBusy && this.isDefaultMode && !this.config.templates.isEmpty());
        }

        QNListSwitcherItemView o = this.switchRow;
        if (o != null) {
            setRowEnabled(o, !this.isBusy && this.isDefaultMode);
        }

        QNListActionItemView p = this.languageRow;
        if (p != null) {
            setRowEnabled(p, !this.isBusy && this.isDefaultMode && !this.config.languages.isEmpty());
        }

        View view = this.generateButton;
        if (view == null) {
            return;
        }
        view.setEnabled(!this.isBusy);
    }

    /**
     * Marks a generation as running or finished, then refreshes every row and the button to match.
     */
    public final void setBusy(boolean busy) {
        this.isBusy = busy;
        View view = this.generateButton;
        if (view != null) {
            view.setEnabled(!busy);
        }
        refreshState();
    }

    public final void styleActionRow(QNListActionItemView rowView) {
        rowView.setPadding(toPx(16), 0, toPx(16), 0);
        rowView.setMinimumHeight(0);
        rowView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(56)));
    }

    public final void styleSwitchRow(QNListSwitcherItemView switchRow) {
        switchRow.setPadding(toPx(16), 0, toPx(16), 0);
        switchRow.setMinimumHeight(0);
        switchRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(56)));
    }

    /**
     * Disabled rows stay on screen, dimmed to 0.38 alpha.
     */
    public final void setRowEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1.0f : 0.38f);
    }

    /**
     * Assembles header, content and footer into a new column and shows the main sheet, with the
     * dismiss listener set before show. Each call builds fresh rows and replaces the stored row
     * references.
     */
    public final void showMainSheet() {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(1);
        int pageBackground = R.color.qn_common_page_bg;
        linearLayout.setBackgroundColor(ContextCompat.getColor(this.context, pageBackground));
        linearLayout.addView(buildDialogHeader(this.dialog, R.string.qwennote_generate_minutes_dialog_title));
        linearLayout.addView(createContentLayout());
        linearLayout.addView(buildFooter());
        MinutesGenerateDialog owner = this;
        this.dialog.setOnDismissListener(dialogInterface -> onMainDialogDismissed(owner, dialogInterface));
        BottomSheetController bottomSheetController = this.dialog;
        bottomSheetController.setContent(linearLayout);
        bottomSheetController.show();
    }

    public final void showLanguageSelector() {
        // Does nothing when there are no languages or a selector is already open, so repeated taps
        // cannot stack sheets.
        if (!this.config.languages.isEmpty()) {
            Dialog dialog = this.currentSheet;
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            int titleRes = R.string.qwennote_generate_minutes_dialog_language;
            String string = this.context.getString(R.string.qwennote_common_auto);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.qwennote_common_auto)");
            // Auto comes first with the empty key, which equals the initial languageKey, so Auto
            // shows as checked when no language is chosen.
            Collection<SelectorOption> autoOption = CollectionsKt.listOf(new SelectorOption("", string, null, 4, null));
            Iterable<String> languages = this.config.languages;
            int capacity = CollectionsKt.collectionSizeOrDefault(languages, 10);
            Collection<SelectorOption> languageOptions = new ArrayList<>(capacity);
            for (String language : languages) {
                String name = resolveLanguageName(language);
                languageOptions.add(new SelectorOption(language, name, null, 4, null));
            }
            // Stores the picked key and updates the language row's text; refreshState is not
            // needed since no enabled state depends on the language.
            final class LanguageSelectedAction extends Lambda implements Function1 {
                public LanguageSelectedAction() {
                    super(1);
                }

                public final void onLanguageSelected(@NotNull String selectedKey) {
                    Intrinsics.checkNotNullParameter(selectedKey, "selectedKey");
                    MinutesGenerateDialog.access$setLanguageKey$p(MinutesGenerateDialog.this, selectedKey);
                    MinutesGenerateDialog owner = MinutesGenerateDialog.this;
                    QNListActionItemView languageRow = owner.languageRow;
                    if (languageRow != null) {
                        languageRow.setItemActionText(owner.resolveLanguageName(selectedKey));
                    }
                }

                @Override
                public Object invoke(Object o) {
                    onLanguageSelected((String) o);
                    return Unit.INSTANCE;
                }
            }
            showOptionSelector(titleRes, CollectionsKt.plus(autoOption, languageOptions), this.languageKey, new LanguageSelectedAction());
        }
    }

    /**
     * Builds and shows a selector sheet, checking the row whose key equals selectedKey. A row tap
     * hands its key to onSelected and then dismisses the sheet. The sheet becomes currentSheet
     * before it is shown, and its dismiss listener clears it again.
     */
    public final void showOptionSelector(@StringRes int titleRes, List<SelectorOption> list, String selectedKey, Function1<? super String, Unit> onSelected) {
        BottomSheetController selector = createSheetDialog();
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(1);
        int pageBackground = R.color.qn_common_page_bg;
        linearLayout.setBackgroundColor(ContextCompat.getColor(this.context, pageBackground));
        linearLayout.addView(buildDialogHeader(selector, titleRes));
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        linearLayout2.setOrientation(1);
        for (SelectorOption option : list) {
            linearLayout2.addView(optionRow(option, Intrinsics.areEqual(option.key, selectedKey), new SelectorOptionClickAction(onSelected, option, selector)));
        }
        NestedScrollView nestedScrollView = new NestedScrollView(this.context);
        nestedScrollView.setFillViewport(false);
        nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        nestedScrollView.setVerticalScrollBarEnabled(false);
        nestedScrollView.addView(linearLayout2);
        int size;
        // The scroll area fits the rows up to six: 3 options give 192 dp, 10 options give 384 dp
        // and scroll, and an empty list gives height 0.
        linearLayout.addView(nestedScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(((size = list.size()) > 6 ? 6 : size) * 64)));
        // Spacer below the list that the insets listener grows to clear the navigation bar.
        View view = new View(this.context);
        linearLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(8)));
        ViewCompat.setOnApplyWindowInsetsListener(view, (insetsView, insets) -> selectorFooterInsetsListener(this, insetsView, insets));
        MinutesGenerateDialog owner = this;
        selector.setOnDismissListener(dialogInterface -> onSelectorDismissed(owner, selector, dialogInterface));
        this.currentSheet = selector;
        selector.setContent(linearLayout);
        selector.show();
    }

    /**
     * Uses the same guards as the language selector, with options built from
     * TemplateConverter.toTemplateList of the bound templates. With no selected template the
     * selected key is "", so no row is checked unless some template key is empty.
     */
    public final void showTemplateSelector() {
        if (!this.config.templates.isEmpty()) {
            Dialog dialog = this.currentSheet;
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            int titleRes = R.string.qwennote_generate_minutes_dialog_template;
            Iterable<MinutesTemplate> templates = TemplateConverter.toTemplateList(this.config.templates);
            ArrayList<SelectorOption> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(templates, 10));
            for (MinutesTemplate minutesTemplate : templates) {
                arrayList.add(new SelectorOption(minutesTemplate.key, minutesTemplate.title, minutesTemplate.description));
            }
            MinutesTemplate minutesTemplate2 = this.selectedTemplate;
            String templateKey;
            if (minutesTemplate2 != null) {
                templateKey = minutesTemplate2.key;
            } else {
                templateKey = null;
            }
            @SourceDebugExtension("SMAP\nMinutesGenerateDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesGenerateDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesGenerateDialog$showTemplateSelector$2\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,692:1\n288#2,2:693\n*S KotlinDebug\n*F\n+ 1 MinutesGenerateDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesGenerateDialog$showTemplateSelector$2\n*L\n337#1:693,2\n*E\n")
            final class TemplateSelectedAction extends Lambda implements Function1 {
                public TemplateSelectedAction() {
                    super(1);
                }

                /**
                 * Looks the key up in config.templates, where the first match wins. When nothing
                 * matches, selectedTemplate becomes null and the row's text is set to null rather
                 * than Auto.
                 */
                public final void onTemplateSelected(@NotNull String selectedKey) {
                    Intrinsics.checkNotNullParameter(selectedKey, "selectedKey");
                    Iterator<MinutesTemplate> it = MinutesGenerateDialog.access$getConfig$p(MinutesGenerateDialog.this).templates.iterator();
                    MinutesTemplate minutesTemplate;
                    while (true) {
                        if (!it.hasNext()) {
                            minutesTemplate = null;
                            break;
                        }
                        minutesTemplate = it.next();
                        if (Intrinsics.areEqual(minutesTemplate.key, selectedKey)) {
                            break;
                        }
                    }
                    MinutesGenerateDialog.this.selectedTemplate = minutesTemplate;
                    MinutesGenerateDialog owner = MinutesGenerateDialog.this;
                    QNListActionItemView n = owner.templateRow;
                    if (n != null) {
                        MinutesTemplate selected = owner.selectedTemplate;
                        n.setItemActionText(selected != null ? selected.title : null);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    onTemplateSelected((String) o);
                    return Unit.INSTANCE;
                }
            }
            showOptionSelector(titleRes, arrayList, templateKey == null ? "" : templateKey, new TemplateSelectedAction());
        }
    }

    /**
     * Loads a string resource and builds the same styled text view as textView.
     */
    public final TextView textViewFromRes(@StringRes int textRes, float textSize, int colorRes, int lineHeight) {
        String string = this.context.getString(textRes);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(textRes)");
        return textView(string, textSize, colorRes, lineHeight);
    }

    /**
     * Text size uses dip, so it follows screen density but not the user's font scale.
     * Font padding is off, so the line height, converted from dp, alone sets the spacing between
     * lines.
     */
    public final TextView textView(CharSequence charSequence, float textSize, int colorRes, int lineHeight) {
        TextView textView = new TextView(this.context);
        textView.setText(charSequence);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setTextColor(ContextCompat.getColor(this.context, colorRes));
        textView.setIncludeFontPadding(false);
        androidx.core.widget.TextViewCompat.setLineHeight(textView, toPx(lineHeight));
        return textView;
    }

    /**
     * Replaces the available options. The template resets to TemplateConverter.selectDefault of
     * the new list, whose null result shows Auto. The language is kept only if the new list
     * contains it, otherwise it becomes Auto, and the switch takes the config default. For
     * example, language "en" with new languages ["zh", "ja"] falls back to "" and shows Auto; rows
     * that already exist are updated, then states refresh.
     */
    public final void bindConfig(@NotNull GenerateConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
        this.selectedTemplate = TemplateConverter.selectDefault(config.templates);
        String keptLanguageKey = this.languageKey;
        if (!config.languages.contains(keptLanguageKey)) {
            keptLanguageKey = null;
        }
        this.languageKey = keptLanguageKey == null ? "" : keptLanguageKey;
        this.isSwitchOn = config.defaultSwitchChecked;
        QNListActionItemView n = this.templateRow;
        if (n != null) {
            MinutesTemplate minutesTemplate = this.selectedTemplate;
            String strString;
            if (minutesTemplate == null || (strString = minutesTemplate.title) == null) {
                strString = this.context.getString(R.string.qwennote_common_auto);
                Intrinsics.checkNotNullExpressionValue(strString, "context.getString(R.string.qwennote_common_auto)");
            }
            n.setItemActionText(strString);
        }

        QNListSwitcherItemView qNListSwitcherItemView = this.switchRow;
        if (qNListSwitcherItemView != null) {
            qNListSwitcherItemView.setChecked(this.isSwitchOn);
        }

        QNListActionItemView qNListActionItemView = this.languageRow;
        if (qNListActionItemView != null) {
            qNListActionItemView.setItemActionText(resolveLanguageName(this.languageKey));
        }

        refreshState();
    }

    /**
     * Builds the content column: the manual row, the default row, an 8 dp gap, then the template,
     * switch and language rows split by dividers. The mode rows are created with default checked,
     * and the final refreshState corrects the icons and enabled states to the real isDefaultMode
     * and config.
     */
    public final View createContentLayout() {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(0, toPx(8), 0, toPx(14));
        // Changing mode only flips isDefaultMode and refreshes; the chosen template, switch and
        // language are kept for when default mode is picked again.
        final class ManualModeAction extends Lambda implements Function0 {
            public ManualModeAction() {
                super(0);
            }

            public final void selectManualMode() {
                MinutesGenerateDialog.access$setDefaultMode$p(MinutesGenerateDialog.this, false);
                MinutesGenerateDialog.this.refreshState();
            }

            @Override
            public Object invoke() {
                selectManualMode();
                return Unit.INSTANCE;
            }
        }
        SelectableModeRow manualRow = modeRow(R.string.qwennote_generate_minutes_dialog_mode_manual_title, R.string.qwennote_generate_minutes_dialog_mode_manual_desc, false, new ManualModeAction());
        this.offCheckIcon = manualRow.check;
        linearLayout.addView(manualRow.view);
        final class DefaultModeAction extends Lambda implements Function0 {
            public DefaultModeAction() {
                super(0);
            }

            public final void selectDefaultMode() {
                MinutesGenerateDialog.access$setDefaultMode$p(MinutesGenerateDialog.this, true);
                MinutesGenerateDialog.this.refreshState();
            }

            @Override
            public Object invoke() {
                selectDefaultMode();
                return Unit.INSTANCE;
            }
        }
        SelectableModeRow defaultRow = modeRow(R.string.qwennote_generate_minutes_dialog_mode_default_title, R.string.qwennote_generate_minutes_dialog_mode_default_desc, true, new DefaultModeAction());
        this.onCheckIcon = defaultRow.check;
        linearLayout.addView(defaultRow.view);
        linearLayout.addView(new View(linearLayout.getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(8)));
        linearLayout.addView(templateRow());
        linearLayout.addView(buildDivider());
        linearLayout.addView(switchRow());
        linearLayout.addView(buildDivider());
        linearLayout.addView(languageRow());
        refreshState();
        return linearLayout;
    }

    /**
     * The divider is 1 px tall (not dp) and inset 16 dp on both sides.
     */
    public final View buildDivider() {
        View view = new View(this.context);
        int dividerColor = R.color.qn_alt_divider_line;
        view.setBackgroundColor(ContextCompat.getColor(this.context, dividerColor));
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.setMarginStart(toPx(16));
        params.setMarginEnd(toPx(16));
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Builds the footer holding the full-width 48 dp generate button, and keeps the button so
     * setBusy and refreshState can enable or disable it.
     */
    public final View buildFooter() {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(toPx(16), toPx(16), toPx(16), toPx(8));
        // Read before the insets listener is installed, so it stays the fixed base that the
        // listener adds the inset to.
        int paddingBottom = linearLayout.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(linearLayout, (insetsView, insets) -> footerInsetsListener(paddingBottom, insetsView, insets));
        AppCompatButton button = new AppCompatButton(this.context);
        button.setText(R.string.qwennote_generate_minutes_dialog_generate);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        button.setTextColor(ContextCompat.getColorStateList(button.getContext(), R.color.qn_common_button_text));
        button.setTypeface(Typeface.create(MEDIUM_FONT_FAMILY, Typeface.NORMAL));
        button.setGravity(Gravity.CENTER);
        button.setIncludeFontPadding(false);
        button.setMinimumHeight(0);
        button.setMinimumWidth(0);
        button.setAllCaps(false);
        button.setStateListAnimator(null);
        button.setBackground(ContextCompat.getDrawable(button.getContext(), R.drawable.bg_primary_button));
        // Clearing the tint lets the background drawable's own colours show.
        button.setBackgroundTintList(null);
        MinutesGenerateDialog owner = this;
        button.setOnClickListener(view -> onGenerateClicked(owner, view));
        this.generateButton = button;
        linearLayout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(48)));
        return linearLayout;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final GenerateConfig defaultConfig() {
            return MinutesGenerateDialog.getDefaultConfig();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Pairs a mode row with its check icon so createContentLayout can keep the icon for
     * refreshState.
     */
    public static final class SelectableModeRow {
        @NotNull
        public final View view;
        @NotNull
        public final ImageView check;

        public SelectableModeRow(@NotNull View view, @NotNull ImageView check) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(check, "check");
            this.view = view;
            this.check = check;
        }

        /**
         * Mask bit 1 keeps the current view and bit 2 the current icon.
         */
        public static SelectableModeRow copy$default(SelectableModeRow selectableRow, View view, ImageView imageView, int mask, Object marker) {
            return selectableRow.copy((mask & 1) != 0 ? selectableRow.view : view, (mask & 2) != 0 ? selectableRow.check : imageView);
        }

        @NotNull
        public final View component1() {
            return this.view;
        }

        @NotNull
        public final ImageView component2() {
            return this.check;
        }

        @NotNull
        public final SelectableModeRow copy(@NotNull View view, @NotNull ImageView check) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(check, "check");
            return new SelectableModeRow(view, check);
        }

        @NotNull
        public final ImageView getCheck() {
            return this.check;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SelectableModeRow)) {
                return false;
            }
            SelectableModeRow selectableModeRow = (SelectableModeRow) other;
            if (!Intrinsics.areEqual(this.view, selectableModeRow.view)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.check, selectableModeRow.check)) {
                return false;
            }
            return true;
        }

        @NotNull
        public final View getView() {
            return this.view;
        }

        @Override
        public int hashCode() {
            // Combines the two field hashes with the usual factor of 31.
            int result = this.view.hashCode() * 31;
            return this.check.hashCode() + result;
        }

        @Override
        @NotNull
        public String toString() {
            return "SelectableModeRow(view=" + this.view + ", check=" + this.check + ")";
        }
    }

    /**
     * One selector entry: the key handed back on selection, the shown title, and a description
     * where blank means no second line.
     */
    public static final class SelectorOption {
        @NotNull
        public final String key;
        @NotNull
        public final String title;
        @NotNull
        public final String description;

        public SelectorOption(@NotNull String key, @NotNull String title, @NotNull String description) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            this.key = key;
            this.title = title;
            this.description = description;
        }

        public static SelectorOption copy$default(SelectorOption option, String key, String title, String description, int mask, Object marker) {
            return option.copy((mask & 1) != 0 ? option.key : key, (mask & 2) != 0 ? option.title : title, (mask & 4) != 0 ? option.description : description);
        }

        @NotNull
        public final String component1() {
            return this.key;
        }

        @NotNull
        public final String component2() {
            return this.title;
        }

        @NotNull
        public final String component3() {
            return this.description;
        }

        @NotNull
        public final SelectorOption copy(@NotNull String key, @NotNull String title, @NotNull String description) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            return new SelectorOption(key, title, description);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SelectorOption)) {
                return false;
            }
            SelectorOption option = (SelectorOption) other;
            if (!Intrinsics.areEqual(this.key, option.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, option.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, option.description)) {
                return false;
            }
            return true;
        }

        @NotNull
        public final String getDescription() {
            return this.description;
        }

        @NotNull
        public final String getKey() {
            return this.key;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            int result = this.key.hashCode() * 31;
            int mixed = HashUtils.combine(this.title, result, 31);
            return this.description.hashCode() + mixed;
        }

        @Override
        @NotNull
        public String toString() {
            return new StringBuilder("SelectorOption(key=").append(this.key).append(", title=").append(this.title)
                    .append(", description=").append(this.description).append(')').toString();
        }

        /**
         * Mask bit 4 means no description was given, so it becomes "".
         */
        public SelectorOption(String key, String title, String description, int mask, DefaultConstructorMarker marker) {
            this(key, title, (mask & 4) != 0 ? "" : description);
        }
    }
}
