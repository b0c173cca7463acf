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

/**
 * 图片3.0 dialog
 */
public class ImageDialog extends DialogHelper {
    public static final String TAG = "ImageDialogV3";

    public ImageDialog() {
    }


    /**
     * Builds a dialog whose title, message, optional checkbox and image are all drawn in a custom
     * view.
     */
    public static class ImageDialogBuilder extends BaseDialogBuilder<ImageDialogBuilder> {

        /**
         * At 0 or below the plain ImageView is shown; any positive value switches to the
         * fixed-ratio view.
         */
        public float aspectRatio = 0;

        public ImageDialogBuilder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public void configureBuilder(Context context, androidx.appcompat.app.AlertDialog.Builder builder) {
            builder.C(params.h, params.i)
                    .s(params.j, params.k);
        }

        public final ImageViewCallback getImageLoader() {
            return params.v;
        }

        public ImageDialogBuilder setImageLoader(ImageViewCallback imageLoader) {
            params.v = imageLoader;
            return this;
        }

        public final String getCheckText() {
            return params.F;
        }

        public ImageDialogBuilder setCheckText(String checkText) {
            params.F = checkText;
            return this;
        }

        public boolean isChecked() {
            return params.E;
        }

        public ImageDialogBuilder setChecked(boolean checked) {
            params.E = checked;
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
            // Inflated with a null parent, so the layout's root layout_ attributes are not applied
            // at this point.
            View customView = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.dialog_image, null);
            if (FeatureFlags5.getInstance().isEnabled()) {
                customView.setBackgroundColor(ColorHelper.Companion.getColor(context, ResourceIds3.ResourceIds.dialog_background));
            }

            TextView title = customView.findViewById(ResourceIds3.DrawableIds.dialog_title);
            ViewUtils.setText(title, params.b);

            TextView message = customView.findViewById(ResourceIds3.DrawableIds.dialog_message);
            ViewUtils.setText(message, params.e);


            final View checkboxContainer = customView.findViewById(ResourceIds3.DrawableIds.check_layout);
            final CheckBox checkbox = customView.findViewById(ResourceIds3.DrawableIds.check_box);
            // The box itself ignores taps and the whole row toggles it, so params.E and the view
            // always change together.
            checkbox.setClickable(false);
            final TextView checkboxText = customView.findViewById(ResourceIds3.DrawableIds.check_text);

            // Setup checkbox click listener
            checkboxContainer.setOnClickListener(v -> {
                // The stored state is flipped first, then mirrored onto the box.
                setChecked(!isChecked());
                checkbox.setChecked(isChecked());
            });

            checkbox.setChecked(isChecked());
            String senceText = getCheckText();
            ViewUtils.setText(checkboxText, senceText);
            // With empty check text the row is hidden, but params.E keeps whatever value was set.
            checkboxContainer.setVisibility(TextUtils.isEmpty(senceText) ? View.GONE : View.VISIBLE);

            AspectRatioImageView arImageView = customView.findViewById(ResourceIds3.DrawableIds.ratio_image);
            ImageView simpleImageView = customView.findViewById(ResourceIds3.DrawableIds.image);
            // Exactly one image view is visible, and the loader receives that one. If no loader
            // was set, nothing is loaded.
            if (getAspectRatio() > 0) {
                arImageView.setVisibility(View.VISIBLE);
                simpleImageView.setVisibility(View.GONE);
                arImageView.setAspectRatio(getAspectRatio());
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
            params.t = cancelable;
            return this;
        }

        @Override
        public ImageDialogBuilder setTitle(@StringResource int titleResId) {
            super.setTitle(titleResId);
            return this;
        }

        @Override
        public ImageDialogBuilder setTitle(String title) {
            params.b = title;
            return this;
        }

        @Override
        public ImageDialogBuilder setMessageResource(@StringResource int messageResId) {
            super.setMessageResource(messageResId);
            return this;
        }

        @Override
        public ImageDialogBuilder setMessage(String message) {
            params.e = message;
            return this;
        }

        /**
         * Ignored, because the content view always comes from createCustomView.
         */
        @Deprecated
        @Override
        public ImageDialogBuilder setCustomView(@Nullable View customView) {
            return this;
        }

        /**
         * Ignored, because getDialogTag always returns TAG.
         */
        @Deprecated
        @Override
        public ImageDialogBuilder setTag(String tag) {
            return this;
        }

        @Override
        public String getDialogTag() {
            return TAG;
        }
    }


}
