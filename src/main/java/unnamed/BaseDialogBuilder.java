/*
 * Collects dialog settings (title, message, icon, subtitle, custom view, tag and up to three
 * buttons with listeners) into an AlertParams2 object through chained setters. createFragment then
 * wraps an AppCompat AlertDialog factory in a DialogHelper fragment. Subclasses supply the theme
 * through getTheme, the content through createCustomView and further setup through
 * configureBuilder. The factory calls these only when its create method runs, not when
 * createFragment is called. The self-type T lets every setter return the subclass type for
 * chaining.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import com.obtaren.qwnote.app.R;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.Nullable;

/**
 * A builder class for providing a dialog with an AlertDialog fragment.
 */

public abstract class BaseDialogBuilder<T extends BaseDialogBuilder> extends BaseDialogFragment<BaseDialogBuilder> {

    // region Static constants
    public static final int DEFAULT_THEME = R.style.DefaultDialogTheme;
    public static final int DEFAULT_COUNT = 3;
    // endregion

    /**
     * Instantiates a new Abstract dialog builder.
     *
     * @param context the context
     * @param manager the manager
     */
    public BaseDialogBuilder(@NonNull Context context, @NonNull FragmentManager manager) {
        super();
        // Every setter and getter below works on this params object, and the resource-id setters
        // resolve their strings through its context.
        this.params = new AlertParams2(context, manager);
    }

    // region Putter
    public T setCustomView(@Nullable View view) {
        params.customView = view;
        // The unchecked cast to T keeps the subclass type in a chain; it holds as long as each
        // subclass names itself as T.
        return (T) this;
    }

    public T setTag(String tag) {
        params.tag = tag;
        return (T) this;
    }
    // endregion

    // region Builder methods
    @NonNull
    @Override
    public androidx.fragment.app.DialogFragment createFragment() {

        // Building the AlertDialog is deferred to create(context), so getTheme, createCustomView
        // and configureBuilder run only when that is invoked, not here.
        final DialogHelper.ContentFactory contentFactory = new DialogHelper.ContentFactory() {

            @Override
            public Dialog create(Context context) {
                final int themeResId = getTheme();
                // Any theme other than DEFAULT_THEME returned by a subclass marks
                // params.themeOverridden.
                if (themeResId != DEFAULT_THEME && params != null) {
                    params.themeOverridden = true;
                }
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, themeResId);
                // When a viewBinder is registered, this view must be non-null, since findViewById
                // is called on it and the match is handed to bind.
                final View customView = createCustomView(context);
                builder.setView(customView);
                // Hand the view found in the custom view to the registered binder, if any.
                final ViewBinder viewBinder = params.viewBinder;
                if (viewBinder != null) {
                    viewBinder.bind(customView.findViewById(R.id.dialog_content));
                }

                // configureBuilder runs after the custom view is set, so a subclass can still
                // change the view or add title and buttons before create.
                configureBuilder(context, builder);
                return builder.create();
            }
        };

