/*
 * Builds an alert dialog with a title, a plain or link message, an optional text input and a list
 * of items. Builder stores every setting in the params object from BaseDialogBuilder;
 * createCustomView inflates and fills the layout and keeps the input field, and configureBuilder
 * attaches the item adapter. When input text or a hint is set, item clicks go to the InputCallback
 * with the typed text and position; otherwise they go to the plain click listener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Dialog that shows a list of items, optionally together with a text input field.
 */
public class ListDialogFragment extends DialogHelper {
    /**
     * Returned by getDialogTag.
     */
    public static final String TAG = "ListDialog";

    // Builder for the list dialog.
    public static class Builder extends BaseDialogBuilder<Builder> {
        /**
         * Assigned in createCustomView and read when an item is clicked; when it is still null the
         * callback receives an empty string.
         */
        public EditText inputField;

        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        public final List<DialogItem> getItems() {
            return this.params.items2;
        }

        /**
         * Together with the hint, a non-empty value decides whether the input field is shown and
         * which click path is used.
         */
        public Builder setInputText(String inputText) {
            this.params.inputText = inputText;
            return this;
        }

        public Builder setInputTextRes(@StringRes int inputTextRes) {
            AlertParams2 alertParams2 = this.params;
            // The string resource is resolved at once through params.context, not when the dialog
            // is built.
            alertParams2.inputText = alertParams2.context.getString(inputTextRes);
            return this;
        }

        public Builder setInputHint(String inputHint) {
            this.params.inputHint = inputHint;
            return this;
        }

        public final String getInputText() {
            return this.params.inputText;
        }

        /**
         * Null keeps the input type defined by the layout.
         */
        public Builder setInputType(Integer num) {
            this.params.inputType = num;
            return this;
        }

        public final Integer getInputType() {
            return this.params.inputType;
        }

        public final InputCallback<String> getCallback() {
            return this.params.callback;
        }

        public Builder setCallback(InputCallback<String> callback) {
            this.params.callback = callback;
            return this;
        }

        public Builder setItems(List<DialogItem> list, DialogInterface.OnClickListener onClickListener) {
            // Replaces any earlier items instead of appending to them.
            this.params.items2.clear();
            this.params.items2.addAll(list);
            this.params.clickListener = onClickListener;
            return this;
        }

        public final DialogInterface.OnClickListener getClickListener() {
            return this.params.clickListener;
        }

        public final String getInputHint() {
            return this.params.inputHint;
        }

        @Override
        public View createCustomView(Context context) {
            View viewPop;

            // Inflate the dialog layout
            viewPop = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.dialog_list, null);

            // The layout background is replaced with dialog_background only while
            // isDinguiDarkModeOptEnabled returns true.
            if (FeatureFlags5.getInstance().isDinguiDarkModeOptEnabled()) {
                viewPop.setBackgroundColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.dialog_background));
            }

            // Set the title
            TextView tvTitle = viewPop.findViewById(ResourceIds3.DrawableIds.dialog_title);
            ViewUtils.bindText(tvTitle, params.title);

            TextView tvMessage = viewPop.findViewById(ResourceIds3.DrawableIds.dialog_message);
            // A non-empty linkMessage takes precedence, and params.message is then not shown.
            if (!TextUtils.isEmpty(params.linkMessage)) {
                ViewUtils.setLinkText(tvMessage, params.linkMessage);
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setHighlightColor(0); // Set the link selection color to transparent, otherwise the click link background will have color
            } else {
                ViewUtils.bindText(tvMessage, params.message);
            }

            int gravity = getIcon();
            // Zero means no gravity override, so the layout's own gravity stays.
            if (gravity != 0) {
                tvMessage.setGravity(gravity);
            }
            // The message color depends on whether a title is present.
            if (TextUtils.isEmpty(params.title)) {
                tvMessage.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.dialog_message_untitled));
            }
            else {
                tvMessage.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.dialog_message_titled));
            }

            inputField = viewPop.findViewById(ResourceIds3.DrawableIds.dialog_input);
            // The input field is only shown when an input text or hint was set
            if (!TextUtils.isEmpty(params.inputText) || !TextUtils.isEmpty(params.inputHint)) {
                ViewUtils.setVisibility(inputField, View.VISIBLE);
                inputField.setHint(params.inputHint);
                inputField.setText(params.inputText);
                // Places the cursor after the preset text, or at 0 when only a hint was given.
                inputField.setSelection(params.inputText != null ? params.inputText.length() : 0);
                Integer inputType = params.inputType;
                if (inputType != null) {
                    inputField.setInputType(inputType);
                }
            }
            ViewGroup.LayoutParams layoutParams = viewPop.findViewById(ResourceIds3.DrawableIds.dialog_spacer).getLayoutParams();
            // The spacer height is set from a dimension resource, truncated to whole pixels, by
            // changing its LayoutParams in place.
            layoutParams.height = (int) context.getResources().getDimension(ResourceIds3.ResourceIds2.dialog_spacer_height);
            return viewPop;
        }

        @Override
        public String getDialogTag() {
            return ListDialogFragment.TAG;
        }

        @Override
        @NonNull
        public void configureBuilder(Context context, final androidx.appcompat.app.AlertDialog.Builder builder) {
            List<DialogItem> items = getItems();
            // With a null or empty item list no adapter is set and the dialog shows no list.
            if (items != null && items.size() > 0) {
                // Same condition as the visibility check in createCustomView, so this branch runs
                // exactly when the input field is shown; the two checks must change together.
                if (!TextUtils.isEmpty(getInputText()) || !TextUtils.isEmpty(getInputHint())) {
                    // With an input field, the callback receives the entered text and the clicked position
                    final InputCallback<String> callback = getCallback();
                    builder.setAdapter(new DialogListAdapter(context, getItems()), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (callback != null) {
                                EditText inputField2 = inputField;
                                if (inputField2 != null) {
                                    callback.onResult(inputField2.getText().toString(), which);
                                } else {
                                    callback.onResult("", which);
                                }
                            }
                        }
                    });
                    // Returning here means the plain click listener is not used in input mode.
                    return;
                }
                builder.setAdapter(new DialogListAdapter(context, getItems()), getClickListener());
            }
        }
    }
}
