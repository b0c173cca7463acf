/*
 * Builds a dialog offering two choices, the second of which reveals a text field. On confirm it
 * reports null for the first choice or the typed text for the second through the input callback.
 * The Builder stores option texts, description, max length and initial choice; createCustomView
 * inflates the layout and keeps exactly one option checked; configureBuilder attaches the buttons.
 * The positive button's enabled state is shared: the length watcher disables it when the text
 * exceeds maxLength, choosing the first option enables it, and choosing the second re-checks the
 * length.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * 二选一带输入框弹窗，基于 {@link DialogHelper} 实现。
 */

public class OptionalInputDialogFragment extends DialogHelper{

    /**
     * getDialogTag returns this as the dialog's tag.
     */
    public static final String TAG = "DTOptionalInputDialogFragment";


    /**
     * 构造器
     */
    public static class Builder extends BaseDialogBuilder<InputDialog.InputDialogBuilder> {

        /**
         * These views stay null until createCustomView inflates the layout, so selectSecondOption
         * and the confirm listener depend on it having run.
         */
        public EditText inputField;
        public DtCommonListItemView firstOption;
        public DtCommonListItemView secondOption;
        public TextView hintView;

        public String firstOptionText;
        public String secondOptionText;
        public String descriptionText;
        /**
         * Left at 0, any non-empty text counts as too long: a single character gives 1 > 0 and
         * disables confirm.
         */
        public int maxLength;
        /**
         * When true, the second option and its input field start selected.
         */
        public boolean initialSelection = false;


        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }


        public final String getFirstOptionText() {
            return this.firstOptionText;
        }

        /**
         * The resource is resolved through the builder's context at call time, so the stored text
         * is fixed from then on.
         */
        public OptionalInputDialogFragment.Builder setFirstOptionTextRes(@StringRes int langKey) {
            String content = params.context.getString(langKey);
            this.firstOptionText = content;
            return this;
        }

        public OptionalInputDialogFragment.Builder setFirstOptionText(String str) {
            this.firstOptionText = str;
            return this;
        }

        /**
         * The callback lives in the shared params, not in a builder field, and configureBuilder
         * reads it from there.
         */
        public final ValueCallback2<String> getCallback() {
            return params.inputCallback;
        }

        public OptionalInputDialogFragment.Builder setCallback(ValueCallback2<String> callback) {
            params.inputCallback = callback;
            return this;
        }

        public final String getHint() {
            return params.inputHint;
        }

        public OptionalInputDialogFragment.Builder setHintRes(@StringRes int langKey) {
            String content = params.context.getString(langKey);
            params.inputHint = content;
            return this;
        }

        /**
         * Sets the input field's placeholder, which createCustomView applies with setHint.
         */
        public OptionalInputDialogFragment.Builder setHint2(String str) {
            params.inputHint = str;
            return this;
        }

        public final String getSecondOptionText() {
            return this.secondOptionText;
        }

        public OptionalInputDialogFragment.Builder setSecondOptionTextRes(@StringRes int langKey) {
            String content = params.context.getString(langKey);
            this.secondOptionText = content;
            return this;
        }

        public OptionalInputDialogFragment.Builder setSecondOptionText(String str) {
            this.secondOptionText = str;
            return this;
        }

        public final String getInitialText() {
            return params.inputText;
        }

        /**
         * Pre-fills the input field; createCustomView applies it with setText.
         */
        public OptionalInputDialogFragment.Builder setInitialTextRes(@StringRes int langKey) {
            String text = params.context.getString(langKey);
            params.inputText = text;
            return this;
        }

        public OptionalInputDialogFragment.Builder setInitialText(String str) {
            params.inputText = str;
            return this;
        }

        public final String getDescriptionText() {
            return this.descriptionText;
        }

        public OptionalInputDialogFragment.Builder setDescriptionTextRes(@StringRes int langKey) {
            String text = params.context.getString(langKey);
            this.descriptionText = text;
            return this;
        }

        public OptionalInputDialogFragment.Builder setDescriptionText(String str) {
            this.descriptionText = str;
            return this;
        }

        public final int getMaxLength() {
            return this.maxLength;
        }

        /**
         * Only text strictly longer than this is invalid: with 10, ten characters pass and eleven
         * disable confirm.
         */
        public OptionalInputDialogFragment.Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public final boolean isPreselectSecond() {
            return this.initialSelection;
        }

        public OptionalInputDialogFragment.Builder setPreselectSecond(boolean isPreselectSecond) {
            this.initialSelection = isPreselectSecond;
            return this;
        }

        @Override
        public String getDialogTag() {
            return TAG;
        }