        // The cancelable flag and both listeners are passed as the values params holds when
        // createFragment runs.
        final DialogHelper dialogHelper = DialogHelper.newInstance(contentFactory, params.cancelable, params.cancelListener, params.dismissListener);
        dialogHelper.config = params; // passing the config down to the created instance
        // Each call builds a new DialogHelper and stores it in the inherited fragment field,
        // replacing any earlier one.
        this.fragment = dialogHelper;
        return dialogHelper;
    }
    // endregion

    @Deprecated
    public final View getCustomViewLegacy() {
        return params.customView;
    }

    // region Getters

    public final String getTitle() {
        return params.title;
    }

    public final DialogInterface.OnClickListener getNeutralListener() {
        return params.neutralListener;
    }

    public final String getNeutralText() {
        return params.neutralText;
    }

    /**
     * True when at least one of the three button texts is non-null and non-empty; a listener
     * without text does not count.
     */
    public boolean hasButtons() {
        return !TextUtils.isEmpty(params.positiveText)
                || !TextUtils.isEmpty(params.negativeText)
                || !TextUtils.isEmpty(params.neutralText);
    }

    public final View getCustomView() {
        return params.customView;
    }

    public String getDialogTag() {
        return params.tag;
    }

    public final String getMessage() {
        return params.message;
    }

    /**
     * Subclasses override this to pick another theme; the dialog factory compares the result with
     * DEFAULT_THEME to set themeOverridden.
     */
    public int getTheme() {
        return DEFAULT_THEME;
    }

    public int getIcon() {
        return params.icon;
    }

    public final CharSequence getSubtitle() {
        return params.subtitle;
    }

    public final DialogInterface.OnClickListener getPositiveListener() {
        return params.positiveListener;
    }

    public final String getPositiveText() {
        return params.positiveText;
    }

    public final DialogInterface.OnClickListener getNegativeListener() {
        return params.negativeListener;
    }

    public final String getNegativeText() {
        return params.negativeText;
    }
    // endregion

    /**
     * Gets the default theme Id added to the dialog builders.
     *
     * @return the default theme
     */
    public static int getDefaultTheme() {
        return DEFAULT_THEME;
    }

    // region Putter
    public T setMessage(String message) {
        params.message = message;
        return (T) this;
    }

    public T setMessageResource(@StringRes int value) {
        // The string is resolved at once through params.context, so an unknown resource id throws
        // here rather than when the dialog is shown.
        params.message = params.context.getString(value);
        return (T) this;
    }

    public T setIcon(int resId) {
        params.icon = resId;
        return (T) this;
    }

    public T setSubtitle(CharSequence plainText) {
        params.subtitle = plainText;
        return (T) this;
    }
    // endregion

    // region Button setters
    public T setPositiveButton(@StringRes int textId) {
        // Passing null replaces any listener set earlier for the positive button, since the
        // two-argument form overwrites both fields.
        return setPositiveButton(params.context.getString(textId), null);
    }

    public T setPositiveButton(@StringRes int textId, final DialogInterface.OnClickListener listener) {
        return setPositiveButton(params.context.getString(textId), listener);
    }

    public T setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        // Text and listener are replaced together; a null or empty text makes hasButtons ignore
        // this button.
        params.positiveText = text;
        params.positiveListener = listener;
        return (T) this;
    }

    public T setPositiveButton(String text) {
        return setPositiveButton(text, null);
    }

    public T setNegativeButton(@StringRes int textId) {
        return setNegativeButton(params.context.getString(textId), null);
    }

    public T setNegativeButton(@StringRes int textId, final DialogInterface.OnClickListener listener) {
        return setNegativeButton(params.context.getString(textId), listener);
    }

    public T setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return (T) this;
    }

    public T setNegativeButton(String text) {
        return setNegativeButton(text, null);
    }

    public T setTitle(@StringRes int value) {
        params.title = params.context.getString(value);
        return (T) this;
    }

    public T setTitle(String title) {
        params.title = title;
        return (T) this;
    }

    public T setNeutralButton(@StringRes int textId) {
        return setNeutralButton(params.context.getString(textId), null);
    }

    public T setNeutralButton(@StringRes int textId, final DialogInterface.OnClickListener listener) {
        return setNeutralButton(params.context.getString(textId), listener);
    }

    public T setNeutralButton(String text, final DialogInterface.OnClickListener listener) {
        params.neutralText = text;
        params.neutralListener = listener;
        return (T) this;
    }

    public T setNeutralButton(String text) {
        return setNeutralButton(text, null);
    }
    // endregion

    // region Utility methods

    /**
     * Call this before dialog is shown
     */
    public abstract void configureBuilder(Context context, androidx.appcompat.app.AlertDialog.Builder builder);

    /**
     * Called while the dialog is created
     *
     * @return custom view to set in builder
     */
    public abstract View createCustomView(Context context);

    /**
     * True only when a positive text and at least one other button text are non-empty.
     */
    private boolean hasPositiveButtonWithOther() {
        return !TextUtils.isEmpty(params.positiveText) && (!TextUtils.isEmpty(params.negativeText) || !TextUtils.isEmpty(params.neutralText));
    }
    // endregion
}
