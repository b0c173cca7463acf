/*
 * Builds an alert dialog with an optional title and message and one text field whose content is
 * handed to a string callback when the positive button is pressed. The setters store hint, initial
 * text, input type and callback in the shared params. createCustomView inflates the layout, fills
 * the field from params and keeps it in inputView, and configureBuilder wires the buttons so that
 * the field is read only at click time.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import com.obtaren.qwnote.app.R;

public class InputDialog extends DialogHelper {

    public static final String TAG = "InputDialog";

    public static class InputDialogBuilder extends BaseDialogBuilder<InputDialogBuilder> {

        /**
         * Null until createCustomView runs; until then the positive button sends an empty string
         * instead of failing.
         */
        public EditText inputView;

        public InputDialogBuilder setCallback(ValueCallback2<String> callback) {
            this.params.inputCallback = callback;
            return this;
        }

        @Override
        public String getDialogTag() {
            return TAG;
        }

        public InputDialogBuilder setHintRes(@StringRes int hintRes) {
            // The resource is resolved at call time through params.context, and it shares
            // inputHint with setHintText, so whichever is called last wins.
            this.params.inputHint = this.params.context.getString(hintRes);
            return this;
        }

        public InputDialogBuilder setHintText(String hintText) {
            this.params.inputHint = hintText;
            return this;
        }

        public InputDialogBuilder setInitialTextRes(@StringRes int initialTextRes) {
            this.params.inputText = this.params.context.getString(initialTextRes);
            return this;
        }

        public InputDialogBuilder setInitialText(String initialText) {
            this.params.inputText = initialText;
            return this;
        }

        /**
         * Null leaves the layout's own input type in place.
         */
        public InputDialogBuilder setInputType(Integer inputType) {
            params.inputType = inputType;
            return this;
        }

        public final ValueCallback2<String> getCallback() {
            return params.inputCallback;
        }

        public final String getHintText() {
            return params.inputHint;
        }

        public final String getInitialText() {
            return params.inputText;
        }

        public final Integer getInputType() {
            return params.inputType;
        }

        public InputDialogBuilder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        @NonNull
        public void configureBuilder(Context context, androidx.appcompat.app.AlertDialog.Builder builder) {
            // The callback is read once here, so a setCallback call made after the dialog is
            // configured does not reach the button; with a null callback the click does nothing
            // with the text.
            ValueCallback2<String> callback = this.params.inputCallback;
            builder.setPositiveButton(this.params.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        // The text is taken when the button is clicked, so edits made in the
                        // dialog are included.
                        callback.onValue(inputView != null ? inputView.getText().toString() : "");
                    }
                }
            }).setNegativeButton(this.params.negativeText, this.params.negativeListener);
        }

        @Override
        public View createCustomView(Context context) {
            View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
            ViewUtils.bindText(tvTitle, this.params.title);
            TextView tvMessage = (TextView) v.findViewById(R.id.tv_message);
            ViewUtils.bindText(tvMessage, this.params.message);
            // The message gets a different palette color depending on whether a title is shown.
            if (TextUtils.isEmpty(this.params.title)) {
                tvMessage.setTextColor(ColorCompat.ColorHelper.getColor(context, R.color.pallet_neutral_8));
            } else {
                tvMessage.setTextColor(ColorCompat.ColorHelper.getColor(context, R.color.pallet_neutral_6));
            }
            inputView = (EditText) v.findViewById(R.id.input);
            inputView.setHint(params.inputHint);
            inputView.setText(params.inputText);
            // Puts the cursor after the initial text, e.g. "abc" gives position 3; with no initial
            // text it is 0.
            inputView.setSelection(params.inputText != null ? params.inputText.length() : 0);
            if (params.inputType != null) {
                inputView.setInputType(params.inputType);
            }
            return v;
        }
    }
}
