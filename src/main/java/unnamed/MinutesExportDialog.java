/*
 * Builds a bottom-sheet export dialog entirely in code and reports the user's choices through the
 * onExport callback. showDialog assembles the tree from top to bottom: a header, format options
 * when showExtraOptions is set, checkboxes for TRANSCRIPT content, a file-type section and an
 * export button. It then hands the tree to the BottomSheetController. Row click handlers change
 * the shared selection fields, and the export click packs them into an ExportOptions. anchorView,
 * fileTypeLabel and exportButton are set only by their builders, so showFileTypeMenu,
 * setProgressText and resetExportButton do nothing until showDialog has built the views.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.core.widget.NestedScrollView;

import com.obtaren.qwnote.ui.icon.QNIconView;
import com.obtaren.qwnote.ui.widget.QNCheckBox;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.StringRes;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.TextViewCompat;

@SourceDebugExtension("SMAP\nMinutesExportDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesExportDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesExportDialog\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 4 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,549:1\n1#2:550\n1864#3,3:551\n1549#3:554\n1620#3,3:555\n1855#3,2:558\n1549#3:560\n1620#3,3:561\n1549#3:564\n1620#3,3:565\n157#4,8:568\n*S KotlinDebug\n*F\n+ 1 MinutesExportDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesExportDialog\n*L\n221#1:551,3\n274#1:554\n274#1:555,3\n287#1:558,2\n419#1:560\n419#1:561,3\n444#1:564\n444#1:565,3\n88#1:568,8\n*E\n")
public final class MinutesExportDialog {
    /**
     * Family name passed to Typeface.create for the header title.
     */
    @NotNull
    public static final String MEDIUM_FONT_FAMILY = "sans-serif-medium";
    public static final int CONTENT_MARGIN = 16;
    public static final int ZERO = 0;
    public static final float SMALL_TEXT_SIZE = 12.0f;
    public static final int CAPTION_PADDING = 18;
    public static final int SECTION_PADDING = 16;
    public static final int BOTTOM_PADDING_SMALL = 8;
    public static final int SECTION_SPACING = 16;
    public static final int SECTION_SPACING_LARGE = 24;
    public static final int ROW_PADDING = 16;
    public static final int ROW_HEIGHT = 56;
    public static final int LABEL_SPACING = 16;
    public static final float LABEL_TEXT_SIZE = 17.0f;
    public static final int TEXT_INSET = 24;
    public static final int RIGHT_MARGIN = 16;
    public static final int CHECKBOX_SIZE = 24;
    public static final int ICON_SIZE_SMALL = 20;
    public static final int BOTTOM_PADDING_LARGE = 34;
    public static final int PADDING_DEFAULT = 16;
    public static final float BODY_TEXT_SIZE = 17.0f;
    public static final int BUTTON_SPACING = 24;
    public static final int BUTTON_HEIGHT = 48;
    public static final int INDEX_FIRST = 0;
    public static final int INDEX_SECOND = 1;
    public static final int INDEX_THIRD = 2;
    public static final int ROW_HEIGHT_LARGE = 76;
    public static final int ICON_BUTTON_SIZE = 44;
    public static final int HEADER_PADDING = 16;
    public static final int ICON_SIZE_LARGE = 24;
    public static final float HEADER_TEXT_SIZE = 17.0f;
    public static final int TITLE_SPACING = 24;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Each pair links a label string resource to the index that selectedOption takes when that row
     * is picked. buildFormatOptions creates one row per pair, in list order.
     */
    @NotNull
    public static final List<Pair<Integer, Integer>> OPTION_INDEX_PAIRS = CollectionsKt.listOf(new Pair<>(Integer.valueOf(R.string.export_format_option_first), 0), new Pair<>(Integer.valueOf(R.string.export_format_option_second), 1), new Pair<>(Integer.valueOf(R.string.export_format_option_third), 2));
    /**
     * Set only by buildFileTypeRow on the non-SUMMARY path. It anchors the popup, and
     * showFileTypeMenu returns at once while it is null.
     */
    @Nullable
    public View anchorView;
    /**
     * Set only on the non-SUMMARY path. A popup selection rewrites its text to the chosen type's
     * label.
     */
    @Nullable
    public TextView fileTypeLabel;
    /**
     * Most recent file-type popup. It blocks a second popup while this one is showing, and the
     * sheet's dismiss listener closes it.
     */
    @Nullable
    public QNActionPopupWindow popupMenu;
    /**
     * Set by buildExportButtonRow. Progress and reset calls reach the button through this field.
     */
    @Nullable
    public TextView exportButton;
    @NotNull
    public final Context context;
    @NotNull
    public final ExportContentType contentType;
    public final boolean showExtraOptions;
    @NotNull
    public final List<ExportFileType> fileTypes;
    /**
     * Receives a snapshot of the selections together with this dialog, so the caller can push
     * progress, re-enable the button or dismiss.
     */
    @NotNull
    public final Function2<ExportOptions, MinutesExportDialog, Unit> onExport;
    /**
     * Index taken from OPTION_INDEX_PAIRS. It starts at 1 when the format section is shown and at
     * 0 otherwise.
     */
    public int selectedOption;
    public boolean optionOneChecked;
    public boolean optionTwoChecked;
    @NotNull
    public ExportFileType selectedFileType;
    @NotNull
    public final BottomSheetController dialog;
    /**
     * Filled by buildFormatOptions with one (index, check icon) pair per format row.
     * updateOptionIcons reads it to show the single selected icon.
     */
    @NotNull
    public final List<Pair<Integer, ImageView>> optionIconPairs;

    /**
     * All reference parameters must be non-null, or checkNotNullParameter throws. Both checkboxes
     * start checked. The sheet controller is created here, but nothing appears until showDialog.
     */
    public MinutesExportDialog(@NotNull Context context, @NotNull ExportContentType contentType, boolean showExtraOptions, @NotNull ExportFileType initialFileType, @NotNull List<ExportFileType> fileTypes, @NotNull Function2<? super ExportOptions, ? super MinutesExportDialog, Unit> onExport) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(initialFileType, "initialFileType");
        Intrinsics.checkNotNullParameter(fileTypes, "fileTypes");
        Intrinsics.checkNotNullParameter(onExport, "onExport");
        this.context = context;
        this.contentType = contentType;
        this.showExtraOptions = showExtraOptions;
        this.fileTypes = fileTypes;
        this.onExport = (Function2<ExportOptions, MinutesExportDialog, Unit>) onExport;
        this.selectedOption = showExtraOptions ? 1 : 0;
        this.optionOneChecked = true;
        this.optionTwoChecked = true;
        this.selectedFileType = initialFileType;
        this.dialog = new BottomSheetController(context);
        this.optionIconPairs = new ArrayList<>();
    }

    public static final void buildClickableRow$lambda$11(Function0 $onClick, View it) {
        Intrinsics.checkNotNullParameter($onClick, "$onClick");
        $onClick.invoke();
    }

    public static final void buildHeader$lambda$10(MinutesExportDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dialog.dismiss();
    }

    /**
     * Bottom padding is the larger of the bottom inset and 34dp. Example at density 3: a 48px
     * inset gives max(48, 102) = 102, while a 150px inset gives 150. The insets are returned
     * unchanged.
     */
    public static final WindowInsetsCompat showDialog$lambda$32$lambda$31$lambda$16$lambda$15(MinutesExportDialog this$0, View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int paddingBottom = Math.max(WindowInsetsHelper.checkedInsets(view, "view", insets, "insets", 2).bottom, this$0.dpToPx(34));
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
        return insets;
    }

    /**
     * Closes any open file-type popup when the sheet goes away, so the popup does not stay on
     * screen without it.
     */
    public static final void showDialog$lambda$34$lambda$33(MinutesExportDialog this$0, DialogInterface it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        QNActionPopupWindow menu = this$0.popupMenu;
        if (menu != null) {
            menu.dismiss();
        }
    }

    /**
     * Delegates to the padding handler and passes the same insets object back to ViewCompat.
     */
    public static WindowInsetsCompat applyInsets(MinutesExportDialog minutesExportDialog, View view, WindowInsetsCompat insets) {
        showDialog$lambda$32$lambda$31$lambda$16$lambda$15(minutesExportDialog, view, insets);
        return insets;
    }

    /**
     * These static accessors let the local action classes read and write the dialog's state. Each
     * one only reads or assigns its field, with no other effect.
     */
    public static final boolean getOptionOneChecked(MinutesExportDialog minutesExportDialog) {
        return minutesExportDialog.optionOneChecked;
    }

    public static final boolean getOptionTwoChecked(MinutesExportDialog minutesExportDialog) {
        return minutesExportDialog.optionTwoChecked;
    }

    public static final ExportFileType getSelectedFileType(MinutesExportDialog minutesExportDialog) {
        return minutesExportDialog.selectedFileType;
    }

    public static final TextView getFileTypeLabel(MinutesExportDialog minutesExportDialog) {
        return minutesExportDialog.fileTypeLabel;
    }

    public static final void setOptionOneChecked(MinutesExportDialog minutesExportDialog, boolean checked) {
        minutesExportDialog.optionOneChecked = checked;
    }

    public static final void setOptionTwoChecked(MinutesExportDialog minutesExportDialog, boolean checked) {
        minutesExportDialog.optionTwoChecked = checked;
    }

    public static final void setSelectedFileType(MinutesExportDialog minutesExportDialog, ExportFileType fileType) {
        minutesExportDialog.selectedFileType = fileType;
    }

    public static final void setSelectedOption(MinutesExportDialog minutesExportDialog, int option) {
        minutesExportDialog.selectedOption = option;
    }

    /**
     * Only re-runs updateOptionIcons. It does not change selectedOption.
     */
    public static final void refreshOptionIcons(MinutesExportDialog minutesExportDialog) {
        minutesExportDialog.updateOptionIcons();
    }

    /**
     * Bit 2 of the mask selects the default for the second argument. Example: mask = 2 calls
     * buildCard(items, false) whatever userRightGroupCorner holds.
     */
    public static View buildCardDefaults(MinutesExportDialog minutesExportDialog, List items, boolean userRightGroupCorner, int mask, Object unused) {
        return minutesExportDialog.buildCard(items, (mask & 2) != 0 ? false : userRightGroupCorner);
    }

    /**
     * The button is disabled before the callback runs, so further taps do nothing until
     * resetExportButton re-enables it. The ExportOptions captures the four selection fields as
     * they stand at tap time.
     */
    public static final void onExportClick$lambda$7(TextView $this_apply, MinutesExportDialog this$0, View v) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        $this_apply.setEnabled(false);
        $this_apply.setText($this_apply.getContext().getString(R.string.export_progress_format, "0%"));
        this$0.onExport.invoke(new ExportOptions(this$0.selectedOption, this$0.optionOneChecked, this$0.optionTwoChecked, this$0.selectedFileType), this$0);
    }

    public static final void onFileTypeClick$lambda$13(MinutesExportDialog this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showFileTypeMenu();
    }

    /**
     * Builds a 56dp horizontal row with a label on the left and the given view in a 24×24dp slot
     * on the right, 16dp after the label. A tap anywhere on the row runs onClick. The right view
     * is added to this row, so it must not already have a parent.
     */
    public final View buildClickableRow(@StringRes int label, View right, final Function0<Unit> onClick) {
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(0);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dpToPx(16), 0, dpToPx(16), 0);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(56)));
        TextView labelView = new TextView(this.context);
        labelView.setText(label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        labelView.setTextColor(resolveColor(R.color.gray_800));
        labelView.setIncludeFontPadding(false);
        TextViewCompat.setLineHeight(labelView, dpToPx(24));
        // Zero width with weight 1 lets the label take all leftover space, which pushes the right
        // view to the end of the row.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        row.addView(labelView, labelParams);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(dpToPx(24), dpToPx(24));
        rightParams.setMarginStart(dpToPx(16));
        row.addView(right, rightParams);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MinutesExportDialog.buildClickableRow$lambda$11(onClick, it);
            }
        });
        return row;
    }

    /**
     * The frame is fixed at 56dp and the row fills it. The divider sits at the bottom,
     * inset 16dp on both sides, and overlays the row instead of adding height.
     */
    public final View wrapWithDivider(View view, boolean withDivider) {
        FrameLayout frame = new FrameLayout(this.context);
        frame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(56)));
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (withDivider) {
            View divider = new View(frame.getContext());
            divider.setBackgroundColor(ContextCompat.getColor(this.context, R.color.color_E8E8E8));
            // Divider thickness comes from a dimension resource rather than a dp literal.
            FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, frame.getContext().getResources().getDimensionPixelSize(R.dimen.dividing_line_size));
            dividerParams.gravity = Gravity.BOTTOM;
            dividerParams.setMarginStart(dpToPx(16));
            dividerParams.setMarginEnd(dpToPx(16));
            frame.addView(divider, dividerParams);
        }
        return frame;
    }

    /**
     * Returns the row together with its check icon, so the caller can control the icon's
     * visibility. This method leaves that visibility unset.
     */
    public final Pair<View, ImageView> buildIconRow(@StringRes int i, Function0<Unit> onClick) {
        ImageView icon = new ImageView(this.context);
        icon.setImageResource(R.drawable.icon_collection_check_16);
        View row = buildClickableRow(i, icon, onClick);
        return new Pair<>(row, icon);
    }

    /**
     * Builds a 76dp header frame. A 44dp back-arrow button at the start, with a 16dp margin,
     * dismisses the sheet. The title is centred across the full width regardless of the button.
     * SUMMARY content gets the summary title, and any other type gets the transcript title.
     */
    public final View buildHeader() {
        FrameLayout header = new FrameLayout(this.context);
        FrameLayout closeButton = new FrameLayout(this.context);
        closeButton.setBackground(ContextCompat.getDrawable(closeButton.getContext(), R.drawable.ui_btn_white_bg));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MinutesExportDialog.buildHeader$lambda$10(MinutesExportDialog.this, it);
            }
        });
        QNIconView icon = new QNIconView(this.context);
        icon.setIconResource(R.drawable.base_ui_icon_arrow_left_v1_24);
        icon.setIconSize(dpToPx(24));
        icon.setIconColor(ContextCompat.getColor(icon.getContext(), R.color.gray_800));
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dpToPx(24), dpToPx(24));
        iconParams.gravity = Gravity.CENTER;
        closeButton.addView(icon, iconParams);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dpToPx(44), dpToPx(44));
        closeParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        closeParams.setMarginStart(dpToPx(16));
        header.addView(closeButton, closeParams);
        TextView title = new TextView(this.context);
        title.setText(this.contentType == ExportContentType.SUMMARY ? R.string.export_summary_title : R.string.export_transcript_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        title.setTextColor(resolveColor(R.color.gray_800));
        title.setTypeface(Typeface.create(MEDIUM_FONT_FAMILY, Typeface.NORMAL));
        title.setIncludeFontPadding(false);
        TextViewCompat.setLineHeight(title, dpToPx(24));
        title.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        header.addView(title, titleParams);
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(76)));
        return header;
    }

    public final void dismiss() {
        this.dialog.dismiss();
    }

    /**
     * The cast truncates toward zero. For example, 16dp at density 2.625 is 42.0, giving 42, and
     * 34dp at that density is 89.25, giving 89.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.context.getResources().getDisplayMetrics());
    }

    public final int resolveColor(int resId) {
        return ContextCompat.getColor(this.context, resId);
    }

    /**
     * Restores the idle label and enabled state after an export. It does nothing before
     * buildExportButtonRow has run.
     */
    public final void resetExportButton() {
        TextView it = this.exportButton;
        if (it != null) {
            it.setEnabled(true);
            it.setText(R.string.export_button_text);
        }
    }

    /**
     * Each call builds a fresh view tree. Only the topmost section title gets no top padding, and
     * sectionFirst tracks which title that is. Example: no extra options with SUMMARY makes the
     * file-type title first. Extra options with TRANSCRIPT makes the format title first and pads
     * the others.
     */
    public final void showDialog() {
        LinearLayout root = new LinearLayout(this.context);
        boolean sectionFirst = true;
        root.setOrientation(1);
        root.addView(buildHeader());
        LinearLayout content = new LinearLayout(this.context);
        content.setOrientation(1);
        boolean fileTypeSectionFirst = false;
        // The 34dp bottom padding is a starting value. The insets listener below replaces it once
        // insets arrive.
        content.setPadding(dpToPx(16), dpToPx(0), dpToPx(16), dpToPx(34));
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> MinutesExportDialog.applyInsets(this, view, insets));
        if (this.showExtraOptions) {
            content.addView(buildSectionTitle(R.string.export_format_section_title, true));
            content.addView(buildFormatOptions());
            sectionFirst = false;
        }
        // Checkbox options appear only for TRANSCRIPT. Otherwise the file-type title inherits the
        // first-section flag, because it may now be the top section.
        if (this.contentType == ExportContentType.TRANSCRIPT) {
            content.addView(buildSectionTitle(R.string.export_content_section_title, sectionFirst));
            content.addView(buildCheckboxOptions());
        } else {
            fileTypeSectionFirst = sectionFirst;
        }
        content.addView(buildSectionTitle(R.string.export_file_type_section_title, fileTypeSectionFirst));
        content.addView(buildFileTypeRow());
        content.addView(buildExportButtonRow());
        // Only the content scrolls. The header was added to root before it and stays fixed above.
        NestedScrollView contentCard = new NestedScrollView(this.context);
        contentCard.addView(content);
        root.addView(contentCard);
        // The listener is attached before show, so the popup cleanup runs on every dismissal path.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                MinutesExportDialog.showDialog$lambda$34$lambda$33(MinutesExportDialog.this, dialogInterface);
            }
        });
        BottomSheetController sheet = this.dialog;
        sheet.setContent(root);
        int cardColor = resolveColor(R.color.white);
        // The sheet's card background is set to white, and the inner option cards use their own
        // colour on top of it.
        sheet.card.setCardBackgroundColor(cardColor);
        sheet.show();
    }

    /**
     * Opens a popup listing every file type and marks the current selection. Picking an entry
     * updates selectedFileType and the row label. It returns without action when there is no
     * anchor, or when a popup is already showing.
     */
    public final void showFileTypeMenu() {
        View anchor = this.anchorView;
        if (anchor == null) {
            return;
        }
        QNActionPopupWindow currentMenu = this.popupMenu;
        if (currentMenu != null && currentMenu.isShowing()) {
            return;
        }
        // The size hint only sets the initial capacity. The list ends up with one item per file
        // type.
        List<PopupSelectorItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.fileTypes, 10));
        for (final ExportFileType fileType : this.fileTypes) {
            // Each iteration creates its own action that captures that iteration's fileType, so
            // every popup item selects its own type.
            final class SelectFileTypeAction extends Lambda implements Function0 {
                public SelectFileTypeAction() {
                    super(0);
                }

                public final void select() {
                    MinutesExportDialog.setSelectedFileType(MinutesExportDialog.this, fileType);
                    TextView textView = MinutesExportDialog.this.fileTypeLabel;
                    if (textView != null) {
                        textView.setText(fileType.label);
                    }
                }

                @Override
                public Object invoke() {
                    select();
                    return Unit.INSTANCE;
                }
            }
            // equals decides which item is marked as selected. If fileTypes holds equal entries,
            // each of them is marked.
            items.add(new PopupSelectorItem(fileType.label, fileType.equals(this.selectedFileType), new SelectFileTypeAction()));
        }
        this.popupMenu = ActionPopupKt.showItemPopupDefaults(anchor, items, null, null, null, 14, null);
    }

    /**
     * Only the icon whose index equals selectedOption is visible. The others are INVISIBLE,
     * not GONE, so rows keep their layout. An index matching no row hides them all.
     */
    public final void updateOptionIcons() {
        for (Pair<Integer, ImageView> it : this.optionIconPairs) {
            int index = ((Number) it.getFirst()).intValue();
            it.getSecond().setVisibility(index == this.selectedOption ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Appends "%" to the number and fills the progress format. For example, 42 becomes "42%". The
     * value is not clamped, so 150 shows as "150%". It does nothing before the button exists.
     */
    public final void setProgressText(int percent) {
        TextView it = this.exportButton;
        if (it == null) {
            return;
        }
        it.setText(this.context.getString(R.string.export_progress_format, percent + "%"));
    }

    /**
     * Wraps the items in a flat, rounded 24dp card and stacks them vertically. When the flag is
     * true, every item except the last is placed inside a divider frame and so takes a fixed 56dp
     * height. When it is false, items are added as they are. An empty list gives an empty card.
     */
    public final View buildCard(List<? extends View> items, boolean userRightGroupCorner) {
        CardView card = new CardView(this.context);
        card.setRadius(dpToPx(24));
        card.setCardElevation(0.0f);
        card.setCardBackgroundColor(ContextCompat.getColor(card.getContext(), R.color.f5_white_2));
        card.setPreventCornerOverlap(true);
        int index = 0;
        card.setUseCompatPadding(false);
        LinearLayout layout = new LinearLayout(card.getContext());
        layout.setOrientation(1);
        for (Object item : items) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            View it = (View) item;
            // Every row but the last gets a divider below it
            if (userRightGroupCorner && index < CollectionsKt.getLastIndex(items)) {
                View row = wrapWithDivider(it, true);
                layout.addView(row);
            } else {
                layout.addView(it);
            }
            index = nextIndex;
        }
        card.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    /**
     * The checkbox is made non-clickable, non-focusable and hidden from accessibility, so the row
     * alone receives taps. A row tap passes the checkbox to onCheck, which flips the state and
     * updates the box.
     */
    public final Pair<View, QNCheckBox> buildCheckboxRow(@StringRes int label, final Function1<? super QNCheckBox, Unit> onCheck) {
        final QNCheckBox checkBox = new QNCheckBox(this.context, null, 0, 6, null);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        final class CheckBoxRowClickAction extends Lambda implements Function0 {
            public CheckBoxRowClickAction() {
                super(0);
            }

            public final void click() {
                onCheck.invoke(checkBox);
            }

            @Override
            public Object invoke() {
                click();
                return Unit.INSTANCE;
            }
        }
        View row = buildClickableRow(label, checkBox, new CheckBoxRowClickAction());
        return new Pair<>(row, checkBox);
    }

    /**
     * Builds a 48dp full-width primary button below 16dp of top padding and keeps it in
     * exportButton for later progress and reset calls.
     */
    public final View buildExportButtonRow() {
        final TextView button = new TextView(this.context);
        button.setText(R.string.export_button_text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.btn_primary_text));
        button.setIncludeFontPadding(false);
        TextViewCompat.setLineHeight(button, dpToPx(24));
        button.setGravity(Gravity.CENTER);
        button.setBackground(ContextCompat.getDrawable(button.getContext(), R.drawable.ui_dialog_button_primary_bg));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MinutesExportDialog.onExportClick$lambda$7(button, MinutesExportDialog.this, it);
            }
        });
        this.exportButton = button;
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(1);
        layout.setPadding(0, dpToPx(16), 0, 0);
        layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(48)));
        return layout;
    }

    /**
     * SUMMARY shows every type inline with check icons. Other content shows one row with the
     * current label and a down arrow that opens the popup. That row becomes the popup anchor.
     */
    public final View buildFileTypeRow() {
        if (this.contentType == ExportContentType.SUMMARY) {
            return buildInlineFileTypeGroup();
        }
        TextView labelView = new TextView(this.context);
        labelView.setText(this.selectedFileType.label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        labelView.setTextColor(resolveColor(R.color.gray_800));
        labelView.setIncludeFontPadding(false);
        TextViewCompat.setLineHeight(labelView, dpToPx(24));
        this.fileTypeLabel = labelView;
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(0);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(dpToPx(16), 0, dpToPx(16), 0);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(56)));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MinutesExportDialog.onFileTypeClick$lambda$13(MinutesExportDialog.this, it);
            }
        });
        layout.addView(labelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        QNIconView arrowView = new QNIconView(this.context);
        arrowView.setIconResource(R.drawable.base_ui_arrow_down_s_v1_18);
        arrowView.setIconSize(dpToPx(20));
        arrowView.setIconColor(ContextCompat.getColor(arrowView.getContext(), R.color.font_tertiary));
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(dpToPx(20), dpToPx(20));
        arrowParams.setMarginStart(dpToPx(16));
        layout.addView(arrowView, arrowParams);
        this.anchorView = layout;
        // Mask 2 forces the divider flag to false, so the single row is added without a divider
        // frame.
        return buildCardDefaults(this, CollectionsKt.listOf(layout), false, 2, null);
    }

    /**
     * Builds a small tertiary-coloured caption. Top padding is 0 for the first section and 16dp
     * otherwise, and there is always 8dp below.
     */
    public final View buildSectionTitle(@StringRes int textRes, boolean firstSection) {
        TextView titleView = new TextView(this.context);
        titleView.setText(textRes);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        titleView.setTextColor(resolveColor(R.color.font_tertiary));
        titleView.setIncludeFontPadding(false);
        TextViewCompat.setLineHeight(titleView, dpToPx(18));
        titleView.setPadding(dpToPx(16), firstSection ? 0 : dpToPx(16), 0, dpToPx(8));
        return titleView;
    }

    /**
     * Builds two checkbox rows in one card, each bound to its own boolean. A tap flips the field
     * and then sets the box from it. For example, a true optionOneChecked becomes false and the
     * box unchecks.
     */
    public final View buildCheckboxOptions() {
        View[] viewArr = new View[2];
        final class ToggleOptionOneAction extends Lambda implements Function1 {
            public ToggleOptionOneAction() {
                super(1);
            }

            public final void toggle(@NotNull QNCheckBox it) {
                Intrinsics.checkNotNullParameter(it, "it");
                MinutesExportDialog exportDialog = MinutesExportDialog.this;
                exportDialog.optionOneChecked = !MinutesExportDialog.getOptionOneChecked(exportDialog);
                it.setChecked(MinutesExportDialog.this.optionOneChecked);
            }

            @Override
            public Object invoke(Object o) {
                toggle((QNCheckBox) o);
                return Unit.INSTANCE;
            }
        }
        Pair<View, QNCheckBox> checkbox1 = buildCheckboxRow(R.string.export_option_one_label, new ToggleOptionOneAction());
        viewArr[0] = checkbox1.getFirst();
        // The initial check state comes from the fields, so a rebuilt dialog shows the current
        // choices.
        checkbox1.getSecond().setChecked(this.optionOneChecked);
        final class ToggleOptionTwoAction extends Lambda implements Function1 {
            public ToggleOptionTwoAction() {
                super(1);
            }

            public final void toggle(@NotNull QNCheckBox it) {
                Intrinsics.checkNotNullParameter(it, "it");
                MinutesExportDialog exportDialog = MinutesExportDialog.this;
                exportDialog.optionTwoChecked = !MinutesExportDialog.getOptionTwoChecked(exportDialog);
                it.setChecked(MinutesExportDialog.this.optionTwoChecked);
            }

            @Override
            public Object invoke(Object o) {
                toggle((QNCheckBox) o);
                return Unit.INSTANCE;
            }
        }
        Pair<View, QNCheckBox> checkbox2 = buildCheckboxRow(R.string.export_option_two_label, new ToggleOptionTwoAction());
        viewArr[1] = checkbox2.getFirst();
        checkbox2.getSecond().setChecked(this.optionTwoChecked);
        return buildCard(CollectionsKt.listOf(viewArr), true);
    }

    /**
     * Builds one row per file type, each with a check icon. All row actions share typeImagePairs,
     * so any selection re-evaluates every icon and shows only those whose type equals the new
     * selection. 0 is VISIBLE and 4 is INVISIBLE, which keeps row heights stable.
     */
    public final View buildInlineFileTypeGroup() {
        final List<Pair<ExportFileType, ImageView>> typeImagePairs = new ArrayList<>();
        List<View> rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.fileTypes, 10));
        for (final ExportFileType fileType : this.fileTypes) {
            @SourceDebugExtension("SMAP\nMinutesExportDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesExportDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesExportDialog$buildInlineFileTypeGroup$rows$1$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,549:1\n1855#2,2:550\n*S KotlinDebug\n*F\n+ 1 MinutesExportDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesExportDialog$buildInlineFileTypeGroup$rows$1$1\n*L\n422#1:550,2\n*E\n")
            final class SelectInlineFileTypeAction extends Lambda implements Function0 {
                public SelectInlineFileTypeAction() {
                    super(0);
                }

                public final void select() {
                    MinutesExportDialog.setSelectedFileType(MinutesExportDialog.this, fileType);
                    MinutesExportDialog exportDialog = MinutesExportDialog.this;
                    for (Pair<ExportFileType, ImageView> it : typeImagePairs) {
                        ExportFileType type = it.getFirst();
                        it.getSecond().setVisibility(Intrinsics.areEqual(type, exportDialog.selectedFileType) ? 0 : 4);
                    }
                }

                @Override
                public Object invoke() {
                    select();
                    return Unit.INSTANCE;
                }
            }
            Pair<View, ImageView> rowPair = buildIconRow(fileType.label, new SelectInlineFileTypeAction());
            View row = rowPair.getFirst();
            ImageView icon = rowPair.getSecond();
            // The initial visibility follows selectedFileType. A type with no matching entry
            // leaves every icon hidden.
            icon.setVisibility(fileType.equals(this.selectedFileType) ? 0 : 4);
            typeImagePairs.add(new Pair<>(fileType, icon));
            rows.add(row);
        }
        return buildCard(rows, true);
    }

    /**
     * Builds one row per OPTION_INDEX_PAIRS entry. Picking a row stores its index and refreshes
     * all format icons. For example, with selectedOption 1, only the second row's check icon
     * shows.
     */
    public final View buildFormatOptions() {
        List<View> rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(OPTION_INDEX_PAIRS, 10));
        for (Pair<Integer, Integer> pair : OPTION_INDEX_PAIRS) {
            int labelRes = ((Number) pair.getFirst()).intValue();
            final int index = ((Number) pair.getSecond()).intValue();
            final class SelectOptionAction extends Lambda implements Function0 {
                public SelectOptionAction() {
                    super(0);
                }

                public final void select() {
                    MinutesExportDialog.setSelectedOption(MinutesExportDialog.this, index);
                    MinutesExportDialog.this.updateOptionIcons();
                }

                @Override
                public Object invoke() {
                    select();
                    return Unit.INSTANCE;
                }
            }
            Pair<View, ImageView> rowPair = buildIconRow(labelRes, new SelectOptionAction());
            View row = rowPair.getFirst();
            ImageView icon = rowPair.getSecond();
            // The icon is registered before updateOptionIcons runs, so it takes part in both the
            // initial and later visibility updates.
            this.optionIconPairs.add(new Pair<>(Integer.valueOf(index), icon));
            rows.add(row);
        }
        // This must run after the loop so the starting selectedOption is shown without a tap.
        updateOptionIcons();
        return buildCard(rows, true);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
