/*
 * Builds themed AlertDialog content for message, image, text-input and list-choice dialogs, plus
 * bottom-sheet lists, and shows each through a FragmentManager under a tag that is fixed per kind.
 * Every dialog method wraps its view setup in a DialogHelper.ContentFactory, so inflating the
 * layout and binding text happen only when create(Context) is invoked, not when the show method
 * runs. Methods taking a BaseDialogFragment read everything from config.params and use
 * DialogHelper.newInstance with cancel and dismiss listeners. The deprecated ones take loose
 * arguments and use newLegacyInstance. Apart from the custom-dialog pair, a null FragmentManager
 * yields the built but unshown helper.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.List;
import androidx.annotation.NonNull;

/**
 * Builds dialogs and shows them through a {@link FragmentManager} under fixed tags.
 */
@Deprecated
public class DialogFactory {

    public static final String TAG = "ok3";

    /**
     * Callback for the deprecated image dialogs. It receives the image view after the view is made
     * visible and before the AlertDialog is created, so it can fill in the picture.
     */
    @Deprecated
    public interface ImageCallback {
        void onImageReady(ImageView image);
    }

    /**
     * Each tag is the class's simple name plus a kind suffix, for example DialogFactory:common.
     * All dialogs of one kind are shown under the same tag.
     */
    public static final String COMMON_TAG = DialogFactory.class.getSimpleName() + ":common";
    public static final String INPUT_TAG = DialogFactory.class.getSimpleName() + ":input";
    public static final String LIST_TAG = DialogFactory.class.getSimpleName() + ":list";
    public static final String IMAGE_TAG = DialogFactory.class.getSimpleName() + ":image";
    public static final String BOTTOM_SHEET_TAG = DialogFactory.class.getSimpleName() + ":bottom_sheet";
    public static final String CUSTOM_TAG = DialogFactory.class.getSimpleName() + ":custom";

    /**
     * Shows a bottom-sheet list under BOTTOM_SHEET_TAG, built from the items, click listener,
     * cancelable flag, and cancel and dismiss listeners in config.params.
     */
    public static ListBottomSheetDialog showBottomSheet(@NonNull FragmentManager fragmentManager, @NonNull BaseDialogFragment<?> dialogConfig) {
        // The @NonNull annotations are not enforced at runtime, so a null config still returns
        // null here instead of throwing.
        if (dialogConfig == null) {
            return null;
        }
        ListBottomSheetDialog dialog = ListBottomSheetDialog.createWithListeners(dialogConfig.params.items, dialogConfig.params.clickListener,
                dialogConfig.params.cancelable, dialogConfig.params.cancelListener, dialogConfig.params.dismissListener);
        // Without a FragmentManager the dialog is returned unshown, and the caller must show it.
        if (fragmentManager == null) return dialog;
        // The deprecated list methods below show under this same tag.
        dialog.show(fragmentManager, BOTTOM_SHEET_TAG);
        return dialog;
    }

    /**
     * Cancelable list with no click listener and no cancel callback.
     */
    @Deprecated
    public static ListBottomSheetDialog showBottomSheetList(FragmentManager fragmentManager, List<ListItem> items) {
        return showBottomSheetListFull(fragmentManager, items, null, true, null);
    }

    /**
     * Like showBottomSheetList, but taps go to listener.
     */
    @Deprecated
    public static ListBottomSheetDialog showBottomSheetListWithListener(FragmentManager fragmentManager, List<ListItem> items, final DialogInterface.OnClickListener listener) {
        return showBottomSheetListFull(fragmentManager, items, listener, true, null);
    }

    /**
     * Builds through ListBottomSheetDialog.createLegacy, which is passed a single cancel callback
     * and no dismiss listener.
     */
    @Deprecated
    public static ListBottomSheetDialog showBottomSheetListFull(FragmentManager fragmentManager, List<ListItem> items, final DialogInterface.OnClickListener listener, boolean cancelable, ListBottomSheetDialog.CancelCallback cancelCallback) {
        ListBottomSheetDialog dialog = ListBottomSheetDialog.createLegacy(items, listener, cancelable, cancelCallback);
        if (fragmentManager == null) return dialog;
        dialog.show(fragmentManager, BOTTOM_SHEET_TAG);
        return dialog;
    }

