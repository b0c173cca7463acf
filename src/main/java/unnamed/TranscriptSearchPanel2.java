/*
 * Drives a search-and-replace panel over a transcript. The constructor binds the panel's child
 * views once and wires their listeners to static handlers that call back into instance methods.
 * Subclasses do the matching, navigation and replacing through onSearchTextChanged, navigate,
 * replaceCurrent and replaceAll. The open flag gates text-change callbacks, keyboard requests and
 * height checks, so show must run before these take effect and close switches them off again.
 * Keyboard height is derived after layout from the panel's height minus the offset given to
 * setKeyboardOffset, and is reported only when it changes. In replace mode a checkbox lets
 * addHotWord send the word to a hot-word service, whose errors are posted back to the panel as a
 * banner or a toast.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.ui.icon.QNIconView;
import com.obtaren.qwnote.ui.widget.QNCheckBox;
import com.obtaren.qwnote.webview.WebLauncher;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses must implement the four abstract methods; onShow, onClose and onKeyboardHeightChanged
 * are optional hooks that do nothing here.
 */
public abstract class TranscriptSearchPanel2 {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String COUNT_PLACEHOLDER = "0/0";

    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores the marker argument; the static Companion field is created through this
         * constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Also the starting value of lastHeight, meaning no keyboard height has been reported yet.
     */
    public static final int INVALID_INDEX = -1;

    /**
     * Same 100 ms delay that show and showKeyboard pass as a literal to postDelayed.
     */
    public static final long DELAY_MS = 100L;
    /**
     * Matches the budget of 5 that show passes to showKeyboard, which allows five delayed retries
     * after the first attempt.
     */
    public static final int MAX_RETRIES = 5;
    /**
     * handleAddResult compares the parsed error code with this same number, written as a literal,
     * to decide whether to show the inline error banner.
     */
    public static final int HOT_WORD_ERROR_LIMIT = 50500;
    public static final int HOT_WORD_ERROR_DUPLICATE = 50502;
    public static final int HOT_WORD_ERROR_INVALID = 50503;

    /**
     * Both colours are resolved once in the constructor, and updateIconColors picks between them.
     */
    public final int activeColor;
    public final int inactiveColor;
    /**
     * Bottom padding of the operate row at construction. setKeyboardOffset adds the offset to this
     * base rather than to the current padding, so repeated calls do not pile up.
     */
    public final int basePaddingBottom;

    public final View panel;
    public final View operateRow;
    public final EditText searchInput;
    public final TextView searchCount;
    public final QNIconView previousButton;
    public final QNIconView nextButton;
    public final QNIconView closeButton;
    public final View replaceRow;
    public final EditText replaceInput;
    public final TextView replaceCount;
    public final TextView replaceButton;
    public final TextView replaceAllButton;

    public final QNCheckBox hotWordCheckBox;
    public final QNIconView hotWordInfo;

    public final View hotWordError;
    public final TextView hotWordErrorAction;
    public final QNIconView hotWordErrorClose;

    public final View hotWordContainer;

    /**
     * Kept in a field so that detach can remove the same instance the constructor registered.
     */
    public final View.OnLayoutChangeListener layoutListener;
    /**
     * Pixel amount subtracted from the panel height when measuring. setKeyboardOffset stores it
     * clamped to zero or more.
     */
    public int keyboardOffset;
    /**
     * True from show until close; most methods here return early when it is false.
     */
    public boolean open;
    /**
     * Last dp height passed to onKeyboardHeightChanged, or -1 after show or close. It suppresses
     * repeat reports of the same height.
     */
    public int lastHeight = INVALID_INDEX;
    public boolean replaceMode;

