package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * The app's confirmation dialog: a title, a message and up to two buttons, built with
 * {@link Builder} (ActionDialog.createBuilder / companion.createBuilder / companion.newBuilder).
 */
public final class ActionDialog extends AlertDialog {
    public static final Companion companion = new Companion();

    ActionDialog(Context context) {
        super(context);
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    /** The positive button once the dialog is shown, else null. */
    @Nullable
    public final Button getPositiveButton() {
        return getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public static final class Companion {
        public final Builder createBuilder(Context context) {
            return new Builder(context);
        }

        public final Builder newBuilder(Context context) {
            return new Builder(context);
        }
    }

    public static final class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public boolean cancelable = true;
        /** An icon over the title (a drawable id, 0 for none), tinted with a colour id (0: as drawn); callers name the tint iconTint or iconTintRes. */
        public int iconRes;
        public int iconTint;
        public int iconTintRes;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        CharSequence negativeText;
        DialogInterface.OnClickListener negativeListener;
        /** A check box under the message (AcknowledgeDialog's "do not show again"); null text: none. */
        CharSequence checkBoxText;
        boolean checkBoxChecked;
        android.widget.CompoundButton.OnCheckedChangeListener checkBoxListener;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setTitleRes(int resId) {
            this.title = context.getText(resId);
            return this;
        }

        public final Builder setMessageRes(int resId) {
            this.message = context.getText(resId);
            return this;
        }

        /** Gives the dialog a positive button with the platform's "OK" text and no listener. */
        public final Builder setPositiveButton() {
            this.positiveText = context.getText(android.R.string.ok);
            return this;
        }

        public final Builder setPositiveButtonResource(int resId, @Nullable DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(resId);
            this.positiveListener = listener;
            return this;
        }

        public final Builder setPositiveButtonRes(int resId, @Nullable DialogInterface.OnClickListener listener) {
            return setPositiveButtonResource(resId, listener);
        }

        /** Part notes-detail: a positive button whose text may take more than one line. */
        public final Builder setPositiveButtonWrap(int resId, @Nullable DialogInterface.OnClickListener listener) {
            return setPositiveButtonResource(resId, listener);
        }

        public final Builder setNegativeButtonRes(int resId, @Nullable DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(resId);
            this.negativeListener = listener;
            return this;
        }

        public static Builder setNegativeButtonRes$default(Builder builder, int resId, DialogInterface.OnClickListener listener, int mask, Object marker) {
            return builder.setNegativeButtonRes(resId, (mask & 2) != 0 ? null : listener);
        }

        /** part notes-home: the usual confirm layout, a cancel button beside the positive one. */
        public final Builder setCheckBoxRes(int resId, boolean checked, @Nullable android.widget.CompoundButton.OnCheckedChangeListener listener) {
            this.checkBoxText = context.getText(resId);
            this.checkBoxChecked = checked;
            this.checkBoxListener = listener;
            return this;
        }

        /** Kotlin defaults: mask 2 leaves the box unchecked, mask 4 without a listener. */
        public static Builder setCheckBoxRes$default(Builder builder, int resId, boolean checked, android.widget.CompoundButton.OnCheckedChangeListener listener, int mask, Object marker) {
            return builder.setCheckBoxRes(resId, (mask & 2) != 0 ? false : checked, (mask & 4) != 0 ? null : listener);
        }

        public final Builder applyDefaults(@Nullable DialogInterface.OnClickListener onCancel) {
            return setNegativeButtonRes(android.R.string.cancel, onCancel);
        }

        public static Builder applyDefaults$default(Builder builder, DialogInterface.OnClickListener onCancel, int mask, Object marker) {
            return builder.applyDefaults((mask & 1) != 0 ? null : onCancel);
        }

        public final ActionDialog build() {
            ActionDialog dialog = new ActionDialog(context);
            if (iconRes != 0) {
                android.graphics.drawable.Drawable icon = androidx.core.content.ContextCompat.getDrawable(context, iconRes).mutate();
                int tint = iconTint != 0 ? iconTint : iconTintRes;
                if (tint != 0) {
                    icon.setTint(androidx.core.content.ContextCompat.getColor(context, tint));
                }
                dialog.setIcon(icon);
            }
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            if (checkBoxText != null) {
                androidx.appcompat.widget.AppCompatCheckBox box = new androidx.appcompat.widget.AppCompatCheckBox(context);
                box.setText(checkBoxText);
                box.setChecked(checkBoxChecked);
                box.setOnCheckedChangeListener(checkBoxListener);
                int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
                dialog.setView(box, pad, 0, pad, 0);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public final ActionDialog show() {
            ActionDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