    /**
     * Shows a title-and-message dialog with positive and negative buttons under COMMON_TAG,
     * reading all of them from config.params.
     */
    public static DialogHelper showCommonDialog(@NonNull FragmentManager fragmentManager, @NonNull final BaseDialogFragment<?> config) {
        if (config == null) {
            return null;
        }
        // The anonymous factory keeps a reference to config and reads config.params only inside
        // create, so it sees the params as they are when create runs.
        DialogHelper.ContentFactory contentFactory = new DialogHelper.ContentFactory() {
            @Override
            public Dialog create(Context context) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ResourceIds3.Styles.dialogTheme);
                // The view is inflated with a null parent because it is handed to the builder
                // through setView below.
                View contentView = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.dialogCommon, null);
                ViewUtils.bindText((TextView) contentView.findViewById(ResourceIds3.DrawableIds.title), config.params.title);
                TextView tvContent = (TextView) contentView.findViewById(ResourceIds3.DrawableIds.message);
                ViewUtils.bindText(tvContent, config.params.message);
                // TextUtils.isEmpty is true for both null and empty titles, so either one picks
                // the no-title message color. A title such as "Delete" picks the with-title color.
                if (TextUtils.isEmpty(config.params.title)) {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorNoTitle));
                } else {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorWithTitle));
                }
                View guideline = contentView.findViewById(ResourceIds3.DrawableIds.contentSpace);
                // getDimension returns pixels as a float, and the cast truncates it, so 120.6
                // becomes 120. The spacer uses contentHeight here, while the image dialogs use
                // imageContentHeight.
                guideline.getLayoutParams().height = (int) context.getResources().getDimension(ResourceIds3.ResourceIds2.contentHeight);
                builder.setView(contentView);
                // Both buttons take the caller's listeners unchanged, and AlertDialog closes after
                // either is tapped.
                builder.setPositiveButton(config.params.positiveText, config.params.positiveListener);
                // A null or empty button text, as the one-button wrappers pass for the negative
                // side, leaves that AlertDialog button hidden.
                builder.setNegativeButton(config.params.negativeText, config.params.negativeListener);
                return builder.create();
            }
        };
        // Cancelability and both listeners go to DialogHelper, not to the AlertDialog builder.
        DialogHelper dialog = DialogHelper.newInstance(contentFactory, config.params.cancelable, config.params.cancelListener, config.params.dismissListener);
        if (fragmentManager == null) return dialog;
        dialog.show(fragmentManager, COMMON_TAG);
        return dialog;
    }

    @Deprecated
    public static DialogHelper showConfirmDialog(FragmentManager fragmentManager, String message, String positiveBtnText, DialogInterface.OnClickListener confirmListener) {
        // One-button dialog with no title, no negative button and no cancel listener; it is
        // cancelable.
        return buildDialog(fragmentManager, null, message, positiveBtnText, confirmListener, null, null, true, null);
    }

    @Deprecated
    public static DialogHelper showTwoButtonDialog(FragmentManager fragmentManager, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativetListener) {
        // Two buttons with no title; the dialog is cancelable.
        return buildDialog(fragmentManager, null, message, positiveText, positiveListener, negativeText, negativetListener, true, null);
    }

    @Deprecated
    public static DialogHelper showTitledDialog(FragmentManager fragmentManager, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener) {
        // Titled single-button variant.
        return buildDialog(fragmentManager, title, message, positiveText, positiveListener, null, null, true, null);
    }

    @Deprecated
    public static DialogHelper showTitledTwoButtonDialog(FragmentManager fragmentManager, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativetListener) {
        // Titled two-button variant. All four wrappers delegate to buildDialog with cancelable
        // true.
        return buildDialog(fragmentManager, title, message, positiveText, positiveListener, negativeText, negativetListener, true, null);
    }

    /**
     * Builds the same common-layout dialog as showCommonDialog from captured final arguments. It
     * goes through newLegacyInstance, which gets the cancelable flag and a legacy cancel listener
     * but no dismiss listener.
     */
    @Deprecated
    public static DialogHelper buildDialog(FragmentManager fragmentManager, final String title, final String message, final String positiveText, final DialogInterface.OnClickListener positiveListener
            , final String negativeText, final DialogInterface.OnClickListener negativetListener, boolean cancelable, DialogHelper.LegacyCancelListener cancelListener) {
        DialogHelper dialog = DialogHelper.newLegacyInstance(new DialogHelper.ContentFactory() {
            @Override
            public Dialog create(Context context) {
                View contentView = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.dialogCommon, null);
                ViewUtils.bindText((TextView) contentView.findViewById(ResourceIds3.DrawableIds.title), title);
                TextView tvContent = (TextView) contentView.findViewById(ResourceIds3.DrawableIds.message);
                ViewUtils.bindText(tvContent, message);

                if (TextUtils.isEmpty(title)) {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorNoTitle));
                } else {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorWithTitle));
                }

                View guideline = contentView.findViewById(ResourceIds3.DrawableIds.contentSpace);
                guideline.getLayoutParams().height = (int) context.getResources().getDimension(ResourceIds3.ResourceIds2.contentHeight);

                // Creating the builder after the view is ready changes nothing, because setView
                // and both buttons are applied before builder.create.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ResourceIds3.Styles.dialogTheme);
                builder.setView(contentView);
                builder.setPositiveButton(positiveText, positiveListener);
                builder.setNegativeButton(negativeText, negativetListener);
                return builder.create();
            }
        }, cancelable, cancelListener);
        if (fragmentManager == null) return dialog;
        dialog.show(fragmentManager, COMMON_TAG);
        return dialog;
    }

    /**
     * Cancelable custom dialog with no cancel listener.
     */
    public static DialogHelper showCustomDialog(FragmentManager fragmentManager, DialogHelper.ContentFactory factory) {
        return showCustomDialogWithOptions(fragmentManager, factory, true, null);
    }

    /**
     * The caller's factory supplies the whole Dialog. This method only wraps it in a legacy helper
     * and shows it under CUSTOM_TAG.
     */
    public static DialogHelper showCustomDialogWithOptions(FragmentManager fragmentManager, DialogHelper.ContentFactory factory, boolean cancelable, DialogHelper.LegacyCancelListener cancelListener) {
        DialogHelper dialog = DialogHelper.newLegacyInstance(factory, cancelable, cancelListener);
        dialog.show(fragmentManager, CUSTOM_TAG);
        return dialog;
    }

    /**
     * Shows the common layout under IMAGE_TAG with its image view revealed, the image filled by
     * config.params.illustrationBinder, and both buttons.
     */
    public static DialogHelper showImageDialog(@NonNull FragmentManager fragmentManager, @NonNull final BaseDialogFragment<?> config) {
        if (config == null) {
            return null;
        }
        DialogHelper.ContentFactory contentFactory = new DialogHelper.ContentFactory() {
            @Override
            public Dialog create(Context context) {
                View contentView = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.dialogCommon, null);
                ViewUtils.bindText((TextView) contentView.findViewById(ResourceIds3.DrawableIds.title), config.params.title);
                ViewUtils.bindText((TextView) contentView.findViewById(ResourceIds3.DrawableIds.message), config.params.message);
                ImageView ivContent = (ImageView) contentView.findViewById(ResourceIds3.DrawableIds.image);
                // The layout is shared with the text-only dialogs, which never touch this view, so
                // it is made visible only in the image dialogs.
                ivContent.setVisibility(View.VISIBLE);
                // With no binder, the image view stays visible but gets no content from this code.
                if (null != config.params.illustrationBinder) {
                    config.params.illustrationBinder.accept(ivContent);
                }

                View guideline = contentView.findViewById(ResourceIds3.DrawableIds.contentSpace);
                // The spacer uses imageContentHeight instead of contentHeight. Unlike the text
                // dialogs, the message color is not switched on the title here.
                guideline.getLayoutParams().height = (int) context.getResources().getDimension(ResourceIds3.ResourceIds2.imageContentHeight);

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ResourceIds3.Styles.dialogTheme);
                builder.setView(contentView);
                builder.setPositiveButton(config.params.positiveText, config.params.positiveListener);
                builder.setNegativeButton(config.params.negativeText, config.params.negativeListener);
                return builder.create();
            }
        };
        DialogHelper dialog = DialogHelper.newInstance(contentFactory, config.params.cancelable, config.params.cancelListener, config.params.dismissListener);
        if (fragmentManager == null) return dialog;
        dialog.show(fragmentManager, IMAGE_TAG);
        return dialog;
    }

    /**
     * Cancelable single-button image dialog whose image is filled by callback.
     */
    @Deprecated
    public static DialogHelper showImageConfirmDialog(final FragmentManager fragmentManager, final String title, final String message, final String positiveText, final DialogInterface.OnClickListener positiveListener, final ImageCallback callback) {
        return buildImageDialog(fragmentManager, title, message, positiveText, positiveListener, null, null, true, null, callback);
    }

    /**
     * Cancelable two-button image dialog.
     */
    @Deprecated
    public static DialogHelper showImageTwoButtonDialog(final FragmentManager fragmentManager, final String title, final String message, final String positiveText, final DialogInterface.OnClickListener positiveListener, final String negativeText, final DialogInterface.OnClickListener negativeListener, final ImageCallback callback) {
        return buildImageDialog(fragmentManager, title, message, positiveText, positiveListener, negativeText, negativeListener, true, null, callback);
    }

    /**
     * Legacy counterpart of showImageDialog. The callback may be null, in which case the image
     * view stays visible without content from here.
     */
    @Deprecated
    public static DialogHelper buildImageDialog(FragmentManager fragmentManager, final String title, final String message, final String positiveText, final DialogInterface.OnClickListener positiveListener
            , final String negativeText, final DialogInterface.OnClickListener negativeListener, boolean cancelable, DialogHelper.LegacyCancelListener cancelListener, final ImageCallback callback) {
        DialogHelper dialog = DialogHelper.newLegacyInstance(new DialogHelper.ContentFactory() {
            @Override
            public Dialog create(Context context) {
                View contentView = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.dialogCommon, null);
                ViewUtils.bindText((TextView) contentView.findViewById(ResourceIds3.DrawableIds.title), title);
                ViewUtils.bindText((TextView) contentView.findViewById(ResourceIds3.DrawableIds.message), message);
                ImageView ivContent = (ImageView) contentView.findViewById(ResourceIds3.DrawableIds.image);
                ivContent.setVisibility(View.VISIBLE);
                if (null != callback) {
                    callback.onImageReady(ivContent);
                }
                View guideline = contentView.findViewById(ResourceIds3.DrawableIds.contentSpace);
                guideline.getLayoutParams().height = (int) context.getResources().getDimension(ResourceIds3.ResourceIds2.imageContentHeight);

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ResourceIds3.Styles.dialogTheme);
                builder.setView(contentView);
                builder.setPositiveButton(positiveText, positiveListener);
                builder.setNegativeButton(negativeText, negativeListener);
                return builder.create();
            }
        }, cancelable, cancelListener);
        if (fragmentManager == null) return dialog;
        dialog.show(fragmentManager, IMAGE_TAG);
        return dialog;
    }

    /**
     * Shows a dialog with an edit field under INPUT_TAG. It reports the field's text through
     * config.params.inputCallback when the positive button is tapped.
     */
    public static DialogHelper showInputDialog(@NonNull FragmentManager fragmentManager, @NonNull BaseDialogFragment<?> config) {
        if (config == null) {
            return null;
        }
        DialogHelper.ContentFactory contentFactory = new DialogHelper.ContentFactory() {
            @Override
            public Dialog create(Context context) {
                View contentView = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.dialogInput, null);
                ViewUtils.bindText((TextView) contentView.findViewById(ResourceIds3.DrawableIds.title), config.params.title);
                TextView tvContent = (TextView) contentView.findViewById(ResourceIds3.DrawableIds.message);
                ViewUtils.bindText(tvContent, config.params.message);
                // Declared final so the positive-button listener below can read the field when
                // clicked.
                final EditText text = (EditText) contentView.findViewById(ResourceIds3.DrawableIds.input);
                text.setHint(config.params.inputHint);
                // A null inputText leaves the field empty.
                text.setText(config.params.inputText);
                String inputValue = config.params.inputText;
                // The caret goes to the end of the seeded text: "abc" gives 3. Null gives 0, which
                // matches the empty field left by setText(null).
                int selection = inputValue == null ? 0 : inputValue.length();
                text.setSelection(selection);
                // inputType is a boxed Integer, so null keeps whatever input type the layout
                // declares.
                if (config.params.inputType != null) {
                    text.setInputType(config.params.inputType);
                }
                if (TextUtils.isEmpty(config.params.title)) {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorNoTitle));
                } else {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorWithTitle));
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ResourceIds3.Styles.dialogTheme);
                builder.setView(contentView);
                // The text is read at click time, so it reflects the user's edits. With no
                // inputCallback, the tap only closes the dialog.
                builder.setPositiveButton(config.params.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (config.params.inputCallback != null) {
                            config.params.inputCallback.onValue(text.getText().toString());
                        }
                    }
                });
                // Negative text and listener pass straight through, and a null text hides the
                // button.
                builder.setNegativeButton(config.params.negativeText, config.params.negativeListener);
                return builder.create();
            }
        };
        DialogHelper dialog = DialogHelper.newInstance(contentFactory, config.params.cancelable, config.params.cancelListener, config.params.dismissListener);
        if (fragmentManager == null) return dialog;
        dialog.show(fragmentManager, INPUT_TAG);
        return dialog;
    }

    /**
     * Cancelable input dialog with a hint, no preset value and no negative button.
     */
    @Deprecated
    public static DialogHelper showInputDialogWithHint(final FragmentManager fragmentManager, final String title, final String message, final String hint, final String positiveText, final DialogHelper.ResultCallback<String> callback) {
        return buildInputDialog(fragmentManager, title, message, null, hint, positiveText, null, callback, true, null);
    }

    /**
     * Same as showInputDialogWithHint, but the field is seeded with value.
     */
    @Deprecated
    public static DialogHelper showInputDialogWithHintAndValue(final FragmentManager fragmentManager, final String title, final String message, final String value, final String hint, final String positiveText, final DialogHelper.ResultCallback<String> callback) {
        return buildInputDialog(fragmentManager, title, message, value, hint, positiveText, null, callback, true, null);
    }

    /**
     * Legacy input dialog. Unlike showInputDialog, it sets no caret position or input type. Its
     * negative button, shown only when negativeText is given, just closes the dialog.
     */
    @Deprecated
    public static DialogHelper buildInputDialog(FragmentManager fragmentManager, final String title, final String message, final String value, final String hint, final String positiveText,
                                              final String negativeText, final DialogHelper.ResultCallback<String> callback,
                                              boolean cancelable, DialogHelper.LegacyCancelListener cancelListener) {
        DialogHelper dialog = DialogHelper.newLegacyInstance(new DialogHelper.ContentFactory() {
            @Override
            public Dialog create(Context context) {
                View contentView = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.dialogInput, null);
                ViewUtils.bindText((TextView) contentView.findViewById(ResourceIds3.DrawableIds.title), title);
                TextView tvContent = (TextView) contentView.findViewById(ResourceIds3.DrawableIds.message);
                ViewUtils.bindText(tvContent, message);
                final EditText text = (EditText) contentView.findViewById(ResourceIds3.DrawableIds.input);
                text.setHint(hint);
                text.setText(value);
                if (TextUtils.isEmpty(title)) {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorNoTitle));
                } else {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorWithTitle));
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ResourceIds3.Styles.dialogTheme);
                builder.setView(contentView);
                builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the field's current text to callback.accept at the moment the
                        // positive button is tapped.
                        callback.accept(text.getText().toString());
                    }
                });
                builder.setNegativeButton(negativeText, null);
                return builder.create();
            }
        }, cancelable, cancelListener);
        if (fragmentManager == null) return dialog;
        dialog.show(fragmentManager, INPUT_TAG);
        return dialog;
    }

    /**
     * Shows a title, a message and a tappable list built from config.params.items2 under LIST_TAG,
     * with no buttons.
     */
    public static DialogHelper showChoiceDialog(@NonNull FragmentManager fragmentManager, @NonNull final BaseDialogFragment<?> config) {
        if (config == null) {
            return null;
        }
        DialogHelper.ContentFactory contentFactory = new DialogHelper.ContentFactory() {
            @Override
            public Dialog create(Context context) {
                View contentView = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.dialogCommon, null);
                ViewUtils.bindText((TextView) contentView.findViewById(ResourceIds3.DrawableIds.title), config.params.title);
                TextView tvContent = (TextView) contentView.findViewById(ResourceIds3.DrawableIds.message);
                ViewUtils.bindText(tvContent, config.params.message);

                View guideline = contentView.findViewById(ResourceIds3.DrawableIds.contentSpace);
                guideline.getLayoutParams().height = (int) context.getResources().getDimension(ResourceIds3.ResourceIds2.contentHeight);

                if (TextUtils.isEmpty(config.params.title)) {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorNoTitle));
                } else {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorWithTitle));
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ResourceIds3.Styles.dialogTheme);
                builder.setView(contentView);
                // A null or empty list adds no adapter, leaving only the title and message.
                // Otherwise clickListener receives the tapped row's position as which.
                if (config.params.items2 != null && config.params.items2.size() > 0) {
                    builder.setAdapter(new DialogListAdapter(context, config.params.items2), config.params.clickListener);
                }
                return builder.create();
            }
        };
        DialogHelper dialog = DialogHelper.newInstance(contentFactory, config.params.cancelable, config.params.cancelListener, config.params.dismissListener);
        if (fragmentManager == null) return dialog;
        dialog.show(fragmentManager, LIST_TAG);
        return dialog;
    }

    /**
     * Cancelable list dialog with no cancel listener.
     */
    @Deprecated
    public static DialogHelper showChoiceListDialog(final FragmentManager fragmentManager, final String title, final String message, final List<DialogItem> items, final DialogInterface.OnClickListener listener) {
        return buildChoiceDialog(fragmentManager, title, message, items, listener, true, null);
    }

    /**
     * Legacy counterpart of showChoiceDialog that takes the items and listener directly.
     */
    @Deprecated
    public static DialogHelper buildChoiceDialog(FragmentManager fragmentManager, final String title, final String message, final List<DialogItem> items, final DialogInterface.OnClickListener listener,
                                               boolean cancelable, DialogHelper.LegacyCancelListener cancelListener) {
        DialogHelper dialog = DialogHelper.newLegacyInstance(new DialogHelper.ContentFactory() {
            @Override
            public Dialog create(Context context) {
                View contentView = LayoutInflater.from(context).inflate(ResourceIds3.Layouts.dialogCommon, null);
                ViewUtils.bindText((TextView) contentView.findViewById(ResourceIds3.DrawableIds.title), title);
                TextView tvContent = (TextView) contentView.findViewById(ResourceIds3.DrawableIds.message);
                ViewUtils.bindText(tvContent, message);

                View guideline = contentView.findViewById(ResourceIds3.DrawableIds.contentSpace);
                guideline.getLayoutParams().height = (int) context.getResources().getDimension(ResourceIds3.ResourceIds2.contentHeight);

                if (TextUtils.isEmpty(title)) {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorNoTitle));
                } else {
                    tvContent.setTextColor(ColorCompat.ColorHelper.getColor(context, ResourceIds3.ResourceIds.messageColorWithTitle));
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ResourceIds3.Styles.dialogTheme);
                builder.setView(contentView);
                // Same rule as showChoiceDialog: a null or empty list gets no adapter.
                if (null != items && items.size() > 0) {
                    builder.setAdapter(new DialogListAdapter(context, items), listener);
                }
                return builder.create();
            }
        }, cancelable, cancelListener);
        if (fragmentManager == null) return dialog;
        dialog.show(fragmentManager, LIST_TAG);
        return dialog;
    }
}
