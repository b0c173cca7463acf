/*
 * A dialog fragment that builds its Dialog through a supplied ContentFactory, falling back to the
 * superclass when none is set, and restyles an AlertDialog's button bar when it starts. The static
 * factories set cancelability, listeners and the factory, and newInstanceWithConfig also attaches
 * AlertParams2. Those button texts decide whether the bar is restyled and whether a divider goes
 * between the buttons. onStart clears an input-method window flag and then calls styleButtons and
 * adjustLayout, so the styling is reapplied on every start. Cancel events go to both the legacy
 * and the current listener, and dismiss events reach the dismiss listener after the superclass has
 * handled them.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

public class DialogHelper extends SheetDialogFragment {
    public static final int BUTTON_COUNT = 3;
    /**
     * A unique tag object that marks the inserted divider, so that later onStart calls find it and
     * do not add a second one.
     */
    private static final Object DIVIDER_TAG = new Object();
    /**
     * Holds the button texts and style options; while it is null, no button restyling or divider
     * insertion takes place.
     */
    public AlertParams2 config;
    public DialogInterface.OnCancelListener cancelListener;
    public ContentFactory contentFactory;
    public DialogInterface.OnDismissListener dismissListener;
    @Deprecated
    public LegacyCancelListener legacyCancelListener;

    public interface ContentFactory {
        Dialog create(Context context);
    }

    @Deprecated
    public interface ResultCallback<T> {
        void accept(T t);
    }

    @Deprecated
    public interface LegacyCancelListener {
        void onCancel();
    }

    public static DialogHelper newInstanceWithConfig(ContentFactory contentFactory, AlertParams2 configIn, boolean cancelable, DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
        DialogHelper fragment = newInstance(contentFactory, cancelable, cancelListener, dismissListener);
        fragment.config = configIn;
        return fragment;
    }

    @Deprecated
    public static DialogHelper newLegacyInstance(ContentFactory contentFactory, boolean cancelable, LegacyCancelListener legacyCancelListener) {
        // Unlike newInstance, this stores only the legacy cancel listener; no current cancel or
        // dismiss listener is set.
        DialogHelper fragment = new DialogHelper();
        fragment.setCancelable(cancelable);
        fragment.legacyCancelListener = legacyCancelListener;
        fragment.contentFactory = contentFactory;
        return fragment;
    }

    public static DialogHelper newInstance(ContentFactory contentFactory, boolean cancelable, DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
        DialogHelper fragment = new DialogHelper();
        fragment.setCancelable(cancelable);
        fragment.cancelListener = cancelListener;
        fragment.contentFactory = contentFactory;
        fragment.dismissListener = dismissListener;
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContentFactory factory = this.contentFactory;
        if (factory == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // Builds the dialog against the host activity returned by getActivity().
        return factory.create(getActivity());
    }

    /**
     * Makes the button share its row equally: width 0 with weight 1, a single ellipsized line, no
     * padding or background, and a fixed height taken from ConfigStore2.
     */
    public final void styleButton(Button button) {
        button.setPadding(0, 0, 0, 0);
        button.setMaxLines(1);
        button.setMaxEms(1);
        button.setEllipsize(TextUtils.TruncateAt.END);
        ViewCompat.setBackground(button, null);
        ViewGroup.LayoutParams params = button.getLayoutParams();
        // The size and weight changes apply only when the button sits in a LinearLayout; in any
        // other parent, only the text and padding settings take effect.
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            layoutParams.weight = 1.0f;
            layoutParams.width = 0;
            layoutParams.height = ConfigStore2.getDimen(ResourceIds3.ResourceIds2.buttonHeight);
            button.setLayoutParams(params);
        }
    }

    public boolean hasContent() {
        AlertParams2 alertParams = this.config;
        // True when at least one of the negative, positive or emphasized texts is non-empty.
        return alertParams != null && (!TextUtils.isEmpty(alertParams.negativeText) || !TextUtils.isEmpty(this.config.positiveText) || !TextUtils.isEmpty(this.config.emphasizedText));
    }

    public void styleButtons(Dialog dialog) {
        ViewParent parent;
        if (this.config != null && hasContent() && (dialog instanceof AlertDialog)) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            if (neutralButton != null) {
                // The neutral button is always removed from the bar here.
                neutralButton.setVisibility(View.GONE);
            }
            if (negativeButton != null) {
                styleButton(negativeButton);
            }
            if (positiveButton != null) {
                styleButton(positiveButton);
                // Emphasized text takes priority over positive text when choosing the positive
                // button's text appearance; customButtonStyle skips both.
                if (!this.config.customButtonStyle) {
                    if (!TextUtils.isEmpty(this.config.emphasizedText)) {
                        positiveButton.setTextAppearance(ResourceIds3.TextAppearanceIds.emphasizedButtonText);
                    } else if (!TextUtils.isEmpty(this.config.positiveText)) {
                        positiveButton.setTextAppearance(ResourceIds3.TextAppearanceIds.positiveButtonText);
                    }
                }
            }
            // The bar is found as the parent of the negative button, or of the positive button
            // when there is no negative one.
            if (negativeButton != null) {
                parent = negativeButton.getParent();
            } else if (positiveButton != null) {
                parent = positiveButton.getParent();
            } else {
                parent = null;
            }
            if (parent instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) parent;
                parentViewGroup.setPadding(0, 0, 0, 0);
                if (FeatureFlags5.getInstance().isDinguiDarkModeOptEnabled()) {
                    parentViewGroup.setBackgroundColor(ConfigStore2.getColor(ResourceIds3.ResourceIds.buttonBarBackground));
                }
                View separator = parentViewGroup.findViewById(ResourceIds3.DrawableIds.spacer);
                if (separator != null) {
                    separator.setVisibility(View.GONE);
                }
                // For example, negative text "No" with positive text "Yes" makes needsDivider
                // true; with only "No" set it is false and no divider is added.
                if (needsDivider() && parentViewGroup.findViewWithTag(DIVIDER_TAG) == null) {
                    View dividerView = new View(AppContext.getInstance().getContext());
                    dividerView.setTag(DIVIDER_TAG);
                    dividerView.setLayoutParams(new ViewGroup.LayoutParams(ConfigStore2.getDimen(ResourceIds3.ResourceIds2.dividerWidth), ViewGroup.LayoutParams.MATCH_PARENT));
                    dividerView.setBackgroundColor(ConfigStore2.getColor(ResourceIds3.ResourceIds.dividerColor));
                    // Inserting at child index 3 fails when the bar has fewer children; any
                    // Throwable is swallowed and the dialog is shown without a divider.
                    try {
                        // Placed between the two buttons of the button bar.
                        parentViewGroup.addView(dividerView, 3);
                    } catch (Throwable e) {
                    }
                }
            }
        }
    }

    public final void adjustLayout(Dialog dialog) {
        View hiddenView;
        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            // Removes the top and bottom padding from a list-style dialog's list, and hides the
            // extra window view when the layout contains one.
            View listView = alertDialog.getListView();
            if (listView != null) {
                listView.setPadding(listView.getPaddingLeft(), 0, listView.getPaddingRight(), 0);
            }
            Window window = alertDialog.getWindow();
            if (window != null && (hiddenView = window.findViewById(ResourceIds3.DrawableIds.windowExtraView)) != null) {
                hiddenView.setVisibility(View.GONE);
            }
        }
    }

    public boolean needsDivider() {
        AlertParams2 alertParams = this.config;
        // Requires a negative text plus either a positive or an emphasized text, so a divider is
        // added only when the bar has two labelled buttons.
        return alertParams != null && !TextUtils.isEmpty(alertParams.negativeText) && (!TextUtils.isEmpty(this.config.positiveText) || !TextUtils.isEmpty(this.config.emphasizedText));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // When both listeners are set, both fire, with the legacy one first.
        if (this.legacyCancelListener != null) {
            this.legacyCancelListener.onCancel();
        }
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        ImageView illustration;
        super.onConfigurationChanged(newConfig);
        // After a configuration change, the illustration view is rebound through
        // illustrationBinder, but only when showIllustration is set and the view exists.
        if (getDialog() != null && this.config != null && this.config.showIllustration && (illustration = (ImageView) getDialog().findViewById(ResourceIds3.DrawableIds.illustration)) != null && this.config.illustrationBinder != null) {
            this.config.illustrationBinder.accept(illustration);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Superclass dismissal runs before the listener is told.
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears FLAG_ALT_FOCUSABLE_IM so the soft keyboard can show.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            // Styling runs on every start; the divider tag check keeps repeated starts from
            // stacking dividers.
            styleButtons(dialog);
            adjustLayout(dialog);
        }
    }
}
