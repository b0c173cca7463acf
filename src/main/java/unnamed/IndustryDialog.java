/*
 * Builds a bottom sheet where the user picks one industry from a list of rows and confirms it.
 * createDialog inflates the layout and creates an IndustrySelector, which builds one row per
 * option through createRow, keeps the chosen option and redraws the rows on each change. A row
 * click runs a RowClickAction that calls updateSelection. That refreshes the rows and passes the
 * new code to ConfirmEnabler, so the confirm button is enabled only while something is selected.
 * Confirm dismisses the sheet and passes the selected code to onConfirm; the close button only
 * dismisses. The sheet's bottom padding grows to fit the window's bottom inset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.TextViewCompat;
import com.obtaren.qwnote.app.R;

import com.obtaren.qwnote.ui.widget.QNListGroupView;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps no state of its own; other code reaches it through INSTANCE.
 */
@SourceDebugExtension("SMAP\nSettingsIndustryDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SettingsIndustryDialog.kt\ncom/obtaren/qwnote/saas/settings/SettingsIndustryDialog\n+ 2 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,212:1\n157#2,8:213\n*S KotlinDebug\n*F\n+ 1 SettingsIndustryDialog.kt\ncom/obtaren/qwnote/saas/settings/SettingsIndustryDialog\n*L\n79#1:213,8\n*E\n")
public final class IndustryDialog {

    @NotNull
    public static final IndustryDialog INSTANCE = new IndustryDialog();
    /**
     * These match the literals 24 and 16 that createRow passes to dpToPx. createRow does not read
     * these four constants, so changing them alone leaves the layout unchanged.
     */
    public static final int CHECK_SIZE_DP = 24;
    public static final int FIRST_BASELINE_DP = 24;
    public static final int MARGIN_DP = 16;
    public static final int PADDING_DP = 16;
    public static final float TEXT_SIZE_SP = 17.0f;

    @NotNull
    public static final String FONT_FAMILY = "sans-serif";

    public IndustryDialog() {
    }

    public final void applyInsetsPadding(final View view) {
        // The original bottom padding is read once, before the listener is set, so each inset pass
        // compares against it and not against padding set by an earlier pass. With 12 px padding,
        // a 48 px inset gives 48 px, and a later 0 px inset gives 12 px again.
        final int paddingBottom = view.getPaddingBottom();
        // bottom padding becomes the larger of the original padding and the bottom inset
        ViewCompat.setOnApplyWindowInsetsListener(view, (view2, insets) -> IndustryDialog.applyBottomInset(paddingBottom, view2, insets));
        // Asks for a fresh inset pass so the listener runs even if insets were already dispatched
        // to this view.
        ViewCompat.requestApplyInsets(view);
    }

