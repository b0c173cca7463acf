/*
 * Builds a bottom-sheet dialog with an optional header row holding a title, a close icon and
 * confirm text, above a content area that a caller-supplied callback fills. The nested Builder
 * stores most settings in AlertParams2 and keeps the content callback itself. When the fragment is
 * created, create copies all of them into a fresh dialog. createView reads only those copied
 * fields, so every setting must be made before the view is built. The dialog is also the click
 * listener for the close icon and the confirm text.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.obtaren.qwnote.app.R;
import androidx.annotation.NonNull;

public class CommonBottomDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public static final String DIALOG_TAG = "CommonBottomDialog";

    public ContentCallback contentCallback;
    public String confirmText;
    public String iconText;
    public String title;
    public boolean showButtons = true;
    public DialogInterface.OnClickListener clickListener;

    public TextView titleView;
    public TextView confirmView;
    public DtIconFontTextView iconView;

    /**
     * Copies each setting from params into the new instance, so params must be non-null. callback
     * may be null, which leaves the content area empty.
     */
    public static CommonBottomDialog create(AlertParams2 params, ContentCallback callback) {
        CommonBottomDialog commonBottomDialog = new CommonBottomDialog();
        commonBottomDialog.title = params.title;
        commonBottomDialog.confirmText = params.confirmText;
        commonBottomDialog.iconText = params.iconText;
        commonBottomDialog.showButtons = params.showButtons;
        commonBottomDialog.contentCallback = callback;
        commonBottomDialog.clickListener = params.clickListener;
        return commonBottomDialog;
    }

    @NonNull
    @Override
    public View createView(Context context, Dialog dialog) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_common_bottom, null);

        titleView = itemView.findViewById(R.id.dialog_title);
        confirmView = itemView.findViewById(R.id.dialog_confirm);
        iconView = itemView.findViewById(R.id.dialog_close_icon);

        FrameLayout titleLayout = itemView.findViewById(R.id.dialog_header);

        // When showButtons is false the whole header is hidden and no click listeners are
        // attached, so onClick is never reached from those two views.
        if (showButtons) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);

            // A null or empty iconText falls back to the close-icon string resource; any other
            // value replaces it.
            if (TextUtils.isEmpty(iconText)) {
                iconView.setText(context.getResources().getString(R.string.dialog_close_icon));
            } else {
                iconView.setText(iconText);
            }

            confirmView.setText(confirmText);

            iconView.setOnClickListener(this);
            confirmView.setOnClickListener(this);

        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // The dark-mode overlay is only ever made visible here and never hidden, so when the flag
        // is off it keeps whatever visibility the layout gives it.
        if (FeatureFlags5.getInstance().isDinguiDarkModeOptEnabled()) {
            ViewUtils.setVisibility(itemView.findViewById(R.id.dialog_dark_mode_view), View.VISIBLE);
        }

        FrameLayout contentView = itemView.findViewById(R.id.dialog_content);
        // The callback gets the empty content frame and adds its own views; a null callback leaves
        // the frame empty.
        if (contentCallback != null) {
            contentCallback.onCreateContent(context, contentView);
        }
        return itemView;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // The close icon always dismisses. The confirm view passes BUTTON_POSITIVE to the listener
        // when one is set and leaves dismissing to that listener; without a listener it dismisses
        // directly.
        if (id == R.id.dialog_close_icon) {
            dismissDialog();
        } else if (id == R.id.dialog_confirm) {
            if (clickListener != null) {
                clickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            } else {
                dismissDialog();
            }
        }
    }

    public static class Builder extends BaseDialogFragment<Builder> {
        public ContentCallback contentCallback;

        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            params = new AlertParams2(context, fragmentManager);
        }

        @NonNull
        @Override
        public androidx.fragment.app.DialogFragment createFragment() {
            // Params are read only at this point and copied by value into the dialog, so setter
            // calls made after createFragment do not reach the dialog already created.
            fragment = CommonBottomDialog.create(params, contentCallback);
            return fragment;
        }

        @Override
        public String getDialogTag() {
            return DIALOG_TAG;
        }

        /**
         * Unlike the other setters, this one stores the callback on the Builder rather than in
         * params; createFragment passes it to create as a separate argument.
         */
        public Builder setContentCallback(ContentCallback contentCallback) {
            this.contentCallback = contentCallback;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            params.confirmText = confirmText;
            return this;
        }

        public Builder setIconText(String icon) {
            params.iconText = icon;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setClickListener(DialogInterface.OnClickListener onClickListener) {
            params.clickListener = onClickListener;
            return this;
        }

        public Builder setShowButtons(boolean showButtons) {
            params.showButtons = showButtons;
            return this;
        }
    }
}
