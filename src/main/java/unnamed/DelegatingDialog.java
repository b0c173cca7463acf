/*
 * Dialog that hands its content, view lookup, titles, menu invalidation and window features to an
 * AppCompatDelegate, so AppCompat theming and the support action bar work inside a
 * ComponentDialog. getDelegate creates the delegate on first use, and the dialog's own onCreate,
 * onStop and dismiss pass on to it. Key events go through KeyEventDispatcher, whose fallback
 * reaches the framework handling through superDispatchKeyEvent.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentDialog;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.KeyEventDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class DelegatingDialog extends ComponentDialog implements AppCompatCallback {

    /**
     * Null until getDelegate first runs; read it through getDelegate, not directly.
     */
    public AppCompatDelegate delegate;

    /**
     * 键盘事件分发
     */
    public final KeyEventDispatcher.Component keyEventDispatcher = new KeyEventDispatcher.Component() {
        @Override
        public boolean superDispatchKeyEvent(KeyEvent event) {
            return DelegatingDialog.this.superDispatchKeyEvent(event);
        }
    };

    /**
     * 委托对话框
     *
     * @param context 上下文
     */
    public DelegatingDialog(@NonNull Context context) {
        // A theme of 0 means the dialogTheme attribute of the context's theme is used.
        this(context, 0);
    }

    /**
     * 解析一个对话框主题
     */
    private static int resolveDialogTheme(Context context, int themeResId) {
        if (themeResId == 0) {
            // 尝试进行对话框主题进行获取赋值
            final TypedValue outValue = new TypedValue();
            // References are resolved, so resourceId is the final style; if the attribute is
            // absent, resourceId stays 0 and 0 is returned.
            context.getTheme().resolveAttribute(androidx.appcompat.R.attr.dialogTheme, outValue, true);
            themeResId = outValue.resourceId;
        }
        return themeResId;
    }

    @Override
    public void addContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        // Returning null supplies no custom action mode for the delegate to use.
        return null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        getDelegate().onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The dispatcher's fallback ends in superDispatchKeyEvent, which skips this override, so
        // the dispatch cannot loop back into itself.
        return KeyEventDispatcher.dispatchKeyEvent(this.keyEventDispatcher, getWindow().getDecorView(), this, event);
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {

    }

    @Override
    @Nullable
    public <T extends View> T findViewById(@IdRes int id) {
        return getDelegate().findViewById(id);
    }

    @NonNull
    public AppCompatDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = AppCompatDelegate.create(this, this);
        }
        return this.delegate;
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {

    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    public androidx.appcompat.app.ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    public boolean superDispatchKeyEvent(KeyEvent event) {
        // Calls the inherited dispatch directly, bypassing this class's override.
        return super.dispatchKeyEvent(event);
    }

    public boolean requestFeature(int featureId) {
        return getDelegate().requestWindowFeature(featureId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view factory must be installed before super.onCreate so that AppCompat can
        // substitute its widgets when content is inflated.
        getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);
        getDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }

    public DelegatingDialog(@NonNull Context context, int themeResId) {
        // The same resolved theme goes to the dialog's context and to the delegate. The delegate
        // is created and gets onCreate(null) during construction, and onCreate later calls it
        // again with the saved state.
        super(context, resolveDialogTheme(context, themeResId));
        final AppCompatDelegate appCompatDelegate = getDelegate();
        appCompatDelegate.setTheme(resolveDialogTheme(context, themeResId));
        appCompatDelegate.onCreate(null);
    }

    @Override
    public void setContentView(@NonNull View view) {
        getDelegate().setContentView(view);
    }


    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // The delegate takes a string, so the resource id is looked up first.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    public DelegatingDialog(
            @NonNull Context context,
            boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener
    ) {
        // This path resolves no theme and does not touch the delegate; the first getDelegate call
        // creates it later.
        super(context);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

}
