/*
 * Builds a dialog whose custom view shows an illustration, a title, a message and a divider line,
 * with an optional list of clickable items. ListDialogBuilder keeps its settings in the inherited
 * params object, which setItems and setImageCallback fill. configureBuilder attaches the items as
 * an adapter, and createCustomView inflates and binds the header, running the image callback each
 * time the view is built.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.widget.common.AspectRatioImageView;

import java.util.List;
import androidx.annotation.NonNull;

public class ListDialog extends DialogHelper {
    public static final String TAG = "ListDialog";

    /**
     * Casting 238 to float before dividing keeps the fraction: 238f / 350 is 0.68, where integer
     * division would give 0.
     */
    public static final float PORTRAIT_RATIO = (float) 238 / 350;

    public static final float LANDSCAPE_RATIO = 0.78F;

    /**
     * Builder for ListDialog
     *
     */
    public static class ListDialogBuilder extends BaseDialogBuilder<ListDialogBuilder> {

        /**
         * aspect ratio of the image
         */
        public float aspectRatio = 0f;

        public ListDialogBuilder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        /**
         * The adapter is attached only when there is at least one item, so null or empty items
         * give a dialog with no list; the click listener gets the clicked position.
         */
        @NonNull
        @Override
        public void configureBuilder(Context context, AlertDialog.Builder builder) {
            if (getItems() != null && getItems().size() > 0) {
                builder.setAdapter(new DialogListAdapter(context, getItems()), getClickListener());
            }
        }

        @Override
        public View createCustomView(final Context context) {
            View customView = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.list_dialog, null);
            if (FeatureFlags5.getInstance().isDinguiDarkModeOptEnabled()) {
                customView.setBackgroundColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.dialog_background));
            }
            AspectRatioImageView imageView = customView.findViewById(ResourceIds3.DrawableIds.dialog_image);
            // The image is made visible on every build and sized by getAspectRatio; its content is
            // left to the optional callback, which receives the view.
            imageView.setVisibility(View.VISIBLE);
            imageView.setAspectRatio(getAspectRatio());
            if (getImageCallback() != null) {
                getImageCallback().accept(imageView);
            }

            TextView title = customView.findViewById(ResourceIds3.DrawableIds.dialog_title);
            ViewUtils.bindText(title, params.subtitle);
            if (getIcon() != 0) {
                title.setGravity(getIcon());
            }

            TextView message = customView.findViewById(ResourceIds3.DrawableIds.dialog_message);
            // A non-empty linkMessage takes precedence over message: LinkMovementMethod makes its
            // links react to taps, and the transparent highlight drops the colored background on a
            // tapped link.
            if (!TextUtils.isEmpty(params.linkMessage)) {
                ViewUtils.setLinkText(message, params.linkMessage);
                message.setMovementMethod(LinkMovementMethod.getInstance());
                message.setHighlightColor(Color.TRANSPARENT);
            } else {
                ViewUtils.bindText(message, params.message);
            }
            if (getIcon() != 0) {
                message.setGravity(getIcon());
            }

            // The message color depends on whether the title text is empty, and that title text is
            // params.subtitle.
            if (TextUtils.isEmpty(params.subtitle)) {
                message.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.message_color_no_title));
            } else {
                message.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.message_color_with_title));
            }

            View line = customView.findViewById(ResourceIds3.DrawableIds.dialog_line);
            // From here on the local name params is the divider's LayoutParams and hides the
            // builder's params field.
            ViewGroup.LayoutParams params = line.getLayoutParams();
            // getDimension returns pixels as a float and the cast truncates, so 1.5 px becomes 1;
            // the existing LayoutParams object is changed in place.
            float px = context.getResources().getDimension(ResourceIds3.ResourceIds2.dialog_line_height);
            params.height = (int) px;
            return customView;
        }

        public float getAspectRatio() {
            return aspectRatio;
        }

        public ListDialogBuilder setAspectRatio(float aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public final List<DialogItem> getItems() {
            return params.items2;
        }

        public final DialogHelper.ResultCallback<ImageView> getImageCallback() {
            return params.illustrationBinder;
        }

        @Override
        public String getDialogTag() {
            return ListDialog.TAG;
        }

        /**
         * Clears the shared list before copying, so a second call replaces the items instead of
         * adding to them.
         */
        public ListDialogBuilder setItems(List<DialogItem> items,
            DialogInterface.OnClickListener onClickListener) {
            params.items2.clear();
            params.items2.addAll(items);
            params.clickListener = onClickListener;
            return this;
        }

        public final DialogInterface.OnClickListener getClickListener() {
            return params.clickListener;
        }

        public ListDialogBuilder setImageCallback(DialogHelper.ResultCallback<ImageView> imageCallback) {
            params.illustrationBinder = imageCallback;
            return this;
        }
    }
}