    public static final WindowInsetsCompat applyBottomInset(int paddingBottom, View view, WindowInsetsCompat insets) {
        // Only the bottom edge of inset type 2 is used. The other padding sides are kept, and the
        // insets are returned as received.
        final int bottomInset = insets.getInsets(2).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.max(paddingBottom, bottomInset));
        return insets;
    }

    public final IndustryRow createRow(Context context, final AccountIndustryOption option, final Function0<Unit> onClick) {
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_check);
        // The check is hidden from accessibility because RadioAccessibilityDelegate reports the
        // checked state on the row itself.
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        final LinearLayout linearLayout = new LinearLayout(context);
        // Orientation 0 is LinearLayout.HORIZONTAL: the label comes first, then the check.
        linearLayout.setOrientation(0);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Clickable and focusable so the row takes taps and focus. The click forwards to onClick,
        // which is the RowClickAction for this option.
        linearLayout.setClickable(true);
        linearLayout.setFocusable(true);
        linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_industry_row));
        final int padding = dpToPx(context, 16);
        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                IndustryDialog.invokeOnClick(onClick, view);
            }
        });
        TextView textView = new TextView(context);
        textView.setText(option.label);
        // COMPLEX_UNIT_SP makes the label follow the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
        // With font padding off, the 24dp first-baseline height places the label's first baseline
        // 24dp below the top of the TextView.
        textView.setIncludeFontPadding(false);
        textView.setTypeface(Typeface.create(FONT_FAMILY, Typeface.NORMAL));
        TextViewCompat.setFirstBaselineToTopHeight(textView, dpToPx(context, 24));
        // Width 0 with weight 1 gives the label all the width left after the 24dp check and its
        // 16dp margin, so the check keeps its place at the end.
        linearLayout.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(context, 24), dpToPx(context, 24));
        layoutParams.setMarginStart(dpToPx(context, 16));
        linearLayout.addView(imageView, layoutParams);
        // Makes accessibility services announce the row as a checkable radio button whose checked
        // state follows isSelected.
        ViewCompat.setAccessibilityDelegate(linearLayout, new RadioAccessibilityDelegate());
        return new IndustryRow(option, linearLayout, imageView);
    }

    public final int dpToPx(Context context, int dp) {
        // The cast truncates toward zero. For example, at density 2.75, 16dp
        // gives 44px and 24dp gives 66px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @NotNull
    public final BottomSheetController createDialog(@NotNull Context context, @NotNull String currentIndustryCode, @NotNull List<AccountIndustryOption> options, @NotNull Function1<? super String, Unit> onConfirm) {
        FrameLayout frameLayout = new FrameLayout(context);
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        int layoutId = R.layout.dialog_settings_industry;
        boolean enabled = false;
        // frameLayout only supplies layout parameters for inflation; with attachToRoot false, the
        // inflated view is not added to it.
        View viewInflate = layoutInflaterFrom.inflate(layoutId, frameLayout, false);
        final BottomSheetController bottomSheetController = new BottomSheetController(context);
        bottomSheetController.setContent(viewInflate);
        // cancelable is set before applySettings is called.
        bottomSheetController.cancelable = false;
        bottomSheetController.applySettings();
        int backgroundColor = ContextCompat.getColor(context, R.color.dialog_background);
        bottomSheetController.card.setCardBackgroundColor(backgroundColor);
        // Both casts assume the layout declares these ids with these view types; a different type
        // throws ClassCastException.
        Object confirmView = viewInflate.findViewById(R.id.settings_industry_confirm);
        final AppCompatButton appCompatButton = (AppCompatButton) confirmView;
        View viewFindViewById = viewInflate.findViewById(R.id.settings_industry_options);
        final QNListGroupView qNListGroupView = (QNListGroupView) viewFindViewById;
        // ConfirmEnabler is the selection callback, so every later change toggles the confirm
        // button. The constructor itself never calls it.
        final IndustrySelector industrySelector = new IndustrySelector(context, qNListGroupView, currentIndustryCode, options, new ConfirmEnabler(appCompatButton));
        // Closing dismisses without calling onConfirm.
        viewInflate.findViewById(R.id.settings_industry_close).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                IndustryDialog.dismissOnClick(bottomSheetController, view);
            }
        });
        // The initial state is set here because the constructor never calls onSelectionChanged.
        // The button starts enabled only when currentIndustryCode matched an option.
        if (industrySelector.getSelectedCode() != null) {
            enabled = true;
        }
        appCompatButton.setEnabled(enabled);
        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                IndustryDialog.confirmSelection(industrySelector, bottomSheetController, onConfirm, view);
            }
        });
        applyInsetsPadding(viewInflate);
        bottomSheetController.show();
        return bottomSheetController;
    }

    public static final void invokeOnClick(Function0 onClick, View view) {
        onClick.invoke();
    }

    public static final void dismissOnClick(BottomSheetController bottomSheetController, View view) {
        bottomSheetController.dismiss();
    }

    public static final void confirmSelection(IndustrySelector industrySelector, BottomSheetController bottomSheetController, Function1 onConfirm, View view) {
        String selectedCode = industrySelector.getSelectedCode();
        // Without a selection the tap does nothing. Otherwise the sheet is dismissed before
        // onConfirm receives the code.
        if (selectedCode == null) {
            return;
        }
        bottomSheetController.dismiss();
        onConfirm.invoke(selectedCode);
    }

    /**
     * Value holder for one row: its option, the row layout and the check image. Equality and hash
     * use all three.
     */
    public static final class IndustryRow {

        @NotNull
        public final AccountIndustryOption option;

        @NotNull
        public final View view;

        @NotNull
        public final ImageView check;

        public IndustryRow(@NotNull AccountIndustryOption accountIndustryOption, @NotNull View view, @NotNull ImageView imageView) {
            this.option = accountIndustryOption;
            this.view = view;
            this.check = imageView;
        }

        /**
         * Bits of mask pick which arguments are replaced by this row's fields: 1 for the option, 2
         * for the view, 4 for the check. Example: mask 5 keeps only the view argument. The last
         * parameter is not read.
         */
        public static IndustryRow copy$default(IndustryRow industryRow, AccountIndustryOption accountIndustryOption, View view, ImageView imageView, int mask, Object unused) {
            if ((mask & 1) != 0) {
                accountIndustryOption = industryRow.option;
            }
            if ((mask & 2) != 0) {
                view = industryRow.view;
            }
            if ((mask & 4) != 0) {
                imageView = industryRow.check;
            }
            return industryRow.copy(accountIndustryOption, view, imageView);
        }

        @NotNull
        public final AccountIndustryOption getOption() {
            return this.option;
        }

        @NotNull
        public final View getView() {
            return this.view;
        }

        @NotNull
        public final ImageView getCheck() {
            return this.check;
        }

        @NotNull
        public final IndustryRow copy(@NotNull AccountIndustryOption option, @NotNull View view, @NotNull ImageView check) {
            return new IndustryRow(option, view, check);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof IndustryRow)) {
                return false;
            }
            IndustryRow industryRow = (IndustryRow) other;
            return Intrinsics.areEqual(this.option, industryRow.option) && Intrinsics.areEqual(this.view, industryRow.view) && Intrinsics.areEqual(this.check, industryRow.check);
        }

        /**
         * These three return the same fields as getCheck, getOption and getView.
         */
        @NotNull
        public final ImageView getCheckBox() {
            return this.check;
        }

        @NotNull
        public final AccountIndustryOption getOptionItem() {
            return this.option;
        }

        @NotNull
        public final View getRowView() {
            return this.view;
        }

        @Override
        public int hashCode() {
            // Computes ((option * 31) + view) * 31 + check from the parts' hash codes. With hashes
            // 1, 2 and 3 the result is (31 + 2) * 31 + 3 = 1026.
            return this.check.hashCode() + ((this.view.hashCode() + (this.option.hashCode() * 31)) * 31);
        }

        @Override
        @NotNull
        public String toString() {
            return "IndustryRow(option=" + this.option + ", view=" + this.view + ", check=" + this.check + ")";
        }
    }

    @SourceDebugExtension("SMAP\nSettingsIndustryDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SettingsIndustryDialog.kt\ncom/obtaren/qwnote/saas/settings/SettingsIndustryDialog$IndustrySelector\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,212:1\n288#2,2:213\n1855#2,2:215\n1855#2,2:217\n*S KotlinDebug\n*F\n+ 1 SettingsIndustryDialog.kt\ncom/obtaren/qwnote/saas/settings/SettingsIndustryDialog$IndustrySelector\n*L\n99#1:213,2\n107#1:215,2\n127#1:217,2\n*E\n")
    public static final class IndustrySelector {

        /**
         * Stays null when currentIndustryCode matched no option.
         */
        @Nullable
        public AccountIndustryOption selectedOption;

        /**
         * Holds one row per option, in the order of options.
         */
        public final List<IndustryRow> rows;

        @NotNull
        public final Function1<String, Unit> onSelectionChanged;

        public IndustrySelector(@NotNull Context context, @NotNull QNListGroupView container, @NotNull String currentIndustryCode, @NotNull List<AccountIndustryOption> options, @NotNull Function1<? super String, Unit> onSelectionChanged) {
            this.onSelectionChanged = (Function1<String, Unit>) onSelectionChanged;
            this.rows = new ArrayList<>();
            // the current code may match either an option's code or its label
            AccountIndustryOption current = null;
            // The first option that matches wins, and the search stops.
            for (AccountIndustryOption option : options) {
                if (Intrinsics.areEqual(option.code, currentIndustryCode) || Intrinsics.areEqual(option.label, currentIndustryCode)) {
                    current = option;
                    break;
                }
            }
            this.selectedOption = current;
            for (final AccountIndustryOption accountIndustryOption : options) {
                // Each action captures the option from its own loop pass, so a click selects that
                // option.
                class RowClickAction extends Lambda implements Function0 {
                    public RowClickAction() {
                        super(0);
                    }

                    private void selectRow() {
                        IndustrySelector.this.updateSelection(accountIndustryOption);
                    }

                    @Override
                    public Object invoke() {
                        selectRow();
                        return Unit.INSTANCE;
                    }
                }
                IndustryRow industryRowCreateRow = IndustryDialog.INSTANCE.createRow(context, accountIndustryOption, new RowClickAction());
                this.rows.add(industryRowCreateRow);
                container.addView(industryRowCreateRow.getView());
            }
            // Draws the initial selection without notifying onSelectionChanged.
            refreshRows();
        }

        public static final void selectOption(IndustrySelector industrySelector, AccountIndustryOption accountIndustryOption) {
            industrySelector.updateSelection(accountIndustryOption);
        }

        /**
         * Returns null when nothing is selected; confirmSelection and the dialog's initial button
         * state both rely on this.
         */
        @Nullable
        public final String getSelectedCode() {
            AccountIndustryOption accountIndustryOption = this.selectedOption;
            if (accountIndustryOption != null) {
                return accountIndustryOption.code;
            }
            return null;
        }

        /**
         * setSelected drives both the row background state and the accessibility checked state. An
         * unselected check is INVISIBLE, not GONE, so it still keeps its 24dp slot and the
         * label width doesn't change.
         */
        public final void refreshRows() {
            for (IndustryRow industryRow : this.rows) {
                // Rows are matched with equals, so every option equal to the selection shows as
                // selected.
                boolean selected = Intrinsics.areEqual(industryRow.getOptionItem(), this.selectedOption);
                industryRow.getRowView().setSelected(selected);
                industryRow.getCheckBox().setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        }

        public final void updateSelection(AccountIndustryOption option) {
            // Selecting the current option again does nothing and fires no callback. Otherwise the
            // rows are redrawn before the callback receives the new code.
            if (Intrinsics.areEqual(this.selectedOption, option)) {
                return;
            }
            this.selectedOption = option;
            refreshRows();
            this.onSelectionChanged.invoke(getSelectedCode());
        }
    }
}
