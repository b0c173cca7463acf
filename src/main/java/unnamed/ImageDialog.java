/*
 * Builds an image dialog on top of DialogHelper's builder. ImageDialogBuilder keeps the title,
 * message, check text, checked state and image loader in the shared params object, and holds only
 * the aspect ratio itself. createCustomView inflates the layout, binds those values, shows either
 * a fixed-ratio or a plain image view and hands that view to the loader. configureBuilder adds the
 * positive and negative buttons.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.widget.common.AspectRatioImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * 图片3.0 dialog
 */
public class ImageDialog extends DialogHelper {
    public static final String TAG = "ImageDialogV3";

    public ImageDialog() {
    }


    public static class ImageDialogBuilder extends BaseDialogBuilder<ImageDialogBuilder> {

        /**
         * Zero, the default, or any negative value selects the plain image view; a positive value
         * such as 1.5 shows the AspectRatioImageView set to that ratio.
         */
        public float aspectRatio = 0;

        public ImageDialogBuilder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public void configureBuilder(Context context, androidx.appcompat.app.AlertDialog.Builder builder) {
            // Button texts and listeners are read from params at this point and passed to
            // AlertDialog.Builder as they are.
            builder.setPositiveButton(params.positiveText, params.positiveListener)
                    .setNegativeButton(params.negativeText, params.negativeListener);
        }

        /**
         * The loader receives whichever image view createCustomView made visible; a null loader is
         * simply skipped.
         */
        public final DialogHelper.ResultCallback<ImageView> getImageLoader() {
            return params.illustrationBinder;
        }

        public ImageDialogBuilder setImageLoader(DialogHelper.ResultCallback<ImageView> imageLoader) {
            params.illustrationBinder = imageLoader;
            return this;
        }

        public final String getCheckText() {
            return params.checkText;
        }

        public ImageDialogBuilder setCheckText(String checkText) {
            params.checkText = checkText;
            return this;
        }

        public boolean isChecked() {
            return params.checked;
        }

        public ImageDialogBuilder setChecked(boolean checked) {
            params.checked = checked;
            return this;
        }

        public float getAspectRatio() {
            return aspectRatio;
        }

        public ImageDialogBuilder setAspectRatio(float aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        @Override
        public View createCustomView(Context context) {
            // With a null parent, the inflater does not apply the layout attributes of the
            // layout's root view.
            View customView = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.dialog_image, null);
            // When the FeatureFlags5 instance reports enabled, the root view is painted with the
            // dialog_background color.
            if (FeatureFlags5.getInstance().isEnabled()) {
                customView.setBackgroundColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.dialog_background));
            }

            TextView title = customView.findViewById(ResourceIds3.DrawableIds.dialog_title);
            ViewUtils.bindText(title, params.title);

            TextView message = customView.findViewById(ResourceIds3.DrawableIds.dialog_message);
            ViewUtils.bindText(message, params.message);


            final View checkboxContainer = customView.findViewById(ResourceIds3.DrawableIds.check_layout);
            final CheckBox checkbox = customView.findViewById(ResourceIds3.DrawableIds.check_box);
            // The box itself ignores taps and the whole row toggles it, so params.checked and the view
            // always change together.
            checkbox.setClickable(false);
            final TextView checkboxText = customView.findViewById(ResourceIds3.DrawableIds.check_text);

            // Setup checkbox click listener
            checkboxContainer.setOnClickListener(v -> {
                // Each tap flips params.checked, for example from true to false, and then sets the
                // box to the new stored value.
                setChecked(!isChecked());
                checkbox.setChecked(isChecked());
            });

            // The initial box state comes from params, so a value set before building shows on
            // first display.
            checkbox.setChecked(isChecked());
            String senceText = getCheckText();
            ViewUtils.bindText(checkboxText, senceText);
            // With empty check text the row is hidden, but params.checked keeps whatever value was set.
            checkboxContainer.setVisibility(TextUtils.isEmpty(senceText) ? View.GONE : View.VISIBLE);

            AspectRatioImageView arImageView = customView.findViewById(ResourceIds3.DrawableIds.ratio_image);
            ImageView simpleImageView = customView.findViewById(ResourceIds3.DrawableIds.image);
            // Exactly one of the two image views is left visible, chosen by the sign of the aspect
            // ratio.
            if (getAspectRatio() > 0) {
                arImageView.setVisibility(View.VISIBLE);
                simpleImageView.setVisibility(View.GONE);
                arImageView.setAspectRatio(getAspectRatio());
                // Without a loader, the chosen view keeps whatever content the layout gives it.
                if (getImageLoader() != null) {
                    getImageLoader().accept(arImageView);
                }
            } else {
                arImageView.setVisibility(View.GONE);
                simpleImageView.setVisibility(View.VISIBLE);
                if (getImageLoader() != null) {
                    getImageLoader().accept(simpleImageView);
                }
            }
            return customView;
        }

        public ImageDialogBuilder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        @Override
        public ImageDialogBuilder setTitle(@StringRes int titleResId) {
            // Delegates to the parent and only narrows the return type, so chained calls keep
            // returning ImageDialogBuilder.
            super.setTitle(titleResId);
            return this;
        }

        @Override
        public ImageDialogBuilder setTitle(String title) {
            // Writes params.title directly; createCustomView later binds it into the dialog_title
            // view.
            params.title = title;
            return this;
        }

        @Override
        public ImageDialogBuilder setMessageResource(@StringRes int messageResId) {
            // The same delegation as setTitle(int), kept for a chainable return type.
            super.setMessageResource(messageResId);
            return this;
        }

        @Override
        public ImageDialogBuilder setMessage(String message) {
            params.message = message;
            return this;
        }

        @Deprecated
        @Override
        public ImageDialogBuilder setCustomView(@Nullable View customView) {
            // The argument is ignored and this builder is returned; the content view always comes
            // from createCustomView.
            return this;
        }

        @Deprecated
        @Override
        public ImageDialogBuilder setTag(String tag) {
            // Also ignored, since the tag is fixed by getDialogTag.
            return this;
        }

        @Override
        public String getDialogTag() {
            // Every image dialog reports this same tag.
            return TAG;
        }
    }


}