        @NonNull
        @Override
        public void configureBuilder(Context context, androidx.appcompat.app.AlertDialog.Builder builder) {
            ValueCallback2<String> callback = this.params.inputCallback;
            androidx.appcompat.app.AlertDialog.Builder b = builder.setPositiveButton(this.params.positiveText, (dialog, which) -> {
                if (callback != null) {
                    // The first option confirms with null and the second with the field's current
                    // text, even if it is empty; if neither is checked nothing is reported.
                    if (firstOption.isSelectorChecked()) {
                        callback.onValue(null);
                    } else if (secondOption.isSelectorChecked()) {
                        callback.onValue(inputField.getText().toString());
                    }
                }
            });
            // The negative button uses the text and listener from params as given.
            b.setNegativeButton(this.params.negativeText, this.params.negativeListener);

        }

        @Override
        public View createCustomView(Context context) {
            // Inflated with no parent, so the dialog adds the view itself.
            View view = LayoutInflater.from(context).
                    inflate(ResourceIds3.Layouts.dialog_optional_input, null);

            // message
            ViewUtils.bindText((TextView)view.findViewById(ResourceIds3.Ids.message),
                    this.params.message);

            // first option
            this.firstOption = view.findViewById(ResourceIds3.Ids.first_option);
            this.firstOption.setTitleMain(this.firstOptionText);

            // second option
            this.secondOption = view.findViewById(ResourceIds3.Ids.second_option);
            this.secondOption.setTitleMain(this.secondOptionText);

            // input text
            EditText etText = view.findViewById(ResourceIds3.Ids.input_text);
            inputField = etText;
            this.inputField.setHint(this.params.inputHint);
            // The initial text is set before the watcher below is attached.
            this.inputField.setText(this.params.inputText);

            etText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    // With maxLength 5, "hello" passes and "hello!" is invalid.
                    boolean invalid = s.length() > maxLength;
                    int background = invalid ? ResourceIds3.Drawables.input_background_error
                            : ResourceIds3.Drawables.input_background;
                    int textColor = invalid ? ResourceIds3.Colors.error_text
                            : ResourceIds3.Colors.description_text;

                    // The error state swaps the field background and recolors the description
                    // text; both revert once the text fits again.
                    inputField.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, background));
                    hintView.setTextColor(androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, textColor));

                    // Before the dialog exists, or when it is not an AppCompat AlertDialog, only
                    // the styling changes.
                    Dialog dialog = fragment.getDialog();
                    if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                        View confirmBtn = ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                        if (confirmBtn != null) {
                            confirmBtn.setEnabled(!invalid);
                        }
                    }
                }
            });

            // hint
            this.hintView = view.findViewById(ResourceIds3.Ids.description);
            ViewUtils.bindText(this.hintView,this.descriptionText);

            // Applies the initial choice before the check-change listeners below are registered,
            // so they do not react to it.
            this.selectSecondOption(this.initialSelection);

            // Clicking the option that is already checked does nothing; switching to the first
            // option always enables confirm, since it needs no input.
            this.firstOption.setOnClickListener(v -> {
                if (firstOption.isSelectorChecked()) {
                    return;
                }
                this.selectSecondOption(false);
                this.setConfirmEnabled(true);
            });

            // Keeps the options exclusive: only when both would end up equal does it flip the
            // second option and show or hide the field and description. Setting the second then
            // fires its own listener, which finds the states already differ and stops, so the two
            // do not loop.
            this.firstOption.setOnSelectorCheckedChangeListener((view1, newChecked) -> {
                if (secondOption.isSelectorChecked() == newChecked) {
                    secondOption.setSelectorChecked(!newChecked);
                    inputField.setVisibility(!newChecked ? View.VISIBLE
                            : View.GONE);

                    hintView.setVisibility(!newChecked ? View.VISIBLE : View.GONE);
                }
            });

            // Switching to the second option re-checks the existing text, e.g. 12 characters with
            // maxLength 10 leave confirm disabled.
            this.secondOption.setOnClickListener(v -> {
                if (secondOption.isSelectorChecked()) {
                    return;
                }
                this.selectSecondOption(true);
                this.setConfirmEnabled(inputField.length() <= maxLength);
            });

            this.secondOption.setOnSelectorCheckedChangeListener((view1, newChecked) -> {
                if (firstOption.isSelectorChecked() == newChecked) {
                    firstOption.setSelectorChecked(!newChecked);
                    inputField.setVisibility(newChecked ? View.VISIBLE
                            : View.GONE);

                    hintView.setVisibility(newChecked ? View.VISIBLE : View.GONE);
                }
            });

            return view;
        }

        /**
         * Sets both options and the visibility of the field and description together; the check
         * listeners may fire along the way, but the end state is the same.
         */
        public void selectSecondOption(boolean isSelect) {
            this.firstOption.setSelectorChecked(!isSelect);
            this.secondOption.setSelectorChecked(isSelect);
            this.inputField.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            this.hintView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }

        /**
         * Does nothing until the dialog is an AppCompat AlertDialog with a positive button.
         */
        private void setConfirmEnabled(boolean enabled) {
            Dialog dialog = fragment.getDialog();
            if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                View confirmBtn = ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                if (confirmBtn != null) {
                    confirmBtn.setEnabled(enabled);
                }
            }
        }

    }
}