    /**
     * Each child view is looked up by id and null-checked, so the layout must contain all of them
     * and of the cast types, or construction throws.
     */
    public TranscriptSearchPanel2(@NotNull View panel) {
        Intrinsics.checkNotNullParameter(panel, "panel");
        this.panel = panel;
        View findViewById = this.panel.findViewById(R.id.qns_transcript_search_operate);
        Intrinsics.checkNotNullExpressionValue(findViewById, "panel.findViewById(R.id.…ranscript_search_operate)");
        operateRow = findViewById;
        View findViewById2 = this.panel.findViewById(R.id.qns_transcript_search_input);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "panel.findViewById(R.id.…_transcript_search_input)");
        searchInput = (EditText) findViewById2;
        View findViewById3 = this.panel.findViewById(R.id.qns_transcript_search_count);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "panel.findViewById(R.id.…_transcript_search_count)");
        searchCount = (TextView) findViewById3;
        View findViewById4 = this.panel.findViewById(R.id.qns_transcript_search_previous);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "panel.findViewById(R.id.…anscript_search_previous)");
        previousButton = (QNIconView) findViewById4;
        View findViewById5 = this.panel.findViewById(R.id.qns_transcript_search_next);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "panel.findViewById(R.id.…s_transcript_search_next)");
        nextButton = (QNIconView) findViewById5;
        View findViewById6 = this.panel.findViewById(R.id.qns_transcript_search_close);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "panel.findViewById(R.id.…_transcript_search_close)");
        closeButton = (QNIconView) findViewById6;
        View findViewById7 = this.panel.findViewById(R.id.qns_transcript_replace_row);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "panel.findViewById(R.id.…s_transcript_replace_row)");
        replaceRow = findViewById7;
        View findViewById8 = this.panel.findViewById(R.id.qns_transcript_replace_input);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "panel.findViewById(R.id.…transcript_replace_input)");
        replaceInput = (EditText) findViewById8;
        View findViewById9 = this.panel.findViewById(R.id.qns_transcript_replace_count);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "panel.findViewById(R.id.…transcript_replace_count)");
        replaceCount = (TextView) findViewById9;
        View findViewById10 = this.panel.findViewById(R.id.qns_transcript_replace_button);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "panel.findViewById(R.id.…ranscript_replace_button)");
        replaceButton = (TextView) findViewById10;
        View findViewById11 = this.panel.findViewById(R.id.qns_transcript_replace_all_button);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "panel.findViewById(R.id.…cript_replace_all_button)");
        replaceAllButton = (TextView) findViewById11;
        View findViewById12 = this.panel.findViewById(R.id.qns_transcript_hot_word_container);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "panel.findViewById(R.id.…cript_hot_word_container)");
        hotWordContainer = findViewById12;
        View findViewById13 = this.panel.findViewById(R.id.qns_transcript_hotword_checkbox);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "panel.findViewById(R.id.…nscript_hotword_checkbox)");
        hotWordCheckBox = (QNCheckBox) findViewById13;
        View findViewById14 = this.panel.findViewById(R.id.qns_transcript_hot_word_info);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "panel.findViewById(R.id.…transcript_hot_word_info)");
        hotWordInfo = (QNIconView) findViewById14;
        View findViewById15 = this.panel.findViewById(R.id.qns_transcript_hot_word_error);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "panel.findViewById(R.id.…ranscript_hot_word_error)");
        hotWordError = findViewById15;
        View findViewById16 = this.panel.findViewById(R.id.qns_transcript_hot_word_error_go);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "panel.findViewById(R.id.…script_hot_word_error_go)");
        hotWordErrorAction = (TextView) findViewById16;
        View findViewById17 = this.panel.findViewById(R.id.qns_transcript_hot_word_error_close);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "panel.findViewById(R.id.…ipt_hot_word_error_close)");
        hotWordErrorClose = (QNIconView) findViewById17;

        activeColor = ColorResolver.Companion.resolveColor(this.panel.getContext(), R.color.transcript_search_icon_enabled);
        inactiveColor = ColorResolver.Companion.resolveColor(this.panel.getContext(), R.color.transcript_search_icon_disabled);
        // Read before any offset is applied, so the base excludes the keyboard offset.
        basePaddingBottom = this.operateRow.getPaddingBottom();
        // Every layout pass of the panel rechecks the keyboard height.
        layoutListener = (v, l, t, r, b, ol, ot, or, ob) -> onPanelLayoutChanged(this, v, l, t, r, b, ol, ot, or, ob);

        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(this, v, actionId, event));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // Only edits made while the panel is open reach the subclass. A null sequence is
                // passed on as an empty string, so the subclass always gets non-null text.
                if (open) {
                    String text = s != null ? s.toString() : null;
                    String string = "";
                    if (text == null) {
                        text = string;
                    }
                    onSearchTextChanged(text);
                }
            }
        });
        // Previous and next both dismiss the keyboard first, then call navigate with true for
        // backward and false for forward.
        previousButton.setOnClickListener(v -> onPreviousClick(this, v));
        nextButton.setOnClickListener(v -> onNextClick(this, v));
        closeButton.setOnClickListener(v -> onCloseClick(this, v));
        replaceButton.setOnClickListener(v -> onReplaceClick(this, v));
        replaceAllButton.setOnClickListener(v -> onReplaceAllClick(this, v));
        // Tapping the row background only dismisses the keyboard.
        operateRow.setOnClickListener(v -> onContainerClick(this, v));
        hotWordInfo.setOnClickListener(v -> onHotWordInfoClick(this, v));
        hotWordErrorAction.setOnClickListener(v -> onHotWordErrorGoClick(this, v));
        hotWordErrorClose.setOnClickListener(v -> onHotWordErrorCloseClick(this, v));

        // Stays registered until detach removes it.
        this.panel.addOnLayoutChangeListener(layoutListener);
    }

    /**
     * Opens the hot-word settings page, whose address comes from QNWebUrls, and then hides the
     * error banner.
     */
    public static final void onHotWordErrorGoClick(TranscriptSearchPanel2 this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WebLauncher webLauncher = WebLauncher.INSTANCE;
        Context context = this$0.panel.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "panel.context");
        webLauncher.openUrl(context, QNWebUrls.INSTANCE.getHotWordsSettingUrl());
        this$0.hotWordError.setVisibility(View.GONE);
    }

    public final boolean isOpen() {
        return open;
    }

    public final boolean isReplaceMode() {
        return replaceMode;
    }

    @NotNull
    public final View getPanel() {
        return panel;
    }

    @NotNull
    public final EditText getSearchInput() {
        return searchInput;
    }

    /**
     * withReplace selects replace mode. When the panel is already open, this only asks for the keyboard
     * again and leaves mode and inputs unchanged.
     */
    public final void show(boolean withReplace) {
        if (open) {
            // Being open already, this only asks for the keyboard again, with the full retry
            // budget.
            showKeyboard(5);
            return;
        }
        // The inputs are cleared while open is still false, so the TextWatcher does not pass these
        // empty strings to the subclass.
        searchInput.setText("");
        replaceInput.setText("");
        open = true;
        replaceMode = withReplace;
        panel.setVisibility(View.VISIBLE);

        // The replace row and hot-word options appear only in replace mode.
        replaceRow.setVisibility(withReplace ? View.VISIBLE : View.GONE);
        hotWordContainer.setVisibility(withReplace ? View.VISIBLE : View.GONE);
        // The hot-word option starts unticked on each show, so addHotWord does nothing until the
        // user ticks it.
        hotWordCheckBox.setChecked(false);
        hotWordError.setVisibility(View.GONE);

        // Counts are hidden, arrows dimmed and replace buttons disabled until the subclass reports
        // results.
        resetSearchState();
        // onShow runs after the views are visible and the state is reset, so an override can
        // change those defaults.
        onShow();

        // Forgets the previous height so that the first positive measurement after opening is
        // always reported.
        lastHeight = -1;
        // The height is checked after the next layout pass. The keyboard is requested 100 ms
        // later, which starts the retry chain with a budget of 5.
        panel.post(() -> checkKeyboardHeightDeferred(this));
        searchInput.postDelayed(() -> showKeyboardDeferred(this), 100L);
    }

    /**
     * checkKeyboardHeight returns at once if the panel was closed before this posted task ran.
     */
    public static final void checkKeyboardHeightDeferred(TranscriptSearchPanel2 this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.checkKeyboardHeight();
    }

    /**
     * If close ran during the 100 ms wait, showKeyboard returns at once because open is false.
     */
    public static final void showKeyboardDeferred(TranscriptSearchPanel2 this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showKeyboard(5);
    }

    public final void close() {
        // A second close does nothing, so onClose runs once per open.
        if (!open) {
            return;
        }
        open = false;
        // Reset so that a reopened panel reports its first height.
        lastHeight = -1;
        // onClose runs before the keyboard is hidden and the panel is gone, while its views are
        // still visible.
        onClose();
        hideKeyboard();
        panel.setVisibility(View.GONE);
    }

    /**
     * Removes only the layout listener. The click and text listeners stay on the child views.
     */
    public void detach() {
        panel.removeOnLayoutChangeListener(layoutListener);
    }

    @NotNull
    public final String getSearchText() {
        return searchInput.getText().toString();
    }

    @NotNull
    public final String getReplaceText() {
        return replaceInput.getText().toString();
    }

    /**
     * Both counters always get the same text and are made visible together.
     */
    public final void setCountText(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        searchCount.setVisibility(View.VISIBLE);
        searchCount.setText(text);
        replaceCount.setVisibility(View.VISIBLE);
        replaceCount.setText(text);
    }

    public final void hideCounts() {
        searchCount.setVisibility(View.GONE);
        replaceCount.setVisibility(View.GONE);
    }

    /**
     * hasPrevious colours the previous arrow and hasNext the next arrow. Only the colour changes; clicks still
     * reach navigate().
     */
    public final void updateIconColors(boolean hasPrevious, boolean hasNext) {
        previousButton.setIconColor(hasPrevious ? activeColor : inactiveColor);

        nextButton.setIconColor(hasNext ? activeColor : inactiveColor);
    }

    /**
     * Both buttons are switched together; resetSearchState disables them on every show.
     */
    public final void setReplaceEnabled(boolean enabled) {
        replaceButton.setEnabled(enabled);
        replaceAllButton.setEnabled(enabled);
    }

    public void onShow() {
    }

    public void onClose() {
    }

    /**
     * Receives the dp height from measureKeyboardHeight, only when it is positive and differs from
     * the last report.
     */
    public void onKeyboardHeightChanged(int i) {
    }

    /**
     * The argument is the number of retries left. When there is no input method or showSoftInput
     * returns false and i > 0, it tries again after 100 ms with i - 1. Show passes 5, which gives
     * at most six attempts.
     */
    public final void showKeyboard(int i) {
        if (!open) {
            return;
        }
        // Focus is moved to the search field before asking the input method to show the keyboard
        // for it.
        searchInput.requestFocus();
        // If the service is missing or of another type, the manager stays null and the request
        // counts as not shown.
        Object systemService = panel.getContext().getSystemService("input_method");
        InputMethodManager inputMethodManager;
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        } else {
            inputMethodManager = null;
        }
        // SHOW_IMPLICIT asks for the keyboard without forcing it; a false result leads to a retry.
        boolean notShown = inputMethodManager == null || !inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
        if ((notShown) && i > 0) {
            searchInput.postDelayed(() -> retryShowKeyboard(this, i), 100L);
        }
    }

    /**
     * Each retry lowers the budget by one, and a close in between stops the chain at the open
     * check.
     */
    public static final void retryShowKeyboard(TranscriptSearchPanel2 this$0, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showKeyboard(i - 1);
    }

    public static final boolean onSearchEditorAction(TranscriptSearchPanel2 this$0, TextView textView, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only IME_ACTION_SEARCH is consumed. Other actions return false so default
        // handling continues.
        boolean isConsumed = i == EditorInfo.IME_ACTION_SEARCH;
        if (isConsumed) {
            this$0.hideKeyboard();
        }
        return isConsumed;
    }

    /**
     * Called on every edit of the search field while open, always with non-null text.
     */
    public abstract void onSearchTextChanged(@NotNull String text);

    public static final void onPreviousClick(TranscriptSearchPanel2 this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.hideKeyboard();
        this$0.navigate(true);
    }

    public static final void onNextClick(TranscriptSearchPanel2 this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.hideKeyboard();
        this$0.navigate(false);
    }

    public static final void onCloseClick(TranscriptSearchPanel2 this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.close();
    }

    public static final void onReplaceClick(TranscriptSearchPanel2 this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.replaceCurrent();
    }

    public static final void onReplaceAllClick(TranscriptSearchPanel2 this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.replaceAll();
    }

    public static final void onContainerClick(TranscriptSearchPanel2 this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.hideKeyboard();
    }

    /**
     * Ignores the reported bounds and only rechecks the height.
     */
    public static final void onPanelLayoutChanged(TranscriptSearchPanel2 this$0, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.checkKeyboardHeight();
    }

    /**
     * Zero heights and repeats are skipped, so each new positive height is reported once. For
     * example, layouts measuring 280, 280 and 300 dp report 280 and then 300.
     */
    public final void checkKeyboardHeight() {
        if (!open) {
            return;
        }
        int keyboardHeight = measureKeyboardHeight();
        if (keyboardHeight <= 0 || keyboardHeight == lastHeight) {
            return;
        }
        lastHeight = keyboardHeight;
        onKeyboardHeightChanged(keyboardHeight);
    }

    // Visible panel height in dp, excluding the bottom offset.
    public final int measureKeyboardHeight() {
        if (!open) {
            return 0;
        }
        // A density of zero or less cannot convert pixels, so 0 is returned and
        // checkKeyboardHeight ignores it.
        float f = panel.getResources().getDisplayMetrics().density;
        if (f <= 0.0f) {
            return 0;
        }
        // If the offset is larger than the panel height, the difference is clamped to 0.
        int i = 0;
        int height = panel.getHeight() - keyboardOffset;
        if (height >= 0) {
            i = height;
        }
        // Converts pixels to rounded dp. For example, a height of 900 px, an offset of 60 px and a
        // density of 3.0 give 840 / 3 = 280 dp.
        return kotlin.math.MathKt.roundToInt(i / f);
    }

    /**
     * Negative offsets count as 0. The bottom padding becomes base plus offset, so a base of 16
     * and an offset of 120 give 136. The offset is stored even when the padding already matches
     * and setPadding is skipped.
     */
    public final void setKeyboardOffset(int offset) {
        int clampedOffset = offset < 0 ? 0 : offset;
        keyboardOffset = clampedOffset;
        int paddingBottom = basePaddingBottom + clampedOffset;
        if (operateRow.getPaddingBottom() == paddingBottom) {
            return;
        }
        operateRow.setPadding(operateRow.getPaddingLeft(), operateRow.getPaddingTop(), operateRow.getPaddingRight(), paddingBottom);
    }

    /**
     * Hides the keyboard through the panel's window token rather than a particular field; without
     * an InputMethodManager nothing happens.
     */
    public final void hideKeyboard() {
        Object systemService = panel.getContext().getSystemService("input_method");
        InputMethodManager inputMethodManager;
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        } else {
            inputMethodManager = null;
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(panel.getWindowToken(), 0);
        }
    }

    /**
     * Unlike show, this runs whether or not the panel is open. While open, clearing the search
     * field passes an empty string to onSearchTextChanged.
     */
    public final void clearInputs() {
        searchInput.setText("");
        replaceInput.setText("");
    }

    public final void resetSearchState() {
        hideCounts();
        updateIconColors(false, false);
        setReplaceEnabled(false);
    }

    /**
     * True moves to the previous match and false to the next, as the arrow click handlers pass it.
     */
    public abstract void navigate(boolean z);

    public abstract void replaceCurrent();

    public abstract void replaceAll();

    /**
     * Only hides the banner; the word is not sent again.
     */
    public static final void onHotWordErrorCloseClick(TranscriptSearchPanel2 this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.hotWordError.setVisibility(View.GONE);
    }

    /**
     * Opens a fixed terms page in the web launcher and changes nothing else.
     */
    public static final void onHotWordInfoClick(TranscriptSearchPanel2 this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WebLauncher webLauncher = WebLauncher.INSTANCE;
        Context context = this$0.panel.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "panel.context");
        webLauncher.openUrl(context,
                "https://terms.example/legal-agreement/terms/common_platform_service/20250513152131474/20250513152131474.html");
    }

    /**
     * Does nothing unless the checkbox is ticked and the word is non-empty. Success is ignored,
     * and failures are posted to the panel for handling.
     */
    public final void addHotWord(@NotNull String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        if (!hotWordCheckBox.isChecked()) {
            return;
        }
        if (word.length() == 0) {
            return;
        }
        // onError posts to the panel view, so the view changes in handleAddResult run on the
        // panel's UI thread.
        AppState.INSTANCE.getHotWordService().addPersonalHotWord(word, new ResultCallback20<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit value) {
                Intrinsics.checkNotNullParameter(value, "value");
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                View view;
                Intrinsics.checkNotNullParameter(error, "error");
                // A code that does not parse as an integer becomes null and takes the toast path.
                final Integer parseInt = NumberParseKt.parseIntOrNull(error.code);
                final String message = error.message;
                view = TranscriptSearchPanel2.this.panel;
                view.post(() -> handleAddResult(parseInt, TranscriptSearchPanel2.this, message));
            }

            private void handleAddResult(Integer num, TranscriptSearchPanel2 this$0, String message) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Code 50500, the value of HOT_WORD_ERROR_LIMIT, shows the inline banner instead
                // of a toast. Any other code, or none, shows a toast.
                if (num != null && 50500 == num.intValue()) {
                    this$0.hotWordError.setVisibility(View.VISIBLE);
                    return;
                }

                Context context = this$0.panel.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "panel.context");
                String string;
                // The service message is used unless StringUtils6.isBlank rejects it. A null or
                // rejected message falls back to the add-failure string resource.
                if (message != null) {
                    String nonBlankMessage = StringUtils6.isBlank(message) ? null : message;
                    string = nonBlankMessage != null ? nonBlankMessage : this$0.panel.getContext().getString(R.string.qns_transcript_search_hotword_add_fail);
                } else {
                    string = this$0.panel.getContext().getString(R.string.qns_transcript_search_hotword_add_fail);
                }
                Intrinsics.checkNotNullExpressionValue(string, "panel.context.getString(…_search_hotword_add_fail)");
                ToastUtils.showTextWithDefaults(context, string, 0, Severity.DANGER, 0, 16, null);
            }
        });
    }
}
