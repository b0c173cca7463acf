package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The values a dialog builder (BaseDialogFragment and its subclasses) collects before it creates
 * its dialog fragment; each dialog copies out the ones it shows.
 */
public class AlertParams2 {
    public final Context context;
    public final FragmentManager fragmentManager;
    // Like a DialogFragment, a built dialog is cancelable unless a builder says otherwise.
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnClickListener clickListener;
    public String title;
    public String confirmText;
    public String iconText;
    // CommonBottomDialog shows its header unless a builder turns it off.
    public boolean showButtons = true;
    // The list bottom sheets' rows (ListBottomSheetDialog, BottomSheetFragment).
    public List<ListItem> items;
    // The alert builders (BaseDialogBuilder) and DialogHelper's button bar.
    public String message;
    public CharSequence subtitle;
    public int icon;
    public String positiveText;
    public String negativeText;
    public String neutralText;
    public String emphasizedText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener neutralListener;
    public boolean customButtonStyle;
    public View customView;
    public ViewBinder viewBinder;
    public String tag;
    public boolean themeOverridden;
    public boolean showIllustration;
    public DialogHelper.ResultCallback<ImageView> illustrationBinder;
    // The list dialogs' rows (DialogFactory's choice dialog, ListDialogFragment, ListDialog).
    public List<DialogItem> items2 = new ArrayList<>();
    // The input dialogs' field (DialogFactory, InputDialog, ListDialogFragment,
    // OptionalInputDialogFragment): its hint, its first text, its input type (null keeps the
    // layout's) and the callback that gets the typed text.
    public String inputHint;
    public String inputText;
    public Integer inputType;
    public ValueCallback2<String> inputCallback;
    // ListDialogFragment: the typed text with the picked row, and a message with links (HTML).
    public InputCallback<String> callback;
    public String linkMessage;
    // ImageDialog's check box row: its text (no row without one) and its state.
    public String checkText;
    public boolean checked;

    public AlertParams2(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }
}
